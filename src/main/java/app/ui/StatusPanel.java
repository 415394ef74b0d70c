/*
 * Shows a notice as a caption with two buttons, hidden at first; the panel registers itself as the
 * listener of both buttons and forwards each click to the listener set for that button. Text and
 * listeners can be set at any time, and a click on a button whose listener is still unset is
 * dropped.
 */
package app.ui;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.ObjectHolder;
import app.util.ConfigStore;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import client.text.YesNoDialogMessages;

/**
 * A notice of the confirmation panel (a comment on the hand, a note on a seat): its text with OK (its yes listener)
 * and Cancel (its no listener).
 */
public class StatusPanel extends CompositeComponent implements ActionListener
{
    private final CaptionButton text;
    private final ScrollButton okButton;
    private final ScrollButton cancelButton;
    private ActionListener onYes;
    private ActionListener onNo;

    StatusPanel()
    {
        super(0, 0, 1);
        PokerTableFactory factory = AppContext.getInstance().getTableFactory();
        ConfigStore settings = factory.getSettings();
        text = new CaptionButton(settings.getRect("CONFIRM_DIALOG_PROMPT_RECT"), factory.getButtonFont(true, true), false,
            settings.getCount("CONFIRM_DIALOG_PROMPT_COLOR"), 2, "");
        addChild(text);
        okButton = factory.createButton(settings.getRect("CONFIRM_DIALOG_YES_BUTTON_RECT"), YesNoDialogMessages.YES_NO_DIALOG_OK.toString());
        okButton.addActionListener(this);
        addChild(okButton);
        cancelButton = factory.createButton(settings.getRect("CONFIRM_DIALOG_NO_BUTTON_RECT"), YesNoDialogMessages.YES_NO_DIALOG_CANCEL.toString());
        cancelButton.addActionListener(this);
        addChild(cancelButton);
        // Starts hidden, so the notice appears only when a caller makes it visible.
        setVisible(false);
    }

    public final void setText(String message)
    {
        text.setCaption(message);
    }

    public final void setOnYes(ActionListener listener)
    {
        onYes = listener;
    }

    public final void setOnNo(ActionListener listener)
    {
        onNo = listener;
    }

    public final void onAction(ObjectHolder event)
    {
        // The event's owner reference tells which button was clicked; an event owned by anything
        // else maps to no listener.
        ActionListener listener = event.getOwnerRef() == okButton ? onYes
            : event.getOwnerRef() == cancelButton ? onNo : null;
        if (listener != null)
        {
            // The button's own event is passed on unchanged, so the receiver can still see which
            // button it came from.
            listener.onAction(event);
        }
    }
}
