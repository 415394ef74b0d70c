package client.text;

public class DiscardMessages
{
    /**
     * The count wording comes in three keys: none selected, exactly one (CARD_SELECTED) and more
     * than one (CARDS_SELECTED). Choosing among them by the current count is left to the caller.
     */
    public static final LocalizedString NO_CARDS_SELECTED  = new LocalizedString(StringGroup.common, "NO_CARDS_SELECTED");
    public static final LocalizedString CARD_SELECTED      = new LocalizedString(StringGroup.common, "CARD_SELECTED");
    public static final LocalizedString CARDS_SELECTED     = new LocalizedString(StringGroup.common, "CARDS_SELECTED");
    public static final LocalizedString DONE_BUTTON_CAPTION= new LocalizedString(StringGroup.common, "DONE_BUTTON_CAPTION");
    public static final LocalizedString DISCARD_DIALOG_TEXT= new LocalizedString(StringGroup.common, "DISCARD_DIALOG_TEXT");
    public static final LocalizedString DISCARD_DIALOG_TEXT_2 = new LocalizedString(StringGroup.common, "DISCARD_DIALOG_TEXT_2");
}
