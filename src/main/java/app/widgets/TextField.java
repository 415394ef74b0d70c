/*
 * Implements a text-entry widget that holds a string, splits it into font rows (or one row for a
 * single-line field), and tracks a caret index and an optional selection range over it. Edits go
 * through insertChar, deleteChar and deleteSelection. Each rebuilds the rows with applyText, then
 * calls updateCaret, which turns the index into pixels with pointAt and, for single-line fields,
 * moves a horizontal scroll offset. The TextInputPanel child and the caret view reach private
 * state and editing steps through the static package accessors at the end. The rows must exist
 * before any caret math, so the constructor ends with setText("").
 */
package app.widgets;

import app.core.CompositeComponent;
import app.core.EventSink;
import app.core.ObjectHolder;
import font.BitmapFont;
import font.Canvas2;
import font.Point;
import font.Rect;

import java.util.Vector;

public class TextField extends CompositeComponent implements Interactive {
    
    private BitmapFont font;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop; 
    private int borderWidth;
    private int paddingBottom; 
    private int maxLines;
    private int lineHeight;
    
    private int width;
    private int height;
    private String text;
    /**
     * Caret position as a character index into text; -1 means no caret, which hides the caret view
     * and makes moveCaret start from the selection instead.
     */
    private int caretIndex;
    /**
     * Selection endpoints as character indexes, -1 when there is no selection. They may be in
     * either order, so each user sorts them first.
     */
    private int selStart;
    private int selEnd;
    
    private ModelPanel caretView;     
    private TextInputPanel textPanel; 
    /**
     * Rows of the current text. They are treated as consecutive slices of text, so summing row
     * lengths gives a character offset. A single-line field holds exactly one row, the whole text.
     */
    private Vector lines;
    CharacterSet inputMode = CharacterSet.DEFAULT;

    /**
     * Upper bound on text length checked in insertChar; -1 turns the check off.
     */
    private int maxLength;    
    private int maxDecimals; 

    private boolean selecting;
    private boolean suppressEvents;
    
    /**
     * Horizontal pixel shift of the text. pointAt subtracts it and charIndexAt adds it back. Only
     * updateCaret changes it, and only for single-line fields; setText resets it.
     */
    private int scrollOffset;    
    private boolean actionOnEachKey;
    
    private boolean focused;     
    int inset = 0; 
    /**
     * Created only when blinking is requested in the constructor, otherwise null, so each use is
     * null-checked.
     */
    HighlightPanel caretHighlight; 
    private boolean blinking;    
    private int caretWidth;      
    /**
     * When true, acceptsChar asks the font whether it has a glyph; when false, it asks inputMode
     * instead.
     */
    private boolean nativeFilter;
    private boolean invalid;
    
    public TextField(int x, int y, int width, BitmapFont font,
                     int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                     int borderWidth, int maxLines)
    {        
        // Chains with focus color 0, lineHeight -1 (meaning use the font height), no margin, no
        // border and no blinking. It then clears nativeFilter, so this form filters input by
        // inputMode rather than by font glyphs.
        this(x, y, width, font, paddingLeft, paddingTop,
             paddingRight, paddingBottom, borderWidth, 0,
             maxLines, -1, 0, false, false);
        
        nativeFilter = false;    
    }    

    public TextField(int x, int y, int width, BitmapFont font,
                     int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                     int borderWidth, int focusColor, int maxLines, int lineHeight,
                     int margin, boolean hasBorder, boolean blink)
    {
        super(x, y, 30);
        
        inputMode = CharacterSet.DEFAULT;
        this.blinking = blink;
        this.inset = margin;

        // A lineHeight of -1 selects the font's own height.
        int resolvedLineHeight = (lineHeight == -1) ? font.getHeight() : lineHeight;
        
        this.font = font;
        
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.borderWidth = borderWidth;
        this.maxLines = maxLines;
        this.lineHeight = resolvedLineHeight;
        this.width = width;
        
        // Height comes from the row count plus the margin on both sides. For example, 1 line of 12
        // px with margin 2 gives 16.
        this.height = (this.maxLines * this.lineHeight) + (inset * 2);
        
        caretView = new ModelPanel(this, font.getHeight());
        caretView.setVisible(false);
        caretIndex = 0;
        selStart = -1;
        selEnd = -1;
        addChild(caretView);
        
        if (blinking) {
            Rect caretBounds = new Rect(-4, 0, this.width, this.height);
            caretHighlight = new HighlightPanel(this, caretBounds, 30);
            caretHighlight.setHasBorder(hasBorder);
            caretHighlight.setFocusColor(focusColor);
            caretHighlight.setNormalColor(this.caretWidth);
            addChild(caretHighlight);
        }
        
        // The input panel covers the field minus the margin on every side.
        Rect inputBounds = new Rect(margin, margin, this.width - (margin * 2), this.height - (margin * 2));
        textPanel = new TextInputPanel(this, inputBounds, this);
        addChild(textPanel);
        
        this.maxLength = 80;
        this.maxDecimals = -1;
        this.selecting = false;
        this.suppressEvents = false;
        this.focused = true;
        this.scrollOffset = 0; 
        this.nativeFilter = true;
        // Builds lines and places the caret. pointAt and charIndexAt read lines, so this has to
        // run before any caret or hit-test call.
        setText("");
    }
    
    /**
     * Stores the value in caretWidth and forwards it to the highlight panel, when one exists, as
     * its normal color.
     */
    public final void setIndent(int value) {
        if (caretHighlight != null) {
            caretHighlight.setNormalColor(value);
        }
        caretWidth = value;
    }
    
    public final void addListener(ModelListener listener) {
        textPanel.addListener(listener);
    }
    
    public final void removeListener(ModelListener listener) {
        textPanel.removeListener(listener);
    }
    
    public final void setActionOnEachKey(boolean actionOnEachKey) {
        this.actionOnEachKey = actionOnEachKey;
    }
    
    /**
     * If the input panel already has focus, this runs onHide and posts a ModelWidget event with
     * delay value 1000; otherwise it asks for focus.
     */
    public final void onShow() {
        super.onShow();
        if (textPanel.hasFocus()) {
            onHide();
            postDelayedEvent(new ModelWidget(this), 1000);
        } else {
            requestFocus();
        }
    }
    
    public final void onHide() {
        super.onHide();
        // Detaches the caret view as an event target; the cast selects the EventSink overload.
        removeTarget((EventSink) caretView);
    }
    
    /**
     * Only toggles the highlight panel; the blinking field itself is not updated.
     */
    public final void setBlinking(boolean blinking) {
        if (caretHighlight != null) {
            caretHighlight.setActive(blinking);
        }
        repaint();
    }
    
    /**
     * Clears the selection and resets the scroll before placing the caret at the end. For example,
     * setting "hello" leaves caretIndex 5 and selStart and selEnd at -1, and updateCaret then
     * scrolls from 0 as needed.
     */
    public final void setText(String newValue) {
        applyText(newValue);
        scrollOffset = 0;
        selStart = -1;
        selEnd = -1;
        caretIndex = newValue.length();
        updateCaret();
    }
    
    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
    
    public final void setInputMode(CharacterSet mode) {
        this.inputMode = mode;
    }
    
    public final void setFocused(boolean focus) {
        this.focused = focus;
        if (focused) {
            onShow();
        } else {
            onHide();
        }
    }
    
    public final String getText() {
        return text;
    }
    
    /**
     * Replaces the size from the superclass with the field's own width and the height derived in
     * the constructor.
     */
    public final Rect getBounds() {
        Rect bp = super.getBounds();
        bp.width = width;
        bp.height = height;
        return bp;
    }
    
    private CharacterSet currentMode() {
        return inputMode;
    }

    /**
     * Returns 0 outside DIGITS mode and whenever parsing fails, which includes empty text.
     */
    public final int getIntValue() {
        if (currentMode() != CharacterSet.DIGITS) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * DIGITS mode reuses the integer parse. DECIMAL mode parses as a double, and any other mode,
     * or a parse failure, gives 0.
     */
    public final double getDoubleValue() {
        if (inputMode == CharacterSet.DIGITS) {
            return getIntValue();
        }
        if (inputMode != CharacterSet.DECIMAL) {
            return 0;
        }
        try {
            return (Double.valueOf(text)).doubleValue();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private void applyText(String newText) {
        text = newText;
        // A single-line field reuses one Vector with a single row and never wraps. Multi-line text
        // is re-split against the full field width each time.
        if (maxLines == 1) {
            if (lines == null) {
                lines = new Vector();
            }
            lines.removeAllElements();
            lines.addElement(text);
        } else {
            lines = font.splitIntoRows(text, width, true);
        }
        repaint();
    }
    
    private void updateCaret() {
        // With no caret index there is nothing to place, so the caret view is just hidden.
        if (caretIndex == -1) { 
            caretView.setVisible(false);
            return;
        }
        
        Point caretPos = pointAt(caretIndex);       
        caretView.setVisible(textPanel.hasFocus());
        caretView.setPosition(caretPos.x, caretPos.y);            
        
        // a single-line field scrolls horizontally to keep the caret visible
        if (maxLines == 1) {
            int oldScroll = scrollOffset;
            int delta = 0;     
            
            // Keeps the caret at least one field height away from each edge. With width 200 and
            // height 20, a caret at x 190 gives delta 10. The second pass then sees x 180, which
            // is not past 180, so the recursion stops. If x is below 20 the offset moves left, but
            // never below 0. When the clamp leaves the offset unchanged, no second pass runs.
            if (caretPos.x > (width - height)) {
                delta =  caretPos.x - (width - height);
            }
            
            if (caretPos.x  < height) {
                delta = -(height - caretPos.x);
            }
            
            scrollOffset += delta;
            scrollOffset = (scrollOffset < 0) ? 0 : scrollOffset;
            
            if (scrollOffset != oldScroll) {
                updateCaret();
            }
        }
    }
    
    private Point pointAt(final int index) {
        
        int py = 0;    
        int row = 0;    
        int len = 0;    
        // The strict > means an index at the end of a row stays on that row instead of starting
        // the next one. For rows "ab" and "cd", index 2 maps to row 0 at position 2, and index 3
        // maps to row 1 at position 1.
        while (index > len + ((String) lines.elementAt(row)).length()) {
            len += ((String) lines.elementAt(row)).length();
            py += lineHeight;
            row++;
        }
        
        int pos = index - len;    
        char[] chX = ((String) lines.elementAt(row)).toCharArray();
        int px = 0;    
        // x is the sum of glyph advances before the caret on its row, shifted by the scroll
        // offset.
        for (int n = 0; n < pos; n++) {
            px += font.getCharAdvance(chX[n]);
        }
        
        return new Point(px - scrollOffset, py);
    }
    
    private int charIndexAt(final Point p) {
        
        int x = p.x + scrollOffset;
        int y = p.y;
        // Integer division truncates toward zero, so y values from -lineHeight+1 up to 0 still
        // land on row 0. Only y at or below -lineHeight is caught by the row < 0 case.
        int row = y / lineHeight;
        
        if (row >= lines.size()) {
            return text.length();
        }
        if (row < 0) {
            return 0;
        }
        
        char[] chars = ((String) lines.elementAt(row)).toCharArray();
        int len = 0;     
        for (int r = 0; r < row; r++) {
            len += ((String) lines.elementAt(r)).length();
        }
        // Each character's boundary is its start offset plus 2. The first character whose boundary
        // lies right of x gives the index. With advances of 6, x = 5 fails against 2, then passes
        // against 8, so the result is len + 1. A point past every character maps to the end of the
        // row.
        int rx = 2;
        for (int c = 0; c < chars.length; c++) {
            if (x < rx) {
                return len + c;
            } else {
                rx += font.getCharAdvance(chars[c]);
            }
        }
        return len + ((String) lines.elementAt(row)).length();
    }
    
    private boolean acceptsChar(final int ch) {
        if (nativeFilter) {
            return font.hasGlyph(ch);
        }
        return inputMode.allows(ch);
    }
    
    private void insertChar(int ch) {
        
        // Any selection is removed first, so typing replaces it.
        deleteSelection();
        
        // In DECIMAL mode a second '.' is refused. With a decimal limit, '.' is also refused when
        // more than maxDecimals characters would follow it. For example, with a limit of 2 and
        // "1234" with the caret at 1, three characters follow, so it is refused.
        if (ch == '.' && (inputMode == CharacterSet.DECIMAL)) {
            if (text.indexOf('.') != -1) {
                return;
            }
            if (maxDecimals != -1) {
                if (text.length() - caretIndex > maxDecimals) {
                    return;
                }
            }
        }
        if (ch >= '0' && ch <= '9' && (inputMode == CharacterSet.DECIMAL)) {
            if (maxDecimals != -1) {
                int decimal = text.indexOf('.');
                if (decimal != -1) {
                    // The count includes the dot itself. With a limit of 2, "1.2" gives 2 and
                    // still accepts a digit, while "1.23" gives 3 and refuses digits typed after
                    // the dot. Digits typed before the dot are still allowed.
                    if (text.length() - decimal > maxDecimals) {
                        if (decimal < caretIndex) {
                            return;
                        }
                    }
                }
            }
        }
        if (maxLength != -1) {
            if (text.length() >= maxLength) {
                return;
            }
        }
        if (caretIndex != -1) {
            String prefix = text.substring(0, caretIndex);
            String postfix = text.substring(caretIndex);
            String newText = prefix + ((char) ch) + postfix;
            // A multi-line insert is tried on a fresh split first and dropped if the text would
            // need more than maxLines rows.
            if (maxLines != 1) {
                Vector lines = font.splitIntoRows(newText, width, true);
                if (lines.size() <= maxLines) {
                    applyText(newText);
                    caretIndex++;
                } else {
                    return;
                }
            } else {
                applyText(newText);
                caretIndex++;
            }
        }
        updateCaret();
    }
    
    private void deleteChar() {
        
        // Without a selection this removes the character before the caret, like backspace. At
        // index 0 it returns with no repaint.
        if (selStart == -1 || selEnd == -1) {
            if (caretIndex > 0) {
                String prefix = text.substring(0, caretIndex - 1);
                String postfix = text.substring(caretIndex);
                String newText = prefix + postfix;
                text = newText;
                caretIndex--;
            } else {
                return;
            }
        } else {
            deleteSelection();
        }
        applyText(text);
        updateCaret();
    }
    
    private void deleteSelection() {
        
        int start;
        int end;
        
        if (selStart < selEnd) {
            start = selStart;
            end = selEnd;
        } else {
            start = selEnd;
            end = selStart;
        }
        if (start > -1 && end > -1) {
            
            int len = text.length();
            // Both ends are clamped to the current length so stale indexes cannot overrun
            // substring. The caret then moves to the lower end.
            int s1 = (start < len) ? start : len;
            int s2 = (end < len) ? end : len;
            
            String prefix = (s1 > 0) ? text.substring(0, s1) : "";    
            String postfix = (s2 < len) ? text.substring(s2) : "";    
            
            text = prefix + postfix;
            
            caretIndex = s1;
            selStart = -1;
            selEnd = -1;
            updateCaret();
            applyText(text);
        }
    }
    
    private void selectWordAt(final int index) {
        
        // The range runs from just after the last space at or before index up to the next space at
        // or after it. In "foo bar", index 5 gives 4 to 7. When index is on a space, the start
        // ends up past the end (4 and 3), which deleteSelection and moveCaret handle by sorting.
        selStart = text.lastIndexOf(' ', index);
        selEnd = text.indexOf(' ', index);
        
        if (selStart == -1) {
            selStart = 0;
        } else {
            selStart++;
        }
        if (selEnd == -1) {
            selEnd = text.length();
        }
        updateCaret();
    }
    
    /**
     * Only sets the range; no caret update or repaint happens here.
     */
    public final void selectAll() {
        selStart = 0;
        selEnd = text.length();
    }
    
    private void moveCaret(final int delta) {
        
        // With no caret index, the caret lands on the selection end that lies in the direction of
        // movement.
        if (caretIndex == -1) {
            int start, end; 
            if (selStart < selEnd) {
                start = selStart;
                end = selEnd;
            } else {
                start = selEnd;
                end = selStart;
            }
            if (delta > 0) {
                caretIndex = end;
            } else {
                caretIndex = start;
            }
        } else {
            caretIndex += delta;
        }
        if (caretIndex < 0) {
            caretIndex = 0;
        }
        if (caretIndex > text.length()) {
            caretIndex = text.length();
        }
        // While selecting is set, the selection survives caret moves; otherwise each move drops
        // it.
        if (!selecting) {
            selStart = -1;
            selEnd = -1;
        }
        updateCaret();
    }
    
    private int findWordBoundary(final String text, 
            final int index, final boolean forward) {
        
        boolean previousWSFlag = false;

        // Forward search returns the first non-whitespace character after a whitespace run, or the
        // text length. In "ab  cd" from 0 it returns 4.
        if (forward) {
            for (int i = index; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (Character.isWhitespace(ch)) {
                    previousWSFlag = true;
                } else if (previousWSFlag) {
                    if (!Character.isWhitespace(ch)) {
                        return i;
                    }
                }
            }
            return text.length();
        } else {
            // Backward search first passes over whitespace, then over a word, and returns that
            // word's start. In "ab  cd" from 6 it returns 4, and from 4 it returns 0.
            for (int i = index - 1; i >= 0; i--) {
                char ch = text.charAt(i);
                if (!Character.isWhitespace(ch)) {
                    previousWSFlag = true;
                } else if (previousWSFlag) {
                    if (Character.isWhitespace(ch)) {
                        return i + 1;
                    }
                }
            }
            return 0;
        }
    }
    
    public final void requestFocus() {
        if (!textPanel.hasFocus()) {
            textPanel.requestFocus();
        }
    }
    
    /** Marks the text as not valid: the field's frame turns red. */
    public final void setInvalid(boolean invalid) {
        this.invalid = invalid;
        repaint();
    }

    public final void paint(Canvas2 g) {
        if (invalid) {
            // Outside the invalid state, the frame uses whatever color g already holds.
            g.setColor(0xff0000);
        }
        // The 1-pixel reduction keeps the outline inside the bounds.
        g.drawRect(0, 0, this.getBounds().width - 1, this.getBounds().height - 1);
    }
    
    private void dispatchEvent(ObjectHolder event) {
        postAction(event);
    }

    //----------------- below methods are for TextInputPanel, ModelPanel and ModelWidget ---------------
    static final ModelPanel getCaretView(TextField x) { return x.caretView; }
    /**
     * These setters only assign fields. After changing the caret or the selection, a caller must
     * call updateCaret(x) for the caret view to move.
     */
    static final TextInputPanel getScrollBar(TextField x) { return x.textPanel; }
    static final Vector getLines(TextField x) { return x.lines; }
    static final int getScrollOffset(TextField x) { return x.scrollOffset; }
    static final int getLineHeight(TextField x) { return x.lineHeight; }
    static final BitmapFont getMetrics(TextField x) { return x.font; }
    static final String getRawText(TextField x) { return x.text; }
    static final int getSelStart(TextField x) { return x.selStart; }
    static final void setSelStart(TextField x, int value) { x.selStart = value; }
    static final int getSelEnd(TextField x) { return x.selEnd; }
    static final void setSelEnd(TextField x, int value) { x.selEnd = value; }
    static final int getCaretIndex(TextField x) { return x.caretIndex; }
    static final void setCaretIndex(TextField x, int value) { x.caretIndex = value; }
    static final boolean isFocused(TextField x) { return x.focused; }
    static final boolean isActionOnEachKey(TextField x) { return x.actionOnEachKey; }
    static final boolean isSelecting(TextField x) { return x.selecting; }
    static final void setSelecting(TextField x, boolean value) { x.selecting = value; }
    static final boolean isSuppressEvents(TextField x) { return x.suppressEvents; }
    static final void setSuppressEvents(TextField x, boolean value) { x.suppressEvents = value; }
    static final int getPaddingLeft(TextField x) { return x.paddingLeft; }
    static final int getPaddingTop(TextField x) { return x.paddingTop; }
    static final int getPaddingRight(TextField x) { return x.paddingRight; }
    static final int getPaddingBottom(TextField x) { return x.paddingBottom; }
    static final int getBorderWidth(TextField x) { return x.borderWidth; }
    static final void updateCaret(TextField x) { x.updateCaret(); }
    static final int charIndexAt(TextField x, Point p) { return x.charIndexAt(p); }
    static final void selectWordAt(TextField x, int index) { x.selectWordAt(index); }
    static final boolean acceptsChar(TextField x, char ch) { return x.acceptsChar(ch); }
    static final void insertChar(TextField x, char ch) { x.insertChar(ch); }
    static final void dispatchEvent(TextField x, ObjectHolder event) { x.dispatchEvent(event); }
    static final int findWordBoundary(TextField x, String text, int index, boolean forward) { return x.findWordBoundary(text, index, forward); }
    static final void moveCaret(TextField x, int delta) { x.moveCaret(delta); }
    static final void deleteChar(TextField x) { x.deleteChar(); }
    static final void deleteSelection(TextField x) { x.deleteSelection(); }
}
