/*
 * Holds the yes and no button text constants for the yes/no dialog, both in the common group.
 */
package client.text;

import static client.text.StringGroup.common;

public class YesNoDialogStrings  
  {
  public static final LocalizedString YES_NO_DIALOG_YES = new LocalizedString(common, "YES_NO_DIALOG_YES");
  public static final LocalizedString YES_NO_DIALOG_NO = new LocalizedString(common, "YES_NO_DIALOG_NO");
  
  }
