package common;

import app.table.TourTablePlayerInfo;

/**
 * This class is used to get a Class object of info classes.<br>
 * Classes other than GameInfo, PingInfo and TourTablePlayerInfo are
 * created by a ClassCreatorHelper, which must be assigned by using
 * the method setHelper before ClassCreator can be used.
 */
public final class ClassCreator
{
	private static ClassCreatorHelper helper;

	/**
	 * Sets the Helper object that is used by ClassCreator that creates
	 * Class objects of a classname.
	 * @param _helper helper
	 */
	public static final void setHelper(ClassCreatorHelper _helper)
	{
		helper = _helper;
	}

	/**
	 * Returns Class object of the class with the given name.
	 * @param name the name of the class
	 * @return a Class object - never null
	 */
	public static final Class classFor(String name)
	{
		Object cls = null;
		String type;

		if (helper == null)
		{
			throw new RuntimeException(
				"Before using ClassCreator, a ClassCreatorHelper must be set.\n" +
				"Usage: ClassCreator.setClassCreatorHelper(new Helper).\n" +
				"The helper must be implemented by YOU!");
		}

		type = name.substring(name.lastIndexOf('.') + 1).trim();

		if (type.equals("GameInfo"))
		{
			cls = new GameInfo();
		}
		else if (type.equals("PingInfo"))
		{
			cls = new PingInfo();
		}
		else if (type.equals("TourTablePlayerInfo"))
		{
			cls = new TourTablePlayerInfo();
		}
		else if (helper.isKnown(type))
		{
			cls = helper.create(type);
		}
		else
		{
			throw new RuntimeException(
				type + " is not a recognised class name.");
		}

		return cls.getClass();
	}
}
