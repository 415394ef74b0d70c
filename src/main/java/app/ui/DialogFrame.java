/*
 * Paints a LobbyDialog's backdrop centred on the canvas: three offset shading outlines, a filled
 * box, and a two-line frame, all sized by the dialog's bounds and coloured from its loaded
 * settings. After that it hands the canvas to the dialog's paint2.
 */
package app.ui;

import app.core.GameEvent;
import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

class DialogFrame extends UIComponent
{

  private final LobbyDialog dialog;

  public DialogFrame(LobbyDialog dialog, Rect rect)
  {
    super(rect, 100);
    this.dialog = dialog;
  }

  public final void paint(Canvas2 canvas)
  {
    // The bounds are set only by the dialog's loadConfig, which open runs before this frame is
    // added as a child.
    int width = LobbyDialog.boundsOf(this.dialog).width;
    int height = LobbyDialog.boundsOf(this.dialog).height;

    // Example: on a 240-wide canvas with a 200-wide dialog, x is 20.
    int x = (canvas.getWidth() - width) / 2;
    int y = (canvas.getHeight() - height) / 2;

    // The outlines are drawn before the fill, so the fill covers them and leaves only their right
    // and bottom offsets showing as shading.
    canvas.setColor(LobbyDialog.shadingDarkOf(this.dialog));
    canvas.drawRect(x + 1, y + 1, width, height);

    canvas.setColor(LobbyDialog.shadingMediumOf(this.dialog));
    canvas.drawRect(x + 2, y + 2, width, height);

    canvas.setColor(LobbyDialog.shadingLightOf(this.dialog));
    canvas.drawRect(x + 3, y + 3, width, height);

    canvas.setColor(LobbyDialog.boxColorOf(this.dialog));
    canvas.fillRect(x, y, width, height);

    canvas.setColor(LobbyDialog.frameDarkOf(this.dialog));
    canvas.drawRect(x, y, width, height);

    canvas.setColor(LobbyDialog.frameLightOf(this.dialog));
    canvas.drawRect(x + 1, y + 1, width - 2, height - 2);

    this.dialog.paint2(canvas);
  }

  public final void handleEvent(GameEvent event)
  {
    super.handleEvent(event);
  }
}
