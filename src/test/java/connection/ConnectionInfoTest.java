/*
 * Checks which login keys a connection picks from its key. With SIGNED_APPLET off, lobby and
 * tournament connections are plain; with it on, the lobby connection is signed. Reset disposes the
 * feature manager after each test so the override does not carry over.
 */
package connection;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.table.IdGenerator;
import balance.Feature;
import balance.FeatureManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A connection's key says which login keys it uses: the signed ones for a signed applet, else the plain ones. */
class ConnectionInfoTest {

    @AfterEach
    void reset() {
        FeatureManager.getInstance().dispose();
    }

    @Test
    void lobbyAndTournamentConnectionsOfAPlainAppletArePlain() {
        ConnectionInfo lobby = new ConnectionInfo("127.0.0.1", 4710, IdGenerator.next());
        // nameFor(12) gives the tournament key and next gives the lobby key; both must come out
        // plain.
        ConnectionInfo tournament = new ConnectionInfo("127.0.0.1", 4710, IdGenerator.nameFor(12));
        assertTrue(lobby.isPlain() && tournament.isPlain());
        assertFalse(lobby.isSigned() || lobby.isSecurePlain());
    }

    @Test
    void aSignedAppletsConnectionsAreSigned() {
        FeatureManager.getInstance().overrideFeature(Feature.SIGNED_APPLET, true);
        ConnectionInfo lobby = new ConnectionInfo("127.0.0.1", 4710, IdGenerator.next());
        assertTrue(lobby.isSigned());
        assertFalse(lobby.isPlain());
    }
}
