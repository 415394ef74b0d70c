/*
 * Holds 32 bits and reads them as an unsigned long from 0 to 2^32 - 1; setLongValue keeps only the
 * low 32 bits.
 */
package decompress;

public class UnsignedIntCell {
    
    private int value = 0;
    
    public UnsignedIntCell() {}
    
    public UnsignedIntCell(int value) {
        
        this.value = value;
        
    }
    
    public UnsignedIntCell(long value) {
        
        this.value = (int) value;
        
    }
    
    public final long getUnsignedValue() {
        
        long lvalue = value;
        
        return lvalue & 0xFFFFFFFFL;
        
    }
    
    public final void setValue(int value) {
        
        this.value = value;
        
    }
    
    public final void setLongValue(long value) {
        
        this.value = (int) value;
        
    }
    
    /**
     * Addition wraps modulo 2^32, so 3 plus -5 reads back as 4294967294.
     */
    public final void add(long sum) {
        
        this.value += (int) sum;
        
    }
    
}
