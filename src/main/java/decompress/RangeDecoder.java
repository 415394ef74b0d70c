/*
 * Decodes bytes with a range decoder driven by 256 adaptive models, one per previous byte, each
 * over 257 symbols where 256 marks the end. low and range are unsigned 32-bit cells, and input
 * bytes come through the BitReader's byte cursor. Each step runs decodeFreq, then a model lookup,
 * then updateRange, then the model update.
 */
package decompress;

public class RangeDecoder {

    protected UnsignedIntCell low = new UnsignedIntCell(0);

    protected UnsignedIntCell range = new UnsignedIntCell(topValue
            .getUnsignedValue());

    protected UnsignedIntCell step = new UnsignedIntCell(0);

    protected UnsignedByteCell bufferedByte = new UnsignedByteCell(0);

    protected long offset = 0;

    BitReader input;

    protected int bitsLeft = 0;

    protected int lastSymbol = 0;

    protected int tailCount = 0;

    /**
     * topValue is 2^31 and bottomValue is 2^23; normalize shifts in another byte whenever range is
     * at or below bottomValue.
     */
    protected static final UnsignedIntCell topValue =
            new UnsignedIntCell(Integer.MIN_VALUE);

    protected static final UnsignedIntCell bottomValue =
            new UnsignedIntCell(topValue.getUnsignedValue() >> 8);

    public RangeDecoder() {}

    protected final byte readNextByte() {

        return readInputByte();

    }

    private final void setInput(BitReader in) {

        input = in;

    }

    private final byte readInputByte() {

        return input.readByte();

    }

    /**
     * decodeStream does not use the returned first byte. low starts from the top seven bits of the
     * second byte, and a range of 128 makes the first normalize read three bytes, going from 128
     * to 2^15 to 2^23 to 2^31.
     */
    private final byte initCoder() {

        byte result = readNextByte();

        bufferedByte.setValue(readNextByte());

        low.setValue(bufferedByte.getValue() >> 1);
        range.setValue(128);

        return result;

    }

    /**
     * For 12 bits, step is range >> 12, and any quotient of 4096 or more is clamped to 4095.
     */
    private final long decodeFreq(int totalBits) {

        this.normalize();

        step.setLongValue(range.getUnsignedValue() >> totalBits);

        long freq = low.getUnsignedValue() / step.getUnsignedValue();

        return (freq >> totalBits) > 0 ? (1 << totalBits) - 1 : freq;

    }

    /**
     * Callers pass the symbol width as symLow and its cumulative start as symFreq, matching what
     * getSymbolRange returns. A symbol reaching the top of the table keeps the rest of range, so
     * rounding loss is absorbed there.
     */
    private final void updateRange(int symLow, int symFreq, int totFreq) {

        long freq = step.getUnsignedValue() * symFreq;

        low.add(-freq);

        if (symFreq + symLow < totFreq)
            range.setLongValue((step.getUnsignedValue() * symLow));
        else
            range.add(-freq);

    }

    private final void finish() {

        this.normalize();

    }

    public final void decodeStream(BitReader in, OutputBuffer out) {

        out.reset(in.getOutputLength() << 1);

        AdaptiveModel[] models = new AdaptiveModel[256];

        // Allocate and initialize the symbol models.
        for (int i = 0; i < 256; i++) {
            models[i] = new AdaptiveModel(this);
            models[i].init(257, 12, 2000, null, false);
        }

        // Initialize the arithmetic decoder.
        setInput(in);
        initCoder();

        UnsignedIntCell freq = new UnsignedIntCell();

        int lastSymbol = 0;

        while (true) {

            freq.setLongValue(decodeFreq(12));

            // getSymbolRange overwrites freq with the symbol's cumulative start before updateRange
            // reads it back.
            int symbol =
                    models[lastSymbol].findSymbol((int) freq.getUnsignedValue());

            if (symbol == 256) {

                updateRange(models[lastSymbol].getSymbolRange(256, freq),
                        (int) freq.getUnsignedValue(), 4096);

                finish();

                break;

            }

            if (out.isFull())
                out.grow(in.getOutputLength());

            out.writeByte((byte) symbol);

            updateRange(models[lastSymbol].getSymbolRange(symbol, freq),
                    (int) freq.getUnsignedValue(), 4096);

            models[lastSymbol].updateSymbol(symbol);

            lastSymbol = symbol;

        }

    }

    /**
     * Each byte's low bit becomes bit 7 of the next shifted-in byte, so low takes in the bytes
     * offset by one bit.
     */
    private final void normalize() {

        while (range.getUnsignedValue() <= bottomValue.getUnsignedValue()) {

            low.setLongValue((low.getUnsignedValue() << 8)
                    | ((bufferedByte.getValue() << 7) & 0xFF));

            bufferedByte.setValue(readNextByte());

            low.setLongValue(low.getUnsignedValue()
                    | (bufferedByte.getValue() >> 1));

            range.setLongValue(range.getUnsignedValue() << 8);

        }

    }

}
