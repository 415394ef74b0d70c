package currency;

/**
 * Updatable object implement this interface.
 */
public interface Updatable {

    public void update();

}
