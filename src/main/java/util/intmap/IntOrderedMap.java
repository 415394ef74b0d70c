/*
 * Maps int keys to int values in a Hashtable and keeps a Vector of the distinct current values in
 * descending order, so positionOf gives a key's rank among values, with equal values sharing a
 * rank. put keeps both structures in step.
 */
package util.intmap;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Map from int keys to int values that also keeps the distinct values
 * in descending order.
 */
public class IntOrderedMap
{
	private Hashtable values;
	private Vector order;
	
	public IntOrderedMap() 
	{
		values = new Hashtable();
		order = new Vector();
	}
	
	public final void clear()
	{
		values.clear();
		order.removeAllElements();
	}
	
	/**
	 * Sets every key to 0 and leaves 0 as the only ranked value, even when there are no keys.
	 */
	public final void reset()
	{
	    Enumeration keys = values.keys();
	    while (keys.hasMoreElements())
	    {
	        Integer key = (Integer)keys.nextElement();
	        values.put(key, new Integer(0));
	    }
	    
	    order.removeAllElements();
	    order.addElement(new Integer(0));
	}
	
	/**
	 * For example, with 1→50 and 2→30, put(1, 40) turns the order from [50,30] into [50,40,30] and
	 * then into [40,30], because no key still holds 50.
	 */
	public final void put(int key, int data)
	{
		Integer keyObj = new Integer(key);
		Integer dataObj = new Integer(data);
		Integer oldObj = (Integer)values.put(keyObj, dataObj);
		insertSorted(data);
		if (oldObj != null && oldObj.intValue() != data && !values.contains(oldObj))
			order.removeElement(oldObj);
	}
	
	private int indexOfValue(int value)
	{
	    return order.indexOf(new Integer(value));
	}
	
	/**
	 * A missing key gives -1, so a stored -1 cannot be told apart from an absent key.
	 */
	public final int get(int key)
	{
		Integer value = (Integer)values.get(new Integer(key));
		return (value != null) ? value.intValue() : -1;		
	}
	
	public final int positionOf(int key)
	{
		int value = get(key);
		int index = -1;

		// A missing key ranks after every value.
		if (value == -1)
		{
			index = order.size();
		}
		else
		{
			index = indexOfValue(value);
		}

		return index;
	}
	
	/**
	 * The scan returns the index of an equal value or inserts before the first smaller one:
	 * inserting 40 into [50,30] stops at index 1.
	 */
	private int insertSorted(int value)
	{
		// Find the right place and insert.
		for (int i = 0; i < order.size(); i++)
		{
			Integer intObj = (Integer)order.elementAt(i);
			
			if (intObj.intValue() == value) 
				return i;
				
			if (intObj.intValue() < value)
			{
			    // Inserting sorted!
			    Integer valueObj = new Integer(value);
			    order.insertElementAt(valueObj, i);
			    return i;
			}		
		}
		
		// Nothing insert it into last place.
		Integer valueObj = new Integer(value);
		int index = order.size();
		order.insertElementAt(valueObj, index);
		return index;
	}
}
