package app.core;

/**
 * Receives the actions a {@link UIComponent} posts.
 */
public interface ActionListener {

	/**
	 * @param action the action's value; its owner is the component that posted it
	 */
	void onAction(ObjectHolder action);
}
