/*
 * Builds a fixed-size table widget from a one-row header ListBox, a data ListBox below it, and a
 * ScrollBar that appears only when the rows overflow. Rows and their values are kept in two
 * parallel Vectors, and these are the source for every rebuild. Whenever the scroll bar is added
 * or removed, the data list is destroyed, recreated at its new width and refilled from the
 * Vectors. The constructor must compute column widths and create the header before the list,
 * because the list's placement and width read the header's bounds.
 */
package app.widgets;

import app.core.CompositeComponent;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;
import java.util.Vector;

public class ComboBox2 extends CompositeComponent implements Interactive {
  /**
   * Master copy of each added row's cells, parallel by index to values; the list is refilled from
   * here whenever it is rebuilt.
   */
  private Vector rows;
  private Vector values;
  private ScrollBar scrollBar = null;
  private ListBox header;
  private ListBox list = null;
  /**
   * Pixel width per column, derived once in the constructor from the proportional column sizes.
   */
  int[] columnWidths;
  String[] headers;
  int[] columnWeights;
  int background;
  int headerBackground;
  int selectedBackground;
  int selectedForeground;
  boolean selectable;
  Canvas2[] topImages;
  Canvas2[] bottomImages;
  Canvas2[] thumbImages;
  Canvas2[] trackImages;
  private int originalWidth;
  private int originalHeight;
  BitmapFont renderer;
  private Rect bounds;
  /**
   * Inset in pixels applied around the header and the list.
   */
  private int borderWidth = 1;


  public ComboBox2(Rect bounds,
                   BitmapFont renderer,
                   int[] columnSizes,
                   String[] headers,
                   int background2,
                   int headerBackground,
                   int selectedBackground,
                   int selectedForeground,
                    int[] columnWeights,
                   Canvas2[] topImages,
                   Canvas2[] bottomImages,
                   Canvas2[] thumbImages,
                   Canvas2[] trackImages) {
    super(bounds.x, bounds.y, 40);
    this.bounds = bounds;
    this.renderer = renderer;
    this.originalWidth = this.bounds.width;
    this.originalHeight = this.bounds.height;
    rows = new Vector();
    values = new Vector();
    // Sized before computeColumnWidths fills it; rows must already exist here because the width
    // calculation calls needsScrollBar.
    columnWidths = new int[ columnSizes.length ];
    computeColumnWidths(columnSizes);
    this.headers = headers;
    this.columnWeights = columnWeights;
    this.background = background2;
    this.headerBackground = headerBackground;
    this.selectedBackground = selectedBackground;
    this.selectedForeground = selectedForeground;
    this.topImages = topImages;
    this.bottomImages = bottomImages;
    this.thumbImages = thumbImages;
    this.trackImages = trackImages;
    // Header first, since createList positions the list below the header and takes its width from
    // it.
    createHeader();
    createList();
    initialize();
  }

  private void initialize() {
    ColorBox colorbox;
    Rect Rect;

    Rect = new Rect(0, 0, bounds.width, bounds.height);

    // Colored box covering the full bounds, added after the header and the list.
    colorbox = new ColorBox(0xff0000, Rect);
    addChild(colorbox);
  }

   /**
    * Appends to the master Vectors and the live list; refreshScrollBar may then replace the list
    * with a rebuilt one, which already holds this row because rebuilding reads from the Vectors.
    */
   public final void addRow(Object[] row, Object o) {
    rows.addElement(row);
    values.addElement(o);
    list.addRow(row, o);
    refreshScrollBar();
    repaint();
  }

   public final void clearRows() {
    rows.removeAllElements();
    values.removeAllElements();
    list.clearRows();
    refreshScrollBar();
    repaint();
  }

   /**
    * Acts only when the need for a bar changes, and rebuilds the list each time so its width and
    * scroll bar reference match.
    */
   private void refreshScrollBar() {
    if (needsScrollBar()) {
      if (scrollBar == null) {
        createScrollBar();
        createList();
      }
    } else if (scrollBar != null) {
      removeScrollBar();
      createList();
    }
  }

   /**
    * Replacing an existing list keeps its selected index, and with no rows the selection becomes
    * -1. The top edge is the header's top plus its height, e.g. 1 + 14 = 15 with the default
    * border.
    */
   private void createList() {
    int selectedIndex = 0;
    if (list != null) {
      selectedIndex = list.getSelectedIndex();
      destroyList();
    }
    int y = header.getBounds().height;
    int x=header.getBounds().y;

    list = new ListBox(new Rect(borderWidth, x + y,
                                  getListWidth() -borderWidth, bounds.height -
                                  y - borderWidth * 2),
                       16, columnWidths, renderer, background,
                       columnWeights, selectedBackground, scrollBar);
    list.getBounds().width = getListWidth();

    list.setSelectable(selectable, true);
    list.setFillEmptyRows(true);
    list.setDrawBorder(false);

    for (int i = 0; i < rows.size(); i++) {
      Object[] row = (Object[])rows.elementAt(i);
      list.addRow(row, values.elementAt(i));
    }
    if (rows.size() == 0) {
      selectedIndex = -1;
    }
    list.select(selectedIndex);
    addChild(list);
  }

   /**
    * A single non-selectable row holding the header strings, 16 - 2 = 14 pixels tall with the
    * default border.
    */
   private void createHeader() {
    int width = bounds.width;
    header = new ListBox(new Rect(borderWidth, borderWidth, width-borderWidth*2, 16- borderWidth*2),
                       16, columnWidths, renderer,
                       this.headerBackground, new int[] {selectedForeground}, selectedForeground, null);
    header.setSelectable(false, false);
    header.setFillEmptyRows(false);
    header.setDrawBorder(false);
    addChild(header);

    header.addRow(headers, null);
    header.selectItemAndNotify(true);
  }

   private void destroyList() {
    list.clearRows();
    removeChild(list);
    list = null;
  }

  /**
   * Returns a copy whose position comes from the superclass and whose size comes from the stored
   * bounds.
   */
  public final Rect getBounds() {
    Rect rect = super.getBounds();

    rect.width = bounds.width;
    rect.height = this.bounds.height;
    return new Rect(rect);
  }

  /**
   * Header width (outer width minus both borders) less the scroll bar image width when a bar is
   * needed; before the header exists, the full outer width is used.
   */
  private int getListWidth() {
    int w=bounds.width;
    if (this.header!=null) {
      w= this.header.getBounds().width;
    }
    if (this.needsScrollBar()) {
      w -= bottomImages[0].getWidth();
    }
    return w;
  }

  /**
   * Places the bar at the right edge, below the header, spanning the remaining height.
   */
  private void createScrollBar() {
    int width = this.bounds.width - bottomImages[0].getWidth();
    scrollBar = new ScrollBar(topImages,
                              bottomImages, thumbImages, trackImages,
                              width, this.header.getBounds().height,
                              bounds.height - this.header.getBounds().height,
                              false);
    addChild(scrollBar);
    scrollBar.addActionListener(list);
  }

  private void removeScrollBar() {
    if (this.scrollBar!=null) {
    removeChild(scrollBar);
    scrollBar.setVisible(false);
    this.scrollBar = null;
    }
  }

   /**
    * Each row and the header take 16 pixels: with height 100, 6 rows (96 > 84) need a bar, while 5
    * rows (80) do not.
    */
   private boolean needsScrollBar() {
    return rows.size() * 16 > bounds.height - 16;
  }

   /**
    * Splits the list width in proportion to the sizes with truncating division, so width 200 and
    * sizes {1, 3} give {50, 150}. A zero total throws ArithmeticException.
    */
   private void computeColumnWidths(int[] columnSizes) {
    int i;
    int total = 0;
    for (i = 0; i < columnSizes.length; i++) {
      total += columnSizes[i];
    }
    for (i = 0; i < this.columnWidths.length; i++) {
      this.columnWidths[i] = (getListWidth() * columnSizes[i]) / total;
    }
  }

}
