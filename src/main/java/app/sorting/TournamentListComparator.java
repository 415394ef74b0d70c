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
            
            int cRoom = SortComparators.compareInts(g1.getRoomInfo(), g2.getRoomInfo());
            int cType = SortComparators.compareInts(
                    getTypeOrder(g1), 
                    getTypeOrder(g2)
                );
            
            int cLiveTime = 0;
            
            int cVariant = SortComparators.compareInts(g1.getVariant(), g2.getVariant());
            int cLimit = SortComparators.compareInts(g1.getStatus(), g2.getStatus());
            int cAnte = SortComparators.compareInts(g1.getAnte(), g2.getAnte());
            
            int cMaxBet = SortComparators.compareInts(getMaxBetOrZero(g1), getMaxBetOrZero(g2));
            int cMinBet = SortComparators.compareInts(getMinBetOrZero(g1), getMinBetOrZero(g2));
            
            int cTitle = SortComparators.compareInts(g1.getTitle(), g2.getTitle());
            int cId = SortComparators.compareInts(g1.getId(), g2.getId());
            
            // Time left only matters when both entries are scheduled
            if (g1.isScheduled() && g2.isScheduled()) {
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
    
    

    private int getMaxBetOrZero(GameInfo g)
    {
        if (g.isScheduled()) {
            return 0;
        }
        return g.getMaxBet();
    }
    
    private int getMinBetOrZero(GameInfo g)
    {
        if (g.isScheduled()) {
            return 0;
        }
        return g.getMinBet();
    }


    private int getTypeOrder(GameInfo g)
    {
        if (g.isScheduled()) {
            if (g.isMultiPlayer()) {
                return 1;
            }
            if (g.isNewRound()) {
                return 2;
            }
            if (g.isFrameVisible()) {
                return 3;
            }
            if (g.isTournament()) {
                return 4;
            }
            if (g.isAllIn()) {
                return 5;
            }
            if (g.isBlindPosted()) {
                return 6;
            }
            if (g.isLastRound()) {
                return 7;
            }
            if (g.isDealer()) {
                return 8;
            }
            
            return 0;
        }
        if (g.isMultiPlayer()) {
            return 1;
        }
        if (g.isTournament()) {
            return 2;
        }
        if (g.isAllIn()) {
            return 3;
        }
        if (g.isLastRound()) {
            return 4;
        }
        if (g.isDealer()) {
            return 5;
        }
        
        return 0;
    }
}
