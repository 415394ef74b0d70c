/*
 * A playing card stored as a suit byte and a rank byte, with display names, short symbols and a
 * two-byte stream form. The validating constructor accepts suits 0 to 3 and ranks 1 to 13. The
 * no-argument constructor makes an empty card, marked by -1 in both fields. The stream constructor
 * and read take whatever bytes arrive without checks. Equality and hashing depend only on suit and
 * rank.
 */
package cards;

import client.text.CardSuitMessages;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Card implements Streamable {

	protected byte suit;
	protected byte rank;

	public Card(byte col, byte num) {
		if (col < 0 || col >= 4) {
			throw new IllegalArgumentException("color is wrong " + col);
		}
		if (num < 1 || num > 13) {
			throw new IllegalArgumentException("number is wrong: " + num);
		}
		suit = col;
		rank = num;
	}

	/**
	 * Reads suit then rank, the same order write emits, so a card written by write reads back
	 * equal.
	 */
	public Card(DataInputStream stream) throws IOException {
		suit = stream.readByte();
		rank = stream.readByte();
	}

	public Card() {
		suit = -1;
		rank = -1;
	}

	/**
	 * True only for the -1/-1 marker set by the no-argument constructor; a card read from a stream
	 * with other invalid bytes is not empty.
	 */
	public final boolean isEmpty() {
		return (suit == -1 && rank == -1);
	}

	public final byte getSuit() {
		return suit;
	}

	public final byte getRank() {
		return rank;
	}

	public final String getRankName() {
		String s = "";
		// Any rank outside 1 to 13, including the -1 of an empty card, matches no case and yields
		// an empty string.
		switch (rank) {
			case 1:
				s += "Ace";
				break;
			case 2:
				s += "two";
				break;
			case 3:
				s += "three";
				break;
			case 4:
				s += "four";
				break;
			case 5:
				s += "five";
				break;
			case 6:
				s += "six";
				break;
			case 7:
				s += "seven";
				break;
			case 8:
				s += "eight";
				break;
			case 9:
				s += "nine";
				break;
			case 10:
				s += "ten";
				break;
			case 11:
				s += "Jack";
				break;
			case 12:
				s += "Queen";
				break;
			case 13:
				s += "King";
				break;
		}
		return s;
	}

	public final String getRankSymbol() {
		String s = "";
		// Ranks 2 to 9 print as digits, for example rank 7 gives "7". Ranks 1 and 10 to 13 use
		// short localized messages. Any other rank gives an empty string.
		if (rank < 10 && rank > 1) {
			s += rank;
		}
		else if (rank == 1) {
			s = CardSuitMessages.ACE_SHORT.toString();
		}
		else if (rank == 10) {
			s = CardSuitMessages.TEN_SHORT.toString();
		}
		else if (rank == 11) {
			s = CardSuitMessages.JACK_SHORT.toString();
		}
		else if (rank == 12) {
			s = CardSuitMessages.QUEEN_SHORT.toString();
		}
		else if (rank == 13) {
			s = CardSuitMessages.KING_SHORT.toString();
		}
		return s;
	}

	public final boolean sameCard(Card otherCard) {
        return otherCard != null && otherCard.rank == this.rank && otherCard.suit == this.suit;
	}

	public final boolean equals(Object o) {
		if (o instanceof Card) {
			return sameCard((Card) o);
		}
		return false;
	}

	public final int hashCode() {
		// Gives each valid card a distinct value from 0 to 51. For example suit 2 with rank 5
		// gives 2*13+5-1 = 30. An empty card gives -1*13-1-1 = -15.
		return (suit * 13 + rank - 1);
	}

	public final String toString() {
		String s = "";
		// Builds a fixed-width debug label from the suit. An unknown suit, as in an empty card,
		// gets an error marker instead.
		switch (suit) {
			case 0:
				s += "* Spade   ";
				break;
			case 1:
				s += "* Heart   ";
				break;
			case 2:
				s += "* Club    ";
				break;
			case 3:
				s += "* Diamond ";
				break;
			default:
				s += "***ERROR***";
		}
		s += getRankName() + " *";
		return s;
	}

	public final String getSuitName() {
		String s = "";
		switch (suit) {
			case 0:
				s += CardSuitMessages.SPADES_SHORT.toString();
				break;
			case 1:
				s += CardSuitMessages.HEARTS_SHORT.toString();
				break;
			case 2:
				s += CardSuitMessages.CLUBS_SHORT.toString();
				break;
			case 3:
				s += CardSuitMessages.DIAMONDS_SHORT.toString();
				break;
			default:
				s += "***ERROR***";
		}
		return s;
	}

	/**
	 * Writes exactly two bytes, suit first, matching the order read expects.
	 */
	public final void write(DataOutputStream stream) throws IOException {
		stream.writeByte(suit);
		stream.writeByte(rank);
	}

	public final void read(DataInputStream stream) throws IOException {
		suit = stream.readByte();
		rank = stream.readByte();
	}

}
