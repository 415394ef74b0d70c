/*
 * Holds a byte and reads it back as 0 to 255, so a stored -1 returns 255.
 */
package decompress;

public class UnsignedByteCell {
    
    private short value = 0;
    
    public UnsignedByteCell() {}

    public UnsignedByteCell(int value) {
        
        this.value = (short) value;
        
    }
    
    public final short getValue() {
        
        return (short) (value & 255);
        
    }
    
    public final void setValue(byte value) {
        
        this.value = value;
        
    }
    
}
