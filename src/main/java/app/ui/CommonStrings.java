/*
 * Builds a hidden panel of a prompt caption and two buttons, placed and coloured by the table
 * factory's settings, and acts as the listener of both buttons. A click reaches onAction, which
 * picks onClick or onDismiss by which button owns the event, so the owner must set those listeners
 * and make the panel visible.
 */
package app.ui;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.ObjectHolder;
import app.util.ConfigStore;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import client.text.ConfirmStrings;

/**
 * The question whether to fold although a check is free: Fold (its click listener) or Check (its dismiss listener).
 */
public class CommonStrings extends CompositeComponent implements ActionListener
{
    private final ScrollButton foldButton;
    private final ScrollButton checkButton;
    private ActionListener onClick;
    private ActionListener onDismiss;

    CommonStrings()
    {
        super(0, 0, 1);
        PokerTableFactory factory = AppContext.getInstance().getTableFactory();
        ConfigStore settings = factory.getSettings();
        addChild(new CaptionButton(settings.getRect("CONFIRM_DIALOG_PROMPT_RECT"), factory.getButtonFont(true, true),
            false, settings.getCount("CONFIRM_DIALOG_PROMPT_COLOR"), 2, ConfirmStrings.confirmFoldDialogPrompt.toString()));
        foldButton = factory.createButton(settings.getRect("CONFIRM_DIALOG_YES_BUTTON_RECT"), ConfirmStrings.confirmFold.toString());
        foldButton.addActionListener(this);
        addChild(foldButton);
        checkButton = factory.createButton(settings.getRect("CONFIRM_DIALOG_NO_BUTTON_RECT"), ConfirmStrings.confirmCheck.toString());
        checkButton.addActionListener(this);
        addChild(checkButton);
        // Starts hidden; showing it is left to whoever holds it.
        setVisible(false);
    }

    public final void setOnClick(ActionListener listener)
    {
        onClick = listener;
    }

    public final void setOnDismiss(ActionListener listener)
    {
        onDismiss = listener;
    }

    public final void onAction(ObjectHolder event)
    {
        // Buttons are matched by identity; an event from any other owner selects no listener.
        ActionListener listener = event.getOwnerRef() == foldButton ? onClick
            : event.getOwnerRef() == checkButton ? onDismiss : null;
        // A listener never set leaves the click without effect.
        if (listener != null)
        {
            listener.onAction(event);
        }
    }
}
