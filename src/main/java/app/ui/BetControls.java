package app.ui;

import app.core.UIComponent;
import balance.PokerTableLogic;
import chip.ChangeMaker;
import chip.ChipRenderer;
import font.Canvas2;
import font.Point;
import font.Rect;
import localization.LocalizedResources;

/**
 * The bets on a table: each seat's bet drawn as a pile of chips at the seat's bet position, the chips made up from
 * the table's chip values. At a hold'em table (hideUnCalls) the part of a bet nobody called is not drawn once the
 * hand is over, as it goes back to the player. The debug options window's chip piles ({@link DebugDisplay}) stand at
 * the seats without a bet: a no limit pile (one stack) or a fixed limit pile (a stack a betting round, four).
 * <p>
 * Table skin: <code>int.CHIP_VALUE1..11</code> (the chips' values, one a chip image, from the smallest),
 * <code>point.CHIP_POS1..4</code> (where the stacks of a pile stand), <code>int.CHIP_SPACING</code> (the height a
 * chip adds to a stack).
 */
class BetControls extends UIComponent
{
    private final AbstractTableView view;
    private final PokerTableLogic logic;
    private final Point[] piles;
    private final boolean hideUnCalls;
    private final ChangeMaker changeMaker;
    private final Canvas2[] images;
    private final int[] shown;
    private int shownDebug;

    BetControls(AbstractTableView view, PokerTableLogic logic, Point[] chipArea, LocalizedResources resources,
        Settings settings, boolean hideUnCalls)
    {
        super(new Rect(0, 0, view.getHost().createSizeHolder().width, view.getHost().createSizeHolder().height), 2);
        this.view = view;
        this.logic = logic;
        this.piles = chipArea;
        this.hideUnCalls = hideUnCalls;
        PokerTableFactory factory = view.getUiFactoryInternal();
        int[] values = new int[ResourceKeys.chipValueKeys.length];
        Canvas2[] chips = new Canvas2[values.length];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = factory.getSettings().getInt(ResourceKeys.chipValueKeys[i]);
            chips[i] = factory.getChipImage(i);
        }
        ChipRenderer renderer = new ChipRenderer(values, chips, factory.getSettings().getInt("CHIP_SPACING"), settings,
            logic.getCurrency(), view.getPoints(ResourceKeys.chipPosKeys),
            factory.getStateFont(resources.mapIndex(0), false));
        changeMaker = new ChangeMaker(values, renderer);
        images = new Canvas2[piles.length];
        shown = new int[piles.length];
        view.addComponent(this);
    }

    /**
     * @return true when the point is on one of the piles
     */
    final boolean contains(Point point)
    {
        for (int i = 0; i < images.length; i++)
        {
            if (images[i] != null && new Rect(piles[i].x, piles[i].y - images[i].getHeight(), images[i].getWidth(),
                images[i].getHeight()).containsPoint(point))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the piles anew for the seats whose bets changed.
     */
    final void refresh()
    {
        DebugDisplay debug = DebugDisplay.getInstance();
        int debugPiles = debug.isShowFixedLimitChipPiles() ? 4 : debug.isShowNoLimitChipPiles() ? 1 : 0;
        boolean changed = debugPiles != shownDebug;
        shownDebug = debugPiles;
        for (int i = 0; i < piles.length && i < logic.getMaxSeats(); i++)
        {
            int amount = shownAmount(i);
            if (amount != shown[i] || changed)
            {
                shown[i] = amount;
                images[i] = amount > 0 ? changeMaker.drawAmount(amount) : debugPile(debugPiles);
                changed = true;
            }
        }
        if (changed)
        {
            repaint();
        }
    }

    /** The debug options window's pile: that many stacks of the table's high stake, none for 0. */
    private Canvas2 debugPile(int stacks)
    {
        if (stacks == 0)
        {
            return null;
        }
        int[] amounts = new int[stacks];
        for (int i = 0; i < stacks; i++)
        {
            amounts[i] = logic.getHighStake();
        }
        return changeMaker.drawPile(changeMaker.makePile(amounts));
    }

    /** A seat's bet, less the part nobody called once the hand is over (hold'em). */
    private int shownAmount(int seat)
    {
        int bet = logic.getSeatBet(seat);
        if (!hideUnCalls || logic.isHandInProgress())
        {
            return bet;
        }
        int called = 0;
        for (int i = 0; i < logic.getMaxSeats(); i++)
        {
            if (i != seat)
            {
                called = Math.max(called, logic.getSeatBet(i));
            }
        }
        return Math.min(bet, called);
    }

    /**
     * Moves the piles into the box, shifted by the offsets.
     */
    final void drawAt(Rect boundingBox, int xoffset, int yoffset)
    {
        setPosition(boundingBox.x + xoffset, boundingBox.y + yoffset);
        repaint();
    }

    final void dispose()
    {
        view.removeComponent(this);
    }

    public final void paint(Canvas2 g)
    {
        for (int i = 0; i < images.length; i++)
        {
            if (images[i] != null)
            {
                g.drawCanvas(images[i], piles[i].x, piles[i].y - images[i].getHeight());
            }
        }
    }
}
