package app.ui;

import app.util.ConfigStore;

/**
 * Where the client runs: the product id it logs in with and the client configuration.
 */
public class Environment {

	private final String productId;
	private final ConfigStore config;

	public Environment(String productId, ConfigStore config) {
		this.productId = productId;
		this.config = config;
	}

	/** The product id sent with the login. */
	public final String getProductId() {
		return productId;
	}

	public final ConfigStore getConfig() {
		return config;
	}

	// tourney: the icons of the tournament lobby's lists, from the lobby skin
	private static Object tourIcon(int index) {
		return AppContext.getInstance().getWidgetFactory().getTourIcon(index);
	}

	public final Object getFreerollIcon() {
		return tourIcon(0);
	}

	public final Object getSatelliteIcon() {
		return tourIcon(1);
	}

	public final Object getFeaturedIcon() {
		return tourIcon(2);
	}

	public final Object getBountyIcon() {
		return tourIcon(3);
	}

	/** @return the icon of the player's table */
	public final Object getTableIcon() {
		return tourIcon(4);
	}

	/** @return the mark of the player himself in a list of players */
	public final Object getMarker() {
		return tourIcon(5);
	}
}
