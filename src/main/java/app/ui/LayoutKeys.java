package app.ui;

public class LayoutKeys
{
  public static final String[] userInfoHeaderKeys = { "USER_INFO_HEADER_NAME_POS", "USER_INFO_HEADER_DELAY_POS", "USER_INFO_HEADER_REAL_MONEY_POS", "USER_INFO_HEADER_PLAY_MONEY_POS" };

  public static String gameFormatBgKey = "GAME_FORMAT_BG_POS";
  public static String buildNumberKey = "BUILD_NUMBER_POS";

  public static String buildNumberHeaderKey = "BUILD_NUMBER_HEADER";
  public static String showPrivateTablesKey = "PREFS_SHOW_PRIVATE_TABLES";
}
