package app.ui;

import app.core.ActionListener;
import app.core.Screen;
import app.core.ScreenHandler;
import app.util.ConfigStore;
import app.widgets.ScrollButton;
import balance.UnitBalances;
import client.text.ConnectionStrings;
import currency.CurrencyInfo;
import currency.CurrencyRegistry;
import currency.Lifecycle;
import factory.WidgetFactory;
import font.BitmapFont;
import font.Canvas2;
import font.Point;
import font.Rect;

/**
 * The base of the lobby screens. It resumes the lobby when the lobby becomes its host's screen and pauses it when
 * another screen takes its place; an idle timeout makes the lobby exit. It paints the lobby's header (the player,
 * the balances, the game format and the build), whose balances it repaints when the currency context tells it
 * they have changed; and it has the refresh button, which the lobby listens to.
 * <p>
 * Layout keys (the environment's): REFRESH_BTN_POS, USER_INFO_HEADER_NAME_POS, USER_INFO_HEADER_REAL_MONEY_POS,
 * USER_INFO_HEADER_PLAY_MONEY_POS, GAME_FORMAT_BG_POS, BUILD_NUMBER_POS, BUILD_NUMBER_HEADER, PLAYER_INFO_COLOR.
 */
public abstract class BaseLobbyScreen extends Screen implements Lifecycle {

	/**
	 * Its listeners are added through addActionListener.
	 */
	protected ScrollButton refreshButton;

	public BaseLobbyScreen(ScreenHandler host) {
		super(host);
		Environment environment = AppContext.getInstance().getEnvironment();
		// The button's position comes from the environment's REFRESH_BTN_POS.
		Point position = environment.getConfig().getPoint("REFRESH_BTN_POS");
		refreshButton = new ScrollButton(environment.getRefreshImages(), position.x, position.y);
		addComponent(refreshButton);
	}

	/** The listener hears the lobby's refresh button. */
	public final void addActionListener(ActionListener listener) {
		refreshButton.addActionListener(listener);
	}

	public void showAll() {
		// The screen is shown before the resume repaints it.
		super.showAll();
		onResume();
	}

	public void hideAll() {
		super.hideAll();
		onPause();
	}

	/** The lobby is its host's screen again: the header is drawn anew. */
	public void onResume() {
		repaintAll();
	}

	/** Another screen has taken the lobby's place; the lobby keeps hearing the server as its host's pending screen. */
	public void onPause() {
	}

	/** The applet has been idle too long: the lobby exits. */
	protected void handleTimeout() {
		prepareExit();
	}

	/** Nothing of the base is kept open. */
	protected void prepareExit() {
	}

	/** If the lobby's window shows the lobby: it is its host's screen. */
	public final boolean hasOpenWindows() {
		// True only while this screen is its host's current screen.
		return getHost().getScreen() == this;
	}

	/** The currencies and balances are known. */
	public final void start() {
		// The header shows the balances, so it is drawn anew once the currencies are known.
		repaintAll();
	}

	/** A balance has changed. */
	public final void stop() {
		// The header is repainted with the changed balance.
		repaintAll();
	}

	/** Paints the background and the header; its positions are relative to the lobby, which lies offsetY down. */
	public final void paintBackground(Canvas2 canvas, ClientSession session, int offsetY, boolean showGameFormat) {
		WidgetFactory factory = AppContext.getInstance().getWidgetFactory();
		ConfigStore config = AppContext.getInstance().getEnvironment().getConfig();
		// The background covers the whole canvas; offsetY applies to the header text only.
		factory.paintBackground(canvas, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()));
		BitmapFont font = factory.getFont(false, false);
		canvas.setColor(config.getCount("PLAYER_INFO_COLOR"));
		drawString(canvas, font, ConnectionStrings.userInfoHeaderName.toString(), config.getPoint(LayoutKeys.userInfoHeaderKeys[0]), offsetY);
		CurrencyRegistry currencies = AppContext.getInstance().getCurrencyRegistry();
		short[] units = UnitBalances.getInstance().getUnitIds();
		for (int i = 0; i < units.length; i++) {
			// Units that the registry does not know are not drawn.
			if (currencies.hasCode(units[i])) {
				CurrencyInfo currency = currencies.find(units[i]);
				// A currency with the flag is drawn at the position of header key index 2, one
				// without it at index 3.
				String key = LayoutKeys.userInfoHeaderKeys[currency.hasFlag() ? 2 : 3];
				drawString(canvas, font, currency.format(UnitBalances.getInstance().getBalance(units[i])), config.getPoint(key), offsetY);
			}
		}
		if (showGameFormat) {
			drawString(canvas, font, ConnectionStrings.gameFormat.toString(), config.getPoint(LayoutKeys.gameFormatBgKey), offsetY);
		}
		// The build line is the BUILD_NUMBER_HEADER text followed directly by the session's build
		// number.
		drawString(canvas, font, config.getString(LayoutKeys.buildNumberHeaderKey) + session.getBuildNumber(), config.getPoint(LayoutKeys.buildNumberKey), offsetY);
	}

	private static void drawString(Canvas2 canvas, BitmapFont font, String text, Point position, int offsetY) {
		font.drawString(canvas, text, position.x, position.y + offsetY);
	}
}
