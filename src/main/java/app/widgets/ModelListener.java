/*
 * Callback interface for being told that a TextField has changed; the field is passed in.
 */
package app.widgets;

public interface ModelListener
{
    public abstract void onModelChanged(TextField text);
}
