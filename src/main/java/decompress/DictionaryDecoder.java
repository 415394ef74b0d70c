/*
 * Turns a bit stream into bytes using a tree loaded by read(). Each walk from the root goes right
 * on a 1 bit and ends at a leaf, whose byte string is appended, until the reader is exhausted.
 */
package decompress;

import java.io.DataInputStream;
import java.io.IOException;

public class DictionaryDecoder {

    protected BlockNode root = null;

    public final byte[] decodeBlock(BitReader in) {

        BlockNode node = root;

        while (!node.leaf) {

            if (in.readBit())
                node = node.right;
            else
                node = node.left;

        }

        return node.data;

    }

    public final void read(DataInputStream in) throws IOException {

        root = new BlockNode();
        root.read(in);

    }

    public final void decode(BitReader in, OutputBuffer out) {

        out.reset(in.getOutputLength() << 2);

        int position = 0;

        while (!in.isExhausted()) {

            byte[] block = decodeBlock(in);

            if (block != null) {

                // hasCapacity is strict, and growth adds at least the block's length, so
                // writeBytes always fits afterwards.
                if (!out.hasCapacity(position + block.length))
                    out.grow(Math.max(in.getOutputLength(), block.length));

                out.writeBytes(block);

                position += block.length;

            }

        }

    }

}
