package app.ui;

import app.core.GameEvent;
import app.core.InputEvent;
import app.core.Screen;
import app.core.ScreenHandler;
import client.text.LoadingStrings;
import font.BitmapFont;
import font.Canvas2;
import factory.WidgetFactory;

/**
 * Screen used to display loading progress in the `app` framework.
 * It polls a {@link ResourceLoader} and switches to the next screen when
 * loading is complete.
 *
 */
public class ProgressDialog extends Screen {
    private GraphicsLoader dialogModel;
    private Screen nextScreen;
    private int _width;
    private int _height;
    private WidgetFactory palette;

    public ProgressDialog(ScreenHandler h, GraphicsLoader progress, Screen next) {
        super(h);
        dialogModel = progress;
        nextScreen = next;
        palette = AppContext.getInstance().getWidgetFactory();
        // Size is read once here, so the layout keeps these dimensions if the host is resized
        // later.
        _width = getHost().createSizeHolder().width;
        _height = getHost().createSizeHolder().height;
    }

    /**
     * Begin polling the model for completion events.
     */
    public final void showAll() {
        postDelayedEvent(new InputEvent(this), 100);
    }

    /**
     * Handle periodic polling events and dialog termination.
     *
     * @param event incoming game event
     */
    public final void handleEvent(GameEvent event) {
        if (event instanceof InputEvent) {

            if (dialogModel.isLoaded()) {
                getHost().setScreen(nextScreen);
            }
            else {
                repaintAll();
                // Each poll that finds loading unfinished schedules the next one, so polling ends
                // once the next screen is set.
                postDelayedEvent(new InputEvent(this), 100);
            }
        }
        else super.handleEvent(event);
    }

    /**
     * Draw the progress bar and loading message.
     *
     * @param g canvas on which to paint
     */
    public final void paint(Canvas2 g) {
        super.paint(g);

        // here we want to draw the progress bar
        int percentage = dialogModel.getProgress();


        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, _width, _height);

        // Centers the 309x103 box, e.g. a width of 480 gives x = 85.
        int x = (_width - 309) / 2;
        int y = (_height - 103) / 2;
        g.setColor(0xBFBFBF);
        // Drawn back to front: the +2 and +1 offset layers form a shadow and border that the later
        // box face partly covers.
        g.fillRect(x + 2, y + 2, 309, 103);
        g.setColor(0x878787);
        g.fillRect(x + 1, y + 1, 309, 103);
        g.setColor(0xE5E5E5);
        g.fillRect(x, y, 309, 103);

        // the progress bar is hidden while the percentage is 0
        if (percentage != 0) {
          g.setColor(0x404040);
          g.fillRect(x + 20, y + 58, 269, 21);
          g.setColor(0x707070);
          g.fillRect(x + 21, y + 59, 267, 19);
          g.setColor(0xD0D0D0);
          g.fillRect(x + 22, y + 60, 266, 18);
          g.setColor(0xFFFFFF);
          g.fillRect(x + 23, y + 61, 264, 16);
          // now that we have the basics of the bar drawn, we want to fill it
          // to that %.
          int fillWidth = 266 * percentage / 100;

          g.setColor(palette.getProgressColor());
          // fillWidth is 266 * percentage / 100, multiplied first so small percentages are not
          // truncated to 0; 50 gives 133 px.
          g.fillRect(x + 22, y + 60, fillWidth, 19);
        }
        String message = LoadingStrings.loadingGraphics.toString();

        // At 0 percent the class-loading message replaces the graphics message.
        if (percentage == 0) {
            message = LoadingStrings.loadingClasses.toString();
        }
        BitmapFont font = palette.getFont(false, false);
        int textWidth = font.getStringWidth(message);
        g.setColor(0x000000);
        // center the text horizontally in the box
        font.drawString(g, message, x + (309 - textWidth) / 2, y + 32);

    }

}
