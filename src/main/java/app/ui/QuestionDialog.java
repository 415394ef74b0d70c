package app.ui;

import app.core.ObjectHolder;
import app.table.DialogAnswer;
import app.table.TablePanel;
import app.widgets.ScrollButton;
import client.text.LobbyDialogStrings;
import font.Rect;
import font.Size;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A lobby dialog that asks the player a question: Yes answers OK, No cancels. Skin keys (points from the dialog's
 * corner): LOBBY_DIALOG_YES_BUTTON_POS, LOBBY_DIALOG_NO_BUTTON_POS.
 */
public class QuestionDialog extends LobbyDialog
{
	private ScrollButton yesButton;

	public QuestionDialog(TablePanel parentPanel, Rect area)
	{
		super(parentPanel, new Size(area.width, area.height));
	}

	protected Enumeration getChildren2()
	{
		Vector children = new Vector();
		yesButton = createButton("LOBBY_DIALOG_YES_BUTTON_POS", LobbyDialogStrings.YES_BUTTON);
		children.addElement(yesButton);
		children.addElement(createButton("LOBBY_DIALOG_NO_BUTTON_POS", LobbyDialogStrings.NO_BUTTON));
		return children.elements();
	}

	public final void onAction(ObjectHolder holder)
	{
		close();
		parentPanel.onDialogResult(this, holder.getOwnerRef() == yesButton ? DialogAnswer.OK : DialogAnswer.CANCEL);
	}
}
