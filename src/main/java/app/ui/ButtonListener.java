package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;
import app.core.UIComponent;
import balance.PokerTableLogic;

/**
 * The clicks of a table's control panel: the betting buttons, the seat buttons (sit in, sit out, I'm back, lobby,
 * leave, cashier), the answers of the confirmation panel (post a blind or the ante, show or muck, fold anyway), the
 * cashier's buttons, the request to join a private table and the prompts.
 */
class ButtonListener implements ActionListener
{
    private final PokerTablePanel panel;

    ButtonListener(PokerTablePanel panel)
    {
        this.panel = panel;
    }

    public final void onAction(ObjectHolder event)
    {
        UIComponent source = event.getOwnerRef();
        PokerTableLogic logic = panel.getLogic();
        if (source == PokerTablePanel.accessFoldButton(panel))
        {
            PokerTablePanel.accessPerformFold(panel);
        }
        else if (source == PokerTablePanel.accessCheckButton(panel))
        {
            PokerTablePanel.accessSubmitCheck(panel);
        }
        else if (source == PokerTablePanel.accessCallButton(panel))
        {
            PokerTablePanel.accessSubmitCall(panel);
        }
        else if (source == PokerTablePanel.accessBetButton(panel) || source == PokerTablePanel.accessRaiseButton(panel))
        {
            PokerTablePanel.accessSubmitBet(panel);
        }
        else if (source == PokerTablePanel.accessSitInButton(panel))
        {
            PokerTablePanel.accessSitInButton(panel).setActive(false);
            if (logic.hasMoney())
            {
                logic.sitIn();
            }
            else
            {
                logic.openCashier();
            }
        }
        else if (source == PokerTablePanel.accessSitOutButton(panel))
        {
            PokerTablePanel.accessSitOutButton(panel).setActive(false);
            if (logic.isHandInProgress() && !logic.isMyHandFolded())
            {
                logic.sitOutNextHand();
            }
            else
            {
                logic.sitOut();
            }
        }
        else if (source == PokerTablePanel.accessImBackButton(panel))
        {
            PokerTablePanel.accessImBackButton(panel).setActive(false);
            logic.sitIn();
        }
        else if (source == PokerTablePanel.accessLobbyButton(panel))
        {
            panel.getGameUi().requestFocus();
        }
        else if (source == PokerTablePanel.accessLeaveButton(panel))
        {
            panel.handleTurnTimeout(false);
        }
        else if (source == PokerTablePanel.accessCashierButton(panel))
        {
            logic.openCashier();
        }
        else if (source == PokerTablePanel.accessBetSlider(panel))
        {
            answerConfirmation(logic, ((Integer) event.getValue()).intValue());
        }
        else if (source == PokerTablePanel.accessBuyInPanel(panel))
        {
            answerCashier(logic, ((Integer) event.getValue()).intValue());
        }
        else if (source == PokerTablePanel.accessRebuyPanel(panel))
        {
            JoinRequestDialog request = PokerTablePanel.accessRebuyPanel(panel);
            logic.sendJoinRequest(request.getText());
            request.setVisible(false);
        }
        else if (source == PokerTablePanel.accessPrompt(panel))
        {
            InfoDialog prompt = PokerTablePanel.accessPrompt(panel);
            PokerTablePanel.accessClearPrompt(panel);
            if (prompt.getDialogType() == 2 && InfoDialog.YES.equals(event.getValue()))
            {
                panel.handleLeave();
            }
        }
    }

    /**
     * The answer of the confirmation panel, by what it asked: a blind (0 big, 1 small, 2 both: 1 post, 0 post and
     * post blinds from now on, other sit out), the ante (3: 0 post, 1 sit out), show (4: 0 show, 1 not) or muck
     * the cards (5 and 6: 0 show, 1 muck), fold when a check is free (7: 0 fold, 1 check), a notice (8 and 9).
     */
    private void answerConfirmation(PokerTableLogic logic, int answer)
    {
        ConfirmDialog2 confirmation = PokerTablePanel.accessBetSlider(panel);
        int type = confirmation.getShowType();
        switch (type)
        {
            case 0:
            case 1:
            case 2:
                if (answer == 0)
                {
                    logic.setAutoPostBlinds(true);
                }
                if (answer == 0 || answer == 1)
                {
                    logic.bet(logic.getCurrentLimits().getAmounts()[0]);
                }
                else
                {
                    logic.sitOut();
                }
                break;
            case 3:
                if (answer == 0)
                {
                    logic.bet(logic.getCurrentLimits().getAmounts()[0]);
                }
                else
                {
                    logic.sitOut();
                }
                break;
            case 4:
                logic.setAutoShowMuck(answer == 0);
                break;
            case 5:
            case 6:
                if (answer == 0)
                {
                    logic.setAutoShowMuck(true);
                }
                else
                {
                    logic.setAutoMuck(true, logic.getMySeat());
                }
                break;
            case 7:
                if (answer == 0)
                {
                    PokerTablePanel.accessResetBetButtons(panel);
                    logic.fold();
                }
                else
                {
                    PokerTablePanel.accessSubmitCheck(panel);
                }
                break;
            default:
                break;
        }
        confirmation.hide(type);
        if (type >= 3 && type <= 6)
        {
            confirmation.setVisible(false);
        }
        PokerTablePanel.accessRefreshHandState(panel);
    }

    /**
     * The cashier's buttons: 1 reserve the amount entered (the logic corrects an amount it refuses, and the
     * corrected amount is shown for the player to confirm), 2 leave the table, 3 the deposit page, 4 cancel.
     */
    private void answerCashier(PokerTableLogic logic, int answer)
    {
        CashierDialog cashier = PokerTablePanel.accessBuyInPanel(panel);
        switch (answer)
        {
            case 1:
                int amount = parseAmount(cashier.getText());
                int accepted = logic.requestReserve(amount);
                if (accepted == amount)
                {
                    PokerTablePanel.accessHideBuyIn(panel);
                }
                else
                {
                    cashier.setInputText(PokerTablePanel.accessFormatAmount(panel, accepted), true);
                }
                break;
            case 2:
                PokerTablePanel.accessHideBuyIn(panel);
                panel.handleLeave();
                break;
            case 3:
                panel.openDepositPage();
                break;
            default:
                PokerTablePanel.accessHideBuyIn(panel);
                break;
        }
    }

    /**
     * @return the amount of a text such as "12" or "12.5" in hundredths, 0 for a text that is no amount
     */
    static int parseAmount(String text)
    {
        String t = text.trim();
        int dot = t.indexOf('.');
        try
        {
            if (dot < 0)
            {
                return Integer.parseInt(t) * 100;
            }
            String cents = (t.substring(dot + 1) + "00").substring(0, 2);
            int whole = dot == 0 ? 0 : Integer.parseInt(t.substring(0, dot));
            return whole * 100 + Integer.parseInt(cents);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }
}
