/*
 * Abstract dialog screen holding a caption button above a text field, placed by rectangles that
 * subclasses supply and styled from the table factory's settings. The constructor sizes the screen
 * from INPUT_DIALOG_RECT and adds both children, which their getters create on first use. The
 * dialog registers itself as the field's listener, so subclasses handle its events in onAction.
 * paint draws the base screen, then a translucent background, an outer frame, and a filled, framed
 * input area.
 */
package app.ui;

import app.core.AbstractScreen;
import app.core.ActionListener;
import app.core.ObjectHolder;
import app.core.UIComponent;
import app.util.ConfigStore;
import app.widgets.CaptionButton;
import app.widgets.CharacterSet;
import app.widgets.TextField;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;
import localization.LocalizedResources;

public abstract class BaseInputDialog extends AbstractScreen implements ResourceKeys, ActionListener
{
	// =====================================================================
	// INSTANCE DATA
	// =====================================================================
	private CaptionButton captionBox;
	private TextField inputBox;

    /**
     * The children are built during this constructor, so getCaptionRect and getInputRect run
     * before any subclass constructor body; overrides must not rely on subclass instance fields.
     */
    public BaseInputDialog()
    {
        super(BaseInputDialog.getProperties().getRect("INPUT_DIALOG_RECT"), 0, false);
        addChild(getCaptionBox());
        addChild((UIComponent) getInputBox());
    }

	// =====================================================================
	// INSTANCE FUNCTIONS
	// =====================================================================
    public final BitmapFont getButtonImage(boolean notEnabled)
    {
        return BaseInputDialog.getImageSet().getButtonFont(false, notEnabled);
    }

    public final void setCaption(String s)
    {
        getCaptionBox().setCaption(s);
    }

    public final String getText()
    {
    	return getInputBox().getText();
    }

    public final void setInputText(String text, boolean flag)
    {
        // Selection comes after setText so that it covers the new text rather than the old.
        getInputBox().setText(text);
        if(flag)
            getInputBox().selectAll();
    }

    public final void setInputHighlight(boolean highlit)
    {
        // The flag only picks the field's character set: true gives CharacterSet.DECIMAL, false
        // CharacterSet.DIGITS.
        if(highlit)
        {
            getInputBox().setInputMode(CharacterSet.DECIMAL);
        } else
        {
            getInputBox().setInputMode(CharacterSet.DIGITS);
        }
    }

    private CaptionButton getCaptionBox()
    {
        // Created once and cached; the constructor's call is normally the first.
        if(captionBox == null)
        {
            BitmapFont font = BaseInputDialog.getImageSet().getStateFont(getRenderer().mapIndex(2), false);
            Rect rect = getCaptionRect();
            captionBox = new CaptionButton(rect, font, false, BaseInputDialog.getProperties().getCount("INPUT_DIALOG_CAPTION_COLOR"), 2, "1");
        }
        return captionBox;
    }

    protected final TextField getInputBox()
    {
        if(inputBox == null)
        {
            Rect rect = getInputRect();
            // The field is inset 3 pixels inside the input rectangle on the left and top and 6
            // narrower in total, so a rectangle at (10, 20) with width 100 gives a field at (13,
            // 23) with width 94.
            inputBox = new TextField((rect.x + 3), (rect.y + 3), (rect.width - 6), getButtonImage(false), BaseInputDialog.getProperties().getCount("INPUT_DIALOG_TEXT_COLOR"), BaseInputDialog.getProperties().getCount("INPUT_DIALOG_TEXT_SELECT_COLOR"), BaseInputDialog.getProperties().getCount("INPUT_DIALOG_SELECT_COLOR"), BaseInputDialog.getProperties().getCount("INPUT_DIALOG_TEXT_SELECT_COLOR_DIMMED"), BaseInputDialog.getProperties().getCount("INPUT_DIALOG_SELECT_COLOR_DIMMED"), 1);
            // Registering the dialog itself routes the field's events to the subclass onAction.
            inputBox.addActionListener((ActionListener)this);
        }
        return inputBox;
    }

    public abstract void onAction(ObjectHolder event);

    public final void paint(Canvas2 g)
    {
    	super.paint(g);

        // Only the width and height of INPUT_DIALOG_RECT are used, since drawing starts at (0, 0);
        // the frame uses width - 1 and height - 1 to keep its right and bottom edges inside the
        // area.
        Rect rectangle = BaseInputDialog.getProperties().getRect("INPUT_DIALOG_RECT");
        g.setColor(BaseInputDialog.getProperties().getCount("INPUT_DIALOG_BG_COLOR"));
        g.setAlpha(BaseInputDialog.getProperties().getInt("INPUT_DIALOG_BG_ALPHA"));
        g.fillRect(0, 0, rectangle.width, rectangle.height);
        g.setColor(BaseInputDialog.getProperties().getCount("INPUT_DIALOG_FRAME_COLOR"));
        g.setAlpha(BaseInputDialog.getProperties().getInt("INPUT_DIALOG_FRAME_ALPHA"));
        g.drawRect(0, 0, rectangle.width - 1, rectangle.height - 1);
        // The input area is painted in the same coordinates as the background, at the offset its
        // rectangle gives.
        rectangle = getInputRect();
        g.setColor(BaseInputDialog.getProperties().getCount("INPUT_DIALOG_INPUT_BG_COLOR"));
        g.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        g.setColor(BaseInputDialog.getProperties().getCount("INPUT_DIALOG_INPUT_FRAME_COLOR"));
        g.drawRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }

    public final void requestFocus()
    {
    	getInputBox().requestFocus();
    }

	// =====================================================================
	// CLASS FUNCTIONS
	// =====================================================================
    protected final static PokerTableFactory getImageSet()
    {
        return AppContext.getInstance().getTableFactory();
    }

    protected final static ConfigStore getProperties()
    {
        return getImageSet().getSettings();
    }

    protected final static LocalizedResources getRenderer()
    {
        return AppContext.getInstance().getLocalizedResources();
    }

    protected abstract Rect getCaptionRect();
    protected abstract Rect getInputRect();
}
