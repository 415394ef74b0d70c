package standin;

import java.applet.Applet;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.net.URL;
import java.util.Properties;

/**
 * Stands in for what serves and opens the applet's page, which can't be had: it packs the program's data into the
 * code base (see {@link Packer}), serves the code base over HTTP (see {@link CodeBaseServer}), starts the stand-in
 * game server (see {@link GameServer}) on the ports the applet tag names, then opens the tag's applet class in the
 * stand-in applet host (see {@link AppletHost}). Run from the project's root, after the build.
 * <p>
 * Usage: <code>java -cp target/classes standin.Start [SCENARIO-FILE]</code> (default stubs/scenario.txt)
 */
public class Start {

	private static final String TAG_FILE = "stubs/applet-tag.properties";
	private static final String RES_DIR = "src/main/res";
	private static final String CODE_BASE_DIR = "target/codebase";

	public static void main(String[] args) throws Exception {
		String scenario = args.length > 0 ? args[0] : "stubs/scenario.txt";
		Properties tag = new Properties();
		try (Reader in = new FileReader(TAG_FILE)) {
			tag.load(in);
		}
		Packer.pack(new File(RES_DIR), new File(CODE_BASE_DIR));

		URL codeBase = new URL(tag.getProperty("codebase"));
		new CodeBaseServer(codeBase.getPort(), new File(CODE_BASE_DIR)).start();
		new GameServer(Integer.parseInt(tag.getProperty("game-port")), Scenario.load(scenario), System.out).start();

		Applet applet = (Applet) Class.forName(tag.getProperty("code")).getDeclaredConstructor().newInstance();
		new AppletHost(applet, codeBase, tag).open();
	}
}
