package app.ui;

/**
 * What the logged-in player may do: the permission bits of the login reply (bit 12: sees restricted tables).
 */
public class Permissions {

	private final int bits;

	public Permissions(int bits) {
		this.bits = bits;
	}

	public final boolean has(int permission) {
		return (bits & (1 << permission)) != 0;
	}
}
