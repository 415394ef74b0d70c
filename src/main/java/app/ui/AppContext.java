package app.ui;

import app.util.ConfigStore;
import connection.ConnectionObserver;
import currency.CurrencyRegistry;
import disposal.Disposable;
import factory.WidgetFactory;
import localization.LocalizedResources;
import R.CurrencyContext;
import session.MessageDispatcher;
import zenrilix.EventChannel;

/**
 * The client's one context: the shared services and settings that the client's parts look up, filled by
 * {@link ClientSession} as it starts and logs in.
 */
public final class AppContext implements Disposable {

	private static AppContext instance;

	/**
	 * the texts of the language archive
	 */
	private ResourceProvider resourceProvider;

	/**
	 * the text attributes of the language archive, the common strings
	 */
	private ConfigStore config;

	private int tolerance;
	private Environment environment;
	private String buildNumber;

	/**
	 * the currencies the server has sent
	 */
	private final CurrencyRegistry currencyRegistry = new CurrencyRegistry();

	/**
	 * the lobby skin's factory of fonts and widgets
	 */
	private WidgetFactory widgetFactory;

	/**
	 * the language archive's localization (font index mapping)
	 */
	private LocalizedResources localizedResources;

	/**
	 * the currencies and balances of the lobby connection
	 */
	private CurrencyContext currencyContext;

	/**
	 * the session's event channel, through which requests are sent
	 */
	private EventChannel channel;

	/**
	 * counts how often each connection was found idle, and connects it again
	 */
	private ConnectionObserver connectionObserver;

	private AppContext() {
	}

	public static final AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	public final void setResourceProvider(ResourceProvider resourceProvider) {
		this.resourceProvider = resourceProvider;
	}

	public final void setConfig(ConfigStore config) {
		this.config = config;
	}

	public final ConfigStore getCommonStrings() {
		return config;
	}

	/**
	 * The applet loads one language archive, which holds the texts of every string group: the tournament and the
	 * table texts are those of its resource provider.
	 */
	public final ResourceProvider getTournaments() {
		return resourceProvider;
	}

	public final ResourceProvider getTable() {
		return resourceProvider;
	}

	public final WidgetFactory getWidgetFactory() {
		return widgetFactory;
	}

	public final void setWidgetFactory(WidgetFactory widgetFactory) {
		this.widgetFactory = widgetFactory;
	}

	public final LocalizedResources getLocalizedResources() {
		return localizedResources;
	}

	public final void setLocalizedResources(LocalizedResources localizedResources) {
		this.localizedResources = localizedResources;
	}

	public final void dispose() {
		instance = null;
	}

	/** The id the client logs in with. */
	public final int getTolerance() {
		return tolerance;
	}

	public final void setTolerance(int tolerance) {
		this.tolerance = tolerance;
	}

	public final Environment getEnvironment() {
		return environment;
	}

	public final void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	/** The client's build number, sent with the login. */
	public final String getBuildNumber() {
		return buildNumber;
	}

	public final void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	}

	public final CurrencyRegistry getCurrencyRegistry() {
		return currencyRegistry;
	}

	// table: the table archive's skin, built by the loader of the table archive; the sender of requests to a server

	private PokerTableFactory tableFactory;

	/**
	 * @return a sender of requests on the session's event channel; the connection observer learns of connections
	 *         not in use, and connects them
	 */
	public final MessageDispatcher newSender() {
		MessageDispatcher sender = new MessageDispatcher(channel);
		if (connectionObserver != null) {
			sender.addObserver(connectionObserver);
		}
		return sender;
	}

	public final PokerTableFactory getTableFactory() {
		return tableFactory;
	}

	public final void setTableFactory(PokerTableFactory tableFactory) {
		this.tableFactory = tableFactory;
	}

	// tourney: the player's id (from the login reply) and the seconds of a time span
	private int playerId = -1;

	public final int getPlayerId() {
		return playerId;
	}

	public final void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/** @return the whole seconds of a span of milliseconds */
	public static final int toSeconds(long millis) {
		return (int) (millis / 1000);
	}

	public final CurrencyContext getCurrencyContext() {
		return currencyContext;
	}

	public final void setCurrencyContext(CurrencyContext currencyContext) {
		this.currencyContext = currencyContext;
	}

	public final void setChannel(EventChannel channel) {
		this.channel = channel;
	}

	public final ConnectionObserver getConnectionObserver() {
		return connectionObserver;
	}

	public final void setConnectionObserver(ConnectionObserver connectionObserver) {
		this.connectionObserver = connectionObserver;
	}
}
