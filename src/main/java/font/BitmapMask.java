/*
 * Indexed bitmap with no palette that stores an integer mask value given at construction. It
 * accepts other masks through the blitter's mask-pair mode and throws a RuntimeException for any
 * plain canvas drawn onto it.
 */
package font;

public class BitmapMask extends IndexedBitmap {

    private int maskValue;

    public BitmapMask(int width, int height, int initialValue) {
        super(width, height, null);
        maskValue = initialValue;
    }

    public final int getMaskValue() {
        return maskValue;
    }

    public final void drawCanvas(Canvas2 sourceBitmap, int x, int y) {
        throw new RuntimeException("drawPict not supported in PictMask!");
    }

    public final void drawMask(BitmapMask sourceMask, int x, int y) {
        if (clip.isEmpty()) {
            return;
        }
        BitmapBlitter.blit(sourceMask, this, x, y, BitmapBlitter.MODE_MASK_PAIR);
    }

}
