/*
 * Orders tournament-list GameInfo entries by ten keys and returns the first that differs. The
 * keys, in order, are room score, a type rank, time left, game variant, limit, buy-in, two values
 * that are zero for scheduled entries, title and id. The type rank uses a separate flag priority
 * for scheduled and unscheduled entries. Time left is compared only when both entries are
 * scheduled. Pairs that are not both GameInfo compare as equal.
 */
package app.sorting;

import app.table.GameInfo;
import sorting.TripleComparator;

class TournamentListComparator implements TripleComparator
{
    public final int compare(Object data, Object o1, Object o2)
    {
        if (o1 instanceof GameInfo && o2 instanceof GameInfo) {
            GameInfo g1 = (GameInfo)o1;
            GameInfo g2 = (GameInfo)o2;
            
            // Room info goes through compareByScore, so a higher scale sorts first and a null room
            // sorts last.
            int cRoom = SortComparators.compareByScore(g1.getRoomInfo(), g2.getRoomInfo());
            int cType = SortComparators.compareInts(
                    getTypeOrder(g1), 
                    getTypeOrder(g2)
                );
            
            // Stays 0, so the later keys decide, unless both entries are scheduled.
            int cLiveTime = 0;
            
            int cVariant = SortComparators.compareGameTypes(g1.getGameType(), g2.getGameType());
            // getStatus supplies the LimitType that is ranked here.
            int cLimit = SortComparators.compareLimitTypes(g1.getStatus(), g2.getStatus());
            int cAnte = SortComparators.compareInts(g1.getBuyIn(), g2.getBuyIn());
            
            int cMaxBet = SortComparators.compareInts(getMaxBetOrZero(g1), getMaxBetOrZero(g2));
            int cMinBet = SortComparators.compareInts(getMinBetOrZero(g1), getMinBetOrZero(g2));
            
            int cTitle = SortComparators.compareNames(g1.getTitle(), g2.getTitle());
            int cId = SortComparators.compareInts(g1.getId(), g2.getId());
            
            // Time left only matters when both entries are scheduled
            if (g1.isScheduled() && g2.isScheduled()) {
                // Absolute values compare distance from zero, so a time left of -30 ranks the same
                // as 30.
                cLiveTime = SortComparators.compareLongs(
                        Math.abs(g1.getTimeLeft()), 
                        Math.abs(g2.getTimeLeft())
                    );
            }
            
            return SortComparators.firstNonZero(
                new int[] {cRoom, cType, cLiveTime, cVariant, cLimit, cAnte, cMaxBet, cMinBet, 
                    cTitle, cId}
            );
        }
        
        return 0;
    }
    
    

    /**
     * Scheduled entries return 0, so this key never separates two scheduled entries; other entries
     * compare by getMaxPlayers.
     */
    private int getMaxBetOrZero(GameInfo g)
    {
        if (g.isScheduled()) {
            return 0;
        }
        return g.getMaxPlayers();
    }
    
    /**
     * Same rule as getMaxBetOrZero, but unscheduled entries compare by getFee.
     */
    private int getMinBetOrZero(GameInfo g)
    {
        if (g.isScheduled()) {
            return 0;
        }
        return g.getFee();
    }


    /**
     * The rank is that of the first matching flag in priority order. An entry with no flag gets 0
     * and so sorts before flagged ones; for example, an unflagged scheduled entry (0) comes before
     * a featured one (1).
     */
    private int getTypeOrder(GameInfo g)
    {
        if (g.isScheduled()) {
            if (g.isFeatured()) {
                return 1;
            }
            if (g.isSpecialMode()) {
                return 2;
            }
            if (g.isLateRegistration()) {
                return 3;
            }
            if (g.isFreeroll()) {
                return 4;
            }
            if (g.isKnockout()) {
                return 5;
            }
            if (g.isDeepStack()) {
                return 6;
            }
            if (g.isHeadsUp()) {
                return 7;
            }
            if (g.isPrivate()) {
                return 8;
            }
            
            return 0;
        }
        if (g.isFeatured()) {
            return 1;
        }
        if (g.isFreeroll()) {
            return 2;
        }
        if (g.isKnockout()) {
            return 3;
        }
        if (g.isHeadsUp()) {
            return 4;
        }
        if (g.isPrivate()) {
            return 5;
        }
        
        return 0;
    }
}
