package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import net.talvora.Streamable;

/**
 * A container of Streamable objects with the additional features for
 * streaming these to DataOutputStreams and the reconstructing them.
 * All objects it reads are of the same type. The main purpose
 * of this class is write and read vectors that contains Streamable
 * objects. It takes care of the reconstruction of the objects at the
 * receiving end.
 */
public class InfoVector implements Streamable
{
	/**
	 * Components.
	 */
	protected Vector items;
	/**
	 * Name of class.
	 */
	protected String className = null;

	/**
	 * Constructs a new empty InfoVector.
	 */
	public InfoVector()
	{
		items = new Vector();
	}


	/**
	 * Constructs a InfoVector object of objects in DataInputStream.
	 * <p> Note: The elements can only be reconstructed if the objects
	 * implement Streamable and ClassCreatorHelper can create them.
	 * @param dis an DataInputStream with an streamed InfoVector object.
	 */
	public InfoVector(DataInputStream dis)
	{
		items = new Vector();
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// A constructor cannot throw a checked exception, so a read failure is rethrown as a
			// RuntimeException.
			throw new RuntimeException(
				"Couldn't create InfoVector object from " +
				"DataInputStream: "+ e);
		}
	}


	/**
	 * Returns the vector.
	 * @return components
	 */
	public final Vector getItems()
	{
		return items;
	}


	/**
	 * Enumerate components.
	 * @return components
	 */
	public final Enumeration getElements()
	{
		return items.elements();
	}


	/**
	 * Returns the size of this vector.
	 * @return size
	 */
	public final int size()
	{
		return items.size();
	}


	/**
	 * Returns an element of this vector.
	 * @param idx index
	 * @return component at idx
	 */
	public final Object get(int idx)
	{
		return items.elementAt(idx);
	}


	/**
	 * Writes this InfoVector to a DataOutputStream.
	 * @param dos data output stream to write to.
	 * @throws IOException on failure
	 */ 
	public final void write(DataOutputStream dos) throws IOException
	{
		Streamable itm;

		// The stream holds a 4-byte count, then the item class name in modified UTF-8, then each
		// item's own encoding; read() takes them back in this order.
		dos.writeInt(items.size());

		if (className != null)
		{
			dos.writeUTF(className);
		}
		else
		{
			// A missing class name is sent as the literal text "null", which read() turns back
			// into a null name.
			dos.writeUTF("null");
		}

		// Holding the vector's lock keeps other threads from changing the items while they are
		// streamed.
		synchronized (items)
		{
			for (int i = 0; i < items.size(); i++)
			{
				itm = (Streamable)items.elementAt(i);
				itm.write(dos);
			}
		}
	}


	/**
	 * Reads an array of Streamable objects from a DataInputStream.
	 * The Streamable objects must have an empty constructor in order
	 * for instantiation of them to be possible.
	 * @param dis data input stream to read from.
	 * @throws IOException on failure
	 */ 
	public final void read(DataInputStream dis) throws IOException
	{
		Class itemClass = null;
		Streamable itm;
		int size;

		size = dis.readInt();

		// A negative count is rejected before any item is created.
		if (size < 0)
		{
			throw new IOException("Invalid data");
		}

		className = dis.readUTF();

		if (!className.equals("null"))
		{
			// The class is looked up once and every item is built from it, so all elements share
			// one type.
			itemClass = ClassCreator.classFor(className);
		}
		else
		{
			className = null;
		}

		for (int i = 0; i < size; i++)
		{
			try
			{
				// Each item needs a no-argument constructor and then fills itself from the stream.
				itm = (Streamable) itemClass.newInstance();
				itm.read(dis);
				// Items are appended, so reading into a non-empty vector keeps the earlier items.
				items.addElement(itm);
			}
			catch (InstantiationException e)
			{
				logError(" Object must have empty constructor to be created. " + e);
				e.printStackTrace();
				throw new IOException("Object must have empty constructor to be created. " + e);
			}
			catch (IOException e)
			{
				// Stream errors pass through as they are instead of being reported as internal
				// errors.
				throw e;
			}
			catch (Exception e)
			{
				logError("Internal error " + e);
				e.printStackTrace();
				throw new IOException("Internal error " + e);
			}
		}
	}


	private void logError(String mess)
	{
		// errors are not reported
	}


	/**
	 * Returns a representation of this container as a string.
	 * @return representation of this vector as a string.
	 */
	public final String toString()
	{
		String str = "";
		for (int i = 0; i < items.size(); i++)
		{
			str += "\n  * " + items.elementAt(i).toString();
		}

		return "InfoVector" + str;
	}
}
