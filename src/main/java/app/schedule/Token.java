package app.schedule;

/** A general token */
interface Token {
	/** Returns true if two tokens are compatible */
	boolean isCompatibleWith(Token t);
}
