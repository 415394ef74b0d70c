/*
 * Holds a fixed chip value, and copy makes an equal but separate Chip.
 */
package chip;

public class Chip {
    private int value;

    public Chip(int withValue)
	{ this.value = withValue; }

    public final int	getValue()
	{ return this.value; }

    public final Chip	copy() {
	Chip r = new Chip(this.value);
	return r;
    }
}
