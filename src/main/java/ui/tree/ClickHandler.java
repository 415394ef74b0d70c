package ui.tree;

import app.core.ActionListener;
import app.core.ObjectHolder;
import app.core.UIComponent;
import app.widgets.NodeButton;

import java.util.Hashtable;

/**
 *
 * This is a functional link between the UI buttons that are used to
 * make selections in the tree structure and the underlying data structure
 * (a Selector object).  ClickHandler should be registered as an ActionListener
 * for all buttons of the TreePanel.
 *
 * @see Selector
 */
public class ClickHandler implements ActionListener
{
    private Selector selector;
    private Hashtable buttonToData;	// maps each button to the node data it selects

    public ClickHandler(Selector selector0)
    {
        selector = selector0;
        buttonToData = new Hashtable();
    }

    // for register(button, data) at TreePanel class
    final void register(NodeButton b, Object data)
    {
        buttonToData.put(b, data);
    }

    public final synchronized void onAction(ObjectHolder oh)
    {
        UIComponent handcl = oh.getOwnerRef();
        if (!(handcl instanceof NodeButton)) return;

        NodeButton button = (NodeButton)handcl;
        Object data = buttonToData.get(button);

        if (data != null && selector.isEnabled()) selector.select(data);
    }
}
