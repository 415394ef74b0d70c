package app.ui;

import app.core.ObjectHolder;
import app.table.DialogAnswer;
import app.table.TablePanel;
import client.text.YesNoDialogMessages;
import font.Rect;
import font.Size;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A message of the given size over a screen, closed with OK. Skin key: LOBBY_DIALOG_OK_BUTTON_POS (from the
 * dialog's corner).
 */
public class OverlayPanel extends LobbyDialog
{
	private final Size dialogSize;

	public OverlayPanel(TablePanel parentPanel, Size dialogSize, Size frameSize)
	{
		super(parentPanel, frameSize);
		this.dialogSize = dialogSize;
	}

	protected Rect getDialogRect()
	{
		return new Rect(0, 0, dialogSize.width, dialogSize.height);
	}

	protected Enumeration getChildren2()
	{
		Vector children = new Vector();
		children.addElement(createButton("LOBBY_DIALOG_OK_BUTTON_POS", YesNoDialogMessages.YES_NO_DIALOG_OK));
		return children.elements();
	}

	public final void onAction(ObjectHolder holder)
	{
		close();
		parentPanel.onDialogResult(this, DialogAnswer.OK);
	}
}
