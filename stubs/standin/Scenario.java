package standin;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * Stands in for the game server's data (accounts, currencies, lobby, tables): the stand-in
 * server's scenario, read from a plain text file. One record a line: a keyword, then its
 * fields, separated by '|'; blank lines and lines starting with '#' are skipped. The
 * server looks records up by keyword, so the file grows by new keywords.
 */
public class Scenario {

	private final Vector records = new Vector();

	public Scenario(Reader source) throws IOException {
		BufferedReader lines = new BufferedReader(source);
		for (String line = lines.readLine(); line != null; line = lines.readLine()) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) continue;
			String[] fields = line.split("\\|", -1);
			for (int i = 0; i < fields.length; i++) fields[i] = fields[i].trim();
			records.addElement(fields);
		}
	}

	public static Scenario load(String path) throws IOException {
		try (Reader file = new FileReader(path)) {
			return new Scenario(file);
		}
	}

	/** Adds a record for the rest of the running session (a table a player created); nothing is written. */
	public void add(String[] fields) {
		records.addElement(fields);
	}

	/** The records of the keyword, in file order; field 0 is the keyword. */
	public Vector records(String keyword) {
		Vector found = new Vector();
		for (int i = 0; i < records.size(); i++) {
			String[] fields = (String[]) records.elementAt(i);
			if (fields[0].equals(keyword)) found.addElement(fields);
		}
		return found;
	}

	/** The first record of the keyword. */
	public String[] record(String keyword) {
		Vector found = records(keyword);
		if (found.isEmpty()) throw new IllegalArgumentException("scenario has no '" + keyword + "' line");
		return (String[]) found.firstElement();
	}

	/** A field of the first record of the keyword, as a number. */
	public int number(String keyword, int field) {
		return Integer.parseInt(record(keyword)[field]);
	}
}
