/*
 * Holds per-player counts read from a stream and keyed by PlayerIdentifier in a Hashtable, and
 * also keeps a descending list of the distinct counts seen. The stream constructor calls read,
 * which calls put for each entry, and put updates both the table and the sorted list. Writing is
 * not supported and throws.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import net.talvora.Streamable;

public class AllInProbabilityResults implements Streamable 
{
	private Hashtable probabilities;
	/**
	 * Distinct counts in descending order, changed only through insertSorted.
	 */
	private Vector values = new Vector();

	public AllInProbabilityResults(DataInputStream dis) 
	{
		// Set before read so that a stream count of zero or less still leaves an empty table.
		probabilities = new Hashtable();
		try 
		{
			read(dis);
		}
		catch (IOException e)
		{
			throw new RuntimeException(
				"Failed to create AllInProbabilityResults from dis");
		}
	}

	/**
	 * Get all the players that have their hands calculated.
	 **/ 
	public final Enumeration keys() 
	{
		return probabilities.keys();
	}

	/**
	 * Get the count stored for the specified player, 0 if there is none.
	 **/
	public final int getCount(PlayerIdentifier p) 
	{
		Integer count = (Integer) probabilities.get(p);
		if (count == null)
		{
			return 0;
		}
		else
		{
			return count.intValue();
		}
	}
	/**
	 * Put the results in the hash-table.
	 **/ 
	public final void put(PlayerIdentifier p, int count) 
	{
		// A repeated player replaces its earlier count, but the old value stays in the sorted
		// list.
		probabilities.put(p, new Integer(count));
		insertSorted(count);
	}

	public final void write(DataOutputStream dos)
	{
		throw new RuntimeException ("Write for AllInProbabilityResults not supprted ");
	}

	public final void read(DataInputStream dis) throws IOException
	{
		// Stream layout is an int entry count, then for each entry a player id int followed by a
		// count int.
		int count = dis.readInt();
		
		if (count > 0) 
		{
			probabilities = new Hashtable();
			
			for (int i = 0; i < count; i++)
			{
				/* read the player identifier */
				PlayerIdentifier pi = new PlayerIdentifier(dis);
				put(pi, dis.readInt());
			}
		}
	}
	
	/**
	 * Insert sorted. 
	 **/
	private int insertSorted(int count)
	{
		// With values [7, 3], inserting 5 stops at index 1 and gives [7, 5, 3], inserting 3
		// returns 1 unchanged, and inserting 1 is appended at the end.
		for (int i = 0; i < values.size(); i++)
		{
			Integer val  = (Integer) values.elementAt(i); 
			if (val.intValue() == count)
			{
				/* No need to add here */
				return i;
			}
			else if (val.intValue() < count)
			{
				values.insertElementAt(new Integer(count), i);
				return i;
			}
		}
		int size = values.size();
		values.insertElementAt(new Integer(count), size);
		return size;
	}

	/**
	 * Returns the probabilities as a string.
	 **/
	public final String toString()
	{
		StringBuffer sb = new StringBuffer();
		Enumeration players = probabilities.keys();
		while (players.hasMoreElements())
		{
			PlayerIdentifier p = (PlayerIdentifier) players.nextElement();
			Integer count = (Integer) probabilities.get(p);
			sb.append ("Player : " + p.toString() + " ==> " + count.toString()+"\n"); 
		}
		return sb.toString();
	}
}
