/*
 * Shows a scrollable table of rows, each an array of text or image cells with one cell per column,
 * and keeps an optional item object for each row at the same index. Selection moves by mouse press
 * and by key codes 38 and 40. Notifications go out through postAction as a Boolean that is true
 * only for a double click. With a scroll bar, scrollTo sets the bar's value and onAction copies
 * the reported value into scrollOffset, the first row paint draws. setCellFlag and setCellIcon
 * change the row most recently added with addRow.
 */
package app.widgets;

import app.core.ActionListener;
import app.core.GameEvent;
import app.core.KeyEvent2;
import app.core.MouseEvent2;
import app.core.ObjectHolder;
import app.core.UIComponent;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;
import java.util.Vector;

public class ListBox extends UIComponent implements Interactive, ActionListener {
  /**
   * Each element is a ListEntry[] with one entry per column; index i here matches index i in
   * items.
   */
  private Vector rows;
  private Vector items; // Maps row selection indexes to item objects
  private int rowHeight;
  private int[] columnWidths;
  private ListEntry[] lastRow;
  /**
   * Row slots that fit in the height, counting a partly shown last slot, which hasPartialRow
   * marks.
   */
  private int visibleRows;
  private BitmapFont font;
  private int textOffset;
  private int foreground;
  private int selectedForeground;
  private int[] rowBackgrounds;
  private int selectedBackground;
  private int selectedIndex = -1;
  private ScrollBar scrollBar;
  private int scrollOffset;
  private boolean hasPartialRow;
  private int horizontalPadding;
  private int verticalPadding;
  private boolean showIcon;
  private int iconIndex;
  private boolean fillEmptyRows = false;
  private boolean drawBorder = false;
  private boolean changesSuspended = false;
  /**
   * Starts false, so selectIndex ignores every request until setSelectable(true, ...) is called.
   */
  private boolean selectable;

  /*
  These two methods are paired to group changes to the selection as a single
  change.
  This affects what notifications are sent to the ActionListener.
  */

  public final void suspendChanges() {
    // While set, a mouse press selects silently, and a single notification is posted on mouse
    // release instead.
    changesSuspended = true;
  }
  public final void resumeChanges() {
    changesSuspended = false;
  }

  public final void setFillEmptyRows(boolean fillEmptyRows) {
    this.fillEmptyRows = fillEmptyRows;
  }

  public final void setSelectable(boolean selectable, boolean drawBorder) {
    if (selectable) {
      setFocusState(drawBorder, true);
    } else {
      setFocusState(false, false);
      selectedIndex = -1;
      repaint();
    }
    this.selectable = selectable;
  }

  public final void setSelectedForeground(int selectedForeground) {
    this.selectedForeground = selectedForeground;
  }


  public final void setPadding(int horizontal, int vertical) {
    horizontalPadding = horizontal;
    verticalPadding = vertical;
    repaint();
  }

   public final void setIcon(boolean showIcon, int iconIndex) {
    this.showIcon = showIcon;
    this.iconIndex = iconIndex;
    repaint();
  }

   /**
    * Clamps index into -1..rowCount-1, then scrolls just enough to show the selection. With
    * notify, an action is posted whenever a row ends up selected, even if the index did not
    * change.
    */
   public final void selectIndex(int index, boolean notify) {
    if (!selectable) {
      return;
    }
    if (index < -1) {
      index = -1;
    }
    if (index >= getRowCount()) {
      index = getRowCount() - 1;
    }
    if (index != selectedIndex) {
      selectedIndex = index;
      if (selectedIndex != -1) {
        // A partly shown last slot does not count here. Example: visibleRows 5 with a partial slot
        // gives 4; with scrollOffset 0, selecting 6 sets so to 6 - 3 = 3, showing rows 3 to 6.
        int visibleRows = hasPartialRow ?this.visibleRows-1: this.visibleRows;
        int so = scrollOffset;
        if (selectedIndex > scrollOffset+(visibleRows - 1)) {
          so = selectedIndex-(visibleRows - 1);
        }
        if (selectedIndex < scrollOffset) {
          so = selectedIndex;
        }
        if (so >= rows.size()) {
          so = rows.size() - 1;
        }
        if (so < 0) {
          so = 0;
        }
        if (so != scrollOffset) {
          scrollTo(so);
        }
      }
      repaint();
    }
    if (notify) {
      if (selectedIndex != -1) {
        postAction(new ObjectHolder(new Boolean(false)));
      }
    }
  }

   public final void select(int index) {
    selectIndex(index, true);
  }

   /**
    * Without a scroll bar the offset changes at once; with one, scrollOffset changes only when the
    * bar reports back through onAction.
    */
   private void scrollTo(int index) {
    if (scrollBar != null) {
      scrollBar.setValue(index);
    } else {
      scrollOffset = index;
    }
  }

  public final int getSelectedIndex() {
    return selectedIndex;
  }

  /**
   * Picks the first row whose item is the same object as o or equal to it by o.equals, so o must
   * not be null; nothing changes when no item matches.
   */
  public final void selectItem(Object o, boolean notify) {
    for (int i = 0; i < items.size(); i++) {
      Object o2 = items.elementAt(i);
      if (o2 == o || o.equals(o2)) {
        if (selectedIndex != i) {
          selectIndex(i, notify);
        }
        break;
      }
    }
  }

   public final void selectItemAndNotify(Object o) {
    selectItem(o, true);
  }

  public final Object getSelectedItem() {
    if ((selectedIndex == -1) || (items.size() == 0)) {
      return null;
    }
    return items.elementAt(selectedIndex);
  }

   /**
    * createCells throws before anything is stored if the row length or a cell type is wrong.
    */
   public final void addRow(Object[] row, Object o) {
    lastRow = createCells(row);
    rows.addElement(lastRow);
    items.addElement(o);
    updateScrollBar();
    repaint();
  }

   public final void clearRows() {
    items.removeAllElements();
    rows.removeAllElements();
    select(-1);
    scrollTo(0);
    updateScrollBar();
    repaint();
  }

   /**
    * Keeps the same row selected when an earlier row is removed. If the selected row itself goes,
    * select re-clamps and notifies: with 3 rows and row 2 selected, removing row 2 selects row 1.
    */
   public final void removeRow(int i) {
    items.removeElementAt(i);
    rows.removeElementAt(i);
    updateScrollBar();
    if (i < selectedIndex) {
      selectedIndex--;
    }
    if (i == selectedIndex) {
      select(selectedIndex);
    }
    repaint();
  }

   public final int getRowCount() {
    return rows.size();
  }

   public final Object getItem(int i) {
    return items.elementAt(i);
  }

   /**
    * The maximum is the highest first-row offset that still shows the last row in a full slot.
    * Example: 10 rows and 5 slots, one partial, give 10 - 5 + 1 = 6, so offset 6 shows rows 6 to 9
    * in the 4 full slots.
    */
   private void updateScrollBar() {
    if (scrollBar == null) {
      return;
    }
    int listSize;
    listSize = rows.size() - visibleRows;
    if (hasPartialRow) {
      listSize++;
    }
    if (listSize > 0) {
      scrollBar.setMax(listSize);
      scrollBar.setEnabled(true);
    } else {
      scrollBar.setMax(0);
      scrollBar.setEnabled(false);
    }
    // After removals the offset can exceed the new maximum, so it is pulled back, never below 0.
    if (listSize < scrollOffset) {
      scrollTo(Math.min(Math.max(0,listSize),rows.size()));
    }
  }

   public final int indexOfItem(Object o) {
    return items.indexOf(o);
  }

   public final void setCell(int rowIndex, int cellIndex, Object contents) {
    if (rowIndex != -1) {
      Object lastCell = null;
      if (contents instanceof String) {
        lastCell=new ListEntry(this, (String)contents);
      }
      else if (contents instanceof Canvas2) {
        lastCell=new ListEntry(this, (Canvas2)contents);
      }
      else {
        throw new IllegalArgumentException("Illegal cell type");
      }
      ListEntry[] row = (ListEntry[])rows.elementAt(rowIndex);
      row[cellIndex] = (ListEntry)lastCell;
    }
    repaint();
  }

   /**
    * paint uses the cell's visible flag as the bold setting for its text.
    */
   public final void setCellFlag(int column, boolean flag) {
    lastRow[column].visible = flag;
    repaint();
  }

   /**
    * Marks the cell so paint draws its text in the color given by index instead of the row's
    * foreground.
    */
   public final void setCellIcon(int column, int index) {
    lastRow[column].selected = true;
    lastRow[column].index = index;
    repaint();
  }

   private ListEntry[] createCells(Object[] cells) {
    if (cells.length != columnWidths.length) {
      throw new IllegalArgumentException("Illegal row length");
    }
    ListEntry[] cells2= new ListEntry[cells.length];
    for (int i=0;i<cells.length;i++) {
      if (cells[i] instanceof String) {
        cells2[i]=new ListEntry(this, (String)cells[i]);
      }
      else if (cells[i] instanceof Canvas2) {
        cells2[i]=new ListEntry(this, (Canvas2)cells[i]);
      }
      else {
        throw new IllegalArgumentException("Illegal cell type");
      }
    }
    return cells2;
  }

  public ListBox(
                 Rect bounds,
                 int rowHeight,
                 int[] columnWidths,
                 BitmapFont font,
                 int foreground,
                 int[] rowBackgrounds,
                 int selectedBackground,
                 ScrollBar scrollBar) {
    super(bounds, 40);

    rows = new Vector();
    items = new Vector();
    this.rowHeight = rowHeight;
    this.columnWidths = columnWidths;
    this.font = font;
    // Centers text vertically; example: rowHeight 20 and font height 12 give an offset of 4.
    textOffset = (this.rowHeight - this.font.getHeight()) / 2;
    this.foreground = foreground;
    this.selectedForeground = foreground;
    this.rowBackgrounds = rowBackgrounds;
    this.selectedBackground = selectedBackground;
    horizontalPadding = 3;
    // Rounds up; example: height 100 and rowHeight 30 give 3 full slots plus a partial fourth, so
    // visibleRows is 4.
    visibleRows = bounds.height / this.rowHeight;
    if (visibleRows * this.rowHeight != bounds.height) {
      visibleRows++;
      hasPartialRow = true;
    }
    this.scrollBar = scrollBar;
    if (this.scrollBar != null) {
      this.scrollBar.addActionListener(this);
    }
    updateScrollBar();
    resumeChanges();
  }

  public final void setDrawBorder(boolean b) {
    drawBorder = b;
  }


  /**
   * Draws up to visibleRows rows from scrollOffset, each with its background, cells clipped to
   * their padded column, and an optional bottom line in color iconIndex. It then optionally fills
   * the remaining slots and draws a border, restoring the caller's alpha at the end.
   */
  public final void paint(Canvas2 g2) {
    int yo = getRenderBounds().y;
    int xo = getRenderBounds().x;

    Rect clipRect;
    Rect newRect;

    clipRect=g2.getClip();

    int rowYOffset = 0;
    int visibleRows2 = scrollOffset + visibleRows;
    int i;

    int alpha = g2.getAlpha();
    g2.setAlpha(getAlpha());

    for (i = scrollOffset; (i < visibleRows2) && (i < rows.size()); i++) {
      int x3 = 0;
      if (selectedIndex == i) {
        g2.setColor(selectedBackground);
        g2.fillRect(0, rowYOffset, getSize2().width, rowHeight);
      } else if (rowBackgrounds != null) {
        // Backgrounds cycle by absolute row index, so with two colors rows alternate and keep
        // their color while scrolling.
        int bg = i % rowBackgrounds.length;
        g2.setColor(rowBackgrounds[bg]);
        g2.fillRect(0, rowYOffset, getSize2().width, rowHeight);
      }
      if (selectedIndex == i) {
        g2.setColor(selectedForeground);
      } else {
        g2.setColor(foreground);
      }
      ListEntry[] row = (ListEntry[])rows.elementAt(i);
      for (int j = 0; j < row.length; j++) {
        int y2 = rowYOffset + yo + verticalPadding;
        int height = rowHeight - verticalPadding * 2;
        int x4 = x3 + xo + horizontalPadding;
        int width = columnWidths[j] - horizontalPadding * 2;
        // The padded column intersected with the incoming clip cuts long text or images at the
        // column edge; the incoming clip is restored after each row.
        newRect = (new Rect(x4, y2, width, height)).intersection(clipRect);
        g2.setClip(newRect);
        ListEntry cell = row[j];
        if (cell.text != null) {
          if (cell.selected) {
            g2.setColor(cell.index);
          }
          font.setBold(cell.visible);
          font.drawString(g2, cell.text, x3 + horizontalPadding, rowYOffset + textOffset);
          font.setBold(false);
        } else {
          // Cells without text draw their image centered vertically in the row.
          int drawY = (rowHeight - cell.icon.getHeight()) / 2;
          g2.drawCanvas(cell.icon, x3 + horizontalPadding, rowYOffset + drawY);
        }
        x3 += columnWidths[j];
      }

      g2.setClip(clipRect);
      if (showIcon) {
        g2.setColor(iconIndex);
        int ln = rowYOffset + rowHeight - 1;
        g2.drawLine(0, ln, getBounds().width, ln);
      }
      rowYOffset += rowHeight;
    }
    if (fillEmptyRows) {
      // Continues from the first unused slot, so empty slots keep the alternating backgrounds.
      for (int i2 = i; i2 < visibleRows2; i2++) {
        if (rowBackgrounds != null) {
          int bg = i2 % rowBackgrounds.length;
          g2.setColor(rowBackgrounds[bg]);
          g2.fillRect(0, rowYOffset, getSize2().width, rowHeight);
        }

        if (showIcon) {
          g2.setColor(iconIndex);
          int ln = rowYOffset + rowHeight - 1;
          g2.drawLine(0, ln, getBounds().width, ln);
        }
        rowYOffset += rowHeight;
      }
    }

    if (drawBorder) {
      if (fillEmptyRows) {
        g2.drawRect(0, 0, getBounds().width - 1, getBounds().height - 1);
      } else {
        // Without filled empty rows, the border wraps only the rows present, up to the slot count.
        int h=Math.min(this.visibleRows,rows.size())*rowHeight;
        g2.drawRect(0, 0, getBounds().width - 1, h - 1);
      }
    }

    g2.setAlpha(alpha);
  }

  /*
  Follows the scroll bar's position.
  */
  public void onAction(ObjectHolder holder) {
    // Only the scroll bar's actions are used; their value is the new offset as an Integer.
    if ((scrollBar != null) && (holder.getOwnerRef() == scrollBar)) {
      int value = ((Integer)holder.getValue()).intValue();
      if (scrollOffset != value) {
        scrollOffset = value;
        repaint();
      }
    }
  }

  /**
   * Ends a press made in suspended mode by posting the single deferred notification.
   */
  private void handleMouseUp() {
    if (changesSuspended) {
      postAction(new ObjectHolder(new Boolean(false)));
    }
    clearFocusedComponent();
  }

  /**
   * Mouse id 501 selects the row under the pointer and 502 finishes the press. Only key events
   * with id 401 are handled: code 38 moves the selection up one row and 40 down one, stopping at
   * the ends, and 40 does nothing without a selection.
   */
  public void handleEvent(GameEvent e) {

    super.handleEvent(e);
    if (e instanceof MouseEvent2) {
      MouseEvent2 me=(MouseEvent2)e;
      int mtype = me.getId();
      if (mtype == 501) {
        handleMouseDown(me);
      }
      else if (mtype == 502) {
        handleMouseUp();
      }
    }

    if (e instanceof KeyEvent2) {
      KeyEvent2 ke=(KeyEvent2)e;
      if (ke.getId() != 401) {
        return;
      }
      int keyCode=ke.getKeyCode();
      if (keyCode == 38) {
          if (selectedIndex > 0) {
            selectIndex(selectedIndex - 1, false);
            // selectIndex was told not to notify, so the action is posted here, once per key
            // press.
            postAction(new ObjectHolder(new Boolean(false)));
          }

      }
      else if (keyCode == 40) {
        if ((selectedIndex < (rows.size()-1)) && (selectedIndex != -1)) {
            selectIndex(selectedIndex + 1, false);
            postAction(new ObjectHolder(new Boolean(false)));
          }

      }
    }
  }
  /**
   * Maps the pointer's y to a row: rowHeight 20, y 45 and scrollOffset 3 give row 3 + 2 = 5.
   * Presses below the last row are ignored.
   */
  private void handleMouseDown(MouseEvent2 me) {
    int ye=me.getPosition().y;
    int ri = scrollOffset + ye / rowHeight; // Row index
    if (ri < rows.size()) {
      selectIndex(ri, false);
      if (changesSuspended) {
        setFocusedComponent();
      }
      else {
    if (me.getClickCount() == 2) {
      postAction(new ObjectHolder(new Boolean(true)));
    }
    else {
      postAction(new ObjectHolder(new Boolean(false)));
    }

    clearFocusedComponent();
      }
    }
  }

}
