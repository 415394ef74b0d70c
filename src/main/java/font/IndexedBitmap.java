/*
 * Implements the drawing surface as an 8-bit palette-indexed buffer stored row by row, where pixel
 * (x, y) sits at x + y * width. setColor maps a colour to the nearest palette index. setAlpha
 * quantises alpha into four blend levels. Plotting and filling then either write the index
 * directly or look up a mix in the palette's blend table. Blits are handed to BitmapBlitter, and
 * crop keeps the BitmapMask subtype when cropping a mask.
 */
package font;

public class IndexedBitmap extends Canvas2 {

    private byte[] pixels;
    private Palette palette;
    private byte paintIndex;
    // 0: nothing drawn, 1: light blend, 2: strong blend, 3: opaque
    private int blendMode = 3;

    public IndexedBitmap(int width, int height, Palette palette) {
        super(width, height);
        this.palette = palette;
        pixels = new byte[width * height];
    }

    /**
     * Copies bytes by flat index up to the shorter length, so pixel positions are kept only when
     * the width stays the same.
     */
    protected final void resizeBuffer(int width, int height) {
        byte[] oldPixels = pixels;
        pixels = new byte[width * height];
        for (int i=0; i<oldPixels.length&&i<pixels.length; i++) {
            pixels[i] = oldPixels[i];
        }
    }

    public final Palette getPalette() {
        return palette;
    }

    /**
     * For example, 0x80 gives level 1 and 0xFF gives level 3.
     */
    public final void setAlpha(int alpha) {
        if (alpha > 0xD4) {
            blendMode = 3;
        }
        else if (alpha > 0x80) {
            blendMode = 2;
        }
        else if (alpha > 0x2A) {
            blendMode = 1;
        }
        else {
            blendMode = 0;
        }
    }

    /**
     * Each returned value maps back to the same level through setAlpha. For example, 0xD3 is above
     * 0x80 and not above 0xD4, so it gives level 2 again.
     */
    public final int getAlpha() {
        switch (blendMode) {
            case 0: return 0;
            case 1: return 0x55;
            case 2: return 0xD3;
            default: return 0xFF;
        }
    }

    public final int getBlendMode() {
        return blendMode;
    }

    public final byte[] getPixels() {
        return pixels;
    }

    /**
     * No bounds check is made here. drawLine only passes points it has already clipped.
     */
    protected final void plotPixel(int x, int y) {
        if (blendMode == 0) {
            return;
        }
        // Masking with 0xFF turns the signed byte into a 0 to 255 table index.
        int unsignIndex = paintIndex & 0xFF;
        if (blendMode == 0x03) {
            pixels[x + y * width] = (byte) unsignIndex;
        }
        else if (blendMode == 0x01) {
            // Light blend looks up [paint][destination], while strong blend below looks up
            // [destination][paint]. The table's own ordering sets how strongly each side weighs.
            pixels[x + y * width] = palette.getBlendTable()[unsignIndex][pixels[x + y * width] & 0xFF];
        }
        else {
            pixels[x + y * width] = palette.getBlendTable()[pixels[x + y * width] & 0xFF][unsignIndex];
        }
    }

    public final void fillRect(int x, int y, int width, int height) {
        if (clip.isEmpty()) {
            return;
        }
        if (blendMode == 0) {
            return;
        }
        // The fill rectangle is moved by the origin and cut to the clip. Only the overlap is
        // visited, one row at a time starting at x + j * width.
        Rect filledRect = new Rect(x + origin.x, y + origin.y, width, height), actualRect = filledRect.intersection(clip);
        if (actualRect.isEmpty()) {
            return;
        }
        x = actualRect.x;
        y = actualRect.y;
        width = actualRect.width;
        height = actualRect.height;
        int bottom, pos, stop;
        bottom = y + height;
        int unsignIndex = paintIndex & 0xFF;
        for (int j=y; j<bottom; j++) {
            pos = x + j * this.width;
            stop = pos + width;
            for (int i=pos; i<stop; i++) {
                if (blendMode == 3) {
                    pixels[i] = paintIndex;
                }
                else if (blendMode == 1) {
                    pixels[i] = palette.getBlendTable()[unsignIndex][pixels[i] & 0xFF];
                }
                else {
                    pixels[i] = palette.getBlendTable()[pixels[i] & 0xFF][unsignIndex];
                }
            }
        }
    }

    public void drawCanvas(Canvas2 sourceBitmap, int x, int y) {
        if (clip.isEmpty()) {
            return;
        }
        if (blendMode == 0) {
            return;
        }
        BitmapBlitter.blit(sourceBitmap, this, x, y, BitmapBlitter.MODE_SOLID);
    }

    /**
     * Unlike drawCanvas, this path does not skip blend level 0.
     */
    public void drawMask(BitmapMask sourceMask, int x, int y) {
        if (clip.isEmpty()) {
            return;
        }
        BitmapBlitter.blit(sourceMask, this, x, y, BitmapBlitter.MODE_MASK);
    }

    public final Canvas2 crop(int x, int y, int width, int height) {
        // Clamps the start into the bitmap and shrinks width and height so the region ends at the
        // bitmap's edge.
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        if (x > this.width) {
            x = this.width;
        }
        if (y > this.height) {
            y = this.height;
        }
        if (x + width > this.width) {
            width = this.width - x;
        }
        if (y + height > this.height) {
            height = this.height - y;
        }
        IndexedBitmap cropped;
        if (this instanceof BitmapMask) {
            cropped = new BitmapMask(width, height, ((BitmapMask) this).getMaskValue());
        }
        else {
            cropped = new IndexedBitmap(width, height, palette);
        }
        int fromPos, toPos;
        fromPos = x + y * this.width;
        toPos = 0;
        // Copies one source row per pass. The source offset moves by the full bitmap width, while
        // the destination offset moves by the crop width.
        for (int j=0; j<height; j++) {
            System.arraycopy(pixels, fromPos, cropped.pixels, toPos, width);
            fromPos += this.width;
            toPos += width;
        }
        return cropped;
    }

    /**
     * Keeps paintColor in step with paintIndex, which is the value used for plotting and filling.
     */
    public final void setColor(int color) {
        super.setColor(color);
        paintIndex = palette.nearestIndex(color);
    }

    public final byte getPaintIndex() {
        return paintIndex;
    }

}
