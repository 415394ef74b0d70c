package ui.tree;

import java.util.Vector;

/**
 * Vector helpers of the tree.
 */
final class VectorUtil {

    /**
     * @return a new vector of the elements of a followed by those of b
     */
    static Vector concat(Vector a, Vector b) {
        Vector ret = new Vector(a.size() + b.size());
        for (int i = 0; i < a.size(); i++) ret.addElement(a.elementAt(i));
        for (int i = 0; i < b.size(); i++) ret.addElement(b.elementAt(i));
        return ret;
    }
}
