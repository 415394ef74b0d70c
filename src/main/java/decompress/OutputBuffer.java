/*
 * Collects decoded bytes in a growable array with a write position. reset or load must run before
 * any write, because writeByte, writeBytes and isFull use the array directly; grow keeps the first
 * position bytes.
 */
package decompress;

public class OutputBuffer {
    
    private byte[] buffer = null;
    private int position = 0;
    
    public final void writeByte(byte b) {
        
        buffer[position++] = b;
        
    }
    
    /**
     * The existing array is reused when it is big enough, so its old contents stay until
     * overwritten. A length of zero or less drops the array.
     */
    public final void reset(int length) {
        
        if (length > 0) {
            
            if (buffer == null || buffer.length < length)
                buffer = new byte[length];
            
        } else
            buffer = null;
        
        position = 0;
        
    }
    
    /**
     * Copies the first length bytes and leaves position after them, so later writes append.
     */
    public final void load(byte[] data, int length) {
        
        reset(length);
        
        if (length > 0)
            System.arraycopy(data, 0, buffer, 0, length);
        
        position = length;
        
    }
    
    public final void writeBytes(byte[] data) {
        
        System.arraycopy(data, 0, buffer, position, data.length);
        
        position += data.length;
        
    }
    
    public final int getPosition() {
        
        return position;
        
    }
    
    public final byte[] getBuffer() {
        
        return buffer;
        
    }
    
    /**
     * Adds size bytes to the array length, not to position. With no array, it allocates exactly
     * size bytes.
     */
    public final void grow(int size) {
        
        if (buffer != null) {
            
            byte[] newBuf = buffer;
                    
            buffer = new byte[newBuf.length + size];
            
            System.arraycopy(newBuf, 0, buffer, 0, position);
            
            for (int i = position; i < position + size; i++)
                buffer[i] = 0;
            
        } else {
            
            buffer = new byte[size];
            
            for (int i = 0; i < size; i++)
                buffer[i] = 0;
            
        }
        
    }
    
    /**
     * The check is strict, so a request equal to the array length reports no capacity.
     */
    public final boolean hasCapacity(int size) {
        
        if (buffer == null)
            return false;
        
        return size < buffer.length;
        
    }
    
    public final boolean isFull() {
        
        return position >= buffer.length;
        
    }
    
}
