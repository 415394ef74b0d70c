package app.widgets;

import app.core.GameEvent;
import app.core.MouseEvent2;
import app.core.ObjectHolder;
import app.core.UIComponent;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;

/**
 * A clickable node button widget that supports nine-slice rendering and content display.
 */
public class NodeButton extends UIComponent implements Interactive {
    private Canvas2[] images;
    private int defaultIndex;
    private int currentIndex;
    private boolean selected;
    private BitmapFont painter;
    private BitmapFont selectedPainter;
    private String text;

    /**
     * Constructs a new NodeButton widget.
     *
     * @param images             An array of canvas images for default and selected states.
     * @param currentPriority    The initial label color.
     * @param painter            The font used to render button text in normal state.
     * @param x                  The x-coordinate of the button.
     * @param y                  The y-coordinate of the button.
     * @param breadth            The width of the button.
     * @param text               The text label displayed on the button.
     */
    public NodeButton(Canvas2[] images, int currentPriority, BitmapFont painter, int x, int y, int breadth, String text) {
        super(new Rect(x, y, breadth, images[0].getHeight()), 60);
        this.images = images;
        this.defaultIndex = currentPriority;
        this.currentIndex = currentPriority;
        this.painter = painter;
        this.text = text;
        setFocusState(false, true);
    }
    private NodeButton() {
        super(new Rect(0, 0, 0, 0), 0);
    }

    public final void setSelectedPainter(BitmapFont selectedPainter0) {
        this.selectedPainter = selectedPainter0;
    }
    public final void setCurrentIndex(int currentPriority) {
        this.currentIndex = currentPriority;
    }
    public final void setSelected(boolean value) {
        if (selected == value) return;
        selected = value;
        repaint();
    }

    /**
     * Renders the button using the appropriate image (based on selection state),
     * and draws the label text centered with optional color change.
     *
     * @param g The canvas on which to paint.
     */
    public final void paint(Canvas2 g) {
        final int oldAlpha = g.getAlpha();
        boolean selected0 = selected;
        Canvas2 currentImage = images[0];
        if (selected0) currentImage = images[1];

        g.setAlpha(getAlpha());
        g.drawNineSlice(currentImage, new Rect(0, 0, getSize2().width, currentImage.getHeight()));

        g.setColor(defaultIndex);
        BitmapFont currentPainter = painter;
        if (selected0 && selectedPainter != null) {
            currentPainter = selectedPainter;
        }

        if (selected0 && currentIndex != defaultIndex) {
            g.setColor(currentIndex);
        }
        currentPainter.drawJustified(g, text, getSize2().width / 2, getSize2().height / 2 - painter.getHeight() / 2 + 1, 2);

        g.setAlpha(oldAlpha);
    }

    /**
     * Handles mouse events for the button.
     * Fires a value changed event on a mouse event of type 501 when the button is not selected.
     *
     * @param event The incoming GameEvent.
     */
    public final void handleEvent(GameEvent event) {
        super.handleEvent(event);
        if (selected) return;
        if (event instanceof MouseEvent2) {
            MouseEvent2 me = (MouseEvent2)event;
            switch (me.getId()) {
            case 501:
                postAction(new ObjectHolder(null));
            }
        }
    }
}
