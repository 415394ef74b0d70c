/*
 * Contract for components that release or reset their state when dispose is called.
 */
package disposal;

public interface Disposable {

	void dispose();

}
