package app.widgets;

import app.core.UIComponent;
import app.ui.AppContext;
import factory.WidgetFactory;
import font.Canvas2;
import font.Rect;

/**
 * Component that paints the theme background
 */

public class BackgroundPanel extends UIComponent {

    /**
     * Constructor
     * @param b Boundary rectangle
     * @param zOrder  Z-Order
     */
    public BackgroundPanel(Rect b, int zOrder) {
        super(b, zOrder);
        setFocusState(false, true);
    }

    /**
     * Draws the specified background into the given Canvas
     * @param canvas  GraphicsContext to draw on
     */
    public final void paint(Canvas2 canvas) {
        Rect r = getBounds();
        getGraphicsTheme().paintBackground(canvas, new Rect(0, 0, r.width, r.height));
    }

    /**
     * Gets the current default graphics theme interface
     */
    private WidgetFactory getGraphicsTheme() {
        return AppContext.getInstance().getWidgetFactory();
    }

}
