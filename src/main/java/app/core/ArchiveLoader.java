/*
 * Reads a resource archive, usually on a thread from start, into three parallel vectors indexed by
 * entry: type, offset and payload. A 12-byte magic header is checked, and the rest is read as
 * gzip: a count, that many records with their bytes, then a PngResource block whose chunks become
 * extra entries. The volatile status fields let another thread poll the load.
 */
package app.core;

import app.util.ResourceArchive;
import png.PngResource;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

public class ArchiveLoader implements Runnable, ResourceArchive {

	public ArchiveLoader(InputStream input)
	{
		// -1 means the header has not been read yet; updateProgress turns it into a percentage
		// once the count is known.
		this.progress = -1;
		this.input = input;
		this.offsets = new Vector();
		this.types = new Vector();
		this.objects = new Vector();
		return;
	}

	/**
	 * finished is set on both success and failure, so a poller must check isLoaded or getError to
	 * tell which.
	 */
	public final void run()
	{
		try {
			this.data = new DataInputStream(this.input);
			this.readHeader();
			this.readEntries();
			this.loaded = true;
			this.finished = true;
		} catch (Exception e) {
			this.error = e;
			this.finished = true;
			this.logError(new StringBuffer().append("Failed to load archive ").append(e).toString());
		}
		return;
	}

	public final int getProgress()
	{
		return this.progress;
	}

	public final boolean isFinished()
	{
		return this.finished;
	}

	public final Exception getError()
	{
		return this.error;
	}

	public final boolean isLoaded()
	{
		return this.loaded;
	}

	public final void start()
	{
		this.loaderThread = new Thread(this);
		this.loaderThread.start();
		return;
	}

	private void readHeader()
	throws IOException
	{
		String magic = "";
		int index = 0;
		// Each byte becomes one char, so exactly 12 bytes are consumed before the compressed part
		// starts.
		while (index < 12) {
			magic = new StringBuffer().append(magic).append(((char) this.data.readByte())).toString();
			index++;
		}
		if (!magic.equals("OngameResV01")) {
			throw new IOException("Bad magic string");
		} else {
			// Everything after the magic string is gzip-compressed
			this.data = new DataInputStream(new GZIPInputStream(this.input));
			this.entryCount = this.data.readInt();
			// A negative count is rejected, while zero leaves only the trailing resource block.
			if (this.entryCount < 0) {
				throw new IOException("Bad entry count");
			}
			this.updateProgress(0);
			return;
		}
	}

	private void readEntries()
	throws IOException
	{
		int entry = 0;
		while (entry < this.entryCount) {
			byte type = this.data.readByte();
			int offset = this.data.readInt();
			int length = this.data.readInt();
			// readBytes rejects a negative length, and run's catch then ends the whole load.
			byte[] bytes = this.readBytes(length);
			this.types.addElement(new Integer(type));
			this.offsets.addElement(new Integer(offset));
			this.objects.addElement(bytes);
			this.updateProgress((entry + 1));
			entry++;
		}
		// The trailing resource block adds its chunks as entries of type -6
		PngResource resource = new PngResource();
		resource.load(this.data);
		int[] keys = resource.getKeys();
		int keyIndex = 0;
		while (keyIndex < keys.length) {
			this.types.addElement(new Integer(-6));
			this.offsets.addElement(new Integer(keys[keyIndex]));
			this.objects.addElement(resource.getChunk(keys[keyIndex]));
			keyIndex++;
		}
		// The count now covers records and resource chunks alike, matching the vector sizes.
		this.entryCount = (this.entryCount + keys.length);
		return;
	}

	private byte[] readBytes(int length)
	throws IOException
	{
		if (length < 0) {
			throw new IOException("Bad entry length");
		}
		// The buffer grows with the data actually read rather than the declared length
		byte[] chunk = new byte[Math.min(length, 8192)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
		int remaining = length;
		while (remaining > 0) {
			// Reads in pieces of at most 8192 bytes, so a length of 20000 takes 8192, 8192, then
			// 3616; readFully throws if the stream ends early.
			int count = Math.min(remaining, chunk.length);
			this.data.readFully(chunk, 0, count);
			out.write(chunk, 0, count);
			remaining -= count;
		}
		return out.toByteArray();
	}

	public final int getOffset(int index)
	{
		return ((Integer) this.offsets.elementAt(index)).intValue();
	}

	public final int getType(int index)
	{
		return ((Integer) this.types.elementAt(index)).intValue();
	}

	public final byte[] getBytes(int index)
	{
		// The cast holds for every record from readEntries; getObject returns an entry without
		// assuming a byte array.
		byte[] bytes = ((byte[]) this.objects.elementAt(index));
		return bytes;
	}

	public final Object getObject(int index)
	{
		return this.objects.elementAt(index);
	}

	public final int getEntryCount()
	{
		return this.entryCount;
	}

	private void updateProgress(int entriesRead)
	{
		// Adding one on both sides keeps the divisor nonzero. With 9 entries, 0 read gives 10 and
		// 9 read gives 100.
		this.progress = (((entriesRead + 1) * 100) / (this.entryCount + 1));
		return;
	}

	private void logError(String message)
	{
		return;
	}


	private volatile int progress;

	private volatile boolean loaded = false;

	private volatile boolean finished = false;

	private InputStream input;

	private DataInputStream data;

	private Vector offsets;

	private Vector objects;

	private Exception error;

	private Thread loaderThread;

	private Vector types;

	private int entryCount;
}
