package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * One currency of a {@link MonetaryInfo}: its code, and the names of the
 * monetary type and of the formatting details that describe it.
 */
public class CurrencyEntry implements Streamable
{
	/** Monetary type id of money that names no type. */
	public static final short DEFAULT_TYPE_ID = 0;

	/** Code of the fallback currency that stands for none. */
	public static final short NO_CURRENCY = -1;

	private short code;
	private String typeId;
	private String valueId;


	public CurrencyEntry(short code, String typeId, String valueId)
	{
		this.code = code;
		this.typeId = typeId;
		this.valueId = valueId;
	}


	public CurrencyEntry(DataInputStream dis) throws IOException
	{
		read(dis);
	}


	public final short getCode()
	{
		return code;
	}


	/** Name of the {@link MonetaryTypeInfo} of this currency. */
	public final String getTypeId()
	{
		return typeId;
	}


	/** Name of the {@link CurrencyDetails} of this currency. */
	public final String getValueId()
	{
		return valueId;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeShort(code);
		dos.writeUTF(typeId);
		dos.writeUTF(valueId);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		code = dis.readShort();
		typeId = dis.readUTF();
		valueId = dis.readUTF();
	}


	public final String toString()
	{
		return code + " " + typeId + "/" + valueId;
	}
}
