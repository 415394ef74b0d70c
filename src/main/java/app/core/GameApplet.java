package app.core;

import app.ui.AppContext;
import app.ui.ResourceProvider;
import app.util.ConfigStore;
import balance.AppletFeatureReader;
import balance.FeatureManager;
import font.Palette;
import localization.LocalizedResources;
import net.melvalix.CommHandler;
import net.melvalix.CommHandlerListener;
import webquery.QueryClient;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Base class for game applets. Implements {@link Runnable} and {@link EventSink}.
 * <p/>
 * {@link #start()} starts {@link #gameThread}. The thread loads the build information, the language and resource
 * archives, creates the {@link #canvas} and then runs the {@link #eventLoop event loop}.
 * <p/>
 * {@link #destroy()} stops the event loop and disconnects all {@link #commHandlers}.
 */
public abstract class GameApplet extends Applet implements Runnable, EventSink, CommHandlerListener {

	/**
	 * list of subviews
	 */
	private Vector subViews = new Vector();

	private EventQueue eventQueue;
	private boolean screenBuilt;
	private int loadProgress;

	/**
	 * While <code>true</code> do not exit from {@link #eventLoop}
	 */
	private boolean running;

	private Thread gameThread;

	/**
	 * number of reported bugs; 5 or more stops reporting, 50 or more stops logging
	 */
	private int errorCount = 0;

	/**
	 * the registered {@link CommHandler comm handlers}
	 */
	private Vector commHandlers = new Vector();

	/**
	 * parameter sent via {@link #getParameter(String) applet param} "res-archive"
	 */
	private URL archiveUrl;

	private boolean destroyed;
	private GameCanvas canvas;
	protected ScreenHandler gameView;
	protected Screen screen;
	private boolean fatalError;
	private String errorMessage;
	private Exception fatalException;
	private Image offscreenImage;
	private Graphics offscreenGraphics;
	private boolean debugMode;
	private QueryClient webApi;
	/**
	 * the timestamp at which this applet was created
	 */
	private long startTime;

	/**
	 * Static, so every GameApplet loaded by the same class loader shares one deadline.
	 * resetTimeout on any instance moves it for all of them.
	 */
	private static long timeoutAt;

	/**
	 * @see #getTimeoutMinutes()
	 */
	private int timeoutMinutes;

	protected LocalizedResources resourceManager;

	/**
	 * the language archive, kept for the fonts
	 */
	protected ResourceLoader languageResources;

	/**
	 * Shown as "?" until the build properties have been read in run().
	 */
	private String buildNumber = "?";
	private String onrString = "?";

	private boolean languagesLoaded;

	/**
	 * {@link URL url} to load the language archive from. Is set from the applet parameter "res-language".
	 */
	private URL languageUrl;

	/**
	 * Starts at 0, so the first event handled after start always triggers a ScreenEvent.
	 */
	private long pulseAt;

	/**
	 * Remember the start time and set the timeout to 20 minutes.
	 */
	public GameApplet() {
		startTime = System.currentTimeMillis();
		setTimeoutMinutes(20);
	}

	/**
	 * Reads the archive parameters, initializes the game {@link #setupGame()}, adds a new
	 * {@link AppletFeatureReader} to the {@link FeatureManager} and sets the handshake flag of {@link CommHandler}.
	 */
	public void init() {
		// Resetting the counter on each init re-enables bug reporting.
		errorCount = 0;
		loadLanguageUrls();
		setupGame();
		// The plugin is added after setupGame, so it sees the game already set up.
		FeatureManager.getInstance().addPlugin(new AppletFeatureReader(this));
		CommHandler.setHandshakeFlag(getHandshakeFlag());
	}

	/**
	 * The handshake flag.
	 *
	 * @return {@code -1}
	 */
	protected byte getHandshakeFlag() {
		return -1;
	}

	/**
	 * Load the url of language and archive for further processing in  {@link #loadLanguage()} / {@link #loadResources()}.
	 */
	private void loadLanguageUrls() {
		try {
			// Both URLs are built in one try block. If the first one fails, the second is never
			// assigned.
			archiveUrl = new URL(getCodeBase(), getParameter("res-archive"));
			languageUrl = new URL(getCodeBase(), getParameter("res-language"));
		} catch (MalformedURLException e) {
			fail(e, "Invalid res-archive parameter");
		}
	}

	/**
	 * Implemented by the game's specific bootstrap to setup the game
	 */
	protected abstract void setupGame();

	/**
	 * If not already, create new {@link Thread} {@link #gameThread} and {@link Thread#start() start} it otherwise run
	 * {@link #resetTimeout()}.
	 */
	public final void start() {
		// The thread is created only once. A later start after stop only resets the timeout and
		// lets the existing loop keep running.
		if (gameThread == null) {
			gameThread = new Thread(this);
			// This is set before the thread starts, so eventLoop does not see false and exit at
			// once.
			running = true;
			gameThread.start();
		} else {
			resetTimeout();
			running = true;
		}
	}

	/**
	 * Sets the time in minutes after which a {@link TimeoutEvent} is handled, and resets the timeout.
	 */
	public final void setTimeoutMinutes(int timeoutMinutes) {
		this.timeoutMinutes = timeoutMinutes;
		resetTimeout();
	}

	public final int getTimeoutMinutes(){ return timeoutMinutes;	}

	/**
	 * @return the build number read from "buildnumber.ini"
	 */
	public final String getBuildNumber() {
		return buildNumber;
	}

	/**
	 * @return the ONR string read from "ONR.properties"
	 */
	public final String getOnrString() {
		return onrString;
	}

	/**
	 * Set {@link #running} to false, {@link #destroyed} to true and disconnect and remove all {@link #commHandlers}.
	 */
	public void destroy() {
		// The event loop only sees this flag after waitNextEvent returns the next event.
		running = false;
		destroyed = true;

		// The handler is removed before it is disconnected, so the loop always shrinks the vector.
		// If disconnecting leads to onThreadStop, its removeElement finds nothing and has no
		// effect.
		while (!commHandlers.isEmpty()) {
			CommHandler handler = (CommHandler) commHandlers.lastElement();
			commHandlers.removeElementAt(commHandlers.size() - 1);
			handler.disconnect();
			handler = null;
		}
	}


	public final void run() {
		try {
			System.out.println(getGameName());
			createEventQueue();
			loadBuildNumber();
			loadOnrString();
			System.out.println("Build " + getBuildNumber() + " (" + getOnrString() + ")");

			loadLanguage();
			loadResources();
			// The canvas stays null, so update() keeps drawing the error screen that fail() set
			// up.
			if (!languagesLoaded || !screenBuilt)
				return; // error screen stays visible
			SoundManager.start2(this);

			repaint();
			setLayout(new BorderLayout());
			// The canvas needs gameView, which exists only once loadResources has completed.
			canvas = new GameCanvas(gameView);
			add(canvas, BorderLayout.CENTER);
			invalidate();
			validate();
			repaint();
			canvas.repaint();
			eventLoop();
		} catch (Exception e) {
			reportError(e, "An error occurred in GameApplet.run");
		} catch (Error e) {
			reportError(new NestedException(e.getMessage(), e),
					"An unknown error occurred in GameApplet.run, thrown further up");
			throw e;
		}
	}

	/**
	 * Construct {@link EventQueue} and call {@link #onEventQueueCreated()}.
	 */
	private void createEventQueue() {
		eventQueue = new EventQueue();
		onEventQueueCreated();
	}

	/**
	 * Does nothing; subclasses may override it.
	 */
	protected void onEventQueueCreated() {
	}

	/**
	 * Load the language archive from {@link #languageUrl}, its text attributes and the {@link #resourceManager}.
	 * Does nothing if the languages have already been loaded.
	 */
	private void loadLanguage() {
		if (languagesLoaded)
			return;
		// The language archive is loaded without repainting progress; only the resource archive
		// drives the bar.
		ResourceLoader resources = loadArchive(languageUrl, false);
		if (resources == null) // error
			return;

		ResourceProvider provider = new ResourceProvider(resources);

		AppContext context = AppContext.getInstance();
		context.setResourceProvider(provider);

		ConfigStore config = new ConfigStore();
		InputStream stream = new ByteArrayInputStream(resources.readBytes(100));
		Properties properties = new Properties();
		try {
			properties.load(stream);
		} catch (IOException e) {
			// A parse failure throws an Error rather than calling fail(), so run() reports it and
			// rethrows it.
			throw new Error("failed to read TextAttributes");
		}
		config.load(properties);
		context.setConfig(config);
		initLocalization(resources);
		// This is set only after every step has succeeded, so any early return leaves run()
		// stopping before the canvas is built.
		languagesLoaded = true;
		languageResources = resources;
	}

	/**
	 * Load the resource archive from {@link #archiveUrl} and build the game view and screen.
	 * Does nothing if the screen has already been built.
	 */
	private void loadResources() {
		if (screenBuilt)
			return;
		ResourceLoader resources = loadArchive(archiveUrl, true);
		if (resources == null) // error
			return;
		initResources(resources);

		gameView = new ScreenHandler(
				getSize().width,
				getSize().height,
				createPalette(resources),
				this,
				false);

		screen = createScreen(resources, gameView);
		gameView.setScreen(screen);

		// This is set last, so a failed load leaves screenBuilt false and the loading screen
		// visible.
		screenBuilt = true;
		resources = null;
	}

	/**
	 * Loads a compressed resource file and parses a ResourceLoader from it.
	 *
	 * @param url the url of the archive to load
	 * @param showProgress a boolean referencing wether the loading progress is displayed
	 * @return a new ResourceLoader object after successfully parsing the archiveStream
	 */
	private ResourceLoader loadArchive(URL url, boolean showProgress) {
		ArchiveLoader archiveLoader;
		try {
			archiveLoader = new ArchiveLoader(url.openStream());
		} catch (IOException e) { // stream can't be opened
			fail(e, "Failed to load default language.");
			return null;
		}
		archiveLoader.start(); // extract and decompress files

		// poll extraction progress:
		while (!archiveLoader.isLoaded() && !archiveLoader.isFinished()) {
			loadProgress = archiveLoader.getProgress();
			if (showProgress)
				repaint();

			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
			}
		} // load finished (with or without success)

		if (!archiveLoader.isLoaded()) { // crashed on load
			fail(archiveLoader.getError(), "Failed to load resources");
			return null;
		}

		// Forces a full bar, since the last polled value may be below 100.
		loadProgress = 100;
		if (showProgress)
			repaint();

		ResourceLoader resources;
		try {
			resources = new ResourceLoader(archiveLoader, this);
		} catch (IOException e) {
			fail(e, "Failed to parse resource file");
			return null;
		}
		archiveLoader = null;

		return resources;
	}

	/**
	 * Create new {@link LocalizedResources} {@link #resourceManager}
	 *
	 * @param resources from which resources wil be loaded
	 * @see #loadArchive(URL, boolean)
	 */
	private void initLocalization(ResourceLoader resources) {
		resourceManager = new LocalizedResources(resources);
	}

	protected abstract void initResources(ResourceLoader resources);

	protected abstract Screen createScreen(ResourceLoader resources, ScreenHandler gameView);

	/**
	 * @param resources the loaded resources
	 * @return the palette for the game view
	 */
	protected abstract Palette createPalette(ResourceLoader resources);

	/**
	 * <p>Implemented by the game's specific bootstrap to return the build information.
	 *
	 * @return the build information sent with bug reports
	 */
	protected abstract String getBuildInfo();

	protected abstract String getClientCode();

	protected abstract String getGameName();

	/**
	 * Falls back to a default host if the code base has no host.
	 *
	 * @return the host of the applet's code base
	 */
	public final String getServerHost() {
		String host = getCodeBase().getHost();

		// A code base without a host, such as a local file URL, yields an empty string here.
		if (host.equals("")) {
			log("setting host to www.gameserver.example");
			host = "www.gameserver.example";
		}

		return host;
	}

	/**
	 * While running get the next {@link GameEvent} from {@link #eventQueue},
	 * dispatch it with {@link #dispatchEvent(GameEvent)} and refresh the {@link #canvas}.
	 */
	private void eventLoop() {
		while (running) {
			GameEvent evt = eventQueue.waitNextEvent();

			if (evt instanceof ComponentEvent) {
				ComponentEvent componentEvent = ((ComponentEvent)evt);
				evt = componentEvent.getMouseEvent();
				// The wrapper is replaced by its mouse event. A mouse event still pending on the
				// target is queued again, so it is dispatched after this one.
				MouseEvent2 evt2 = componentEvent.getTarget().takePendingMouseEvent();
				if (evt2 != null) {
					eventQueue.postEvent(evt2);
				}
			}   // if

			// An exception from one event is reported and the loop goes on. Errors are not caught
			// here and leave run().
			try {
				dispatchEvent(evt);
			} catch (Exception e) {
				reportError(e, "Exception in event-handling evt=" + evt);
			}
			// The canvas is refreshed after every event, whether or not dispatch threw.
			canvas.refreshIfDirty();

			for (int i = 0; i < subViews.size(); i++) {
				((ScreenHandler) subViews.elementAt(i)).refreshFocus();
			}
		}
	}

	private void dispatchEvent(GameEvent event) {
		EventSink target = event.getSource();
		target.handleEvent(event);
	}

	/**
	 * Call {@link ScreenHandler#handleEvent handleEvent} for all {@link #subViews subviews} and {@link #gameView}.
	 * Dispatch the event using {@link EventDispatcher#dispatch}.
	 * Finally, if {@link #timeoutAt} or {@link #pulseAt} has passed, reset it and handle a new
	 * {@link TimeoutEvent} resp. {@link ScreenEvent}.
	 *
	 * @param event to handle
	 */
	public void handleEvent(GameEvent event) {
		for (int i = 0; i < subViews.size(); i++)
			((ScreenHandler) subViews.elementAt(i)).handleEvent(event);
		gameView.handleEvent(event);
		EventDispatcher.getInstance().dispatch(event);
		// TimeoutEvents skip this check, so the nested call cannot recurse again. The deadline is
		// also reset first, so the nested call already sees a future deadline. Subviews and the
		// game view receive the TimeoutEvent like any other event.
		if (!(event instanceof TimeoutEvent) && System.currentTimeMillis() >= timeoutAt) {
			resetTimeout();
			handleEvent(new TimeoutEvent(this));
		}
		// Same guard as for the timeout, using ScreenEvent. This adds a ScreenEvent at most once
		// per 15 seconds, and only while events are being handled.
		if (!(event instanceof ScreenEvent) && System.currentTimeMillis() >= pulseAt) {
			resetPulse();
			handleEvent(new ScreenEvent(this));
		}
	}

	/**
	 * Set {@link #timeoutAt} to the new value of the current timestamp {@link System#currentTimeMillis()}
	 * and the {@link #timeoutMinutes timeout interval} converted into millis.
	 */
	public final void resetTimeout() {
		// The long constant keeps the product out of int range. 20 minutes gives 1,200,000 ms
		// added to now.
		timeoutAt = System.currentTimeMillis() + timeoutMinutes * 60000L;
	}

	/**
	 * Set {@link #pulseAt} to new value of current timestamp {@link System#currentTimeMillis()} plus 15 seconds (15000 millis).
	 */
	public final void resetPulse() {
		pulseAt = System.currentTimeMillis() + 15000;
	}

	public EventQueue getEventQueue() {
		return eventQueue;
	}

	/**
	 * @return the game screen
	 */
	public final ScreenHandler getGameView() {
		return gameView;
	}

	/**
	 * Add the given view to the {@link #subViews subviews}
	 */
	final void addSubView(ScreenHandler view) {
		subViews.addElement(view);
	}

	/**
	 * Remove the given view from the {@link #subViews subviews}
	 */
	final void removeSubView(ScreenHandler view) {
		subViews.removeElement(view);
	}

	/**
	 * @param g {@link Graphics} in which this applet with its {@link #canvas} is painted,
	 * or, if there is no canvas yet, the screen from {@link #update(Graphics) update(g)}
	 */
	public final void paint(Graphics g) {
		if (canvas != null) {
			super.paint(g);
		} else {
			update(g);
		}
	}

	/**
	 * @param g {@link Graphics} in which will be painted a loading screen, an error screen or the current {@link #canvas}
	 *
	 * @see #drawLoadingScreen(java.awt.Graphics, int) drawLoadingScreen(Graphics, int)
	 * @see #drawError(java.awt.Graphics, Exception, String) drawError(...)
	 * @see #getOffscreenGraphics
	 */
	public final void update(Graphics g) {
		if (canvas != null) {
			super.update(g);
		} else if (fatalError) {
			drawError(g, fatalException, errorMessage);
		} else if (eventQueue == null || !screenBuilt) {
			// The loading screen is drawn off-screen and copied in one drawImage call. When none
			// of the branches applies, nothing is drawn.
			drawLoadingScreen(getOffscreenGraphics(), loadProgress);
			g.drawImage(offscreenImage, 0, 0, this);
		}    // else
	}

	/**
	 * Draw the error screen.
	 * <p/>
	 * Fill the {@link #getSize() applet's size} with red and draw the message and the {@link Exception} in yellow.
	 *
	 * @param g {@link Graphics} to draw on
	 * @param e {@link Exception} to draw
	 * @param message the error message to draw
	 */
	protected final void drawError(Graphics g, Exception e, String message) {
		g.setColor(Color.red);
		g.fillRect(0, 0, getSize().width, getSize().height);
		g.setColor(Color.yellow);
		g.drawString("A fatal error has occured: " + message, 10, 30);
		g.drawString("Exception: " + e, 10, 50);
	}

	/**
	 * Draw the loading screen: a centered box with a progress bar.
	 *
	 * @param g {@link Graphics} on which to draw the loading screen
	 * @param progress the current loading progress
	 */
	protected final void drawLoadingScreen(Graphics g, int progress) {
		int xMargin = 20;
		int yMargin = 18;

		int barHeight = 20;
		int barWidth = 269;

		int rectWidth = 309;
		// 2 * 18 + 20 = 56 pixels. The box is 309 pixels wide, which is the 269-pixel bar plus the
		// 20-pixel margin on each side.
		int rectHeight = 2 * yMargin + barHeight;

		// clear screen:
		g.setColor(Color.white);
		g.fillRect(0, 0, getSize().width, getSize().height);

		// draw border:
		int x = (getSize().width - rectWidth) / 2;
		int y = (getSize().height - rectHeight) / 2;

		g.setColor(new Color(0xBFBFBF));
		// The two darker rectangles are offset by 2 and 1 pixels and drawn first, so the face
		// drawn last leaves them showing as a shadow on the right and bottom.
		g.fillRect(x + 2, y + 2, rectWidth, rectHeight);
		g.setColor(new Color(0x878787));
		g.fillRect(x + 1, y + 1, rectWidth, rectHeight);
		g.setColor(new Color(0xE5E5E5));
		g.fillRect(x, y, rectWidth, rectHeight);

		// With no progress only the empty box is shown.
		if (progress == 0)
			return; // progress will not be visible

		// draw bar-outline:
		g.setColor(new Color(0x404040));
		g.fillRect(x + xMargin, y + yMargin, barWidth, barHeight);

		g.setColor(new Color(0x707070));
		g.fillRect(x + xMargin + 1, y + yMargin + 1, barWidth - 2, barHeight - 2);

		g.setColor(new Color(0xD0D0D0));
		g.fillRect(x + xMargin + 2, y + yMargin + 2, barWidth - 3, barHeight - 3);

		g.setColor(new Color(0xFFFFFF));
		g.fillRect(x + xMargin + 3, y + yMargin + 3, barWidth - 5, barHeight - 5);

		// draw bar-fill:
		int fillWidth = (barWidth - 3) * progress / 100;
		int fillHeight = barHeight - 3;

		g.setColor(new Color(0x999999));
		g.fillRect(x + xMargin + 2, y + yMargin + 2, fillWidth, fillHeight);
	}

	/**
	 * If none, createImage {@link #offscreenImage} and {@link #getGraphics get} {@link #offscreenGraphics}
	 * (called in {@link #update(Graphics) update(Graphics g)}).
	 *
	 * @return the final {@link Graphics} on which to draw
	 */
	private Graphics getOffscreenGraphics() {
		// The image is sized once, from the applet size at the first call.
		if (offscreenGraphics == null) {
			offscreenImage = createImage(getSize().width, getSize().height);
			offscreenGraphics = offscreenImage.getGraphics();
		}

		return offscreenGraphics;
	}

	/**
	 * Reports an error unless the applet has been destroyed.
	 *
	 * @param e {@link Exception} to report
	 * @param message {@link String} to report
	 *
	 * @see #reportBug(Exception, ScreenHandler, String, boolean) reportBug(...)
	 */
	public final void reportError(Exception e, String message) {
		// Errors raised after destroy() are dropped, including those from handlers being
		// disconnected.
		if (!destroyed)
			reportBug(e, null, message, false);
	}

	protected String getWebApiPath() {
		return null;
	}

	/**
	 * Creates WebApi instance via {@link QueryClient}.
	 */
	private QueryClient getWebApi() {
		if (webApi == null)
			try {
				String path = getWebApiPath();
				// With no path the client stays null, and creation is attempted again on every
				// call.
				if (path != null)
					webApi = new QueryClient(new URL("http://" + getServerHost() + path));
				else
					webApi = null;
			} catch (MalformedURLException e) {
				log("Exception when creating WebAPICaller");
				e.printStackTrace();
			}
		return webApi;
	}

	/**
	 * Puts info about the error into a {@link Hashtable}. Does {@link QueryClient#query(String, Hashtable)} for "reportBug"
	 * of the {@link #webApi}.
	 * <p/>
	 *
	 * @param e {@link Exception} carrying the main message
	 * @param screen optional. Information about the affected screen.
	 * @param message general error message to accompany {@code exception}
	 * @param showLobby unused
	 *
	 * @see #getWebApi()
	 * @see #getClientCode()
	 * @see #getBuildInfo()
	 * @see #getServerHost()
	 */
	public final void reportBug(Exception e, ScreenHandler screen, String message, boolean showLobby) {

		// Without a web API the counter jumps to the "log only" range, so the query further down
		// is never reached with a null client.
		if (getWebApi() == null) {
			errorCount = 5;
		}

		// Below 5 errors are logged and reported, from 5 to 49 they are only logged, and from 50
		// on nothing is printed. The counter grows by one per call in both printed branches.
		if (errorCount < 50) {
			if (errorCount < 5) {
				System.out.println("BUG: " + message + " " + e);
				e.printStackTrace();

				// report error...
				StringWriter stringWriter = new StringWriter();
				PrintWriter printWriter = new PrintWriter(stringWriter);
				e.printStackTrace(printWriter);
				printWriter.flush();
				String stackTrace = stringWriter.toString();
				if (stackTrace == null)
					stackTrace = "null";
				printWriter.close();

				Hashtable data = new Hashtable();
				data.put("clientCode", getClientCode());
				data.put("message", message);
				data.put("stacktrace", stackTrace);
				data.put("build", getBuildInfo() + "");
				long uptime = System.currentTimeMillis() - startTime;
				long minutes = (uptime / (60 * 1000));
				// Worked example: uptime 3,725,250 ms gives minutes 62, seconds 5, millis 250,
				// hours 1, which prints as "1h 2min 5s 250ms".
				long seconds = ((uptime - (minutes * 60 * 1000)) / 1000);
				long millis = (uptime - (seconds * 1000) - (minutes * 60 * 1000));
				long hours = (minutes / 60);
				String uptimeStr = hours + "h " + (minutes - (60 * hours)) + "min " + seconds + "s " + millis + "ms";
				data.put("uptime", uptimeStr);

				try {
					String javaVersion = System.getProperty("java.version") + " / " + System.getProperty("java.vendor") + " / " + System.getProperty("java.class.version");
					String operatingSystem = System.getProperty("os.name") + " / " + System.getProperty("os.arch") + " / " + System.getProperty("os.version");
					data.put("javaVersion", javaVersion);
					data.put("os", operatingSystem);
				} catch (Exception ee) {
				}

				String status = (String) getWebApi().query("reportBug", data).get("status");
				// A status of -1 from the server moves the counter to 5, so later errors are only
				// logged locally.
				if (status != null && Integer.parseInt(status) == -1)
					errorCount = 5;
			} else {
				System.out.println("BUG (---not reported---): " + message + " " + e);
				e.printStackTrace();
			}
			errorCount++;
		}    // if
	}    // reportBug

	/**
	 * Signals a fatal error: shows the error screen and stops the applet.
	 *
	 * @param e the exception to be shown
	 * @param message the error message to be shown
	 */
	public final void fail(Exception e, String message) {
		fatalError = true;
		errorMessage = message;
		fatalException = e;
		stop();
		repaint();
	}

	public final boolean isDebugMode() {
		return debugMode;
	}

	private void log(String text) {
		System.out.println("GameApplet: " + text);
	}

	/**
	 * Add given {@link CommHandler handler} to {@link #commHandlers}
	 *
	 * @param handler the started handler
	 */
	public void onThreadStart(CommHandler handler) {

		commHandlers.addElement(handler);
	}

	/**
	 * Remove given {@link CommHandler handler} from {@link #commHandlers}
	 *
	 * @param handler the stopped handler
	 */
	public void onThreadStop(CommHandler handler) {

		commHandlers.removeElement(handler);
	}

	/**
	 * Read "build.number" from the "buildnumber.ini" resource into {@link #buildNumber}
	 */
	private void loadBuildNumber() {
		try {
			// A missing resource makes Properties.load throw, which ends in fail(). A missing key
			// leaves the field null.
			InputStream input = getClass().getClassLoader().getResourceAsStream("buildnumber.ini");
			Properties buildnumber = new Properties();
			buildnumber.load(input);
			String newBuildDateNumber = buildnumber.getProperty("build.number");
			buildNumber = newBuildDateNumber;
		} catch (Exception e) {
			fail(e, "Failed to load build-number for jar!");
		}// catch
	}    // loadBuildNumber

	/**
	 * Read "string.ONR" from the "ONR.properties" resource into {@link #onrString}
	 */
	private void loadOnrString() {
		try {
			InputStream input = getClass().getClassLoader().getResourceAsStream("ONR.properties");
			Properties buildnumber = new Properties();
			buildnumber.load(input);
			String newBuildOnrNumber = buildnumber.getProperty("string.ONR");
			onrString = newBuildOnrNumber;
		} catch (Exception e) {
			fail(e, "Failed to load ONR!");
		}    // catch
	}
}
