package app.ui;

import app.core.ActionListener;
import app.core.GameEvent;
import app.core.KeyEvent2;
import app.core.ObjectHolder;
import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

/**
 * A keyboard shortcut of the table's control panel: when its key is released it runs its action and then its finish;
 * Escape runs its cancel. It draws nothing. The check shortcut is the Enter key.
 */
class CheckHandler extends UIComponent
{
    /** java.awt.event.KeyEvent.KEY_RELEASED */
    private static final int KEY_RELEASED = 402;
    private static final int VK_ESCAPE = 27;

    private final int keyCode;
    private ActionListener onAction;
    private ActionListener onCancel;
    private ActionListener onFinish;

    CheckHandler()
    {
        this(10);
    }

    CheckHandler(int keyCode)
    {
        super(new Rect(0, 0, 1, 1), 0);
        this.keyCode = keyCode;
    }

    public final void setOnAction(ActionListener listener)
    {
        onAction = listener;
    }

    public final void setOnCancel(ActionListener listener)
    {
        onCancel = listener;
    }

    public final void setOnFinish(ActionListener listener)
    {
        onFinish = listener;
    }

    public final void handleEvent(GameEvent event)
    {
        super.handleEvent(event);
        if (!(event instanceof KeyEvent2) || ((KeyEvent2) event).getId() != KEY_RELEASED)
        {
            return;
        }
        int key = ((KeyEvent2) event).getKeyCode();
        if (key == keyCode)
        {
            fire(onAction);
            fire(onFinish);
        }
        else if (key == VK_ESCAPE)
        {
            fire(onCancel);
        }
    }

    private void fire(ActionListener listener)
    {
        if (listener != null)
        {
            ObjectHolder action = new ObjectHolder(new Integer(keyCode));
            action.setOwner(this);
            listener.onAction(action);
        }
    }

    public final void paint(Canvas2 g)
    {
    }
}
