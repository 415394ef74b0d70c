/*
 * Base screen that places itself at the given bounds' origin and adds a ScreenBuffer child of the
 * same size; getSize2 reports the buffer's size and isFocusable2 returns the constructor's loaded
 * flag.
 */
package app.core;

import font.Rect;
import font.Size;

public abstract class AbstractScreen extends CompositeComponent {
	private ScreenBuffer buffer;
	private boolean loaded;

	public AbstractScreen(Rect bounds, int priority, boolean loaded)
	{
		super(bounds.x, bounds.y, priority);
		// The buffer uses the screen's own coordinates, so only width and height carry over,
		// because super already applied the origin.
		bounds = new Rect(0, 0, bounds.width, bounds.height);
		this.buffer = new ScreenBuffer(this, bounds, 100);
		this.layout.add(this.buffer);
		this.loaded = loaded;
		return;
	}

	public final Size getSize2()
	{
		return new Size(this.buffer.getBounds().width, this.buffer.getBounds().height);
	}

	public final boolean isFocusable2()
	{
		return this.loaded;
	}
}
