/*
 * Holds one player's row data, copied from a PlayerSnapshot at construction, plus a selection flag
 * that FlightInfo toggles. Equality covers name, seat, position, status and the two chip objects.
 * hashCode mixes the same fields except the chip objects.
 */
package app.tournament;

import app.tour.info.PlayerSnapshot;

import common.MoneyInfo;

public class PlayerEntry
{

    private String name;
    private int seat, position;
    private boolean selected, active;
    private MoneyInfo minChips, maxChips;
    private byte status;

    public PlayerEntry(PlayerSnapshot snapshot)
    {
        name = snapshot.getName();
        seat = snapshot.getSeat();
        status = snapshot.getStatus();
        position = snapshot.getPosition();
        active = snapshot.isActive();
        minChips = snapshot.getMinChips();
        maxChips = snapshot.getMaxChips();
        selected = false;
    }

    public final int getSeat()
    {
        return seat;
    }

    public final String getName()
    {
        return name;
    }

    public final int getPosition()
    {
        return position;
    }

    public final MoneyInfo getMinChips()
    {
        return minChips;
    }

    public final MoneyInfo getMaxChips()
    {
        return maxChips;
    }

    public final boolean isSelected()
    {
        return selected;
    }

    public final void setSelected(boolean value)
    {
        selected = value;
    }

    public final boolean isActive()
    {
        return active;
    }

    /**
     * @return true if either chip amount holds the special value -1
     */
    public final boolean isEliminated()
    {
        return (minChips.getAmount() == -1 || maxChips.getAmount() == -1);
    }

    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (! (o instanceof PlayerEntry))
        {
            return false;
        }
        PlayerEntry p = (PlayerEntry)o;
        if (position != p.position)
        {
            return false;
        }
        if (seat != p.seat)
        {
            return false;
        }
        // Names compare by value, and two null names count as equal.
        if (name != null ? !name.equals(p.name) : p.name != null)
        {
            return false;
        }
        if (status != p.getStatus())
        {
            return false;
        }
        // Chip amounts are compared by reference, so two entries built from distinct but equal
        // MoneyInfo objects are not equal.
        if (minChips != p.getMinChips())
        {
            return false;
        }
        if (maxChips != p.getMaxChips())
        {
            return false;
        }

        return true;
    }

    private byte getStatus()
    {
        return status;
    }

    public final int hashCode()
    {
        // Leaving out the chip objects keeps the hash consistent with equals, since equal entries
        // share every hashed field; for example, a null name with seat 3, position 2 and status 1
        // gives 0, then 3, then 89, then 29*89+1 = 2582.
        int i = name != null ? name.hashCode() : 0;
        int j = 29 * i + seat;
        int k = 29 * j + position;
        int l = 29 * k + status;

        return l;
    }

    public final String toString()
    {
        return name;
    }
}
