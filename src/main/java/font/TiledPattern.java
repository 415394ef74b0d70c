/*
 * Changing the tile resizes the sprite bounds and invalidates it. Changing alpha invalidates only
 * when the 0..255 value actually differs. paint sets the canvas alpha and then draws the tile at
 * the sprite-relative origin.
 */
package font;

/**
 * Sprite sized to a bitmap, which it draws at its origin with an
 * adjustable alpha.
 */
public class TiledPattern extends Sprite {

    private Canvas2 tile;
    private int alpha;

    public TiledPattern(Canvas2 tile, int depth) {
        this(tile, 0, 0, depth);
    }

    public TiledPattern(Canvas2 tile, int x, int y, int depth) {
        super(new Rect(x, y, tile.getWidth(), tile.getHeight()), depth);
        this.tile = tile;
        alpha = 255;
    }

    public final void setTile(Canvas2 tile) {
        bounds.width = tile.getWidth();
        bounds.height = tile.getHeight();
        this.tile = tile;
        invalidate();
    }

    public final int getTileHeight() {
        return tile.getHeight();
    }

    public final void setAlpha(int alpha) {
        // Compares masked values, so 256 counts as 0 and a change from 255 to 511 causes no
        // repaint.
        if ((alpha & 0xFF) != this.alpha) {
            this.alpha = alpha & 0xFF;
            invalidate();
        }
    }

    public final int getAlpha() {
        return alpha;
    }

    public final void paint(Canvas2 canvas2) {
        // Sets the alpha on the passed canvas and does not restore it afterwards.
        canvas2.setAlpha(alpha);
        canvas2.drawCanvas(tile, 0, 0);
    }

}
