package connection;

import app.ui.AppContext;
import app.ui.ClientSession;
import app.ui.Environment;
import balance.Feature;
import balance.FeatureManager;
import com.ongame.signed.SignedTokenProvider;
import net.melvalix.CommHandler;
import net.melvalix.CommHandlerListener;

class DefaultConnectionFactory implements ConnectionFactory {

	private String token = null;

	public DefaultConnectionFactory() { }

	public final CommHandler create(ConnectionInfo info, CommHandlerListener listener, boolean reuse) {
		// initialize new CommHandler instance
		CommHandler handler = new CommHandler(info.getPort(), info.getHost(), info.getKey().toString(), listener, reuse);
		handler.addObserver(((ClientSession) listener).getConnection());

		// try to pass the productID and buildNumber to the CommHandler
		Environment env = AppContext.getInstance().getEnvironment();
		// tries to get a token from SignedTokenProvider class
		if (token == null && FeatureManager.getInstance().isJavaVersionAtLeast(1, 3) &&
				FeatureManager.getInstance().isEnabled(Feature.SIGNED_APPLET)) {
			SignedTokenProvider tokenProvider = new SignedTokenProvider();
			if (tokenProvider.isAvailable()) {
				try {
					token = tokenProvider.getToken();
				}
				catch (Exception e) {
					// no token available
				}
				catch (Error e) {
					// ignore errors, e.g. link errors of the signed classes
				}
			}
		}

		handler.setProductId(env.getProductId());
		handler.setBuildNumber(AppContext.getInstance().getBuildNumber());
		
		handler.setMacAddress(token);
		return handler;
	}
}
