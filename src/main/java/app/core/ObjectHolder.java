/*
 * Holds a fixed value together with a changeable reference to the component that owns it. The
 * owner is null until setOwner is called.
 */
package app.core;

public class ObjectHolder {
	private Object value;
	private UIComponent owner;

	public ObjectHolder(Object value)
	{
		this.value = value;
		return;
	}

	public final void setOwner(UIComponent component)
	{
		this.owner = component;
		return;
	}

	public final Object getValue()
	{
		return this.value;
	}

	public final UIComponent getOwnerRef()
	{
		return this.owner;
	}
}
