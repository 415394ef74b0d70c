/*
 * Common-group texts shown while graphics and classes are loading, resolved when printed.
 */
package client.text;

public class LoadingStrings {
	public static final LocalizedString loadingGraphics = new LocalizedString(StringGroup.common, "LOADING_GRAPHICS");
	public static final LocalizedString loadingClasses = new LocalizedString(StringGroup.common, "LOADING_CLASSES");
}
