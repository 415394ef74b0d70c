package connection;

import net.melvalix.CommHandler;
import net.melvalix.CommHandlerListener;

/**
 * Creates comm handlers for connection infos.
 */
 interface ConnectionFactory {

	 CommHandler create(ConnectionInfo cinfo, CommHandlerListener listener, boolean reuse);

 }
