/*
 * Unchecked exception thrown by the Assert checks, carrying their failure message.
 */
package assertions;

public class AssertionException extends RuntimeException {

	public AssertionException(String msg) {
		super(msg);
	}

}
