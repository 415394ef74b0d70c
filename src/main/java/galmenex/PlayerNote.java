/*
 * Holds a named note with a classification, text and timestamp. Only the classification and text
 * can change after construction.
 */
package galmenex;

public class PlayerNote {
    
    public PlayerNote(String name, int classification, String text, long modified) {
        this.name = name;
        this.classification = classification;
        this.text = text;
        this.timestamp = modified;
    }

    public final void setClassification(int classification) {
        this.classification = classification;
    }

    public final void setText(String text) {
        this.text = text;
    }

    private String name;
    private int classification;
    private String text;
    private long timestamp;

    public final String getName() {
        return name;
    }

    public final int getClassification() {
        return classification;
    }

    public final String getText() {
        return text;
    }

    public final long getTimestamp() {
        return timestamp;
    }
    
    /**
     * A timestamp of -1 means none is set. Any other value, including 0, counts as present.
     */
    public final boolean hasTimestamp() {
        if (timestamp != -1) {
            return true;
        } else {
            return false;
        }
        
    }
}
