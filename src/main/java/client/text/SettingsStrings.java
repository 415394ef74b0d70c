/*
 * Declares static LocalizedString constants for the preferences tab: section titles, a save button
 * and one label per option, mostly paired with a TOOLTIP constant. Every constant uses the common
 * group. Most keys add a _STR suffix to the field name, so the key cannot always be read off the
 * field alone. The class computes nothing, and callers read the fields directly.
 */
package client.text;

import static client.text.StringGroup.common;

public class SettingsStrings  {
  /**
   * PREFS_TAB_NAME and SAVE_BUTTON_NAME use their field names as keys, without the _STR suffix.
   */
  public static final LocalizedString PREFS_TAB_NAME = new LocalizedString(common, "PREFS_TAB_NAME"); 
  /**
   * The four section titles each map to their field name plus _STR.
   */
  public static final LocalizedString TABLE_SETTINGS = new LocalizedString(common, "TABLE_SETTINGS_STR");  
  public static final LocalizedString GAME_SETTINGS = new LocalizedString(common, "GAME_SETTINGS_STR");
  public static final LocalizedString LOBBY_SETTINGS = new LocalizedString(common, "LOBBY_SETTINGS_STR");
  public static final LocalizedString GENERAL_SETTINGS = new LocalizedString(common, "GENERAL_SETTINGS_STR");
  public static final LocalizedString SAVE_BUTTON_NAME = new LocalizedString(common, "SAVE_BUTTON_NAME");
  /**
   * From here on, option constants come in label and tooltip pairs. The tooltip field takes the
   * label's name plus _TOOLTIP.
   */
  public static final LocalizedString SOUND = new LocalizedString(common, "SOUND_STR");
  public static final LocalizedString SOUND_TOOLTIP = new LocalizedString(common, "SOUND_TOOLTIP_STR");
  public static final LocalizedString SHOW_CASH = new LocalizedString(common, "SHOW_CASH_STR");
  public static final LocalizedString SHOW_CASH_TOOLTIP = new LocalizedString(common, "SHOW_CASH_TOOLTIP_STR");
  public static final LocalizedString SHOW_STACK_AMOUNT = new LocalizedString(common, "SHOW_STACK_AMOUNT_STR");
  public static final LocalizedString SHOW_STACK_AMOUNT_TOOLTIP = new LocalizedString(common, "SHOW_STACK_AMOUNT_TOOLTIP_STR");
  public static final LocalizedString SHOW_TIMER = new LocalizedString(common, "SHOW_TIMER_STR");
  public static final LocalizedString SHOW_TIMER_TOOLTIP = new LocalizedString(common, "SHOW_TIMER_TOOLTIP_STR");
  public static final LocalizedString LEAVE_FOLDED_CARDS = new LocalizedString(common, "LEAVE_FOLDED_CARDS_STR");
  public static final LocalizedString LEAVE_FOLDED_CARDS_TOOLTIP = new LocalizedString(common, "LEAVE_FOLDED_CARDS_TOOLTIP_STR");
  public static final LocalizedString VERBOSE = new LocalizedString(common, "VERBOSE_STR");
  public static final LocalizedString VERBOSE_TOOLTIP = new LocalizedString(common, "VERBOSE_TOOLTIP_STR");
  /**
   * ANIM_STR and ANIM_TOOLTIP_STR keep the shortened ANIM form of the field name.
   */
  public static final LocalizedString ANIM = new LocalizedString(common, "ANIM_STR");
  public static final LocalizedString ANIM_TOOLTIP = new LocalizedString(common, "ANIM_TOOLTIP_STR");
  public static final LocalizedString SHOW_HALO = new LocalizedString(common, "SHOW_HALO_STR");
  public static final LocalizedString SHOW_HALO_TOOLTIP = new LocalizedString(common, "SHOW_HALO_TOOLTIP_STR");
  public static final LocalizedString SHOW_PRIVATE_TABLES = new LocalizedString(common, "SHOW_PRIVATE_TABLES_STR");
  public static final LocalizedString SHOW_PRIVATE_TABLES_TOOLTIP = new LocalizedString(common, "SHOW_PRIVATE_TABLES_TOOLTIP_STR");  
  public static final LocalizedString WAIT_FOR_BIG_BLIND = new LocalizedString(common, "WAIT_FOR_BIG_BLIND_STR"); 
  public static final LocalizedString WAIT_FOR_BIG_BLIND_TOOLTIP = new LocalizedString(common, "WAIT_FOR_BIG_BLIND_TOOLTIP_STR"); 
  /**
   * Each key here is the field name plus _STR; for example AUTOPOST_BLIND becomes
   * AUTOPOST_BLIND_STR and AUTOPOST_BLIND_TOOLTIP becomes AUTOPOST_BLIND_TOOLTIP_STR.
   */
  public static final LocalizedString AUTOPOST_BLIND = new LocalizedString(common, "AUTOPOST_BLIND_STR");
  public static final LocalizedString AUTOPOST_BLIND_TOOLTIP = new LocalizedString(common, "AUTOPOST_BLIND_TOOLTIP_STR");
  public static final LocalizedString MUCK_CARDS = new LocalizedString(common, "MUCK_CARDS_STR");
  public static final LocalizedString MUCK_CARDS_TOOLTIP = new LocalizedString(common, "MUCK_CARDS_TOOLTIP_STR");
  public static final LocalizedString MUCK_UNCALLED = new LocalizedString(common, "MUCK_UNCALLED_STR");
  public static final LocalizedString MUCK_UNCALLED_TOOLTIP = new LocalizedString(common, "MUCK_UNCALLED_TOOLTIP_STR");
  public static final LocalizedString SHOW_BEST = new LocalizedString(common, "SHOW_BEST_STR");
  public static final LocalizedString SHOW_BEST_TOOLTIP = new LocalizedString(common, "SHOW_BEST_TOOLTIP_STR");
  /**
   * The label key equals the field name, with no _STR suffix.
   */
  public static final LocalizedString SHOW_ALLIN_PROBABILITIES = new LocalizedString(common, "SHOW_ALLIN_PROBABILITIES");
  /**
   * The tooltip key uses the shortened PROBS, which matches this field name rather than the
   * label's, and it also lacks _STR. Java treats final static the same as static final.
   */
  public final static LocalizedString SHOW_ALLIN_PROBS_TOOLTIP = new LocalizedString(common, "SHOW_ALLIN_PROBS_TOOLTIP");
  //Disabled for old java-Version
  public static final LocalizedString DISABLED_FOR_OLD_JAVA = new LocalizedString(common, "DISABLED_FOR_OLD_JAVA");
}
