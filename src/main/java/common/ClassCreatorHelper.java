package common;

/**
 * Creates the info classes {@link ClassCreator} does not know itself, by
 * the simple name an {@link InfoVector} carries.
 */
public interface ClassCreatorHelper
{
	boolean isKnown(String className);

	Object create(String className);
}
