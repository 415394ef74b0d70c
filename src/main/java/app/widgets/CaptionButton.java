package app.widgets;

import app.core.GameEvent;
import app.core.MouseEvent2;
import app.core.ObjectHolder;
import app.core.UIComponent;
import assertions.Assert;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;

/**
 * Clickable component with a text caption
 */
public class CaptionButton extends UIComponent implements Interactive {
    private String caption;                 // caption text
    private BitmapFont font;                // caption font
    private boolean boldText;               // enable boldness
    private int lineSpacing;                // caption color
    private int verticalOffset;             // text offset passed to the font
    private boolean hovered2;               // highlight state
    private boolean autoSize;              // autosize to fit text?

    /**
     * Constructor
     * @param b Boundary rectangle (size may change!)
     * @param caption_font  BitmapFont to draw caption
     * @param boldText  should the text be drawn in bold
     * @param lineSpacing  caption color
     * @param vOffset  text offset passed to the font
     * @param caption_  Caption text
     */
    public CaptionButton(Rect b, BitmapFont caption_font, boolean boldText, int lineSpacing,
                         int vOffset, String caption_) {
        super(b, 50);
        font = caption_font;
        this.boldText = boldText;
        this.lineSpacing = lineSpacing;
        verticalOffset = vOffset;
        autoSize = false;
        setCaption(caption_);

    }

    /**
     * Sets the highlight state
     * @param hovered3 highlight state
     */
    public final void setHighlighted(boolean hovered3) {
        hovered2 = hovered3;
        setFocusState(false, hovered2);

    }

    /**
     * set "fit to text"
     * @param autoSize
     */
    public final void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    /**
     * Sets the flag to draw the caption in bold
     * @param f  flag that controls bold appearance
     */
    public final void setBoldText(boolean f) {
        boldText = f;
    }

    /**
     * Queries the caption text
     * @return String representing the caption
     */
    public final String getCaption() {
        return caption;
    }

    /**
     * Set the caption text string
     * @param caption_ new caption string, must not be null
     */
    public final void setCaption(String caption_) {
        Assert.notNull(caption_, "caption is not allowed to be null!");
        caption = caption_;
        if (autoSize) {
            setBounds(new Rect(getBounds().x, getBounds().y,
                               font.getStringWidth(caption),
                               font.getHeight()));
        }
        repaint();
    }

    /**
     * Sets the caption color
     * @param b new caption color
     */
    public final void setLineSpacing(int b) {
        lineSpacing = b;
        repaint();
    }

    /**
     * Dispatches a message when the mouse is pressed.
     * @param event  GameEvent to handle
     */
    public final void handleEvent(GameEvent event) {
        super.handleEvent(event);
        if (event instanceof MouseEvent2) {
            MouseEvent2 mouseEvent = (MouseEvent2)event;
            if (mouseEvent.getId() == 501)
                postAction(new ObjectHolder(null));
        }

    }

    /**
     * Draws caption text at (0/0)
     * @param canvas  GraphicsContext to draw on
     */
    public final void paint(Canvas2 canvas) {
        int alpha_ = canvas.getAlpha();
        canvas.setAlpha(getAlpha());

        canvas.setColor(lineSpacing);
        font.setBold(boldText);
        font.drawWrappedJustified(canvas, caption, 0, 0, getSize2().width, getSize2().height, true, verticalOffset);
        canvas.setAlpha(alpha_);

    }

    /**
     * Computes the width of the current caption
     * @return width of the caption in pixels
     */
    public final int measureWidth() {
        int cumul = 0;
        for (int i = 0; i < caption.length(); i++) {
            cumul += font.getCharAdvance(caption.charAt(i));
        }
        return cumul;
    }

}
