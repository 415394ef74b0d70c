package font;

/**
 * Represents a single position in an image/canvas.
 */
public class Point {

  public int x, y;

  public Point(int x, int y) {
    this.x= x;
    this.y= y;
  }

  public final boolean equals(Object o) {
    if (!(o instanceof Point)) return false;
    Point p= (Point) o;
    return (p.x == x) && (p.y == y);
  }

  public final int hashCode() {
    return (17 * 37 + x) * 37 + y;
  }

  public final String toString() {
    return "x = "+x+", y = "+y;
  }

  /** shallow copy of point */
  public Point(Point p) {
    this.x = p.x;
    this.y = p.y;
  }

}
