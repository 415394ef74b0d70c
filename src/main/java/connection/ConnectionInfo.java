package connection;

import app.table.IdGenerator;

/**
 * value object (POJO) representing all the information to establish the actual
 * connection to a server (if possible).
 */
public class ConnectionInfo {

	/** Constant for an invalid instance. */
	public static final ConnectionInfo INVALID = new ConnectionInfo("invalidhost", -1, "invalidkey");

    private String host;
    private int port;
    private Object key;

    public ConnectionInfo(String host, int port, Object key) {
    	this.host = host;
    	this.port = port;
    	this.key = key;
    }

    /** Get the host name. */
    public final String getHost() {
    	return host;
    }

    /** Get the port number. */
    public final int getPort() {
    	return port;
    }

    public final Object getKey() {
    	return key;
    }

    /**
     * The key must be a String here, because every key test casts it.
     */
    public final boolean isPlain() {
    	return IdGenerator.isPlainKey((String) key);
    }

    public final boolean isSecure() {
    	// Requires secure and encrypted but not plain, so for the same key this and isSecurePlain
    	// are never both true.
    	return IdGenerator.isSecureKey((String) key) && !IdGenerator.isPlainKey((String) key) && IdGenerator.isEncryptedKey((String) key);
    }

    public final boolean isSigned() {
    	return IdGenerator.isSignedKey((String) key);
    }

    /** Returns <code>true</code> for communication modes that use "secure" but plain text protocols internally. */
    public final boolean isSecurePlain() {
    	return IdGenerator.isSecureKey((String) key) && IdGenerator.isPlainKey((String) key);
    }

    /**
     * Host and key must be non-null, since both are dereferenced; hashCode uses the same three
     * fields to stay consistent with equals.
     */
    public final boolean equals(Object obj) {
      if (!(obj instanceof ConnectionInfo)) return false;
      ConnectionInfo that = (ConnectionInfo) obj;
      return this.port == that.port && this.host.equals(that.host) && this.key.equals(that.key);
    }

    public final int hashCode() {
      int result = 17;
      result = 37*result + host.hashCode();
      result = 37*result + port;
      result = 37*result + key.hashCode();
      return result;
    }

	public final String toString() {
		return new StringBuffer().append("ConnectionInfo[")
								 .append(host)
								 .append(",")
								 .append(port)
								 .append(",")
								 .append(key)
								 .append("]")
								 .toString();
	}
}
