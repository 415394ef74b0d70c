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
	private int x, y, width, height;

	/**
	 * Constructor
	 */
	public FilledRectangle(int color, int x, int y, int width, int height)
	{
		super( new Rect( 0, 0, 1000, 1000 ), 100 );
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.color = color;
	}

	/**
	 * Paints with the stored color and coordinates
	 * @param g canvas to paint on
	 */
	public final void paint( Canvas2 g )
	{
		g.setColor(color);
		g.drawLine(x, y, width, height);
	}

}
