/*
 * Declares a drawing surface that keeps its size, a translation origin and a clip rectangle in
 * buffer coordinates, and builds lines, rectangle outlines, nine-slice frames and tiled fills from
 * a few operations that subclasses supply: pixel plotting, rectangle filling, blitting, cropping
 * and buffer resizing. Callers give coordinates relative to the origin. Each drawing method adds
 * the origin and then limits its work to the clip. The clip is always intersected with the canvas
 * bounds, so subclasses can write pixels inside it without their own range checks.
 */
package font;

public abstract class Canvas2 {

    protected int width, height;

    protected Point origin;
    /**
     * Always lies within (0, 0, width, height), because every assignment goes through the
     * constructor, setClip or resetClip.
     */
    protected Rect clip;
    protected int paintColor = 0;
    /**
     * Only read by subclasses. setColor forces the alpha byte of paintColor to 0xFF.
     */
    protected int defaultColor = 0xFFFFFF;

    public Canvas2(int width, int height) {
        this.width = width;
        this.height = height;
        clip = new Rect(0, 0, width, height);
        origin = new Point(0, 0);
    }

    /**
     * Intersecting with the canvas bounds means a clip larger than the canvas, or partly outside
     * it, is cut down to the visible area.
     */
    public final void setClip(Rect clip) {
        this.clip = new Rect(0, 0, width, height).intersection(clip);
    }

    public final Rect getClip() {
        return clip;
    }

    /**
     * Stores the given Point itself, so changes made later to that object move everything drawn
     * afterwards.
     */
    public final void setOrigin(Point origin) {
        this.origin = origin;
    }

    public final Point getOrigin() {
        return origin;
    }

    public final void resetClip() {
        clip = new Rect(0, 0, width, height);
    }

    public abstract void setAlpha(int alpha);

    public abstract int getAlpha();

    protected abstract void plotPixel(int x, int y);

    /** Clips the line to the clip rectangle (Cohen-Sutherland) and plots it. */
    public final void drawLine(int x1, int y1, int x2, int y2) {
        // The origin shifts both endpoints into buffer coordinates before clipping, because the
        // clip is kept in buffer coordinates.
        int unitX = origin.x, unitY = origin.y;
        x1 += unitX;
        y1 += unitY;
        x2 += unitX;
        y2 += unitY;
        float fx1 = x1, fy1 = y1, fx2 = x2, fy2 = y2;
        // The right and bottom edges are inclusive pixel positions, so a clip of x 0 and width 10
        // accepts x from 0 to 9.
        float clipR = clip.x + clip.width - 1, clipB = clip.y + clip.height - 1;
        float clipL = clip.x, clipT = clip.y;
        int out1 = outcode(fx1, fy1), out2 = outcode(fx2, fy2);
        while (out1 != 0 || out2 != 0) {
            // When both endpoints share an outcode bit, they lie beyond the same edge and no part
            // of the line is visible.
            if ((out1 & out2) != 0) {
                return;
            }
            // A left or right bit can only be set on one endpoint while dx is non-zero; with dx of
            // zero both ends would share that bit and the line would already be rejected. The same
            // holds for dy with the top and bottom bits.
            float dx = fx2 - fx1, dy = fy2 - fy1;
            if (out1 != 0) {
                if ((out1 & 0x08) == 0x08) {
                    fy1 += (clipL - fx1) * dy / dx;
                    fx1 = clipL;
                }
                else if ((out1 & 0x04) == 0x04) {
                    fy1 += (clipR - fx1) * dy / dx;
                    fx1 = clipR;
                }
                else if ((out1 & 0x02) == 0x02) {
                    fx1 += (clipT - fy1) * dx / dy;
                    fy1 = clipT;
                }
                else if ((out1 & 0x01) == 0x01) {
                    fx1 += (clipB - fy1) * dx / dy;
                    fy1 = clipB;
                }
                // Moving one end onto one edge can leave it outside another edge, so its outcode
                // is recomputed and the loop runs again.
                out1 = outcode(fx1, fy1);
                continue;
            }
            else if (out2 != 0) {
                if ((out2 & 0x08) == 0x08) {
                    fy2 += (clipL - fx2) * dy / dx;
                    fx2 = clipL;
                }
                else if ((out2 & 0x04) == 0x04) {
                    fy2 += (clipR - fx2) * dy / dx;
                    fx2 = clipR;
                }
                else if ((out2 & 0x02) == 0x02) {
                    fx2 += (clipT - fy2) * dx / dy;
                    fy2 = clipT;
                }
                else if ((out2 & 0x01) == 0x01) {
                    fx2 += (clipB - fy2) * dx / dy;
                    fy2 = clipB;
                }
                out2 = outcode(fx2, fy2);
            }
        }
        // The casts truncate the clipped float endpoints toward zero before the integer line is
        // plotted.
        plotLine((int) fx1, (int) fy1, (int) fx2, (int) fy2);
    }

    /**
     * Uses Bresenham's method in doubled units and steps along the longer axis, so both endpoints
     * are plotted. For (0,0) to (4,2) it plots (0,0), (1,0), (2,1), (3,1) and (4,2): d grows by 4
     * each step and moves y down whenever it exceeds 4.
     */
    private void plotLine(int x1, int y1, int x2, int y2) {
        int x = x1, y = y1, d = 0, dx = x2 - x1, dy = y2 - y1, dx2, dy2, ix = 1, iy = 1;
        if (dx < 0) {
            ix = -1;
            dx = -dx;
        }
        if (dy < 0) {
            iy = -1;
            dy = -dy;
        }
        if (dy <= dx) {
            dx2 = 2 * dx;
            dy2 = 2 * dy;
            while (true) {
                plotPixel(x, y);
                if (x == x2) {
                    break;
                }
                x += ix;
                d += dy2;
                if (d > dx) {
                    y += iy;
                    d -= dx2;
                }
            }
        }
        else {
            dy2 = 2 * dy;
            dx2 = 2 * dx;
            while (true) {
                plotPixel(x, y);
                if (y == y2) {
                    break;
                }
                y += iy;
                d += dx2;
                if (d > dy) {
                    x += ix;
                    d -= dy2;
                }
            }
        }
    }

    /**
     * Bit 0x08 marks left of the clip, 0x04 right, 0x02 above and 0x01 below. A result of zero
     * means the point is inside.
     */
    private int outcode(float x, float y) {
        return (x < clip.x ? 0x08 : 0x00) |
               (x > clip.width + clip.x - 1 ? 0x04 : 0x00) |
               (y < clip.y ? 0x02 : 0x00) |
               (y > clip.height + clip.y - 1 ? 0x01 : 0x00);
    }

    /**
     * Because line endpoints are inclusive, the outline covers width + 1 by height + 1 pixels.
     */
    public final void drawRect(int x, int y, int width, int height) {
        drawLine(x, y, x + width, y);
        drawLine(x, y + height, x + width, y + height);
        drawLine(x, y, x, y + height);
        drawLine(x + width, y, x + width, y + height);
    }

    public abstract void fillRect(int x, int y, int width, int height);

    public abstract void drawCanvas(Canvas2 sourceBitmap, int x, int y);

    public abstract void drawMask(BitmapMask sourceMask, int x, int y);

    /**
     * Splits the source into a 3x3 grid when its height divides by 3. Otherwise it uses three
     * full-height columns. Corners keep their size and the edges and centre are tiled. For a 30x30
     * source and a 100x50 rect, cells are 10x10, corners sit at x 0 and 90, and the top and bottom
     * edges tile 80 pixels.
     */
    public final void drawNineSlice(Canvas2 nineSlice, Rect rect) {
        int cellWidth = nineSlice.getWidth() / 3;
        int cellHeight = nineSlice.getHeight() / 3;
        if (cellHeight == 0 && cellWidth == 0) {
            return;
        }
        else if (cellHeight != 0 && nineSlice.getHeight() % 3 == 0) {
            if (cellWidth == 0) {
                return;
            }
            Canvas2[][] cells = new Canvas2[3][3];
            for (int j=0; j<3; j++) {
                for (int i=0; i<3; i++) {
                    // The cells array is indexed [column][row], so cells[1][0] is the top middle
                    // piece.
                    cells[i][j] = nineSlice.crop(i * cellWidth, j * cellHeight, cellWidth, cellHeight);
                }
            }
            int rectX = rect.x, rectY = rect.y, rectWidth = rect.width, rectHeight = rect.height;
            drawCanvas(cells[0][0], rectX, rectY);
            drawCanvas(cells[2][0], rectX + rectWidth - cellWidth, rectY);
            drawCanvas(cells[0][2], rectX, rectY + rectHeight - cellHeight);
            drawCanvas(cells[2][2], rectX + rectWidth - cellWidth, rectY + rectHeight - cellHeight);
            fillWithTiles(cells[1][0], rectX + cellWidth, rectY, rectWidth - 2 * cellWidth, cellHeight);
            fillWithTiles(cells[1][2], rectX + cellWidth, rectY + rectHeight - cellHeight, rectWidth - 2 * cellWidth, cellHeight);
            fillWithTiles(cells[0][1], rectX, rectY + cellHeight, cellWidth, rectHeight - 2 * cellHeight);
            fillWithTiles(cells[2][1], rectX + rectWidth - cellWidth, rectY + cellHeight, cellWidth, rectHeight - 2 * cellHeight);
            fillWithTiles(cells[1][1], rectX + cellWidth, rectY + cellHeight, rectWidth - 2 * cellWidth, rectHeight - 2 * cellHeight);
        }
        else {
            Canvas2[] cells = new Canvas2[3];
            for (int i=0; i<3; i++) {
                cells[i] = nineSlice.crop(i * cellWidth, 0, cellWidth, nineSlice.getHeight());
            }
            drawCanvas(cells[0], rect.x, rect.y);
            drawCanvas(cells[2], rect.x + rect.width - cellWidth, rect.y);
            fillWithTiles(cells[1], rect.x + cellWidth, rect.y, rect.width - cellWidth * 2, rect.height);
        }
    }

    public final void fillWithTiles(Canvas2 tileBitmap, int x, int y, int width, int height) {
        // The clip is narrowed to the target area translated by the origin, so the last row and
        // column of tiles are cut at the area's edge. The previous clip is restored afterwards.
        Rect previousClip = clip;
        setClip(clip.intersection(new Rect(x + origin.x, y + origin.y, width, height)));
        int tileWidth = tileBitmap.getWidth(), tileHeight = tileBitmap.getHeight(),
            right = x + width, bottom = y + height;
        for (int j=y; j<bottom; j+=tileHeight) {
            for (int i=x; i<right; i+=tileWidth) {
                drawCanvas(tileBitmap, i, j);
            }
        }
        setClip(previousClip);
    }

    public abstract Canvas2 crop(int x, int y, int width, int height);

    /**
     * A crop covering the whole canvas yields a copy of the same size.
     */
    public final Canvas2 duplicate() {
        return crop(0, 0, width, height);
    }

    public void setColor(int color) {
        paintColor = color | 0xFF000000;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * Re-applying the current clip through setClip trims it to the new bounds after the buffer has
     * changed.
     */
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        resizeBuffer(width, height);
        setClip(clip);
    }

    protected abstract void resizeBuffer(int width, int height);

}
