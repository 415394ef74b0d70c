/*
 * Keeps an ordered list of key/value pairs that LocalizedString.format walks by index, replacing
 * each key in the looked-up text with its value's toString.
 */
package client.text;

import java.util.Vector;

public  class ArgList {
    private Vector parameters = new Vector();

    public ArgList() {}

    public ArgList(String key, Object value) {
        this();
        add(key,value);
    }

    public final void add(String key, Object value) {
        parameters.addElement(new KeyValuePair(key, value));
    }

    public final int size() {
        return parameters.size();
    }

    public final String getKey(int i){
        return entryAt(i).getKey();
    }

    public final Object getValue(int i){
        return entryAt(i).getValue();
    }

    /**
     * The cast is needed because the raw Vector holds Object; an index out of range throws from
     * elementAt.
     */
    private KeyValuePair entryAt(int i) {
        return (KeyValuePair)parameters.elementAt(i);
    }
}
