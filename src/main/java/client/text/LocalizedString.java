/*
 * Turns a key into display text. toString chooses a string store from the group through
 * AppContext, looks the key up, and masks the result when masking is on; format does the same,
 * then replaces each ArgList key with its value. Lookup runs on every call, so the text follows
 * the current store.
 */
package client.text;

import app.ui.AppContext;
import app.ui.TextFormatter;
import app.util.ConfigStore;
import assertions.Assert;

public class LocalizedString {
    private String key;
    private StringGroup group;
    private boolean masked = false;

    public LocalizedString(String key) {
        this(null, key);
    }

    public LocalizedString(StringGroup group, String key) {
        this.group = group;
        this.key = key;
    }

    public final String toString() {
        String s = "";

        // With no group the key is the text, e.g. new LocalizedString("Hi") prints Hi.
        if (group != null)
            s = lookup(configFor(group));
        else
            s = key;

        return mask(s);
    }

    // When masking is on, every character is replaced by an 'x'.
    private String mask(String s) {
        if (!masked)
            return s;

        String s1="";
        for(int i=0; i<s.length();i++)
            s1 = s1 + "x";

        return s1;
    }

    public final String format(ArgList al) {
        String s = this.toString();

        for (int i = 0; i < al.size(); i++) {
            al.getKey(i);
            // Each value becomes text through toString, so a null value throws.
            s = TextFormatter.replaceParameter(s, al.getKey(i), al.getValue(i).toString());
        }

        return mask(s);
    }

    private  String lookup(ConfigStore bs) {
        if (bs != null) {
            String s = bs.getString(key);
            if (s != null)
                return s;
            // A missing key fails the assertion and, if execution continues, the key itself is
            // shown.
            Assert.fail("Couldn't find attribute: '" + key + "'");
            return key;
        }

        return key;
    }

    private ConfigStore configFor(StringGroup group) {
        AppContext ac = AppContext.getInstance();

        // Without an AppContext or its tournaments no store is chosen and the key is shown; the
        // table group also needs a current table, else it reaches the assertion.
        if ((ac != null) && (ac.getTournaments() != null)) {
            if (group == StringGroup.tournaments) return ac.getTournaments().getStrings();
            else if (group == StringGroup.table && ac.getTable() != null) return ac.getTable().getStrings();
            else if (group == StringGroup.common) return ac.getCommonStrings();
            else {
                Assert.fail("Error invalid property file type: " + group);
                return null;
            }
        }
        return null;
    }

    final String getKey(){
        return key;
    }

    final StringGroup getGroup() {
        return group;
    }

}
