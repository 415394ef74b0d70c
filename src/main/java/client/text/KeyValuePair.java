/*
 * Holds a string key and a value of any type, set once, then read back.
 */
package client.text;

class KeyValuePair {
	private String key;
	private Object value;
	public KeyValuePair (String key, Object value){
		this.key=key;
		this.value=value;
	}
	public final String getKey(){
		return key;
	}
	public final Object getValue(){
		return value;
	}
}
