package app.core;

import app.util.ResourceArchive;
import font.BitmapFont;
import font.Canvas2;
import font.PictReader;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * The parsed content of a resource archive, by resource id: the raw bytes of each entry, and the images and fonts decoded
 * from the palette, image and font entries (through {@link PictReader}) and from the archive's PNG block.
 */
public class ResourceLoader {

	/**
	 * entry type of an image of the PNG block, already decoded by the {@link ArchiveLoader}
	 */
	public static final int TYPE_PNG_IMAGE = -6;
	/**
	 * entry type of a palette; images of the archive refer to it by its id
	 */
	public static final int TYPE_PALETTE = 1;
	/**
	 * entry type of an image, indexed, mask or embedded image file
	 */
	public static final int TYPE_IMAGE = 2;
	/**
	 * entry type of a bitmap font, its glyph masks as {@link PictReader#readFrameSet} reads them
	 */
	public static final int TYPE_FONT = 3;

	/** K: Integer id, V: byte[] */
	private Hashtable bytes = new Hashtable();
	/** K: Integer id, V: Canvas2 */
	private Hashtable images = new Hashtable();
	/** K: Integer id, V: BitmapFont */
	private Hashtable fonts = new Hashtable();

	/**
	 * Decodes the archive's entries; palettes first, as the images look theirs up.
	 *
	 * @param parent the component that loads the embedded image files
	 * @throws IOException when an entry can't be decoded
	 */
	public ResourceLoader(ResourceArchive archive, Component parent) throws IOException {
		PictReader reader = new PictReader();
		for (int i = 0; i < archive.getEntryCount(); i++) {
			if (archive.getType(i) == TYPE_PALETTE) {
				reader.registerPalette(archive.getOffset(i), reader.readPalette(openEntry(archive, i)));
			}
		}
		for (int i = 0; i < archive.getEntryCount(); i++) {
			Integer id = new Integer(archive.getOffset(i));
			int type = archive.getType(i);
			if (type == TYPE_PNG_IMAGE) {
				images.put(id, archive.getObject(i));
			} else if (type == TYPE_IMAGE) {
				images.put(id, reader.readImage(openEntry(archive, i), parent));
			} else if (type == TYPE_FONT) {
				fonts.put(id, reader.readFrameSet(openEntry(archive, i), parent));
			} else if (type != TYPE_PALETTE) {
				bytes.put(id, archive.getBytes(i));
			}
		}
	}

	private static DataInputStream openEntry(ResourceArchive archive, int index) {
		return new DataInputStream(new ByteArrayInputStream(archive.getBytes(index)));
	}

	/**
	 * @return the data of the entry with the given id
	 * @throws IllegalArgumentException when the archive has no such entry
	 */
	public final byte[] readBytes(int id) {
		byte[] data = (byte[]) bytes.get(new Integer(id));
		if (data == null) {
			throw new IllegalArgumentException("No resource with id " + id);
		}
		return data;
	}

	/**
	 * @return the image with the given id, or null when the archive has none
	 */
	public final Canvas2 getImage(int id) {
		return (Canvas2) images.get(new Integer(id));
	}

	/**
	 * @return the font with the given id, or null when the archive has none
	 */
	public final BitmapFont getFont(int id) {
		return (BitmapFont) fonts.get(new Integer(id));
	}
}
