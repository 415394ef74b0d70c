/*
 * A sprite group that lays out pileCount piles, each drawn as three TiledPattern layers (face-up,
 * face-down, reserve) with a fixed tile slot and z order. The face-up layer's alpha holds the
 * pile's stack size. The two flag arrays decide whether the face-down and reserve layers follow
 * that size or drop to zero. Layers are created lazily on first access. The constructor places
 * every pile at the origin, clears it and adds all three layers to the group. pileAt hit-tests
 * piles through their face-up layer.
 */
package solitaire;

import font.Canvas2;
import font.Point;
import font.SpriteGroup;
import font.TiledPattern;

public class Tableau extends SpriteGroup {

	private int size;
	private int pileCount;
	private Canvas2[][] slotGrid;
	private Canvas2 stockSlot, wasteSlot, foundationSlot, reserveSlot;
	private TiledPattern[] faceUpPiles, faceDownPiles, reservePiles;
	private boolean[] faceUpFlags, faceDownFlags;

	public Tableau(int size,
				   Canvas2[][] slotGrid,
				   Canvas2 wasteSlot,
				   Canvas2 stockSlot,
				   Canvas2 foundationSlot,
				   Canvas2 reserveSlot,
				   int pileCount) {
		super(size);
		this.size = size;
		this.slotGrid = slotGrid;
		this.wasteSlot = wasteSlot;
		this.stockSlot = stockSlot;
		this.foundationSlot = foundationSlot;
		this.reserveSlot = reserveSlot;
		this.pileCount = pileCount;
		// The flag arrays must exist before the loop, because dealFromWaste and clearPile write to
		// them.
		this.faceUpFlags = new boolean[pileCount];
		this.faceDownFlags = new boolean[pileCount];
		for (int i = 0; i < pileCount; i++) {
			// Each pile takes three consecutive z orders counting down from size, face-up highest.
			// With size 30, pile 0 gets 30, 29, 28 and pile 1 gets 27, 26, 25.
			getFaceUpPile(i).setZOrder(size - i * 3);
			setOrigin(i, new Point(0, 0));
			// Resets the face-up tile to the waste slot and clears both flags; clearPile then
			// zeroes all three alphas.
			dealFromWaste(i);
			clearPile(i);
			add(getFaceUpPile(i));
			getFaceDownPile(i).setZOrder(size - i * 3 - 1);
			faceUpFlags[i] = false;
			clearFaceUp(i);
			add(getFaceDownPile(i));
			getReservePile(i).setZOrder(size - i * 3 - 2);
			faceDownFlags[i] = false;
			clearFaceDown(i);
			add(getReservePile(i));
		}
	}

	/**
	 * Changes only the face-up tile; the flags and the stack size stay as they were.
	 */
	public final void dealFromGrid(int index, int row, int col) {
		getFaceUpPile(index).setTile(slotGrid[row][col]);
	}

	public final void dealFromStock(int index) {
		getFaceUpPile(index).setTile(stockSlot);
		clearFaceUp(index);
		clearFaceDown(index);
	}

	public final void dealFromWaste(int index) {
		getFaceUpPile(index).setTile(wasteSlot);
		clearFaceUp(index);
		clearFaceDown(index);
	}

	public final void setOrigin(int i, Point originPoint) {
		getFaceUpPile(i).setPosition(originPoint);
		// Shifts the face-down and reserve layers so that a tile the size of slotGrid[0][0] placed
		// at the origin sits centered inside them. slotGrid needs at least one element.
		getFaceDownPile(i).setPosition(
				centerPoint(originPoint, foundationSlot, slotGrid[0][0]));
		getReservePile(i).setPosition(
				centerPoint(originPoint, reserveSlot, slotGrid[0][0]));
	}

	private Point centerPoint(Point originPoint, Canvas2 enclosingSlot,
							  Canvas2 centeredSlot) {
		final int x = originPoint.x;
		final int y = originPoint.y;
		final int centeredW = centeredSlot.getWidth();
		final int centeredH = centeredSlot.getHeight();
		final int enclosingW = enclosingSlot.getWidth();
		final int enclosingH = enclosingSlot.getHeight();
		// Integer halves of the size difference. For example an 80x110 enclosing slot around a
		// 70x100 tile gives a delta of (5,5), so origin (100,200) becomes (95,195).
		final int deltaX = (enclosingW - centeredW) / 2;
		final int deltaY = (enclosingH - centeredH) / 2;
		return new Point(x - deltaX, y - deltaY);
	}

	public final void setStackOffset(int index, int offset) {
		// The face-up alpha doubles as the stack size that getStackSize reads back. Each other
		// layer gets the offset only while its flag is set, otherwise 0.
		getFaceUpPile(index).setAlpha(offset);
		if (faceUpFlags[index]) {
			setFaceUpOffset(index, offset);
		}
		else {
			setFaceUpOffset(index, 0);
		}
		if (faceDownFlags[index]) {
			setFaceDownOffset(index, offset);
		}
		else {
			setFaceDownOffset(index, 0);
		}
	}

	/**
	 * The face-down layer's alpha follows offset only while faceUpFlags is set for this pile;
	 * otherwise it is 0.
	 */
	private void setFaceUpOffset(int index, int offset) {
		if (faceUpFlags[index]) {
			getFaceDownPile(index).setAlpha(offset);
		}
		else {
			getFaceDownPile(index).setAlpha(0);
		}
	}

	/**
	 * Sets the reserve layer's alpha to offset. Callers pass 0 when faceDownFlags is off, as
	 * setStackOffset and clearFaceDown do.
	 */
	private void setFaceDownOffset(int index, int offset) {
		if (faceDownFlags[index]) {
			getReservePile(index).setAlpha(offset);
		}
		else {
			getReservePile(index).setAlpha(offset);
		}
	}

	public final void faceUp(int index) {
		faceUpFlags[index] = true;
		// The face-down layer takes the pile's current stack size. It keeps that size while the
		// flag is set, and later setStackOffset calls update it.
		setFaceUpOffset(index, getStackSize(index));
	}

	public final void faceDown(int index) {
		faceDownFlags[index] = true;
		setFaceDownOffset(index, getStackSize(index));
	}

	public final void clearPile(int index) {
		// Zeroes the stack size first, then the flag clears reset the other two layers to 0.
		setStackOffset(index, 0);
		clearFaceUp(index);
		clearFaceDown(index);
	}

	public final void clearFaceUp(int index) {
		faceUpFlags[index] = false;
		setFaceUpOffset(index, 0);
	}

	public final void clearFaceDown(int index) {
		faceDownFlags[index] = false;
		setFaceDownOffset(index, 0);
	}

	public final void faceUpAll() {
		for (int i = 0; i < pileCount; i++) {
			faceUp(i);
		}
	}

	public final void clearAllFaceUp() {
		for (int i = 0; i < pileCount; i++) {
			clearFaceUp(i);
		}
	}

	public final int getStackSize(int index) {
		return getFaceUpPile(index).getAlpha();
	}

	public final int pileAt(Point p) {
		int result = -1;
		// Starts above every assigned z order, since the largest, for pile 0, equals size. Among
		// hit piles the lowest face-up z order wins: if piles 0 and 1 both contain p, pile 1 with
		// size-3 is returned. The result is -1 when none is hit.
		int bestZOrder = size + 1;
		for (int i = 0; i < pileCount; i++) {
			if (getFaceUpPile(i).getZOrder() < bestZOrder &&
					containsPoint(i, p)) {
				result = i;
				bestZOrder = getFaceUpPile(i).getZOrder();
			}
		}
		return result;
	}

	private boolean containsPoint(int pileIndex, Point p) {
		TiledPattern pile = getFaceUpPile(pileIndex);
		// A pile whose stack size is 0 is never hit, even if its tile area contains the point.
		return pile.getAlpha() > 0 && pile.containsPoint(p);
	}

	private TiledPattern getFaceUpPile(int index) {
		// Builds all pileCount face-up layers on first access; each starts on the waste slot with
		// capacity size.
		if (faceUpPiles == null) {
			faceUpPiles = new TiledPattern[pileCount];
			for (int i = 0; i < pileCount; i++) {
				faceUpPiles[i] = new TiledPattern(wasteSlot, size);
			}
		}
		return faceUpPiles[index];
	}

	private TiledPattern getFaceDownPile(int index) {
		if (faceDownPiles == null) {
			faceDownPiles = new TiledPattern[pileCount];
			for (int i = 0; i < pileCount; i++) {
				faceDownPiles[i] = new TiledPattern(foundationSlot, size);
			}
		}
		return faceDownPiles[index];
	}

	private TiledPattern getReservePile(int index) {
		if (reservePiles == null) {
			reservePiles = new TiledPattern[pileCount];
			for (int i = 0; i < pileCount; i++) {
				reservePiles[i] = new TiledPattern(reserveSlot, size);
			}
		}
		return reservePiles[index];
	}

}
