/*
 * Decompresses byte arrays by reading a header type and handing the data to the matching decoder,
 * which writes into an OutputBuffer. Tree and dictionary decoders are static and shared by every
 * call, so the loaders must run before data of types 1, 2, 4 or 5 arrives.
 */
package decompress;

import java.io.DataInputStream;
import java.io.InputStream;

public class Decompressor {

    /**
     * Slots 0 and 1 serve header types 1 and 2.
     */
    protected static TreeDecoder[] treeDecoders = new TreeDecoder[2];

    /**
     * Slots 0 and 1 serve header types 4 and 5.
     */
    protected static DictionaryDecoder[] dictDecoders =
            new DictionaryDecoder[2];

    public static final void loadTreeDecoder(InputStream in, int i) {

        // Indices above 1 are ignored, leaving the slots unchanged.
        if (i <= 1) {

            treeDecoders[i] = new TreeDecoder();

            try {
                treeDecoders[i].read(new DataInputStream(in));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    public static final void loadDictDecoder(InputStream in, int i) {

        if (i <= 1) {

            dictDecoders[i] = new DictionaryDecoder();

            try {
                dictDecoders[i].read(new DataInputStream(in));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    public static final byte[] decompress(byte[] data) {

        OutputBuffer out = new OutputBuffer();

        decodeInto(data, out);

        // The result is sized to the bytes written, so any spare capacity in the buffer is
        // dropped.
        byte[] decompressed = new byte[out.getPosition()];

        if (out.getBuffer() != null)
            System.arraycopy(out.getBuffer(), 0, decompressed, 0, out.getPosition());

        return decompressed;

    }

    public static final void decodeInto(byte[] data, OutputBuffer out) {

        // Empty input writes nothing to out.
        if (data.length == 0)
            return;

        BitReader in = new BitReader();
        in.load(data, data.length);

        int type = in.readHeaderType();

        // Type 3 builds a fresh range decoder on each call, type 0 stores the payload as it is,
        // and any other type writes nothing.
        if (type == 1)
            treeDecoders[0].decode(in, out);
        else if (type == 2)
            treeDecoders[1].decode(in, out);
        else if (type == 3)
            new RangeDecoder().decodeStream(in, out);
        else if (type == 4)
            dictDecoders[0].decode(in, out);
        else if (type == 5)
            dictDecoders[1].decode(in, out);
        else if (type == 0)
            out.load(in.getPayload(), in.getOutputLength());

    }

}
