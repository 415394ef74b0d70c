/*
 * Holds a screen handler and a count for one player slot, along with a WindowManager; hasCount is
 * true only for a count above zero.
 */
package app.ui;

import app.core.ScreenHandler;

class PlayerSlot
{
	private ScreenHandler image;
	private int count;
	private final WindowManager windowManager;

	PlayerSlot(WindowManager td, ScreenHandler image, int count)
	{
		windowManager = td;
		this.image = image;
		this.count = count;
	}

	final int getCount()
	{
		return count;
	}

	final ScreenHandler getImage()
	{
		return image;
	}

	final boolean hasCount()
	{
		return count > 0;
	}

    static final ScreenHandler imageOf(PlayerSlot plyrslot)
    {
            return plyrslot.image;
    }
}
