/*
 * Pairs two ints that default to -1 when not given, and streams them as two consecutive ints,
 * first then second, so read must consume them in the order write produced them.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class IntPair implements Streamable
{
	int first;
	int second;


	public IntPair()
	{
		first = -1;
		second = -1;
	}


	public IntPair(int _first)
	{
		first = _first;
		second = -1;
	}


	public final int getFirst()
	{
		return first;
	}


	public final String toString()
	{
		return "< " + first + "," + second + " >";
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(first);
		dos.writeInt(second);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		first = dis.readInt();
		second = dis.readInt();
	}
}
