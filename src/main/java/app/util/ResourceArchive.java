package app.util;

/**
 * The entries of a loaded resource archive: for each index, its type, its resource id (the offset) and its data.
 */
public interface ResourceArchive {

	int getEntryCount();

	int getType(int index);

	int getOffset(int index);

	byte[] getBytes(int index);

	Object getObject(int index);
}
