/*
 * Gives a text field the keyboard focus with a click, then drives it with typed text and AWT key
 * codes. It checks caret moves, word-wise editing with control, selection with shift, word
 * selection by double click, a digits-only mode and the action sent on Enter.
 */
package app.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.core.ActionListener;
import app.core.ObjectHolder;
import app.core.TestScreen;
import factory.TestSkin;

import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TextFieldTest {

	private TestScreen screen;
	private TextField field;

	/** a field at 10,10 with the keyboard focus; every glyph is 5 pixels wide, the first ends at x 12 */
	@BeforeEach
	void focusAField() throws Exception {
		screen = new TestScreen(200, 50);
		field = TestSkin.install().createTextField(10, 10, 150, 1);
		screen.addComponent(field);
		screen.click(12, 12, 1);
	}

	@Test
	void typingInsertsAtTheCaretThatTheKeysMove() {
		screen.type("abc");
		// Code 37 is the left arrow: two presses from the end of "abc" leave the caret after a, so
		// x goes in to make "axbc".
		screen.press(37);
		screen.press(37);
		screen.type("x");
		screen.press(36); // home
		screen.type("1");
		screen.press(35); // end
		screen.type("2");
		assertEquals("1axbc2", field.getText());
		// Control stays down until the release below. With it held, backspace (8) removes the word
		// "de" before the caret but keeps the space typed before it.
		screen.press(17); // control: the arrows and deletion act on words
		screen.type(" de");
		screen.press(8);
		screen.release(17);
		assertEquals("1axbc2 ", field.getText());
	}

	@Test
	void shiftSelectsAndDeletionRemovesTheSelection() {
		screen.type("abc def");
		// Code 16 is shift: two left presses from the end of "abc def" select "ef", which
		// backspace then deletes.
		screen.press(16);
		screen.press(37);
		screen.press(37);
		screen.release(16);
		screen.press(8);
		assertEquals("abc d", field.getText());
		screen.press(36);
		// From the home position, delete removes the a.
		screen.press(127); // delete the character after the caret
		assertEquals("bc d", field.getText());
	}

	@Test
	void aDoubleClickSelectsTheWordThatTypingReplaces() {
		screen.type("abc def");
		// The double click selects the whole word "def", so typed text replaces all three letters.
		screen.click(34, 12, 2); // on the 'e'
		screen.type("x");
		assertEquals("abc x", field.getText());
	}

	@Test
	void aNumericFieldRefusesOtherCharacters() {
		field.setInputMode(CharacterSet.DIGITS);
		screen.type("12a3.");
		// The letter and the dot are dropped, so getIntValue reads 123.
		assertEquals("123", field.getText());
		assertEquals(123, field.getIntValue());
	}

	@Test
	void enterPostsTheText() {
		final Vector actions = new Vector();
		field.addActionListener(new ActionListener() {
			public void onAction(ObjectHolder action) {
				actions.addElement(action.getValue());
			}
		});
		screen.type("hi");
		// Code 10 is Enter in AWT key codes.
		screen.press(10);
		assertEquals("[hi]", actions.toString());
	}
}
