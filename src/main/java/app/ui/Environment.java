package app.ui;

import app.core.ResourceLoader;
import app.util.ConfigStore;
import font.Canvas2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Where the client runs: the product id it logs in with, and what the resource archive (<code>res-archive</code>)
 * holds for the lobby: its layout (entry 820, typed properties), the icons of its lists (images 821 private
 * table, 822 turbo, 823 adaptive, 824 VIP table, 825 VIP player) and the refresh button (image 826, its 4 states
 * side by side: normal, hover, pressed, disabled).
 */
public class Environment {

	private final String productId;
	private final ConfigStore config = new ConfigStore();
	private final ResourceLoader resources;

	public Environment(String productId, ResourceLoader resources) {
		this.productId = productId;
		this.resources = resources;
		Properties properties = new Properties();
		try {
			properties.load(new ByteArrayInputStream(resources.readBytes(820)));
		} catch (IOException e) {
			throw new Error("failed to read the lobby layout");
		}
		config.load(properties);
	}

	/** The product id sent with the login. */
	public final String getProductId() {
		return productId;
	}

	/** The lobby layout. */
	public final ConfigStore getConfig() {
		return config;
	}

	public final Canvas2 getPrivateIcon() {
		return resources.getImage(821);
	}

	public final Canvas2 getTurboIcon() {
		return resources.getImage(822);
	}

	public final Canvas2 getAdaptiveIcon() {
		return resources.getImage(823);
	}

	public final Canvas2 getVipIcon() {
		return resources.getImage(824);
	}

	public final Canvas2 getVipPlayerIcon() {
		return resources.getImage(825);
	}

	/** The refresh button's 4 images. */
	public final Canvas2[] getRefreshImages() {
		Canvas2 sheet = resources.getImage(826);
		int width = sheet.getWidth() / 4;
		Canvas2[] images = new Canvas2[4];
		for (int i = 0; i < images.length; i++) {
			images[i] = sheet.crop(i * width, 0, width, sheet.getHeight());
		}
		return images;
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
