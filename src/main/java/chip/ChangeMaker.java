/*
 * Breaks amounts into chips from a fixed list of denominations and hands the resulting pile to a
 * ChipRenderer for drawing. Each amount becomes one ChipStack, built by repeatedly taking the
 * largest denomination that is not above what remains.
 */
package chip;

import assertions.Assert;
import font.Canvas2;

public class ChangeMaker {
    ChipRenderer layout = null;
    private int[] values;

    /**
     * Copies the denominations, so later changes to the caller's array do not change which chips
     * are made.
     */
    public ChangeMaker(int[] toArrForDenoms, ChipRenderer arLayout) {
	this.layout = arLayout;
	this.values = new int[toArrForDenoms.length];
	for (int i = 0; i < toArrForDenoms.length; i++)
	    this.values[i] = toArrForDenoms[i];
    }

    private Chip[] toChips(int[] ofDenoms) {
	int toLen = ofDenoms.length;
	Chip r[] = new Chip[toLen];
	for (int i = 0; i < toLen; i++)
	    r[i] = new Chip(ofDenoms[i]);
	return r;
    }

    /**
     * Each array entry is treated as an amount and becomes its own stack, but the pile keeps at
     * most four stacks.
     */
    public final ChipPile	makePile(int[] ofDenoms)
	{ return this.buildPile(ofDenoms, toChips(this.values)); }
	
    public final ChipPile	makeAmountPile(int ofAmount)
	{ return this.buildPileFor(ofAmount, toChips(this.values)); }

    public final Canvas2 drawAmount(int ofAmount)
	{ return this.layout.drawPile(this.makeAmountPile(ofAmount)); }

    public final Canvas2	drawPile(ChipPile thePile)
	{ return this.layout.drawPile(thePile); }

    /**
     * newTotal only chooses the order of the stacks in the drawing (see rotateStacks).
     */
    public final Canvas2 drawPileFor(int newTotal, int[] ofDenoms)
	{ return this.layout.drawPileAs(this.makePile(ofDenoms), newTotal); }

    private ChipPile	buildPile(int[] ofDenoms, Chip[] arrWithChips) {
	int len = ofDenoms.length;
	ChipPile r = new ChipPile();
	for(int i = 0; i < len; i++)
	    r.addStack(this.takeChips(ofDenoms[i], arrWithChips));
	return r;
    }

    private ChipPile buildPileFor(int ofDenom, Chip[] arrWithChips)
    { return this.buildPile(new int[] {ofDenom}, arrWithChips); }

    /**
     * Example with denominations {1, 5, 25} and 37: takes 25, 5, 5, 1, 1. A remainder smaller than
     * every denomination stays out of the stack.
     */
    public final ChipStack takeChips(int ofValue, Chip[] arrWithChips) {
	ChipStack r = new ChipStack();
	int i = ofValue;
	Chip t = null;
	while ((t = largestChipAtMost(i, arrWithChips)) != null) {
	    i -= t.getValue();
	    r.addChip(t);
	}
	return r;
    }

    public static final Chip largestChipAtMost(int ofValue, Chip[] inArray) {
	Assert.isTrue(ofValue >= 0);
	if (ofValue <= 0) return null;

	Chip r = null;
	for (int i = 0; i < inArray.length; i++) {
	    Chip c = inArray[i];
	    if (c.getValue() <= ofValue && (r == null || r.getValue() < c.getValue()))
		r = c;
	}
	return r == null ? null : r.copy();
    }
}
