package app.widgets;

import app.core.GameEvent;
import app.core.MouseEvent2;
import app.core.ObjectHolder;
import app.core.UIComponent;
import font.BitmapFont;
import font.Canvas2;
import font.Point;
import font.Rect;

/**
 * Clickable component with a text
 */
public class TextButton extends UIComponent {
    private boolean hasShadow;              // text shadow painted?
    private BitmapFont font;                // caption font
    private String text;                    // caption text directly show
    /**
     * Both color arrays are indexed by state, so each needs at least three entries.
     */
    private int[] normalColors;             // normal colors: active, hover, pressed
    private int[] shadowColors;             // shadow colors: active, hover, pressed
    private int state;                      // states are 0 1 2 => active hover pressed
    private Rect textBounds;                // boundary of text
    private boolean boldText;

    /**
     * Constructor for text button widget
     */
    public TextButton(Point pos, int zOrder,
                      BitmapFont font, boolean boldText, String text,
                      boolean hasShadow, int[] normalColors, int[] shadowColors)
    {
        // The bounds have to be computed in this call because super() must run first; they are
        // computed again below to keep a copy.
        super(computeTextBounds(boldText, font, text, pos.x, pos.y, hasShadow), zOrder);
        this.font = font;
        this.text = text;
        this.hasShadow = hasShadow;
        this.normalColors = normalColors;
        this.shadowColors = shadowColors;
        this.boldText = boldText;
        state = 0;
        textBounds = computeTextBounds(boldText, font, text, pos.x, pos.y, hasShadow);
        setBounds(textBounds);
        setPressed(true);
    }

    /**
     * Queries the caption text
     * @return String representing the caption
     */
    public final String getText()
    {
        return text;
    }

    /**
     * Sets the text to be displayed from the button
     */
    public final void setText(String txt)
    {
        text = txt;
        relayoutText();
    }

    /**
     * Sets the component's state flag.
     * @param b state this widget should have
     */
    public final void setPressed(boolean b)
    {
        setFocusState(false, b);
    }

    /**
     * Helper functions, calculating the rectangle that is used from the
     * textbutton; a shadow adds 4 pixels to width and height
     */
    private static Rect computeTextBounds(boolean boldText, BitmapFont font, String text, int px, int py, boolean hasShadow) {
        Rect outRect;
        // Sets bold on the font before measuring so the width matches what paint draws with the
        // same flag.
        font.setBold(boldText);
        outRect = new Rect(px, py, font.getStringWidth(text), font.getHeight());
        if(hasShadow)
        {
        	// Leaves room for the shadow copies at offsets up to 2; for example, a 50x10 caption
        	// becomes 54x14.
        	outRect.width += 4;
        	outRect.height += 4;
        }
        return outRect;
    }


    /**
     * This method is called whenever the text of the button has changed
     */
    private void relayoutText() {
        // Keeps the current position and only resizes to fit the new text.
        textBounds = computeTextBounds(boldText, font, text, textBounds.x, textBounds.y, hasShadow);
        setBounds(textBounds);
    }

    /**
     * Overrides the base class painting operation.
     * This operation will draw the text in the correct color
     * and font color
     */
    public final void paint(Canvas2 canvas) {

        // update the state flag
        if(active)
        {
            // Pressed only counts while active; an inactive button always uses the colors at index
            // 0.
            if(pressed)
            {
                state = 2;
            }
            else {
                state = 1;
            }
        }
        else
            state = 0;

        // The canvas alpha is replaced with this widget's alpha and restored at the end, so later
        // painting keeps the caller's value.
        int old_alpha = canvas.getAlpha();
        canvas.setAlpha(getAlpha());
        font.setBold(boldText);


        // first draw the shadow if it's enabled
        if(hasShadow)
        {
            // Four copies at offsets 0 and 2 in each direction surround the main text drawn at
            // 1,1, forming an outline.
            canvas.setColor(shadowColors[state]);
            font.drawString(canvas, text, 0,0);
            font.drawString(canvas, text, 0,2);
            font.drawString(canvas, text, 2,0);
            font.drawString(canvas, text, 2,2);

            // then draw the real text upon it
            canvas.setColor(normalColors[state]);
            font.drawString(canvas, text, 1,1);
        }
        else
        {
            canvas.setColor(normalColors[state]);
            font.drawString(canvas, text, 0,0);
        }

        canvas.setAlpha(old_alpha);
    }


    /**
     * Handles mouse events to detect when a message should be
     * sent to the listener.
     * Handled event types: 501, 502, 504, 505
     *
     * @param e event to be handled
     */
	
    public final void handleEvent(GameEvent e)
    {
        super.handleEvent(e);
		
        if (e instanceof MouseEvent2)
        {
            MouseEvent2 mouseEvent_ = (MouseEvent2)e;

            int type = mouseEvent_.getId();
            switch( type )
            {
                // These ids change nothing here but still reach repaint; ids not listed return
                // without repainting.
                case 504:
                {
                }break;
                case 505:
                {
                }break;
                case 502:
                {
                    // An action is posted only when the event lies inside the button and the
                    // button is pressed.
                    if(mouseEvent_.isInside())
                    {
                        if ( pressed ) {
                            postAction(new ObjectHolder(null));

                        }
                    }
                }break;
                case 501:
                {
                    onClick();
                }break;
                default: return;
            }
            repaint();
        }
    }

    /**
	 * Called when the mouse is pressed on the button.
	 */
	protected final void onClick()
	{
		
	}
}
