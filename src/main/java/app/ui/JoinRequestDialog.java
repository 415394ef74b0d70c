/*
 * Input dialog with an extra join button, laid out by the JOIN_REQUEST_DIALOG_* rectangles in the
 * settings. The base constructor has already added the caption and text field when this
 * constructor adds the button. onAction treats an action from either the text field or the join
 * button as a submission and posts a new event whose owner is this dialog, so a listener can read
 * getText from it.
 */
package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;
import app.util.ConfigStore;
import app.widgets.ScrollButton;
import client.text.JoinRequestDialogStrings;
import font.Rect;

/**
 *         Input dialog with a join button.
 */
public class JoinRequestDialog extends BaseInputDialog
{
	// =====================================================================
	// INSTANCE DATA
	// =====================================================================
	private ScrollButton joinButton;

	/**
	 * Creates the components in this dialog.
	 */
	public JoinRequestDialog()
	{
		addChild(getJoinButton());
	}

	// =====================================================================
	// GET functions
	// =====================================================================
	protected final ScrollButton getJoinButton()
	{
		if(joinButton == null)
		{
			PokerTableFactory imageSet = BaseInputDialog.getImageSet();
			ConfigStore props = BaseInputDialog.getProperties();
			// The button's label comes from JoinRequestDialogStrings, and its bounds from
			// JOIN_REQUEST_DIALOG_BTN_RECT.
			joinButton = imageSet.createButton(props.getRect("JOIN_REQUEST_DIALOG_BTN_RECT"), JoinRequestDialogStrings.JOIN_REQUEST_DIALOG_BUTTON_NAME.toString());
			joinButton.addActionListener((ActionListener) this);
		}
		return joinButton;
	}

	protected final Rect getCaptionRect()
	{
		return BaseInputDialog.getProperties().getRect("JOIN_REQUEST_DIALOG_CAPTION_RECT");
	}

	protected final Rect getInputRect()
	{
		return BaseInputDialog.getProperties().getRect("JOIN_REQUEST_DIALOG_INPUT_RECT");
	}

	// =====================================================================
	// INTERFACE FUNCTIONS
	// =====================================================================
	/**
	 * Handles action events sent by the components of this dialog.
	 * 
	 * @param actionEvent
	 *            The incoming action event.
	 */
	public final void onAction(ObjectHolder actionEvent)
	{
		// Comparing with the joinButton field is enough, because the constructor has created it
		// before any action can arrive; events from other owners are ignored.
		if(actionEvent.getOwnerRef() == getInputBox() || actionEvent.getOwnerRef() == joinButton)
			postAction(new ObjectHolder(this));
	}
}
