/*
 * Decides whether a chosen date is usable: setWindow and addRange set up the allowed window and
 * the blocked ranges, then setDate wraps the date in a DateRange, checks it once and caches the
 * result for isValid.
 */
package app.schedule;

import client.text.TournamentMessages2;

import java.util.Date;
import java.util.Vector;

//A date is valid when it lies in the open window and in none of the added ranges.
class Schedule {
   private Vector ranges;
   private DateRange currentRange;
   private boolean valid = false;
   private DateRange openRange = new OpenRange();

   public Schedule() {
      ranges = new Vector();
   }

   public final void setWindow(Date open, Date close) {
       openRange = new DateRange(open.getTime(), close.getTime());
   }

   public final void addRange(Date open, Date close) {
       DateRange range = new DateRange(open.getTime(), close.getTime());
       ranges.addElement(range);
   }

   /**
    * Validity is computed only here, so ranges added after setDate leave isValid stale until
    * setDate is called again.
    */
   public final void setDate(Date date) {       
      currentRange = new DateRange(date);
      valid = checkAvailable(currentRange);
   }

   /**
    * Call setDate first; until then currentRange is null.
    */
   public final Date getDate() {
      return currentRange.getStart();
   }

   public final boolean isValid() {
      return valid;   
   }
     
   private boolean checkAvailable(DateRange r) {
      boolean available = true;
      if(!openRange.overlaps(r)) {
         available = false;
      }
      for(int i=0; i<ranges.size(); i++) {
         if(((DateRange)ranges.elementAt(i)).overlaps(r)) {
            available = false;
         }
      }
      return available;
   }

   /**
    * Returns the same message whether or not the date is valid.
    */
   public final String describe() {
      return TournamentMessages2.ERROR_INVALID_DATE.toString();
   }
}
