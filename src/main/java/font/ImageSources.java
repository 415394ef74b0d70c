package font;

import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

/**
 * Makes a MemoryImageSource from a given Canvas2's
 * pixels and makes a java.awt.image.IndexColorModel
 * from a bitmap's Palette.
 */
public class ImageSources {

  /**
   * get an image source from a canvas, uses
   * absolutely no storage, it references the
   * canvas live.
   */
  public final static MemoryImageSource createImageSource(Canvas2 bitmap) {
    if (bitmap instanceof ColorBitmap) {
      return createDirectSource((ColorBitmap) bitmap);
    } else if (bitmap instanceof IndexedBitmap) {
      return createIndexedSource((IndexedBitmap) bitmap);
    } else {
      return null;
    }
  }

  private static MemoryImageSource createDirectSource(ColorBitmap b) {
    DirectColorModel m= new DirectColorModel(32, 0x00ff0000, 0x0000ff00, 0x000000ff, 0);
    return new MemoryImageSource(b.getWidth(), b.getHeight(), m, b.getPixels(), 0, b.getWidth());
  }

  private static MemoryImageSource createIndexedSource(IndexedBitmap b) {
    IndexColorModel m= createColorModel(b.getPalette());
    return new MemoryImageSource(b.getWidth(), b.getHeight(), m, b.getPixels(), 0, b.getWidth());
  }

  /**
   * @return a java.awt.image.IndexColorModel from the palette
   */
  public final static IndexColorModel createColorModel(Palette p) {
    int sz= p.getColorCount();
    int[] col= p.getColors();
    byte[] red= new byte[sz];
    byte[] green= new byte[sz];
    byte[] blue= new byte[sz];
    for (int i= 0; i < sz; i++) { // lob off other bits
      red[i]= (byte) (col[i] >> 16);
      green[i]= (byte) (col[i] >> 8);
      blue[i]= (byte) col[i];
    }
    return new IndexColorModel(8, sz, red, green, blue);
  }

}
