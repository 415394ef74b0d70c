package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Stands in for the browser and its Java plug-in, which can't be had: it does their part for one applet tag and no
 * more. A window of the tag's width and height holds the applet; the applet's stub and context give it the code
 * base, the tag's parameters (a plain properties file, see stubs/applet-tag.properties), audio clips through
 * {@link Applet#newAudioClip} (each printing its name when played), and print the documents it asks to show. Then it
 * calls init() and start(); closing the window stops and destroys the applet and ends the program.
 */
@SuppressWarnings("removal")
public class AppletHost extends Frame implements AppletStub, AppletContext {

	private final Applet applet;
	private final URL codeBase;
	private final Properties tag;
	private final Hashtable streams = new Hashtable();
	private boolean active;

	public AppletHost(Applet applet, URL codeBase, Properties tag) {
		super(tag.getProperty("code"));
		this.applet = applet;
		this.codeBase = codeBase;
		this.tag = tag;
	}

	/** Shows the applet in the window, then initializes and starts it. */
	public void open() {
		Dimension size = new Dimension(Integer.parseInt(tag.getProperty("width")), Integer.parseInt(tag.getProperty("height")));
		applet.setStub(this);
		applet.setSize(size);
		applet.setPreferredSize(size);
		add(applet);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				active = false;
				applet.stop();
				applet.destroy();
				dispose();
				System.exit(0);
			}
		});
		setResizable(false);
		pack();
		setVisible(true);
		applet.init();
		applet.start();
		active = true;
	}

	// AppletStub

	public boolean isActive() {
		return active;
	}

	/** The page is taken to lie in the code base. */
	public URL getDocumentBase() {
		return codeBase;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public String getParameter(String name) {
		return tag.getProperty(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		applet.setPreferredSize(new Dimension(width, height));
		pack();
	}

	// AppletContext

	/** The clip, which prints its name (the file's, without the extension) each time it is played. */
	public AudioClip getAudioClip(URL url) {
		final AudioClip clip = Applet.newAudioClip(url);
		final String name = url.getPath().substring(url.getPath().lastIndexOf('/') + 1).replaceAll("\\.[^.]*$", "");
		return new AudioClip() {
			public void play() {
				System.out.println("applet host: play clip " + name);
				clip.play();
			}

			public void loop() {
				clip.loop();
			}

			public void stop() {
				clip.stop();
			}
		};
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/** The page holds one applet, found by the tag's name attribute. */
	public Applet getApplet(String name) {
		return name.equals(tag.getProperty("name")) ? applet : null;
	}

	public Enumeration getApplets() {
		Vector applets = new Vector();
		applets.addElement(applet);
		return applets.elements();
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target) {
		System.out.println("applet host: show document " + url + " in " + target);
	}

	public void showStatus(String status) {
		System.out.println("applet host: status " + status);
	}

	public void setStream(String key, InputStream stream) {
		if (stream == null) {
			streams.remove(key);
		} else {
			streams.put(key, stream);
		}
	}

	public InputStream getStream(String key) {
		return (InputStream) streams.get(key);
	}

	public Iterator getStreamKeys() {
		return streams.keySet().iterator();
	}
}
