/*
 * Renders the characters of a TextField and turns mouse and key events into caret, selection and
 * edit calls on it. Everything it works on (lines, caret index, selection bounds, scroll offset,
 * flags) lives in the TextField and is read and written through static TextField accessors, so
 * painting always reflects the latest edit. The separate model receives show and hide calls,
 * supplies the alpha for painting, and is the value handed to ModelListeners when the panel is
 * disposed. Input is handled only while TextField.isFocused reports true for the wrapped field.
 */
package app.widgets;

import app.core.GameEvent;
import app.core.KeyEvent2;
import app.core.Lifecycle;
import app.core.MouseEvent2;
import app.core.ObjectHolder;
import app.core.UIComponent;
import font.Canvas2;
import font.Rect;
import java.util.Vector;

class TextInputPanel extends UIComponent implements Lifecycle {
    /**
     * Holds ModelListener instances; every access synchronizes on the vector itself so adding,
     * removing and notifying do not interleave.
     */
    Vector listeners;
    TextField model;

    private final TextField textField;

    public TextInputPanel(TextField textField, Rect bounds, TextField model) {
        super(bounds, 0);
        this.textField = textField;
        this.listeners = new Vector();
        this.model = model;
        setFocusState(true, true);
    }

    /**
     * A listener that is already registered is not added a second time, so it is notified once per
     * change.
     */
    public final void addListener(ModelListener l) {
        synchronized (this.listeners) {
            if (!this.listeners.contains(l))
                this.listeners.addElement(l);
        }
    }

    public final void removeListener(ModelListener l) {
        synchronized (this.listeners) {
            if (this.listeners.contains(l))
                this.listeners.removeElement(l);
        }
    }

    /**
     * Each listener receives the model, not this panel; in this class it runs only from dispose.
     */
    private void notifyListeners() {
        synchronized (this.listeners) {
            for (int i = 0; i < this.listeners.size(); i++)
                ((ModelListener)this.listeners.elementAt(i)).onModelChanged(this.model);
        }
    }

    /**
     * The model is told it is shown before the caret is positioned and the panel repainted.
     */
    public final void show() {
        this.model.onShow();
        TextField.updateCaret(this.textField);
        repaint();
    }

    /**
     * After the caret is hidden and listeners are told, both selection bounds become -1, the value
     * the rest of this class treats as no selection.
     */
    public final void dispose() {
        this.model.onHide();
        TextField.getCaretView(this.textField).setVisible(false);
        notifyListeners();
        TextField.setSelStart(this.textField, -1);
        TextField.setSelEnd(this.textField, -1);
        repaint();
    }

    public final void paint(Canvas2 canvas) {
        boolean inSelection = false;
        int selFrom = 0;
        int selTo = 0;
        int line = 0;
        int y = 0;
        int n = 0;
        int x = 0;

        int alpha = canvas.getAlpha();
        canvas.setAlpha(this.model.getAlpha());
        int i = 0;

        // Orders the bounds so selFrom is the lower one: start 5 and end 2 give selFrom 2 and
        // selTo 5. With no selection both are -1 and nothing is highlighted, because the character
        // counter starts at 0.
        if (TextField.getSelStart(this.textField) < TextField.getSelEnd(this.textField)) {
            selFrom = TextField.getSelStart(this.textField);
            selTo = TextField.getSelEnd(this.textField);
        } else {
            selFrom = TextField.getSelEnd(this.textField);
            selTo = TextField.getSelStart(this.textField);
        }
        line = 0;

        // The counter i runs across all lines, so selection indices count only the characters
        // stored in the line strings.
        while (line < TextField.getLines(this.textField).size()) {
            String str = (String)TextField.getLines(this.textField).elementAt(line);
            char[] chars = str.toCharArray();
            // Each line starts at minus the scroll offset, so horizontally scrolled text begins
            // left of the panel; y steps down by one line height per line.
            x = -TextField.getScrollOffset(this.textField);
            y = line * TextField.getLineHeight(this.textField);

            n = 0;

            // The start check runs before the end check, so characters from selFrom up to but not
            // including selTo are highlighted. When both are 3, the flag turns on and off on the
            // same character and nothing is highlighted.
            while (n < chars.length) {

                // only allow one selection block to start (and hold it if it started)
                if (i == selFrom) inSelection = true;

                // only allow one deselection block to start (and hold it if held)
                if (i == selTo) inSelection = false;
                // Selected characters get a filled background, and both the fill color and the
                // text color depend on whether this panel has focus; unselected text uses the
                // getPaddingLeft value.
                if (inSelection) {				// draws the selection rectangle
                    if (hasFocus())
                        canvas.setColor(TextField.getPaddingRight(this.textField));
                    else
                        canvas.setColor(TextField.getBorderWidth(this.textField));
                    canvas.fillRect(x, y,
                        TextField.getMetrics(this.textField).getCharAdvance(chars[n]),
                        TextField.getLineHeight(this.textField));
                    if (hasFocus())
                        canvas.setColor(TextField.getPaddingTop(this.textField));
                    else
                        canvas.setColor(TextField.getPaddingBottom(this.textField));
                }
                else {
                    canvas.setColor(TextField.getPaddingLeft(this.textField));
                }
                // x advances by the width drawCharOutlined returns, while the highlight uses
                // getCharAdvance for its width.
                x += TextField.getMetrics(this.textField).drawCharOutlined(canvas,
                    new Character(chars[n]), x, y);
                n++;
                // separate this counter from the inner loop
                // so it doesn't get confused by line changes
                i++;
            }
            line++;
        }
        canvas.setAlpha(alpha);
    }

    public final void handleEvent(GameEvent event) {
        super.handleEvent(event);

        // Every mouse and key event is ignored while the wrapped field reports no focus.
        if (TextField.isFocused(this.textField)) {
            MouseEvent2 mouseEvent;
            KeyEvent2 keyEvent;
            if (event instanceof MouseEvent2) {
                mouseEvent = (MouseEvent2)event;
                switch (mouseEvent.getId()) {
                // On id 501 a pressed panel without focus requests it; once focused, the caret
                // index is set to -1 and the selection collapses to the character under the
                // pointer.
                case 501:
                    if ((!hasFocus()) && (this.pressed))
                        requestFocus();
                    if (hasFocus()) {
                        TextField.setSelStart(this.textField, TextField.charIndexAt(this.textField, mouseEvent.getPosition()));
                        TextField.setSelEnd(this.textField, TextField.getSelStart(this.textField));
                        TextField.setCaretIndex(this.textField, -1);
                        TextField.updateCaret(this.textField);
                        repaint();
                    }
                    break;
                // A double click selects the word under the pointer. Otherwise the selection end
                // follows the pointer, and an empty result is reset to -1. Without focus while
                // pressed, the panel only requests focus.
                case 502:
                    if (hasFocus() == true || this.pressed != true) {
                        if (mouseEvent.getClickCount() == 2) {
                            TextField.selectWordAt(this.textField, TextField.charIndexAt(this.textField, mouseEvent.getPosition()));
                            TextField.setCaretIndex(this.textField, TextField.getSelEnd(this.textField));
                        } else {
                            TextField.setSelEnd(this.textField, TextField.charIndexAt(this.textField, mouseEvent.getPosition()));
                            TextField.setCaretIndex(this.textField, TextField.getSelEnd(this.textField));
                            if (TextField.getSelStart(this.textField) == TextField.getSelEnd(this.textField)) {
                                TextField.setSelStart(this.textField, -1);
                                TextField.setSelEnd(this.textField, -1);
                            }
                        }
                        TextField.updateCaret(this.textField);
                        repaint();
                        break;
                    }
                    requestFocus();
                    break;
                // Id 506 moves the selection end and the caret with the pointer while focused.
                case 506:
                    if (hasFocus()) {
                        TextField.setSelEnd(this.textField, TextField.charIndexAt(this.textField, mouseEvent.getPosition()));
                        TextField.setCaretIndex(this.textField, TextField.getSelEnd(this.textField));
                        TextField.updateCaret(this.textField);
                        repaint();
                    }
                    break;
                }
            } else if (event instanceof KeyEvent2) {
                keyEvent = (KeyEvent2)event;
                // The character is inserted only if the field accepts it, but with
                // action-on-each-key set an action is dispatched even for a rejected character.
                if (keyEvent.getId() == 400) {
                    char c = keyEvent.getChar();
                    if (TextField.acceptsChar(this.textField, c)) {
                        TextField.insertChar(this.textField, c);
                        repaint();
                    }
                    if (TextField.isActionOnEachKey(this.textField))
                        TextField.dispatchEvent(this.textField, new ObjectHolder(null));
                } else if (keyEvent.getId() == 401) {
                    int keyCode = keyEvent.getKeyCode();
                    // Code 16 turns on selecting and anchors the selection start at the caret
                    // unless a start already exists.
                    if (keyCode == 16) {
                        TextField.setSelecting(this.textField, true);
                        if (TextField.getSelStart(this.textField) == -1)
                            TextField.setSelStart(this.textField, TextField.getCaretIndex(this.textField));
                    } else if (keyCode == 17) {
                        // Code 17 sets the suppress-events flag, which this method uses to switch
                        // moves and deletions to word boundaries.
                        TextField.setSuppressEvents(this.textField, true);
                    } else if (keyCode == 37) {
                        // With the flag set the caret jumps to the previous word boundary;
                        // otherwise it moves one character. While selecting, the selection end
                        // then follows the caret.
                        if (TextField.isSuppressEvents(this.textField)) {
                            TextField.setCaretIndex(this.textField, TextField.findWordBoundary(this.textField, TextField.getRawText(this.textField), TextField.getCaretIndex(this.textField), false));
                            TextField.updateCaret(this.textField);
                            repaint();
                        } else {
                            TextField.moveCaret(this.textField, -1);
                            repaint();
                        }
                        if ((TextField.isSelecting(this.textField)) && (TextField.getSelStart(this.textField) != -1)) {
                            TextField.setSelEnd(this.textField, TextField.getCaretIndex(this.textField));
                            repaint();
                        }
                    } else if (keyCode == 39) {
                        // Mirrors code 37 toward the following word boundary.
                        if (TextField.isSuppressEvents(this.textField)) {
                            TextField.setCaretIndex(this.textField, TextField.findWordBoundary(this.textField, TextField.getRawText(this.textField), TextField.getCaretIndex(this.textField), true));
                            TextField.updateCaret(this.textField);
                            repaint();
                        } else {
                            TextField.moveCaret(this.textField, 1);
                            repaint();
                        }
                        if ((TextField.isSelecting(this.textField)) && (TextField.getSelStart(this.textField) != -1)) {
                            TextField.setSelEnd(this.textField, TextField.getCaretIndex(this.textField));
                            TextField.updateCaret(this.textField);
                            repaint();
                        }
                    } else if (keyCode == 36) {
                        // These two codes put the caret at index 0 or at the raw text length, with
                        // no repaint in this branch.
                        TextField.setCaretIndex(this.textField, 0);
                        TextField.updateCaret(this.textField);
                    } else if (keyCode == 35) {
                        TextField.setCaretIndex(this.textField, TextField.getRawText(this.textField).length());
                        TextField.updateCaret(this.textField);
                    } else if (keyCode == 8) {
                        // A word deletion selects from the caret back to the previous word
                        // boundary and deletes that selection.
                        if (TextField.isSuppressEvents(this.textField)) {
                            TextField.setSelStart(this.textField, TextField.getCaretIndex(this.textField));
                            TextField.setCaretIndex(this.textField, TextField.findWordBoundary(this.textField, TextField.getRawText(this.textField), TextField.getCaretIndex(this.textField), false));
                            TextField.setSelEnd(this.textField, TextField.getCaretIndex(this.textField));
                            TextField.deleteSelection(this.textField);
                        } else {
                            TextField.deleteChar(this.textField);
                        }
                        repaint();
                    } else if (keyCode == 127) {
                        // The branches take priority in order: a word-wise deletion forward, then
                        // an existing selection, then one character. That last step moves the
                        // caret right and deletes behind it, and only when the caret is before the
                        // end of the text.
                        if (TextField.isSuppressEvents(this.textField)) {
                            TextField.setSelStart(this.textField, TextField.getCaretIndex(this.textField));
                            TextField.setCaretIndex(this.textField, TextField.findWordBoundary(this.textField, TextField.getRawText(this.textField), TextField.getCaretIndex(this.textField), true));
                            TextField.setSelEnd(this.textField, TextField.getCaretIndex(this.textField));
                            TextField.deleteSelection(this.textField);
                        } else if ((TextField.getSelStart(this.textField) != -1) && (TextField.getSelEnd(this.textField) != -1)) {
                            TextField.deleteSelection(this.textField);
                        } else if (TextField.getCaretIndex(this.textField) < TextField.getRawText(this.textField).length()) {
                            TextField.moveCaret(this.textField, 1);
                            TextField.deleteChar(this.textField);
                        }
                        repaint();
                    } else if (keyCode == 10) {
                        // Code 10 dispatches an action whose holder carries the raw text.
                        TextField.dispatchEvent(this.textField, new ObjectHolder(TextField.getRawText(this.textField)));
                    }
                } else if (keyEvent.getId() == 402) {
                    int keyCode = keyEvent.getKeyCode();
                    // Releasing code 16 stops selecting; if no end was ever set, the dangling
                    // start is cleared as well.
                    if (keyCode == 16) {
                        TextField.setSelecting(this.textField, false);
                        if (TextField.getSelEnd(this.textField) == -1)
                            TextField.setSelStart(this.textField, -1);
                    } else if (keyCode == 17) {
                        // Releasing code 17 clears the flag, so later moves go one character at a
                        // time.
                        TextField.setSuppressEvents(this.textField, false);
                    }
                }
            }
        }
    }
}
