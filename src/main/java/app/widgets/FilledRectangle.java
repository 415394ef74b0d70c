package app.widgets;

import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

/**
 * The class <code>FilledRectangle</code> paints a shape with a given color
 * from the stored coordinates
 */
public class FilledRectangle extends UIComponent
{
	private int color;
	private int x, y, x2, y2;

	/**
	 * Constructor
	 */
	public FilledRectangle(int color, int x, int y, int x2, int y2)
	{
		// Bounds are fixed at 1000 by 1000 from the origin with z-order 100, whatever the stored
		// coordinates are.
		super( new Rect( 0, 0, 1000, 1000 ), 100 );
		this.x = x;
		this.y = y;
		this.x2 = x2;
		this.y2 = y2;
		this.color = color;
	}

	/**
	 * Paints with the stored color and coordinates
	 * @param g canvas to paint on
	 */
	public final void paint( Canvas2 g )
	{
		g.setColor(color);
		g.drawLine(x, y, x2, y2);
	}

}
