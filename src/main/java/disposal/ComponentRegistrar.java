/*
 * Registers the application's singleton components with the shared DisposableCollection, so they
 * can later be disposed as a group. It also registers a new Assert instance. registerAll registers
 * them in the order listed. The class is static-only; its private constructor prevents instances.
 */
package disposal;

import app.core.EventDispatcher;
import assertions.Assert;
import app.ui.AppContext;
import app.ui.AppContextHolder;
import app.ui.DebugDisplay;
import app.ui.WindowManager;
import balance.Feature;
import balance.FeatureManager;
import balance.UnitBalances;
import connection.ConnectionManager;
import connection.SocketManager;
import logging.Logger;
import galmenex.GalmeNexManager;
import settings.OptionsMenu;
import briromex.BriroMex;
import briromex.VipMessageHandler;

public class ComponentRegistrar {

	private ComponentRegistrar() {
	}

	public static final void registerAll() {
		DisposableCollection disposables = DisposableCollection.getInstance();
		disposables.register(AppContext.getInstance());
		disposables.register(WindowManager.getInstance());
		disposables.register(DebugDisplay.getInstance());
		disposables.register(OptionsMenu.getInstance());
		disposables.register(ConnectionManager.getInstance());
		disposables.register(SocketManager.getInstance());
		disposables.register(Logger.getInstance());
		disposables.register(UnitBalances.getInstance());
		disposables.register(Feature.getInstance());
		disposables.register(FeatureManager.getInstance());
		disposables.register(VipMessageHandler.getInstance());
		disposables.register(BriroMex.getInstance());
		disposables.register(EventDispatcher.getInstance());
		disposables.register(AppContextHolder.getInstance());
		disposables.register(GalmeNexManager.getInstance());
		// A fresh instance is enough, because Assert.dispose resets the static enablement cache
		// shared by all Assert calls. The feature flags are then read again on the next check.
		disposables.register(new Assert());
	}

}
