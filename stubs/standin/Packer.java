package standin;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

/**
 * Stands in for the maker's asset build, which can't be had: it packs the program's data, kept as plain files under
 * <code>src/main/res/</code>, into the applet's code base, in the format app.core.ArchiveLoader reads (12 bytes
 * "OngameResV01", then one GZIP stream: the entry count, each entry as type, id, length and bytes, then the PNG block).
 * <p>
 * Each folder is one archive, written as <code>FOLDER.res</code>:
 * <ul>
 * <li><code>ID.properties</code>: a raw entry (type 0) with that id, the file's bytes;</li>
 * <li><code>images.txt</code>, lines "id width height [0xRRGGBB]": blank placeholder images in the PNG block,
 * transparent or of one flat colour;</li>
 * <li><code>fonts.txt</code>, lines "id java-font-name style size": bitmap fonts (type 3, as font.PictReader.readFrameSet
 * reads them), glyph masks of printable ASCII rendered from the Java font.</li>
 * </ul>
 * The folder <code>sounds</code> is copied to the code base's <code>sounds/</code>, with a silent placeholder clip
 * for each name of its <code>sounds.loadscript</code> and for <code>emptysoundhack.au</code>.
 * <p>
 * Usage: <code>java -cp target/classes standin.Packer RES-DIR CODEBASE-DIR</code>
 */
public class Packer {

	private static final int TYPE_RAW = 0;
	private static final int TYPE_FONT = 3;
	/** pixels of padding around each glyph, the font's offX and offY */
	private static final int GLYPH_PADDING = 1;

	public static void pack(File resDir, File codeBase) throws IOException {
		codeBase.mkdirs();
		File[] folders = resDir.listFiles(File::isDirectory);
		Arrays.sort(folders);
		for (int i = 0; i < folders.length; i++) {
			if (folders[i].getName().equals("sounds")) {
				packSounds(folders[i], new File(codeBase, "sounds"));
			} else {
				packArchive(folders[i], new File(codeBase, folders[i].getName() + ".res"));
			}
		}
	}

	private static void packArchive(File folder, File archive) throws IOException {
		ByteArrayOutputStream entries = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(entries);
		int count = 0;
		String[] names = folder.list();
		Arrays.sort(names);
		for (int i = 0; i < names.length; i++) {
			if (names[i].endsWith(".properties")) {
				int id = Integer.parseInt(names[i].substring(0, names[i].indexOf('.')));
				writeEntry(out, TYPE_RAW, id, Files.readAllBytes(new File(folder, names[i]).toPath()));
				count++;
			}
		}
		File fonts = new File(folder, "fonts.txt");
		if (fonts.exists()) {
			Vector lines = readLines(fonts);
			for (int i = 0; i < lines.size(); i++) {
				String[] f = (String[]) lines.elementAt(i);
				writeEntry(out, TYPE_FONT, Integer.parseInt(f[0]), fontEntry(new Font(f[1], styleOf(f[2]), Integer.parseInt(f[3]))));
				count++;
			}
		}
		File images = new File(folder, "images.txt");
		Vector imageLines = images.exists() ? readLines(images) : new Vector();

		try (OutputStream file = new FileOutputStream(archive)) {
			file.write("OngameResV01".getBytes("US-ASCII"));
			DataOutputStream gzip = new DataOutputStream(new GZIPOutputStream(file));
			gzip.writeInt(count);
			entries.writeTo(gzip);
			writePngBlock(gzip, imageLines);
			gzip.close();
		}
		System.out.println("packed " + archive + ": " + count + " entries, " + imageLines.size() + " images");
	}

	private static void writeEntry(DataOutputStream out, int type, int id, byte[] data) throws IOException {
		out.writeByte(type);
		out.writeInt(id);
		out.writeInt(data.length);
		out.write(data);
	}

	/** No index tables; each image is one run a row: transparent (0xC0) or one opaque colour (0x00, r, g, b). */
	private static void writePngBlock(DataOutputStream out, Vector lines) throws IOException {
		out.writeShort(0);
		out.writeShort(lines.size());
		for (int i = 0; i < lines.size(); i++) {
			String[] f = (String[]) lines.elementAt(i);
			int width = Integer.parseInt(f[1]);
			int height = Integer.parseInt(f[2]);
			out.writeShort(Integer.parseInt(f[0]));
			out.writeShort(width);
			out.writeShort(height);
			for (int row = 0; row < height; row++) {
				if (f.length < 4) {
					out.writeByte(0xC0);
				} else {
					int rgb = Integer.decode(f[3]).intValue();
					out.writeByte(0x00);
					out.writeByte(rgb >> 16);
					out.writeByte(rgb >> 8);
					out.writeByte(rgb);
				}
			}
		}
	}

	/**
	 * A font as PictReader.readFrameSet reads it: offX, offY, two-bit masks (no), the glyph count, then each glyph as
	 * a 1-bit mask image (PictReader.readImage) and its character code. The advance is the width less 2 offX.
	 */
	private static byte[] fontEntry(Font font) throws IOException {
		BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY);
		FontMetrics metrics = scratch.createGraphics().getFontMetrics(font);
		int height = metrics.getAscent() + metrics.getDescent() + 2 * GLYPH_PADDING;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(GLYPH_PADDING);
		out.writeByte(GLYPH_PADDING);
		out.writeBoolean(false);
		out.writeInt(127 - 32);
		for (char c = 32; c < 127; c++) {
			int width = metrics.charWidth(c) + 2 * GLYPH_PADDING;
			BufferedImage glyph = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
			Graphics2D g = glyph.createGraphics();
			g.setFont(font);
			g.setColor(Color.white);
			g.drawString(String.valueOf(c), GLYPH_PADDING, GLYPH_PADDING + metrics.getAscent());
			g.dispose();
			out.writeBoolean(false); // isDirect
			out.writeByte(1); // bit depth
			out.writeInt(0); // palette id
			out.writeBoolean(false); // dithered
			out.writeBoolean(false); // isPNG
			out.writeShort(width);
			out.writeShort(height);
			int bits = 0;
			int count = 0;
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					bits = (bits << 1) | ((glyph.getRaster().getSample(x, y, 0) >= 128) ? 1 : 0);
					if (++count % 8 == 0) {
						out.writeByte(bits);
						bits = 0;
					}
				}
			}
			if (count % 8 != 0) out.writeByte(bits << (8 - count % 8));
			out.writeInt(c);
		}
		return bytes.toByteArray();
	}

	private static int styleOf(String name) {
		if (name.equals("bold")) return Font.BOLD;
		if (name.equals("italic")) return Font.ITALIC;
		if (name.equals("bolditalic")) return Font.BOLD | Font.ITALIC;
		return Font.PLAIN;
	}

	/** Copies the sounds folder and writes a silent clip for each name of the load script. */
	private static void packSounds(File folder, File target) throws IOException {
		target.mkdirs();
		File script = new File(folder, "sounds.loadscript");
		Files.write(new File(target, script.getName()).toPath(), Files.readAllBytes(script.toPath()));
		Vector names = new Vector();
		names.addElement("emptysoundhack.au");
		java.io.StreamTokenizer tokens = new java.io.StreamTokenizer(new FileReader(script));
		tokens.slashSlashComments(true);
		while (tokens.nextToken() != java.io.StreamTokenizer.TT_EOF) {
			names.addElement(tokens.sval);
		}
		for (int i = 0; i < names.size(); i++) {
			Files.write(new File(target, (String) names.elementAt(i)).toPath(), silentClip());
		}
		System.out.println("packed " + target + ": " + names.size() + " silent clips");
	}

	/** A Sun .au clip: 0.1 s of 8-bit mu-law silence at 8000 Hz, mono. */
	private static byte[] silentClip() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		int samples = 800;
		out.writeInt(0x2e736e64); // ".snd"
		out.writeInt(24);
		out.writeInt(samples);
		out.writeInt(1); // mu-law
		out.writeInt(8000);
		out.writeInt(1);
		for (int i = 0; i < samples; i++) out.writeByte(0xFF);
		return bytes.toByteArray();
	}

	/** The lines of a list file, split at blanks; blank lines and lines starting with '#' are skipped. */
	private static Vector readLines(File list) throws IOException {
		Vector lines = new Vector();
		try (BufferedReader in = new BufferedReader(new FileReader(list))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) continue;
				lines.addElement(line.split("\\s+"));
			}
		}
		return lines;
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: standin.Packer RES-DIR CODEBASE-DIR");
			System.exit(2);
		}
		pack(new File(args[0]), new File(args[1]));
	}
}
