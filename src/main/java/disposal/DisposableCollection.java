package disposal;

import logging.Logger;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class maintains a collection of objects that need to be disposed.
 */
public class DisposableCollection {

	private static DisposableCollection instance;

	private Vector items;

	private DisposableCollection() {
		items = new Vector();
	}

	public static final DisposableCollection getInstance() {
		if (instance == null) {
			instance = new DisposableCollection();
		}
		return instance;
	}

	/**
	 * A call to this method will register the object such that a call to the object's "dispose" method
	 * will be made by disposeAll.
	 */
	public final void register(Disposable disposableItem) {
		if (disposableItem == null) {
			return;
		}
		Logger.getInstance().log("Registering: " + disposableItem);
		items.addElement(disposableItem);
	}

	/**
	 * Calls the dispose method on all registered items.
	 */
	public final void disposeAll() {
		Enumeration elements = items.elements();
		while (elements.hasMoreElements()) {
			Disposable disposableItem = (Disposable) elements.nextElement();
			if (disposableItem != null) {
				Logger.getInstance().log("Disposing: " + disposableItem);
				disposableItem.dispose();
			}
		}
		items.removeAllElements();
		Logger.getInstance().log("DisposableCollection: Disposed all.");
	}

}
