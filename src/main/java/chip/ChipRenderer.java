/*
 * Draws a ChipPile as an image. Each stack gets its own canvas, where its chips' board images are
 * drawn, each one spacing pixels above the last. These canvases are then placed on a
 * 500-pixel-wide canvas in two rows, and a value label is added. Boards are matched to chips by
 * index in the denominations array, and vertical sizes come from the first board's height.
 */
package chip;

import assertions.Assert;
import app.ui.Settings;
import currency.CurrencyInfo;
import font.BitmapFont;
import font.Canvas2;
import font.ColorBitmap;
import font.Point;

public class ChipRenderer {
    Canvas2[] boards = null;
    int[] denominations = null;
    int	spacing = 0;
    private int		origin = 0;
    private Point[] positions = null;
    private BitmapFont painter;
    Settings	settings = null;
    CurrencyInfo labels = null;

    /**
     * boardImg must line up with currencyDenoms by index, and boardLocations gives the x
     * coordinate of each of the four stack slots.
     */
    public ChipRenderer(	int[] currencyDenoms, 
				Canvas2[]	boardImg, 
				int		heightDiff,
				Settings	settings,
				CurrencyInfo	labels,
				Point[] boardLocations,
				BitmapFont layingFont) {
	Assert.isTrue(currencyDenoms.length == currencyDenoms.length);
	Assert.isTrue(boardImg.length > 0);
	Assert.isTrue(boardImg[0] != null);
	Assert.isTrue(boardLocations.length == 4);
	Assert.isTrue(settings != null);
	this.spacing 	= 	heightDiff;
	this.boards 	= 	boardImg;
	this.denominations =	currencyDenoms;
	this.positions 	= 	boardLocations;
	this.painter 	= 	layingFont;
	this.settings 	= 	settings;
	this.labels 	= 	labels;
    }

    /**
     * Stack canvas height is one board height plus one spacing per chip: a 40-pixel board, spacing
     * 8 and 3 chips give 64.
     */
    private int stackOffset(ChipStack forStack) {
	Assert.isTrue(forStack != null);

	return this.baseY() + forStack.chipCount() * this.spacing();
    }

    private int		spacing()	{ return this.spacing; }
    private int		columnSpacing()	{ return this.spacing; }
    private int		baseY()		{ return this.boards[0].getHeight(); }

    private Canvas2	createStackCanvas(ChipStack toStack) {
	int stackHeight = stackOffset(toStack);
	Canvas2 r = new ColorBitmap(this.boardWidth(), stackHeight);
	return r;
    }

    private Canvas2	drawStack(ChipStack toStack) {
	Canvas2 img = this.createStackCanvas(toStack);
	this.drawChips(img, toStack);
	return img;
    }

    private void drawChips(Canvas2 img, ChipStack forStack) {
	if (forStack.chipCount() == 0) return;
	int x = 0;
	// In the 64-pixel example, chips are drawn at y 24, 16 and 8, so the bottom chip meets the
	// canvas bottom.
	int y = img.getHeight() - this.baseY();
	for (int i = 0, imax = forStack.chipCount(); i < imax; i++) {
	    Chip current = forStack.chipAt(i);
	    img.drawCanvas(this.boardForChip(current), x, y);
	    y -= this.columnSpacing();
	}
    }

    private Canvas2	boardForChip(Chip theChip)
	{ int j = this.indexOfDenomination(theChip.getValue()); 
	    Assert.isTrue(j != -1);
	    if (j == -1) return null; 
	    return this.boards[j]; }

    private int		indexOfDenomination(int theDenom){
	for (int i = 0; i < this.denominations.length; i++)
	    if (theDenom == this.denominations[i]) return i;
	return -1;
    }

    private Canvas2	createPileCanvas(ChipPile theChipPile) {
	int pileWidth = this.boardWidth();
	ChipStack tallest = theChipPile.tallestStack();
	// Two board heights plus (tallest count + 2) spacings: a back-row stack is raised by one board
	// height plus one spacing, so this leaves room for it.
	int tallerHeight = this.baseY() + spacing * 2 + stackOffset(tallest);
	Canvas2	r = new ColorBitmap(pileWidth, tallerHeight);
	return r;
    }

    private void	placeBoard(Canvas2 boardMade, Canvas2 boardToPlace, Point location) {
	// location.y marks the bottom edge, so the image is moved up by its own height.
	int localY = (int)location.y - (int)boardToPlace.getHeight();
	boardMade.drawCanvas(boardToPlace, (int)location.x, localY);
    }

    private void	placeBoards(Canvas2 boardMade, Canvas2[] boardsToPlace) {
	Assert.isTrue(boardsToPlace.length <= 4);
	if (boardsToPlace.length == 0) return;
	for (int i = 0; i < boardsToPlace.length; i++) {
	    // columnOffset is 1 for slots 0 and 1 and 0 for slots 2 and 3. The first two stacks sit
	    // one board height plus one spacing above the bottom, and the last two rest on it.
	    int localY = boardMade.getHeight() - this.columnOffset(i) * this.baseY() - this.columnOffset(i) * this.columnSpacing();
	    this.placeBoard(boardMade, boardsToPlace[i], new Point(this.positions[i].x, localY));
	}
    }

    private final int columnOffset(int i)
	{ return 1 - i/2; }

    private final int boardWidth()
	{ return 500; }

    private final Canvas2	drawLabel(int theValue, Canvas2 img) {
	if (this.painter == null) return img;
	String str = null;
	// A zero total or a disabled setting 15 leaves the image without a label.
	if (theValue == 0 || !this.settings.isEnabled(15))
	    return img;
	str = this.labels.formatAuto(theValue);
	// The label goes at x 0, two board heights above the canvas bottom.
	int x, y; x = 0; y = img.getHeight() - this.baseY() * 2;
	// dark outline around the white label text
	img.setColor(0x000000);
	this.painter.drawString(img, str, x - 1, y - 1);
	this.painter.drawString(img, str, x - 1, y + 1);
	this.painter.drawString(img, str, x + 1, y - 1);
	this.painter.drawString(img, str, x + 1, y + 1);
	img.setColor(0xFFFFFF);
	this.painter.drawString(img, str, x, y);
	return img;
    }

    /**
     * Each stack is drawn on its own and then copied into slot i of the pile canvas. totalChips
     * supplies the value for the label.
     */
    public final Canvas2	drawPile(ChipPile forPile) {
	Assert.isTrue(forPile != null);
	ChipStack toStacks[] = forPile.stacksArray();
	Canvas2 stackImgs[] = new Canvas2[toStacks.length];
	for (int i = 0, len = stackImgs.length; i < len; i++)
	    stackImgs[i] = this.drawStack(toStacks[i]);
	Canvas2 rimg = this.createPileCanvas(forPile);
	this.placeBoards(rimg, stackImgs);

	rimg = this.drawLabel(forPile.totalChips(), rimg);

	return rimg;
    }

    public final Canvas2	drawPileAs(ChipPile forPile, int denoms)
    { return this.drawPile(new ChipPile(this.rotateStacks(denoms, forPile.stacksArray()))); }

    /**
     * newTotal picks an order. 1 to 3, and any value outside 0 to 9, keep s1 s2 s3 s4; 0 and 9
     * give s2 s3 s1 s4; 4 and 5 give s4 s1 s3 s2; 6 to 8 reverse them. Example: 7 puts s4 in slot
     * 0.
     */
    public final ChipStack[]	rotateStacks(int newTotal, ChipStack[] stacks) {
	ChipStack[] rstacks = this.padStacks(stacks, 4);
	Assert.isTrue(rstacks.length == 4);
	Assert.isTrue(rstacks.length != 2);

	ChipStack s1 = rstacks[0];
	ChipStack s2 = rstacks[1];
	ChipStack s3 = rstacks[2];
	ChipStack s4 = rstacks[3];
	for (int i = 0; i < 4; i++) rstacks[i] = null;
	switch (newTotal) {
	    case 3: 
	    case 2:
	    case 1: {
		rstacks[0] = s1;
		rstacks[1] = s2;
		rstacks[2] = s3;
		rstacks[3] = s4;
	    } break;

	    case 9: 
	    case 0: {
		rstacks[0] = s2;
		rstacks[1] = s3;
		rstacks[2] = s1;
		rstacks[3] = s4;
	    } break;

	    case 6:
	    case 7: 
	    case 8: {
		rstacks[0] = s4;
		rstacks[1] = s3;
		rstacks[2] = s2;
		rstacks[3] = s1;
	    } break;

	    case 5:
	    case 4: {
		rstacks[0] = s4;
		rstacks[1] = s1;
		rstacks[2] = s3;
		rstacks[3] = s2;
	    } break;

		default: {
		rstacks[0] = s1;
		rstacks[1] = s2;
		rstacks[2] = s3;
		rstacks[3] = s4;
	    }
	}
	return rstacks;
    }

    /**
     * When there are fewer than four stacks, new empty stacks fill the gaps so every slot is
     * non-null. An empty stack draws as a blank canvas one board high.
     */
    private ChipStack[] padStacks(ChipStack[] inStacks, int wantedLen) {
	Assert.isTrue(wantedLen == 4);
	if (inStacks.length >= wantedLen) {
	    ChipStack[] r = new ChipStack[wantedLen];
	    for(int i = 0; i < inStacks.length; i++) r[i] = inStacks[i];
	    return r;
	}
	ChipStack[] r = new ChipStack[wantedLen];
	int maxRightIdx = Math.min(wantedLen, inStacks.length);
	for (int i = 0; i < maxRightIdx; i++) r[i] = inStacks[i];
	for (int i = maxRightIdx; i < wantedLen; i++) r[i] = new ChipStack();
	return r;
    }
}
