/*
 * Draws a string in a bitmap font as a sprite whose bounds come from measuring the text and
 * placing it around an anchor x according to an alignment code. Each setter calls invalidate, and
 * the text and outline setters also remeasure the bounds. At paint time the outlined form draws
 * four copies in the outline color, then the text on top.
 */
package font;

public class TextSprite extends Sprite {
    private String text;
    private BitmapFont font;
    private boolean bold;
    private int color;
    private boolean outlined;
    private int outlineColor;
    private int alignment;
    /* The anchor x coordinate used for alignment */
    private int x;

    public TextSprite(String text, BitmapFont font, int x, int y, int zOrder) {
        // Alignment 0 places the text's left edge at x.
        this(text, font, x, y, zOrder, 0);
    }

    public TextSprite(String text, BitmapFont font, int x, int y, int zOrder,
            int alignment) {
        // The bounds must be measured before the fields exist, so the static measure gets bold and
        // outlined as false.
        super(measure(false, font, text, x, y, false, alignment), zOrder);

        this.text = text;
        this.font = font;
        this.alignment = alignment;
        this.x = x;
        color = 0;
    }

    /*
     * Creates a rectangle with the specified properties.
     */
    private static Rect measure(boolean bold, BitmapFont font, String text,
            int x, int y, boolean outlined, int alignment) {
        font.setBold(bold);

        int width = font.getStringWidth(text);
        int height = font.getHeight();

        if (outlined) {
            width += 4;
            height += 4;
        }

        /* Alignment 1 ends the text at x, alignment 2 centers it on x. */
        int x2 = x;
        if (alignment == 1) {
            x2 = x - width;
        } else if (alignment == 2) {
            // Example: width 40 and x 100 give x2 80 for centered text and 60 for alignment 1.
            // Outlined text is 44 wide, giving 78 when centered.
            x2 = x - width / 2;
        }
        return new Rect(x2, y, width, height);
    }

    /*
     * Updates the bounds using the current parameters.
     */
    private void updateBounds() {
        // The y value is kept from the current bounds. The x value is recomputed from the anchor,
        // so a change in width moves the left edge.
        bounds = measure(bold, font, text, x, bounds.y, outlined, alignment);
    }

    public final void setText(String text) {
        this.text = text;
        invalidate();
        // updateBounds assigns bounds directly rather than through setBounds, so the invalidate
        // above is what clears the cached absolute bounds.
        updateBounds();
    }


    public final String getText() {
        return text;
    }

    public final void setColor(int c) {
        color = c;
        invalidate();
    }

    /*
     * Sets whether the text should be outlined. Outlined text is drawn using the
     * outline color.
     */
    public final void setOutline(boolean outlined, int outlineColor) {
        this.outlined = outlined;
        // Turning the outline off keeps the previous outline color.
        if (outlined)
            this.outlineColor = outlineColor;
        invalidate();
        updateBounds();
        invalidate();
    }

    public final void paint(Canvas2 canvas) {
        // Drawing at offsets 0 and 2 in both directions, with the main text at 1,1, leaves a
        // one-pixel rim that fits the extra 4 pixels of width and height. Offsets are relative to
        // the origin that the renderer sets to the sprite's absolute position.
        if (outlined) {
            canvas.setColor(outlineColor);
            font.drawString(canvas, text, 0, 0);
            font.drawString(canvas, text, 0, 2);
            font.drawString(canvas, text, 2, 0);
            font.drawString(canvas, text, 2, 2);

            canvas.setColor(color);
            font.drawString(canvas, text, 1, 1);
        } else {
            canvas.setColor(color);
            font.drawString(canvas, text, 0, 0);
        }
    }
}
