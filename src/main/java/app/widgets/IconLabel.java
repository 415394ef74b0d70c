/*
 * Shows a fixed image at the component's origin, blended with the component's alpha, and posts an
 * action when clicked. Its bounds take the size of the constructor's image, and setImage swaps the
 * picture without changing them.
 */
package app.widgets;

import app.core.GameEvent;
import app.core.MouseEvent2;
import app.core.ObjectHolder;
import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

public class IconLabel extends UIComponent {
  private Canvas2 image;

  public IconLabel(int x, int y, int mode, Canvas2 image) {
    super((new Rect(x, y, image.getWidth(), image.getHeight())), mode);
    this.image=image;
  }

  public final void setHighlighted(boolean checked) {
    setFocusState(false, checked);
  }


  public final void paint(Canvas2 g) {

    int alpha = g.getAlpha();
    g.setAlpha(getAlpha());

    g.drawCanvas(image, 0, 0);
    g.setAlpha(alpha);
  }

  public final void handleEvent(GameEvent e) {
    super.handleEvent(e);
    if (e instanceof MouseEvent2) {
    MouseEvent2 me=(MouseEvent2)e;
    int typ=me.getId();
      switch(typ) {
        case 502:
        case 504:
        case 505: {
        // Only id 502 with the left button while pressed posts the action, with a null value; ids
        // 504 and 505 only repaint.
        if (typ==502 && me.isLeftButton() && pressed) {
          postAction(new ObjectHolder(null));
        }
        repaint();
      }   break;
    }
  }
  }
    public final void setImage(Canvas2 image) {
      this.image = image;
    }

    public final Canvas2 getImage() {
      return image;
    }
}
