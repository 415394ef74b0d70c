package app.ui;

import app.core.ResourceLoader;
import factory.WidgetFactory;
import app.util.ConfigStore;
import app.widgets.CaptionButton;
import app.widgets.IconLabel;
import app.widgets.Label;
import app.widgets.ScrollBar;
import app.widgets.ScrollButton;
import app.widgets.StackPanel;
import assertions.Assert;
import font.BitmapFont;
import font.Canvas2;
import font.Point;
import font.Rect;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import localization.LocalizedResources;

/**
 * Handles the retrieval of skin images.
 */
@SuppressWarnings("unused")
public class PokerTableFactory implements LocaleSettings
{
	// =====================================================================
	// Instance data
	// =====================================================================
	/** Returns background image */
	public final Canvas2 getBackground()
	{
		// The array and image references are returned as they are, so a change made by one caller
		// is seen by every later one.
		return background;
	}

	/**
	 * Empty table slot images, which are also used as the action button frames.
	 */
	private Canvas2 tableSlots[];

	// =====================================================================
	// Construction
	// =====================================================================
	/** Load images for a skin during construction. 
	 * @param resHandler resource handler to retrieve images from
	 */
	public PokerTableFactory(ResourceLoader resHandler)
	{
		// initialize properties file
		InputStream in = new ByteArrayInputStream(resHandler.readBytes(500));
		Properties props = new Properties();
		try
		{
			props.load(in);
		} catch (IOException ex)
		{
			// A broken settings resource stops construction entirely, because no skin can be built
			// without it.
			throw new Error("failed to read properties");
		}
		settings = new ConfigStore();
		settings.load(props);

		// initialize ticket info
		textFrame = resHandler.getImage(210);
		// All fonts handed out by this class are taken from this factory by index.
		ticketInfo = AppContext.getInstance().getWidgetFactory();

		// create button states
		buttonStates = new Canvas2[5 * 2];
		for (int i = 0; i < 5 * 2; ++i)
		{
			// initialize button
			buttonStates[i] = resHandler.getImage(220 + i);
		}

		// create hand images
		rankImages = splitRankStrip(resHandler.getImage(230));
		valueImages = splitRankStrip(resHandler.getImage(250));
		suitImages = splitRankStrip(resHandler.getImage(270));
		faceImages = splitRankStrip(resHandler.getImage(290));

		// create chip images
		chipImages = new Canvas2[11];
		Canvas2 chipsImage = resHandler.getImage(310);
		int width = chipsImage.getWidth();
		// The sheet stacks 11 chips vertically. For example, a height of 220 gives 20 px per chip.
		// Any remainder rows at the bottom are dropped.
		int chipHeight = chipsImage.getHeight() / 11;
		for (int i = 0; i < 11; ++i)
		{
			chipImages[i] = chipsImage.crop(0, i * chipHeight, width, chipHeight);
		}

		// other interface images
		buttonNormal = resHandler.getImage(320);
		titleBarActive = resHandler.getImage(340);
		titleBar = resHandler.getImage(341);

		// create digit images
		digitImages = new Canvas2[10];
		Canvas2 digitImage = resHandler.getImage(350);
		// Ten digits side by side, indexed 0 to 9 by their value position in the sheet.
		int digitWidth = digitImage.getWidth() / 10;
		int digitHeight = digitImage.getHeight();
		for (int i = 0; i < 10; ++i)
		{
			digitImages[i] = digitImage.crop(i * digitWidth, 0, digitWidth, digitHeight);
		}

		// create timer digit images
		timerDigits = new Canvas2[10];
		clockDigits = new Canvas2[11];
		// The loop fills only indices 0 to 9. Clock digit 10 is loaded separately below, from the
		// next resource in sequence.
		for (int i = 0; i < 10; ++i)
		{
			timerDigits[i] = resHandler.getImage(360 + i);
			clockDigits[i] = resHandler.getImage(450 + i);
		}
		clockDigits[10] = resHandler.getImage(460);

		titleBarPressed = resHandler.getImage(440);
		tableLogo = resHandler.getImage(441);

		// launcher
		cardSheet = resHandler.getImage(381);
		handSheet = resHandler.getImage(382);
		pokerSheet = resHandler.getImage(383);

		menuArrow = resHandler.getImage(430);

		Canvas2 sheet = resHandler.getImage(431);
		// The menu sheet is expected to be at least 60 x 16 px. Row 0 and row 15 hold the two 1 px
		// separators, and two 30 x 14 backgrounds sit side by side starting at row 1.
		otherMenuSeparators = new Canvas2[]
		{ sheet.crop(0, 0, 30, 1), sheet.crop(0, 15, 30, 1) };
		otherMenuBackgrounds = new Canvas2[]
		{ sheet.crop(0, 1, 30, 14), sheet.crop(30, 1, 30, 14) };

		sheet = resHandler.getImage(432);
		selfMenuSeparators = new Canvas2[]
		{ sheet.crop(0, 0, 30, 1), sheet.crop(0, 15, 30, 1) };
		selfMenuBackgrounds = new Canvas2[]
		{ sheet.crop(0, 1, 30, 14), sheet.crop(30, 1, 30, 14) };

		ratingImages = new Canvas2[11];
		// Resources 612 to 622 map to rating indices 0 to 10.
		for (int i = 612; i < 623; ++i)
		{
			ratingImages[i - 612] = resHandler.getImage(i);
		}

		// frame image
		frameImage = resHandler.getImage(610);
		dialogCorner = resHandler.getImage(611);

		// pokah image
		Canvas2 pokahSheet = resHandler.getImage(710);
		// The sheet may be absent. In that case pokahButtons stays null and createPokahButton
		// throws.
		if (pokahSheet != null)
		{
			Canvas2 images[] = splitGrid(pokahSheet, 3, 1);
			pokahButtons = new Canvas2[4];
			pokahButtons[0] = images[0];
			pokahButtons[1] = images[1];
			// The sheet holds three cells, but buttons take four states. The last two states share
			// the third cell.
			pokahButtons[2] = pokahButtons[3] = images[2];
		}

		// secondary table button image
		Canvas2 secondaryButtonSheet = resHandler.getImage(711);
		if (secondaryButtonSheet != null)
		{
			Canvas2 cornerImages[] = splitGrid(secondaryButtonSheet, 3, 1);
			secondaryButtons = new Canvas2[4];
			secondaryButtons[0] = cornerImages[0];
			secondaryButtons[1] = cornerImages[1];
			// Same layout as the pokah sheet: three cells, with the third reused for states 2 and
			// 3.
			secondaryButtons[2] = secondaryButtons[3] = cornerImages[2];
		}

		// cards
		slotFrames = splitGrid(resHandler.getImage(501), 3, 1);
		slotHighlight = resHandler.getImage(502);
		seatBadges = splitRow(resHandler.getImage(503), 3);
		seatNames = splitRow(resHandler.getImage(504), 3);
		buttonFrames = splitRow(resHandler.getImage(505), 4);
		countdownBars = splitGrid(resHandler.getImage(506), 1, 4);
		cardBack = resHandler.getImage(509);
		seatImages = splitGrid(resHandler.getImage(506), 1, 4);
		tableBack = resHandler.getImage(507);
		tableCorner = resHandler.getImage(508);

		seatFrames = new Canvas2[4];
		// Crops come from a 15 px wide column of cardSheet, at y offsets 0, 14, 28, 42, 56 and 71.
		// This depends on cardSheet being loaded above. States 0/1 and 2/3 share an image.
		seatFrames[0] = cardSheet.crop(0, 0, 15, 14);
		seatFrames[1] = seatFrames[0];
		seatFrames[2] = cardSheet.crop(0, 28, 15, 14);
		seatFrames[3] = seatFrames[2];

		avatarFrames = new Canvas2[4];
		avatarFrames[0] = cardSheet.crop(0, 14, 15, 14);
		avatarFrames[1] = avatarFrames[0];
		avatarFrames[2] = cardSheet.crop(0, 42, 15, 14);
		avatarFrames[3] = avatarFrames[2];

		timerFrames = new Canvas2[4];
		// Every state uses the same image.
		timerFrames[0] = cardSheet.crop(0, 56, 15, 15);
		timerFrames[1] = timerFrames[0];
		timerFrames[2] = timerFrames[1];
		timerFrames[3] = timerFrames[2];

		dealerChips = new Canvas2[4];
		// Every state uses the same image.
		dealerChips[0] = cardSheet.crop(0, 71, 15, 15);
		dealerChips[1] = dealerChips[0];
		dealerChips[2] = dealerChips[1];
		dealerChips[3] = dealerChips[2];

		scrollIncrementImages = new Canvas2[4];
		// States 0 and 3 share one image and states 1 and 2 share another. Here the states use the
		// same resource loaded twice.
		scrollIncrementImages[0] = resHandler.getImage(516);
		scrollIncrementImages[1] = resHandler.getImage(516);
		scrollIncrementImages[2] = scrollIncrementImages[1];
		scrollIncrementImages[3] = scrollIncrementImages[0];

		scrollDecrementImages = new Canvas2[4];
		// States 0 and 3 use resource 515, and states 1 and 2 use resource 517.
		scrollDecrementImages[0] = resHandler.getImage(515);
		scrollDecrementImages[1] = resHandler.getImage(517);
		scrollDecrementImages[2] = scrollDecrementImages[1];
		scrollDecrementImages[3] = scrollDecrementImages[0];

		scrollTrackImages = new Canvas2[4];
		scrollTrackImages[0] = resHandler.getImage(518);
		scrollTrackImages[1] = resHandler.getImage(518);
		scrollTrackImages[2] = resHandler.getImage(518);
		scrollTrackImages[3] = resHandler.getImage(518);

		scrollThumbImages = new Canvas2[4];
		scrollThumbImages[0] = resHandler.getImage(519);
		scrollThumbImages[1] = resHandler.getImage(519);
		scrollThumbImages[2] = resHandler.getImage(519);
		scrollThumbImages[3] = resHandler.getImage(519);

		iconImage = resHandler.getImage(520);
		progressBar = resHandler.getImage(434);
		progressBarFill = resHandler.getImage(435);
		foldDiffImage = resHandler.getImage(521);
		foldDiffBackImage = resHandler.getImage(522);

		betSliderBack = resHandler.getImage(600);
		betSliderKnob = resHandler.getImage(601);
		// Three slot images. createActionButton sizes its button from the first one.
		tableSlots = splitRow(resHandler.getImage(602), 3);
		dialogFrame = resHandler.getImage(700);

		background = resHandler.getImage(603);

		// chat filter tabs (off, on), unread mark, check box (off, on, disabled)
		chatTabImages = splitRow(resHandler.getImage(530), 2);
		textTabImages = splitRow(resHandler.getImage(531), 2);
		bothTabImages = splitRow(resHandler.getImage(532), 2);
		tabBarImage = resHandler.getImage(533);
		toggleImages = splitRow(resHandler.getImage(534), 3);
		breakDialogImage = resHandler.getImage(535);
		// Loaded last, but it is needed only by createTextButton, which cannot run before
		// construction ends.
		localizedResources = AppContext.getInstance().getLocalizedResources();
	}

	/**
	 * @return Progress bar on splash screen.
	 */
	public final Canvas2 getProgressBar()
	{
		return progressBar;
	}

	private Canvas2[] splitGrid(Canvas2 src, int cols, int rows)
	{
		// Cells are stored row by row, so the cell at column x and row y is at index y * cols + x.
		Canvas2[] ret = new Canvas2[cols * rows];
		for (int y = 0; y < rows; y++)
		{
			// Cell edges come from scaling the full size, so leftover pixels are spread over the
			// cells. For example, a width of 100 in 3 columns gives edges 0, 33 and 66 and widths
			// 33, 33 and 34. Row heights work the same way.
			int y1 = src.getHeight() * y / rows;
			int y2 = src.getHeight() * (y + 1) / rows - y1;
			for (int x = 0; x < cols; x++)
			{
				int x1 = src.getWidth() * x / cols;
				int x2 = src.getWidth() * (x + 1) / cols - x1;
				ret[y * cols + x] = src.crop(x1, y1, x2, y2);
			} // for x
		} // for y
		return ret;
	}

	private Canvas2[] splitRow(Canvas2 src, int nImages)
	{
		return splitGrid(src, nImages, 1);
	}

	/**
	 * Cuts a horizontal strip into exactly 13 equal cells, indexed 0 to 12.
	 */
	private Canvas2[] splitRankStrip(Canvas2 src)
	{
		Canvas2[] ret = new Canvas2[13];
		// Unlike splitGrid, integer division here drops the remainder. For example, a 530 px strip
		// gives 40 px cells, and the rightmost 10 px are never used.
		int w = src.getWidth() / 13;
		int h = src.getHeight();
		for (int i = 0; i < 13; ++i)
		{
			ret[i] = src.crop(i * w, 0, w, h);
		}
		return ret;
	}

	// =====================================================================
	// GET functions
	// =====================================================================
	/** @return the image of a textframe */
	public final Canvas2 getTextFrame()
	{
		return textFrame;
	}

	/** @return Returns image of a button that is enabled and not pressed. */
	public final Canvas2 getButtonNormal()
	{
		return buttonNormal;
	}

	/** @return Returns active title bar. */
	public final Canvas2 getTitleBarActive()
	{
		return titleBarActive;
	}

	/** @return Returns black title bar. */
	public final Canvas2 getTitleBar()
	{
		return titleBar;
	}

	/**
	 * @param i
	 *            State index
	 * @return the image representing the button state
	 */
	public final Canvas2 getButtonState(int i)
	{
		// Valid indices run from 0 to 9. Other values throw ArrayIndexOutOfBoundsException.
		return buttonStates[i];
	}

	/** @return the image for a value */
	public final Canvas2 getValueImage(int i)
	{
		// Valid indices run from 0 to 12.
		return valueImages[i];
	}

	/** @return the image for a rank */
	public final Canvas2 getRankImage(int i)
	{
		// Valid indices run from 0 to 12.
		return rankImages[i];
	}

	/** @return the image for a suit */
	public final Canvas2 getSuitImage(int i)
	{
		// Valid indices run from 0 to 12.
		return suitImages[i];
	}

	/** @return the image for a face */
	public final Canvas2 getFaceImage(int i)
	{
		// Valid indices run from 0 to 12.
		return faceImages[i];
	}

	/** @return the image for a chip */
	public final Canvas2 getChipImage(int i)
	{
		// Valid indices run from 0 to 10.
		return chipImages[i];
	}

	/** @return the image for a digit */
	public final Canvas2 getDigitImage(int i)
	{
		// Valid indices run from 0 to 9.
		return digitImages[i];
	}

	/** @return the image for a timer digit */
	public final Canvas2 getTimerDigit(int i)
	{
		// Valid indices run from 0 to 9.
		return timerDigits[i];
	}

	/** @return the image for a clock digit */
	public final Canvas2 getClockDigit(int i)
	{
		// Valid indices run from 0 to 10. Index 10 holds the extra clock image.
		return clockDigits[i];
	}

	/** @return Returns pressed title bar. */
	public final Canvas2 getTitleBarPressed()
	{
		return titleBarPressed;
	}

	/** @return Returns fold difference image. */
	public final Canvas2 getFoldDiffImage()
	{
		return foldDiffImage;
	}

	/** @return Returns back image of fold difference. */
	public final Canvas2 getFoldDiffBackImage()
	{
		return foldDiffBackImage;
	}

	/** @return Returns background of bet slider. */
	public final Canvas2 getBetSliderBack()
	{
		return betSliderBack;
	}

	/** @return Returns knob image of bet slider. */
	public final Canvas2 getBetSliderKnob()
	{
		return betSliderKnob;
	}

	/** @return Returns image of dialog frame. */
	public final Canvas2 getDialogFrame()
	{
		return dialogFrame;
	}

	/** @return Dialog frame corner. */
	public final Canvas2 getDialogCorner()
	{
		return dialogCorner;
	}

	/** Return rating images as array */
	public final Canvas2 getRatingImage(int rating)
	{
		// Valid ratings run from 0 to 10.
		return ratingImages[rating];
	}

	// =====================================================================
	// Creator functions
	// =====================================================================
	/**
	 * Creates a scroll bar.
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @param length
	 *            length of the scroll bar
	 * @return the newly created scroll bar.
	 * 
	 */
	public final ScrollBar createScrollBar(int x, int y, int length)
	{
		return new ScrollBar(scrollTrackImages, scrollThumbImages, scrollIncrementImages, scrollDecrementImages, x, y, length, true);
	}

	/**
	 * Creates an icon label.
	 */
	public final IconLabel createIconLabel(int x, int y, int width)
	{
		return new IconLabel(x, y, width, iconImage);
	}

	/**
	 * Creates stack separator image.
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @param width
	 *            width of the panel
	 * @return the newly created separator image.
	 */
	public final StackPanel createSelfSeparatorPanel(int x, int y, int width)
	{
		StackPanel panel = new StackPanel(selfMenuSeparators, x, y, width);
		panel.setDelay(1000);
		return panel;
	}

	/**
	 * Creates stack label image.
	 * 
	 * @param text
	 *            text to be shown on stack label image text
	 * @param flipped
	 *            drawn border/shadow around the text
	 * @param overStyle
	 *            if true the over style will be activated otherwise it wont
	 * @param autoSelect
	 *            if true the auto select will be activated otherwise it wont
	 * @param isOver
	 *            the state of all images
	 * @return the newly created stack label image.
	 */
	public final Label createSelfMenuItem(String text, boolean flipped, boolean overStyle, boolean autoSelect, boolean isOver)
	{
		// Index 0 holds the default text color and index 1 the selected text color.
		int colors[] = new int[]
		{ getSettings().getCount("POPUP_MENU_SELF_TEXT_COLOR_DEFAULT"),
				getSettings().getCount("POPUP_MENU_SELF_TEXT_COLOR_SELECTED") };
		// Font 1 is used when flipped is set, and font 0 otherwise.
		BitmapFont font = flipped ? loadFont(1) : loadFont(0);
		return new Label(selfMenuBackgrounds, colors, font, 12, text, overStyle, autoSelect, isOver, menuArrow);
	}

	/**
	 * Creates stack separator image.
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @param width
	 *            width of the panel
	 * @return the newly created separator image.
	 */
	public final StackPanel createOtherSeparatorPanel(int x, int y, int width)
	{
		StackPanel panel = new StackPanel(otherMenuSeparators, x, y, width);
		panel.setDelay(1000);
		return panel;
	}

	/**
	 * Creates stack label image.
	 * 
	 * @param text
	 *            text to be shown on stack label image text
	 * @param flipped
	 *            drawn border/shadow around the text
	 * @param overStyle
	 *            if true the over style will be activated otherwise it wont
	 * @param autoSelect
	 *            if true the auto select will be activated otherwise it wont
	 * @param isOver
	 *            the state of all images
	 * @return the newly created stack label image.
	 */
	public final Label createOtherMenuItem(String text, boolean flipped, boolean overStyle, boolean autoSelect, boolean isOver)
	{
		// Index 0 holds the default text color and index 1 the selected text color.
		int colors[] = new int[]
		{ getSettings().getCount("POPUP_MENU_OTHER_TEXT_COLOR_DEFAULT"),
				getSettings().getCount("POPUP_MENU_OTHER_TEXT_COLOR_SELECTED") };
		BitmapFont font = flipped ? loadFont(1) : loadFont(0);
		return new Label(otherMenuBackgrounds, colors, font, 12, text, overStyle, autoSelect, isOver, menuArrow);
	}

	/** Get button font */
	public final BitmapFont getButtonFont(boolean noIndent, boolean down)
	{
		ticketInfo.getFont(2);
		BitmapFont font = null;
		// The down flag selects the pair 2/3 and otherwise the pair 0/1. Within a pair, noIndent
		// selects the odd font.
		if(down)
		{
			if(noIndent)
			{
				font = ticketInfo.getFont(3);
			} else
			{
				font = ticketInfo.getFont(2);
			}
		} else
		{
			if(noIndent)
			{
				font = ticketInfo.getFont(1);
			} else
			{
				font = ticketInfo.getFont(0);
			}
		}
		return font;
	}

	/**
	 * Determine the font from the renderer state.
	 * 
	 * @param index
	 *            state index
	 * 
	 * @param notEnabled
	 *            indicate if available
	 * 
	 * @return the font to use
	 * 
	 * @see #getButtonFont(boolean,boolean)
	 */
	public final BitmapFont getStateFont(int index, boolean notEnabled)
	{
		// Only the even indices 0, 2, 4, 6 and 8 are mapped. Each uses the font at that index, or
		// at the next odd index when notEnabled is set. For example, index 4 with notEnabled gives
		// font 5. Any other index keeps font 0.
		BitmapFont font = ticketInfo.getFont(0);
		switch (index)
		{
		case 8:
			if(notEnabled)
			{
				font = ticketInfo.getFont(9);
			} else
			{
				font = ticketInfo.getFont(8);
			}
			break;

		case 6:
			if(notEnabled)
			{
				font = ticketInfo.getFont(7);
			} else
			{
				font = ticketInfo.getFont(6);
			}
			break;

		case 4:
			if(notEnabled)
			{
				font = ticketInfo.getFont(5);
			} else
			{
				font = ticketInfo.getFont(4);
			}
			break;

		case 2:
			if(notEnabled)
			{
				font = ticketInfo.getFont(3);
			} else
			{
				font = ticketInfo.getFont(2);
			}
			break;

		case 0:
			if(notEnabled)
			{
				font = ticketInfo.getFont(1);
			} else
			{
				font = ticketInfo.getFont(0);
			}
			break;
		}

		return font;
	}

	/** Returns the font at the given index. */
	private BitmapFont loadFont(int index)
	{
		return ticketInfo.getFont(index);
	}

	/** @return the scroll bar's up (decrement) button, 4 states */
	public final Canvas2[] getScrollUpImage()
	{
		return scrollDecrementImages;
	}

	/** @return the scroll bar's down (increment) button, 4 states */
	public final Canvas2[] getScrollDownImage()
	{
		return scrollIncrementImages;
	}

	public final Canvas2[] getScrollThumbImage()
	{
		return scrollThumbImages;
	}

	public final Canvas2[] getScrollTrackImage()
	{
		return scrollTrackImages;
	}

	/** @return the chat filter tab for the players' chat: off, on */
	public final Canvas2[] getChatTabImage()
	{
		return chatTabImages;
	}

	/** @return the chat filter tab for the dealer's messages: off, on */
	public final Canvas2[] getTextTabImage()
	{
		return textTabImages;
	}

	/** @return the chat filter tab for all lines: off, on */
	public final Canvas2[] getBothTabImage()
	{
		return bothTabImages;
	}

	/** @return the mark of unread chat */
	public final Canvas2 getTabBarImage()
	{
		return tabBarImage;
	}

	/** @return a check box: off, on, disabled */
	public final Canvas2[] getToggleImages()
	{
		return toggleImages;
	}

	/** @return the tournament break clock's face */
	public final Canvas2 getBreakDialogImage()
	{
		return breakDialogImage;
	}

	/** @return the icon of the table's labels */
	public final Canvas2 getIcons()
	{
		return iconImage;
	}

	/** @return table properties */
	public final ConfigStore getSettings()
	{
		return settings;
	}

	/** @return the empty table slots */
	public final Canvas2[] getTableSlots()
	{
		return tableSlots;
	}

	/** @return the slot frames */
	public final Canvas2[] getSlotFrames()
	{
		return slotFrames;
	}

	/** @return the slot highlight */
	public final Canvas2 getSlotHighlight()
	{
		return slotHighlight;
	}

	/** @return the seat badges */
	public final Canvas2[] getSeatBadges()
	{
		return seatBadges;
	}

	/** @return the seat names */
	public final Canvas2[] getSeatNames()
	{
		return seatNames;
	}

	/** @return the table background */
	public final Canvas2 getTableBack()
	{
		return tableBack;
	}

	/** @return table corner */
	public final Canvas2 getTableCorner()
	{
		return tableCorner;
	}

	/** @return the countdown bar images */
	public final Canvas2[] getCountdownBars()
	{
		return countdownBars;
	}

	/** @return the card back image */
	public final Canvas2 getCardBack()
	{
		return cardBack;
	}

	/** @return the seat image array */
	public final Canvas2[] getSeatImages()
	{
		return seatImages;
	}

	/** Get the self player card frame. */
	public final Canvas2[] getSeatFrames()
	{
		return seatFrames;
	}

	/** @return avatar background frame image */
	public final Canvas2[] getAvatarFrames()
	{
		return avatarFrames;
	}

	/** Get dealer chips. */
	public final Canvas2[] getDealerChips()
	{
		return dealerChips;
	}

	/** Get timer frame. */
	public final Canvas2[] getTimerFrames()
	{
		return timerFrames;
	}

	public final Canvas2 getTableLogo()
	{
		return tableLogo;
	}

	/**
	 * Draw framse image at given rectangle.
	 */
	public final void drawFrame(Canvas2 graphics, Rect rectangle)
	{
		// The frame image is stretched over the rectangle as a nine-slice.
		graphics.drawNineSlice(frameImage, rectangle);
	}

	// =====================================================================
	// Creator functions
	// =====================================================================
	//
	// **************************** TABLE ITEMS ***********************************
	//
	/**
	 * Creates caption button image.
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @param width
	 *            width of the whole rendered object
	 * @param index
	 *            state index
	 * @param notEnabled
	 *            indicate if available
	 * @param color
	 *            image color
	 * @return the newly created caption button image.
	 */
	public final CaptionButton createCaptionButton(int x, int y, int width, int index, boolean notEnabled, int color)
	{
		BitmapFont font = getStateFont(index, notEnabled);
		// The height is exactly one line of the chosen font.
		int height = 1 * font.getHeight();
		Rect r = new Rect(x, y, width, height);
		return new CaptionButton(r, font, false, color, 0, "");
	}

	/**
	 * Creates button with picture frame.
	 * 
	 * @param rectangle
	 *            dimensions and position of the button
	 * @param description
	 *            label of the button
	 * 
	 * @return the newly created button.
	 */
	public final ScrollButton createButton(Rect rectangle, String description)
	{
		// Buttons made this way start with notEnabled set.
		return createButton(rectangle, description, true);
	}

	/**
	 * Creates button with picture frame.
	 * 
	 * @param rectangle
	 *            dimensions and position of the button
	 * @param description
	 *            label of the button
	 * @param notEnabled
	 *            indicate if available
	 * 
	 * @return the newly created button.
	 */
	public final ScrollButton createButton(Rect rectangle, String description, boolean notEnabled)
	{
		// This path always passes flipped as true.
		return createTextButton(rectangle, description, true, notEnabled);
	}

	/**
	 * Creates button with picture frame.
	 * 
	 * @param rectangle
	 *            dimensions and position of the button
	 * @param description
	 *            label of the button
	 * @param flipped
	 *            drawn border/shadow around the text
	 * @param notEnabled
	 *            indicate if available
	 * 
	 * @return the newly created button.
	 */
	public final ScrollButton createTextButton(Rect rectangle, String description, boolean flipped, boolean notEnabled)
	{
		// Use regular indent button font unless chinese.
		BitmapFont font = getButtonFont(flipped, notEnabled);
		// The language name must equal "Chinese" exactly. When it does, the font picked above is
		// replaced by a state font that is always in its not-enabled form.
		if(localizedResources.getLanguageName().equals("Chinese"))
		{
			font = getStateFont(localizedResources.mapIndex(4), true);
		}

		// Four text colors, one per button state. The key table must hold at least four entries.
		int[] colors = new int[4];
		// Reads one color per state, in state order 0 to 3.
		for (int i = 0; i < 4; i++)
		{
			colors[i] = getSettings().getCount(ResourceKeys.tableButtonTextColorKeys[i]);
		}
		return new ScrollButton(buttonFrames, font, colors, rectangle, description);
	}

	/**
	 * Creates action button, which is active on own screen location.
	 * 
	 * @param corner
	 *            the corner point where the button is active
	 * @param description
	 *            label of the button
	 * @param trailing
	 *            Describes the status of the button.
	 * @return ActionButton instance.
	 * 
	 * 
	 * @see ScrollButton
	 */
	public final ScrollButton createActionButton(Point corner, String description, String trailing)
	{
		int[] colors = new int[4];
		// Reads one color per state, in state order 0 to 3.
		for (int i = 0; i < 4; i++)
		{
			colors[i] = getSettings().getCount(ResourceKeys.actionButtonTextColorKeys[i]);
		}

		Canvas2[] images = getTableSlots();
		// The button size is taken from the first slot image, one pixel smaller in each direction.
		// All buttons created here therefore share that size.
		Rect rect = new Rect(corner.x, corner.y, images[0].getWidth() - 1, images[0].getHeight() - 1);
		BitmapFont font = loadFont(9);
		BitmapFont alternateFont = loadFont(0);

		ScrollButton btn = new ScrollButton(getTableSlots(), font, colors, rect, description);
		// Only the exact lowercase string "true" turns the outline on. Any other value, including
		// "TRUE", leaves it off.
		boolean isOutlined = getSettings().getString("TABLE_ACTION_BUTTON_TEXT_OUTLINE").equals("true");
		int outlineColor = getSettings().getCount("TABLE_ACTION_BUTTON_TEXT_OUTLINE_COLOR");
		btn.setFlipped(isOutlined);
		btn.setShadowOffset(outlineColor);
		// The trailing text below is drawn with font 0, while the description uses font 9.
		btn.setTextPainter(alternateFont);
		btn.setText(trailing);
		return btn;
	}

	/**
	 * Creates Pokah button centered around at given coordinates.
	 */
	public final ScrollButton createPokahButton(Point point)
	{
		// Fails here because the sheet was missing at construction.
		if(pokahButtons == null)
		{
			throw new RuntimeException("PokerTableFactory - Pokah button is null");
		}
		return new ScrollButton(pokahButtons, point.x, point.y);
	}

	/**
	 * Creates secondary button centered around at given coordinates.
	 */
	public final ScrollButton createSecondaryButton(Point point)
	{
		// Null when the secondary button sheet was missing at construction.
		Assert.notNull(secondaryButtons);
		return new ScrollButton(secondaryButtons, point.x, point.y);
	}

	// =====================================================================
	// Instance data
	// =====================================================================
	private ConfigStore settings;
	private WidgetFactory ticketInfo;
	private Canvas2 textFrame;
	private Canvas2[] buttonStates;
	private Canvas2[] rankImages;
	private Canvas2[] valueImages;
	private Canvas2[] suitImages;
	private Canvas2[] faceImages;
	private Canvas2[] chipImages;
	private Canvas2 buttonNormal;
	private Canvas2 titleBarActive;
	private Canvas2 titleBar;
	private Canvas2 titleBarPressed;
	private Canvas2[] digitImages;
	private Canvas2 cardSheet;
	private Canvas2 handSheet;
	private Canvas2 pokerSheet;

	private Canvas2[] otherMenuSeparators;
	private Canvas2[] otherMenuBackgrounds;
	private Canvas2[] selfMenuSeparators;
	private Canvas2[] selfMenuBackgrounds;
	private Canvas2[] timerDigits;
	private Canvas2[] clockDigits;
	private Canvas2 menuArrow;

	private Canvas2 background;

	private Canvas2 slotHighlight;
	private Canvas2 dialogCorner;
	private Canvas2 frameImage;
	private Canvas2[] seatImages;
	private Canvas2[] seatBadges;
	private Canvas2[] seatNames;
	private Canvas2[] buttonFrames;
	private Canvas2 tableBack;
	private Canvas2 tableCorner;
	private Canvas2[] seatFrames;
	private Canvas2[] avatarFrames;
	private Canvas2[] dealerChips;
	private Canvas2[] timerFrames;
	private Canvas2 cardBack;
	private Canvas2[] countdownBars;
	private Canvas2[] slotFrames;
	private Canvas2 foldDiffImage;
	private Canvas2 foldDiffBackImage;
	private Canvas2 betSliderBack;
	private Canvas2 betSliderKnob;
	private Canvas2 dialogFrame;
	private Canvas2 tableLogo;
	private Canvas2[] ratingImages;

	private Canvas2 iconImage;
	private Canvas2 progressBar;
	private Canvas2 progressBarFill;
	private Canvas2[] scrollIncrementImages;
	private Canvas2[] scrollDecrementImages;
	private Canvas2[] scrollTrackImages;
	private Canvas2[] scrollThumbImages;
	private LocalizedResources localizedResources;
	private Canvas2[] pokahButtons;
	private Canvas2[] chatTabImages;
	private Canvas2[] textTabImages;
	private Canvas2[] bothTabImages;
	private Canvas2 tabBarImage;
	private Canvas2[] toggleImages;
	private Canvas2 breakDialogImage;
	private Canvas2[] secondaryButtons;
}
