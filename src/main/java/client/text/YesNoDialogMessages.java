package client.text;

public class YesNoDialogMessages
{
    /**
     * Prompt texts: the fold confirmation, and two muck prompts whose keys differ by the
     * losing-cards case. Then come a show prompt and four posting prompts for ante, some blinds,
     * small blind and big blind.
     */
    public static final LocalizedString CONFIRM_FOLD_DIALOG_PROMPT  = new LocalizedString(StringGroup.common, "CONFIRM_FOLD_DIALOG_PROMPT");
    public static final LocalizedString YES_NO_DIALOG_MUCK_LOOSING_CARDS = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_MUCK_LOOSING_CARDS");
    public static final LocalizedString YES_NO_DIALOG_MUCK_CARDS    = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_MUCK_CARDS");
    public static final LocalizedString YES_NO_DIALOG_SHOW_CARDS    = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_SHOW_CARDS");
    public static final LocalizedString YES_NO_DIALOG_POST_ANTE     = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_POST_ANTE");
    public static final LocalizedString YES_NO_DIALOG_POST_SOME_BLINDS= new LocalizedString(StringGroup.common, "YES_NO_DIALOG_POST_SOME_BLINDS");
    public static final LocalizedString YES_NO_DIALOG_POST_SMALL_BLIND= new LocalizedString(StringGroup.common, "YES_NO_DIALOG_POST_SMALL_BLIND");
    public static final LocalizedString YES_NO_DIALOG_POST_BIG_BLIND= new LocalizedString(StringGroup.common, "YES_NO_DIALOG_POST_BIG_BLIND");
    /**
     * The answer captions are keyed apart from GameMessages' CHECK_BUTTON_NAME and
     * FOLD_BUTTON_NAME, so editing a dialog caption here leaves the table's action buttons
     * untouched.
     */
    public static final LocalizedString YES_NO_DIALOG_YES           = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_YES");
    public static final LocalizedString YES_NO_DIALOG_NO            = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_NO");
    public static final LocalizedString YES_NO_DIALOG_SHOW          = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_SHOW");
    public static final LocalizedString YES_NO_DIALOG_MUCK          = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_MUCK");
    public static final LocalizedString YES_NO_DIALOG_FOLD          = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_FOLD");
    public static final LocalizedString YES_NO_DIALOG_CHECK         = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_CHECK");
    public static final LocalizedString YES_NO_DIALOG_OK            = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_OK");
    public static final LocalizedString YES_NO_DIALOG_CANCEL        = new LocalizedString(StringGroup.common, "YES_NO_DIALOG_CANCEL");
}
