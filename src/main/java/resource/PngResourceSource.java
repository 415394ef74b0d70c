package resource;

import font.Canvas2;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A block of images read from a resource archive, each under its key.
 */
public interface PngResourceSource {

	void load(DataInputStream in) throws IOException;

	int[] getKeys();

	Canvas2 getChunk(int key);
}
