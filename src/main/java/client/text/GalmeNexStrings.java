/*
 * Collects static LocalizedString constants for player notes, classification icons, update and
 * continue buttons and an outdated Java notice, each built from the common group and a key. Here
 * most field names differ from their keys, for example by a _BUTTON, _LABEL or _TEXT suffix the
 * key lacks. The key string, not the field name, is what each constant is built with.
 */
package client.text;

import static client.text.StringGroup.common;

public class GalmeNexStrings  
{
	/**
	 * The key is "SAVE", not the field name, so renaming the field leaves the key unchanged.
	 */
	public final static LocalizedString SAVE_BUTTON = new LocalizedString(common, "SAVE");
	public final static LocalizedString CANCEL_BUTTON = new LocalizedString(common, "CANCEL");
	public final static LocalizedString PLAYER_NOTES_FOR_PLAYER_LABEL= new LocalizedString(common, "PLAYER_NOTES_FOR_PLAYER");	
	public final static LocalizedString NOTES_LABEL= new LocalizedString(common, "NOTES");
	public final static LocalizedString EDIT_CLASSIFICATIONS_BUTTON= new LocalizedString(common, "EDIT_CLASSIFICATIONS");
	public final static LocalizedString PLAYER_NOTES_TITLE= new LocalizedString(common, "PLAYER_NOTES");
	public final static LocalizedString ICON_DESCRIPTION_LABEL = new LocalizedString(common, "ICON_DESCRIPTION");
	public final static LocalizedString SHOW_PLAYER_NOTES_TEXT = new LocalizedString(common, "SHOW_PLAYER_NOTES");
	public final static LocalizedString CLASSIFICATION_LABEL = new LocalizedString(common, "CLASSIFICATION");
	public final static LocalizedString ICON_NOT_CLASSIFIED_TEXT = new LocalizedString(common, "ICON_NOT_CLASSIFIED");
	public final static LocalizedString ICON_UNSPECIFIED_TEXT = new LocalizedString(common, "ICON_UNSPECIFIED");
	public final static LocalizedString CLASSIFY_PLAYER_BUTTON = new LocalizedString(common, "CLASSIFY_PLAYER");
	public final static LocalizedString PLAYER_NOTES_LAST_MODIFIED_LABEL = new LocalizedString(common, "PLAYER_NOTES_LAST_MODIFIED");
	/**
	 * The caption and tooltip keys use BTN while the field names spell out BUTTON.
	 */
	public final static LocalizedString UPDATE_BUTTON_CAPTION = new LocalizedString(common, "UPDATE_BTN_CAPTION");
	public final static LocalizedString UPDATE_BUTTON_TOOLTIP = new LocalizedString(common, "UPDATE_BTN_TOOLTIP");
	public final static LocalizedString CONTINUE_BUTTON_CAPTION = new LocalizedString(common, "CONTINUE_BTN_CAPTION");
	public final static LocalizedString CONTINUE_BUTTON_TOOLTIP = new LocalizedString(common, "CONTINUE_BTN_TOOLTIP");
	/**
	 * Both Java notice keys are used exactly as written, spelling included, independent of the
	 * field names.
	 */
	public final static LocalizedString OUTDATED_JAVA_MESSAGE = new LocalizedString(common, "OUTDATED_JAVA_VERISON_MESSAGE");
	public final static LocalizedString OUTDATED_JAVA_TITLE = new LocalizedString(common, "OUTDATED_JAVA_VERISON_TITLE");
}
