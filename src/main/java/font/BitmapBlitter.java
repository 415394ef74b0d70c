package font;

/**
 * Copies one canvas onto another, clipped to the destination's clip
 * rectangle, in one of several modes: indexed, mask, mask pair,
 * indexed to ARGB, ARGB to ARGB and mask to ARGB.
 */
public class BitmapBlitter {

  // blit mode-types
  static int MODE_SOLID = 1;
  static int MODE_MASK = 2;
  static int MODE_MASK_PAIR = 3;
  static int MODE_ARGB = 4;
  static int MODE_INT = 5;
  static int MODE_INDEXED= 6;

  static final void blit(Canvas2 src, Canvas2 dst, int xpos, int ypos, int mode) {
    // clip against the destination's clip rectangle
    Rect c= dst.getClip();
    int dx= xpos + dst.getOrigin().x;
    int dy= ypos + dst.getOrigin().y;
    int minX= c.x;
    int maxX= c.x + c.width;
    int x= 0;
    int x0= dx;
    int w= src.getWidth();
    int dstWidth= dst.getWidth();
    int copyWidth= w;
    if (dx < minX) {
      x= minX - dx;
      x0= minX;
      copyWidth -= minX - dx;
    }
    if ((x0 + copyWidth) > maxX) {
      int dmaxX= maxX;
      copyWidth= dmaxX - x0;
    }
    if (copyWidth <= 0) return; // nothing visible horizontally
    // y
    int minY= c.y;
    int maxY= c.y + c.height;
    int y= 0;
    int y0= dy;
    int h= src.getHeight();
    int y1= y0 + h;
    if (dy < minY) {
      y= minY - dy; // inset src by clip.y top value
      y0= minY;
      h -= minY - dy; // inset bitmap
      y1= y0 + h;
    }
    if (y1 > maxY) {
      h= maxY - y0;
      y1= maxY;
    }
    if (h <= 0) return;
    boolean b= true; // unused
    byte mval= (byte) 0; // mask-value for destination
    int paint= 0; // paint color for masks drawn onto colors
    // variables that hold the status
    int srcMask= 0; // mask value of src: 1 or 2 bit
    int dstMask= 0; // mask value of destination
    byte[] sbuf, dbuf; // byte source/destination buffers
    sbuf= dbuf= null;
    int[] osbuf, odbuf; // int source/destination buffers
    osbuf= odbuf= null;
    boolean trans= false; // whether the source palette has a transparent index
    byte tclr= 0; // transparent value
    byte[][] btab= null; // palette blend table
    int scounttab= 3; // destination blend mode, 3 overwrites
    int[] pal= null;
    int alpha= 255;
    // grab source pixels array
    if (mode == MODE_MASK_PAIR || mode == MODE_MASK || mode == MODE_SOLID) {
      mval= ((IndexedBitmap) dst).getPaintIndex();
      sbuf= ((IndexedBitmap) src).getPixels();
      dbuf= ((IndexedBitmap) dst).getPixels();
      if (mode == MODE_SOLID) {
        trans= ((IndexedBitmap) src).getPalette().hasTransparent();
        tclr= (byte) ((IndexedBitmap) src).getPalette().getTransparent();
        scounttab= ((IndexedBitmap) dst).getBlendMode();
        if (scounttab != 3) { // not just overwriting
          btab= ((IndexedBitmap) dst).getPalette().getBlendTable();
        }
      } else if (mode == MODE_MASK_PAIR) {
        srcMask= ((BitmapMask) src).getMaskValue();
        dstMask= ((BitmapMask) dst).getMaskValue();
      } else if (mode == MODE_MASK) {
        srcMask= ((BitmapMask) src).getMaskValue();
        // table for back-drawing
        if (srcMask == 2) {
          btab= ((IndexedBitmap) dst).getPalette().getBlendTable();
        }
      }
    } else if (mode == MODE_ARGB) {
      sbuf= ((IndexedBitmap) src).getPixels();
      odbuf= ((ColorBitmap) dst).getPixels();
      trans= ((IndexedBitmap) src).getPalette().hasTransparent();
      tclr= (byte) ((IndexedBitmap) src).getPalette().getTransparent();
      pal= ((IndexedBitmap) src).getPalette().getColors();
      alpha= ((ColorBitmap) dst).getAlpha();
    } else if (mode == MODE_INT) {
      osbuf= ((ColorBitmap) src).getPixels();
      odbuf= ((ColorBitmap) dst).getPixels();
      alpha= ((ColorBitmap) dst).getAlpha();
    } else if (mode == MODE_INDEXED) {
      sbuf= ((BitmapMask) src).getPixels();
      srcMask= ((BitmapMask) src).getMaskValue();
      odbuf= ((ColorBitmap) dst).getPixels();
      alpha= ((ColorBitmap) dst).getAlpha();
      paint= ((ColorBitmap) dst).getPaintColor();
    }
    for (int i= y0, j= y; i < y1; i++, j++) {
      // j is src, i is dst
      int sOffset= x + (j * w);
      int dOffset= x0 + (i * dstWidth);
      if (mode == MODE_MASK) {
        if (srcMask == 1) {
          maskCopy(sbuf, dbuf, sOffset, dOffset, copyWidth, mval);
        } else {
          maskBlendTab(sbuf, dbuf, sOffset, dOffset, copyWidth, mval, btab);
        }
      } else if (mode == MODE_SOLID) {
        if (scounttab == 3) { // overwrite
          if (trans) { // skip transparent pixels
            maskRemap(sbuf, dbuf, sOffset, dOffset, copyWidth, tclr);
          } else {
            System.arraycopy(sbuf, sOffset, dbuf, dOffset, copyWidth);
          }
        } else { // blending
          indexedBltBack(sbuf, dbuf, sOffset, dOffset, copyWidth, trans, tclr, scounttab, btab);
        }
      } else if (mode == MODE_MASK_PAIR) {
        if (srcMask == 1 && dstMask == 1) { // 1bit on 1bit
          maskCopy(sbuf, dbuf, sOffset, dOffset, copyWidth, (byte) 0x01);
        } else if (srcMask == 1 && dstMask == 2) { // 1bit on 2bit
          maskCopy(sbuf, dbuf, sOffset, dOffset, copyWidth, (byte) 0x03);
        } else if (srcMask == 2 && dstMask == 2) { // 2bit on 2bit
          mask2Write(sbuf, dbuf, sOffset, dOffset, copyWidth);
        } else {
          throw new RuntimeException("Cannot copy "+srcMask+" bit mask onto " + dstMask + " bit mask");
        }
      } else if (mode == MODE_INT) { // ARGB over ARGB with alpha
        blendIntRow(osbuf, sOffset, odbuf, dOffset, copyWidth, alpha);
      } else if (mode == MODE_ARGB) { // indexed through palette to ints, alpha
        paletteToInts(sbuf, odbuf, sOffset, dOffset, copyWidth, trans, tclr, pal, alpha);
      } else if (mode == MODE_INDEXED) { // mask in paint color to ints
        if (srcMask == 1) {
          paintColorMasked(sbuf, odbuf, sOffset, dOffset, copyWidth, paint, alpha);
        } else {
          paintIndexed(sbuf, odbuf, sOffset, dOffset, copyWidth, paint, alpha);
        }
      }
    } // for i
  } // final blit

  // blitter helper methods

  /**
   * places a maskIn byte somewhere over an area of dst which
   * is non-zero in src
   */
  static private void maskCopy(byte[] sbuf, byte[] dbuf,
                               int sOffset, int dOffset, int copyWidth, byte mval) {
    for (int p = dOffset, q = sOffset, p2 = (dOffset + copyWidth);
         p < p2; p++, q++) {
      if (sbuf[q] != 0) {
        dbuf[p] = mval;
      }
    } // for i
  } // maskCopy

  static private void maskBlendTab(byte[] sbuf, byte[] dbuf,
                                   int sOffset, int dOffset, int copyWidth, byte mval, byte[][] btab) {
    int ival = mval & 0xff;
    for (int p = dOffset, q = sOffset, p2 = (dOffset + copyWidth);
         p < p2; p++, q++) {
      if (sbuf[q] == 3) {
        dbuf[p] = mval;
      } else if (sbuf[q] == 2) {
        dbuf[p] = btab[dbuf[p] & 0xff][ival];
      } else if (sbuf[q] == 1) { // with ival on left
        dbuf[p] = btab[ival][dbuf[p] & 0xff];
      }
    } // for i
  } // maskBlendTab

  /**
   * copies source bytes onto the destination, except those
   * equal to the transparent value mval.
   */
  static private void maskRemap(byte[] sbuf, byte[] dbuf,
                                int sOffset, int dOffset, int copyWidth, byte mval) {
    for (int p = dOffset, q = sOffset, p2 = dOffset + copyWidth;
         p < p2; p++, q++) {
      byte sval = sbuf[q];
      if (sval != mval) { // != transparent
        dbuf[p] = sbuf[q];
      }
    } // for p, q
  } // maskRemap

  static private void paintColorMasked(byte[] sbuf, int[] dbuf,
                                       int sOffset, int dOffset, int copyWidth, int paint, int alpha) {
    byte sval;
    int aval = ((paint >> 24) & 0xff) + 1; // unused
    int p, q, p2;
    for (p = dOffset, q = sOffset, p2 = dOffset + copyWidth; p < p2; p++, q++) {
      sval = sbuf[q];
      if (sval != 0) {
        if (alpha < 255) {
          dbuf[p] = ColorMath.blendPixel(paint, dbuf[p], alpha);
        } else {
          dbuf[p] = paint; // opaque
        }
      } // if
    } // for i
  } // paintColorMasked

  static private void paintIndexed(byte[] sbuf, int[] dbuf,
                                     int sOffset, int dOffset, int copyWidth, int paint, int alpha) {
      byte sval;
      int aval;
      int nv;

      aval= paint & 0xff; // unused
      for (int p = dOffset, q = sOffset, p2 = dOffset + copyWidth;
           p < p2; p++, q++) {
        nv = dbuf[p];
        sval = sbuf[q];
        if (sval == 3) {
          nv = paint;
        } else if (sval == 2) {
          nv = ColorMath.blendPixel(paint, dbuf[p], 0xaa);
        } else if (sval == 1) {
          nv = ColorMath.blendPixel(paint, dbuf[p], 0x55);
        }
        // alpha, do at the end, similar to above
        if (alpha < 255) {
          dbuf[p] = ColorMath.blendPixel(nv, dbuf[p], alpha);
        } else {
          dbuf[p] = nv;
        }
      } // for i
    } // paintIndexed

  static private void blendIntRow(int[] sbuf, int sOffset, int [] dbuf, int dOffset, int copyWidth, int alpha) {
    int sat;
    int uAlpha, sAlpha, scolors, dcolors;
    uAlpha = (int) (((float) alpha / 255.0f) * 256);
    int bltAlpha;
    for (int p = dOffset, q = sOffset, p2 = dOffset + copyWidth;
         p < p2; p++, q++) {
      scolors = sbuf[q];
      sat = scolors >> 24;
      sAlpha = ((sat & 0xff) * uAlpha) >> 8;
      dcolors = dbuf[p];
      int dAlpha = (dcolors >> 24) & 0xff;
      bltAlpha = dAlpha + ((sAlpha * (256 - dAlpha)) >> 8);
      // first do red/blue
      int bluered = (dcolors & 0x00ff00ff) +
          ((((scolors & 0x00ff00ff) - (dcolors & 0x00ff00ff)) * sAlpha + 0x00ff00ff) >> 8);
      bluered &= 0x00ff00ff;
      // now green
      int green = (dcolors & 0x0000ff00) +
          ((((scolors & 0x0000ff00) - (dcolors & 0x0000ff00)) * sAlpha + 0x0000ff00) >> 8);
      green = green & 0x0000ff00;
      int write = bltAlpha << 24 | bluered | green;
      dbuf[p] = write;
    }
  } // blendIntRow

  static private void indexedBltBack(byte[] sbuf, byte[] dbuf,
                                     int sOffset, int dOffset, int copyWidth,
                                     boolean trans, byte tclr, int bmode, byte[][] btab) {
    for (int p = dOffset, q = sOffset, p2 = (dOffset + copyWidth);
         p < p2; p++, q++) {
      int sval = sbuf[q] & 0xff;
      int dval = dbuf[p] & 0xff;
      if (!trans || (byte) sval != tclr) { // skip transparent source pixels
        if (bmode == 1) { // source first
          dbuf[p] = btab[sval][dval];
        } else { // destination first
          dbuf[p] = btab[dval][sval];
        }
      }
    } // for p
  } // indexedBltBack

  static private void mask2Write(byte[] sbuf, byte[] dbuf,
                                 int sOffset, int dOffset, int copyWidth) {
    byte srcmask;
    byte dstmask;
    int useval;
    for (int p = dOffset, q = sOffset, p2 = dOffset + copyWidth;
         p < p2; p++, q++) {
      dstmask = dbuf[p];
      srcmask = sbuf[q];
      useval = (dstmask) & 0xff;
      if (srcmask == 3) {
        dstmask = srcmask;
      } else if (srcmask == 2) {
        dstmask = blendTable[useval][srcmask & 0xff];
      } else if (srcmask == 1) {
        dstmask = blendTable[srcmask & 0xff][useval];
      }
      dbuf[p] = dstmask;
    } // for p

  }
  /**
   * draws palette-indexed pixels into an int buffer through the palette,
   * skipping the transparent index when the palette has one.
   */
  static private void paletteToInts(byte[] sbuf, int[] dbuf,
                                   int sOffset, int dOffset, int copyWidth,
                                   boolean trans, byte tclr, int[] palet, int alpha) {
    if (alpha == 0) return; // nothing to draw
    for (int p = dOffset, q = sOffset, p2 = dOffset + copyWidth;
         p < p2; p++, q++) {
      byte sval = sbuf[q];
      if (!trans || sval != tclr) { // skip transparent
        if (alpha == 255) {
          dbuf[p] = palet[sval & 0xff];
        } else {
          dbuf[p] = ColorMath.blendPixel(palet[sval & 0xff], dbuf[p], alpha);
        }
      }
    } // for p
  } // paletteToInts

  // table for 2 bit mask blending: the sum of both values, at most 3.
  private final static byte[][] blendTable = createBlendTable();

  private static byte[][] createBlendTable() {
    byte[][] tab;
    tab = new byte[][] {
      {(byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03},
      {(byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x03},
      {(byte) 0x02, (byte) 0x03, (byte) 0x03, (byte) 0x03},
      {(byte) 0x03, (byte) 0x03, (byte) 0x03, (byte) 0x03},
    };
    return tab;
  }

}
