package app.widgets;

import font.Canvas2;

/**
 *	toogle that inverts the selected value
 */
public class InvertedToggle extends ToggleImageButton
{
    /**
     * Constructor
     */
    public InvertedToggle(int width, int height, Canvas2[] selectedImages,
            CaptionButton captionButton)
    {
        super(width, height, selectedImages, captionButton);
    }

    /**
     * Sets the selected value, here the value is automatically inverted
     * @see app.widgets.ToggleImageButton#setSelected(boolean)
     */
    public final void setSelected(boolean selected)
    {
        super.setSelected(!selected);
    }

    /**
     * queries if the button is selected, here the value is automatically inverted
     * @see app.widgets.ToggleImageButton#isSelected()
     */
    public final boolean isSelected()
    {
        return !super.isSelected();
    }

}
