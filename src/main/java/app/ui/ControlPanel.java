package app.ui;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.ObjectHolder;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import balance.PokerTableLogic;
import client.text.DiscardMessages;
import font.Rect;

/**
 * The discard controls of a draw table, in the control panel: while the player may choose cards to change it says
 * so, counts the cards chosen, and its Done button discards them. The panel activates it when the player's turn
 * starts and deactivates it when the turn's controls are reset; either shows it again as the discard allows. Its
 * place is the table skin's <code>rect.DISCARD_PANEL_RECT</code>.
 */
class ControlPanel extends CompositeComponent implements ActionListener
{
    private final PokerTableLogic logic;
    private final CaptionButton text;
    private final CaptionButton count;
    private final ScrollButton doneButton;

    ControlPanel(PokerTableLogic logic)
    {
        super(rect().x, rect().y, 30);
        this.logic = logic;
        PokerTableFactory factory = AppContext.getInstance().getTableFactory();
        int width = rect().width;
        text = factory.createCaptionButton(0, 0, width, 0, false, 0xFFFFFF);
        text.setCaption(DiscardMessages.DISCARD_DIALOG_TEXT.toString() + " " + DiscardMessages.DISCARD_DIALOG_TEXT_2.toString());
        addChild(text);
        count = factory.createCaptionButton(0, text.getBounds().height, width, 0, false, 0xFFFF80);
        addChild(count);
        doneButton = factory.createButton(new Rect(0, rect().height - 20, 80, 20),
            DiscardMessages.DONE_BUTTON_CAPTION.toString());
        doneButton.addActionListener(this);
        addChild(doneButton);
        setVisible(false);
    }

    private static Rect rect()
    {
        return AppContext.getInstance().getTableFactory().getSettings().getRect("DISCARD_PANEL_RECT");
    }

    public final void activate()
    {
        refresh();
    }

    public final void deactivate()
    {
        refresh();
    }

    /**
     * Shows the controls while the player may discard, with the number of cards chosen.
     */
    public final void refresh()
    {
        int seat = logic.getMySeat();
        boolean discarding = seat != -1 && logic.isCardSelectionEnabled(seat);
        if (discarding)
        {
            int n = logic.getSelectedCardCount();
            if (n == 0)
            {
                count.setCaption(DiscardMessages.NO_CARDS_SELECTED.toString());
            }
            else
            {
                count.setCaption(n + " " + (n == 1 ? DiscardMessages.CARD_SELECTED : DiscardMessages.CARDS_SELECTED));
            }
        }
        setVisible(discarding);
    }

    public final void onAction(ObjectHolder event)
    {
        if (event.getOwnerRef() == doneButton)
        {
            logic.discardSelectedCards();
            refresh();
        }
    }
}
