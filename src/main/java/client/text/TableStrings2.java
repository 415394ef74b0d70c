/*
 * Declares static LocalizedString constants for join requests, moderator notices, table
 * restriction, speed and player count labels, and pause notices, each built from the common group
 * and a key equal to its field name. Numbered constants are also grouped into three arrays, for
 * player count labels, table preview columns and table type column headers, which hold the same
 * instances. The arrays index from zero while the names count from one. They must stay below the
 * constants they hold, because Java rejects forward references by simple name in static
 * initializers.
 */
package client.text;

import static client.text.StringGroup.common;

public class TableStrings2
{
  /**
   * An instance carries no state, since every member is static.
   */
  public TableStrings2()
  {
  }
  
  public final static LocalizedString JOIN_REQUEST_TIMED_OUT = new LocalizedString(common,"JOIN_REQUEST_TIMED_OUT");
  public final static LocalizedString MODERATOR_PROMOTED = new LocalizedString(common, "MODERATOR_PROMOTED");
  public final static LocalizedString CREATE_PRIVATE_BTN_NAME = new LocalizedString(common, "CREATE_PRIVATE_BTN_NAME");
  /**
   * Restriction and speed names form sets of alternatives, two restriction values and three speed
   * values.
   */
  public final static LocalizedString RESTRICT_PRIVATE_NAME = new LocalizedString(common, "RESTRICT_PRIVATE_NAME");
  public final static LocalizedString RESTRICT_PUBLIC_NAME = new LocalizedString(common, "RESTRICT_PUBLIC_NAME");
  public final static LocalizedString SPEED_NORMAL_NAME = new LocalizedString(common, "SPEED_NORMAL_NAME");
  public final static LocalizedString SPEED_ADAPTIVE_NAME = new LocalizedString(common, "SPEED_ADAPTIVE_NAME");
  public final static LocalizedString SPEED_TURBO_NAME = new LocalizedString(common, "SPEED_TURBO_NAME");
  /**
   * The LABEL_ constants share a prefix and end in _NAME, with keys identical to the field names.
   */
  public final static LocalizedString LABEL_TABLE_PREVIEW_NAME = new LocalizedString(common, "LABEL_TABLE_PREVIEW_NAME");
  public final static LocalizedString LABEL_MAX_PLAYERS_NAME =  new LocalizedString(common, "LABEL_MAX_PLAYERS_NAME");
  public final static LocalizedString LABEL_DESCRIPTION_NAME = new LocalizedString(common, "LABEL_DESCRIPTION_NAME");
  public final static LocalizedString LABEL_GAME_SPEED_NAME = new LocalizedString(common, "LABEL_GAME_SPEED_NAME");
  public final static LocalizedString LABEL_RESTRICTIONS_NAME = new LocalizedString(common, "LABEL_RESTRICTIONS_NAME");
  public final static LocalizedString LABEL_TABLE_SETTINGS_NAME = new LocalizedString(common, "LABEL_TABLE_SETTINGS_NAME");
  
  /** Labels for max number of players */
  public final static LocalizedString MAX_NUM_PLAYERS_LABEL_NAME1 = new LocalizedString(common, "MAX_NUM_PLAYERS_LABEL_NAME1");
  public final static LocalizedString MAX_NUM_PLAYERS_LABEL_NAME2 = new LocalizedString(common, "MAX_NUM_PLAYERS_LABEL_NAME2");
  public final static LocalizedString MAX_NUM_PLAYERS_LABEL_NAME3 = new LocalizedString(common, "MAX_NUM_PLAYERS_LABEL_NAME3");
  public final static LocalizedString MAX_NUM_PLAYERS_LABEL_NAME4 = new LocalizedString(common, "MAX_NUM_PLAYERS_LABEL_NAME4");
  public final static LocalizedString MAX_NUM_PLAYERS_LABEL_NAME5 = new LocalizedString(common, "MAX_NUM_PLAYERS_LABEL_NAME5");
  public final static LocalizedString MAX_NUM_PLAYERS_LABEL_NAME6 = new LocalizedString(common, "MAX_NUM_PLAYERS_LABEL_NAME6");
  public final static LocalizedString MAX_NUM_PLAYERS_LABEL_NAME7 = new LocalizedString(common, "MAX_NUM_PLAYERS_LABEL_NAME7");
  public final static LocalizedString MAX_NUM_PLAYERS_LABEL_NAME8 = new LocalizedString(common, "MAX_NUM_PLAYERS_LABEL_NAME8");
  public final static LocalizedString MAX_NUM_PLAYERS_LABEL_NAME9 = new LocalizedString(common, "MAX_NUM_PLAYERS_LABEL_NAME9");
  /**
   * Nine entries, where index i holds MAX_NUM_PLAYERS_LABEL_NAME(i+1): index 0 is NAME1 and index
   * 8 is NAME9. A caller turning a count n into a label must use index n - 1, and a count below 1
   * or above 9 falls outside the array.
   */
  public final static LocalizedString[] MAX_NUM_PLAYERS_LABELS = 
  { 
      MAX_NUM_PLAYERS_LABEL_NAME1, 
      MAX_NUM_PLAYERS_LABEL_NAME2, 
      MAX_NUM_PLAYERS_LABEL_NAME3, 
      MAX_NUM_PLAYERS_LABEL_NAME4, 
      MAX_NUM_PLAYERS_LABEL_NAME5, 
      MAX_NUM_PLAYERS_LABEL_NAME6, 
      MAX_NUM_PLAYERS_LABEL_NAME7, 
      MAX_NUM_PLAYERS_LABEL_NAME8, 
      MAX_NUM_PLAYERS_LABEL_NAME9 
  };
  
  public final static LocalizedString TABLE_PREVIEW_COLUMN_NAME1 = new LocalizedString(common, "TABLE_PREVIEW_COLUMN_NAME1");
  public final static LocalizedString TABLE_PREVIEW_COLUMN_NAME2 = new LocalizedString(common, "TABLE_PREVIEW_COLUMN_NAME2");
  public final static LocalizedString TABLE_PREVIEW_COLUMN_NAME3 = new LocalizedString(common, "TABLE_PREVIEW_COLUMN_NAME3");
  public final static LocalizedString TABLE_PREVIEW_COLUMN_NAME4 = new LocalizedString(common, "TABLE_PREVIEW_COLUMN_NAME4");
  /**
   * Four entries, index 0 to 3 holding NAME1 to NAME4 in order.
   */
  public final static LocalizedString[] TABLE_PREVIEW_COLUMN_NAMES = { TABLE_PREVIEW_COLUMN_NAME1, TABLE_PREVIEW_COLUMN_NAME2, TABLE_PREVIEW_COLUMN_NAME3, TABLE_PREVIEW_COLUMN_NAME4 };
  
  public final static LocalizedString TABLE_TYPE_COLUMN_HEADER_NAME1 = new LocalizedString(common, "TABLE_TYPE_COLUMN_HEADER_NAME1");
  public final static LocalizedString TABLE_TYPE_COLUMN_HEADER_NAME2 = new LocalizedString(common, "TABLE_TYPE_COLUMN_HEADER_NAME2");
  public final static LocalizedString TABLE_TYPE_COLUMN_HEADER_NAME3 = new LocalizedString(common, "TABLE_TYPE_COLUMN_HEADER_NAME3");
  /**
   * Three entries, index 0 to 2 holding NAME1 to NAME3 in order.
   */
  public final static LocalizedString[] TABLE_TYPE_COLUMN_HEADERS = { TABLE_TYPE_COLUMN_HEADER_NAME1, TABLE_TYPE_COLUMN_HEADER_NAME2, TABLE_TYPE_COLUMN_HEADER_NAME3 };
  
  /**
   * These button names are separate from CREATE_PRIVATE_BTN_NAME above, each with its own key.
   */
  public final static LocalizedString CANCEL_BTN_NAME = new LocalizedString(common, "CANCEL_BTN_NAME");
  public final static LocalizedString CREATE_BTN_NAME = new LocalizedString(common, "CREATE_BTN_NAME");
  
  /**
   * MODERATOR_TABLE is distinct from MODERATOR_PROMOTED, each keyed by its own field name.
   */
  public final static LocalizedString MODERATOR_TABLE = new LocalizedString(common, "MODERATOR_TABLE");
  
  /**
   * ACCEPT_ALL and DECLINE_ALL are their own constants with their own keys, not built from ACCEPT
   * and DECLINE.
   */
  public final static LocalizedString ACCEPT = new LocalizedString(common, "ACCEPT");
  public final static LocalizedString DECLINE = new LocalizedString(common, "DECLINE");
  public final static LocalizedString IGNORE = new LocalizedString(common, "IGNORE");
  public final static LocalizedString MANUAL = new LocalizedString(common, "MANUAL");
  public final static LocalizedString ACCEPT_ALL = new LocalizedString(common, "ACCEPT_ALL");
  public final static LocalizedString DECLINE_ALL = new LocalizedString(common, "DECLINE_ALL");
  public final static LocalizedString REQUESTOR = new LocalizedString(common, "REQUESTOR");
  public final static LocalizedString DELAY = new LocalizedString(common, "DELAY");
  public final static LocalizedString JOIN_REQUEST_DECLINED = new LocalizedString(common, "JOIN_REQUEST_DECLINED");  

  /**
   * The paused and resumed notices are a matched pair of keys in the same group.
   */
  public static final LocalizedString NOTICE_PAUSED = new LocalizedString(common, "NOTICE_PAUSED");
  public static final LocalizedString NOTICE_RESUMED = new LocalizedString(common, "NOTICE_RESUMED");
}
