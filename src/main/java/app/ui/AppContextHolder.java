package app.ui;

import disposal.Disposable;

/**
 * Single entry point access for global application variables.
 */
public class AppContextHolder implements Disposable {
    private static AppContextHolder instance;
    private ClientSession context;

    /**
     * Singleton access method.
     */
    public static final synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    /**
     * Setter.
     */
    public final synchronized void setContext(ClientSession t) {
        this.context = t;
    }

    /**
     * Getter for UI application context.
     * @return UI application context
     */
    public final synchronized ClientSession getContext() {
        return context;
    }

    public final void dispose() {
        instance = null;
    }
}
