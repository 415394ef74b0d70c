package util;

/**
 * Splits bit masks.
 */
public final class IndexUtil
{
	private IndexUtil()
	{
	}

	/**
	 * @return the values of the bits set in the mask, lowest first (a mask of 5 gives 1 and 4)
	 */
	public static final int[] bitIndices(int mask)
	{
		int count = 0;
		for (int m = mask; m != 0; m &= m - 1)
			count++;
		int[] bits = new int[count];
		int i = 0;
		for (int bit = 1; i < count; bit <<= 1)
			if ((mask & bit) != 0)
				bits[i++] = bit;
		return bits;
	}
}
