/*
 * A node of a category tree is streamed recursively. write sends the name, the code and the child
 * count, then each child's whole subtree in order, depth first. read mirrors this, clearing the
 * children first so that an instance can be refilled.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import net.talvora.Streamable;

/**
 * A node of the lobby's game category tree: the category's name, its code,
 * and its sub-categories.
 */
public class NodeSpec implements Streamable
{
	private String name;
	private short code;
	/**
	 * Set up here so that both constructors and read start from an empty list.
	 */
	private Vector children = new Vector();


	public NodeSpec()
	{
	}


	public NodeSpec(String name, short code, NodeSpec[] children)
	{
		this.name = name;
		this.code = code;
		// The children are copied into the vector, so later changes to the array do not affect the
		// node.
		for (int i = 0; i < children.length; i++)
			this.children.addElement(children[i]);
	}


	public final String getName()
	{
		return name;
	}


	public final short getCode()
	{
		return code;
	}


	/** @return the sub-categories, each a NodeSpec */
	public final Vector getChildren()
	{
		// Returns the live vector, so changes to it change what write sends.
		return children;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeUTF(name);
		dos.writeShort(code);
		dos.writeShort(children.size());
		for (int i = 0; i < children.size(); i++)
			((NodeSpec) children.elementAt(i)).write(dos);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		name = dis.readUTF();
		code = dis.readShort();
		children.removeAllElements();
		// The count is read once at the start, so a count of 2 reads exactly two complete
		// subtrees.
		for (int n = dis.readShort(); n > 0; n--)
		{
			NodeSpec child = new NodeSpec();
			child.read(dis);
			children.addElement(child);
		}
	}
}
