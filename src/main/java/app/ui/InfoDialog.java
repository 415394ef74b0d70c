/*
 * Builds a modal-style message dialog with a text label, an OK button and, when closable, a Cancel
 * button, all placed by keys in the table factory's settings. Each button reports to onAction,
 * which posts a Boolean payload (YES for OK, NO for Cancel) as an action and hides the dialog. The
 * create methods build each widget once and return the same instance later, which is what lets
 * onAction identify the pressed button by reference.
 */
package app.ui;

import app.core.AbstractScreen;
import app.core.ActionListener;
import app.core.ObjectHolder;
import app.util.ConfigStore;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import client.text.InfoDialogStrings;
import font.BitmapFont;
import font.Canvas2;
import font.Point;
import font.Rect;

/**
 * The client 'Info' dialog.
 */
public class InfoDialog extends AbstractScreen implements ActionListener {
    /**
     * Shared payload objects posted by onAction, so receivers get one of these two instances.
     */
    public static final Boolean YES = new Boolean(true);

    public static final Boolean NO = new Boolean(false);
    private String message;
    private boolean closable;
    private ScrollButton okButton;
    private ScrollButton closeButton;
    private CaptionButton infoLabel;
    private int buttonIndex;
    private int dialogType;

    /**
     * Creates an info dialog.
     * @param dialogType The dialog type
     * @param message Message text to show
     * @param closable If set, the dialog will contain CANCEL and OK buttons,
     * else, only OK button
     */
    public InfoDialog(int dialogType, String message, boolean closable) {
        super(getSettings().getRect("INFO_DIALOG_RECT"), 10, false);
        this.dialogType = dialogType;
        this.message = message;
        this.closable = closable;
        // Both branches use index 0, so the OK button sits at the same position whether or not
        // Cancel is present.
        if( closable ) {
            buttonIndex = 0;
            addChild(createCloseButton());
        } else {
            buttonIndex = 0;
        }
        addChild(createOkButton());
        addChild(createInfoLabel());
    }

    /**
     * Gets the type
     * @return dialog type
     */
    public final int getDialogType() {
        return dialogType;
    }

    private ScrollButton createOkButton() {
        if( okButton == null ) {
            // Later calls skip this block and return the first button, so onAction compares
            // against the button that was actually added.
            Point pos = getSettings().getPoint(ResourceKeys.infoDialogButtonPosKeys[buttonIndex]);
            okButton = getUiFactory().createButton(
                new Rect(pos.x, pos.y, getSettings().getInt("INFO_DIALOG_BUTTON_WIDTH"), getSettings().getInt("INFO_DIALOG_BUTTON_HEIGHT")),
                InfoDialogStrings.INFO_DIALOG_OK_BUTTON_NAME.toString(), false);
            okButton.addActionListener(this); }
        return okButton;
    }

    private ScrollButton createCloseButton() {
        if( closeButton == null ) {
            // The Cancel button always uses the position at index 2 of the button position keys.
            Point pos = getSettings().getPoint(ResourceKeys.infoDialogButtonPosKeys[2]);
            closeButton = getUiFactory().createButton(
                new Rect(pos.x, pos.y, getSettings().getInt("INFO_DIALOG_BUTTON_WIDTH"), getSettings().getInt("INFO_DIALOG_BUTTON_HEIGHT")),
                InfoDialogStrings.INFO_DIALOG_CANCEL_BUTTON_NAME.toString(), false);
            closeButton.addActionListener(this); }
        return closeButton;
    }

    private CaptionButton createInfoLabel() {
        if( infoLabel == null ) {
            infoLabel = new CaptionButton(
                getSettings().getRect("INFO_DIALOG_LABEL_RECT"),
                createBackground(true),
                false,
                getSettings().getCount("INFO_DIALOG_LABEL_TEXT_COLOR"),
                2,
                message); }
        return infoLabel;
    }

    /**
     * Creates the font for components of this dialog.
     */
    public final BitmapFont createBackground(boolean normalOnly) {
        // Despite its name, returns the button font, used for the message label's text.
        return getUiFactory().getButtonFont(false, normalOnly);
    }

    private static PokerTableFactory getUiFactory() {
        return AppContext.getInstance().getTableFactory();
    }

    /**
     * Finds the configuration
     */
    private static ConfigStore getSettings() {
        return getUiFactory().getSettings();
    }

    /**
     * Receives action events from other components in the dialog.
     * Executes a specific client action, from a button press.
     * @param actionEvent The event object
     */
    public final void onAction(ObjectHolder actionEvent) {
        // Identity comparison against the cached buttons; a press of anything else is ignored.
        if( actionEvent.getOwnerRef() == createOkButton() ) {
            postAction(new ObjectHolder(YES));
            setVisible(false);}
        else if( closable ) {
            if( actionEvent.getOwnerRef() == createCloseButton() ) {
                postAction(new ObjectHolder(NO));
                setVisible(false); }
        }
    }

    /**
     * Painting logic
     * @param content
     */
    public final void paint(Canvas2 content) {
        super.paint(content);
        // Read again on each paint from the same key the constructor used, so the fill covers the
        // dialog's full size.
        Rect bounds = getSettings().getRect("INFO_DIALOG_RECT");
        // fill and paint
        content.setColor(getSettings().getCount("INFO_DIALOG_BG_COLOR"));
        content.setAlpha(getSettings().getInt("INFO_DIALOG_BG_ALPHA"));
        content.fillRect(0, 0, bounds.width, bounds.height);
        content.setColor(getSettings().getCount("INFO_DIALOG_FRAME_COLOR"));
        content.setAlpha(getSettings().getInt("INFO_DIALOG_FRAME_ALPHA"));
        // Width and height minus one keep the one-pixel frame inside the filled area.
        content.drawRect(0, 0, bounds.width - 1, bounds.height - 1);
    }
}
