/*
 * Fixed set of connection states written as constants with a private constructor, so no other
 * instances exist and CommHandler compares states by identity; toString gives the state's name.
 */
package net.melvalix;

public class ConnectionState
{
    public final static ConnectionState DISCONNECTED = new ConnectionState("DISCONNECTED");
    public final static ConnectionState CONNECTING = new ConnectionState("CONNECTING");
    public final static ConnectionState CONNECTED = new ConnectionState("CONNECTED");
    public final static ConnectionState INVALID = new ConnectionState("INVALID");
    
    private final String name;
    
    private ConnectionState(String s)
    {
        name = s;
    }
    
    public final String toString()
    {
        return name;
    }
}
