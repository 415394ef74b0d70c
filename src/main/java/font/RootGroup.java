/*
 * RootGroup is a SpriteGroup that owns a drawing surface duplicated from a background canvas and
 * keeps the original as a backdrop. Its repaint method restores the backdrop over each rect of a
 * dirty region by using that rect as the surface clip. The setSize method resizes both canvases
 * and updates the group bounds while keeping the current position.
 */
package font;

import java.util.Vector;

/*
 * A root group is a sprite group with its own drawing surface.
 */
public class RootGroup extends SpriteGroup {
    /**
     * The surface is drawn on, and backgroundImage is the source used to restore it.
     */
    private Canvas2 surface, backgroundImage;
    private int backgroundColor;

    public RootGroup(Canvas2 background, int zOrder) {
        super(zOrder);

        backgroundImage = background;
        surface = background.duplicate();
        bounds = new Rect(0, 0, background.getWidth(), background.getHeight());
    }

    private final void paintBackground(Rect clip) {
        // Origin and alpha are reset so the backdrop is drawn at full opacity in surface
        // coordinates, whatever earlier drawing left set.
        surface.setOrigin(new Point(0, 0));
        surface.setClip(clip);
        surface.setAlpha(255);

        if (backgroundImage != null) {
            surface.drawCanvas(backgroundImage, 0, 0);
        } else {
            surface.setColor(backgroundColor);
            surface.fillRect(0, 0, bounds.width, bounds.height);
        }
    }

    /**
     * Each region rect gets its own clipped background pass; rects built through RectRegion.add do
     * not overlap, so no area is painted twice.
     */
    final void repaint(RectRegion region) {
        Vector rects = region.getRects();
        for (int i = 0; i < rects.size(); i++) {
            paintBackground((Rect) rects.elementAt(i));
        }
    }

    final Canvas2 getSurface() {
        return surface;
    }

    /*
     * Resizes the drawing surface of the group.
     */
    public final void setSize(int width, int height) {
        if (backgroundImage != null) {
            backgroundImage.setSize(width, height);
        }
        surface.setSize(width, height);

        // The group keeps its current x and y and takes only the new size.
        super.setBounds(new Rect(getBounds().x, getBounds().y, width, height));
    }
}
