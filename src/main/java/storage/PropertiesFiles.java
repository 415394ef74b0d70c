package storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Properties files the client keeps on the player's machine, one directory a profile under the user's home
 * (<code>~/.poker4/&lt;profile&gt;/</code>).
 */
public final class PropertiesFiles {

	private PropertiesFiles() {
	}

	/**
	 * @return the directory of the profile's files, made if missing, ending with the separator
	 */
	public static final String getDirectory(String profile) {
		File dir = new File(new File(System.getProperty("user.home"), ".poker4"), profile);
		dir.mkdirs();
		return dir.getPath() + File.separator;
	}

	/**
	 * @return the properties of the file, none when the file is missing or unreadable
	 */
	public static final Properties load(String path) {
		Properties properties = new Properties();
		File file = new File(path);
		if (file.isFile()) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				properties.load(in);
			} catch (IOException e) {
				System.err.println("PropertiesFiles: cannot read " + path + ": " + e);
			} finally {
				close(in, null);
			}
		}
		return properties;
	}

	/**
	 * Writes the properties to the file, with the header as its first comment.
	 */
	public static final void save(Properties properties, String path, String header) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(path);
			properties.store(out, header);
		} catch (IOException e) {
			System.err.println("PropertiesFiles: cannot write " + path + ": " + e);
		} finally {
			close(null, out);
		}
	}

	private static void close(InputStream in, OutputStream out) {
		try {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		} catch (IOException e) {
			// nothing left to do
		}
	}
}
