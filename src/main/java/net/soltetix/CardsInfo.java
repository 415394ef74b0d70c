/*
 * Holds a list of CardInfo entries, with optional per-card boolean flags, and streams them in a
 * fixed layout: a count, each card, a flags marker, then one boolean per card when flags exist. A
 * cursor starting at -1 walks the list; callers advance it with next() or check hasCurrent()
 * before any getCurrent accessor, which reads the element under the cursor. Filtering methods scan
 * the whole list by player id or hidden state.
 */
package net.soltetix;

import common.PlayerIdentifier;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class CardsInfo implements Streamable {

    private Vector cards;
    /**
     * Starts at -1, before the first card, so the getCurrent accessors throw
     * ArrayIndexOutOfBoundsException until next() has succeeded.
     */
    private int m_cursor;
    
    private boolean flagsPresent = false;
    //if flagsPresent == true flags contain corresponding Boolean values; otherwise null
    private Vector flags = null;

    /**
     * Stream failures are wrapped in a RuntimeException, so this constructor declares no checked
     * exception.
     */
    public CardsInfo(DataInputStream dis) {
        try {
            read(dis);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException("Couldn't create CardsInfo object from DataInputStream: " + ex);
        }

    }

    public CardsInfo() {
        cards = new Vector();
        m_cursor = -1;
    }

    public final boolean hasFlags() {
        return flagsPresent;
    }

    /**
     * With two cards the cursor goes from -1 to 0 (true), then to 1 (true); the next call reaches
     * 2, steps back to 1 and returns false, so the cursor stays on the last card.
     */
    public final boolean next() {
        m_cursor++;

        if (m_cursor >= cards.size()) {
            m_cursor--;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Ids are compared with ==; the returned Vector holds the same CardInfo objects as this list.
     */
    public final Vector getCardsFor(PlayerIdentifier player) {
        Vector playerCards = new Vector();

        Enumeration e = cards.elements();

        while (e.hasMoreElements()) {
            CardInfo card = (CardInfo) e.nextElement();

            if (card.getPlayerId() == player.getPlayerId()) {
                playerCards.addElement(card);
            }
        }

        return playerCards;

    }

    public final Vector getHiddenCards() {
        Vector tableCards = new Vector();

        Enumeration e = cards.elements();
        while (e.hasMoreElements()) {
            CardInfo card = (CardInfo) e.nextElement();

            // A player id of -1 selects cards that belong to no player.
            if (card.getPlayerId() == -1) {
                tableCards.addElement(card);
            }
        }

        return tableCards;
    }

    public final boolean hasCurrent() {
        return m_cursor >= 0 && m_cursor < cards.size();
    }

    public final void reset() {
        m_cursor = -1;
    }

    public final int getCurrentPlayerId() {
        return ((CardInfo) cards.elementAt(m_cursor)).getPlayerId();

    }

    public final int getCurrentSeat() {
        return ((CardInfo) cards.elementAt(m_cursor)).getSeat();
    }

    public final boolean isCurrentHidden() {
        return ((CardInfo) cards.elementAt(m_cursor)).isHidden();
    }

    public final boolean hasAnyHidden() {
        Enumeration e = cards.elements();
        while (e.hasMoreElements()) {
            if (((CardInfo) e.nextElement()).isHidden()) {
                return true;
            }
        }
        return false;
    }

    public final byte getCurrentCardValue() {
        return ((CardInfo) cards.elementAt(m_cursor)).getCard().getRank();
    }

    public final byte getCurrentCardSuit() {
        return ((CardInfo) cards.elementAt(m_cursor)).getCard().getSuit();
    }
    
    /**
     * Valid only when hasFlags() is true; flags holds one Boolean per card, at the same index.
     */
    public final boolean getCurrentFlag() {
        return ((Boolean) flags.elementAt(m_cursor)).booleanValue();
    }

    public final CardInfo getCurrentCard() {
        return ((CardInfo) cards.elementAt(m_cursor));

    }

    public final void read(DataInputStream dataInputStream) throws IOException {
        // The same count sizes both the card loop and the flag loop, so the stream must hold
        // exactly that many flags.
        int vectorSize = dataInputStream.readInt();

        cards = new Vector();
        m_cursor = -1;
        
        for (int i = 0; i < vectorSize; i++) {
            cards.addElement(new CardInfo(dataInputStream));
        }
        
        // The marker is always read, even when the count is zero.
        if(dataInputStream.readBoolean()) {
            flags = new Vector();
            flagsPresent = true;
            for(int i=0; i<vectorSize; i++) {
                flags.addElement(new Boolean(dataInputStream.readBoolean()));
            }
        } else {
            flagsPresent = false;
        }
    }

    public final void write(DataOutputStream dataOutputStream) throws IOException {
        // A null list is written as an empty record, with count 0 and no flags, which read()
        // accepts.
        if (cards == null) {
            System.out.println((new Date()) + ": cardsVector is NULL.");
            dataOutputStream.writeInt(0);
            dataOutputStream.writeBoolean(false) ;
        } else {
            dataOutputStream.writeInt(cards.size());

            for (int i = 0; i < cards.size(); i++) {
                ((CardInfo) cards.elementAt(i)).write(dataOutputStream);
            }
            
            if(flagsPresent) {
                dataOutputStream.writeBoolean(true);
                // Flags are written in card order, so flags needs at least cards.size() elements.
                for(int i=0; i<cards.size(); i++) {
                    dataOutputStream.writeBoolean(((Boolean)flags.elementAt(i)).booleanValue());
                }
            } else {
                dataOutputStream.writeBoolean(false);
            }
        }
    }
    
    
    public final String toString() {
        String repr = "";
        
        // Each card goes on its own line, indented by 3.
        for(int i=0; i<cards.size(); i++) {
            repr += "\n" + ((CardInfo)cards.elementAt(i)).formatIndented(3);
        }
        
        return "CardsInfo" + repr;
    }
}
