package com.ongame.signed;

/**
 * Stand-in for the maker's signed-jar token provider (com.ongame.signed), which can't be had.
 * It is never available, so connection.DefaultConnectionFactory leaves the token unset and
 * net.melvalix.CommHandler sends its documented fallback token ("V1-MAC-EXTRACT_FAILED").
 */
public class SignedTokenProvider {

	/** Never: without the signed classes there is no token to read. */
	public boolean isAvailable() {
		return false;
	}

	/** Only called when available, which this stand-in never is. */
	public String getToken() {
		throw new IllegalStateException("no signed token provider in this build");
	}
}
