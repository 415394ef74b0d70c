/*
 * Saved selection and scroll state of a ListBox, used to restore both after the list's contents
 * change. Every item in the list must be an Integer id, and the saved rowId is matched against
 * those ids.
 */
package app.ui;

import app.widgets.ListBox;
import app.widgets.ScrollBar;

public class ScrollState {

   int row;
   int scrollPosition;
   int rowId;

   public ScrollState(int row, int scrollPosition, int rowId) {
      this.row = row;
      this.scrollPosition = scrollPosition;
      this.rowId = rowId;
   }

   /**
    * Returns the index of the item equal to rowId, else 0 for a non-empty list, else -1.
    */
   public final int findRow(ListBox st) {
      int count = st.getRowCount();
      for (int i = 0; i < count; i++) {
         if (((Integer) st.getItem(i)).intValue() == rowId) {
            return i;
         }
      }

      if (count > 0) {
         return 0;
      }

      return -1;
   }

   public final int findScrollPosition(ListBox st) {
      int count = st.getRowCount();
      for (int i = 0; i < count; i++) {
         int item = (((Integer) st.getItem(i)).intValue());
         if (item == rowId) {
            return clampPosition(st, i);
         }

      }

      // If the id is gone, the saved scroll position goes through the same offset adjustment.
      return clampPosition(st, scrollPosition);
   }

   private int rowOffset() {
      return row - scrollPosition;
   }

   private int clampPosition(ListBox st, int position) {
      // Keeps the saved distance between the selection and the top row. Example: with row 7 and
      // scrollPosition 5, an item now at index 10 gives 8. Negative results become 0, and results
      // at or past the row count return position unchanged.
      int sp = position - rowOffset();

      if (sp < 0) {
         return 0;
      } else if (sp >= st.getRowCount()) {
         return position;
      }

      return sp;
   }

   /**
    * The lock is only on this ScrollState; the row is selected only when findRow found one.
    */
   public final synchronized void apply(ListBox L, ScrollBar S) {
      int row = findRow(L);
      int pos = findScrollPosition(L);

      if (row != -1) {
         L.selectIndex(row, false);
      }
      S.setValue(pos);

   }

   public final String toString() {
      return "[row = " + row + ", scrollPosition = " + scrollPosition + ", rowId = " + rowId + "]";
   }
}
