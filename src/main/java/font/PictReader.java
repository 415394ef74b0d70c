/*
 * Each image record starts with a direct flag, a bit depth, a palette ID, a dither flag and an
 * encoded-image flag. Encoded images follow as a length-prefixed byte block that the AWT toolkit
 * decodes and ImageConverter turns into a bitmap. Raw images carry a width and height, then either
 * one palette index byte per pixel (depth 0) or packed mask values. Every palette ID that images
 * name must be registered before they are read. A frame set is a font header followed by one mask
 * image and one advance per glyph.
 */
package font;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Deserializes bitmaps, palettes and bitmap fonts from a stream. Embedded
 * image resources are decoded through the AWT toolkit; indexed bitmaps look
 * up their palette among the palettes registered by ID.
 */
public class PictReader {

    /**
     * Maps Integer palette IDs to Palette objects.
     */
    private Hashtable palettes;

    public PictReader() {
        palettes = new Hashtable();
    }

    public final Canvas2 readImage(DataInputStream stream, Component parent) throws IOException {
        boolean isDirect = stream.readBoolean();
        byte bitDepth = stream.readByte();
        int paletteID = stream.readInt();
        boolean isDithered = stream.readBoolean();
        boolean isPNG = stream.readBoolean();
        // Encoded records have no width or height fields, so the reader returns before the
        // raw-size fields are read.
        if (isPNG) {
            int resourceSize = stream.readInt();
            byte[] resourceData = new byte[resourceSize];
            for (int i=0; i<resourceSize; i++) {
                resourceData[i] = stream.readByte();
            }
            Image image = Toolkit.getDefaultToolkit().createImage(resourceData);
            // Blocks until the toolkit has finished decoding, because the converter needs the full
            // pixel data. The parent component serves only as the tracker's owner.
            MediaTracker tracker = new MediaTracker(parent);
            tracker.addImage(image, 0);
            try {
                tracker.waitForAll();
            }
            catch (InterruptedException ie) {
                throw new IOException("MediaTracker failed");
            }
            ImageConverter converter = new ImageConverter();
            // The direct flag chooses a full-color result. Otherwise the image is quantised to the
            // registered palette, with optional dithering.
            if (isDirect) {
                return converter.toBitmap(image);
            }
            else {
                Palette palette = findPalette(paletteID);
                if (palette == null) {
                    throw new IOException("No matching palette found");
                }
                return converter.convertToIndexed(image, palette, isDithered);
            }
        }
        int resourceWidth = stream.readShort(), resourceHeight = stream.readShort();
        // Depth 0 means one palette index byte per pixel. Any other depth gives a BitmapMask whose
        // mask value is that depth.
        if (bitDepth == 0) {
            Palette palette = findPalette(paletteID);
            if (palette == null) {
                throw new IOException("No matching palette found");
            }
            IndexedBitmap bitmap = new IndexedBitmap(resourceWidth, resourceHeight, palette);
            byte[] pixels = bitmap.getPixels();
            for (int i=0; i<resourceWidth * resourceHeight; i++) {
                pixels[i] = stream.readByte();
            }
            return bitmap;
        }
        else {
            IndexedBitmap mask = new BitmapMask(resourceWidth, resourceHeight, bitDepth);
            byte[] pixels = mask.getPixels();
            // pixel values are packed MSB first, bitDepth bits each
            int bitPos = 0x80, data = 0, totalPos = 0, bytes = 0;
            for (int i=0; i<resourceWidth * resourceHeight; i++) {
                // readMask starts at the highest bit of one value. bitPos persists across pixels,
                // so a value may span a byte boundary. With depth 2, the byte 10110100 yields
                // pixels 2, 3, 1, 0.
                int readMask = 0x01 << bitDepth - 1, temp = 0;
                while (readMask != 0) {
                    if (bitPos == 0x80) {
                        // The byte is sign-extended, which is harmless because only bits 0x80 to
                        // 0x01 are tested.
                        data = stream.readByte();
                        bytes++;
                    }
                    if ((data & bitPos) != 0) {
                        temp |= readMask;
                    }
                    readMask >>= 1;
                    bitPos >>= 1;
                    if (bitPos == 0) {
                        bitPos = 0x80;
                    }
                }
                pixels[i] = (byte) temp;
            }
            return mask;
        }
    }

    public final Palette readPalette(DataInputStream stream) throws IOException {
        boolean hasTransparent = stream.readBoolean();
        int transparent;
        // The transparent index byte is always present in the stream and is read even when unused,
        // to keep the reader aligned.
        transparent = stream.readByte() & 0xff;
        if (!hasTransparent) {
            transparent = -1;
        }
        short colorCount = stream.readShort();
        int[] colors = new int[colorCount];
        for (int i=0; i<colorCount; i++) {
            // Each color is three bytes, red, green and blue. The Palette constructor then forces
            // full alpha.
            int rgb = 0;
            rgb = stream.readByte() & 0xff;
            rgb <<= 8;
            rgb |= stream.readByte() & 0xff;
            rgb <<= 8;
            rgb |= stream.readByte() & 0xff;
            colors[i] = rgb;
        }
        Palette palette = new Palette(colors, colorCount);
        // With no transparent entry, -1 is passed, which hasTransparent reports as none.
        palette.setTransparent(transparent);
        return palette;
    }

    public final BitmapFont readFrameSet(DataInputStream stream, Component parent) throws IOException {
        // Ascent and descent are unsigned bytes. The bold flag precedes a signed int count of
        // glyphs.
        int ascent = stream.readByte() & 0xff;
        int descent = stream.readByte() & 0xff;
        boolean hasBold = stream.readBoolean();
        int numFrames = stream.readInt();
        BitmapMask[] bmFrames = new BitmapMask[numFrames];
        int[] adv = new int[numFrames];
        for (int i=0; i<numFrames; i++) {
            // Each glyph must be a raw record with nonzero depth, since anything else is not a
            // BitmapMask and the cast throws ClassCastException.
            bmFrames[i] = (BitmapMask) readImage(stream, parent);
            adv[i] = stream.readInt();
        }
        return new BitmapFont(bmFrames, adv, ascent, descent, hasBold);
    }

    public final void registerPalette(int paletteID, Palette palette) {
        // Registering an ID again replaces the earlier palette.
        palettes.put(new Integer(paletteID), palette);
    }

    private Palette findPalette(int paletteID) {
        // Returns null for an unregistered ID, which both callers turn into an IOException.
        return (Palette) palettes.get(new Integer(paletteID));
    }

}
