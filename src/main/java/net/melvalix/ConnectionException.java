/*
 * Thrown by reserve when the connection is already in use; connect swallows it.
 */
package net.melvalix;

class ConnectionException extends Exception 
{
	ConnectionException()
	{
		super();
	}
}
