package app.schedule;

import java.util.Date;

/**
 * Interface for classes who want to be notified of events arising from a
 * proposal building process.
 */
public interface TournamentListener {
	/** Called when the date is changed */
	public void onDateSet(Date date);

	/**
	 * Called when the model has been updated. The nature of the update depends on
	 * the current setting
	 */
	public void onUpdate(Tournament model);

	/**
	 * Flags whether the model is valid
	 * <p>
	 * 
	 * @param isValid
	 *            boolean value indicating if model is valid
	 * @param message
	 *            error message if model is not valid
	 */
	public void onValidated(boolean isValid, String message);
}
