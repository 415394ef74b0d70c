/*
 * Defines static LocalizedString constants for the lobby dialog's yes and no buttons and a player
 * notice, all in the common group.
 */
package client.text;

import static client.text.StringGroup.common;

public class LobbyDialogStrings  
  {
  public static final LocalizedString LOBBY_DIALOG_YES_BUTTON_NAME = new LocalizedString(common, "LOBBY_DIALOG_YES_BUTTON_NAME");
  public static final LocalizedString LOBBY_DIALOG_NO_BUTTON_NAME = new LocalizedString(common, "LOBBY_DIALOG_NO_BUTTON_NAME");
  
  // Aliases for the buttons above
  public static final LocalizedString YES_BUTTON = LOBBY_DIALOG_YES_BUTTON_NAME;
  /**
   * Each alias is the same instance as its original, so an == comparison between them is true.
   */
  public static final LocalizedString NO_BUTTON = LOBBY_DIALOG_NO_BUTTON_NAME;
  public static final LocalizedString PLAYER_NOTICE = new LocalizedString(common, "PLAYER_NOTICE");
  }
