/*
 * Rect is an integer rectangle whose extent is half-open, so a point is inside when x <= px < x +
 * width and likewise on y. The intersects, intersection and union methods read both rects and
 * return a new Rect without changing either input.
 */
package font;

public class Rect {
    public int x, y, width, height;

    public Rect() {
    }

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rect(Rect r) {
        x = r.x;
        y = r.y;
        width = r.width;
        height = r.height;
    }

    /**
     * Strict comparisons mean rects that only share an edge, such as (0,0,10,10) and (10,0,5,5),
     * do not intersect.
     */
    public final boolean intersects(Rect r) {
        return (r.x + r.width > x) &&
                (r.y + r.height > y) &&
                (r.x < x + width) &&
                (r.y < y + height);
    }

    /**
     * Disjoint inputs give a zero or negative size, which isEmpty reports as empty; for example,
     * (0,0,4,4) and (6,0,4,4) give x1=6, x2=4, width -2.
     */
    public final Rect intersection(Rect r) {
        int x1 = Math.max(x, r.x);
        int x2 = Math.min(x + width, r.x + r.width);
        int y1 = Math.max(y, r.y);
        int y2 = Math.min(y + height, r.y + r.height);

        return new Rect(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * The result is the bounding box, so it can cover area that lies in neither input.
     */
    public final Rect union(Rect r) {
        int x1 = Math.min(x, r.x);
        int x2 = Math.max(x + width, r.x + r.width);
        int y1 = Math.min(y, r.y);
        int y2 = Math.max(y + height, r.y + r.height);

        return new Rect(x1, y1, x2 - x1, y2 - y1);
    }


    public final boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    /*
     * Returns true if specified x,y is inside the rectangle
     */
    public final boolean contains(int px, int py) {
        return px >= x && px - x < width && py >= y && py - y < height;
    }

    /*
     * Returns true if specified point is inside the rectangle.
     */
    public final boolean containsPoint(Point p) {
        return contains(p.x, p.y);
    }
}
