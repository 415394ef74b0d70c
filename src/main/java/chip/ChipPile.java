/*
 * Holds up to four ChipStacks and reports the tallest stack and the summed chip value.
 * redistribute takes every chip out in stack order and deals them round-robin into a number of
 * stacks set by the chip count.
 */
package chip;

import assertions.Assert;

// A chip pile is formed of max (4) stacks of chips.

public class ChipPile {
    java.util.Vector stacks = new java.util.Vector();

    public ChipPile() {}
    public ChipPile(ChipStack[] eith)
	{ for(int i = 0; i < eith.length; i++)
	    this.addStack(eith[i]); }

    /**
     * Once four stacks are held, a new stack is ignored without error.
     */
    public final void	addStack(ChipStack newStack) {
	Assert.isTrue(this.stacks.size() <= 4, "Too many stacks in chip pile");
	if (this.isFull())
	    return;
	this.stacks.addElement(newStack);
    }

    private boolean	isFull()
	{ return this.stacks.size() == 4; }

    /**
     * Ties go to the earliest stack, because only a strictly higher count replaces r.
     */
    public final ChipStack	tallestStack() {
	Assert.isTrue(this.stacks.size() > 0);
	if (this.stacks.size() == 0) return null;
	ChipStack r = (ChipStack)this.stacks.elementAt(0);
	for (int i = 0; i < this.stacks.size(); i++) {
	    ChipStack theTest = (ChipStack)this.stacks.elementAt(i);
	    if (theTest.chipCount() > r.chipCount())
		r = theTest;
	}
	return r;
    }

    /**
     * Sums chip values, not the number of chips.
     */
    public final int	totalChips() {
	int r = 0;
	for (int i = 0; i < this.stacks.size(); i++)
	    r += ((ChipStack)this.stacks.elementAt(i)).totalValue();
	return r;
    }

    public final ChipStack[]	stacksArray() {
	ChipStack[] r = new ChipStack[this.stacks.size()];
	for (int i = 0; i < this.stacks.size(); i++)
	    r[i] = (ChipStack)this.stacks.elementAt(i);
	return r;
    }

    private java.util.Vector flatten() {
	this.countChips();
	java.util.Vector	r = new java.util.Vector();
	for (int i = 0, ii = 0; i < this.stacks.size(); i++) {
	    ChipStack current = ((ChipStack)this.stacks.elementAt(i));
	    for(int j = 0; j < current.chipCount(); j++)
		r.addElement(current.chipAt(j));
	}
	return r;
    }

    /**
     * Example: 12 chips give 3 stacks, and chip i goes to stack i % 3, so each stack gets four.
     * With no chips, one empty stack is made, so the modulo never divides by zero.
     */
    public final void	redistribute() {
	java.util.Vector	chipArray = this.flatten();
	int	stacksWanted = this.stackCountFor(chipArray.size());
	this.stacks.removeAllElements();
	for (int i = 0; i < stacksWanted; i++) {
	    ChipStack addMe = new ChipStack();
	    this.stacks.addElement(addMe);
	}

	for (int i = 0; i < chipArray.size(); i++) {
	    Chip theChip = (Chip)chipArray.elementAt(i);
	    ((ChipStack)this.stacks.elementAt(i%stacksWanted)).addChip(theChip);
	}
    }

    /**
     * Allows up to five chips per stack until the cap of four stacks; past 15 chips the stacks
     * just grow taller.
     */
    private int	stackCountFor(int totalChipCount)
	{ return

	    totalChipCount <= 5? 1: 
	    totalChipCount <= 10? 2:
	    totalChipCount <= 15? 3: 4;
	}

    private int	countChips() {
	int r = 0;
	for (int i = 0; i < this.stacks.size(); i++)
	    r += ((ChipStack)this.stacks.elementAt(i)).chipCount();
	return r;
    }
}
