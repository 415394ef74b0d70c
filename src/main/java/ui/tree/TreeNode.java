/*
 * Builds a fixed tree from a NodeSpec, where each node's data is a Short holding the spec's code.
 * Each node's firstChild pointer records the selected branch. selectByData finds the first node in
 * pre-order whose data is equal and promotes it up to the root. getRootChain then follows the
 * pointers down from the root to report the selection. toString prints the tree indented and marks
 * the nodes on that chain.
 */
package ui.tree;

import common.NodeSpec;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Used by Selector class.
 * A static tree, built recursively from a NodeSpec.
 * @see NodeSpec
 */
public class TreeNode {
    private String name;
    private Object data;
    private Vector children;
    /**
     * firstChild starts as the first child added, and promoteToFirst changes it. Following it from
     * the root traces the selected path.
     */
    private TreeNode parent, firstChild;

    public TreeNode(String name, Object data) {
        this.name = name;
        this.data = data;
        this.children = new Vector();
        this.parent = null;
        this.firstChild = null;
    }

    public TreeNode(NodeSpec rootspec) {
        // buildTree returns a separate node. Its name, data and children are copied here, and the
        // children are reparented, because they would otherwise still name the temporary node as
        // their parent.
        TreeNode n = buildTree(rootspec);
        this.name = n.getName();
        this.data = n.getData();
        this.children = n.getChildren();
        this.parent = null;

        if (!children.isEmpty()) this.firstChild = (TreeNode)children.firstElement();
        for (int i = 0; i < children.size(); i++) {
            ((TreeNode)children.elementAt(i)).setParent(this);
        }
    }

    final String getName() {
        return name;
    }
    final Object getData() {
        return data;
    }
    final Vector getChildren() {
        return children;
    }
    private final void setParent(TreeNode parent0) {
        parent = parent0;
    }
    private final TreeNode getFirstChild() {
        return firstChild;
    }
    private final void setFirstChild(TreeNode fc) {
        this.firstChild = fc;
    }

    private final void addChild(TreeNode n) {
        n.setParent(this);
        if (children.isEmpty()) setFirstChild(n);
        children.addElement(n);
    }

    private TreeNode buildTree(NodeSpec spec) {
        String name = spec.getName();
        short tag = spec.getCode();
        Vector specChildren = spec.getChildren();
        // The data is a Short wrapping the code, so findByData matches only a Short with the same
        // value.
        TreeNode tn = new TreeNode(name, new Short(tag));
        for (Enumeration e = specChildren.elements(); e.hasMoreElements(); ) {
            tn.addChild(buildTree((NodeSpec)e.nextElement()));
        }
        return tn;
    }

    /**
     * Returns a pre-order list: this node, then each child's subtree in order.
     */
    private final Vector flatten() {
        Vector ret = new Vector();
        ret.addElement(this);
        for (int i = 0; i < children.size(); i++) {
            ret = VectorUtil.concat(ret, ((TreeNode)children.elementAt(i)).flatten());
        }
        return ret;
    }

    final Vector getSiblings() {
        // A root has no parent, so its only sibling is itself, returned in a new one-element
        // Vector.
        if (parent == null) {
            Vector ret = new Vector();
            ret.addElement(this);
            return ret;
        }
        return parent.getChildren();
    }

    private final TreeNode getRoot() {
        if (parent == null) return this;
        else return parent.getRoot();
    }

    private Vector getFirstChain() {
        Vector ret = new Vector();
        TreeNode node = this;
        while (node != null) {
            ret.addElement(node);
            node = node.getFirstChild();
        }
        return ret;
    }

    final Vector getRootChain() {
        return getRoot().getFirstChain();
    }

    private final TreeNode findByData(Object data) {
        Vector v = flatten();
        for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
            TreeNode n = (TreeNode)e.nextElement();
            // equals is called on the node's data, so a null argument matches nothing. When codes
            // are duplicated, the first node in pre-order wins.
            if (n.getData().equals(data)) return n;
        }
        return null;
    }

    final TreeNode getDeepestFirstLeaf() {
        return descendFirst(getRoot());
    }
    /**
     * Always takes the child at index 0, not firstChild, so the result does not depend on the
     * current selection.
     */
    private final TreeNode descendFirst(TreeNode node) {
        Vector v = node.getChildren();
        if (v.isEmpty()) return node;
        return descendFirst((TreeNode)v.elementAt(0));
    }

    final void selectByData(Object data) {
        TreeNode n = findByData(data);
        if (n != null) n.promoteToFirst();
    }
    private final void promoteToFirst() {
        // The walk goes up from this node, setting each ancestor's firstChild to the child on the
        // path. For example, selecting C under B under the root sets B.firstChild to C and
        // root.firstChild to B. Pointers inside sibling subtrees are left unchanged.
        if (this.parent != null) {
            this.parent.setFirstChild(this);
            this.parent.promoteToFirst();
        }
    }

    public final String toString() {
        return toStringIndented(0);
    }
    private String toStringIndented(int indent) {
        String buffer = "";
        for (int i = 0; i < indent; i++) buffer = buffer + " ";
        Vector root = getRootChain();
        String pointer = "";
        // Nodes on the root's first-child chain, meaning the selected path, are marked with "**".
        // Each level adds two spaces of indent.
        if (root.contains(this)) pointer = "**";
        buffer = buffer + "<" + pointer + name + "," + data + ">" + "\n";
        for (Enumeration e = children.elements(); e.hasMoreElements(); ) {
            TreeNode tree = (TreeNode)e.nextElement();
            buffer += tree.toStringIndented(indent + 2);
        }
        return buffer;
    }
}
