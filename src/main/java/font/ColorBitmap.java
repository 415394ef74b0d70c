/*
 * Canvas backed by one int per pixel in row-major order, drawn with the inherited paint color and
 * a global alpha. Drawing calls shift coordinates by the origin, clip to the clip rectangle, then
 * either overwrite pixels when alpha is 255 or mix them through ColorMath.blendPixel; alpha 0
 * draws nothing. Bitmaps and masks are copied in through BitmapBlitter with a mode picked by the
 * source type. crop returns a new ColorBitmap holding a copy of a sub-rectangle.
 */
package font;

public class ColorBitmap extends Canvas2 {

    /**
     * Pixel (x, y) lives at index x + y * width.
     */
    private int[] pixels;

    /**
     * Kept in 0..255 by setAlpha, which drops all but the low 8 bits.
     */
    private int alpha = 255;

    public ColorBitmap(int width, int height) {
        super(width, height);
        pixels = new int[width * height];
    }

    public final int[] getPixels() {
        return pixels;
    }

    public final void setAlpha(int alpha) {
        this.alpha = alpha & 0xFF;
    }

    public final int getAlpha() {
        return alpha;
    }

    public final void blendPixel(int pixel, int x, int y) {
        if (alpha == 0) {
            return;
        }
        if (clip.isEmpty()) {
            return;
        }
        // Coordinates are made absolute before the clip test, so the clip is in buffer space, not
        // origin-relative space.
        x += origin.x;
        y += origin.y;
        if (!clip.contains(x, y)) {
            return;
        }
        if (alpha == 0xFF) {
            pixels[x + y * width] = pixel;
        }
        else {
            int index = x + y * width;
            pixels[index] = ColorMath.blendPixel(pixel, pixels[index], alpha);
        }
    }

    /**
     * Unlike blendPixel, this applies neither origin nor clip, so callers must pass absolute
     * coordinates that are already inside the buffer.
     */
    protected final void plotPixel(int x, int y) {
        if (alpha == 0) {
            return;
        }
        if (alpha == 0xFF) {
            pixels[x + y * width] = paintColor;
        }
        else {
            int index = x + y * width;
            pixels[index] = ColorMath.blendPixel(paintColor, pixels[index], alpha);
        }
    }

    public final void fillRect(int x, int y, int width, int height) {
        if (alpha == 0) {
            return;
        }
        if (clip.isEmpty()) {
            return;
        }
        // The rectangle is shifted by the origin before clipping, e.g. origin (5, 0), clip (0, 0,
        // 10, 10) and fillRect(0, 0, 20, 3) fill x 5..9 on rows 0..2.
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
        if (alpha == 0xFF) {
            for (int j=y; j<bottom; j++) {
                // this.width is the buffer stride; the local width now holds the clipped fill
                // width.
                pos = x + j * this.width;
                stop = pos + width;
                for (int i=pos; i<stop; i++) {
                    pixels[i] = paintColor;
                }
            }
        }
        else {
            for (int j=y; j<bottom; j++) {
                pos = x + j * this.width;
                stop = pos + width;
                for (int i=pos; i<stop; i++) {
                    pixels[i] = ColorMath.blendPixel(paintColor, pixels[i], alpha);
                }
            }
        }
    }

    public final void drawCanvas(Canvas2 sourceBitmap, int x, int y) {
        if (clip.isEmpty()) {
            return;
        }
        // The source's concrete type picks the blit mode: int buffers use MODE_INT and indexed
        // bitmaps MODE_ARGB. Other types are rejected.
        if (sourceBitmap instanceof ColorBitmap) {
            BitmapBlitter.blit(sourceBitmap, this, x, y, BitmapBlitter.MODE_INT);
        }
        else if (sourceBitmap instanceof IndexedBitmap) {
            BitmapBlitter.blit(sourceBitmap, this, x, y, BitmapBlitter.MODE_ARGB);
        }
        else {
            throw new IllegalArgumentException("drawPict operation not supported");
        }
    }

    public final void drawMask(BitmapMask sourceMask, int x, int y) {
        if (clip.isEmpty()) {
            return;
        }
        BitmapBlitter.blit(sourceMask, this, x, y, BitmapBlitter.MODE_INDEXED);
    }

    protected final void resizeBuffer(int width, int height) {
        // Copies by flat index, not row by row, so each pixel keeps its array position. If the
        // width changes, surviving pixels move to different coordinates, and extra cells start as
        // 0.
        int[] oldPixels = pixels;
        pixels = new int[width * height];
        for (int i=0; i<oldPixels.length&&i<pixels.length; i++) {
            pixels[i] = oldPixels[i];
        }
    }

    public final Canvas2 crop(int x, int y, int width, int height) {
        // Clamps the start into the bitmap and shortens the size so the copy stays in bounds. For
        // example, on a 10x10 bitmap crop(8, 2, 5, 3) copies 3 rows of 2 pixels.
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
        ColorBitmap cropped = new ColorBitmap(width, height);
        int fromPos, toPos;
        fromPos = x + y * this.width;
        toPos = 0;
        for (int j=0; j<height; j++) {
            // One arraycopy per row, with the source advancing by the full stride and the
            // destination by the cropped width.
            System.arraycopy(pixels, fromPos, cropped.pixels, toPos, width);
            fromPos += this.width;
            toPos += width;
        }
        return cropped;
    }

    public final int getPaintColor() {
        return paintColor;
    }

}
