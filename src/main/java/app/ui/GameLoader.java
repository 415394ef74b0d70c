/*
 * Shows a centred 309×103 box holding a message label and a connect button; the screen itself
 * listens to the button, and a click hands the host the lobby screen given at construction. Layout
 * is computed once from the session size, while paint recomputes the frame from the canvas size.
 */
package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;
import app.core.Screen;
import app.core.ScreenHandler;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import client.text.ConnectionStrings;
import client.text.GameStrings;
import factory.WidgetFactory;
import font.Canvas2;
import font.Rect;

/**
 * The screen that takes the lobby's place in the applet when the lobby has exited after an idle timeout: it says so,
 * and its button brings the lobby back, which connects again.
 */
public class GameLoader extends Screen implements ActionListener {

	private final RingGameLobbyScreen lobby;
	private final ScrollButton connectButton;

	public GameLoader(ScreenHandler host, ClientSession session, RingGameLobbyScreen lobby) {
		super(host);
		this.lobby = lobby;
		WidgetFactory factory = AppContext.getInstance().getWidgetFactory();
		// Centring: with a session 760 wide, x = (760 - 309) / 2 = 225; the label and button
		// offsets are relative to this corner and fit inside the 309×103 frame drawn in paint.
		int x = (session.getSize().width - 309) / 2;
		int y = (session.getSize().height - 103) / 2;
		CaptionButton message = factory.createLabel(x + 20, y + 12, 269, 3, true, true, 2);
		message.setCaption(GameStrings.IDLE_TIMEOUT.toString());
		connectButton = factory.createButton(new Rect(x + 100, y + 75, 109, 19), ConnectionStrings.connect.toString());
		connectButton.addActionListener(this);
		addComponent(message);
		addComponent(connectButton);
	}

	public final void onAction(ObjectHolder holder) {
		if (holder.getOwnerRef() == connectButton) {
			getHost().setScreen(lobby);
		}
	}

	public final void paint(Canvas2 canvas) {
		AppContext.getInstance().getWidgetFactory().paintBackground(canvas, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()));
		AppContext.getInstance().getWidgetFactory().drawFrame(canvas, new Rect((canvas.getWidth() - 309) / 2, (canvas.getHeight() - 103) / 2, 309, 103));
	}
}
