/*
 * Holds static LocalizedString constants for blind posting prompts and choices, each built from
 * the common group and a key identical to its field name.
 */
package client.text;

import static client.text.StringGroup.common;

public class BlindStrings extends Object
{
  /**
   * An instance carries nothing, since every member is static.
   */
  public BlindStrings()
  {
  }
  public static final LocalizedString YES_NO_DIALOG_POST_DEAD_BLIND = new LocalizedString(common, "YES_NO_DIALOG_POST_DEAD_BLIND");
  public static final LocalizedString POST_BIG_BLIND = new LocalizedString(common, "POST_BIG_BLIND");
  public static final LocalizedString POST_SMALL_BLIND = new LocalizedString(common, "POST_SMALL_BLIND");
  public static final LocalizedString POST_BLIND_YES = new LocalizedString(common, "POST_BLIND_YES"); 
  public static final LocalizedString POST_BLIND_SIT_OUT = new LocalizedString(common, "POST_BLIND_SIT_OUT");
  public static final LocalizedString POST_BLIND_AUTO = new LocalizedString(common, "POST_BLIND_AUTO");
}
