/*
 * Holds a color table with an optional transparent entry and answers nearest-color queries through
 * a lazily built 32x32x32 lookup cube. The cube and a pairwise blend table are built on first use.
 * setTransparent throws the cube away so the next query rebuilds it without the transparent entry.
 * The blend table is built from the cube, so it reflects whichever transparent setting held when
 * it was first requested.
 */
package font;

public class Palette {

    private int[] colors;
    private byte[][][] colorCube;
    private int transparentIndex = -1;
    private int colorCount;
    private byte[][] blendTable;

    public Palette(int[] colors, int colorCount) {
        // The caller's array is kept and changed in place: every used entry gets its alpha byte
        // forced to 0xFF.
        this.colors = colors;
        this.colorCount = colorCount;
        for (int i=0; i<this.colorCount; i++) {
            this.colors[i] |= 0xFF000000;
        }
    }

    public final byte nearestIndex(int color) {
        if (colorCube == null) {
            buildIndex();
        }
        // Uses the top 5 bits of each channel, e.g. red 0xC8 (200) gives cube slot 200 >> 3 = 25.
        return colorCube[(color >>> 16 & 0xFF) >> 3][(color >>> 8 & 0xFF) >> 3][(color & 0xFF) >> 3];
    }

    public final boolean hasTransparent() {
        return transparentIndex != -1;
    }

    public final int getTransparent() {
        return transparentIndex;
    }

    public final void setTransparent(int index) {
        transparentIndex = index;
        // Dropping the cube makes the next nearestIndex rebuild it with the new transparent entry
        // left out.
        colorCube = null;
    }

    public final int getColorCount() {
        return colorCount;
    }

    public final int getColor(int index) {
        return colors[index];
    }

    public final int[] getColors() {
        return colors;
    }

    public final byte[][] getBlendTable() {
        if (blendTable == null) {
            buildBlendTable();
        }
        return blendTable;
    }

    /**
     * Builds a 32x32x32 cube mapping RGB truncated to 5 bits per channel to
     * the nearest palette index; the transparent entry is never chosen.
     */
    public final void buildIndex() {
        final int TRUNCATE_BITS = 3, TRUNCATED_BITS = 5, TRUNCATE_FAC = 2 * TRUNCATE_BITS,
                TRUNCATED_SIZE = (int) Math.pow(2, TRUNCATED_BITS), TRUNCATE_LFAC = 1 << TRUNCATE_FAC,
                TRUNCATE_RFAC = 1 << TRUNCATE_BITS;
        int sum, componentDist[], incR, incG, incB, incGSum, incRSum, incBSum, stepB, linearIndex;
        int upperR, upperG, upperB;
        componentDist = new int[(int) Math.pow(
                (int) Math.pow(2, TRUNCATED_BITS), 3)];
        colorCube = new byte[(int) Math.pow(2, TRUNCATED_BITS)][(int) Math.pow(2, TRUNCATED_BITS)]
                [(int) Math.pow(2, TRUNCATED_BITS)];
        int limit = colorCount;
        // Keeps the transparent entry out of the search by moving the last color into its slot and
        // searching one fewer entry.
        if (transparentIndex != -1) {
            limit--;
            colors[transparentIndex] = colors[colorCount - 1];
            colors[colorCount - 1] = 0;
        }
        for (int i=0; i<limit; i++) {
            upperR = colors[i] >>> 16 & 0xFF;
            upperG = colors[i] >>> 8 & 0xFF;
            upperB = colors[i] & 0xFF;
            // sum begins as the squared distance from the color to the centre of cell (0,0,0),
            // whose channels span 0..7 with centre 4.
            incR = upperR - TRUNCATE_RFAC / 2;
            incG = upperG - TRUNCATE_RFAC / 2;
            incB = upperB - TRUNCATE_RFAC / 2;
            sum = incR * incR + incG * incG + incB * incB;
            // First forward difference of the squared distance in red: moving from cell a to a + 1
            // adds 128 - 16r + 128a. Each later step grows by 2 * 64 = 128. For r = 4, cell 0
            // gives 0 and cell 1 gives 64, which is (4 - 12) squared.
            incR = 2 * (TRUNCATE_LFAC - (upperR << TRUNCATE_BITS));
            incG = 2 * (TRUNCATE_LFAC - (upperG << TRUNCATE_BITS));
            incB = 2 * (TRUNCATE_LFAC - (upperB << TRUNCATE_BITS));
            linearIndex = 0;
                for (int a=0; a<TRUNCATED_SIZE; a++) {
                    incRSum = sum;
                    incGSum = incG;
                    for (int b=0; b<TRUNCATED_SIZE; b++) {
                        incBSum = incRSum;
                        stepB = incB;
                        for (int c=0; c<TRUNCATED_SIZE; c++) {
                            // Entry 0 seeds every cell. Later entries win only when strictly
                            // closer, so ties keep the lower index.
                            if (i == 0 || componentDist[linearIndex] > incBSum) {
                                componentDist[linearIndex] = incBSum;
                                // Indices above 127 are stored as negative bytes, and callers read
                                // them back with that sign.
                                colorCube[a][b][c] = (byte) i;
                            }
                            incBSum += stepB;
                            stepB += 2 * TRUNCATE_LFAC;
                            linearIndex++;
                        }
                        incRSum += incGSum;
                        incGSum += 2 * TRUNCATE_LFAC;
                    }
                    sum += incR;
                    incR += 2 * TRUNCATE_LFAC;
                }
        }
        // Undoes the swap. The last color returns to its own slot and the transparent slot is left
        // as 0. Cells that picked the transparent slot, which held the last color during the
        // search, are pointed back at colorCount - 1.
        if (transparentIndex != -1) {
            colors[colorCount - 1] = colors[transparentIndex];
            colors[transparentIndex] = 0;
            for (int i=0; i<TRUNCATED_SIZE; i++) {
                for (int j=0; j<TRUNCATED_SIZE; j++) {
                    for (int k=0; k<TRUNCATED_SIZE; k++) {
                        if (colorCube[i][j][k] == (byte) transparentIndex) {
                            colorCube[i][j][k] = (byte) (colorCount - 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry [i][j] is the palette index nearest to ColorMath.blendPixel(colors[i], colors[j],
     * 0x55), with 0x55 = 85 of 255. The table holds colorCount squared bytes and may trigger the
     * cube build through nearestIndex.
     */
    private void buildBlendTable() {
        blendTable = new byte[colorCount][colorCount];
        for (int i=0; i<colorCount; i++) {
            for (int j=0; j<colorCount; j++) {
                byte nearestColor = nearestIndex(ColorMath.blendPixel(colors[i], colors[j], 0x55));
                blendTable[i][j] = nearestColor;
            }
        }
    }

}
