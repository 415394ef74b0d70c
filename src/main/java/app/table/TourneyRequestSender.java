/*
 * Sends one tournament info request per sendRequest call: the session is first updated with the
 * settings, then the settings id travels as a LongMessage inside a DataPacket through the panel's
 * controller to the panel's view connection.
 */
package app.table;

import app.ui.ClientSession;
import app.ui.PanelSource;
import app.ui.Settings;
import connection.ConnectionInfo;
import messaging.MessageSender;
import net.melvalix.DataPacket;
import net.soltetix.LongMessage;

/**
 * Sends tournament game info requests.
 */
public class TourneyRequestSender
{
    private ClientSession connection;

    public TourneyRequestSender(ClientSession connection)
    {
        this.connection = connection;
    }

    public final void sendRequest(Settings settings, PanelSource panel)
    {
        connection.update(settings);
        MessageSender controller = panel.getController();
        ConnectionInfo connInfo = panel.getView();
        LongMessage message = new LongMessage(settings.getId());
        controller.send(connInfo,
                -30,
                new DataPacket((short) 140,
                message));
    }
}
