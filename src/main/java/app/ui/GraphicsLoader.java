/*
 * Loads a graphics archive from a URL on a background thread and installs the resulting
 * PokerTableFactory in AppContext. start spawns a thread that runs run, which opens the stream and
 * starts an ArchiveLoader. It then polls that loader every 100 ms, copying its progress, and
 * afterwards builds a ResourceLoader and the factory. Callers poll getProgress and isLoaded;
 * getFactory returns null until loading completes. A failure ends the thread with a
 * RuntimeException, leaving loaded false.
 */
package app.ui;

import app.core.ArchiveLoader;
import app.core.GameApplet;
import app.util.ProgressProvider;
import java.io.IOException;
import java.net.URL;

public class GraphicsLoader implements Runnable, ProgressProvider
{
	// =====================================================================
	// CONSTRUCTION
	// =====================================================================
	public GraphicsLoader(URL url, GameApplet gameApplet)
	{
		this.url = url;
		this.gameApplet = gameApplet;
		loaded = false;
		progress = 0;
	}

	// =====================================================================
	// INSTANCE FUNCTIONS
	// =====================================================================
	public final void start()
	{
		loaderThread = new Thread(this);
		loaderThread.start();
	}

	public final int getProgress()
	{
		return progress;
	}

	public final boolean isLoaded()
	{
		return loaded;
	}

	public final void run()
	{
		// Once a run has succeeded, later runs return at once without reloading.
		if(loaded)
		{
			return;
		}

		// create our ArchiveHandler
		ArchiveLoader archiveLoader;
		try
		{
			// create the archive handler
			archiveLoader = new ArchiveLoader(url.openStream());
		} catch(IOException ex1)
		{
			throw new RuntimeException("<GraphicsLoader> Failed to start loading resources from url: " + url.toString());
		}
		archiveLoader.start();

		// wait for loading to finish
		while(!archiveLoader.isLoaded() && !archiveLoader.isFinished())
		{
			progress = archiveLoader.getProgress();
			try
			{
				Thread.sleep(100L);
			} catch(InterruptedException ex2) { /* ignore */ }
		}
		if(!archiveLoader.isLoaded())
			throw new RuntimeException("<GraphicsLoader> Failed to load resouces from url: " + url.toString());
		// Progress is forced to 100, because the last polled value may be lower.
		progress = 100;

		// Create res handler and fonts
		app.core.ResourceLoader resourceHandler;
		try
		{
			resourceHandler = new app.core.ResourceLoader(archiveLoader, gameApplet);
		} catch(IOException ex1)
		{
			throw new RuntimeException("<GraphicsLoader> Failed to create ResHandler from url: " + url.toString());
		}
		factory = new PokerTableFactory(resourceHandler);
		// The factory is published before loaded becomes true, so a caller that sees isLoaded can
		// find it in AppContext.
		AppContext.getInstance().setTableFactory(factory);
		// Mark as initialized and we're done
		loaded = true;
		archiveLoader = null;
		resourceHandler = null;
	}

	public final PokerTableFactory getFactory()
	{
		return factory;
	}

	// =====================================================================
	// INSTANCE DATA
	// =====================================================================
	private URL url;
	private boolean loaded;
	private int progress;
	private Thread loaderThread;

	private PokerTableFactory factory;
	private GameApplet gameApplet;
}
