package logging;

/**
 * The tags a {@link Logger} line is written under.
 */
public interface LogTags {

	String DEBUG = "DEBUG";
	String BALANCE = "BALANCE";
	String JOIN = "JOIN";
}
