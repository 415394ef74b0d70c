/*
 * Draws and drives a clickable button that picks one of four state images, optionally stretching
 * it as a nine-slice and overlaying a label and a corner text. Mouse events with ids 501 and 502
 * update focus and fire actions, and buttons given a pending position repeat their action through
 * self-posted InputEvents. pendingX is the delay before the first repeat and pendingY the interval
 * between later repeats; ScrollBar, for example, passes 500 and 100. Drawing reads the inherited
 * active and pressed flags, so a repaint follows every mouse event.
 */
package app.widgets;

import app.core.GameEvent;
import app.core.InputEvent;
import app.core.MouseEvent2;
import app.core.ObjectHolder;
import app.core.SoundManager;
import app.core.UIComponent;
import assertions.Assert;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;
import font.Size;

/**
 * A clickable button widget supporting nine-slice rendering, labels, and optional input events.
 */
public class ScrollButton extends UIComponent implements Interactive {
    private boolean enabled, visible = true;
    private boolean useImageSize, hasPending;
    private int pendingX, pendingY;
    private BitmapFont painter, textPainter;
    private Canvas2[] images;
    private int offsetX3;
    private int alignment = 2;
    private String label, text;
    private int[] offsets;
    private boolean flipped;
    private int shadowOffset;
    private boolean pressed2 = false;

    /**
     * Image index meanings:
     *  0: inactive
     *  1: active
     *  2: pressing
     *  3: disabled
     */
    public ScrollButton(Canvas2[] images0, BitmapFont painter0, int[] offsets, Rect bounds, String label) {
        // The bounds come from the caller and the image is stretched to them, so label and text
        // layout use these bounds rather than the image size.
        super(bounds, 10);
        setFocusState(false, true);
        this.images = images0;
        this.painter = painter0;
        // Label and text share one BitmapFont until setTextPainter is called, which is why both
        // drawing helpers restore the font's settings.
        this.textPainter = painter0; // by default, textPainter is same as painter0
        this.offsets = offsets;
        this.text = "";

        Assert.notNull(label);
        this.label = label;
        this.useImageSize = true;
        this.enabled = true;
        this.flipped = false;
        this.shadowOffset = 0;
    }
    public ScrollButton(Canvas2[] images0, int x, int y) {
        // The size is taken from the first image and useImageSize stays false, so paint draws
        // images unscaled and skips the label; painter stays null.
        super(new Rect(x, y, images0[0].getWidth(), images0[0].getHeight()), 10);
        setFocusState(false, true);
        this.images = images0;
        this.text = "";
        this.useImageSize = false;
        this.enabled = true;
    }

    public final void setImages(Canvas2[] images0) {
        this.images = images0;
    }
    public final void setOffsets(int[] offsets) {
        this.offsets = offsets;
    }
    public final void setText(String text) {
        this.text = text;
    }
    public final void setTextPainter(BitmapFont textPainter0) {
        this.textPainter = textPainter0;
    }
    public final void setLabel(String label0) {
        Assert.notNull(label0);
        final String old = label;
        label = label0;
        if (label0 == old) return;
        if (label0 == null || old == null) {
            repaint();
            return;
        }
        // Reached only with two distinct non-null references, so a repaint happens only when the
        // text content really differs.
        if (!label0.equals(old)) {
            repaint();
        }
    }
    public final void setPendingPosition(int x, int y) {
        this.pendingX = x;
        this.pendingY = y;
        // From now on a press fires at once and then repeats, while a release no longer fires a
        // click action.
        hasPending = true;
    }

    public final void setActive(boolean active0) {
        if (active0 == this.enabled) return;
        this.enabled = active0;
        this.setFocusState(false, active0);
        this.repaint();
    }
    public final boolean isActive() {
        return this.enabled;
    }
    public final void setOffsetX(int offsetX0) {
        this.offsetX3 = offsetX0;
    }
    public final void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public final void setFlipped(boolean value) {
        flipped = value;
    }
    public final void setShadowOffset(int value) {
        shadowOffset = value;
    }

    public final BitmapFont getLabelPainter() {
        return painter;
    }

    /**
     * Suppresses the value-changed event otherwise fired on input events while pressed.
     */
    public final void markPressed() {
        pressed2 = true;
    }

    public final void paint(Canvas2 g) {
        final int oldAlpha = g.getAlpha();
        int index = 0;
        if (enabled) {
            // For example, an enabled button that is active but not pressed uses image 1, and any
            // disabled button uses image 3 whatever its other flags are.
            if (active && pressed) {
                index = 2;
            } else if (active) {
                index = 1;
            } else {
                index = 0;
            }
        } else {
            index = 3;
        }
        g.setAlpha(this.getAlpha());
        if (useImageSize) {
            Size s = getSize2();
            g.drawNineSlice(this.images[index], new Rect(0, 0, s.width, s.height));
            if (painter != null) {
                // The offsets entry for the current state index is the colour set before the label
                // is drawn.
                g.setColor(this.offsets[index]);
                drawLabel(g);
                if (textPainter != null) paintText(g);
            }
        } else {
            // fixed images which are not using nine slice
            g.drawCanvas(this.images[index], 0, 0);
            paintText(g);
        }
        g.setAlpha(oldAlpha);
    }
    private void paintText(Canvas2 g) {
        // Text is initialised to an empty string, so a button without setText draws nothing here.
        if (textPainter == null || text.equals("")) return;
        boolean oldOutline = textPainter.isOutline();
        int oldColor = textPainter.getColor();
        textPainter.setOutline(flipped);
        textPainter.setColor(shadowOffset);
        int h = textPainter.getHeight();
        // Justification 1 with x at width minus 3 places the text against the right edge and 3
        // pixels above the bottom.
        textPainter.drawJustified(g, text, this.getBounds().width - 3, this.getBounds().height - h - 3, 1);
        textPainter.setOutline(oldOutline);
        textPainter.setColor(oldColor);
    }
    private int computeLabelX() {
        // The label moves one pixel while pressed; for example, width 80 with centred alignment 2
        // gives x 40, or 41 while pressed. Alignments other than 0, 1 and 2 fall back to centring.
        final int shift = (enabled && active && pressed && visible) ? 1 : 0;
        if (alignment == 2) {
            return getSize2().width / 2 + shift;
        }
        if (alignment == 0) {
            return offsetX3 + shift;
        }
        if (alignment == 1) {
            return getSize2().width + shift;

        }
        return getSize2().width / 2 + shift;
    }

    protected final void drawLabel(Canvas2 g) {
        boolean oldOutline = painter.isOutline();
        int oldColor = painter.getColor();
        // The outline flag and the colour are set only for this draw and restored afterwards, so
        // other users of the same font keep their own settings.
        painter.setOutline(flipped);
        painter.setColor(shadowOffset);
        painter.drawJustified(g, this.label, computeLabelX(), computeCenterY(), this.alignment);
        painter.setOutline(oldOutline);
        painter.setColor(oldColor);
    }
    private int computeCenterY() {
        final int shiftY = (enabled && active && pressed && visible) ? 1 : 0;
        // For example, height 20 and font height 10 give y 5, or 6 while pressed, which matches
        // the horizontal shift.
        return getSize2().height / 2 - painter.getHeight() / 2 + shiftY;
    }

    /**
     * Handles input events for the button.
     * Reacts to mouse events of types 501 and 502 and to input events.
     *
     * @param event The input event.
     */
    public void handleEvent(GameEvent event) {
        super.handleEvent(event);

        if (event instanceof MouseEvent2) {
            MouseEvent2 me = (MouseEvent2)event;
            switch (me.getId()) {
            case 501:
                handleMouseEnter();
                break;
            case 502:
                handleClick(me);
                break;
            }
            this.repaint();
        } else if (event instanceof InputEvent){
            // Each InputEvent that arrives while the button is still pressed fires an action and
            // schedules the next one after pendingY, so releasing the button ends the repeat
            // chain. markPressed stops the actions but not the rescheduling.
            if (pressed) {
                if (active && !pressed2) {
                    postAction(new ObjectHolder(null));
                }
                postDelayedEvent(new InputEvent(this), pendingY);
            }
        }
    }

    // Handles click action when the button is pressed and focused.
    private void handleClick(MouseEvent2 me)
    {
        // Fires only for a release that lands inside the focused button, and never on buttons that
        // repeat, because those already fired on the press.
        if (this.isFocused() && me.isInside() &&
            pressed && !hasPending)
        {
            postAction(new ObjectHolder(null));
            playClickSound();
        }
        // Focus is cleared whether or not the click fired, so a release outside the button cancels
        // it.
        clearFocusedComponent();
        resetFocusListener();
    }

    // Handles mouse hover behavior to trigger events or update focus.
    private void handleMouseEnter()
    {
        // When another component already holds focus, this event only clears it and does not fire
        // or take focus.
        if (hasFocusedComponent()) {
            clearFocusedComponent();
        } else {
            if (hasPending) {
                // The first action fires at once, and the InputEvent scheduled after pendingX
                // starts the repeat chain.
                postAction(new ObjectHolder(null));
                postDelayedEvent(new InputEvent(this), pendingX);
            }
            setFocusedComponent();
        }
    }
    /**
     * Plays the button's click sound effect.
     */
    protected void playClickSound() {
        SoundManager.getInstance().playIfNotMuted("mouseclick");
    }
}
