package client.text;

/**
 * Message key wrapper that appends the given text to the key.
 */
public class PrefixedMessageKey extends LocalizedString
{
    public PrefixedMessageKey(LocalizedString messageKey, String prefix)
    {
        super( messageKey.getGroup(), messageKey.getKey()+prefix );
    }
    
}
