package app.table;

import app.tour.info.CardPowerInfo;

/**
 * The strength of the player's hand, as the table shows it: the rank of the hand (an index of the hand rank names).
 */
public class HandStrengthMessage
{
    private final CardPowerInfo power;

    public HandStrengthMessage(CardPowerInfo power)
    {
        this.power = power;
    }

    public final int getHandRank()
    {
        return power.getHandRank();
    }
}
