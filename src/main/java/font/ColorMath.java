package font;

/**
 * Color utilities: pixel blending, dithering to a palette and
 * rectangle drawing.
 */
public class ColorMath {
  /**
   * Blends src over dst by alpha, scaled by the alpha of src, using shifts.
   * operates on ARGB pixels.
   */
  public final static int blendPixel(int src, int dst, int alpha) {
    // A source alpha of 255 with alpha 128 gives (256*128) >> 8 = 128.
    int srcalpha= (((src >> 24) & 0xff) + 1) * alpha;
    srcalpha= srcalpha >> 8;
    // first do red/blue
    int bluered= (dst & 0x00ff00ff) +
      ((((src & 0x00ff00ff) - (dst & 0x00ff00ff)) * srcalpha) >> 8);
    bluered &= 0x00ff00ff;
    // now green
    int green= (dst & 0x0000ff00) +
      ((((src & 0x0000ff00) - (dst & 0x0000ff00)) * srcalpha) >> 8);
    green &= 0x0000ff00;
    // The alpha of dst is ignored.
    return 0xff000000 | bluered | green; // always opaque
  }

  /**
   * Converts a 24 bit image into an indexed version with error
   * diffusion dithering.
   * <pre>Algorithm:
   * done line by line, for each channel of each pixel:
   * add the error carried from the previous pixel and from the line above,
   * clamp, pick the nearest palette index, then spread the difference
   * between the color value and the palette value:
   * 7/16ths to the next pixel on the line,
   * 5/16ths, 1/16th and 3/16ths to the pixels below, right and left.</pre>
   */
  public final static IndexedBitmap ditherImage(int pix[], int wid, int hgt, Palette p) {
    // extract int rgb values from palette
    int count= p.getColorCount();
    int palrgb[][]= new int[3][count]; // holds red/green/blue for indexed values
    for (int i= 0; i < count; i++) {
      palrgb[0][i]= (p.getColor(i) >> 16) & 0xff;
      palrgb[1][i]= (p.getColor(i) >> 8) & 0xff;
      palrgb[2][i]= (p.getColor(i)) & 0xff;
    }
    // propagate error as we do it.
    IndexedBitmap img= new IndexedBitmap(wid, hgt, p);
    byte[] imgpix= img.getPixels();
    int errors[][][]= new int[2][3][wid]; // line parity, red/green/blue, x (in pixels)
    int errors2[]= new int[5]; // unused
    int linemod= 0; // unused
    for (int y= 0; y < hgt; y++) {
      if (y == 0) logProgress("Processing line "+y);
      int lined[][]= new int[3][wid];
      for (int i= 0; i < wid; i++) {
        int pcolor= pix[y*wid+i];
        lined[0][i] = ((pcolor >> 16) & 0xff);
        lined[1][i] = ((pcolor >> 8) & 0xff);
        lined[2][i] = ((pcolor >> 0) & 0xff);
      } // for x
      int useerror[]= new int[3]; // error carried from the previous pixel
      for (int x= 0; x < wid; x++) {
        for (int i= 0; i < 3; i++) { // rgb
          int redpart= lined[i][x];
          // Reads the row filled while processing the line above. Since + binds tighter than &,
          // this is (y+1)&1. On the first line that row is still all zero.
          redpart += useerror[i] + errors[y+1 & 1][i][x];
          redpart= redpart < 0 ? 0 : redpart;
          redpart= redpart > 255 ? 255 : redpart;
          lined[i][x]= redpart;
        } // for i == rgb
        // find closest index value
        int colind= p.nearestIndex(0xff000000 | (lined[0][x] << 16) | (lined[1][x] << 8) | (lined[2][x])) & 0xff;
        imgpix[y*wid+x]= (byte) colind;
        for (int i= 0; i < 3; i++) {
          int truthdiff= lined[i][x] - palrgb[i][colind];
          // The shift rounds toward negative infinity. For example, a truthdiff of -20 gives -140
          // >> 4 = -9.
          useerror[i]= (7 * truthdiff) >> 4;
          // At x > 0 this slot already holds the 1/16 share written by the previous pixel. At x ==
          // 0 it still holds values from two lines up, so it is reset.
          errors[y&1][i][x] = (x > 0 ? errors[y&1][i][x] : 0) + ((5 * truthdiff) >> 4);
          if (x < (wid-1)) errors[y&1][i][x+1] = (truthdiff) >> 4;
          if (x > 0) errors[y&1][i][x-1] += (3 * truthdiff) >> 4;
        } // for i rgb
      } // for x
    } // for y
    return img;
  }

  /** progress output is disabled. */
  private static void logProgress(String s) {
  }

  /**
   * Draws a rectangle outline in the paint color.
   */
  public final static void drawRect(ColorBitmap bit, int xpos, int ypos, int wid, int hgt) {
    int col= bit.getPaintColor();
    for (int y= ypos; y < ypos+hgt; y++) {
      bit.blendPixel(col, xpos, y);
      bit.blendPixel(col, xpos+wid-1, y);
    }
    // Corner pixels are blended twice, once by each loop. A wid or hgt of zero or less draws
    // nothing.
    for (int x= xpos; x < xpos+wid; x++) {
      bit.blendPixel(col, x, ypos);
      bit.blendPixel(col, x, ypos+hgt-1);
    }
  }

}
