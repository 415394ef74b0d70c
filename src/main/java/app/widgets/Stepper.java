package app.widgets;

/**
 * Strategy interface for customizing stepping behavior.
 */
public interface Stepper {
    /**
     * Calculate the next value based on the current value and a delta.
     * @param current The current value.
     * @param delta The amount to be added to the current value.
     * @return The newly calculated value.
     */
    int step(int current, int delta);
}
