package app.ui;

import app.core.CompositeComponent;
import app.core.UIComponent;
import app.util.ConfigStore;
import app.widgets.IconLabel;
import app.widgets.RadioGroup;
import app.widgets.ScrollBar;
import app.widgets.TextField;
import app.widgets.AutoCompleteListBox;
import app.widgets.ToggleImageButton;
import app.widgets.TooltipPanel;
import balance.TableState;
import client.text.ButtonStrings;
import font.Rect;
import font.Size;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Panel containing the graphical areas of the chat window.
 */
public class ChatPanel extends CompositeComponent implements ChatMessageListener {
    PokerTableFactory factory;
    Rect bounds;
    int vipChatColor;
    TableState tableState;
    ChatPanel2 chatHandler;

    private Hashtable tabNames;
    private TooltipPanel filterTooltip;

    /**
     * Creates the panel, including the chat list, input and filter tabs.
     * @param factory the UI factory
     * @param bounds position and size
     */
    public ChatPanel(PokerTableFactory factory, Rect bounds) {
        super(factory.getSettings().getPoint("CHAT_PANEL_POS").x, factory.getSettings().getPoint("CHAT_PANEL_POS").y, 1);
        this.vipChatColor = factory.getSettings().getCount("VIP_CHAT_COLOR");
        this.factory = factory;
        this.bounds = bounds;
        this.chatHandler = new ChatPanel2(this);
        createChatList(this.factory, chatHandler);
        createChatInput(this.factory, chatHandler);
        createTabs(this.factory, chatHandler);
    }

    /**
     * clear internal model and view references
     */
    final void clearReferences() {
        // clear model to be released
        tableState = null;
        chatHandler.detachModel();
        chatHandler = null;
    }

    private void createChatInput(PokerTableFactory factory, ChatPanel2 chat) {
        int borderOffset = 3;
        TextField txt_chat = new TextField(
            factory.getSettings().getPoint("TXT_CHAT_POS").x + borderOffset,
            factory.getSettings().getPoint("TXT_CHAT_POS").y + 2,
            factory.getSettings().getInt("TXT_CHAT_WIDTH") - borderOffset,
            factory.getButtonFont(false, false),
            factory.getSettings().getCount("TXT_CHAT_TEXT_COLOR"),
            factory.getSettings().getCount("TXT_CHAT_TEXT_SELECT_COLOR"),
            factory.getSettings().getCount("TXT_CHAT_SELECT_COLOR"),
            factory.getSettings().getCount("TXT_CHAT_TEXT_SELECT_COLOR_DIMMED"),
            factory.getSettings().getCount("TXT_CHAT_SELECT_COLOR_DIMMED"),
            1);
        chat.getInputField(txt_chat);
        txt_chat.addActionListener(chat);
        addChild(txt_chat);
        addChild(new IconLabel(factory.getSettings().getPoint("TXT_CHAT_POS").x,
            factory.getSettings().getPoint("TXT_CHAT_POS").y,
            49,
            factory.getTableCorner()));
    }

    private void createChatList(PokerTableFactory factory, ChatPanel2 chat) {
        ScrollBar scr_chat = createScrollBar(factory);
        Rect bounds = factory.getSettings().getRect("LST_CHAT_RECT");
        AutoCompleteListBox lst_chat = new AutoCompleteListBox(bounds,
            factory.getSettings().getInt("LST_CHAT_ROW_HEIGHT"),
            factory.getButtonFont(false, false),
            factory.getSettings().getCount("LST_CHAT_FG_COLOR"),
            scr_chat);
        chat.setTranscript(lst_chat);
        chat.setScrollBar(scr_chat);
        addChild(lst_chat);
        addChild(scr_chat);
        addChild(new IconLabel(bounds.x, bounds.y - 2, 49, factory.getTableBack()));
        addChild(createFilterTooltip());
    }

    private ScrollBar createScrollBar(PokerTableFactory factory) {
        // add the scroller
        return new ScrollBar(factory.getScrollUpImage(),
            factory.getScrollDownImage(),
            factory.getScrollTrackImage(),
            factory.getScrollThumbImage(),
            factory.getSettings().getPoint("SCR_CHAT_POS").x,
            factory.getSettings().getPoint("SCR_CHAT_POS").y,
            factory.getSettings().getInt("SCR_CHAT_LENGTH"),
            false);
    }

    /**
     *  Creates the three buttons and connects them to the right filter type.
     */
    private void createTabs(PokerTableFactory factory, ChatPanel2 chat) {
        // add the three filter tabs (toggle buttons)
        ToggleImageButton btn_chatOnly = new ToggleImageButton(
            factory.getSettings().getPoint("TAB_CHAT_POS").x,
            factory.getSettings().getPoint("TAB_CHAT_POS").y,
            factory.getChatTabImage(),
            null);
        ToggleImageButton btn_textOnly = new ToggleImageButton(
            factory.getSettings().getPoint("TAB_TEXT_POS").x,
            factory.getSettings().getPoint("TAB_TEXT_POS").y,
            factory.getTextTabImage(),
            null);
        ToggleImageButton btn_all = new ToggleImageButton(
            factory.getSettings().getPoint("TAB_BOTH_POS").x,
            factory.getSettings().getPoint("TAB_BOTH_POS").y,
            factory.getBothTabImage(),
            null);

        // group the buttons so only one can be selected at once
        RadioGroup tabGroup = new RadioGroup();
        tabGroup.addButton(btn_chatOnly);
        tabGroup.addButton(btn_textOnly);
        tabGroup.addButton(btn_all);

        // listen to the buttons
        btn_chatOnly.addActionListener(chat);
        btn_textOnly.addActionListener(chat);
        btn_all.addActionListener(chat);

        // connect the model to the buttons
        chat.setFilterButton0(btn_chatOnly);
        chat.setFilterButton1(btn_textOnly);
        chat.setFilterButton2(btn_all);

        // add it to the component hierarchy
        addChild(btn_chatOnly);
        addChild(btn_textOnly);
        addChild(btn_all);

        // add tooltip the buttons
        tabNames = new Hashtable();
        tabNames.put(btn_chatOnly, ButtonStrings.onlyChatFilterTooltip.toString());
        tabNames.put(btn_textOnly, ButtonStrings.onlyServerFilterTooltip.toString());
        tabNames.put(btn_all, ButtonStrings.allMessagesFilterTooltip.toString());

        btn_all.setSelected(true);
        // the background bar for the buttons
        IconLabel tabs = new IconLabel(
            factory.getSettings().getPoint("TAB_CHAT_POS").x,
            factory.getSettings().getPoint("TAB_CHAT_POS").y,
            9,
            factory.getTabBarImage());
        tabs.setVisible(false);
        addChild(tabs);
        chat.setUnreadIndicator(tabs);
    }

    /**
     * Connects the panel to a table model
     * @param model the table state
     */
    public final void setModel(TableState model) {
        this.tableState = model;
        chatHandler.setModel(model);
    }

    /**
     * Adds a chat message to input queue.
     * @param chatMessage the message
     * @param secs the expiration time
     */
    public final void addChatMessage(String chatMessage, int secs, int chatPlayerId, boolean isSystem) {
        chatHandler.addMessage(chatMessage, secs, chatPlayerId, isSystem);
    }

    public final void clearChat() {
        chatHandler.focusInput();
    }

    /**
     * Dimm or enable the chat controls.
     * @param enabled true if controls should be enabled, false if not
     */
    public final void setChatEnabled(boolean enabled) {
        ChatPanel2.inputFieldOf(chatHandler).setFocused(enabled);
    }

    /**
     * @return true while the chat's input has the keyboard
     */
    final boolean isTyping() {
        return isTyping(ChatPanel2.inputFieldOf(chatHandler));
    }

    /**
     * @return true while the text field's input has the keyboard (the chat's, a join request's)
     */
    static final boolean isTyping(TextField field) {
        Vector parts = field.getChildren();
        for (int i = 0; i < parts.size(); i++) {
            if (((UIComponent) parts.elementAt(i)).hasFocus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a tooltip for the filter buttons.
     */
    private TooltipPanel createFilterTooltip() {
        if (filterTooltip == null) {
            ConfigStore settings = AppContext.getInstance().getTableFactory().getSettings();
            int itemWidth = bounds.width - settings.getPoint("CHAT_PANEL_POS").x;
            int itemHeight = bounds.height;
            filterTooltip = new TooltipPanel(
                settings.getCount("CHAT_FILTER_TOOLTIP_BG_COLOR"), // background color
                settings.getCount("CHAT_FILTER_TOOLTIP_TEXT_COLOR"), // text color
                factory.getButtonFont(false, true),
                settings.getInt("CHAT_FILTER_TOOLTIP_PADDING_WIDTH"), // text padding width
                settings.getInt("CHAT_FILTER_TOOLTIP_PADDING_HEIGHT"), // text padding height
                settings.getCount("CHAT_FILTER_TOOLTIP_FRAME_COLOR"), // frame color
                settings.getInt("CHAT_FILTER_TOOLTIP_FRAME_SIZE"), // frame size
                settings.getInt("CHAT_FILTER_TOOLTIP_WIDTH"), // width
                new Rect(0, 0, itemWidth, itemHeight), // bounds
                new Size(settings.getInt("CHAT_FILTER_TOOLTIP_MOUSE_WIDTH"), // mouse width
                    settings.getInt("CHAT_FILTER_TOOLTIP_MOUSE_HEIGHT"))); // mouse height
            filterTooltip.setAlpha(settings.getInt("CHAT_FILTER_TOOLTIP_OPACITY")); // opacity
            filterTooltip.setVisible(false);
        }
        return filterTooltip;
    }

    static final Hashtable getTabTooltips(ChatPanel panel) {
        return panel.tabNames;
    }

    static final TooltipPanel getFilterTooltip(ChatPanel panel) {
        return panel.createFilterTooltip();
    }
}
