/*
 * Carries one card with the player id and seat it belongs to, read from and written to a data
 * stream as two ints followed by the card's own encoding. The stream constructor fills the fields
 * through read and turns any IOException into a RuntimeException. format builds a readable line,
 * and formatIndented and toString call it with different separators.
 */
package net.soltetix;

import cards.Card;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class CardInfo implements Streamable {
    private int playerId;
    private int seat;
    private Card card;

    public CardInfo(DataInputStream dis) {
        try {
            read(dis);
        } catch(IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException("Couldn't create CardInfo object from DataInputStream: " + ex);
        }
    }
    
    public final int getPlayerId() {
        return playerId;
    }
    
    public final int getSeat() {
        return seat;
    }
    
    /**
     * Delegates to Card.isEmpty; card must be set, or this throws NullPointerException.
     */
    public final boolean isHidden() {
        return card.isEmpty();
    }
    
    public final Card getCard() {
        return card;
    }
    
    /**
     * Field order must match write: playerId, seat, then the card.
     */
    public final void read(DataInputStream dataInputStream) throws IOException {
        playerId = dataInputStream.readInt();
        seat = dataInputStream.readInt();
        card = new Card(dataInputStream);
    }
    
    public final void write(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(playerId);
        dataOutputStream.writeInt(seat);
        
        if (card == null) {
            System.out.println((new Date()) + ": m_card is NULL.");
        }
        
        card.write(dataOutputStream);
    }
    
    public final String format(String separator) {
    String f_player;
    // A playerId of -1 marks a table card, so no player id or seat is printed.
    if(playerId == -1) {
        f_player = separator + "< TABLE_CARD" ;
    } else {
        f_player = separator + "< PlayerID = " + playerId + separator + "- Player seat = " + seat ;
    } 
    return separator + "CardInfo " + f_player + separator + "- Card = " + card + " >";
    }
    
    /**
     * indentDepth spaces become the separator placed before every part, so a depth of 2 makes the
     * text start with two spaces before CardInfo.
     */
    public final String formatIndented(int indentDepth) {
        String repr = "";
        for(int i=0; i<indentDepth; i++) {
            repr += " ";
        }
        return format(repr);
    }
    
    public final String toString() {
        return format("");
    }
}
