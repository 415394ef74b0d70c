package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import net.talvora.Streamable;

/**
 * A container of Streamable objects with a name.
*/
public class NamedInfoVector
{
	/**
	 * Vector with the contents.
	 */
	protected Vector items;
	/**
	 * The name.
	 */
	protected String itemClassName;

	/**
	 * Constructs an empty InfoVector of Streamable objects of the class
	 * with specified class name.
	 * @param className class name
	 */
	public NamedInfoVector(String className)
	{
		itemClassName = className;
		items = new Vector();
	}


	/**
	 * Constructs an NamedInfoVector with a vector and a name.
	 * @param className name
	 * @param _items vector
	 */
	public NamedInfoVector(String className, Vector _items)
	{
		itemClassName = className;
		// The given vector is kept as it is, so later changes made through either reference show
		// in both.
		items = _items;
	}


	/**
	 * Returns the items in vector.
	 * @return items
	 */
	public final Vector getItems()
	{
		return items;
	}


	/**
	 * Returns the vectors size.
	 * @return size
	 */
	public final int size()
	{
		return items.size();
	}


	/**
	 * Returns the item in vector.
	 * @param idx index
	 * @return item
	 */
	public final Object get(int idx)
	{
		return items.elementAt(idx);
	}


	/**
	 * Adds and item to vector.
	 * @param o item
	 */
	public final void add(Object o)
	{
		items.addElement(o);
	}


	/**
	 * Makes shallow copy of this vector.
	 * @return vector and name
	 */ 
	public Object clone()
	{
		// Only the vector is copied; the name and the items themselves are shared with the
		// original.
		return new NamedInfoVector(itemClassName,
			(Vector)items.clone());
	}


	/**
	 * Reads an array of Streamable objects from a DataInputStream.
	 * The Streamable objects must have an empty constructor in order
	 * for instantiation of them to be possible.
	 * @param dis
	 */ 
	public void read(DataInputStream dis) throws IOException
	{
		Class cls;
		Streamable itm;
		int size;

		// Earlier content is replaced, not appended to.
		items = new Vector();
		// the class name is not read, it is already known

		size = dis.readShort();
		// The count is a signed 16-bit value, so a negative value is rejected.
		if (size < 0)
		{
			throw new IOException("Invalid data");
		}

		for (int i = 0; i < size; i++)
		{
			try
			{
				// Any failure in this block, including a stream error, reaches the caller as an
				// IOException with an internal-error message.
				cls = ClassCreator.classFor(itemClassName);
				itm = (Streamable) cls.newInstance();
				itm.read(dis);
				items.addElement(itm);
			}
			catch (Exception e)
			{
				logError("Internal error " + e);
				e.printStackTrace();
				throw new IOException("Internal error " + e);
			}
		}
	}


	/**
	 * Writes this InfoVector to a DataOutputStream.
	 * @param dos
	 */ 
	public void write(DataOutputStream dos) throws IOException
	{
		Streamable itm;

		// The count is written under the same lock as the items, so it matches the number of items
		// that follow.
		synchronized (items)
		{
			// Written as a short to match readShort() in read().
			dos.writeShort(items.size());
			for (int i = 0; i < items.size(); i++)
			{
				itm = (Streamable)items.elementAt(i);
				itm.write(dos);
			}
		}
	}


    private void logError(String mess)
	{
		// errors are not reported
	}
}
