package factory;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.ResourceLoader;
import app.ui.AppContext;
import app.util.ConfigStore;
import app.widgets.AutoCompleteListBox;
import app.widgets.CaptionButton;
import app.widgets.ComboBox;
import app.widgets.ComboBox2;
import app.widgets.ComboBox3;
import app.widgets.FrameAnimation;
import app.widgets.IconLabel;
import app.widgets.ListBox;
import app.widgets.NodeButton;
import app.widgets.ScrollBar;
import app.widgets.ScrollButton;
import app.widgets.TextField;
import app.widgets.ToggleImageButton;
import app.widgets.TooltipPanel;
import font.BitmapFont;
import font.Canvas2;
import font.Point;
import font.Rect;
import font.Size;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import localization.LocalizedResources;

/**
 * The lobby skin: fonts, and the widgets of the lobby and its dialogs drawn with the skin's images and colours.
 * <p>
 * Entries of the resource archive (<code>res-archive</code>) it reads; an image of several states holds them side by
 * side, in this order:
 * <ul>
 * <li>800 the skin settings, typed properties (keys below)
 * <li>801 push button, 4 states (normal, hover, pressed, disabled), nine-slice
 * <li>802 scroll bar up (left) arrow, 4 states; 803 scroll bar down (right) arrow, 4 states
 * <li>804 scroll bar track, 2 (enabled, disabled), tiled; 805 scroll bar thumb, 2 (normal, dragged)
 * <li>806 check box, 3 (off, on, disabled)
 * <li>807 combo box field, 4 states, nine-slice; 808 the same marked invalid; 809 combo box arrow button, 4 states
 * <li>810 top-level tab, 2 (normal, selected), nine-slice; 811 lower-level tab, the same
 * <li>812 frame, nine-slice
 * <li>813 player-note classification icons, 7 (classes 0 to 5, 6 none); 814 player-note text icon
 * <li>815 note button, 4 states; 816 help button, 4 states
 * <li>817 tournament icons, 6 (freeroll, satellite, featured, bounty, the player's table, the player marker)
 * </ul>
 * Settings keys: <code>color.</code> BUTTON_TEXT_COLOR_NORMAL, _HILITE, _DOWN, _DISABLED; LABEL_COLOR; TAB_TEXT_COLOR,
 * TAB_SELECTED_TEXT_COLOR; LIST_TEXT_COLOR, LIST_SELECTED_TEXT_COLOR, LIST_ROW_COLOR1, LIST_ROW_COLOR2,
 * LIST_SELECTED_COLOR; INPUT_TEXT_COLOR, INPUT_SELECTED_TEXT_COLOR, INPUT_SELECT_COLOR, INPUT_SELECTED_TEXT_COLOR_DIMMED,
 * INPUT_SELECT_COLOR_DIMMED, INPUT_BG_COLOR, INPUT_FRAME_COLOR; TOOLTIP_BG_COLOR, TOOLTIP_TEXT_COLOR,
 * TOOLTIP_FRAME_COLOR; BACKGROUND_COLOR, PROGRESS_COLOR, RULE_COLOR; DROP_DOWN_SELECTED_COLOR (ComboBox3).
 * <code>int.</code> LIST_ROW_HEIGHT, COMBO_LIST_HEIGHT, TOOLTIP_PADDING, TOOLTIP_LINE_SPACING, TOOLTIP_FRAME_SIZE,
 * TOOLTIP_WIDTH, SUB_GAME_TAB_Y_OFFSET (TreePanel). <code>point.</code> TOOLTIP_OFFSET (from the mouse).
 * <p>
 * Fonts are those of the language archive, ids 0 to 9: an even id is a face, the odd id after it its bold face; 0 the
 * small text, 2 the large text.
 */
public class WidgetFactory
{
	private ResourceLoader resources;
	private ResourceLoader language;
	private LocalizedResources localization;
	private ConfigStore settings;
	private Hashtable strips = new Hashtable(); // K: Integer id, V: Canvas2[]

	/**
	 * @param resources the resource archive: the skin's settings and images
	 * @param language the language archive: the fonts and their mapping
	 */
	public WidgetFactory(ResourceLoader resources, ResourceLoader language)
	{
		this.resources = resources;
		this.language = language;
		localization = new LocalizedResources(language);
		Properties props = new Properties();
		try
		{
			props.load(new ByteArrayInputStream(resources.readBytes(800)));
		} catch (IOException ex)
		{
			throw new Error("failed to read the skin settings");
		}
		settings = new ConfigStore();
		settings.load(props);
	}

	/** @return the skin settings */
	public final ConfigStore getSettings()
	{
		return settings;
	}

	/** The images of the given entry, split side by side into count images. */
	private Canvas2[] strip(int id, int count)
	{
		Integer key = new Integer(id);
		Canvas2[] images = (Canvas2[]) strips.get(key);
		if (images == null)
		{
			Canvas2 sheet = resources.getImage(id);
			int width = sheet.getWidth() / count;
			images = new Canvas2[count];
			for (int i = 0; i < count; i++)
			{
				images[i] = sheet.crop(i * width, 0, width, sheet.getHeight());
			}
			strips.put(key, images);
		}
		return images;
	}

	private int color(String key)
	{
		return settings.getCount(key);
	}

	private int[] buttonColors()
	{
		return new int[] { color("BUTTON_TEXT_COLOR_NORMAL"), color("BUTTON_TEXT_COLOR_HILITE"),
				color("BUTTON_TEXT_COLOR_DOWN"), color("BUTTON_TEXT_COLOR_DISABLED") };
	}

	private int[] rowColors()
	{
		return new int[] { color("LIST_ROW_COLOR1"), color("LIST_ROW_COLOR2") };
	}

	// =====================================================================
	// Fonts
	// =====================================================================
	/** @return the font of the given index, already mapped for the language */
	public final BitmapFont getFont(int index)
	{
		return language.getFont(index);
	}

	/** @return the small or large text font, in its bold face or not */
	public final BitmapFont getFont(boolean bold, boolean large)
	{
		return getFont(localization.mapIndex((large ? 2 : 0) + (bold ? 1 : 0)));
	}

	/** @return the bold face of the given font, or the font itself when it is a bold face */
	public final BitmapFont toBoldFont(BitmapFont font)
	{
		for (int i = 0; i < 10; i += 2)
		{
			if (getFont(i) == font) return getFont(i + 1);
		}
		return font;
	}

	// =====================================================================
	// Labels
	// =====================================================================
	private CaptionButton createLabel(int x, int y, String text, BitmapFont font)
	{
		CaptionButton label = new CaptionButton(new Rect(x, y, 0, 0), font, false, color("LABEL_COLOR"), 0, text);
		label.setAutoSize(true);
		label.setCaption(text);
		return label;
	}

	/** @return a one-line label as wide as its text */
	public final CaptionButton createLabel(int x, int y, String text, boolean bold, boolean large)
	{
		return createLabel(x, y, text, getFont(bold, large));
	}

	/** @return a one-line label as wide as its text, in the font of the given index */
	public final CaptionButton createLabel(int x, int y, String text, int fontIndex)
	{
		return createLabel(x, y, text, getFont(fontIndex));
	}

	/** @return a left-justified label of the given width and lines, the text wrapped */
	public final CaptionButton createLabel(int x, int y, int width, int lines, boolean bold, boolean large)
	{
		return createLabel(x, y, width, lines, bold, large, 0);
	}

	/**
	 * @param justify 0 left, 1 right, 2 centre
	 * @return a label of the given width and lines, the text wrapped
	 */
	public final CaptionButton createLabel(int x, int y, int width, int lines, boolean bold, boolean large,
			int justify)
	{
		BitmapFont font = getFont(bold, large);
		return new CaptionButton(new Rect(x, y, width, lines * font.getHeight()), font, false, color("LABEL_COLOR"),
				justify, "");
	}

	// =====================================================================
	// Buttons
	// =====================================================================
	/** @return the 4 push button images: normal, hover, pressed, disabled */
	public final Canvas2[] getButtonImages()
	{
		return strip(801, 4);
	}

	/** @return a push button */
	public final ScrollButton createButton(Rect bounds, String text)
	{
		return createIconButton(bounds, text, localization.mapIndex(0));
	}

	/** @return a push button with its text in the font of the given index */
	public final ScrollButton createIconButton(Rect bounds, String text, int fontIndex)
	{
		return new ScrollButton(getButtonImages(), getFont(fontIndex), buttonColors(), bounds, text);
	}

	/** @return a push button of the context's factory, added to the parent and heard by the listener */
	public static ScrollButton createButton(Rect bounds, String text, CompositeComponent parent, ActionListener listener)
	{
		ScrollButton button = AppContext.getInstance().getWidgetFactory().createButton(bounds, text);
		button.addActionListener(listener);
		parent.addChild(button);
		return button;
	}

	/** @return the button that opens a player's notes */
	public final ScrollButton createNoteButton(int x, int y)
	{
		return new ScrollButton(strip(815, 4), x, y);
	}

	/** @return the button that shows a help text */
	public final ScrollButton createHelpButton(int x, int y)
	{
		return new ScrollButton(strip(816, 4), x, y);
	}

	/**
	 * @param fontIndex the font of the text
	 * @param selectedFontIndex the font of the text when selected
	 * @return a tab of a lower level of the lobby's tab rows
	 */
	public final NodeButton createNodeButton(int x, int y, int width, String text, int fontIndex, int selectedFontIndex)
	{
		return createNodeButton(strip(811, 2), x, y, width, text, fontIndex, selectedFontIndex);
	}

	/**
	 * @param last true for the last tab of its row; the skin draws it as the others
	 * @return a top-level tab of the lobby
	 */
	public final NodeButton createNodeButton(int x, int y, int width, String text, boolean last, int fontIndex,
			int selectedFontIndex)
	{
		return createNodeButton(strip(810, 2), x, y, width, text, fontIndex, selectedFontIndex);
	}

	private NodeButton createNodeButton(Canvas2[] images, int x, int y, int width, String text, int fontIndex,
			int selectedFontIndex)
	{
		NodeButton button = new NodeButton(images, color("TAB_TEXT_COLOR"), getFont(fontIndex), x, y, width, text);
		button.setSelectedPainter(getFont(selectedFontIndex));
		button.setCurrentIndex(color("TAB_SELECTED_TEXT_COLOR"));
		return button;
	}

	// =====================================================================
	// Check boxes
	// =====================================================================
	/** @return a check box at x, y; the label, which also toggles it, is moved to its right */
	public final ToggleImageButton createToggle(int x, int y, CaptionButton label)
	{
		Canvas2[] images = strip(806, 3);
		label.setPosition(x + images[0].getWidth() + 4, y);
		return new ToggleImageButton(x, y, images, label);
	}

	/** @return a check box right of the label at x, y; the label also toggles it */
	public final ToggleImageButton createRightToggle(int x, int y, CaptionButton label)
	{
		label.setPosition(x, y);
		return new ToggleImageButton(x + label.measureWidth() + 4, y, strip(806, 3), label);
	}

	// =====================================================================
	// Text fields, lists, scroll bars, combo boxes and tooltips
	// =====================================================================
	/** @return a text field of the given width and lines */
	public final TextField createTextField(int x, int y, int width, int lines)
	{
		return createTextField(x, y, width, lines, false, false);
	}

	/** @return a text field of the given width and lines, in the given font */
	public final TextField createTextField(int x, int y, int width, int lines, boolean bold, boolean large)
	{
		return new TextField(x, y, width, getFont(bold, large), color("INPUT_TEXT_COLOR"),
				color("INPUT_SELECTED_TEXT_COLOR"), color("INPUT_SELECT_COLOR"), color("INPUT_SELECTED_TEXT_COLOR_DIMMED"),
				color("INPUT_SELECT_COLOR_DIMMED"), lines);
	}

	/** @return a scroll bar, vertical unless horizontal */
	public final ScrollBar createScrollBar(int x, int y, int length, boolean horizontal)
	{
		return new ScrollBar(strip(802, 4), strip(803, 4), strip(804, 2), strip(805, 2), x, y, length, horizontal);
	}

	/** @return a list of the given column widths, scrolled by the scroll bar when there is one */
	public final ListBox createList(Rect bounds, int[] columnWidths, ScrollBar scrollBar)
	{
		ListBox list = new ListBox(bounds, settings.getInt("LIST_ROW_HEIGHT"), columnWidths, getFont(false, false),
				color("LIST_TEXT_COLOR"), rowColors(), color("LIST_SELECTED_COLOR"), scrollBar);
		list.setSelectedForeground(color("LIST_SELECTED_TEXT_COLOR"));
		return list;
	}

	/** @return a chat transcript that wraps its lines to its width */
	public final AutoCompleteListBox createChatBox(Rect bounds, ScrollBar scrollBar)
	{
		return new AutoCompleteListBox(bounds, settings.getInt("LIST_ROW_HEIGHT"), getFont(false, false),
				color("LIST_TEXT_COLOR"), scrollBar);
	}

	/** @return a drop-down list of texts */
	public final ComboBox createComboBox(Rect bounds)
	{
		return new ComboBox(bounds, settings.getInt("COMBO_LIST_HEIGHT"), getFont(false, false), strip(807, 4),
				strip(808, 4), strip(809, 4), buttonColors(), rowColors(), strip(802, 4), strip(803, 4), strip(804, 2),
				strip(805, 2));
	}

	/**
	 * @return a drop-down list of icons and texts, its field of the given width: a clear button over the frame its
	 *         dialog draws, under the selected item's icon and text
	 */
	public final ComboBox3 createComboBox(int x, int y, int width)
	{
		return new ComboBox3(x, y, new ScrollButton(strip(818, 4), getFont(false, true), buttonColors(),
				new Rect(0, 0, width, 20), ""));
	}

	/** @return the one line of a private tournament's preview: currency, game, buy-in, start, players */
	public final ComboBox2 createStatusPanel(Rect bounds)
	{
		int column = bounds.width / 5;
		return new ComboBox2(bounds, getFont(false, false), new int[] { column, column, column, column, column },
				new String[] { "", "", "", "", "" },
				color("LIST_TEXT_COLOR"), color("LIST_TEXT_COLOR"), color("LIST_SELECTED_COLOR"), color("LIST_ROW_COLOR1"),
				rowColors(), strip(802, 4), strip(803, 4), strip(804, 2), strip(805, 2));
	}

	/** @return a tooltip kept inside the bounds */
	public final TooltipPanel createTooltipPanel(Rect bounds)
	{
		Point offset = settings.getPoint("TOOLTIP_OFFSET");
		return new TooltipPanel(color("TOOLTIP_BG_COLOR"), color("TOOLTIP_TEXT_COLOR"), getFont(false, false),
				settings.getInt("TOOLTIP_PADDING"), settings.getInt("TOOLTIP_LINE_SPACING"), color("TOOLTIP_FRAME_COLOR"),
				settings.getInt("TOOLTIP_FRAME_SIZE"), settings.getInt("TOOLTIP_WIDTH"), bounds,
				new Size(offset.x, offset.y));
	}

	// =====================================================================
	// Player notes
	// =====================================================================
	/** @return the icon of a player-note classification, 6 for none */
	public final Canvas2 getNoteIcon(int classification)
	{
		return strip(813, 7)[classification];
	}

	/** @return the icon of a player with a note text */
	public final Canvas2 getNoteTextIcon()
	{
		return resources.getImage(814);
	}

	// tourney: the icons of the tournament lobby's lists
	/** @return a tournament icon: 0 freeroll, 1 satellite, 2 featured, 3 bounty, 4 the player's table, 5 the player */
	public final Canvas2 getTourIcon(int index)
	{
		return strip(817, 6)[index];
	}

	/** @return the icon of a player-note classification, 6 for none */
	public final IconLabel createClassIcon(int x, int y, int classification)
	{
		return new IconLabel(x, y, 10, getNoteIcon(classification));
	}

	/** @return the classification icon that a click moves to the next classification */
	public final FrameAnimation createClassificationIcon(int x, int y)
	{
		return new FrameAnimation(x, y, 10, strip(813, 7));
	}

	// =====================================================================
	// Drawing
	// =====================================================================
	public final int getBackgroundColor()
	{
		return color("BACKGROUND_COLOR");
	}

	public final int getProgressColor()
	{
		return color("PROGRESS_COLOR");
	}

	/** Fills the area with the background colour. */
	public final void paintBackground(Canvas2 canvas, Rect area)
	{
		canvas.setColor(getBackgroundColor());
		canvas.fillRect(area.x, area.y, area.width, area.height);
	}

	/** Draws the frame image around the area. */
	public final void drawFrame(Canvas2 canvas, Rect area)
	{
		canvas.drawNineSlice(resources.getImage(812), area);
	}

	/** Draws the framed background of a text field of the given width and lines. */
	public final void drawInputBackground(Canvas2 canvas, int x, int y, int width, int lines)
	{
		int height = lines * getFont(false, false).getHeight() + 4;
		canvas.setColor(color("INPUT_BG_COLOR"));
		canvas.fillRect(x, y, width, height);
		canvas.setColor(color("INPUT_FRAME_COLOR"));
		canvas.drawRect(x, y, width - 1, height - 1);
	}

	/** Draws a dividing rule. */
	public final void drawRule(Canvas2 canvas, int x, int y, int width, int height)
	{
		canvas.setColor(color("RULE_COLOR"));
		canvas.fillRect(x, y, width, height);
	}
}
