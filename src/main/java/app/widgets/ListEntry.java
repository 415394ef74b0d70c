package app.widgets;

import font.Canvas2;

/**
 * Helper class for use within ListBox
 */
class ListEntry
{
    boolean selected;                       // TRUE if currently selected
    int index;                              // index to line
    String text;                            // line contents
    boolean visible;                        // is it visible?
    Canvas2 icon;                           // icon of SelectManager/ListBox
    private final ListBox owner;

    /**
     * Constructor
     * @param owner
     * @param text
     */
    public ListEntry(ListBox owner, String text)
    {
        this( owner, text, false );
    }

    /**
     * Constructor
     * @param owner
     * @param text
     * @param selected_ initial visibility
     */
    public ListEntry(ListBox owner, String text, boolean selected_)
    {
        this.owner = owner;
        this.selected = false;
        this.text = text;
        this.visible = selected_;
    }

    /**
     * Constructor
     * @param owner
     * @param icon_
     */
    public ListEntry(ListBox owner, Canvas2 icon_)
    {
        this.owner = owner;
        this.selected = false;
        this.icon  = icon_;
    }
}
