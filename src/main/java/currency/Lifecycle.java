/*
 * Declares a start and stop pair for components with a lifecycle.
 */
package currency;

/**
 * Lifecycle interface.
 */
public interface Lifecycle {

    public void start();

    public void stop();

}
