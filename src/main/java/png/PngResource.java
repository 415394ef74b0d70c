package png;

import font.Canvas2;
import font.ColorBitmap;

import resource.PngResourceSource;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class PngResource implements PngResourceSource {

	/** key - Integer, value - ColorBitmap */
	private Hashtable chunks;

	/** verbose */
	private boolean verbose = false;

	//
	// piblic methods
	//

	/**
	 * Constructor.
	 */
	public PngResource() {
		chunks = new Hashtable();
  }

	/**
	 * Loads the png package.
	 */
	public final void load(DataInputStream dis) throws IOException {
		int[][] directs = readIndexTables(dis);
		chunks = readChunks(dis, directs);
	}

	/** @return an int[] of all the keys */
	public final int[] getKeys() {
		int[] k = new int[chunks.size()];
		int i = 0;
		for (Enumeration e = chunks.keys(); e.hasMoreElements(); ) {
			k[i] = ((Integer)e.nextElement()).intValue();
			i++;
		}
		return k;
	}

		/**
	 * @param key the image identifier.
	 * @return the image keyed by the specified key.
	 */
	public final Canvas2 getChunk(int key) {
		return ((Canvas2)chunks.get(new Integer(key)));
	}

	//
	// private methods
	//

	/** Reads the <code>Direct Tables</code> from the resource. */
	private int[][] readIndexTables(DataInputStream dis) throws IOException {
	int[][] directs;
	int  k, // num direct bytes
			 m, // work index
			 n, // num directs
			 f; // format of direct

	n = dis.readShort()&0xffff;
	directs = new int[n][];

	for (m=0; m<n; m++) {
		k = dis.readShort()&0xffff;
		directs[m] = new int[k];
		f = dis.readByte()&0xff;
		// read in direct table
		readPixels(dis, f, directs[m], 0, k);
	}
	return directs;
	}

	private Hashtable readChunks(DataInputStream dis, int[][] directs) throws IOException {
	Hashtable chunks;
	int w, h, r;
	int[] pixels;
	short key;
	ColorBitmap image;
	int i, n;

	// read in the chunks.
	chunks = new Hashtable();
	n = dis.readShort()&0xffff;
	for (i=0; i<n; i++) {
	  key = dis.readShort();
		w   = dis.readShort()&0xffff;
		h   = dis.readShort()&0xffff;
log(key+"["+w+" x "+h+"]");
	  // read in chunk
		pixels = decodeChunk(dis, w, h, directs);
		image = new ColorBitmap(w,h);
		r = 0;
		int[] ipix = image.getPixels();
		for (int q=0; q<ipix.length; q++) {
			ipix[q] = pixels[r++];
		}
	  // add to chunks
	  chunks.put(new Integer(key), image);
	}
	return chunks;
	}

	private int[] decodeChunk(DataInputStream dis, int w, int h, int[][] directs) throws IOException {
	int fh, // format header
			q,  // chunk pixel index
			row;   // chunk scan line

	int[] pixels;

	pixels = new int[w*h];
	for (row=0, q = 0; row<h; row++, q+=w) {

		fh = dis.readByte()&0xff;
		switch (fh&(fh&0xc0)) {
			case 0x00: repeatPixel(dis, fh, pixels, q, w); break;
			case 0x40: readIndexedRow(dis, fh, pixels, q, w, directs);  break;
			case 0x80: readDirectRow(dis, fh, pixels, q, w); break;
			case 0xc0: break;
		}
	}
	return pixels;
	}

	/** Repeats one pixel across one iteration of a scanline. */
	private void repeatPixel(DataInputStream dis, int fh, int[] pixels, int p, int w) throws IOException {
		int i, f;
		int[] px = new int[1];

		f = fh&7;
		readPixels(dis, f, px, 0, 1);
		for (i=0; i<w; i++) {
			pixels[p++] = px[0];
		}
	}

	private void readIndexedRow(DataInputStream dis, int fh, int[] pixels, int p, int w, int[][] directs) throws IOException {
		int 	x;           // indexed pixel
		int[] dir; // direct table
		int   i,            // index
					j;            // index to direct

		// get index table and the number of bytes in that table.
		dir = directs[(fh&0x3f)<<8|(dis.readByte()&0xff)];
		// use index table to read in the pixel data.
		if (dir.length <= 256) { // use one byte to index into direct table
			for (i=0; i<w; i++) {
				j = dis.read()&0xff;
				x = dir[j];
				pixels[p++] = x;
			}
		} else { // use two bytes to index into direct table.
			for (i=0; i<w; i++) {
				j = dis.readShort()&0xffff;
				x = dir[j];
				pixels[p++] = x;
			}
		}
	}

	private void readDirectRow(DataInputStream dis, int fh, int[] pixels, int p, int w) throws IOException {
		readPixels(dis, fh&7, pixels, p, w);
	}

	/**
	 * Reads in a scan line.
	 * @param fh header data - byte
	 * @param pixels pixel data - int[]
	 * @param p index into pixels - int
	 * @param w len of a scan line - int
	 */
	private void readPixels(DataInputStream dis, int fh, int[] pixels, int p, int w)  throws IOException {
		int i, r, g, b, a, t;

	  // get transparency info
		t = -1;
		a = -1;
		r = -1;
		g = -1;
		b = -1;
		if ((fh&0x3) == 2) { // one transparent index
			t = dis.readShort()&0xffff;
			a = 255;
		}	else if ((fh&0x3) == 1) { // one alpha for the whole line
			a = dis.readByte()&0xff;
		} else if ((fh&0x3) == 0) { // opaque
			a = 255;
		}

		for (i=0; i<w; i++) {
			if ((fh&0x3) == 2 && i == t) {
				pixels[p++] = 0;
			} else {
				if (((fh&0x3) == 3)) { // alpha per pixel
					a = dis.readByte()&0xff;
				}
				r = dis.readByte()&0xff;
				if ((fh&0x4) == 4) { // grey

					g=r;
					b=r;
				} else {
					g = dis.readByte()&0xff;
					b = dis.readByte()&0xff;
				}
				pixels[p++] = (a<<24)|(r<<16)|(g<<8)|b;
			}
		}
	}

	/** Logging. */
	private void log(String message) {
		if (verbose) {
			System.out.println("JPngResource: "+message);
		}
	}
}
