/*
 * Decodes a sit-down reply from a stream: a result code byte and, for codes 6, 7 and 8 only, a
 * MoneyInfo; the object can only be read, as write always throws.
 */
package net.soltetix;

import common.MoneyInfo;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SitDownReplyInfo implements Streamable {
    //[code.][hasInfo().][[MoneyInfo]]
    private byte code;
    private MoneyInfo info;

    public SitDownReplyInfo(DataInputStream dis) {
        try {
            read(dis);
        } catch(IOException ex) {
            throw new RuntimeException("Failed to read SitDownReplyInfo from stream.");
        }
    }

    public final void write(DataOutputStream dos) {
        throw new RuntimeException("Write in SitDownreplyInfo not supported");
    }

    public final void read(DataInputStream dis) throws IOException{
        code = dis.readByte();
        // For any other code no further bytes are read and getInfo returns null.
        if(hasInfo()) {
            info = new MoneyInfo(dis);
        }
    }

    /**
     * Also tells callers whether getInfo holds a value.
     */
    public final boolean hasInfo() {
        return code == 6 || code == 8 ||
                code == 7;
    }

    public final byte getCode() {
        return code;
    }

    public final MoneyInfo getInfo() {
        return info;
    }
}
