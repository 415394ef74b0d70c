/*
 * Builds a panel that lists the players of a selected table in columns, with a caption label above
 * the list. The constructor reads colours, rectangles, column widths and column positions from the
 * config store, then creates the label, a PlayerListPanel, the list box and a PlayerListFrame; the
 * panel passes itself to the last two. updatePlayers rebuilds every row from a Vector of players.
 * Hiding the panel or calling clearPlayers empties the list and caption. The static accessors hand
 * the stored layout values to other classes in this package.
 */
package app.table;

import app.ui.AppContext;
import app.ui.LayoutKeys2;
import app.UpdateListener;
import app.core.CompositeComponent;
import app.core.UIComponent;
import app.util.ConfigStore;
import currency.CurrencyFormat;
import factory.WidgetFactory;
import font.BitmapFont;
import font.Point;
import font.Rect;
import font.Size;
import galmenex.PlayerNote;
import galmenex.GalmeNexManager;
import client.text.TournamentStrings;
import app.widgets.CaptionButton;
import app.widgets.ListBox;

import java.util.Vector;

public class SelectedPlayersPanel extends CompositeComponent implements UpdateListener {
    private int color;
    private Rect frame;
    private Rect fill;
    private int headerColor;
    private ListBox listBox;
    private int columnCountField;
    private String[] columnNames;
    private Point[] columnRects;
    private CaptionButton nameField;
    private WidgetFactory gameFactory;
    private BitmapFont fontMetrics;
    private PlayerListFrame scrollBar;
    private PlayerListPanel playerListPanel;
    /**
     * Only when true does a marked player get the environment's marker in the second column.
     */
    private boolean showNames = false;

    public SelectedPlayersPanel(Size size, ConfigStore config) {
        super(0, 0, 1);
        this.gameFactory = AppContext.getInstance().getWidgetFactory();
        this.color = config.getCount("GAME_LIST_FRAME_COLOR");
        this.frame = config.getRect("MULTI_SELECTED_INFO_PLAYER_FRAME");
        this.fill = config.getRect("MULTI_INFO_FRAME_FILL");
        this.headerColor = config.getCount("HEADER_FONT_COLOR");
        this.fontMetrics = this.gameFactory.getFont(false, false);
        String s = TournamentStrings.LIST_TITLE.toString();
        Point pos = config.getPoint(LayoutKeys2.multiSelectedInfoPlayerListColumnPositions[0]);
        BitmapFont font = this.gameFactory.getFont(1);
        // Places the caption label to the right of the list title's width; for example, a first
        // column at x=10 with a title 60 pixels wide puts the label at x=70.
        Point labelPos = new Point(pos.x + font.getStringWidth(s), pos.y);
        this.nameField = this.gameFactory.createLabel(labelPos.x, labelPos.y, config.getInt("MULTI_SELECTED_TABLE_PLAYERS_LIST_NAME_WIDTH"), config.getInt("MULTI_SELECTED_TABLE_PLAYERS_LIST_NAME_LINES"), true, false);
        this.nameField.setLineSpacing(this.headerColor);
        this.addChild(this.nameField);
        Rect bounds = new Rect(0, 0, size.width, size.height);
        this.playerListPanel = new PlayerListPanel(this.nameField, bounds, this);
        this.columnCountField = config.getInt("MULTI_SELECTED_INFO_PLAYER_LIST_COLUMNS");
        // The three arrays are filled by index from the LayoutKeys2 and TournamentStrings arrays,
        // so the configured column count must not exceed their lengths.
        int[] columnIds = new int[this.columnCountField];
        this.columnNames = new String[this.columnCountField];
        this.columnRects = new Point[this.columnCountField];
        for (int i = 0; i < this.columnCountField; ++i) {
            columnIds[i] = config.getInt(LayoutKeys2.multiSelectedInfoPlayerListWidths[i]);
            this.columnNames[i] = TournamentStrings.multiSelectedInfoPlayerListColumns[i].toString();
            this.columnRects[i] = config.getPoint(LayoutKeys2.multiSelectedInfoPlayerListColumnPositions[i]);
        }
        // Each column's width comes from the config value read in the loop above.
        this.listBox = this.gameFactory.createList(config.getRect("MULTI_SELECTED_INFO_PLAYER_LIST_RECT"), columnIds, null);
        this.listBox.setSelectable(false, false);
        this.listBox.setFillEmptyRows(true);
        this.addChild((UIComponent) this.listBox);
        this.scrollBar = new PlayerListFrame(this, new Rect(0, 0, size.width, size.height), 100);
        this.addChild(this.scrollBar);
    }

    public final void setVisible(boolean visible) {
        // Clearing before hiding means the panel shows no stale caption or rows when it is shown
        // again.
        if (!visible) {
            this.setFieldText("");
            this.listBox.clearRows();
        }
        super.setVisible(visible);
    }

    public final void updatePlayers(Object param) {
        // Any other argument returns at once and leaves the current rows in place.
        if (!(param instanceof Vector)) {
            return;
        }
        this.listBox.clearRows();
        Vector players = (Vector) param;
        int n = players.size();
        for (int i = 0; i < n; ++i) {
            Object classIcon;
            Object noteIcon;
            // Every element must be a TournamentPlayer, or the cast throws.
            TournamentPlayer playerInfo = (TournamentPlayer) players.elementAt(i);
            String s = playerInfo.getName();
            classIcon = "";
            noteIcon = "";
            // Note icons appear only when the manager is enabled and shown, and never on the local
            // player's own row.
            if (GalmeNexManager.getInstance().isEnabled() && GalmeNexManager.getInstance().isShown() && playerInfo.getId() != AppContext.getInstance().getPlayerId()) {
                PlayerNote note = GalmeNexManager.getInstance().getNote(playerInfo.getName());
                // Classification 6 leaves the class-icon cell empty.
                if (note.getClassification() != 6) {
                    classIcon = this.gameFactory.getNoteIcon(note.getClassification());
                }
                // A note whose text is empty leaves the text-icon cell empty.
                if (!note.getText().equals("")) {
                    noteIcon = this.gameFactory.getNoteTextIcon();
                }
            }
            Object playerNameDisplay;
            if (playerInfo.isMarked() && this.showNames) {
                playerNameDisplay = AppContext.getInstance().getEnvironment().getMarker();
            } else {
                playerNameDisplay = "";
            }
            String chipsText = CurrencyFormat.format(playerInfo.getChips());
            // Converts the position to text; for example, position 3 becomes "3".
            String recentBets = new StringBuffer().append(playerInfo.getPosition()).append("").toString();
            // Cell order is name, marker, note-text icon, class icon, chips, position; the player
            // id is stored with the row.
            Object[] row = new Object[]{s, playerNameDisplay, noteIcon, classIcon, chipsText, recentBets};
            this.listBox.addRow(row, new Integer(playerInfo.getId()));
        }
    }

    public final void clearPlayers() {
        this.listBox.clearRows();
        this.setFieldText("");
        // Unlike setVisible(false), this also clears the text of the PlayerListPanel.
        this.playerListPanel.setText("");
    }

    public final void setFieldText(String s) {
        this.nameField.setCaption(s);
    }

    public final void setShowNames(boolean show) {
        this.showNames = show;
    }

    // Static accessors for the panel's layout state.
    static final int getColor(SelectedPlayersPanel panel) {
        return panel.color;
    }

    static final Rect getFrame(SelectedPlayersPanel panel) {
        return panel.frame;
    }

    static final WidgetFactory getFactory(SelectedPlayersPanel panel) {
        return panel.gameFactory;
    }

    static final Rect getFill(SelectedPlayersPanel panel) {
        return panel.fill;
    }

    static final int getHeaderColor(SelectedPlayersPanel panel) {
        return panel.headerColor;
    }

    static final int getColumnCount(SelectedPlayersPanel panel) {
        return panel.columnCountField;
    }

    /**
     * Returns the panel's own array, so a caller that changes it changes the panel's headings.
     */
    static final String[] getColumnNames(SelectedPlayersPanel panel) {
        return panel.columnNames;
    }

    static final Point[] getColumnRects(SelectedPlayersPanel panel) {
        return panel.columnRects;
    }

    static final BitmapFont getFont(SelectedPlayersPanel panel) {
        return panel.fontMetrics;
    }
}
