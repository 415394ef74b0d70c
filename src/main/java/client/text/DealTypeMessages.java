package client.text;

public class DealTypeMessages
{
    public static final LocalizedString DEAL_TYPE_POCKET        = new LocalizedString(StringGroup.common, "DEAL_TYPE_POCKET");
    public static final LocalizedString DEAL_TYPE_FLOP          = new LocalizedString(StringGroup.common, "DEAL_TYPE_FLOP");
    public static final LocalizedString DEAL_TYPE_TURN          = new LocalizedString(StringGroup.common, "DEAL_TYPE_TURN");
    public static final LocalizedString DEAL_TYPE_RIVER         = new LocalizedString(StringGroup.common, "DEAL_TYPE_RIVER");
    public static final LocalizedString DEAL_TYPE_DRAW          = new LocalizedString(StringGroup.common, "DEAL_TYPE_DRAW");
    /**
     * Street labels cover third through sixth only. There are no first, second or seventh street
     * entries in this class.
     */
    public static final LocalizedString DEAL_TYPE_THIRD_STREET  = new LocalizedString(StringGroup.common, "DEAL_TYPE_THIRD_STREET");
    public static final LocalizedString DEAL_TYPE_FOURTH_STREET = new LocalizedString(StringGroup.common, "DEAL_TYPE_FOURTH_STREET");
    public static final LocalizedString DEAL_TYPE_FIFTH_STREET  = new LocalizedString(StringGroup.common, "DEAL_TYPE_FIFTH_STREET");
    public static final LocalizedString DEAL_TYPE_SIXTH_STREET  = new LocalizedString(StringGroup.common, "DEAL_TYPE_SIXTH_STREET");
    public static final LocalizedString DEAL_TYPE_PICK_DEALER   = new LocalizedString(StringGroup.common, "DEAL_TYPE_PICK_DEALER");
}
