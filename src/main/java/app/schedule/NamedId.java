/*
 * Pairs an integer id with a display label; toString yields the label, and equals compares ids
 * alone, so two instances with the same id but different labels are equal.
 */
package app.schedule;

public class NamedId {
   private int id;
   private String label;

   NamedId(int id, String label) {
       this.id = id;
       this.label = label;
   }

   public final int getId() {
      return id;
   }

   public final boolean equals(Object obj) {
      if(this == obj) return true;
      if(!(obj instanceof NamedId)) return false;
      NamedId nid = (NamedId)obj;
      if(id != nid.id) return false;
      return true;
   }

   public final int hashCode() {
      int result = 17;
      int multiplier = 37;
      result = multiplier*result + id;
      // label must not be null here, or hashCode throws NullPointerException; for id 2 the first
      // step gives 37*17+2 = 631.
      result = multiplier*result + label.hashCode();  
      return result;
   }

   public final String toString() {
      return label;
   }
}
