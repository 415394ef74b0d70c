package app.ui;

import app.core.GameEvent;
import app.core.UIComponent;
import app.util.ConfigStore;
import font.Canvas2;
import font.Rect;

class ShadedPanel extends UIComponent {
    private final ShadingPalette owner4;

    public ShadedPanel(ShadingPalette shadingpalette, Rect rect, int i) {
        super(rect, i);
        owner4 = shadingpalette;
        loadColors();
    }

    private void loadColors() {
        ConfigStore connConfig = AppContext.getInstance().getServices().getConfigStore();
        if(connConfig != null && !ShadingPalette.isLoaded(owner4))
        {
            ShadingPalette.setLoaded(owner4, true);
            ShadingPalette.setShadingOneColor(connConfig.getCount("CONNECT_COMP_SHADING_ONE"));
            ShadingPalette.setShadingTwoColor(connConfig.getCount("CONNECT_COMP_SHADING_TWO"));
            ShadingPalette.setShadingThreeColor(connConfig.getCount("CONNECT_COMP_SHADING_THREE"));
            ShadingPalette.setBoxColor(connConfig.getCount("CONNECT_COMP_BOX_COLOR"));
            ShadingPalette.setFrameColorOne(connConfig.getCount("CONNECT_COMP_FRAME_COLOR_ONE"));
            ShadingPalette.setFrameColorTwo(connConfig.getCount("CONNECT_COMP_FRAME_COLOR_TWO"));
            ShadingPalette.setLabelColor(connConfig.getCount("CONNECT_COMP_LABEL_COLOR"));
        }
    }

    public final void paint(Canvas2 canvas2) {
        int i = (canvas2.getWidth() - 359) / 2;
        int j = (canvas2.getHeight() - 123) / 2;
        canvas2.setColor(ShadingPalette.getShadingOneColor());
        canvas2.drawRect(i + 1, j + 1, 359, 123);
        canvas2.setColor(ShadingPalette.getShadingTwoColor());
        canvas2.drawRect(i + 2, j + 2, 359, 123);
        canvas2.setColor(ShadingPalette.getShadingThreeColor());
        canvas2.drawRect(i + 3, j + 3, 359, 123);
        canvas2.setColor(ShadingPalette.getBoxColor());
        canvas2.fillRect(i, j, 359, 123);
        canvas2.setColor(ShadingPalette.getFrameColorOne());
        canvas2.drawRect(i, j, 359, 123);
        canvas2.setColor(ShadingPalette.getFrameColorTwo());
        canvas2.drawRect(i + 1, j + 1, 357, 121);
        ShadingPalette.getTitleLabel(owner4).setLineSpacing(ShadingPalette.getLabelColor());
        ShadingPalette.getMessageLabel(owner4).setLineSpacing(ShadingPalette.getLabelColor());
    }

    public final synchronized void handleEvent(GameEvent event)
    {
        super.handleEvent(event);
    }
}
