package app.table;

import app.ui.QuestionDialog;
import app.util.ConfigStore;
import app.widgets.CharacterSet;
import app.widgets.TextField;
import font.Point;
import font.Rect;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A question that takes a text from the player, as a tournament's password. Skin keys: LOBBY_DIALOG_INPUT_POS (from
 * the dialog's corner), LOBBY_DIALOG_INPUT_WIDTH.
 */
public class InputDialog extends QuestionDialog
{
    private TextField input;

    public InputDialog(TablePanel parentPanel, Rect area)
    {
        super(parentPanel, area);
    }

    protected Enumeration getChildren2()
    {
        Vector children = new Vector();
        for (Enumeration e = super.getChildren2(); e.hasMoreElements();)
        {
            children.addElement(e.nextElement());
        }
        Point p = config.getPoint("LOBBY_DIALOG_INPUT_POS");
        input = widgetFactory.createTextField(origin.x + p.x, origin.y + p.y, config.getInt("LOBBY_DIALOG_INPUT_WIDTH"), 1);
        input.setInputMode(CharacterSet.TEXT);
        children.addElement(input);
        return children.elements();
    }

    /** Asks anew: the input starts empty. */
    public void showMessage(String value)
    {
        if (input != null)
        {
            input.setText("");
        }
        super.showMessage(value);
    }

    /** @return the text the player entered */
    public final String getInput()
    {
        return input == null ? "" : input.getText();
    }
}
