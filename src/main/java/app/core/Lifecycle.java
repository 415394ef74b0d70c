/*
 * Two-step lifecycle: show the object, later dispose of it.
 */
package app.core;

public interface Lifecycle {

	public void show();
	public void dispose();
}
