/*
 * Draws the framed, shaded box behind a ConnectingDialog. On construction it copies color values
 * from the widget factory's settings into static fields of ConnectingDialog. The dialog's loaded
 * flag ensures each dialog loads them once. paint reads those fields back to draw the shadow, fill
 * and frame.
 */
package app.ui;

import app.core.GameEvent;
import app.core.UIComponent;
import app.util.ConfigStore;
import font.Canvas2;
import font.Rect;

class ShadedPanel extends UIComponent {
    private final ConnectingDialog owner4;

    public ShadedPanel(ConnectingDialog shadingpalette, Rect rect, int i) {
        super(rect, i);
        owner4 = shadingpalette;
        loadColors();
    }

    private void loadColors() {
        ConfigStore connConfig = AppContext.getInstance().getWidgetFactory().getSettings();
        // If the settings are missing, nothing is loaded and the flag stays clear, so a later
        // panel for the same dialog tries again.
        if(connConfig != null && !ConnectingDialog.isLoaded(owner4))
        {
            ConnectingDialog.setLoaded(owner4, true);
            ConnectingDialog.setShadingOneColor(connConfig.getCount("CONNECT_COMP_SHADING_ONE"));
            ConnectingDialog.setShadingTwoColor(connConfig.getCount("CONNECT_COMP_SHADING_TWO"));
            ConnectingDialog.setShadingThreeColor(connConfig.getCount("CONNECT_COMP_SHADING_THREE"));
            ConnectingDialog.setBoxColor(connConfig.getCount("CONNECT_COMP_BOX_COLOR"));
            ConnectingDialog.setFrameColorOne(connConfig.getCount("CONNECT_COMP_FRAME_COLOR_ONE"));
            ConnectingDialog.setFrameColorTwo(connConfig.getCount("CONNECT_COMP_FRAME_COLOR_TWO"));
            ConnectingDialog.setLabelColor(connConfig.getCount("CONNECT_COMP_LABEL_COLOR"));
        }
    }

    public final void paint(Canvas2 canvas2) {
        // Centers a 359 by 123 box, so a 640 by 480 canvas gives i = 140 and j = 178.
        int i = (canvas2.getWidth() - 359) / 2;
        int j = (canvas2.getHeight() - 123) / 2;
        canvas2.setColor(ConnectingDialog.getShadingOneColor());
        // The three outlines, offset 1 to 3 pixels, come before the fill at the unshifted origin,
        // which covers most of them and leaves a stepped shadow on the right and bottom.
        canvas2.drawRect(i + 1, j + 1, 359, 123);
        canvas2.setColor(ConnectingDialog.getShadingTwoColor());
        canvas2.drawRect(i + 2, j + 2, 359, 123);
        canvas2.setColor(ConnectingDialog.getShadingThreeColor());
        canvas2.drawRect(i + 3, j + 3, 359, 123);
        canvas2.setColor(ConnectingDialog.getBoxColor());
        canvas2.fillRect(i, j, 359, 123);
        canvas2.setColor(ConnectingDialog.getFrameColorOne());
        canvas2.drawRect(i, j, 359, 123);
        canvas2.setColor(ConnectingDialog.getFrameColorTwo());
        // The second frame sits one pixel inside the first, at 357 by 121.
        canvas2.drawRect(i + 1, j + 1, 357, 121);
        ConnectingDialog.getTitleLabel(owner4).setLineSpacing(ConnectingDialog.getLabelColor());
        ConnectingDialog.getMessageLabel(owner4).setLineSpacing(ConnectingDialog.getLabelColor());
    }

    public final synchronized void handleEvent(GameEvent event)
    {
        super.handleEvent(event);
    }
}
