/*
 * Shows a break countdown clock plus tournament standings as a child screen. start records a start
 * time and duration, shows the screen and draws the first value. Each tick recomputes the seconds
 * left from the wall clock and passes them to setTimeLeft, which splits them into three clock
 * digits and stops and hides the dialog at 0:00. setResults fills the caption labels built in
 * initLayout, and paint draws the frame, dialog image and digit images at positions read from the
 * table factory's settings.
 */
package app.ui;

import app.core.AbstractScreen;
import app.table.TournamentStandings;
import app.tour.info.RankedPlayerInfo;
import app.widgets.CaptionButton;
import assertions.Assert;
import client.text.ArgList;
import client.text.LocalizedString;
import client.text.TournamentEventStrings;
import currency.CurrencyFormat;
import currency.CurrencyInfo;
import font.Canvas2;
import font.Point;
import font.Rect;

public class BreakDialog extends AbstractScreen {

    /**
     * Looked up through the AppContext singleton on every call; nothing from it is cached except
     * the values read in initLayout.
     */
    private static PokerTableFactory uiFactory() {
        return AppContext.getInstance().getTableFactory();
    }
    private Rect bounds;
    private long duration;
    private long startTime;
    /**
     * Minutes digit, tens-of-seconds digit and units-of-seconds digit, in that order, filled by
     * setDigits and read by paint.
     */
    private int[] digits;
    /**
     * Must be true for setTimeLeft to update the clock; any call while it is false only stops and
     * hides the dialog.
     */
    private boolean running;
    private CaptionButton breakLabel;
    private CaptionButton[] playerLabels;
    private CaptionButton winnerLabel;
    private CaptionButton potLabel;
    private CaptionButton playersLeftLabel;
    private Point breakLabelPos;
    private Point labelPos;
    private Point dialogPos;
    private Point minutesPos;
    private Point kolonPos;
    private Point secondsPos1;
    private Point secondsPos2;
    private CurrencyInfo currency;

    public BreakDialog(Rect bounds, CurrencyInfo currency) {
        super(bounds, 10, false);
        this.bounds = bounds;
        // Three entries, one per clock digit slot drawn in paint.
        digits = new int[3];
        this.currency = currency;
        initLayout();
    }

    private void initLayout() {
        // Dialog background
        dialogPos = uiFactory().getSettings().getPoint("BREAK_CLOCK_DIALOG_POS");
        // Clock image
        minutesPos = uiFactory().getSettings().getPoint("BREAK_CLOCK_MINUTES_POS");
        kolonPos = uiFactory().getSettings().getPoint("BREAK_CLOCK_KOLON_POS");
        secondsPos1 = uiFactory().getSettings().getPoint("BREAK_CLOCK_SECONDS_POS1");
        secondsPos2 = uiFactory().getSettings().getPoint("BREAK_CLOCK_SECONDS_POS2");
        // Break label
        breakLabelPos = uiFactory().getSettings().getPoint("BREAK_BREAK_LABEL_POS");
        // Info labels
        labelPos = uiFactory().getSettings().getPoint("BREAK_LABEL_POS");
        int color = uiFactory().getSettings().getCount("BREAK_LABEL_COLOR");
        // The break caption's text is fixed here; only the info labels below change later, in
        // setResults.
        breakLabel = uiFactory().createCaptionButton(breakLabelPos.x, breakLabelPos.y, 100, 8, true, color);
        breakLabel.setCaption(TournamentEventStrings.breakLabel.toString());
        addChild(breakLabel);
        Point pos = new Point(labelPos.x, labelPos.y);
        // Vertical spacing between info labels, e.g. with offset 12 and start y the labels sit at
        // y, y+12, y+24, then the winner at y+60, average chips at y+84 and players left at y+96.
        int offset = uiFactory().getSettings().getInt("BREAK_LABEL_OFFSET");

        // Top three players
        playerLabels = new CaptionButton[3];
        playerLabels[0] = uiFactory().createCaptionButton(pos.x, pos.y, 280, 2, false, color);
        addChild(playerLabels[0]);
        pos.y += offset;
        playerLabels[1] = uiFactory().createCaptionButton(pos.x, pos.y, 280, 2, false, color);
        addChild(playerLabels[1]);
        pos.y += offset;
        playerLabels[2] = uiFactory().createCaptionButton(pos.x, pos.y, 280, 2, false, color);
        addChild(playerLabels[2]);
        // Three offsets leave a gap between the top-three rows and the winner row.
        pos.y += offset * 3;

        // Winner label
        winnerLabel = uiFactory().createCaptionButton(pos.x, pos.y, 280, 2, true, color);
        addChild(winnerLabel);
        pos.y += offset * 2;

        // Average chips label
        potLabel = uiFactory().createCaptionButton(pos.x, pos.y, 280, 2, false, color);
        addChild(potLabel);
        pos.y += offset;

        // Players left label
        playersLeftLabel = uiFactory().createCaptionButton(pos.x, pos.y, 280, 2, false, color);
        addChild(playersLeftLabel);
    }

    /**
     * Updates the clock from the time passed since the start.
     */
    public final void tick() {
        if (!running) {
            return;
        }
        // Remaining time is derived from the wall clock rather than counted per tick, so missed or
        // late ticks do not make the clock drift.
        long timeSinceStart = System.currentTimeMillis() - startTime;
        // Example: duration 300000 ms and 1400 ms elapsed gives 298.6, rounded to 299 seconds.
        setTimeLeft((int)Math.round(((double)(duration - timeSinceStart) / 1000)));
    }

    public final void setTimeLeft(int secondsLeft) {
        // A negative value trips the assertion; both cases stop and hide the dialog without
        // touching the digits.
        if (!running || secondsLeft < 0) {
            Assert.isTrue(secondsLeft >= 0);
            stop();
            return;
        }
        int minutesLeft;
        // Example: 299 seconds gives 4 minutes and 59 seconds.
        minutesLeft = secondsLeft / 60;
        secondsLeft = secondsLeft - minutesLeft * 60;
        // Should never have more time to break than 9.59. Check this just to be on the safe side
        if (minutesLeft > 9) {
            minutesLeft = 9;
            secondsLeft = 59;
        } else if (minutesLeft < 0 || secondsLeft < 0 || secondsLeft > 60) {
            Assert.fail("Invalid time to break dialog.");
        }
        setDigits(minutesLeft, secondsLeft);

        // Check if time is up
        if (isTimeUp(minutesLeft, secondsLeft)) {
            stop();
        }
    }

    /**
     * Starts the timer
     * @param millisLeft The number of milliseconds left to break.
     */
    public final void start(long millisLeft) {
        if (!running) {
            startTime = System.currentTimeMillis();
            duration = millisLeft;
            // Must be set before setTimeLeft, which stops the dialog when it is not running.
            running = true;
            // Draws the initial value right away, e.g. 90400 ms rounds to 90 seconds and shows
            // 1:30.
            setTimeLeft((int)Math.round(millisLeft / 1000.0));
            // Start screen in order to receive tick notifications
            setVisible(true);
        } else {
            Assert.fail("Tride to start a already running BreakDialog");
        }
    }

    /**
     * Checks if the timer is running
     * @return True if the timer is running, false otherwise
     */
    public final boolean isRunning() {
        return running;
    }

    /**
     * Stops the timers
     */
    public final void stop() {
        running = false;
        // Hiding the screen also ends its tick notifications, which start sets up by making it
        // visible.
        setVisible(false);
    }

    /**
     * Sets information about the break.
     */
    public final void setResults(TournamentStandings data) {
        // Show the results of the ranked players
        LocalizedString place;
        place = TournamentEventStrings.breakRankedPosition;
        ArgList args = new ArgList();
        RankedPlayerInfo[] plist = data.getRankedPlayers();
        // Only three player labels exist, so the ranked list must hold at most three entries; each
        // label's bold flag is reset here before the winner is marked below.
        for (int i = 0; i < plist.length; i++) {
            place = TournamentEventStrings.breakRankedPosition;
            args = new ArgList("{POSITION}", new Integer(plist[i].getRank()));
            args.add("{PLAYERNAME}", plist[i].getPlayerName());
            args.add("{CHIPS}", currency.formatCompact(plist[i].getChips(), false));
            playerLabels[i].setCaption(place.format(args));
            playerLabels[i].setBoldText(false);
        }

        // Do we have a tournament winner ?
        place = TournamentEventStrings.breakRankedPosition;
        RankedPlayerInfo winner = data.getWinner();
        if (winner != null) {
            if (winner.getRank() <= 3) {
                // A winner ranked 1 to 3 is marked by bolding its existing row, e.g. rank 2 bolds
                // playerLabels[1], and the separate winner row is cleared.
                playerLabels[winner.getRank() - 1].setBoldText(true);
                winnerLabel.setCaption("");
            } else {
                // A winner outside the top three gets its own row, formatted with the same
                // ranked-position text; with no winner the row keeps its previous caption.
                args = new ArgList("{POSITION}", new Integer(winner.getRank()));
                args.add("{CHIPS}", currency.formatCompact(winner.getChips(), false));
                args.add("{PLAYERNAME}", winner.getPlayerName());
                winnerLabel.setCaption(place.format(args));
            }
        }

        // Set average chip
        LocalizedString cav = TournamentEventStrings.breakAvrageChips;
        // Chip amounts use the dialog's currency in compact form, as for the ranked players.
        args = new ArgList("{CHIPS}", currency.formatCompact(data.getAverageChips(), false));
        potLabel.setCaption(cav.format(args));

        // Set the number of players left
        cav = TournamentEventStrings.breakPlayersLeft;
        args = new ArgList("{PLAYERS_LEFT}", new Integer(data.getPlayersLeft()));
        args.add("{ENTRANTS}", new Integer(data.getEntrants()));
        playersLeftLabel.setCaption(cav.format(args));
    }

    /**
     * Splits the time into the clock digits and repaints.
     */
    private void setDigits(int minute, int seconds) {
        digits[0] = minute;
        // Example: 59 seconds gives 5 for the tens digit and 9 for the units digit.
        digits[1] = seconds / 10;
        digits[2] = seconds - (seconds / 10) * 10;

        // Repaints only after all three digits are set, so a frame never mixes old and new digits.
        repaint();
    }

    private boolean isTimeUp(int minute, int second) {
        // Only 0:00 counts as time up, since setTimeLeft never passes negative parts.
        if (minute <= 0 && second <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Displays the dialog.
     * @param content The content canvas.
     */
    public final void paint(Canvas2 content) {
        super.paint(content);

        // Drawn relative to the dialog, so only the width and height of the constructor bounds are
        // used.
        uiFactory().drawFrame(content, new Rect(0, 0, bounds.width, bounds.height));
        // Dialog layer
        content.drawCanvas(uiFactory().getBreakDialogImage(), dialogPos.x, dialogPos.y);
        // Digits
        content.drawCanvas(uiFactory().getClockDigit(digits[0]), minutesPos.x, minutesPos.y);
        // Image index 10 is drawn at kolonPos.x but at the minutes' y position, between the
        // minutes and seconds digits.
        content.drawCanvas(uiFactory().getClockDigit(10), kolonPos.x, minutesPos.y);
        content.drawCanvas(uiFactory().getClockDigit(digits[1]), secondsPos1.x, secondsPos1.y);
        content.drawCanvas(uiFactory().getClockDigit(digits[2]), secondsPos2.x, secondsPos2.y);
    }
}
