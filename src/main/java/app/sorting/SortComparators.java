/*
 * Shared comparison helpers that the sorting comparators combine, each returning a negative, zero
 * or positive int. Callers compute every key first and pass them to firstNonZero, which turns the
 * list into a multi-key order. The name and currency comparisons place null after non-null values.
 * Game and limit types are mapped to fixed ranks before they are compared.
 */
package app.sorting;

import app.table.GameType;
import app.table.LimitType;
import currency.CurrencyInfo;

public class SortComparators
{
    /**
     * Scans from the left, so earlier entries take priority: {0, -1, 1} yields -1. An empty or
     * all-zero array yields 0, meaning equal.
     */
    public static final int firstNonZero(int values[])
    {
        for (int i=0; i<values.length; i++) {
            if (values[i] != 0) {
                return values[i];
            }
        }
        return 0;
    }

    public static final int compareInts(int a, int b)
    {
        if (a < b) {
            return -1;
        }
        if (a > b) {
            return 1;
        }
        return 0;
    }
    
    public static final int compareLongs(long a, long b)
    {
        if (a < b) {
            return -1;
        }
        if (a > b) {
            return 1;
        }
        return 0;
    }
    
    /**
     * A null name sorts after any non-null name; two nulls are equal.
     */
    public static final int compareNames(String n1, String n2)
    {
        if (n1 == null && n2 == null) {
            return 0;
        }
        if (n1 == null) {
            return 1;
        }
        if (n2 == null) {
            return -1;
        }
        
        // Case-insensitive order first, exact case only as a tie-breaker
        int c = n1.toLowerCase().compareTo(n2.toLowerCase());
        if (c != 0) {
            return c;
        }
        return n1.compareTo(n2);
    }
    
    public static final int compareGameTypes(GameType i1, GameType i2)
    {
        int o1 = rankGameType(i1);
        int o2 = rankGameType(i2);
        
        if (o1 < o2) {
            return -1;
        }
        if (o1 > o2) {
            return 1;
        }
        return 0;
    }
    
    /**
     * Listed types rank 1 to 6 and UNKNOWN ranks 99. Any other value, including null, ranks 100,
     * so unlisted types sort after every listed type and after UNKNOWN.
     */
    private static int rankGameType(GameType i)
    {
        if (i == GameType.HOLDEM) {
            return 1;
        }
        if (i == GameType.OMAHA) {
            return 2;
        }
        if (i == GameType.OMAHA_HILO) {
            return 3;
        }
        if (i == GameType.SEVEN_STUD) {
            return 4;
        }
        if (i == GameType.SEVEN_STUD_HILO) {
            return 5;
        }
        if (i == GameType.FIVE_DRAW) {
            return 6;
        }
        if (i == GameType.UNKNOWN) {
            return 99;
        }
        return 100;
    }
    
    public static final int compareLimitTypes(LimitType i1, LimitType i2)
    {
        int o1 = rankLimitType(i1);
        int o2 = rankLimitType(i2);
        
        if (o1 < o2) {
            return -1;
        }
        if (o1 > o2) {
            return 1;
        }
        return 0;
    }
    
    /**
     * Same scheme as rankGameType: listed limits rank 1 to 4, UNKNOWN 99, and anything else,
     * including null, 100.
     */
    private static int rankLimitType(LimitType i)
    {
        if (i == LimitType.FIXED) {
            return 1;
        }
        if (i == LimitType.RAISE_FOLD) {
            return 2;
        }
        if (i == LimitType.POT_LIMIT) {
            return 3;
        }
        if (i == LimitType.NO_LIMIT) {
            return 4;
        }
        if (i == LimitType.UNKNOWN) {
            return 99;
        }
        return 100;
    }
    
    public static final int compareByScore(CurrencyInfo a, CurrencyInfo b)
    {
        if (a == null && b == null) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        
        // Larger scale sorts first: a scale of 2 against 4 gives 4 - 2 = 2, so a comes after b.
        // The result is a raw difference and is not clamped to -1..1.
        return b.getScale() - a.getScale();
    }
    
    public static final int compareByRank(CurrencyInfo a, CurrencyInfo b)
    {
        if (a == null && b == null) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        
        // Same descending order as compareByScore, using precision instead of scale.
        return b.getPrecision() - a.getPrecision();
    }
    
    
}
