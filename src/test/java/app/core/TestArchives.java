package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Builds resource archives in the format {@link ArchiveLoader} reads, and loads them the way the applet does.
 */
public final class TestArchives {

	/** the PNG block of an archive without images */
	public static final byte[] NO_IMAGES = new byte[4];

	/**
	 * @param entries {type, id, byte[] data} for each entry
	 * @param pngBlock the block of direct-colour images that ends the archive
	 */
	public static byte[] archive(Object[][] entries, byte[] pngBlock) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write("OngameResV01".getBytes("US-ASCII"));
		DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes));
		out.writeInt(entries.length);
		for (int i = 0; i < entries.length; i++) {
			byte[] data = (byte[]) entries[i][2];
			out.writeByte(((Integer) entries[i][0]).intValue());
			out.writeInt(((Integer) entries[i][1]).intValue());
			out.writeInt(data.length);
			out.write(data);
		}
		out.write(pngBlock);
		out.close();
		return bytes.toByteArray();
	}

	/**
	 * Starts an {@link ArchiveLoader} on the archive and waits for it as the applet does (at most 10 s).
	 */
	public static ArchiveLoader read(byte[] archive) throws InterruptedException {
		ArchiveLoader loader = new ArchiveLoader(new ByteArrayInputStream(archive));
		loader.start();
		long deadline = System.currentTimeMillis() + 10000;
		while (!loader.isLoaded() && !loader.isFinished() && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		return loader;
	}

	public static ResourceLoader load(byte[] archive) throws Exception {
		return new ResourceLoader(read(archive), null);
	}
}
