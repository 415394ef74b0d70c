/*
 * Decodes a bit stream into bytes with a symbol tree loaded by read(). Each symbol is one walk
 * from the root to a leaf, going right on a 1 bit, and the output grows by the payload length when
 * it is full.
 */
package decompress;

import java.io.DataInputStream;
import java.io.IOException;

public class TreeDecoder {

    protected SymbolNode root = null;

    private byte decodeSymbol(BitReader in) {

        SymbolNode node = root;

        while (!node.leaf) {

            if (in.readBit())
                node = node.right;
            else
                node = node.left;

        }

        return node.symbol;

    }

    public final void read(DataInputStream in) throws IOException {

        root = new SymbolNode();
        root.read(in);

    }

    public final void decode(BitReader in, OutputBuffer out) {

        out.reset(in.getOutputLength() << 2);

        // Exhaustion is checked only before each symbol, not during a walk.
        while (!in.isExhausted()) {

            if (out.isFull())
                out.grow(in.getOutputLength());

            out.writeByte(decodeSymbol(in));

        }

    }

}
