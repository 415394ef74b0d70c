/*
 * Cached table, equal only to another VipTable with the same id.
 */
package briromex;

public class VipTable extends VipContainer {

	VipTable(int id) {
		super(id);
	}

	public final boolean equals(Object obj) {
		if (!(obj instanceof VipTable)) return false;
		return super.equals(obj);
	}

}
