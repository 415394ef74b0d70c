package font;

import java.util.Vector;

public class SpriteRenderer {
    private RootGroup root;
    private Vector visibleSprites;
    private boolean fullRepaint;

    /*
     * The sprite renderer manages the drawing of a group of sprites.
     */
    public SpriteRenderer(RootGroup root) {
        this.root = root;
        visibleSprites = new Vector();
    }

    /*
     * Returns the list of sprites at the specified point.
     */
    public final Vector spritesAt(Point p) {
        Vector result = new Vector();

        for (int i = 0; i < visibleSprites.size(); i++) {
            Sprite sprite = (Sprite) visibleSprites.elementAt(i);

            if (sprite.getAbsoluteBounds().containsPoint(p)) {
                result.addElement(sprite);
            }
        }
        return result;
    }

    /*
     * Makes sure a complete repaint will occur.
     */
    public final void requestFullRepaint() {
        fullRepaint = true;
    }

    /*
     * Returns true if a repaint is needed.
     */
    public final boolean needsRepaint() {
        if (fullRepaint)
            return true;

        return root.isUpdatePending();
    }

    /*
     * Returns the region that was changed since the last call to takeDirtyRegion.
     */
    public final RectRegion takeDirtyRegion() {
        RectRegion n = collectDirty(root);

        root.removeScheduled();
        root.clearChanged();

        return n;
    }

    public final Canvas2 getSurface() {
        return root.getSurface();
    }

    private RectRegion collectDirty(RootGroup r) {
        if (!r.isUpdatePending() && !fullRepaint) {
            /* Nothing changed, so nothing needs repainting. */
            return new RectRegion();
        }

        Canvas2 canvas = r.getSurface();
        Vector sprites = new Vector();
        collectSprites(sprites, r);
        RectRegion dirty = new RectRegion();

        if (fullRepaint) {
            dirty.add(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()));
            fullRepaint = false;
        }

        /* Sweep over the sprites in the root group to figure out the dirty region. */
        for (int i = 0; i < sprites.size(); i++) {
            Sprite sprite = (Sprite) sprites.elementAt(i);

            if (sprite.isChanged()) {
                dirty.add(sprite.getPaintBounds());
                dirty.add(sprite.getAbsoluteBounds());
            } else if (sprite.hasScheduledRemoveInAncestry()) {
                dirty.add(sprite.getPaintBounds());
            }
        }

        /* Repaint the background of the root group in the dirty region */
        r.repaint(dirty);

        /* Paint the sprites from the end of the list to the start. */
        for (int i = sprites.size() - 1; i >= 0; i--) {
            Sprite s = (Sprite) sprites.elementAt(i);

            if (!s.isChanged()) {
                if (dirty.intersects(s.getAbsoluteBounds())) {
                    /*
                     * Invalidate the sprite so it will be redrawn correctly in the
                     * dirty region.
                     */
                    s.invalidate();
                    s.setRegion(dirty.clipTo(s.getAbsoluteBounds()));
                }
            }

            if (s.isChanged() && !s.hasScheduledRemoveInAncestry()) {
                /*
                 * A nested root group is repainted recursively and then drawn
                 * onto this surface.
                 */
                if (s instanceof RootGroup) {
                    RootGroup rootGroup = (RootGroup) s;
                    collectDirty(rootGroup);
                    paintRoot(rootGroup, canvas);
                } else {
                    paintSprite(s, canvas);
                }
            }
        }

        visibleSprites.removeAllElements();

        /* Getting ready for the next round of paints */
        for (int i = 0; i < sprites.size(); i++) {
            Sprite sprite = (Sprite) sprites.elementAt(i);

            sprite.setRegion((RectRegion) null);
            sprite.saveBounds();

            if (sprite.isVisible())
                visibleSprites.addElement(sprite);
        }

        return dirty;
    }


    private void paintRoot(RootGroup r, Canvas2 canvas) {
        RectRegion region = r.getRegion();
        canvas.setAlpha(255);
        canvas.setOrigin(new Point(0, 0));

        Rect bounds = r.getAbsoluteBounds();
        int x = r.getAbsolutePosition().x;
        int y = r.getAbsolutePosition().y;

        if (region != null) {
            Vector rects = region.clipTo(bounds).getRects();
            for (int i = 0; i < rects.size(); i++) {
                canvas.setClip(bounds.intersection((Rect) rects.elementAt(i)));

                canvas.drawCanvas(r.getSurface(), x, y);
            }
        } else {
            canvas.resetClip();

            canvas.drawCanvas(r.getSurface(), x, y);
        }
    }

    private void paintSprite(Sprite s, Canvas2 canvas) {
        RectRegion region = s.getRegion();
        Rect bounds = s.getAbsoluteBounds();

        canvas.setOrigin(s.getAbsolutePosition());
        canvas.setAlpha(255);

        if (region != null) {
            Vector rects = region.clipTo(bounds).getRects();
            for (int i = 0; i < rects.size(); i++) {
                Rect clip = (Rect) rects.elementAt(i);
                canvas.setClip(clip);

                s.paint(canvas);
            }
        } else {
            canvas.setClip(bounds);
            s.paint(canvas);
        }
    }

    private void collectSprites(Vector out, SpriteGroup group) {
        Vector children = group.getSprites();
        for (int i = 0; i < children.size(); i++) {
            Sprite s = (Sprite) children.elementAt(i);

            if (s instanceof RootGroup) {
                out.addElement(s);
            } else if (s instanceof SpriteGroup) {
                /* Nested groups are flattened into the list. */
                collectSprites(out, (SpriteGroup) s);
            } else {
                out.addElement(s);
            }
        }
    }
}
