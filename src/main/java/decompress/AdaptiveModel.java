/*
 * Keeps an adaptive frequency table for a range decoder. init builds the arrays. findSymbol maps a
 * decoded frequency to a symbol, getSymbolRange gives that symbol's cumulative start and width,
 * and updateSymbol adds weight to it. cumFreq and lookup change only inside rescale, so lookups
 * reflect counts as of the last rescale.
 */
package decompress;

public class AdaptiveModel {

    int symbolCount;
    int remaining;
    int extra;
    int increment;
    int maxIncrement;
    int count;
    int shift;
    short[] cumFreq;
    short[] freq;
    short[] lookup;

    private final RangeDecoder rangeDecoder;

    public AdaptiveModel(RangeDecoder decoder) {
        this.rangeDecoder = decoder;
    }

    /**
     * After a batch of count-sized updates, a second batch of extra updates at count + 1 follows.
     * Otherwise cumFreq is rebuilt top-down from the accumulated freq, each freq is halved to an
     * odd value of at least 1, and the leftover total is spread over the next increment updates.
     * With 257 symbols and total 4096, the halved counts sum to 2281, leaving 1815; increment 36
     * gives count 50, extra 15 and remaining 21, and 21*50 + 15*51 = 1815.
     */
    private final void rescale() {

        int i;
        int n0;
        int n1;

        if (this.extra > 0) {

            ++this.count;
            this.remaining = this.extra;
            this.extra = 0;
            return;

        }

        if (this.increment < this.maxIncrement) {

            this.increment <<= 1;

            if (this.increment > this.maxIncrement)
                this.increment = this.maxIncrement;

        }

        n0 = cumFreq[symbolCount];
        n1 = n0;

        for (i = symbolCount - 1; i > 0; i--) {

            int current = freq[i];
            int difference = n0 - current;
            cumFreq[i] = (short) difference;
            n0 = difference;

            int halfSum = n1 - (current >> 1 | 1);
            freq[i] = (short) (current >> 1 | 1);
            n1 = halfSum;

        }

        if (n0 != freq[0]) {}

        freq[0] = (short) (freq[0] >> 1 | 1);
        int difference = n1 - freq[0];

        count = difference / increment;
        extra = difference % increment;
        remaining = increment - extra;

        // Symbols are walked from high to low, so a bucket shared by several symbols ends up
        // holding the lowest of them, which gives findSymbol the bottom of its search window.
        if (lookup != null) {

            i = symbolCount;

            while (i > 0) {

                int a = (cumFreq[i] - 1) >> shift;

                for (int j = (cumFreq[--i]) >> shift; j <= a; j++)
                    lookup[j] = (short) i;

            }

        }

    }

    public final void init(int numSymbols, int totalFreqBits, int maxIncrement,
            int[] initialFreq, boolean isStatic) {

        symbolCount = numSymbols;
        this.maxIncrement = maxIncrement;
        // Lookup has 128 buckets, so with 12 bits the shift is 5 and each bucket covers 32
        // frequency units.
        shift = totalFreqBits - 7;

        if (shift < 0)
            shift = 0;

        cumFreq = new short[numSymbols + 1];
        freq = new short[numSymbols + 1];

        cumFreq[numSymbols] = (short) (1 << totalFreqBits);
        cumFreq[0] = 0;

        if (isStatic)
            lookup = null;
        else {
            lookup = new short[129];
            lookup[128] = (short) (symbolCount - 1);
        }

        initFreqs(initialFreq);

    }

    private final void initFreqs(int[] initialFreq) {

        increment = (symbolCount >> 4) | 2;
        extra = 0;

        if (initialFreq == null) {

            int q = cumFreq[symbolCount] / symbolCount;
            int r = cumFreq[symbolCount] % symbolCount;

            int i = 0;

            for (; i < r; i++)
                freq[i] = (short) (q + 1);

            for (; i < symbolCount; i++)
                freq[i] = (short) q;

        } else
            for (int i = 0; i < symbolCount; i++)
                freq[i] = (short) initialFreq[i];

        rescale();

    }

    public final int getSymbolRange(int symbol, UnsignedIntCell freq) {

        freq.setValue((int) cumFreq[symbol]);

        return cumFreq[symbol + 1] - (int) freq.getUnsignedValue();

    }

    /**
     * This needs the lookup table, so only a non-static model can search. The binary search keeps
     * cumFreq[l] <= freq within the window set by the two buckets.
     */
    final int findSymbol(int freq) {

        int l, u, m, d;

        d = freq >> this.shift;

        l = (int) lookup[d];
        u = (int) (lookup[d + 1]) + 1;

        while (l + 1 < u) {

            m = (l + u) >> 1;

            if (freq < (int) cumFreq[m])
                u = m;
            else
                l = m;

        }

        return l;

    }

    public final void updateSymbol(int sym) {

        // freq grows here, but cumFreq waits for the next rescale.
        if (this.remaining <= 0)
            rescale();

        --this.remaining;
        this.freq[sym] += this.count;

    }

}
