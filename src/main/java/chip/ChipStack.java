/*
 * Ordered chips, with index 0 drawn at the bottom, plus a count and a summed value.
 */
package chip;

public class ChipStack {
    private java.util.Vector chips = new java.util.Vector();

    public final Chip	chipAt(int index)
	{ return (Chip)this.chips.elementAt(index); }

    public final void	addChip(Chip chip)
	{ this.chips.addElement(chip); }

    public final int	chipCount()
	{ return this.chips.size(); }

    public final int totalValue() {
	int r = 0;
	for (int i = 0; i < this.chips.size(); i++)
	    r += ((Chip)this.chips.elementAt(i)).getValue();
	return r;
    }
}
