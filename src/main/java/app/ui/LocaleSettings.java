package app.ui;

/**
 * Marks the settings that depend on the player's language.
 */
public interface LocaleSettings {
}
