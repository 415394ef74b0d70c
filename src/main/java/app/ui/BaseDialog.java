package app.ui;

import app.core.AbstractScreen;
import app.core.ActionListener;
import app.core.GameEvent;
import app.core.KeyEvent2;
import app.core.ObjectHolder;
import app.util.ConfigStore;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import font.BitmapFont;
import font.Rect;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Abstract base class for dialogs built using the `app` framework.
 * Provides common functionality used by other dialogs.
 *
 */
public abstract class BaseDialog extends AbstractScreen implements ActionListener {

    private Hashtable listeners;
    private Hashtable buttonsById;
    private Vector buttons;
    protected CaptionButton messageLabel;

    /**
     * Constructs a non-modal dialog.
     *
     * @param message The message.
     * @param b       The dialog rectangle (without local position).
     * @param x       The message x position (into the dialog).
     * @param y       The message y position (into the dialog).
     *
     */
    public BaseDialog(String message, Rect b, int x, int y) {
        super(b, 0, false);
        init(message, x, y);
    }


    public BaseDialog(String message, Rect bounds, boolean isModal) {
        super(bounds, 0, isModal);
        init(message, 0, 0);
    }

    /**
     * Creates a button, registers it, and sets the dialog as the action
     * listener with the button identity.
     *
     * @param label  The button label.
     * @param bounds The button rectangle (without local position).
     * @return The button.
     *
     */
    protected final ScrollButton createButton(String label, Rect bounds) {
        return registerButton(tableFactory().createButton(bounds, label));
    }

    /**
     * Creates a button, registers it, and sets the dialog as the action
     * listener with the button identity.
     *
     * @param text   The button label.
     * @param bounds The button rectangle (without local position).
     * @param id     The identity of the button.
     * @return The button.
     *
     */
    protected final ScrollButton createButtonWithId(String text, Rect bounds, int id) {
        return registerButtonWithId(tableFactory().createButton(bounds, text), id);
    }

    /**
     * Register a button to this dialog and set all other properties.
     *
     * @param button The button.
     *
     */
    protected final ScrollButton registerButton(ScrollButton button) {
        addChild(button);
        button.addActionListener(this);
        buttons.addElement(button);
        button.setVisible(true);
        return button;
    }

    /**
     * Registers a button, and sets the identifying hash table for
     * actions.
     *
     * @param button The button.
     * @param id     The id.
     *
     */
    protected final ScrollButton registerButtonWithId(ScrollButton button, int id) {
        registerButton(button);
        buttonsById.put(new Integer(id), button);
        return button;
    }

    /**
     * Sets the message for the dialog.
     *
     * @param message The message.
     *
     */
    public final void setMessage(String message) {
        messageLabel.setCaption(message);
    }

    /**
     * Sets the action listener for a button.
     *
     * @param button   The button to set for.
     * @param listener The listener.
     *
     */
    protected final void addListener(ScrollButton button, ActionListener listener) {
        button.addActionListener(listener);
        listeners.put(button, listener);
    }

    /**
     * Helper to initialize the base dialog.
     *
     * @param message The message.
     * @param x       The x position of the message.
     * @param y       The y position of the message.
     *
     */
    private void init(String message, int x, int y) {
        messageLabel = createCaption(message, x, y);
        addChild(messageLabel);
        buttons = new Vector();
        buttonsById = new Hashtable();
        listeners = new Hashtable();
        setVisible(false);
        setFocusState(true, true);
    }


    private CaptionButton createCaption(String message, int x, int y) {
        BitmapFont font = AppContext.getInstance().getWidgetFactory().getFont(0);
        int color = settings().getCount("CONFIRM_DIALOG_PROMPT_COLOR");
        return new CaptionButton(new Rect(x, y - 20, getSize2().width, getSize2().height),
                                 font, false, color, 2, message);
    }

    /**
     * Get the widgets/rects for the table scene.
     *
     * @return widgets.
     *
     */
    private static final PokerTableFactory tableFactory() {
        return AppContext.getInstance().getTableFactory();
    }

    private static final ConfigStore settings() {
        return tableFactory().getSettings();
    }

    /**
     * Receives the button actions and hides the dialog.
     *
     * @param event The action.
     *
     */
    public void onAction(ObjectHolder event) {
        for (int i = 0; i < buttons.size(); i++) {
            Object button = buttons.elementAt(i);

            if (event.getOwnerRef() == button) {
                setVisible(false);
                return;
            }
        }
    }

    /**
     * Handles an event such as a key or mouse event. Any child components
     * receive the events if this component is visible and focused.
     *
     * @param event The event.
     *
     */
    public void handleEvent(GameEvent event) {
        if (!isVisible()) {
            return;
        }

        super.handleEvent(event);
        if (event instanceof KeyEvent2) {
            KeyEvent2 keyEvent = (KeyEvent2) event;
            Integer key = new Integer(keyEvent.getId());

            if (buttonsById.containsKey(key)) {
                ScrollButton source = (ScrollButton) buttonsById.get(key);
                if (keyEvent.getKeyCode() == 401) {
                    ActionListener listener = (ActionListener) listeners.get(source);

                    if (listener != null) {
                        setVisible(false);
                        listener.onAction(new ObjectHolder(source));
                    }
                }
            }
        }
    }
}
