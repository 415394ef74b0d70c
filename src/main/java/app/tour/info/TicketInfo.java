/*
 * A read-only ticket description made of a text description, a buy-in amount, a fee amount and a
 * restriction flag, decoded in that order. The no-argument constructor leaves the strings and
 * amounts null and the flag false. Writing throws.
 */
package app.tour.info;

import common.MoneyInfo;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TicketInfo implements Streamable {
    private String description;
    private MoneyInfo buyIn;
    private MoneyInfo fee;
    private boolean restricted;
    
    public TicketInfo() {
    	
    }
    public TicketInfo(DataInputStream in) throws IOException {
        read(in);
    }

    public final String getDescription() {
        return description;
    }

    public final MoneyInfo getBuyIn() {
        return buyIn;
    }

    public final MoneyInfo getFee() {
        return fee;
    }

    public final boolean isRestricted() {
        return restricted;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        // readUTF expects a two-byte length prefix followed by modified UTF-8 bytes.
        description = in.readUTF();
        // Both amounts are read from the same stream one after the other, so the buy-in must come
        // before the fee on the wire.
        buyIn = new MoneyInfo(in);
        fee = new MoneyInfo(in);
        restricted = in.readBoolean();
    }
    
    public final String toString() {
    	// Builds multi-line text in which unset fields appear as "null".
    	StringBuffer s = new StringBuffer();
    	s.append("TicketInfo [ \n");
    	s.append("Description: ");
    	s.append(description);
    	s.append("\n");
    	s.append("Buy-in: ");
    	s.append(buyIn);
    	s.append("\n");
    	s.append("Fee: ");
    	s.append(fee);
    	s.append("\n");
    	s.append("Is Restricted: ");
    	s.append(restricted);    	
    	s.append("\n");
    	s.append("]\n");
    	return s.toString();
    }
}
