package balance;

import common.GameInfo;
import common.InfoVector;
import common.StakeInfo;
import common.TableTheme;
import net.soltetix.TableInfoMessage;
import net.soltetix.WelcomeInfo;

/**
 * The view of a {@link TablePresenter}: what the lobby shows of the server's lobby events.
 */
public interface MessageSender {

	/** A player logged in. */
	void sendPlayerJoined(StakeInfo notice);

	void sendWelcome(WelcomeInfo welcome);

	/** A line of the lobby chat. */
	void onChatMessage(String sender, String text);

	/** A message of the server's administrators. */
	void sendRequest(TableTheme message);

	/** The details of the selected table. */
	void sendMessage(TableInfoMessage details);

	void sendCode(int code);

	/** Shows the table list again. */
	void refreshLobby();

	/** Opens the table's window, or shows it when it is open; forced past the window limit. */
	void sendFlag(GameInfo table, boolean forced);

	/** Opens the table's window. */
	void sendFlagAlt(GameInfo table, boolean forced);

	/** The server has created the private table asked for. */
	void begin();

	/** The server has not created the private table asked for. */
	void done();

	/** The game settings a private table can be created with. */
	void sendNotice(InfoVector settings);

	/** The table lists' currencies are known. */
	void close();

	/** The connection is being made again. */
	void clearQueue();
}
