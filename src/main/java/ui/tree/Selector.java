/*
 * Keeps a tree of nodes and a list of SelectionListeners, and stores the current selection as the
 * chain of first-child pointers running down from the root. select moves those pointers to the
 * node whose data matches, then calls onSelect on each listener with the data at the end of the
 * chain. deselect clears the selection flag and calls reset on each listener. reselect sends the
 * current selection out again.
 */
package ui.tree;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds a tree of selectable nodes and the current selection,
 * and notifies its SelectionListeners of changes.
 */
public class Selector {
    // By convention this value is only installed when no selection has been made
    public final static Object NONE = new Object();

    private TreeNode root;
    private Vector listeners;
    /**
     * Stays false until select or reselect sets it, and deselect clears it. While it is false,
     * getSelectedData returns NONE, whatever the tree's pointers hold.
     */
    private boolean hasSelection;
    private boolean ascending;
    private boolean enabled = true;

    public Selector(TreeNode root0) {
        root = root0;
        listeners = new Vector();
        this.hasSelection = false;
        this.ascending = true;
    }

    public final void addListener(SelectionListener sl) {
        listeners.addElement(sl);
    }
    final TreeNode getRoot() {
        return root;
    }

    public final Object getSelectedData() {
        if (!hasSelection) return NONE;
        // The selection is the last node reached by following first-child pointers from the root.
        // For example, root→A→A2 gives A2's data. If the promoted node has children, the chain
        // continues through their first children.
        Vector selectedNodes = root.getRootChain();
        return ((TreeNode)selectedNodes.lastElement()).getData();
    }

    public final Object getFirstLeafData() {
        return root.getDeepestFirstLeaf().getData();
    }

    public final void selectDeepest() {
        select(getFirstLeafData());
    }

    public final synchronized void select(Object obj) {
        // clear selection, will be overwritten below...
        if (obj == NONE) deselect();
        // The flag is set before the tree is updated so that getSelectedData below reads the
        // chain. Data that matches no node leaves the pointers as they were, so listeners receive
        // the previous chain's end.
        hasSelection = true;
        root.selectByData(obj);
        Object selected = getSelectedData();
        for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
            SelectionListener sl = (SelectionListener)e.nextElement();
            sl.onSelect(selected);
        }
    }

    public final synchronized void deselect() {
        this.hasSelection = false;
        for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
            SelectionListener sl = (SelectionListener)e.nextElement();
            sl.reset();
        }
    }

    public final void setAscending(boolean enable) {
        this.ascending = enable;
        // Each listener's setExpanded gets the same flag that is stored here.
        for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
            SelectionListener sl = (SelectionListener)e.nextElement();
            sl.setExpanded(enable);
        }
    }

    /** A disabled selector's tabs don't change the selection when clicked. */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final synchronized void reselect() {
        // The flag is set first so that getSelectedData returns the chain's end rather than NONE.
        // select then promotes that data again and notifies every listener.
        hasSelection = true;
        select(getSelectedData());
    }
}
