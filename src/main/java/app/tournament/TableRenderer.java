/*
 * Paints the table view of a SpecificTournamentPane, taking every color, font, title array and
 * position from the pane through its static accessors. paint draws nothing when the pane has no
 * game info; otherwise it draws the board frame and then branches on isTournament. Non-tournament
 * games get the five info titles, the dealer title at info index 5 and the player column headings.
 * Tournaments get the list column headings, the dealer title at second-info index 10, ten
 * second-info titles, and inactive start and cancel buttons.
 */
package app.tournament;

import app.core.UIComponent;

import app.table.GameInfo;

import font.Canvas2;
import font.Rect;

class TableRenderer extends UIComponent
{

    private final SpecificTournamentPane pane;

    public TableRenderer(SpecificTournamentPane parent, Rect inBounds, int inId)
    {
        super(inBounds, inId);
        pane = parent;
    }

    public final void paint(Canvas2 g)
    {
        GameInfo info = SpecificTournamentPane.getTournament(pane);
        if (info == null)
        {
            return;
        }
        // The steps draw in this sequence, so each can paint over what came before; paintTitle's
        // filled rectangle in the frame color comes after the seats and dealer text.
        paintBoardImage(g);

        if (!info.isTournament())
        {
            paintSeats(g);
        }
        paintDealer(info, g);
        paintTitle(g);
        paintCards(info, g);

        if (info.isTournament())
        {
            // The buttons are switched off on every tournament paint, so they end up inactive
            // after each one, while non-tournament paints leave them untouched.
            SpecificTournamentPane.getStartButton(pane).setActive(false);
            SpecificTournamentPane.getCancelButton(pane).setActive(false);
            paintPlayerCards(g);
        }

    }

    private void paintCards(GameInfo info, Canvas2 g)
    {
        boolean inTournament = info.isTournament();
        if (inTournament)
        {
            paintPots(g);
        }
        else
        {
            paintBets(g);
        }
    }

    private void paintBets(Canvas2 g)
    {
        g.setColor(SpecificTournamentPane.getHeaderFontColor(pane));
        // The loop count comes from the pane, so the titles and positions arrays must hold at
        // least that many elements or indexing throws.
        for (int i = 0; i < SpecificTournamentPane.getPlayersColumnCount(pane); i++)
        {
            SpecificTournamentPane.getInfoText(pane).drawString(g, SpecificTournamentPane.getPlayersColumnTitles(pane)[i],
                SpecificTournamentPane.getPlayersColumnPositions(pane)[i].x, SpecificTournamentPane.getPlayersColumnPositions(pane)[i].y);
        }
    }

    private void paintPlayerCards(Canvas2 g)
    {
        g.setColor(SpecificTournamentPane.getInfoColor(pane));
        // This count is fixed: in tournament mode the second-info titles and positions need at
        // least ten entries here, plus an eleventh, index 10, for paintDealer.
        for (int i = 0; i < 10; i++)
        {
            SpecificTournamentPane.getInfoFont(pane).drawString(g, SpecificTournamentPane.getSecondInfoTitles(pane)[i],
                SpecificTournamentPane.getSecondInfoPositions(pane)[i].x, SpecificTournamentPane.getSecondInfoPositions(pane)[i].y);
        }
    }

    private void paintPots(Canvas2 g)
    {
        g.setColor(SpecificTournamentPane.getHeaderFontColor(pane));
        for (int i = 0; i < SpecificTournamentPane.getListColumnCount(pane); i++)
        {
            SpecificTournamentPane.getInfoText(pane).drawString(g, SpecificTournamentPane.getColumnTitles(pane)[i],
                SpecificTournamentPane.getColumnPositions(pane)[i].x, SpecificTournamentPane.getColumnPositions(pane)[i].y);
        }
    }

    private void paintDealer(GameInfo info, Canvas2 g)
    {
        // A game that isn't running shows no dealer title at all.
        if (!info.isRunning())
        {
            return;
        }
        boolean inTournament = info.isTournament();
        if (inTournament)
        {
            g.setColor(SpecificTournamentPane.getInfoColor(pane));
            SpecificTournamentPane.getInfoFont(pane).drawString(g, SpecificTournamentPane.getSecondInfoTitles(pane)[10],
                SpecificTournamentPane.getSecondInfoPositions(pane)[10].x, SpecificTournamentPane.getSecondInfoPositions(pane)[10].y);
        }
        else
        {
            g.setColor(SpecificTournamentPane.getInfoColor(pane));
            SpecificTournamentPane.getInfoFont(pane).drawString(g, SpecificTournamentPane.getInfoTitles(pane)[5],
                SpecificTournamentPane.getInfoPositions(pane)[5].x, SpecificTournamentPane.getInfoPositions(pane)[5].y);
        }
    }

    private void paintSeats(Canvas2 g)
    {
        g.setColor(SpecificTournamentPane.getInfoColor(pane));
        // Indices 0 to 4 here and 5 in paintDealer mean the info arrays need six entries for
        // non-tournament games.
        for (int i = 0; i < 5; i++)
        {
            SpecificTournamentPane.getInfoFont(pane).drawString(g, SpecificTournamentPane.getInfoTitles(pane)[i],
                SpecificTournamentPane.getInfoPositions(pane)[i].x, SpecificTournamentPane.getInfoPositions(pane)[i].y);
        }
    }

    private void paintTitle(Canvas2 g)
    {
        g.setColor(SpecificTournamentPane.getFrameColor(pane));
        g.fillRect(SpecificTournamentPane.getFrameFill(pane).x, SpecificTournamentPane.getFrameFill(pane).y,
            SpecificTournamentPane.getFrameFill(pane).width, SpecificTournamentPane.getFrameFill(pane).height);
    }

    private void paintBoardImage(Canvas2 g)
    {
        g.setColor(SpecificTournamentPane.getFrameColor(pane));
        SpecificTournamentPane.getUiFactory(pane).drawFrame(g, SpecificTournamentPane.getBoardImage(pane));
    }

}
