package balance;

import java.applet.Applet;

/**
 * A {@link FeatureManager} plug-in that reads feature switches from the applet's parameters: a parameter named as
 * the feature, "true" or "false".
 */
public class AppletFeatureReader {

	private final Applet applet;

	public AppletFeatureReader(Applet applet) {
		this.applet = applet;
	}

	/**
	 * @return the parameter's value, or null when the applet page doesn't name the feature
	 */
	public Boolean lookup(Feature feature) {
		String value = applet.getParameter(feature.getName());
		return value == null ? null : Boolean.valueOf(value.trim());
	}
}
