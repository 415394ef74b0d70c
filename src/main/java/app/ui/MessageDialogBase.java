/*
 * Builds a hidden panel with a caption and three buttons laid out around the configured yes and no
 * rects, and listens to its own buttons. The owner sets the three listeners and fills the caption
 * through setText; onAction then forwards a click to onYes, onClick or onDismiss according to
 * which button fired, and drops it if that listener is unset.
 */
package app.ui;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.ObjectHolder;
import app.util.ConfigStore;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import client.text.BlindStrings;
import font.Rect;

/**
 * A question of the confirmation panel about posting a blind: the question, with the amount in place of its '&amp;',
 * and three answers: post (its yes listener), post now and from now on (its click listener), and sit out (its
 * dismiss listener). Its parts lie where the confirmation panel's prompt and buttons lie.
 */
public abstract class MessageDialogBase extends CompositeComponent implements ActionListener
{
    private final String template;
    private final CaptionButton question;
    private final ScrollButton yesButton;
    private final ScrollButton autoButton;
    private final ScrollButton sitOutButton;
    private ActionListener onClick;
    private ActionListener onYes;
    private ActionListener onDismiss;

    protected MessageDialogBase(String template)
    {
        super(0, 0, 1);
        this.template = template;
        PokerTableFactory factory = AppContext.getInstance().getTableFactory();
        ConfigStore settings = factory.getSettings();
        // The caption starts empty and stays so until setText is called.
        question = new CaptionButton(settings.getRect("CONFIRM_DIALOG_PROMPT_RECT"), factory.getButtonFont(true, true),
            false, settings.getCount("CONFIRM_DIALOG_PROMPT_COLOR"), 2, "");
        addChild(question);
        Rect yes = settings.getRect("CONFIRM_DIALOG_YES_BUTTON_RECT");
        Rect no = settings.getRect("CONFIRM_DIALOG_NO_BUTTON_RECT");
        // With yes.x 100 and no.x 200, gap is 100, giving buttons at x 50, 150 and 250: the three
        // sit one gap apart, the first two with the yes rect's size and the third with the no
        // rect's.
        int gap = no.x - yes.x;
        yesButton = button(factory, new Rect(yes.x - gap / 2, yes.y, yes.width, yes.height), BlindStrings.POST_BLIND_YES.toString());
        autoButton = button(factory, new Rect(yes.x + gap / 2, yes.y, yes.width, yes.height), BlindStrings.POST_BLIND_AUTO.toString());
        sitOutButton = button(factory, new Rect(no.x + gap / 2, no.y, no.width, no.height), BlindStrings.POST_BLIND_SIT_OUT.toString());
        setVisible(false);
    }

    /**
     * Registering this panel as listener here is what routes each button's clicks into onAction.
     */
    private ScrollButton button(PokerTableFactory factory, Rect bounds, String label)
    {
        ScrollButton button = factory.createButton(bounds, label);
        button.addActionListener(this);
        addChild(button);
        return button;
    }

    /** Fills the amount into the question. */
    public final void setText(String amount)
    {
        // Only the first '&' is replaced: template "Post & now?" with amount "5" gives "Post 5
        // now?"; without '&' the template is shown unchanged.
        int at = template.indexOf('&');
        question.setCaption(at < 0 ? template : template.substring(0, at) + amount + template.substring(at + 1));
    }

    public final void setOnClick(ActionListener listener)
    {
        onClick = listener;
    }

    public final void setOnYes(ActionListener listener)
    {
        onYes = listener;
    }

    public final void setOnDismiss(ActionListener listener)
    {
        onDismiss = listener;
    }

    public final void onAction(ObjectHolder event)
    {
        // Stays null for an event whose owner is none of the three buttons.
        ActionListener listener = null;
        if (event.getOwnerRef() == yesButton)
        {
            listener = onYes;
        }
        else if (event.getOwnerRef() == autoButton)
        {
            listener = onClick;
        }
        else if (event.getOwnerRef() == sitOutButton)
        {
            listener = onDismiss;
        }
        if (listener != null)
        {
            listener.onAction(event);
        }
    }
}
