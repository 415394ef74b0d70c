/*
 * Builds and shows one debug window of checkboxes and numeric text fields that switch table
 * display overlays, chat logging, the idle timeout, the slow connection factor and the animation
 * frame skip. Widgets are created by lazy getters that place each one at the running layoutY, so
 * the call order in buildLayout fixes the rows. show must run buildLayout before getDebugScreen
 * adds the finished panel to the window. Clicks arrive in onAction, which matches the source by
 * identity and writes the new value to DebugDisplay, the chat logger, the applet, CommHandler or
 * TableView. Child events show each widget's help text in a shared tooltip, and dispose clears the
 * static state.
 */
package settings;

import font.Point;
import font.Rect;
import font.Size;

import app.ui.AppContext;
import app.ui.ChatLogger;
import app.ui.DebugDisplay;
import app.ui.TableView;

import app.core.ActionListener;
import app.core.ComponentListener;
import app.core.CompositeComponent;
import app.core.EventDispatcher;
import app.core.GameApplet;
import app.core.ObjectHolder;
import app.core.Screen;
import app.core.ScreenAware;
import app.core.ScreenHandler;
import app.core.UIComponent;

import net.melvalix.CommHandler;

import disposal.Disposable;

import balance.Feature;
import balance.FeatureManager;

import app.widgets.CharacterSet;
import app.widgets.TextField;
import app.widgets.ToggleImageButton;
import app.widgets.TooltipPanel;
import app.widgets.CaptionButton;

import factory.WidgetFactory;

import java.util.Hashtable;

/**
 * Display debug options window
 */
public class OptionsMenu implements ComponentListener, ActionListener,  Disposable, ScreenAware {

    /**
     * The one instance handed out by getInstance; dispose resets it so the next call builds a new
     * menu.
     */
    private static OptionsMenu instance;
    /**
     * Set through setFrame; show does nothing while it is null, and the idle timeout getters
     * dereference it, so it must be set before any layout is built.
     */
    private static GameApplet gameApplet;

    /**
     * Window and its view, built once by getDebugScreen and cleared only by dispose.
     */
    private static ScreenHandler debugScreen;
    private static DebugWindowView debugView;
    /**
     * Holds every row; once non-null, buildLayout skips its body, so the layout is built only once
     * per dispose cycle.
     */
    private static CompositeComponent menuPanel;
    /**
     * Tooltip shared by all widgets, created hidden on first use.
     */
    private static TooltipPanel messagePanel;
    /**
     * Maps each checkbox and text field to its help text; label buttons are never entered, so a
     * child event from one shows N/A.
     */
    private Hashtable labels;

    TextField frameSkipField;
    CaptionButton slowAnimationLabel;
    TextField slowConnectionField;
    CaptionButton slowConnectionLabel;
    TextField idleTimeoutField;
    CaptionButton idleTimeoutLabel;
    ToggleImageButton avatarsCheckbox;
    CaptionButton avatarsLabel;
    ToggleImageButton smallCardsCheckbox;
    CaptionButton smallCardsLabel;
    ToggleImageButton bigCardsCheckbox;
    CaptionButton bigCardsLabel;
    ToggleImageButton awaySignCheckbox;
    CaptionButton awaySignLabel;
    ToggleImageButton noLimitCheckbox;
    CaptionButton noLimitLabel;
    ToggleImageButton fixedLimitCheckbox;
    CaptionButton fixedLimitLabel;
    ToggleImageButton bubblesCheckbox;
    CaptionButton bubblesLabel;
    ToggleImageButton vipCheckbox;
    CaptionButton vipLabel;
    ToggleImageButton playerNamesCheckbox;
    CaptionButton playerNamesLabel;
    ToggleImageButton dealerCheckbox;
    CaptionButton dealerLabel;
    ToggleImageButton stackCheckbox;
    CaptionButton stackLabel;
    ToggleImageButton communityCheckbox;
    CaptionButton communityLabel;
    ToggleImageButton halosCheckbox;
    CaptionButton halosLabel;
    ToggleImageButton allInFramesCheckbox;
    CaptionButton allInFramesLabel;
    private CaptionButton logChatLabel;
    private ToggleImageButton logChatCheckbox;
    /**
     * Chat and server message logger, switched on and off by the Log Chat checkbox.
     */
    private ChatLogger messageLog;
    /**
     * Y coordinate given to the next widget created; every lazy getter reads it at creation time,
     * and advanceRow and skipRows move it.
     */
    private int layoutY;


    /**
     * Class constructor ( singleton )
     */
    private OptionsMenu() {
        labels = new Hashtable();
        
        // Setup the message logging stream
        messageLog = new ChatLogger( EventDispatcher.getInstance() );
    }

    /**
     * Adds every row to a new panel from top to bottom, each pair created at the current layoutY
     * before advanceRow moves 20 pixels down. Traced from 20, the sixteen display rows land at 20
     * through 320, and the double advance after them puts Log Chat at 360 and the slow connection
     * field at 380.
     */
    private void buildLayout() {
        if( menuPanel == null ) {
            layoutY = 20;
            menuPanel = new CompositeComponent( 0, 0, 1 );

            // Checkboxes for the display options
            menuPanel.addChild( (UIComponent) getAvatarsCheckbox() );
            menuPanel.addChild( getAvatarsLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getSmallCardsCheckbox() );
            menuPanel.addChild( getSmallCardsLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getBigCardsCheckbox() );
            menuPanel.addChild( getBigCardsLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getAwaySignCheckbox() );
            menuPanel.addChild( getAwaySignLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getNoLimitCheckbox() );
            menuPanel.addChild( getNoLimitLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getFixedLimitCheckbox() );
            menuPanel.addChild( getFixedLimitLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getBubblesCheckbox() );
            menuPanel.addChild( getBubblesLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getVipCheckbox() );
            menuPanel.addChild( getVipLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getPlayerNamesCheckbox() );
            menuPanel.addChild( getPlayerNamesLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getDealerCheckbox() );
            menuPanel.addChild( getDealerLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getStackCheckbox() );
            menuPanel.addChild( getStackLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getCommunityCheckbox() );
            menuPanel.addChild( getCommunityLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getAllInFramesCheckbox() );
            menuPanel.addChild( getAllInFramesLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getHalosCheckbox() );
            menuPanel.addChild( getHalosLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getSitDownCheckbox() );
            menuPanel.addChild( getSitDownLabel() );
            advanceRow();

            menuPanel.addChild( (UIComponent) getPlayerPopupCheckbox() );
            menuPanel.addChild( getPlayerPopupLabel() );
            advanceRow();
            // The second advance leaves one empty row before Log Chat.
            advanceRow();

            
            menuPanel.addChild( (UIComponent) getLogChatCheckbox() );
            menuPanel.addChild( getLogChatLabel() );
            advanceRow();

            
            // Add the Text field for setting connection factor.
            menuPanel.addChild( (UIComponent) getSlowConnectionField() );
            menuPanel.addChild( getSlowConnectionLabel() );
            advanceRow();
            // skipRows adds 3 pixels, not 3 rows: the slow connection row leaves layoutY at 400,
            // so the idle field starts at 403 with its label at 406, and the frame skip field
            // later starts at 426.
            skipRows(3);

            // Add the Text field for setting idle timout.
            menuPanel.addChild( (UIComponent) getIdleTimeoutField() );
            menuPanel.addChild( getIdleTimeoutLabel() );
            advanceRow();
            skipRows(3);

 
            // add the frame skipping control
            menuPanel.addChild( (UIComponent) getFrameSkipField() );
            menuPanel.addChild( getSlowAnimationLabel() );
            advanceRow();
            skipRows(3);
            
            }
        }

    /**
     * Created directly at x 20, without the padding createLabelAt adds and with only the action
     * listener, as the avatars label is.
     */
    private CaptionButton getLogChatLabel() {
        if( logChatLabel == null ) {
            logChatLabel = getWidgetFactory().createLabel( 20, layoutY, "Log Chat", false, false );
            logChatLabel.addActionListener( this );
            }
        return logChatLabel;
        }

    private ToggleImageButton getLogChatCheckbox() {
        if( logChatCheckbox == null ) {
            logChatCheckbox = createCheckbox( "Log chat messages & server messages in the Java Console", getLogChatLabel() );
            }
        return logChatCheckbox;
    }

    /**
     * Creates the singleton on first call; after dispose, the next call builds a fresh one with
     * closed false and every widget field empty.
     */
    public static final OptionsMenu getInstance() {
        if (instance == null) {
            instance = new OptionsMenu();
            }
        return instance;
        }

    /**
     * Clears every static reference, the applet included, so setFrame must be called again before
     * show can open a window; only the references are dropped here.
     */
    public final void dispose() {
        instance = null;
        gameApplet = null;
        debugScreen = null;
        debugView = null;
        menuPanel = null;
        messagePanel = null;
        }

    /**
     * The first non-null applet is kept, and later calls are ignored until dispose clears it.
     */
    public static final void setFrame(GameApplet applet_) {
        if (gameApplet == null) {
            gameApplet = applet_;
            }
        }

    /**
     * Creates the debug window screen on first use.
     */
    private ScreenHandler getDebugScreen() {
        // Built once: a 270 by 500 window whose view gets the menu panel and the tooltip.
        // menuPanel must already exist at this point, which show guarantees by calling buildLayout
        // first.
        if (debugScreen == null) {
            int dWidth = 270;
            int dHeight = 500;
            
            String title = "Debug Window";
            debugScreen = new ScreenHandler(dWidth, dHeight, null, gameApplet, title );
             
            // The view draws rules above this menu's text fields, so it keeps the owner reference.
            debugView = new DebugWindowView(this, debugScreen);
            debugView.addComponent(menuPanel);
            debugView.addComponent(getMessagePanel());
            debugScreen.addPendingScreen(debugView);
            debugScreen.setScreen(debugView);
            debugScreen.setVisible(true);
            // Registers this menu as the handler's listener; any call to this menu's setScreen
            // then marks it closed.
            debugScreen.setListener(this);
            }
        return debugScreen;
        }

    /**
     * Returns the current row position and moves down by one row.
     */
    private int advanceRow() {
        // For example, at 20 it returns 20 and leaves 40.
        int y = layoutY;
        layoutY += 20;
        return y;
        }

    /**
     * Returns the current row position and moves down by the given amount.
     */
    private int skipRows(int count_) {
        // Moves by count_ pixels: skipRows(3) at 400 returns 400 and leaves 403.
        int y = layoutY;
        layoutY += count_;
        return y;
        }

    /**
     * Creates the toggle at x 20 on the current row with its label passed in, registers this menu
     * for actions and child events, and records the help text for the tooltip.
     */
    private ToggleImageButton createCheckbox(String text_, CaptionButton label_) {
        ToggleImageButton checkbox = getWidgetFactory().createToggle(20, layoutY,
            label_);
        checkbox.addActionListener(this);
        checkbox.setListener(this);
        labels.put(checkbox, text_);
        return checkbox;
        }

    /**
     * Creates a text field at x 15 on the current row with arguments 45 and 1, the same values
     * DebugWindowView passes to drawRule; the length limit of 3 is overridden by the slow
     * connection and frame skip getters.
     */
    private TextField createSlider(String text_) {
        TextField slider;
        slider = getWidgetFactory().createTextField(15, layoutY,
            45, 1);
        slider.setMaxLength(3);
        slider.addActionListener(this);
        slider.setListener(this);
        labels.put(slider, text_);
        return slider;
        }

    private CaptionButton createLabel(String text_) {
        return createLabelAt(text_, 0, 0);
        }

    /**
     * Pads the text with five trailing spaces and places it at x 20 + x_, y layoutY + y_; for
     * example, offsets 30 and 3 at layoutY 380 give (50, 383).
     */
    private CaptionButton createLabelAt(String text_, int x_, int y_) {
        StringBuffer buff = new StringBuffer(text_).append("     "
            );
        CaptionButton label = getWidgetFactory().createLabel(20
            + x_, layoutY + y_, buff.toString(), false, false);
        label.addActionListener(this);
        label.setListener(this);
        return label;
        }

    private CaptionButton getSlowConnectionLabel() {
        if (slowConnectionLabel == null) {
            slowConnectionLabel = createLabelAt(slowConnectionText(),
                30, 3);
            }
        return slowConnectionLabel;
        }

    private TextField getSlowConnectionField() {
        // Accepts up to 5 decimal characters and starts with CommHandler's current factor; a
        // factor of 1.0 shows "1.0".
        if (slowConnectionField == null) {
            slowConnectionField = createSlider("Sets the slow connection factor.");
            slowConnectionField.setMaxLength(5);
            slowConnectionField.setInputMode(CharacterSet.DECIMAL);
            slowConnectionField.setText(Double.toString(CommHandler.getSlowConnectionFactor()));
            }
        return slowConnectionField;
        }

    /**
     * Reads the factor back from CommHandler, so after onAction the caption shows the stored value
     * rather than the typed text.
     */
    private String slowConnectionText() {
        double value = CommHandler.getSlowConnectionFactor();
        StringBuffer buff = new StringBuffer("Slow connection factor (").append(value)
            .append(")");
        return buff.toString();
        }

    private CaptionButton getSlowAnimationLabel() {
        if (slowAnimationLabel == null) {
            slowAnimationLabel = createLabelAt(slowAnimationText(),
                30, 3);
            }
        return slowAnimationLabel;
        }

    private TextField getFrameSkipField() {
        // Accepts up to 5 digits and starts from TableView's current debug frame value.
        if (frameSkipField == null) {
            frameSkipField = createSlider("A value greater than 1 will skip frames.");
            frameSkipField.setMaxLength(5);
            frameSkipField.setInputMode( CharacterSet.DIGITS );
            frameSkipField.setText(Integer.toString(TableView.getDebugFrame()));
            }
        return frameSkipField;
        }

    /**
     * Built from the current TableView value; a value of 2 gives "Slow animation factor (2)".
     */
    private String slowAnimationText() {
        int value = TableView.getDebugFrame();
        StringBuffer buff = new StringBuffer("Slow animation factor (").append(value)
            .append(")");
        return buff.toString();
        }

    /**
     * Every checkbox getter follows this pattern: the first call builds the label, then the
     * checkbox, both at the current layoutY. Later calls return the same object, which onAction
     * relies on for its identity checks.
     */
    private ToggleImageButton getAvatarsCheckbox() {
        if (avatarsCheckbox == null) {
            avatarsCheckbox = createCheckbox("Shows all avatars at the tables.",
                getAvatarsLabel());
            }
        return avatarsCheckbox;
        }

    private CaptionButton getAvatarsLabel() {
        if( avatarsLabel == null ) {
            avatarsLabel = getWidgetFactory().createLabel( 20, layoutY, "Show avatars", false, false );
            avatarsLabel.addActionListener( this );
            }
        return avatarsLabel;
        }

    private ToggleImageButton getSmallCardsCheckbox() {
        if( smallCardsCheckbox == null ) {
            smallCardsCheckbox = createCheckbox( "Shows all small cards at the tables.",
                getSmallCardsLabel() );
            }
        return smallCardsCheckbox;
        }

    private CaptionButton getSmallCardsLabel() {
        if( smallCardsLabel == null ) {
            smallCardsLabel = createLabel( "Show small cards" );
            }
        return smallCardsLabel;
        }

    private ToggleImageButton getBigCardsCheckbox() {
        if (bigCardsCheckbox == null) {
            bigCardsCheckbox = createCheckbox("Shows all big cards at the tables.",
                getBigCardsLabel());
            }
        return bigCardsCheckbox;
        }

    private CaptionButton getBigCardsLabel() {
        if( bigCardsLabel == null ) {
            bigCardsLabel = createLabel( "Show big cards" );
            }
        return bigCardsLabel;
        }

    private ToggleImageButton getAwaySignCheckbox() {
        if( awaySignCheckbox == null ) {
            awaySignCheckbox = createCheckbox( "Shows all away signs at the tables.",
                getAwaySignLabel() );
            }
        return awaySignCheckbox;
        }

    private CaptionButton getAwaySignLabel() {
        if( awaySignLabel == null ) {
            awaySignLabel = createLabel( "Show away signs" );
            }
        return awaySignLabel;
        }

    private ToggleImageButton getNoLimitCheckbox() {
        if (noLimitCheckbox == null) {
            noLimitCheckbox = createCheckbox("Shows no limit chip piles.",
                getNoLimitLabel());
            }
        return noLimitCheckbox;
        }

    private CaptionButton getNoLimitLabel() {
        if (noLimitLabel == null) {
            noLimitLabel = createLabel("Show no limit chip piles");
            }
        return noLimitLabel;
        }

    private ToggleImageButton getFixedLimitCheckbox() {
        if (fixedLimitCheckbox == null) {
            fixedLimitCheckbox = createCheckbox("Shows fixed limit chip piles.",
                getFixedLimitLabel());
            }
        return fixedLimitCheckbox;
        }

    private CaptionButton getFixedLimitLabel() {
        if( fixedLimitLabel == null ) {
            fixedLimitLabel = createLabel( "Show fixed limit chip piles" );
            }
        return fixedLimitLabel;
        }

    private ToggleImageButton getBubblesCheckbox() {
        if (bubblesCheckbox == null) {
            bubblesCheckbox = createCheckbox("Shows bubbles.", getBubblesLabel());
            }
        return bubblesCheckbox;
        }

    private CaptionButton getBubblesLabel() {
        if (bubblesLabel == null) {
            bubblesLabel = createLabel("Show bubbles");
            }
        return bubblesLabel;
        }

    private ToggleImageButton getVipCheckbox() {
        if (vipCheckbox == null) {
            vipCheckbox = createCheckbox("Shows all VIP symbols at the tables.",
                getVipLabel());
            }
        return vipCheckbox;
        }

    private CaptionButton getVipLabel() {
        if (vipLabel == null) {
            vipLabel = createLabel("Show VIP symbols");
            }
        return vipLabel;
        }

    private ToggleImageButton getPlayerNamesCheckbox() {
        if (playerNamesCheckbox == null) {
            playerNamesCheckbox = createCheckbox(
                "Shows all player names at the tables.", getPlayerNamesLabel());
            }
        return playerNamesCheckbox;
        }

    private CaptionButton getPlayerNamesLabel() {
        if( playerNamesLabel == null ) {
            playerNamesLabel = createLabel( "Show player names" );
            }
        return playerNamesLabel;
        }

    private ToggleImageButton getDealerCheckbox() {
        if( dealerCheckbox == null ) {
            dealerCheckbox = createCheckbox( "Shows the dealer button at the tables.",
                getDealerLabel() );
            }
        return dealerCheckbox;
        }

    private CaptionButton getDealerLabel() {
        if( dealerLabel == null ) {
            dealerLabel = createLabel( "Show dealer buttons" );
            }
        return dealerLabel;
        }

    private ToggleImageButton getStackCheckbox() {
        if( stackCheckbox == null ) {
            stackCheckbox = createCheckbox( "Shows player stack amounts at the tables.",
                getStackLabel() );
            }
        return stackCheckbox;
        }

    private CaptionButton getStackLabel() {
        if( stackLabel == null ) {
            stackLabel = createLabel( "Show player stack amounts" );
            }
        return stackLabel;
        }

    private ToggleImageButton getCommunityCheckbox() {
        if( communityCheckbox == null ) {
            communityCheckbox = createCheckbox( "Shows community cards at the tables.",
                getCommunityLabel() );
            }
        return communityCheckbox;
        }

    private CaptionButton getCommunityLabel() {
        if( communityLabel == null ) {
            communityLabel = createLabel( "Show community cards" );
            }
        return communityLabel;
        }

    private CaptionButton getAllInFramesLabel() {
        if( allInFramesLabel == null ) {
            allInFramesLabel = createLabel( "Show Allin Frames" );
            }
        return allInFramesLabel;
        }

    private ToggleImageButton getAllInFramesCheckbox() {
        if( allInFramesCheckbox == null ) {
            allInFramesCheckbox = createCheckbox( "Shows all-in frames.",
                getAllInFramesLabel() );
            }
        return allInFramesCheckbox;
        }

    private ToggleImageButton getHalosCheckbox() {
        if (halosCheckbox == null) {
            halosCheckbox = createCheckbox("Shows all halos at the tables.",
                getHalosLabel());
            }
        return halosCheckbox;
        }

    private CaptionButton getHalosLabel() {
        if( halosLabel == null ) {
            halosLabel = createLabel( "Show halos" );
            }
        return halosLabel;
        }

    private ToggleImageButton playerPopupCheckbox;
    private CaptionButton playerPopupLabel;
    private ToggleImageButton sitDownCheckbox;
    private CaptionButton sitDownLabel;

    /**
     * Like the other checkboxes, this one only has a position if it is first created by
     * buildLayout; an earlier call would place it at whatever layoutY held then.
     */
    private ToggleImageButton getPlayerPopupCheckbox() {
        if( playerPopupCheckbox == null ) {
            playerPopupCheckbox = createCheckbox( "Shows the mouse click areas for the player popups.",
                getPlayerPopupLabel() );
            }
        return playerPopupCheckbox;
        }

    private CaptionButton getPlayerPopupLabel() {
        if( playerPopupLabel == null ) {
            playerPopupLabel = createLabel( "Show player popup areas" );
            }
        return playerPopupLabel;
        }

    private ToggleImageButton getSitDownCheckbox() {
        if( sitDownCheckbox == null ) {
            sitDownCheckbox = createCheckbox( "Shows the mouse click areas for sitting down.",
                getSitDownLabel() );
            }
        return sitDownCheckbox;
        }

    private CaptionButton getSitDownLabel() {
        if( sitDownLabel == null ) {
            sitDownLabel = createLabel( "Show sit down areas" );
            }
        return sitDownLabel;
        }

    private TextField getIdleTimeoutField() {
        // Limited to 3 digits, so at most 999 minutes can be entered; the initial text comes from
        // the applet, so gameApplet must already be set.
        if( idleTimeoutField == null ) {
            idleTimeoutField = createSlider( "Sets the idle timout in minutes." );
            idleTimeoutField.setMaxLength( 3 );
            idleTimeoutField.setInputMode( CharacterSet.DIGITS );
            idleTimeoutField.setText( Integer.toString( gameApplet.getTimeoutMinutes
                () ) );
            }
        return idleTimeoutField;
        }

    private CaptionButton getIdleTimeoutLabel() {
        if( idleTimeoutLabel == null ) {
            // Uses the same offsets as the other field captions: 30 right and 3 down from the
            // field's row.
            idleTimeoutLabel = createLabelAt( idleTimeoutText(), 30, 3 );
            }
        return idleTimeoutLabel;
        }

    /**
     * A stored timeout of 15 gives "Idle timeout (15 minutes)".
     */
    private String idleTimeoutText() {
        int value = gameApplet.getTimeoutMinutes();
        StringBuffer buff = new StringBuffer( "Idle timeout (" ).append( value ).append(
            " minutes)" );
        return buff.toString();
        }

    /**
     * Both this menu and DebugWindowView read the factory from AppContext on each call rather than
     * keeping it.
     */
    public final WidgetFactory getWidgetFactory() {
        return AppContext.getInstance().getWidgetFactory();
        }

    /**
     * Opens the window only when the debug feature is on, an applet is set and this instance has
     * not been marked closed. The layout is built before the screen because getDebugScreen adds
     * menuPanel to the view.
     */
    public final void show() {
        if( isDebugMode() && canShow() && !isClosed() ) {
            buildLayout();
            getDebugScreen().showWindow();
            }
        }

    private boolean canShow() {
        return hasFrame();
        }

    private boolean hasFrame() {
        return gameApplet != null;
        }

    /**
     * Checked on each show call, so the feature flag can change between calls.
     */
    public final boolean isDebugMode() {
        return FeatureManager.getInstance().isEnabled(Feature.DEBUG_WINDOW_ENABLED);
        }

    /**
     * Looks up help text by component object; anything not registered through createCheckbox or
     * createSlider gives "N/A".
     */
    private String labelFor(UIComponent source) {
        String text = (String) labels.get(source);
        if (text == null) {
            text = "N/A";
            }
        return text;
        }

    /**
     * Shows the source's help text in the tooltip at the point the child reported.
     */
    public final void childEvent(UIComponent source_, Point location_) {
        String text = labelFor(source_);
        getMessagePanel().show(text, location_);
        }

    /**
     * Any change reported by a child hides the tooltip.
     */
    public final void childChanged(UIComponent source_) {
        getMessagePanel().setVisible(false);
        }



    /**
     * The constants are rebuilt on each call but used only the first time. The tooltip is bounded
     * by the rectangle 0, 0, 270, 500, the same size as the debug window, and starts hidden.
     */
    private TooltipPanel getMessagePanel() {
        
        final int bg = 0x00FFFFFF; // White
        final int text = 0; // Black
        final int baseHeight = 10;
        final int lineSpacing = 1;
        final int yOffset = 0;
        final int inset = 1;
        final int width = 150;
        final int markSize = 10;
        final int markHeight = 10;
        if( messagePanel == null ) {
            messagePanel = new TooltipPanel( bg, text, getWidgetFactory().getFont(
                false, false ), baseHeight, lineSpacing, yOffset, inset, width, new Rect(
                0, 0, 270, 500 ), new Size( markSize,
                markHeight ) );
            messagePanel.setVisible( false );
            }
        return messagePanel;
        }

    /**
     * Compares the event owner by identity against each getter in turn; once buildLayout has run,
     * each getter only returns its existing widget. Checkboxes push isSelected() to DebugDisplay
     * or the chat logger. Text fields read their value, store it in the applet, CommHandler or
     * TableView, then rebuild their caption from the stored value.
     */
    public final void onAction( ObjectHolder event ) {
        
        // A source matching none of the branches is ignored.
        UIComponent source = event.getOwnerRef();
        
        if( source == getAvatarsCheckbox() ) {
            ToggleImageButton checkbox = getAvatarsCheckbox();
            DebugDisplay.getInstance().setShowAvatars( checkbox.isSelected() );
        }
        else if( source == getSmallCardsCheckbox() ) {
            ToggleImageButton checkbox = getSmallCardsCheckbox();
            DebugDisplay.getInstance().setShowSmallCards( checkbox.isSelected() );
            }
        else if( source == getAllInFramesCheckbox() ) {
            ToggleImageButton checkbox = getAllInFramesCheckbox();
            DebugDisplay.getInstance().setShowAllInFrames( checkbox.isSelected() );
            }
        else if (source == getBigCardsCheckbox()) {
            ToggleImageButton checkbox = getBigCardsCheckbox();
            DebugDisplay.getInstance().setShowBigCards( checkbox.isSelected() );
            }
        else if (source == getAwaySignCheckbox()) {
            ToggleImageButton checkbox = getAwaySignCheckbox();
            DebugDisplay.getInstance().setShowAwaySigns( checkbox.isSelected() );
            }
        else if (source == getNoLimitCheckbox()) {
            ToggleImageButton checkbox = getNoLimitCheckbox();
            DebugDisplay.getInstance().setShowNoLimitChipPiles( checkbox.isSelected() );
            }
        else if (source == getFixedLimitCheckbox()) {
            ToggleImageButton checkbox = getFixedLimitCheckbox();
            DebugDisplay.getInstance().setShowFixedLimitChipPiles( checkbox.isSelected() );
            }
        else if (source == getBubblesCheckbox()) {
            ToggleImageButton checkbox = getBubblesCheckbox();
            DebugDisplay.getInstance().setShowBubbles( checkbox.isSelected() );
            }
        else if (source == getVipCheckbox()) {
            ToggleImageButton checkbox = getVipCheckbox();
            DebugDisplay.getInstance().setShowVipSymbols( checkbox.isSelected() );
            }
        else if (source == getPlayerNamesCheckbox()) {
            ToggleImageButton checkbox = getPlayerNamesCheckbox();
            DebugDisplay.getInstance().setShowPlayerNames( checkbox.isSelected() );
            }
        else if (source == getDealerCheckbox()) {
            ToggleImageButton checkbox = getDealerCheckbox();
            DebugDisplay.getInstance().setShowDealerButtons( checkbox.isSelected() );
            }
        else if (source == getStackCheckbox()) {
            ToggleImageButton checkbox = getStackCheckbox();
            DebugDisplay.getInstance().setShowStackAmounts( checkbox.isSelected() );
            }
        else if (source == getCommunityCheckbox()) {
            ToggleImageButton checkbox = getCommunityCheckbox();
            DebugDisplay.getInstance().setShowCommunityCards( checkbox.isSelected() );
            }
        else if (source == getHalosCheckbox()) {
            ToggleImageButton checkbox = getHalosCheckbox();
            DebugDisplay.getInstance().setShowHalos( checkbox.isSelected() );
            }
        else if( source == getLogChatCheckbox() ) {
            ToggleImageButton checkbox = getLogChatCheckbox();
            messageLog.setEnabled( checkbox.isSelected() );
            }
        else if( source == getSitDownCheckbox() ) {
            ToggleImageButton checkbox = getSitDownCheckbox();
            DebugDisplay.getInstance().setShowSitDownAreas( checkbox.isSelected() );
            }
        else if( source == getPlayerPopupCheckbox() ) {
            ToggleImageButton checkbox = getPlayerPopupCheckbox();
            DebugDisplay.getInstance().setShowPlayerPopupAreas( checkbox.isSelected() );
            }
        else if( source == getIdleTimeoutField() ) {
            // Entering 15 stores 15 minutes in the applet, and the label becomes "Idle timeout (15
            // minutes)".
            int timeout = getIdleTimeoutField().getIntValue();
            gameApplet.setTimeoutMinutes( timeout );
            
            getIdleTimeoutLabel().setCaption( idleTimeoutText() );
            }
        else if( source == getSlowConnectionField() ) {
            // The field accepts decimal input, so the value is read as a double, and the caption
            // then shows the factor CommHandler holds.
            CommHandler.setSlowConnectionFactor( getSlowConnectionField().getDoubleValue() );
            getSlowConnectionLabel().setCaption( slowConnectionText() );
            }
        else if( source == getFrameSkipField() ) {
            // The new frame value goes to TableView, and the caption is rebuilt from TableView's
            // value.
            TableView.setDebugFrame( getFrameSkipField().getIntValue() );
            getSlowAnimationLabel().setCaption( slowAnimationText() );
            }
        }

    /**
     * Set by setScreen and never cleared on this instance; once true, show does nothing until
     * dispose and a new instance.
     */
    private boolean closed = false;

    /**
     * Marks the menu closed whatever screen is passed, including null.
     */
    public final void setScreen(Screen nextScreen) {
        closed = true;
        }

    private boolean isClosed() {
        return closed;
        }

    /**
     * Accessors DebugWindowView uses to find each field's bounds; a field that does not exist yet
     * is created at the current layoutY.
     */
    static final TextField idleFieldOf( OptionsMenu m ) {
        return m.getIdleTimeoutField();
        }

    static final TextField slowConnectionFieldOf( OptionsMenu m ) {
        return m.getSlowConnectionField();
        }

    static final TextField frameSkipFieldOf( OptionsMenu m ) {
        return m.getFrameSkipField();
        }
    }
