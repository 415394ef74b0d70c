/*
 * Builds small resource archives through TestArchives and checks what ArchiveLoader and
 * ResourceLoader make of them. It covers entries read back by id, a block of direct-colour images
 * decoded to ARGB pixels, and truncated or inconsistent input, which leaves the loader finished
 * but not loaded. imageBlock writes the block's fields in the order the loader reads them, so its
 * layout follows the reader's.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import font.ColorBitmap;
import font.IndexedBitmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ResourceLoaderTest {

	/** one 2x2 image, id 7: a row of direct rgb pixels, then a grey pixel repeated */
	private static byte[] imageBlock(int tableIndex) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(0); // no colour tables
		out.writeShort(1);
		out.writeShort(7);
		out.writeShort(2);
		out.writeShort(2);
		out.writeByte(0x80); // direct row, opaque rgb
		// These six bytes are two rgb pixels, which load as 0xFF102030 and 0xFF405060 with full
		// alpha.
		out.write(new byte[] { 0x10, 0x20, 0x30, 0x40, 0x50, 0x60 });
		if (tableIndex < 0) {
			out.writeByte(0x04); // one opaque grey pixel for the whole row
			out.writeByte(0x99);
		} else {
			out.writeByte(0x40); // a row of indexes into a colour table
			out.writeByte(tableIndex);
			out.write(new byte[] { 0, 0 });
		}
		return bytes.toByteArray();
	}

	@Test
	void entriesAndImagesLoadByTheirIds() throws Exception {
		byte[] palette = { 0, 0, 0, 2, 0, 0, 0, -1, -1, -1 };
		byte[] indexed = { 0, 0, 0, 0, 0, 33, 0, 0, 0, 2, 0, 1, 0, 1 };
		ResourceLoader res = TestArchives.load(TestArchives.archive(new Object[][] {
				{ Integer.valueOf(0), Integer.valueOf(100), "string.A=b".getBytes() },
				{ Integer.valueOf(ResourceLoader.TYPE_IMAGE), Integer.valueOf(40), indexed },
				{ Integer.valueOf(ResourceLoader.TYPE_PALETTE), Integer.valueOf(33), palette } }, imageBlock(-1)));

		assertArrayEquals("string.A=b".getBytes(), res.readBytes(100));
		// Image 7 comes from the image block: the direct row first, then the grey 0x99 repeated
		// for both pixels of the second row.
		int[] pixels = ((ColorBitmap) res.getImage(7)).getPixels();
		assertEquals(Arrays.toString(new int[] { 0xFF102030, 0xFF405060, 0xFF999999, 0xFF999999 }),
				Arrays.toString(pixels));
		IndexedBitmap image = (IndexedBitmap) res.getImage(40);
		// Image 40 is read from an entry, not from the image block, and its second pixel must map
		// to opaque white through its own palette.
		assertEquals(0xFFFFFFFF, image.getPalette().getColor(image.getPixels()[1]));
		// An id found in neither the entries nor the image block gives null rather than an
		// exception.
		assertNull(res.getImage(8));
	}

	@Test
	void aTruncatedArchiveIsReportedAsAnError() throws Exception {
		byte[] archive = TestArchives.archive(new Object[][] {
				{ Integer.valueOf(0), Integer.valueOf(100), new byte[5000] } }, imageBlock(-1));
		// Keeping half the bytes cuts the compressed stream. read returns once the loader is
		// finished, and the failure shows as an error, not as a load.
		ArchiveLoader loader = TestArchives.read(Arrays.copyOf(archive, archive.length / 2));
		assertTrue(loader.isFinished());
		assertFalse(loader.isLoaded());
		assertNotNull(loader.getError());
	}

	@Test
	void aBadImageBlockIsReportedAsAnError() throws Exception {
		// There are no entries, and the image row names colour table 5 while none is declared; the
		// loader finishes without loading.
		ArchiveLoader loader = TestArchives.read(TestArchives.archive(new Object[0][], imageBlock(5)));
		assertTrue(loader.isFinished());
		assertFalse(loader.isLoaded());
	}
}
