/*
 * Wraps each added string into display lines of a one-column ListBox, one row per line, and keeps
 * signed counts of rows added or removed. searchAndAdd applies the requested bold setting while
 * splitting, so line breaks match how the rows are drawn. It can tint the new rows with a color
 * set beforehand through setCurrentIndex, which falls back to the constructor's color after every
 * call. lastMatchCount holds the change from the latest operation, and totalMatches keeps the
 * running row count.
 */
package app.widgets;

import font.BitmapFont;
import font.Rect;
import java.util.Enumeration;

public class AutoCompleteListBox extends ListBox {
  private int totalMatches;
  private int lastMatchCount;
  private BitmapFont font;
  private int wrapWidth;
  private int currentIndex;
  private int baseIndex;

   public AutoCompleteListBox(Rect bounds,
                             int rowHeight,
                             BitmapFont font,
                             int color, ScrollBar scrollBar) {
    super(bounds, rowHeight, new int[] {bounds.width}, font,
          color, null, 0, scrollBar);

    wrapWidth = bounds.width;
    this.font = font;
    currentIndex = color;
    baseIndex = color;
    totalMatches = 0;
    lastMatchCount = 0;
    setPadding(3, 0);
  }

   public final void setCurrentIndex(int currentIndex) {
    this.currentIndex = currentIndex;
  }

   public final void searchAndAdd(String s, boolean bold) {
    boolean bold2 = font.isBold();
    lastMatchCount = 0;
    font.setBold(bold);
    // The six pixels are the three-pixel horizontal padding on each side set in the constructor,
    // so lines fit the drawable column width.
    Enumeration enumeration=(font.splitIntoRows( s
                                                    , wrapWidth - 6, true).elements());
    while (enumeration.hasMoreElements()) {
      String s1 = (String)enumeration.nextElement();
      addRow(new String[] {s1
      }, null);
      if (currentIndex != baseIndex) {
        setCellIcon(0, currentIndex);
      }
      setCellFlag(0, bold);
      lastMatchCount++;
    }
    currentIndex = baseIndex;
    font.setBold(bold2);
    totalMatches += lastMatchCount;
  }

  public final void clearMatches() {
    this.clearRows();
    lastMatchCount = -totalMatches;
    totalMatches = 0;
  }

   public final void removeMatch(int match) {
    removeRow(match);
    lastMatchCount = -1;
    totalMatches += lastMatchCount;
  }

   public final void removeRange(int i, int j) {
    if (j < i) {
      return;
    }
    j = j - i + 1;
    for (int k = 1; k <= j; k++) {
      removeMatch(i);
    }
    // Example: removeRange(2, 4) removes index 2 three times, leaving lastMatchCount at -3 rather
    // than the -1 each removeMatch wrote.
    lastMatchCount = -j;
  }

   public final int getTotalMatches() {
    return totalMatches;
  }

   public final int getLastMatchCount() {
    return lastMatchCount;
  }
}
