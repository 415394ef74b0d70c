/*
 * Buy-in dialog with OK, leave and deposit buttons, each turned into an integer code posted
 * through postAction. The constructor builds the buttons through their lazy getters. createButton
 * registers the dialog as each button's listener, so onAction receives all three clicks as well as
 * input-box actions. setVisible reads player.hasMoney() to relabel the leave button and set
 * moneyMode, which onAction later reads to choose the leave code. updateAmounts formats both
 * amounts with the player's currency and picks one of two captions.
 */
package app.ui;

import app.core.ObjectHolder;
import balance.PokerTableLogic;
import client.text.ArgList;
import client.text.CashierDialogStrings;
import currency.CurrencyInfo;
import font.Rect;
import app.widgets.ScrollButton;

public class CashierDialog extends BaseInputDialog {
    private ScrollButton okButton;
    private ScrollButton leaveButton;
    private ScrollButton depositButton;
    /**
     * Set only by setVisible; when true a leave click posts 4 instead of 2.
     */
    private boolean moneyMode;
    private PokerTableLogic player;

    public CashierDialog(PokerTableLogic player){
        this.player = player;
        addChild(getOkButton());
        addChild(getLeaveButton());
        addChild(getDepositButton());
    }

    public final void setVisible(boolean visible){
        super.setVisible(visible);

        boolean playMoneyMode = player.hasMoney();

        // Example: with hasMoney() true the leave button reads as cancel and a later click posts
        // 4; with false it reads as leave and posts 2.
        if (playMoneyMode) {
            getLeaveButton().setLabel(CashierDialogStrings.CASHIER_DIALOG_CANCEL_BUTTON_TEXT.toString());
            moneyMode = true;
        }else {
            getLeaveButton().setLabel(CashierDialogStrings.CASHIER_DIALOG_LEAVE_BUTTON_TEXT.toString());
            moneyMode = false;
        }

    }


    /**
     * show and hide only switch the three buttons' active state; the dialog's own visibility is
     * left to setVisible.
     */
    public final void show() {
        getOkButton().setActive(true);
        getLeaveButton().setActive(true);
        getDepositButton().setActive(true);
    }

    public final void hide() {
        getOkButton().setActive(false);
        getLeaveButton().setActive(false);
        getDepositButton().setActive(false);
    }

    public final void updateAmounts(long buyin, long minBuyIn) {
        CurrencyInfo currencyInfo = player.getCurrency();

        // The currency's hasFlag() picks the real-money caption, otherwise the play-money one;
        // both get the same pair of compact-formatted amounts.
        if (currencyInfo.hasFlag()) {
            showInsufficientMessage(currencyInfo.formatCompact(buyin, false), currencyInfo.formatCompact(minBuyIn, false));
        }else {
            showPlayMoneyMessage(currencyInfo.formatCompact(buyin, false), currencyInfo.formatCompact(minBuyIn, false));
        }
    }

    private void showInsufficientMessage(String moneyAmounth, String minBuyIn){
        // The buyin passed to updateAmounts fills {AVAILABLE_MONEY} and the minimum fills
        // {MIN_BUYIN} in the localized template.
        ArgList dialogTxtParam = new ArgList();
        dialogTxtParam.add("{MIN_BUYIN}", minBuyIn);
        dialogTxtParam.add("{AVAILABLE_MONEY}", moneyAmounth);

        setCaption(CashierDialogStrings.CASHIER_DIALOG_MONEY_FAILED_REAL.format(dialogTxtParam));
    }

    private void showPlayMoneyMessage(String moneyAmounth, String minBuyIn){
        ArgList dialogTxtParam = new ArgList();
        dialogTxtParam.add("{MIN_BUYIN}", minBuyIn);
        dialogTxtParam.add("{AVAILABLE_MONEY}", moneyAmounth);

        setCaption(CashierDialogStrings.CASHIER_DIALOG_MONEY_FAILED_PLAY.format(dialogTxtParam));
    }

    public final void setOkEnabled(boolean enabled) {
        getOkButton().setActive(enabled);
    }

    protected final ScrollButton createButton(Rect r, String title) {
        // Every button made here reports to this dialog's onAction, which tells them apart by
        // comparing owner references with the fields.
        ScrollButton b = getImageSet().createButton(r, title, false);
        b.addActionListener(this);

        return b;
    }

    protected final ScrollButton getOkButton() {
        // The constructor is the first caller, so each button exists and is a child from
        // construction on.
        if (okButton == null) {
            okButton = createButton(getProperties().getRect("CASHIER_DIALOG_OK_BUTTON_RECT"), CashierDialogStrings.CASHIER_DIALOG_OK_BUTTON_TEXT.toString());
        }

        return okButton;
    }

    protected final ScrollButton getLeaveButton() {
        if (leaveButton == null) {
            leaveButton = createButton(getProperties().getRect("CASHIER_DIALOG_LEAVE_BUTTON_RECT"), CashierDialogStrings.CASHIER_DIALOG_LEAVE_BUTTON_TEXT.toString());
        }

        return leaveButton;
    }

    protected final ScrollButton getDepositButton() {
        if (depositButton == null) {
            depositButton = createButton(getProperties().getRect("CASHIER_DIALOG_DEPOSIT_BUTTON_RECT"), CashierDialogStrings.CASHIER_DIALOG_DEPOSIT_BUTTON_TEXT.toString());
        }

        return depositButton;
    }

    protected final Rect getCaptionRect() {
        return getProperties().getRect("CASHIER_DIALOG_CAPTION_RECT");
    }

    protected final Rect getInputRect() {
        return getProperties().getRect("CASHIER_DIALOG_INPUT_RECT");
    }

    public final void onAction(ObjectHolder holder) {
        // An action from the input box or the OK button posts 1, deposit posts 3, and an unmatched
        // source posts nothing.
        if(holder.getOwnerRef() == getInputBox() || holder.getOwnerRef() == okButton) {
            postAction(new ObjectHolder(new Integer(1)));
        }else if(holder.getOwnerRef() == leaveButton){
            if (moneyMode) {
                postAction(new ObjectHolder(new Integer(4)));
            }else {
                postAction(new ObjectHolder(new Integer(2)));
            }
        }else if(holder.getOwnerRef() == depositButton){
            postAction(new ObjectHolder(new Integer(3)));
        }
    }
}
