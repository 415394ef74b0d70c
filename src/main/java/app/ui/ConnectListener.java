/*
 * Receives the outcome of a connection attempt: cancelled, or connected to a screen.
 */
package app.ui;

import app.core.Screen;

public interface ConnectListener {
    void onCancelled();

    void onConnected(Screen screen);
}
