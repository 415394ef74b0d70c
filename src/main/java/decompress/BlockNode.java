/*
 * Holds one node of a binary tree of byte strings and rebuilds the whole tree from a stream in
 * preorder. Each node is a leaf flag followed either by a signed length byte and that many data
 * bytes, or by the left subtree and then the right.
 */
package decompress;

import java.io.DataInputStream;
import java.io.IOException;

public final class BlockNode {

    protected int tag = 0;
    protected byte[] data = null;
    protected byte length = 0;
    protected BlockNode left = null;
    protected BlockNode right = null;
    protected boolean leaf = true;

    public final BlockNode getLeft() {
        return left;
    }

    public final BlockNode getRight() {
        return right;
    }

    public final void read(DataInputStream in) throws IOException {

        leaf = in.readBoolean();

        if (leaf) {

            length = in.readByte();

            // A length of zero or below leaves data null and reads no bytes.
            if (length > 0)
                data = new byte[length];

            for (int i = 0; i < length; i++)
                data[i] = in.readByte();

        } else {

            left = new BlockNode();
            right = new BlockNode();
            getLeft().read(in);
            getRight().read(in);

        }

    }

}
