/*
 * Paints a double frame for a TableOptionsPanel, reading the outer and inner rectangles and colors
 * through that panel's static accessors on every paint. Each side gets one line along the outer
 * rect and one along the inner rect, in contrasting border colors. The panel adds this painter at
 * the end of its initControls, after the rectangles and colors have been loaded, so they are set
 * by the first paint.
 */
package app.ui;

import app.core.GameEvent;
import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

class TableBorderPainter extends UIComponent {
  private final TableOptionsPanel table;

  public TableBorderPainter(TableOptionsPanel table,Rect r,int z){
    super(r,z);
    this.table=table;
  }


  public final void paint(Canvas2 g){
    g.setColor(TableOptionsPanel.getHeaderColor(table));
    //header border
    //top border
    g.setColor(TableOptionsPanel.getInnerBorderColor(table));
    // Top edge: the outer rect's top line uses the inner border color and the inner rect's top
    // line uses the outer border color. Lines run from x to x plus width.
    g.drawLine(TableOptionsPanel.getOuterBorderRect(table).x,
	       TableOptionsPanel.getOuterBorderRect(table).y,
	       TableOptionsPanel.getOuterBorderRect(table).x+
	       TableOptionsPanel.getOuterBorderRect(table).width,
	       TableOptionsPanel.getOuterBorderRect(table).y);
    g.setColor(TableOptionsPanel.getOuterBorderColor(table));
    g.drawLine(TableOptionsPanel.getInnerBorderRect(table).x,
	       TableOptionsPanel.getInnerBorderRect(table).y,
	       TableOptionsPanel.getInnerBorderRect(table).x+
	       TableOptionsPanel.getInnerBorderRect(table).width,
	       TableOptionsPanel.getInnerBorderRect(table).y);
    g.setColor(TableOptionsPanel.getInnerBorderColor(table));
    // Bottom edge reverses the top's pairing: the inner rect's bottom uses the inner color, and
    // the outer rect's bottom, drawn next, uses the outer color.
    g.drawLine(TableOptionsPanel.getInnerBorderRect(table).x,
	       TableOptionsPanel.getInnerBorderRect(table).y+
	       TableOptionsPanel.getInnerBorderRect(table).height,
	       TableOptionsPanel.getInnerBorderRect(table).x+
	       TableOptionsPanel.getInnerBorderRect(table).width,
	       TableOptionsPanel.getInnerBorderRect(table).y+
	       TableOptionsPanel.getInnerBorderRect(table).height);

    g.setColor(TableOptionsPanel.getOuterBorderColor(table));
    //bottom border
    g.drawLine(TableOptionsPanel.getOuterBorderRect(table).x,
	       TableOptionsPanel.getOuterBorderRect(table).y+
	       TableOptionsPanel.getOuterBorderRect(table).height,
	       TableOptionsPanel.getOuterBorderRect(table).x+
	       TableOptionsPanel.getOuterBorderRect(table).width,
	       TableOptionsPanel.getOuterBorderRect(table).y+
	       TableOptionsPanel.getOuterBorderRect(table).height);
    g.setColor(TableOptionsPanel.getInnerBorderColor(table));

    //left border
    g.drawLine(TableOptionsPanel.getOuterBorderRect(table).x,
	       TableOptionsPanel.getOuterBorderRect(table).y,
	       TableOptionsPanel.getOuterBorderRect(table).x,
	       TableOptionsPanel.getOuterBorderRect(table).y+
	       TableOptionsPanel.getOuterBorderRect(table).height);
    g.setColor(TableOptionsPanel.getOuterBorderColor(table));
    g.drawLine(TableOptionsPanel.getInnerBorderRect(table).x,
	       TableOptionsPanel.getInnerBorderRect(table).y,
	       TableOptionsPanel.getInnerBorderRect(table).x,
	       TableOptionsPanel.getInnerBorderRect(table).y+
	       TableOptionsPanel.getInnerBorderRect(table).height);
    //right border
    g.setColor(TableOptionsPanel.getInnerBorderColor(table));
    // Right edge pairs colors like the bottom: the inner rect's line uses the inner color, then
    // the outer rect's line uses the outer color, both at x plus width.
    g.drawLine(TableOptionsPanel.getInnerBorderRect(table).x+
	       TableOptionsPanel.getInnerBorderRect(table).width,
	       TableOptionsPanel.getInnerBorderRect(table).y,
	       TableOptionsPanel.getInnerBorderRect(table).x+
	       TableOptionsPanel.getInnerBorderRect(table).width,
	       TableOptionsPanel.getInnerBorderRect(table).y+
	       TableOptionsPanel.getInnerBorderRect(table).height);
    g.setColor(TableOptionsPanel.getOuterBorderColor(table));
    g.drawLine(TableOptionsPanel.getOuterBorderRect(table).x+
	       TableOptionsPanel.getOuterBorderRect(table).width,
	       TableOptionsPanel.getOuterBorderRect(table).y,
	       TableOptionsPanel.getOuterBorderRect(table).x+
	       TableOptionsPanel.getOuterBorderRect(table).width,
	       TableOptionsPanel.getOuterBorderRect(table).y+
	       TableOptionsPanel.getOuterBorderRect(table).height);
  }

  /**
   * Passes events to the base component unchanged.
   */
  public final void handleEvent(GameEvent event){
    super.handleEvent(event);
  }

}
