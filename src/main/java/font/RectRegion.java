/*
 * RectRegion keeps a Vector of Rects and merges any added rect that overlaps a stored one into
 * their bounding box, repeating until no stored pair intersects. clipTo rebuilds a region through
 * add, and getBounds boxes all stored rects.
 */
package font;

import java.util.Vector;

public class RectRegion {
    private Vector rects;

    /*
     * A rectregion is a list of non-intersecting rects
     */
    public RectRegion() {
        rects = new Vector();
    }

    public final void add(Rect r) {
        // A null rect is ignored.
        if (r == null) return;

        for (int i = 0; i < rects.size(); i++) {
            Rect rect = (Rect) rects.elementAt(i);
            
            // The union replaces the stored rect and is added again because the larger box may now
            // overlap others; for example, with (0,0,5,5) and (10,0,5,5) stored, adding (4,0,7,1)
            // yields (0,0,11,5), which then merges into (0,0,15,5).
            if (rect.intersects(r)) {
                Rect union = rect.union(r);
                rects.removeElementAt(i);
                add(union);
                return;
            }
        }
        rects.addElement(r);
    }

    /**
     * This returns the live Vector, not a copy, so changes made through it alter the region.
     */
    public final Vector getRects() {
        return rects;
    }

    public final boolean intersects(Rect r) {
        for (int i = 0; i < rects.size(); i++) {
            if (((Rect) rects.elementAt(i)).intersects(r))
                return true;
        }
        return false;
    }

    /*
     * Clips the rect region to the specified rect and returns the result.
     */
    public final RectRegion clipTo(Rect r) {
        RectRegion result = new RectRegion();
        for (int i = 0; i < rects.size(); i++) {
            Rect rect = (Rect) rects.elementAt(i);
            if (rect.intersects(r)) {
                // Each clipped piece goes through add, so pieces that overlap after clipping are
                // merged again.
                result.add(rect.intersection(r));
            }
        }
        return result;
    }

    /**
     * The copy is shallow because both regions hold the same Rect objects.
     */
    public final Object clone() {
        RectRegion result = new RectRegion();
        for (int i = 0; i < rects.size(); i++) {
            result.rects.addElement(rects.elementAt(i));
        }
        return result;
    }

    /*
     * Returns a single bounding box for the rects in the region.
     */
    public final Rect getBounds() {
        // The extreme starting values let the first rect set all four bounds.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;

        for (int i = 0; i < rects.size(); i++) {
            Rect rect = (Rect) rects.elementAt(i);
            minX = Math.min(minX, rect.x);
            minY = Math.min(minY, rect.y);
            maxX = Math.max(maxX, rect.x + rect.width);
            maxY = Math.max(maxY, rect.y + rect.height);
        }

        return new Rect(minX, minY, maxX - minX, maxY - minY);
    }
}
