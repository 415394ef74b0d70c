/*
 * One node of a binary symbol tree, read from a stream in preorder. Every node has a symbol byte
 * and a leaf flag, and an internal node is followed by its left subtree and then its right.
 */
package decompress;

import java.io.DataInputStream;
import java.io.IOException;

public final class SymbolNode {

    private int tag = 0;
    protected byte symbol = 0;
    protected SymbolNode left = null;
    protected SymbolNode right = null;
    protected boolean leaf = true;

    public final SymbolNode getLeft() {
        return left;
    }

    public final SymbolNode getRight() {
        return right;
    }

    public final void read(DataInputStream in) throws IOException {

        symbol = in.readByte();
        leaf = in.readBoolean();

        if (!leaf) {

            left = new SymbolNode();
            right = new SymbolNode();
            getLeft().read(in);
            getRight().read(in);

        }

    }

}
