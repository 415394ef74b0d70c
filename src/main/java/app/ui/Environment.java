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
}
