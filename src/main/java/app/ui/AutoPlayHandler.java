/*
 * Relays action events from toggle image buttons to the AutoPlayPanel given at construction.
 * onAction takes the event's owner as the button and passes the panel and button to
 * AutoPlayPanel.forwardAction, dropping events whose owner is null.
 */
package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;
import app.widgets.ToggleImageButton;

/**
 *         Action listener class used to manage events, emitted by the
 *         AutoPlayPanel.
 */
class AutoPlayHandler implements ActionListener
{
	// =====================================================================
	// CONSTRUCTION
	// =====================================================================
	AutoPlayHandler(AutoPlayPanel autoPlayPanel)
	{
		panel = autoPlayPanel;
	}

	// =====================================================================
	// INTERFACE FUNCTIONS
	// =====================================================================
	public final void onAction(ObjectHolder event)
	{
		// The cast throws ClassCastException if any other kind of component posts to this
		// listener, so it belongs only on toggle image buttons.
		ToggleImageButton btn = (ToggleImageButton) event.getOwnerRef();
		if(btn != null)
		{
			AutoPlayPanel.forwardAction(panel, btn);
		}
	}

	// =====================================================================
	// INSTANCE DATA
	// =====================================================================
	private final AutoPlayPanel panel;
}
