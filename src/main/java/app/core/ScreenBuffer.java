/*
 * Sprite whose painting is delegated to its owning component, so the owner draws into the area the
 * sprite covers.
 */
package app.core;

import font.Canvas2;
import font.Rect;
import font.Sprite;

public class ScreenBuffer extends Sprite {
	private UIComponent owner;

	public ScreenBuffer(UIComponent owner, Rect bounds, int priority)
	{
		super(bounds, priority);
		this.owner = owner;
		return;
	}

	public final void paint(Canvas2 canvas)
	{
		this.owner.paint(canvas);
		return;
	}

	public final void setBounds(Rect bounds)
	{
		super.setBounds(bounds);
		return;
	}
}
