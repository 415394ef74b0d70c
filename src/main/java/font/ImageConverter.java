package font;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

/*
 * An image converter converts from an AWT Image to a specified image format.
 * This class implements the ImageObserver interface since it is required by
 * the Java library.
 */
public class ImageConverter implements ImageObserver {

    public final IndexedBitmap convertToIndexed(Image image, Palette palette,
            boolean dither) {
        int width = image.getWidth(this);
        int height = image.getHeight(this);

        /* Grab the image data from the input image and parse the pixels. */
        PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, true);

        try {
            if (!grabber.grabPixels())
                return null;
        } catch (InterruptedException e) {
            return null;
        }

        int[] pixels = (int[]) grabber.getPixels();

        /* Create the resulting bitmap. */
        IndexedBitmap indexed = new IndexedBitmap(width, height, palette);
        byte[] indices = indexed.getPixels();
        int transparent = palette.getTransparent();

        if (!dither) {
            for (int i = 0; i < (width * height); i++) {
                if (transparent != -1 && (pixels[i] & 0xFF000000) == 0) {
                    indices[i] = (byte) transparent;
                } else {
                    indices[i] = palette.nearestIndex(pixels[i]);
                }
            }
            return indexed;
        } else {
            log("Dithering a 8 bit image");
            IndexedBitmap result = ColorMath.ditherImage(pixels, width, height,
                    palette);
            if (result != null)
                log("  result is not null");
            return result;
        }
    }

    public final ColorBitmap toBitmap(Image image) {
        int width = image.getWidth(this);
        int height = image.getHeight(this);

        /* Grab the image data from the input image. */
        PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, true);
        try {
            if (!grabber.grabPixels())
                return null;
        } catch (InterruptedException e) {
            return null;
        }
        int[] pixels = (int[]) grabber.getPixels();

        /* Create the resulting image */
        ColorBitmap result = new ColorBitmap(width, height);
        int[] resultPixels = result.getPixels();

        for (int i = 0; i < width * height; i++) {
            resultPixels[i] = pixels[i];
        }

        return result;
    }

    public final boolean imageUpdate(Image img, int infoflags, int x, int y,
            int width, int height) {
        return true;
    }

    private void log(String s) {
        System.out.println("PictConverter: " + s);
    }
}
