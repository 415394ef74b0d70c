package app.util;

/**
 * Something that loads in the background and tells how far it is.
 */
public interface ProgressProvider {

	/**
	 * @return the progress in percent
	 */
	int getProgress();

	boolean isLoaded();
}
