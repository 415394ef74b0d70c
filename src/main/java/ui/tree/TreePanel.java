package ui.tree;

import app.core.CompositeComponent;
import factory.WidgetFactory;
import app.ui.AppContext;
import app.util.ConfigStore;
import app.widgets.NodeButton;
import font.Point;
import localization.LocalizedResources;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Container for the part of the tree made up of buttons.
 * Buttons of the same depth are laid out in one row, side by side;
 * each deeper level is placed one row further down.
 */
public class TreePanel extends CompositeComponent implements SelectionListener {
    private Selector selector;
    private ClickHandler clickHandler;
    private Hashtable buttonsByData; // associates data objects with corresponding buttons
    private Point origin;

    /**
     * @param selector0: the selector whose tree the panel shows
     * @param cb0      : the ClickHandler that will manage references to the buttons
     * @param origin0   : top-left coordinates of the range that the panel should occupy
     * @param padding  : passed to the base component
     */
    public TreePanel(Selector selector0, ClickHandler cb0, Point origin0, int padding) {
        super(0, 0, padding);

        this.selector = selector0;
        this.clickHandler = cb0;
        this.origin = origin0;
        this.buttonsByData = new Hashtable();

        // create and position the buttons (none are shown), ready for selection
        paint(this.selector.getRoot());

        // require notification of selection changes so that buttons
        // visibility can be updated
        this.selector.addListener(this);
    }
    private TreePanel() {
        super(0, 0, 0);
    }

    /**
     * Invoked when a selection has been made.
     */
    public final synchronized void onSelect(Object data)
    {
        refreshButtons(true, true);
    }
    // invoked when the selection has been cleared
    public final void reset() {
        refreshButtons(false, false);
    }
    public final void setExpanded(boolean ascend) {
        refreshButtons(true, ascend);
    }

    private void paint(TreeNode tree) {
        if (tree == null) return;
        layoutNode(tree, 0, 0, false);
    }

    /**
     * Adds a button for every node below the root, recursing depth first.
     * appWidgetFlag is true if depth >= 2
     */
    private void layoutNode(TreeNode tree, int depth, int x, boolean last) {
        ConfigStore config = AppContext.getInstance().getWidgetFactory().getSettings();
        if (depth >= 1) {
            // the root itself gets no button
            // add button for this node
            addNodeButton(tree, origin.x + x, origin.y + (depth - 1) * config.getInt("SUB_GAME_TAB_Y_OFFSET"), depth >= 2, last);
        }
        Vector kids = tree.getChildren();
        if (kids == null) return;
        int x2 = 0;	// x value in same level (starting position)
        for (int i = 0; i < kids.size(); i++) {
            TreeNode kid = (TreeNode)kids.elementAt(i);
            layoutNode(kid, depth + 1, x2, (i == kids.size() - 1));
            x2 += getNodeWidth(kid, depth + 1 >= 2);
        }
    }

    private int getNodeWidth(TreeNode node, boolean appWidgetFlag) {
        WidgetFactory factory = AppContext.getInstance().getWidgetFactory();
        String text = node.getName();
        return factory.getFont(false, false).getStringWidth(text) + 26;
    }

    /**
     * @param last : true for the last button among its siblings
     */
    private void addNodeButton(TreeNode node, int x, int y, boolean appWidgetFlag, boolean last) {
        AppContext ctx = AppContext.getInstance();
        WidgetFactory factory = ctx.getWidgetFactory();
        LocalizedResources resources = ctx.getLocalizedResources();

        String text = node.getName();
        Object data = node.getData();
        int width = getNodeWidth(node, appWidgetFlag);
        NodeButton button = null;
        if (appWidgetFlag)
            button = factory.createNodeButton(x, y, width, text, resources.mapIndex(0), resources.mapIndex(1));
        else
            button = factory.createNodeButton(x, y, width, text, last, resources.mapIndex(0), resources.mapIndex(1));

        button.addActionListener(clickHandler);
        clickHandler.register(button, data);
        buttonsByData.put(data, button);
        button.setVisible(false);
        addChild(button);
    }

    /**
     * Sets buttons visibility and selection state.
     * @param force the buttons on the selected path are shown selected only when true
     * @param ascend when false, only the siblings of the first two nodes of the selected path are shown
     */
    private final void refreshButtons(boolean force, boolean ascend) {
        TreeNode root = selector.getRoot();

        // make appropriate buttons visible
        Vector nodes = collectVisible(root, ascend);

        Vector visible = getButtons(nodes);
        Vector selected = getButtons(root.getRootChain());

        for (Enumeration e = buttonsByData.elements(); e.hasMoreElements(); ) {
            NodeButton b = (NodeButton)e.nextElement();
            boolean visible0 = visible.contains(b);
            boolean selected0 = selected.contains(b) && force;
            b.setVisible(visible0);
            b.setSelected(selected0);
        }
    }

    private static final Vector collectVisible(TreeNode node, boolean force) {
        // get the selection pathway
        Vector nc = null;
        if (node != null) nc = node.getRootChain();
        if (!force) {
            nc.setSize(2);
        }
        Vector ret = new Vector();
        if (nc != null) {
            for (int i = 0; i < nc.size(); i++) {
                // select sibling of each selection item in the selection pathway
                ret = VectorUtil.concat(ret, ((TreeNode)nc.elementAt(i)).getSiblings());
            }
        }
        return ret;
    }

    // Locates the NodeButton objects corresponding to the data of a given set of nodes.
    private Vector getButtons(Vector nodes) {
        Vector ret = new Vector();
        for (Enumeration e = nodes.elements(); e.hasMoreElements(); ) {
            Object data = ((TreeNode)e.nextElement()).getData();
            NodeButton b = (NodeButton)buttonsByData.get(data);
            if (b != null) ret.addElement(b);
        }
        return ret;
    }
}
