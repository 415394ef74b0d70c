package app.widgets;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.GameEvent;
import app.core.ObjectHolder;
import font.Canvas2;
import font.Rect;

/**
 * A scrollbar widget with increment/decrement buttons and a draggable thumb.
 * Supports both vertical and horizontal orientations.
 */
public class ScrollBar extends CompositeComponent implements Interactive, Stepper, ActionListener {
    private ScrollButton decrementButton;
    private ScrollButton incrementButton;
    private Slider thumb;
    private int max;
    private int value;
    private int dragStart;
    private int thumbPos;
    private int thumbSize;
    private int thumbRange;
    private boolean dragging;

    private int unitIncrement = 10;
    private Stepper stepper = this;

    private Canvas2[] trackImages;
    private Canvas2[] thumbImages;
    private boolean vertical;
    private boolean enabled;

    /**
     * @param decrementImages images of the decrement button
     * @param incrementImages images of the increment button
     * @param thumbTrackImages images of the track
     * @param thumbImages images of the thumb
     * @param x x coordinate
     * @param y y coordinate
     * @param length length of the scrollbar along its axis
     * @param vertical0 orientation flag; when true the parts are laid out along the x axis
     */
    public ScrollBar(Canvas2[] decrementImages, Canvas2[] incrementImages, Canvas2[] thumbTrackImages, Canvas2[] thumbImages, int x, int y, int length, boolean vertical0) {
        super(x, y, 20);

        decrementButton = new ScrollButton(decrementImages, 0, 0);
        if (vertical0) {
            incrementButton = new ScrollButton(incrementImages, length - decrementImages[0].getWidth(), 0);
        } else {
            incrementButton = new ScrollButton(incrementImages, 0, length - decrementImages[0].getHeight());
        }
        addChild(decrementButton);
        addChild(incrementButton);

        decrementButton.setPendingPosition(500, 100);
        incrementButton.setPendingPosition(500, 100);

        decrementButton.addActionListener(this);
        incrementButton.addActionListener(this);

        if (vertical0) {
            thumb = new Slider(this, new Rect(decrementImages[0].getWidth(), 0, length - decrementImages[0].getWidth() * 2, decrementImages[0].getHeight()));
        } else {
            thumb = new Slider(this, new Rect(0, decrementImages[0].getHeight(), decrementImages[0].getWidth(), length - decrementImages[0].getHeight() * 2));
        }
        addChild(thumb);

        this.trackImages = thumbTrackImages;
        this.thumbImages = thumbImages;

        this.vertical = vertical0;
        this.enabled = true;
        thumbPos = 0;
        if (vertical0) {
            this.thumbSize = thumbImages[0].getWidth();
            thumbRange = thumb.getSize2().width - this.thumbSize;
        } else {
            this.thumbSize = thumbImages[0].getHeight();
            thumbRange = thumb.getSize2().height - this.thumbSize;
        }
        this.max = 0;
    }

    public final void setEnabled(boolean enabled0) {
        if (enabled0 != this.enabled) {
            this.enabled = enabled0;
            decrementButton.setActive(enabled0);
            incrementButton.setActive(enabled0);
            thumb.setFocusState(false, enabled0);
        }
    }

    public final void setMax(int max0) {
        if (max0 == this.max) return;
        this.max = max0;
        if (this.value > this.max) {
            // scrollbar value is out of range
            this.value = this.max;
            postAction(new ObjectHolder(new Integer(value)));
        }
        computeThumbPos();
        repaint();
    }

    public final int getMax() {
        return this.max;
    }

    public final void setUnitIncrement(int unitIncrement0) {
        this.unitIncrement = unitIncrement0;
    }

    public final int getValue() {
        return this.value;
    }

    // clamps the value to 0..max and notifies listeners when it changes
    public final void setValue(int value0) {
        if (value0 < 0) value0 = 0;
        if (value0 > max) value0 = this.max;
        if (this.value != value0) {
            this.value = value0;
            computeThumbPos();
            thumb.repaint();
            postAction(new ObjectHolder(new Integer(value0)));
        }
    }

    /**
     * @return the alpha of the thumb
     */
    public final int getAlpha() {
        return this.thumb.getAlpha();
    }

    /**
     * Passes incoming events to the base component.
     * @param event the incoming event
     */
    public final void handleEvent(GameEvent event) {
        super.handleEvent(event);
    }

    /**
     * Invoked when one of the buttons fires; steps the value down or up.
     * @param oh holder whose owner is the button that fired.
     */
    public final void onAction(ObjectHolder oh) {
        int oldValue = value;
        if (oh.getOwnerRef() == decrementButton) scrollBy(this.stepper.step(value, -1));
        else if (oh.getOwnerRef() == incrementButton) scrollBy(this.stepper.step(value, 1));
    }

    /**
     * Passes the value to the thumb and both buttons, then repaints.
     * @param breadth The value to apply to the sub-components.
     */
    public final void setBreadth(int breadth) {
        this.thumb.setAlpha(breadth);
        this.decrementButton.setAlpha(breadth);
        this.incrementButton.setAlpha(breadth);
        this.repaint();
    }

    /**
     * Default step logic: the step is the delta itself.
     *
     * @param n     Current value.
     * @param delta The requested step (negative to go down).
     * @return The amount to scroll by.
     */
    public final int step(int n, int delta) {
        return delta;
    }

    /**
     * Sets a new Stepper strategy. If the provided stepper is null,
     * this scrollbar's own step logic is used.
     * @param s A Stepper instance or null to use default logic.
     */
    public final void setStepper(Stepper s) {
        if (s == null) {
            s = this;
        }
        this.stepper = s;
    }

    //----------------- below methods are for Slider(thumb) class ---------------
    static final boolean isEnabled(ScrollBar x) {
        return x.enabled;
    }
    static final Canvas2[] getTrackImages(ScrollBar x) {
        return x.trackImages;
    }
    static final boolean isDragging(ScrollBar x) {
        return x.dragging;
    }
    static final Canvas2[] getThumbImages(ScrollBar x) {
        return x.thumbImages;
    }
    static final boolean isVertical(ScrollBar x) {
        return x.vertical;
    }
    static final int getThumbPos(ScrollBar x) {
        return x.thumbPos;
    }
    static final boolean setDragging(ScrollBar x, boolean value) {
        return x.dragging = value;
    } 
    static final int getThumbSize(ScrollBar x) {
        return x.thumbSize;
    }
    static final int setDragStart(ScrollBar x, int value) {
        return x.dragStart = value;
    } 
    static final int getDragStart(ScrollBar x) {
        return x.dragStart;
    }

    //--------------------- below methods are for Slider class ---------------
    static final int getCurrentValue(ScrollBar x) {
        return x.value;
    }
    static final int getUnitIncrement(ScrollBar x) {
        return x.unitIncrement;
    }
    static final Stepper getStepper(ScrollBar x) {
        return x.stepper;
    }
    static final void scrollBy(ScrollBar x, int delta) {
        x.scrollBy(delta);
    }
    static final void updateValue(ScrollBar x) {
        x.computeValueFromThumb();
    }
    static final void updateThumb(ScrollBar x) {
        x.computeThumbPos();
    }
    static final int getThumbRange(ScrollBar x) {
        return x.thumbRange;
    }
    static final int setThumbPos(ScrollBar x, int val) {
        return x.thumbPos = val;
    }
    // only invoked in Slider class
    private void computeValueFromThumb() {
        int oldValue = this.value;
        int halfStep = (this.max != 0) ? (this.thumbRange / this.max) : 0;
        this.value = (this.thumbPos + halfStep / 2) * this.max / this.thumbRange;
        if (this.value < 0) this.value = 0;
        if (this.value > this.max) this.value = this.max;
        if (this.value != oldValue) {
            postAction(new ObjectHolder(new Integer(this.value)));
        }
    }
    private void computeThumbPos() {
        thumbPos = (max != 0) ? (value * thumbRange / max) : 0;
        if (thumbPos < 0) thumbPos = 0;
        if (thumbPos > thumbRange) thumbPos = thumbRange;
    }
    private void scrollBy(int delta) {
        final int old = value;
        value += delta;
        if (value < 0) value = 0;
        if (value > max) value = max;
        if (old != value) {
            computeThumbPos();
            thumb.repaint();
            postAction(new ObjectHolder(new Integer(value)));
        }
    }
}
