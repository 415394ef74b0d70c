/*
 * Declares the questions a policy answers about one connection's idle, in-use and keep-alive
 * state.
 */
package connection;

 public interface ConnectionPolicy {

 	void onIdle(ConnectionInfo info);

 	boolean isInUse(ConnectionInfo info);

 	boolean isKeptAlive(ConnectionInfo info);

 }
