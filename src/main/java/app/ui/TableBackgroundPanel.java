/*
 * Paints the table background: two regions drawn by the owning TableScreen's layout, then a header
 * strip in the configured HEADER_COLOR; events go to the base handler unchanged.
 */
package app.ui;

import app.core.GameEvent;
import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

/**
 * Represents the table background.
 */
class TableBackgroundPanel extends UIComponent {
    private final TableScreen owner2;

    public TableBackgroundPanel(TableScreen dz, Rect initialBounds, int componentType) {
        super(initialBounds, componentType);
        this.owner2 = dz;
    }

    public final void paint(Canvas2 content) {
        TableScreen.getLayout(owner2).paintBackground(content, new Rect(10, 153, 178, 44));
        TableScreen.getLayout(owner2).paintBackground(content, new Rect(10, 2, 178, 149));
        content.setColor(AppContext.getInstance().getEnvironment().getConfig().getCount("HEADER_COLOR"));
        // Drawn after the backgrounds so the strip stays on top; it sits 2 pixels inside the upper
        // region on each side (x 12 to 186 within 10 to 188).
        content.fillRect(12, 5, 174, 15);
    }

    public final void handleEvent(GameEvent q_) {
        super.handleEvent(q_);
    }
}
