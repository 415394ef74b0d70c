/*
 * ComboBox entry that holds display text, an image and an attached data object. toString returns
 * the text, so the item prints as its label.
 */
package app.widgets;

import font.Canvas2;

class TextItem
{
    String text;
    Canvas2 image;
    Object data;
    
    private final ComboBox owner;
    
    public final String getText()
    {
        return text;
    }
    
    public final Canvas2 getImage()
    {
        return image;
    }
    
    public final Object getData()
    {
        return data;
    }
    
    public TextItem(ComboBox owner, String text, Canvas2 image, Object data)
    {
        this.owner = owner;
        this.text = text;
        this.image = image;
        this.data = data;
    }
    
    public final String toString()
    {
        return getText();
    }
}
