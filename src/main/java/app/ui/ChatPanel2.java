package app.ui;

import app.core.ActionListener;
import app.core.ComponentListener;
import app.core.ObjectHolder;
import app.core.SoundManager;
import app.core.UIComponent;
import app.widgets.AutoCompleteListBox;
import app.widgets.IconLabel;
import app.widgets.ScrollBar;
import app.widgets.TextField;
import app.widgets.ToggleImageButton;
import balance.TableState;
import font.Point;
import briromex.BriroMex;
import java.security.InvalidParameterException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Internal helper implementing the logic of the ChatPanel.  ChatPanel
 * delegates functionality to this class.
 */
class ChatPanel2 implements ActionListener, ComponentListener {
    private Vector messages;
    private boolean autoScroll; // true while the view is scrolled away from the newest message
    private TableState model;
    private TextField inputField;
    private AutoCompleteListBox transcript;
    private ScrollBar scrollBar;
    private ToggleImageButton filterButton0;
    private ToggleImageButton filterButton1;
    private ToggleImageButton filterButton2;
    private IconLabel unreadIndicator;
    private int filter;
    private SoundManager soundManager;
    private final ChatPanel panel;
    /**
     * Create an instance for the given panel.
     *
     * @param panel owning panel
     */
    protected ChatPanel2(ChatPanel panel) {
        this.panel = panel;
        messages = new Vector();
        filter = 2;
        autoScroll = false;
        soundManager = SoundManager.getInstance();
    }

    /**
     * Detach the current table model from this chat panel.
     */
    protected final void detachModel() {
        model = null;
    }

    /**
     * Handle user actions such as text input and filter toggles.
     *
     * @param event action data
     */
    public final void onAction(ObjectHolder event) {
        if (event.getOwnerRef() == inputField) {
            handleTextInput(event);
        }
        else if (event.getOwnerRef() instanceof ToggleImageButton) {
            ToggleImageButton button = (ToggleImageButton) event.getOwnerRef();

            logFilterClick(button);
            handleCheckbox(event);
        }
        else throw new InvalidParameterException("action in handleAction.");
    }

    /**
     * Play a click sound if a filter button state changes.
     *
     * @param button clicked button
     */
    private void logFilterClick(ToggleImageButton button) {
        if (button == filterButton0 && filter != 0 ||
            button == filterButton1 && filter != 1 ||
            button == filterButton2 && filter != 2) {
            soundManager.playIfNotMuted("mouseclick");
        }
    }

    /**
     * Respond to filter button toggles.
     *
     * @param event action data
     */
    private void handleCheckbox(ObjectHolder event) {
        Object value = event.getValue();

        if (value instanceof Boolean) {
            if (((Boolean) value).booleanValue()) {
                handleFilterAction(event);
            }
        }
        else throw new InvalidParameterException("action in handleChatFilterCheckboxAction");
    }

    /**
     * Apply the selected filter based on which button was pressed.
     *
     * @param event action data
     */
    private void handleFilterAction(ObjectHolder event) {
        UIComponent owner = event.getOwnerRef();

        if (owner == filterButton0) {
            if (filter != 0) setFilter(0);
        }
        else if (owner == filterButton1) {
            if (filter != 1) setFilter(1);
        }
        else if (owner == filterButton2) {
            if (filter != 2) setFilter(2);
        }
    }

    /**
     * Handle text entered in the input field by passing it to the
     * table model.
     *
     * @param event action data
     */
    private void handleTextInput(ObjectHolder event) {
        Object value = event.getValue();

        if (value instanceof String) {
            String text = new String((String) value);

            model.sendChat(text);
            clearInput();
        }
        else throw new InvalidParameterException("action in handleTextINputAction.");
    }

    /**
     * Clear the input field.
     */
    private void clearInput() {
        inputField.setText("");
    }

    /**
     * Attach a new table model to the chat panel.
     *
     * @param model source table model
     */
    protected final void setModel(TableState model) {
        if (model == null) {
            throw new NullPointerException("Trying to set a null PokerTable model in the ChatPanel.");
        }

        this.model = model;
    }

    /**
     * Set and apply a new message filter.
     *
     * @param filter filter identifier
     */
    public final void setFilter(int filter) {
        if (filter != this.filter) {
            this.filter = filter;
            rebuildMessages();

            if (filter == 0 ||
                filter == 2) unreadIndicator.setVisible(false);
        }
    }

    /**
     * Rebuild the transcript based on the current filter.
     */
    private void rebuildMessages() {
        transcript.clearMatches();
        autoScroll = false;

        for (Enumeration e = messages.elements(); e.hasMoreElements();) {
            ChatMessage cmw = (ChatMessage) e.nextElement();

            if (matchesFilter(cmw)) {
                appendMessage(cmw);
            }
        }
    }

    /**
     * Store a reference to the input field.
     *
     * @param field input widget
     */
    protected final void getInputField(TextField field) {
        inputField = field;
    }

    /**
     * Store a reference to the transcript list.
     *
     * @param list list box widget
     */
    protected final void setTranscript(AutoCompleteListBox list) {
        transcript = list;
    }

    /**
     * Assign the vertical scrollbar.
     *
     * @param bar scrollbar widget
     */
    public final void setScrollBar(ScrollBar bar) {
        scrollBar = bar;
    }

    /**
     * Assign the filter button for category 0.
     *
     * @param button toggle button
     */
    public final void setFilterButton0(ToggleImageButton button) {
        filterButton0 = button;
        filterButton0.addActionListener(this);
    }

    /**
     * Assign the filter button for category 1.
     *
     * @param button toggle button
     */
    public final void setFilterButton1(ToggleImageButton button) {
        filterButton1 = button;
        filterButton1.addActionListener(this);
    }

    /**
     * Assign the "all" filter button.
     *
     * @param button toggle button
     */
    public final void setFilterButton2(ToggleImageButton button) {
        filterButton2 = button;
        filterButton2.addActionListener(this);
    }

    /**
     * Set the visual indicator used to show unread messages.
     *
     * @param label icon label
     */
    public final void setUnreadIndicator(IconLabel label) {
        unreadIndicator = label;
    }

    /**
     * Add an incoming chat message and update UI components.
     *
     * @param text     message text
     * @param type     message type value
     * @param category message category
     * @param shortMsg when true, the unread indicator is not raised
     */
    protected final void addMessage(String text, int type, int category,
                        boolean shortMsg) {
        // Build and store the message, enforcing buffer limits
        ChatMessage cmw = new ChatMessage(this, text, type, category);

        messages.addElement(cmw);
        if (messages.size() > 64) {
            messages.removeElementAt(0);
        }

        // Display immediately if it matches the active filter
        if (matchesFilter(cmw)) {
            appendMessage(cmw);
        }
        // Otherwise flag that there are unread messages for the player
        else if (cmw.mentionsPlayer() && !shortMsg) {
            unreadIndicator.setVisible(true);
        }
    }

    /**
     * Determine if the message should appear given the current filter.
     *
     * @param cmw message wrapper
     * @return true if the message passes the filter
     */
    private boolean matchesFilter(ChatMessage cmw) {
        if (cmw.isServerMessage() &&
            cmw.isPersistent()) return true;
        if (!model.getPreferences().isEnabled(5)
            && cmw.isGameChat()) return false;

        // Always show messages when "All" is selected
        if (filter == 2) return true;
        if (filter == cmw.getFilterCategory()) return true;

        return false;
    }

    /**
     * Append the message text to the transcript, handle scrolling and
     * size limits.
     *
     * @param cmw message wrapper
     */
    private void appendMessage(ChatMessage cmw) {
        autoScroll = scrollBar.getValue() < scrollBar.getMax();

        String text = cmw.getText();
        // If the text carries an encoded tag, decode it and use the VIP chat color
        if (BriroMex.getInstance().isEncodedTag(text)) {
            text = BriroMex.getInstance().decodeTag(text);
            transcript.setCurrentIndex(panel.vipChatColor);
        }

        transcript.searchAndAdd(text, cmw.isHighlighted());

        // Trim old messages beyond the buffer limit
        if (transcript.getTotalMatches() > 64) {
            transcript.removeRange(0,
                                   transcript.getTotalMatches() - 64 -
                                   1);
            scrollBar.setValue(scrollBar.getValue() +
                               transcript.getLastMatchCount());

            // Once the scrollbar reaches the top, follow the newest message again
            if (scrollBar.getValue() <= 0) {
                autoScroll = false;
            }
        }

        updateScroll();
    }

    /**
     * Scrolls the transcript to the newest message unless the view was
     * scrolled away from it.
     */
    private void updateScroll() {
        if (!autoScroll) {
            scrollBar.setValue(scrollBar.getMax());
        }
    }

    /**
     * Focus the input field so the user can start typing immediately.
     */
    public final void focusInput() {
        inputField.requestFocus();
    }

    /**
     * Position and show a tooltip when hovering over a filter button.
     *
     * @param c  hovered component
     * @param pt screen location
     */
    public final void childEvent(UIComponent c, Point pt) {
        int currentX = pt.x - panel.getBounds().x;
        int currentY = pt.y - panel.bounds.y;
        final String s = (String) ChatPanel.getTabTooltips(panel).get(c);

        ChatPanel.getFilterTooltip(panel).show(s, new Point(currentX, currentY));
    }

    /**
     * Hide the filter tooltip when the mouse leaves a component.
     *
     * @param c hovered component
     */
    public final void childChanged(UIComponent c) {
        ChatPanel.getFilterTooltip(panel).setVisible(false);
    }

    /**
     * Static accessor to obtain the input field from an instance. Used by
     * {@link ChatPanel}.
     *
     * @param chat instance
     * @return the input field
     */
    static final TextField inputFieldOf(ChatPanel2 chat) {
        return chat.inputField;
    }
}
