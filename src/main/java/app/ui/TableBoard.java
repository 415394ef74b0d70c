/*
 * Keeps what one table window shows (seat occupants, bets, action labels, hands, community cards,
 * pot, dealer button, the seat whose turn it is) in per-seat arrays sized by the logic's seat
 * count, and draws it on a layer it adds to the view. The logic drives it through the
 * TableCommands calls; each one updates the arrays and repaints the layer. Clicks reach it through
 * click and clickCard, and the view's events through handleEvent. Dealing is animated by the dealt
 * counter: cards are counted community first, then seat 0, seat 1 and so on, and only the first
 * dealt of them are drawn. A break dialog on the same view counts down on the view's input ticks.
 */
package app.ui;

import app.core.GameEvent;
import app.core.InputEvent;
import app.table.TournamentBreakInfo;
import app.util.ConfigStore;
import balance.PlayerSeat;
import balance.PokerTableLogic;
import balance.TableCommands;
import client.text.TableStrings;
import currency.CurrencyInfo;
import font.BitmapFont;
import galmenex.GalmeNexManager;
import font.Canvas2;
import font.Point;
import font.Rect;
import net.soltetix.CardsInfo;

/**
 * The board of one table window: the seats with their players' names and stacks, the cards, the dealer button, the
 * bets and the pot, the action labels and the tournament break clock, drawn on a layer of the table's view. Its
 * logic and its control panel tell it what to show ({@link TableCommands}); it hands the server's events that reach
 * the window to the logic, and a click on an empty seat while seating is allowed asks for that seat.
 * <p>
 * The layout comes from the view (the card, dealer button and bet positions of its game) and from the table skin:
 * <code>point.NAME_POSn</code> (a seat's name and stack), <code>point.BUBBLE_POSn</code> (its action label),
 * <code>rect.PLAYER_SITDOWN_RECTn</code> (where a click takes the empty seat), <code>rect.PLAYER_POPUP_RECTn</code>
 * (where a click on another seated player opens his player notes). The debug options window's switches
 * ({@link DebugDisplay}) draw their things at every seat, taken or not, so that the layout can be checked; the ones
 * the board draws nothing for otherwise are marked by a labelled frame at <code>point.PLAYER_POSn</code> (avatar),
 * <code>AWAY_SIGN_POSn</code>, <code>PLAYER_GLOW_POSn</code> (halo), <code>ALL_IN_FRAME_POSn</code> and
 * <code>VIP_TABLE_SYMBOL_POSITIONn</code>.
 */
public class TableBoard implements TableCommands
{
    /**
     * Marks "no seat" for highlighted, dealer and the logic's own seat; passed to getCards it
     * selects the community cards.
     */
    private static final int NONE = -1;

    private final AbstractTableView view;
    private final PokerTableLogic logic;
    private final int gameType;
    private final SeatPanel seatPanel;
    private final String loggedInName;
    /**
     * Taken from the view once; supplies the skin settings, the fonts and every image drawn here.
     */
    private final PokerTableFactory factory;
    /**
     * All board drawing goes through this layer. Its height stops at the top of
     * TABLE_CONTROL_RECT, so the control panel below is not covered.
     */
    private final BoardLayer layer;
    private final BreakDialog breakDialog;

    // layout
    private final Point[] cardOffsets;
    /**
     * Per-card offsets from smallCardRefs, used for face-down cards of other players and for the
     * debug small cards.
     */
    private final Point[] smallCardOffsets;
    /**
     * One position per community card. The first one also anchors the pot and current bet text.
     */
    private final Point[] communityPositions;
    /**
     * Per-seat origin of face-up cards. clickCard hit-tests against the same origins and
     * cardOffsets.
     */
    private final Point[] cardRefs;
    private final Point[] smallCardRefs;
    /**
     * May hold fewer entries than there are seats, which is why both paint paths check the index
     * before drawing a dealer button.
     */
    private final Point[] dealerButtons;
    private final Point[] betPiles;
    private final Point[] namePositions;
    private final Point[] bubblePositions;
    private final Rect[] sitDownRects;
    private final Rect[] popupRects;
    /**
     * Five point arrays, in the same order as DEBUG_MARKS and the marks array in paintDebug, so
     * index m picks the label, the switch and the positions together.
     */
    private final Point[][] debugMarks;

    // what is shown
    private final PlayerSeat[] players;
    private final boolean[] active;
    private final boolean[] acted;
    /**
     * A seat marked here blinks while it is highlighted, and it makes handleEvent repaint on every
     * tenth tick.
     */
    private final boolean[] hurry;
    private final boolean[] betMarkers;
    private final boolean[] selectable;
    private final int[] bets;
    /**
     * The amount the seat is asked to call. It is drawn only while that seat is highlighted and no
     * label or winnings take the bubble.
     */
    private final int[] requested;
    private final int[] winnings;
    private final String[] labels;
    /**
     * Per seat a card array, empty when the seat has no cards; a negative entry is an unknown card
     * drawn face down.
     */
    private int[][] hands;
    /**
     * Indexed by card position, sized by cardOffsets.length, so positions beyond the layout cannot
     * be selected or discarded.
     */
    private boolean[][] selected;
    private boolean[][] discarded;
    private int[] community;
    /**
     * How many cards, in the order community then seats by index, are drawn so far. It lags behind
     * countCards while a deal is animated.
     */
    private int dealt;
    private boolean handsRevealed;
    private int highlighted = NONE;
    /**
     * Time in milliseconds at which the highlight last moved to a different seat; read by
     * getCurrentSeatValue.
     */
    private long turnStarted;
    private int dealer = NONE;
    private int pot;
    private int rake;
    private int currentBet;
    private int amount;
    private int hand;
    private boolean seating;
    private boolean attention;
    /**
     * Counts the view's input ticks. It also sets the blink phase of a hurried seat.
     */
    private int ticks;

    public TableBoard(AbstractTableView view, PokerTableLogic logic, int gameType, SeatPanel seatPanel,
        String loggedInName)
    {
        this.view = view;
        this.logic = logic;
        this.gameType = gameType;
        this.seatPanel = seatPanel;
        this.loggedInName = loggedInName;
        this.factory = view.getUiFactoryInternal();

        cardOffsets = view.getCardPositions();
        smallCardOffsets = view.getChipPositions();
        communityPositions = view.getSeatPositions();
        cardRefs = view.getSidePositions();
        smallCardRefs = view.getTimerPositions();
        dealerButtons = view.getNamePositions();
        betPiles = view.getPotPositions();
        namePositions = view.getPoints(ResourceKeys.namePosKeys);
        bubblePositions = view.getPoints(ResourceKeys.bubblePosKeys);
        // Every per-seat array below has this length, and the view's name, bubble, bet and card
        // point arrays are indexed by the same seat numbers without checks.
        int seats = logic.getMaxSeats();
        sitDownRects = new Rect[seats];
        popupRects = new Rect[seats];
        for (int i = 0; i < seats; i++)
        {
            sitDownRects[i] = getSettings().getRect(ResourceKeys.playerSitdownRectKeys[i]);
            popupRects[i] = getSettings().getRect(ResourceKeys.playerPopupRectKeys[i]);
        }
        debugMarks = new Point[][] { view.getPoints(ResourceKeys.playerPositionKeys),
            view.getPoints(ResourceKeys.awaySignPosKeys), view.getPoints(ResourceKeys.playerGlowPosKeys),
            view.getPoints(ResourceKeys.allInFramePosKeys), view.getPoints(ResourceKeys.vipTableSymbolPositionKeys) };

        players = new PlayerSeat[seats];
        active = new boolean[seats];
        acted = new boolean[seats];
        hurry = new boolean[seats];
        betMarkers = new boolean[seats];
        selectable = new boolean[seats];
        bets = new int[seats];
        requested = new int[seats];
        winnings = new int[seats];
        labels = new String[seats];
        // Must run after players is allocated and cardOffsets is set, since clearHands sizes its
        // arrays from both.
        clearHands();

        // Spans the host's full width down to the top of the control panel.
        layer = new BoardLayer(this, new Rect(0, 0, view.getHost().createSizeHolder().width,
            getSettings().getRect("TABLE_CONTROL_RECT").y));
        view.addComponent(layer);
        // Stays hidden until showBreak makes it visible.
        breakDialog = new BreakDialog(getSettings().getRect("BREAK_DIALOG_RECT"), logic.getCurrency());
        breakDialog.setVisible(false);
        view.addComponent(breakDialog);
    }

    private ConfigStore getSettings()
    {
        return factory.getSettings();
    }

    private void clearHands()
    {
        // Fresh arrays replace the old ones, and dealt returns to 0, so a later deal is animated
        // from the first card.
        int seats = players.length;
        hands = new int[seats][0];
        selected = new boolean[seats][cardOffsets.length];
        discarded = new boolean[seats][cardOffsets.length];
        community = new int[0];
        dealt = 0;
        handsRevealed = false;
    }

    // =====================================================================
    // the window's events
    // =====================================================================

    /**
     * Hands the server's events to the logic; animates on the clock of the view.
     */
    public final void handleEvent(GameEvent event)
    {
        if (event instanceof ChatEventSource)
        {
            // The event carried inside is the server's; the board itself keeps no state for it.
            logic.handleEvent(((ChatEventSource) event).getEvent());
        }
        else if (event instanceof InputEvent)
        {
            // a slow-animation factor above 1 lets the board move on every n-th tick only
            int every = Math.max(1, TableView.getDebugFrame());
            // With a factor of 3, only ticks 3, 6, 9 and so on go on; with 1 or less, every tick
            // does.
            if (++ticks % every == 0)
            {
                if (breakDialog.isRunning())
                {
                    breakDialog.tick();
                }
                // paintSeat switches the blink phase every 10 ticks (ticks/10 odd hides the
                // frame), so a repaint on each multiple of 10 makes the change visible. With a
                // factor of 1, ticks 10 to 19 hide the frame and ticks 20 to 29 show it.
                if (highlighted != NONE && hurry[highlighted] && ticks % 10 == 0)
                {
                    layer.repaint();
                }
            }
        }
        else if (event instanceof TableOverlay)
        {
            // Each such event reveals one more card while some are still undealt, and asks for the
            // card panel again so the animation keeps stepping.
            if (dealt < countCards())
            {
                dealt++;
                layer.repaint();
                view.showCardPanel();
            }
        }
    }

    /** Starts dealing the cards not shown yet, one a tick of the card animation. */
    private void deal()
    {
        // The card panel is asked for only when there is something left to animate; the layer is
        // repainted either way.
        if (dealt < countCards())
        {
            view.showCardPanel();
        }
        layer.repaint();
    }

    private int countCards()
    {
        // Counts in the same order as dealtBefore and paintHand, so dealt can be compared with
        // positions in that order.
        int n = community.length;
        for (int i = 0; i < hands.length; i++)
        {
            n += hands[i].length;
        }
        return n;
    }

    /**
     * A click at the point of the board: another seated player's notes open (unless the click is on one of his seat's
     * buttons); an empty seat is asked for while seating is allowed.
     */
    final void click(Point p)
    {
        // Popup areas are checked first, so a click on another seated player's area never takes a
        // seat. The player's own seat and clicks on the seat panel's buttons are skipped.
        for (int i = 0; i < popupRects.length; i++)
        {
            if (players[i] != null && !logic.isMe(players[i]) && popupRects[i].containsPoint(p)
                && !seatPanel.isButtonAt(p))
            {
                // The notes open only when the notes service is enabled, but the click is consumed
                // either way.
                if (GalmeNexManager.getInstance().isEnabled())
                {
                    GalmeNexManager.getInstance().showNotes(view, players[i].getDisplayName());
                }
                return;
            }
        }
        if (!seating)
        {
            return;
        }
        // The first empty seat whose sit-down area holds the point wins; the request goes to the
        // game's event queue as a SeatSelectEvent with that seat index.
        for (int i = 0; i < sitDownRects.length; i++)
        {
            if (players[i] == null && sitDownRects[i].containsPoint(p))
            {
                view.getHost().getGame().getEventQueue().postEvent(new SeatSelectEvent(view, i));
                return;
            }
        }
    }

    /** Bet piles' positions, for the view's bet controls. */
    public final Point[] getChipArea()
    {
        return betPiles;
    }

    /**
     * The order of the windows that wait for the player: the one whose turn came first has the lowest value.
     */
    public final double getCurrentSeatValue()
    {
        int mine = logic.getMySeat();
        // Windows where the player is not seated or it is not his turn get Double.MAX_VALUE and
        // sort last. A window whose turn started at 1000 ms sorts before one started at 2000 ms.
        if (mine == NONE || highlighted != mine)
        {
            return Double.MAX_VALUE;
        }
        return turnStarted;
    }

    /** The key of the table, as the server's table config names it. */
    public final String getTableKey()
    {
        return logic.getTableConfig().getKey();
    }

    public final int getBet(int seat)
    {
        return bets[seat];
    }

    public final int getPot()
    {
        return pot;
    }

    /** Draws the board and the bets anew (the debug options window's switches changed). */
    final void refresh()
    {
        view.refreshBetControls();
        layer.repaint();
    }

    public final void dispose()
    {
        // The countdown is stopped before the dialog leaves the view.
        breakDialog.stop();
        view.removeComponent(breakDialog);
        view.removeComponent(layer);
        TableViewRegistry.unregister(this);
    }

    // =====================================================================
    // TableCommands: seats and players
    // =====================================================================

    public final void addPlayer(PlayerSeat seat)
    {
        int i = seat.getSeatIndex();
        players[i] = seat;
        // A newly placed player starts inactive until setPlayerActive says otherwise.
        active[i] = false;
        seatPanel.drawSeat(seat);
        layer.repaint();
    }

    public final void removePlayer(PlayerSeat seat)
    {
        int i = seat.getSeatIndex();
        // The seat panel is cleared first; clearSeat then resets every per-seat value the board
        // keeps and repaints.
        seatPanel.clearSeat(seat);
        clearSeat(i);
    }

    public final void updatePlayer(PlayerSeat seat)
    {
        players[seat.getSeatIndex()] = seat;
        layer.repaint();
    }

    public final void clearSeat(int seat)
    {
        players[seat] = null;
        bets[seat] = 0;
        requested[seat] = 0;
        labels[seat] = null;
        hurry[seat] = false;
        acted[seat] = false;
        betMarkers[seat] = false;
        hands[seat] = new int[0];
        // Without this reset the highlight frame and the call amount would stay on a seat that is
        // now empty.
        if (highlighted == seat)
        {
            highlighted = NONE;
        }
        layer.repaint();
    }

    public final void setPlayerActive(boolean on, int seat)
    {
        active[seat] = on;
        layer.repaint();
    }

    public final void highlightSeat(int seat)
    {
        // The start time is reset only when the highlight moves to another seat, so highlighting
        // the same seat again keeps its place in getCurrentSeatValue.
        if (seat != highlighted)
        {
            turnStarted = System.currentTimeMillis();
        }
        highlighted = seat;
        // NONE clears the highlight and must not index the array.
        if (seat != NONE)
        {
            acted[seat] = false;
        }
        layer.repaint();
    }

    public final void markActed(int seat)
    {
        if (seat == NONE)
        {
            return;
        }
        acted[seat] = true;
        hurry[seat] = false;
        requested[seat] = 0;
        // A seat that has acted loses its hurry blink, its requested amount and the highlight.
        if (highlighted == seat)
        {
            highlighted = NONE;
        }
        layer.repaint();
    }

    public final void markHurry(int seat)
    {
        hurry[seat] = true;
        layer.repaint();
    }

    public final void setActionLabel(int seat, String text)
    {
        // A label takes the bubble ahead of winnings and the requested amount in paintSeat.
        labels[seat] = text;
        layer.repaint();
    }

    public final void setAttentionMark(boolean on)
    {
        attention = on;
        layer.repaint();
    }

    public final boolean isSeatingActive()
    {
        return seating;
    }

    public final void enableSeating()
    {
        seating = true;
        layer.repaint();
    }

    public final void disableSeating()
    {
        seating = false;
        layer.repaint();
    }

    public final void clearStatus()
    {
        for (int i = 0; i < labels.length; i++)
        {
            labels[i] = null;
        }
        layer.repaint();
    }

    public final void hideDialogs()
    {
        breakDialog.setVisible(false);
    }

    // =====================================================================
    // TableCommands: bets and pot
    // =====================================================================

    public final void setPlayerBet(int seat, int callAmount, int raiseLimit)
    {
        // Only the call amount is kept for display.
        requested[seat] = callAmount;
        layer.repaint();
    }

    public final void showSeatBet(int seat, int amount)
    {
        bets[seat] = amount;
        // Told after every change of a pile so the view's bet controls follow the board.
        view.refreshBetControls();
        layer.repaint();
    }

    public final void setBetMarker(boolean on, int seat)
    {
        betMarkers[seat] = on;
        layer.repaint();
    }

    public final void collectToPot(int pot)
    {
        // Piles and requested amounts are cleared before the new pot is shown.
        clearChips();
        setPot(pot);
    }

    public final void setPot(int pot)
    {
        this.pot = pot;
        layer.repaint();
    }

    public final void rakeChanged(int rake)
    {
        this.rake = rake;
        layer.repaint();
    }

    public final void currentBetChanged(int bet)
    {
        // a bet of the logic's seats changed: they are read back for the piles
        currentBet = bet;
        // Every taken seat's pile is read back from the logic, and empty seats are forced to 0.
        for (int i = 0; i < bets.length; i++)
        {
            bets[i] = players[i] == null ? 0 : logic.getSeatBet(i);
        }
        view.refreshBetControls();
        layer.repaint();
    }

    public final void clearPot()
    {
        setPot(0);
    }

    public final void clearChips()
    {
        for (int i = 0; i < bets.length; i++)
        {
            bets[i] = 0;
            requested[i] = 0;
        }
        view.refreshBetControls();
        layer.repaint();
    }

    public final void showWinnings(int[] amounts)
    {
        // Only the overlap of both lengths is copied; seats past the end of amounts keep their old
        // winnings.
        for (int i = 0; i < winnings.length && i < amounts.length; i++)
        {
            winnings[i] = amounts[i];
        }
        layer.repaint();
    }

    public final void setAmount(int amount)
    {
        this.amount = amount;
        layer.repaint();
    }

    public final void setCounter(int seconds)
    {
        // Ignored unless the break countdown is running.
        if (breakDialog.isRunning())
        {
            breakDialog.setTimeLeft(seconds);
        }
    }

    // =====================================================================
    // TableCommands: cards
    // =====================================================================

    public final void setCards(CardsInfo cards)
    {
        clearHands();
        takeCards(cards);
        // Every card counts as dealt at once, so nothing is animated.
        dealt = countCards();
        layer.repaint();
    }

    public final void updateCards(CardsInfo cards)
    {
        int before = countCards();
        takeCards(cards);
        // Capped at the count before this update, so only the cards added now are animated.
        // Example: 7 dealt, 2 more arrive, and dealt stays 7 until two overlay steps reveal 8 and
        // 9.
        dealt = Math.min(dealt, before);
        deal();
    }

    public final void showDealerCards(CardsInfo cards)
    {
        // Hands are cleared first, so dealt is 0 and every card, now face up, is dealt again one
        // step at a time.
        clearHands();
        takeCards(cards);
        handsRevealed = true;
        deal();
    }

    public final void showAllCards(CardsInfo cards)
    {
        // Shows every card face up at once without an animation.
        takeCards(cards);
        handsRevealed = true;
        dealt = countCards();
        layer.repaint();
    }

    /** The cards of the table, one snapshot: every seat's hand and the community cards. */
    private void takeCards(CardsInfo cards)
    {
        for (int i = 0; i < hands.length; i++)
        {
            // Each seat's cards come from the logic, and the community cards come from
            // getCards(NONE).
            hands[i] = logic.getCards(i);
        }
        community = logic.getCards(NONE);
    }

    public final void showCards(int seat, int[] cards)
    {
        // dealt is left as it is, so the new cards show only once the count reaches their place in
        // the order.
        hands[seat] = cards;
        layer.repaint();
    }

    public final void revealHands()
    {
        handsRevealed = true;
        layer.repaint();
    }

    public final void removeCards()
    {
        clearHands();
        layer.repaint();
    }

    public final void setCardsSelectable(int seat, boolean on)
    {
        selectable[seat] = on;
        if (!on)
        {
            // Turning selection off also drops any card selected so far.
            selected[seat] = new boolean[cardOffsets.length];
        }
        layer.repaint();
    }

    public final void setCardSelected(int seat, int card, boolean on)
    {
        if (card < selected[seat].length)
        {
            selected[seat][card] = on;
        }
        layer.repaint();
    }

    public final void changeCard(int seat, int newCard, int oldCard)
    {
        int[] cards = hands[seat];
        // Only the first card equal to oldCard is replaced; if none matches, the hand is
        // unchanged.
        for (int i = 0; i < cards.length; i++)
        {
            if (cards[i] == oldCard)
            {
                cards[i] = newCard;
                break;
            }
        }
        layer.repaint();
    }

    public final void discardCard(int seat, int card)
    {
        // Positions outside the layout are ignored.
        if (card >= 0 && card < discarded[seat].length)
        {
            discarded[seat][card] = true;
        }
        layer.repaint();
    }

    public final void discardDone(int seat)
    {
        selectable[seat] = false;
        acted[seat] = true;
        layer.repaint();
    }

    public final void clearDiscards()
    {
        // A fresh array clears the discards of every seat at once.
        discarded = new boolean[players.length][cardOffsets.length];
        layer.repaint();
    }

    /**
     * A click on a card of the player's own hand selects it for a discard while that is allowed.
     */
    final boolean clickCard(Point p)
    {
        int mine = logic.getMySeat();
        // Only the player's own seat can select cards, and only while the logic allows it.
        if (mine == NONE || !logic.isCardSelectionEnabled(mine))
        {
            return false;
        }
        // The card back's size serves as the hit box for every card position.
        Canvas2 face = factory.getCardBack();
        // the cards overlap: the one drawn last, on top, is hit first
        for (int i = Math.min(hands[mine].length, cardOffsets.length) - 1; i >= 0; i--)
        {
            // The hit box ignores the 6-pixel lift paintHand gives a selected card.
            int x = cardRefs[mine].x + cardOffsets[i].x;
            int y = cardRefs[mine].y + cardOffsets[i].y;
            if (new Rect(x, y, face.getWidth(), face.getHeight()).containsPoint(p))
            {
                // Only the logic is told; the board shows the selection when setCardSelected is
                // called.
                logic.toggleCardState(mine, i);
                return true;
            }
        }
        return false;
    }

    // =====================================================================
    // TableCommands: the hand and the table
    // =====================================================================

    public final void moveDealerButton(int from, int to)
    {
        dealer = to;
        layer.repaint();
    }

    /** The link to the previous hand names the hand that just ended. */
    public final void handNumberChanged(int hand)
    {
        // The first hand (0) shows no link; going from hand 41 to 42 shows 41.
        if (this.hand > 0)
        {
            view.showHandNumber(this.hand);
        }
        this.hand = hand;
        layer.repaint();
    }

    public final void newRound(int hand)
    {
        // Bets, pot and dealer stay as they are; only the hand's cards, labels, hurry, acted and
        // winnings are cleared.
        clearHands();
        for (int i = 0; i < players.length; i++)
        {
            labels[i] = null;
            acted[i] = false;
            hurry[i] = false;
            winnings[i] = 0;
        }
        highlighted = NONE;
        layer.repaint();
    }

    public final void bettingRoundStarted()
    {
        for (int i = 0; i < players.length; i++)
        {
            acted[i] = false;
            // Folded players keep their label into the new betting round.
            if (players[i] != null && !players[i].isFolded())
            {
                labels[i] = null;
            }
        }
        layer.repaint();
    }

    public final void handFinished()
    {
        highlighted = NONE;
        layer.repaint();
    }

    public final void reset()
    {
        for (int i = 0; i < players.length; i++)
        {
            // clearSeat resets everything per seat except winnings, which is cleared next to it.
            clearSeat(i);
            winnings[i] = 0;
        }
        clearHands();
        pot = 0;
        rake = 0;
        dealer = NONE;
        layer.repaint();
    }

    public final void tableIdChanged(int oldId, int newId)
    {
        // The window manager keeps windows by table id, so the window moves to the new id.
        WindowManager.getInstance().moveWindow(oldId, newId);
    }

    public final void setTitle(String title)
    {
        view.getHost().setTitle(title);
    }

    public final void showTable(int tableId)
    {
        view.getHost().showWindow();
        view.getHost().bringToFront();
    }

    // =====================================================================
    // TableCommands: tournament break
    // =====================================================================

    public final void showBreak(TournamentBreakInfo info)
    {
        // A running countdown is not restarted, only shown again. The countdown is in seconds, so
        // 30 becomes 30000 ms.
        if (!breakDialog.isRunning())
        {
            breakDialog.start(info.getCountdown() * 1000L);
        }
        breakDialog.setVisible(true);
    }

    public final void hideBreak()
    {
        breakDialog.stop();
    }

    // =====================================================================
    // painting
    // =====================================================================

    final void paint(Canvas2 g)
    {
        // State font 4 draws the names and the attention mark; state font 0 draws the smaller
        // amounts and texts.
        BitmapFont font = factory.getStateFont(4, false);
        BitmapFont small = factory.getStateFont(0, false);
        CurrencyInfo currency = logic.getCurrency();
        for (int i = 0; i < players.length; i++)
        {
            paintSeat(g, i, font, small, currency);
        }
        paintCommunity(g);
        if (dealer != NONE && dealer < dealerButtons.length)
        {
            g.drawCanvas(factory.getDealerChips()[0], dealerButtons[dealer].x, dealerButtons[dealer].y);
        }
        // The pot goes under the first community card, one card height plus 4 pixels down, with
        // the rake in parentheses when there is any; the current bet goes 12 pixels lower.
        if (communityPositions.length > 0)
        {
            Point p = communityPositions[0];
            String text = currency.format(pot);
            if (rake > 0)
            {
                text += " (" + currency.format(rake) + ")";
            }
            small.setColor(0xFFFFFF);
            small.drawString(g, text, p.x, p.y + factory.getCardBack().getHeight() + 4);
            if (currentBet > 0)
            {
                small.drawString(g, currency.format(currentBet), p.x, p.y + factory.getCardBack().getHeight() + 16);
            }
        }
        if (hand > 0)
        {
            small.setColor(0xFFFFFF);
            small.drawString(g, TableStrings.currentHandNumber.toString() + hand, 8, 20);
        }
        if (attention)
        {
            font.setColor(0xFFFF00);
            font.drawString(g, TableStrings.attentionMark.toString(), 8, 34);
        }
        // Drawn last, so the debug marks lie on top of the real board.
        paintDebug(g, font, small, currency);
    }

    private static final String[] DEBUG_MARKS = { "avatar", "away", "halo", "all-in", "VIP" };

    /** What the debug options window switches on, at every seat. */
    private void paintDebug(Canvas2 g, BitmapFont font, BitmapFont small, CurrencyInfo currency)
    {
        DebugDisplay debug = DebugDisplay.getInstance();
        // Same order as DEBUG_MARKS and debugMarks, so one index picks the switch, the label and
        // the positions.
        boolean[] marks = { debug.isShowAvatars(), debug.isShowAwaySigns(), debug.isShowHalos(),
            debug.isShowAllInFrames(), debug.isShowVipSymbols() };
        small.setColor(0xFF80FF);
        for (int i = 0; i < players.length; i++)
        {
            for (int m = 0; m < marks.length; m++)
            {
                if (marks[m])
                {
                    Point p = debugMarks[m][i];
                    small.drawString(g, DEBUG_MARKS[m], p.x + 2, p.y + 1);
                    g.setColor(0xFF80FF);
                    // The frame is the label's width plus 4 pixels and the font height plus 2, so
                    // it encloses the label drawn 2 and 1 pixels in.
                    g.drawRect(p.x, p.y, small.getStringWidth(DEBUG_MARKS[m]) + 4, small.getHeight() + 2);
                }
            }
            if (debug.isShowSmallCards())
            {
                for (int c = 0; c < smallCardOffsets.length; c++)
                {
                    // The debug switches draw at every seat, whether it is taken or empty.
                    g.drawCanvas(factory.getCardBack(), smallCardRefs[i].x + smallCardOffsets[c].x,
                        smallCardRefs[i].y + smallCardOffsets[c].y);
                }
            }
            if (debug.isShowBigCards())
            {
                for (int c = 0; c < cardOffsets.length; c++)
                {
                    paintCard(g, c, cardRefs[i].x + cardOffsets[c].x, cardRefs[i].y + cardOffsets[c].y);
                }
            }
            if (debug.isShowPlayerNames())
            {
                font.setColor(0xFFFFFF);
                font.drawString(g, "Player " + (i + 1), namePositions[i].x, namePositions[i].y);
            }
            if (debug.isShowStackAmounts())
            {
                small.setColor(0xFFFFFF);
                // A sample stack of 50 times the table's high stake.
                small.drawString(g, currency.formatCompact(logic.getHighStake() * 50, false), namePositions[i].x,
                    namePositions[i].y + font.getHeight());
            }
            if (debug.isShowBubbles())
            {
                small.setColor(0xFFFF80);
                small.drawString(g, "Bubble " + (i + 1), bubblePositions[i].x, bubblePositions[i].y);
            }
            if (debug.isShowDealerButtons() && i < dealerButtons.length)
            {
                g.drawCanvas(factory.getDealerChips()[0], dealerButtons[i].x, dealerButtons[i].y);
            }
            g.setColor(0x80FFFF);
            if (debug.isShowSitDownAreas())
            {
                // One pixel is taken off width and height so the frame stays inside the rectangle.
                g.drawRect(sitDownRects[i].x, sitDownRects[i].y, sitDownRects[i].width - 1, sitDownRects[i].height - 1);
            }
            if (debug.isShowPlayerPopupAreas())
            {
                g.drawRect(popupRects[i].x, popupRects[i].y, popupRects[i].width - 1, popupRects[i].height - 1);
            }
        }
        if (debug.isShowCommunityCards())
        {
            for (int c = 0; c < communityPositions.length; c++)
            {
                // Each position gets a different sample card computed from its index.
                paintCard(g, 13 * (c % 4) + c, communityPositions[c].x, communityPositions[c].y);
            }
        }
    }

    private void paintSeat(Canvas2 g, int i, BitmapFont font, BitmapFont small, CurrencyInfo currency)
    {
        Point name = namePositions[i];
        PlayerSeat p = players[i];
        if (p == null)
        {
            // An empty seat shows only its sit-down frame, and only while seating is allowed.
            if (seating)
            {
                Rect r = sitDownRects[i];
                g.setColor(0x808080);
                g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
            }
            return;
        }
        // A hurried seat hides its frame while ticks/10 is odd: ticks 10 to 19 hide it, 20 to 29
        // show it.
        boolean blinkOff = hurry[i] && (ticks / 10) % 2 == 1;
        if (i == highlighted && !blinkOff)
        {
            g.setColor(0xFFD700);
            // A fixed 100-pixel frame two name lines tall around the name and the stack.
            g.drawRect(name.x - 2, name.y - 2, 100, 2 * font.getHeight() + 4);
        }
        // Folded players and players sitting out are drawn grey.
        font.setColor(p.isFolded() || !p.isSittingIn() ? 0xA0A0A0 : 0xFFFFFF);
        font.drawString(g, p.getDisplayName(), name.x, name.y);
        small.setColor(0xFFFFFF);
        small.drawString(g, currency.formatCompact(p.getChips(), false), name.x, name.y + font.getHeight());
        int counter = logic.getCounter(i);
        // A negative counter means no percentage; otherwise it goes on a third line under the
        // stack.
        if (counter >= 0)
        {
            small.drawString(g, TableStrings.allInProbability.toString() + " " + counter + "%", name.x,
                name.y + font.getHeight() + small.getHeight());
        }
        Point bubble = bubblePositions[i];
        if (labels[i] != null)
        {
            small.setColor(0xFFFF80);
            small.drawString(g, labels[i], bubble.x, bubble.y);
        }
        else if (winnings[i] > 0)
        {
            small.setColor(0x80FF80);
            small.drawString(g, "+" + currency.formatCompact(winnings[i], false), bubble.x, bubble.y);
        }
        else if (requested[i] > 0 && i == highlighted)
        {
            small.setColor(0xFFFFFF);
            small.drawString(g, currency.formatCompact(requested[i], false), bubble.x, bubble.y);
        }
        Point pile = betPiles[i];
        if (bets[i] > 0)
        {
            small.setColor(0xFFFFFF);
            small.drawString(g, currency.formatCompact(bets[i], false), pile.x, pile.y + 18);
        }
        if (betMarkers[i])
        {
            g.setColor(0xC02020);
            g.fillRect(pile.x - 6, pile.y, 4, 4);
        }
        // The amount appears only at the player's own seat.
        if (i == logic.getMySeat() && amount > 0)
        {
            small.setColor(0xFFFF80);
            small.drawString(g, currency.formatCompact(amount, false), pile.x, pile.y + 30);
        }
        paintHand(g, i);
    }

    private void paintHand(Canvas2 g, int seat)
    {
        int[] cards = hands[seat];
        // Cards before this seat in the dealing order. Example: 3 community cards and 2 in seat 0
        // give seat 1 a start of 5; with dealt at 6, only its first card is drawn.
        int shown = dealtBefore(seat);
        boolean own = seat == logic.getMySeat();
        for (int c = 0; c < cards.length && c < cardOffsets.length; c++)
        {
            if (shown + c >= dealt)
            {
                return;
            }
            if (discarded[seat][c])
            {
                // A discarded card is skipped but still counts toward the dealing order.
                continue;
            }
            if (own || handsRevealed || cards[c] < 0)
            {
                // Selected cards are raised 6 pixels.
                int lift = selected[seat][c] ? -6 : 0;
                if (own || handsRevealed)
                {
                    paintCard(g, cards[c], cardRefs[seat].x + cardOffsets[c].x, cardRefs[seat].y + cardOffsets[c].y + lift);
                }
                else
                {
                    g.drawCanvas(factory.getCardBack(), smallCardRefs[seat].x + smallCardOffsets[c].x,
                        smallCardRefs[seat].y + smallCardOffsets[c].y);
                }
            }
            else
            {
                g.drawCanvas(factory.getCardBack(), smallCardRefs[seat].x + smallCardOffsets[c].x,
                    smallCardRefs[seat].y + smallCardOffsets[c].y);
            }
        }
    }

    /** The number of cards dealt to the community and the seats before this seat. */
    private int dealtBefore(int seat)
    {
        int n = community.length;
        for (int i = 0; i < seat; i++)
        {
            n += hands[i].length;
        }
        return n;
    }

    private void paintCommunity(Canvas2 g)
    {
        // Community cards come first in the dealing order, so c < dealt alone decides whether each
        // has been dealt.
        for (int c = 0; c < community.length && c < communityPositions.length && c < dealt; c++)
        {
            paintCard(g, community[c], communityPositions[c].x, communityPositions[c].y);
        }
    }

    /**
     * Draws a card face up: its face, its rank and its suit; an unknown card (-1) face down.
     */
    private void paintCard(Canvas2 g, int card, int x, int y)
    {
        // A negative card is unknown and drawn as the card back.
        if (card < 0)
        {
            g.drawCanvas(factory.getCardBack(), x, y);
            return;
        }
        int suit = PokerTableLogic.suitOf(card);
        // The logic's rank minus one indexes the face, value and rank images.
        int rank = PokerTableLogic.rankOf(card) - 1;
        g.drawCanvas(factory.getFaceImage(rank), x, y);
        boolean red = suit == 1 || suit == 2;
        // Suits 1 and 2 take the value image for the rank, and the other suits take the rank
        // image.
        g.drawCanvas(red ? factory.getValueImage(rank) : factory.getRankImage(rank), x + 2, y + 2);
        g.drawCanvas(factory.getSuitImage(suit), x + 2, y + 16);
    }
}
