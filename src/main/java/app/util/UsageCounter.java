/*
 * Tracks how many users of something are active now, the highest that count has reached, and how
 * many increments happened in all; every update and read of the counts holds the object's lock.
 */
package app.util;

public class UsageCounter {
        private String name;
        private int current;
        private int maximum;
        private int total;
    
        public UsageCounter (String name) {
            if (name == null)
                throw new NullPointerException("name");
            this.name = name;
        }
    
        public final String getName() { return name; }
    
        public final synchronized int getCurrent() { return current; }
    
        public final synchronized int getMaximum() { return maximum; }
    
        public final synchronized int getTotal() { return total; }
    
        /**
         * The peak only follows current upward: increment, increment, decrement, increment leaves
         * current 2, maximum 2, total 3.
         */
        public final synchronized void increment() {
            ++current;
            if (maximum < current)
                maximum = current;
            ++total;
        }
    
        /**
         * Nothing stops current going below zero when decrements outnumber increments.
         */
        public final synchronized void decrement() {
            --current;
        }
        
        /**
         * Each getter takes the lock separately, so the four values may come from different
         * moments.
         */
        public final String toString () {
            StringBuffer sb = new StringBuffer();
            sb.append(getClass().getName());
            sb.append("[name=");sb.append(getName());
            sb.append("][current=");sb.append(getCurrent());
            sb.append("][maximum=");sb.append(getMaximum());
            sb.append("][total=");sb.append(getTotal());
            sb.append("]");
            return sb.toString();
        }
        
}
