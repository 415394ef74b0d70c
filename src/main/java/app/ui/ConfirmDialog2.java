/*
 * Shows one of ten confirmation views on a single screen, chosen by an integer show type from 0 to
 * 9. The constructor builds a caption, two buttons and five child panels, and registers this
 * instance with the buttons and with listener objects on each panel. display() decides which
 * children are visible and what text they carry, and hide() reverses that for a given type.
 * Presses on the two buttons reach onAction() and are re-posted as action 0 or 1, while the static
 * routeClick helpers forward panel events unchanged through postAction(). setMessageId() must be
 * called before display(), because display() reads the id on every call.
 */
package app.ui;

import app.core.AbstractScreen;
import app.core.ActionListener;
import app.core.ObjectHolder;
import app.util.ConfigStore;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import client.text.YesNoDialogMessages;
import currency.CurrencyInfo;

/**
 * Handles the standard confirmation dialog.
 *
 */
public class ConfirmDialog2 extends AbstractScreen implements ActionListener {
    private static final String PROMPT_TEXT_1 = YesNoDialogMessages.YES_NO_DIALOG_POST_BIG_BLIND.toString();
    private static final String PROMPT_TEXT_2 = YesNoDialogMessages.YES_NO_DIALOG_POST_SMALL_BLIND.toString();
    private static final String PROMPT_TEXT_3 = YesNoDialogMessages.YES_NO_DIALOG_POST_SOME_BLINDS.toString();
    private static final String PROMPT_TEXT_4 = YesNoDialogMessages.YES_NO_DIALOG_POST_ANTE.toString();
    private static final String PROMPT_TEXT_5 = YesNoDialogMessages.YES_NO_DIALOG_SHOW_CARDS.toString();
    private static final String PROMPT_TEXT_6 = YesNoDialogMessages.YES_NO_DIALOG_MUCK_CARDS.toString();
    private static final String PROMPT_TEXT_7 = YesNoDialogMessages.YES_NO_DIALOG_MUCK_LOOSING_CARDS.toString();
    private static final String PROMPT_TEXT_8 = YesNoDialogMessages.CONFIRM_FOLD_DIALOG_PROMPT.toString();
    private static final String YES_LABEL = YesNoDialogMessages.YES_NO_DIALOG_YES.toString();
    private static final String NO_LABEL = YesNoDialogMessages.YES_NO_DIALOG_NO.toString();
    private static final String OK_LABEL = YesNoDialogMessages.YES_NO_DIALOG_SHOW.toString();
    private static final String ALT_NO_LABEL = YesNoDialogMessages.YES_NO_DIALOG_MUCK.toString();
    private static final String SECOND_YES_LABEL = YesNoDialogMessages.YES_NO_DIALOG_FOLD.toString();
    private static final String SECOND_NO_LABEL = YesNoDialogMessages.YES_NO_DIALOG_OK.toString();
    private static final String PROMPT_YES_LABEL = YesNoDialogMessages.YES_NO_DIALOG_CHECK.toString();
    private static final String PROMPT_NO_LABEL = YesNoDialogMessages.YES_NO_DIALOG_CANCEL.toString();
    /**
     * Each label array holds the prompt text at index 0, the first button label at index 1 and the
     * second button label at index 2, and applyLabels() reads them in that layout.
     */
    private static final String[] PROMPT_LABELS_1 = new String[]
        { PROMPT_TEXT_1, YES_LABEL, NO_LABEL };
    private static final String[] PROMPT_LABELS_2 = new String[]
        { PROMPT_TEXT_2, YES_LABEL, NO_LABEL };
    private static final String[] PROMPT_LABELS_3 = new String[]
        { PROMPT_TEXT_3, YES_LABEL, NO_LABEL, };
    private static final String[] PROMPT_LABELS_4 = new String[]
        { PROMPT_TEXT_4, YES_LABEL, NO_LABEL };
    /**
     * The null second label makes applyLabels() hide the second button, so show type 4 offers a
     * single button.
     */
    private static final String[] PROMPT_LABELS_5 = new String[]
        { PROMPT_TEXT_5, OK_LABEL, null };
    private static final String[] PROMPT_LABELS_6 = new String[]
        { PROMPT_TEXT_6, OK_LABEL, ALT_NO_LABEL };
    private static final String[] PROMPT_LABELS_7 = new String[]
        { PROMPT_TEXT_7, OK_LABEL, ALT_NO_LABEL };
    private static final String[] PROGRESS_LABELS = new String[]
        { PROMPT_TEXT_8, SECOND_YES_LABEL, SECOND_NO_LABEL };
    private static final String[] MESSAGE_LABELS = new String[]
        { "", PROMPT_YES_LABEL, PROMPT_NO_LABEL };
    /**
     * Starts at -1, meaning no view has been shown yet, and changes only after display() accepts a
     * type.
     */
    private int showType;
    /**
     * This field initializer runs after the superclass constructor and before the constructor
     * body, so the application context must already provide the table factory when the dialog is
     * built.
     */
    private CaptionButton promptLabel = new CaptionButton(
        ConfirmDialog2.getColorScheme().getRect("CONFIRM_DIALOG_PROMPT_RECT"),
        ConfirmDialog2.tableFactory().getButtonFont(true, true), false,
        ConfirmDialog2.getColorScheme().
        getCount("CONFIRM_DIALOG_PROMPT_COLOR"),
        2, "");
    private ScrollButton yesButton;
    private ScrollButton noButton;
    private ChoicePanel choicePanel;
    private ConfirmPrompt textPanel;
    private ConfirmDialog progressPanel;
    private CommonStrings confirmPanel;
    private StatusPanel statusPanel;
    /**
     * Stays 0 until setMessageId() is called, and display() formats whatever value it holds at
     * that moment.
     */
    private int messageId;
    private CurrencyInfo stringTable;

    /**
     * Constructs a confirm dialog.
     *
     * @param stringTable The string table.
     *
     */

    public ConfirmDialog2(CurrencyInfo stringTable) {
        super(ConfirmDialog2.getColorScheme().getRect("CONFIRM_DIALOG_RECT"),
              0, true);

        addChild(promptLabel);

        // Create the YES button
        yesButton = ConfirmDialog2.tableFactory().createButton(
            ConfirmDialog2.getColorScheme()
            .getRect("CONFIRM_DIALOG_YES_BUTTON_RECT"), "");
        // Registering this instance routes presses on this button to onAction(), which tells the
        // two buttons apart by their owner reference.
        yesButton.addActionListener(this);
        addChild(yesButton);

        // Create the NO button
        noButton = ConfirmDialog2.tableFactory().createButton(
            ConfirmDialog2.getColorScheme()
            .getRect("CONFIRM_DIALOG_NO_BUTTON_RECT"), "");
        noButton.addActionListener(this);
        addChild(noButton);

        showType = -1;
        this.stringTable = stringTable;

        // Register the click, yes and dismiss listeners
        choicePanel = new ChoicePanel();
        // Only this panel and the two that follow share YesButtonListener and
        // PanelDismissListener, and each panel gets its own click listener, all built around this
        // instance.
        choicePanel.setOnClick(new ChoiceClickListener(this));
        choicePanel.setOnYes(new YesButtonListener(this));
        choicePanel.setOnDismiss(new PanelDismissListener(this));
        addChild(choicePanel);

        // Register the click, yes and dismiss listeners
        textPanel = new ConfirmPrompt();
        textPanel.setOnClick(new ButtonHandler(this));
        textPanel.setOnYes(new YesButtonListener(this));
        textPanel.setOnDismiss(new PanelDismissListener(this));
        addChild(textPanel);

        // Register the click, yes and dismiss listeners
        progressPanel = new ConfirmDialog();
        progressPanel.setOnClick(new ProgressClickListener(this));
        progressPanel.setOnYes(new YesButtonListener(this));
        progressPanel.setOnDismiss(new PanelDismissListener(this));
        addChild(progressPanel);

        // Register the click and dismiss listeners
        confirmPanel = new CommonStrings();
        // This panel gets only click and dismiss hooks and no yes hook.
        confirmPanel.setOnClick(new ConfirmClickListener(this));
        confirmPanel.setOnDismiss(new ConfirmDismissListener(this));
        addChild(confirmPanel);

        // Register the no and yes listeners
        statusPanel = new StatusPanel();
        // The status panel's yes hook is given StatusDismissListener, and its no hook
        // NoButtonListener.
        statusPanel.setOnNo(new NoButtonListener(this));
        statusPanel.setOnYes(new StatusDismissListener(this));
        addChild(statusPanel);
    }

    /**
     * Returns the show type.
     *
     * @return The type
     *
     */
    public final int getShowType() {
        // Returns the last type accepted by display(); hide() does not reset it, so it can name a
        // view that is no longer visible.
        return showType;
    }

    /**
     * Set the message reference identity into the string table.
     *
     * @param messageId The identity.
     *
     */
    public final void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    /**
     * Display the dialog without a custom message.
     *
     * @param showType The type.
     *
     */
    public final void showWithoutText(int showType) {
        // With a null message, types 3 to 6 fall back to the default prompt at index 0 of their
        // label array, and types 8 and 9 pass null to the status panel.
        display(showType, null);
    }

    /**
     * Show the confirm view, with the corresponding message.
     *
     * @param showType The show type.
     * @param message  The message.
     *
     */
    public final void display(int showType, String message) {
        // The text is formatted on every call, even though only types 0, 1 and 2 use it.
        String text = stringTable.formatCompact(
            messageId, false);

        switch (showType) {
        // Types 0, 1, 2 and 7 each show their own panel and hide the other three of those four
        // panels, the caption and both buttons; the status panel is left as it was.
        case 0:
            progressPanel.setVisible(false);
            textPanel.setVisible(false);
            confirmPanel.setVisible(false);
            promptLabel.setVisible(false);
            choicePanel.setVisible(true);
            choicePanel.setText(text);
            yesButton.setVisible(false);
            noButton.setVisible(false);
            break;
        case 1:
            progressPanel.setVisible(false);
            choicePanel.setVisible(false);
            confirmPanel.setVisible(false);
            promptLabel.setVisible(false);
            textPanel.setVisible(true);
            textPanel.setText(text);
            yesButton.setVisible(false);
            noButton.setVisible(false);
            break;
        case 2:
            textPanel.setVisible(false);
            choicePanel.setVisible(false);
            confirmPanel.setVisible(false);
            promptLabel.setVisible(false);
            progressPanel.setVisible(true);
            progressPanel.setText(text);
            yesButton.setVisible(false);
            noButton.setVisible(false);
            break;
        // Types 3 to 6 change only the caption and the two buttons and leave every panel as it
        // was. For example, display(4, null) shows the show-cards prompt, labels the first button
        // with the show label and hides the second button.
        case 3:
            applyLabels(PROMPT_LABELS_4, message);
            break;
        case 4:
            applyLabels(PROMPT_LABELS_5, message);
            break;
        case 5:
            applyLabels(PROMPT_LABELS_6, message);
            break;
        case 6:
            applyLabels(PROMPT_LABELS_7, message);
            break;
        case 7:
            choicePanel.setVisible(false);
            textPanel.setVisible(false);
            progressPanel.setVisible(false);
            promptLabel.setVisible(false);
            confirmPanel.setVisible(true);
            yesButton.setVisible(false);
            noButton.setVisible(false);
            break;
        // Types 8 and 9 behave the same way and hand the caller's message straight to the status
        // panel.
        case 8:
        case 9:
            promptLabel.setVisible(false);
            yesButton.setVisible(false);
            noButton.setVisible(false);
            statusPanel.setText(message);
            statusPanel.setVisible(true);
            break;
        default:
            // An unknown type throws before showType or the screen's visibility change, so the
            // previous state stays in place.
            throw new IllegalArgumentException(
                "unknown show type : " + showType);
        }

        // Stored only after the switch succeeds, so getShowType() reports the view that is
        // actually set up.
        this.showType = showType;
        setVisible(true);
    }

    /**
     * Set a specific child hidden.
     *
     * @param hideType The type
     *
     */
    public final void hide(int hideType) {
        // Types 3 to 6 hide the whole dialog, because they use the dialog's own caption and
        // buttons. The other types hide only their panel and leave the dialog itself visible.
        switch (hideType) {
        case 0:
            choicePanel.setVisible(false);
            break;
        case 1:
            textPanel.setVisible(false);
            break;
        case 2:
            progressPanel.setVisible(false);
            break;
        case 3:
        case 4:
        case 5:
        case 6:
            setVisible(false);
            break;
        case 7:
            confirmPanel.setVisible(false);
            break;
        case 8:
        case 9:
            statusPanel.setVisible(false);
            break;
        default:
            throw new IllegalArgumentException(
                "unknown show type : " + hideType);
        }
    }

    /**
     * Sets a group of confirm buttons, with a message.
     *
     * @param labels The labels for buttons.
     * @param text   The message.
     *
     */
    private void applyLabels(String[] labels, String text) {
        // A caller-supplied text replaces the default prompt at index 0.
        promptLabel.setCaption((text != null) ? text : labels[0]);
        promptLabel.setVisible(true);

        // When a label is null, the button is only hidden and keeps the label it had before.
        if (labels[1] != null) {
            yesButton.setLabel(labels[1]);
            yesButton.setVisible(true);
        }
        else {
            yesButton.setVisible(false);
        }
        if (labels[2] != null) {
            noButton.setLabel(labels[2]);
            noButton.setVisible(true);
        }
        else {
            noButton.setVisible(false);
        }
    }

    /**
     * Handles the action of a button being pressed, using the specified
     * identity.
     *
     * @param event The action.
     *
     */
    public final void onAction(ObjectHolder event) {
        // Stays -1 for events from any other source, and those events are ignored instead of being
        // posted.
        int action = -1;

        // The first button maps to action 0 and the second to action 1, and the number is posted
        // wrapped in an Integer inside a new holder.
        if (event.getOwnerRef() == yesButton) {
            action = 0;
        }
        else if (event.getOwnerRef() == noButton) {
            action = 1;
        }
        if (action > -1)
            postAction(new ObjectHolder(new Integer(action)));
    }

    /**
     * Returns the factory.
     *
     * @return The table factory.
     *
     */
    public static final PokerTableFactory tableFactory() {
        // The factory is looked up through the application context on every call and never cached,
        // so the field initializers and the constructor depend on the context being set up first.
        return AppContext.getInstance().getTableFactory();
    }

    /**
     * Returns the color scheme.
     *
     * @return The color scheme.
     *
     */
    public static final ConfigStore getColorScheme() {
        // The layout rectangles and colour counts are read from the factory's settings store by
        // key.
        return tableFactory().getSettings();
    }

    /**
     * Each routeClick helper posts the given event unchanged on the given instance. Being static
     * and package-private, they let other classes in this package post events on the dialog's
     * behalf.
     */
    static final void routeClick1(ConfirmDialog2 instance, ObjectHolder event) {
        instance.postAction(event);
    }

    static final void routeClick2(ConfirmDialog2 instance, ObjectHolder event) {
        instance.postAction(event);
    }

    static final void routeClick3(ConfirmDialog2 instance, ObjectHolder event) {
        instance.postAction(event);
    }

    static final void routeClick4(ConfirmDialog2 instance, ObjectHolder event) {
        instance.postAction(event);
    }

    static final void routeClick5(ConfirmDialog2 instance, ObjectHolder event) {
        instance.postAction(event);
    }

    static final void routeClick6(ConfirmDialog2 instance, ObjectHolder event) {
        instance.postAction(event);
    }

    static final void routeClick7(ConfirmDialog2 instance, ObjectHolder event) {
        instance.postAction(event);
    }

    static final void routeClick8(ConfirmDialog2 instance, ObjectHolder event) {
        instance.postAction(event);
    }

    /**
     * Works the same as the eight helpers above it: it only forwards the event to postAction().
     */
    static final void routeClick9(ConfirmDialog2 instance, ObjectHolder event) {
        instance.postAction(event);
    }
}
