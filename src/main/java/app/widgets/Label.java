/*
 * Draws a nine-slice label in one of two forms: text on one of two background images with an
 * optional check mark, or a single icon image. Mouse event id 502 flips the checked state when
 * toggleable and posts an action when fireOnClick is set; ids 504 and 505 only repaint. An
 * optional forced alpha applies to the whole paint and is reset to 255 afterwards.
 */
package app.widgets;

import app.core.GameEvent;
import app.core.MouseEvent2;
import app.core.ObjectHolder;
import app.core.UIComponent;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;
import font.Size;

public class Label extends UIComponent {
  private Canvas2[] images;
  /**
   * Text color for each background image, indexed the same way as images.
   */
  private int[] imageIndices;
  private BitmapFont renderer;
  private int padding;
  private String text;
  private boolean fireOnClick;


  private boolean toggleable;
  private boolean checked;
  private Canvas2 checkMark;
  private int textOffset;

  private Canvas2 iconImage;

  boolean iconOnly;

  /**
   * -1 means no alpha override; any other value is passed to setAlpha in paint.
   */
  private int forcedState=-1;

  public Label(Canvas2[] images,
               int[] imageIndices,
               BitmapFont renderer,
               int padding,
               String label,
               boolean fireOnClick,
               boolean toggleable, boolean checked, Canvas2 checkMark) {
    // Width fits the text plus padding on both sides, the same formula as getTextWidth; height is
    // the first image's height.
    super(new Rect(0, 0,
                                renderer.getStringWidth(label) + padding * 2,
                                images[0].getHeight()), 0);
    this.images = images;
    this.imageIndices = imageIndices;
    this.renderer = renderer;
    this.padding = padding;
    text = label;
    this.fireOnClick = fireOnClick;

    this.toggleable = toggleable;
    this.checked= checked;
    this.checkMark=checkMark;

    setFocusState(false, true);
  }

  /**
   * Starts at zero width, so setWidth sets the drawn width; the focus state and iconOnly are set
   * only when fireOnClick is true.
   */
  Label(Canvas2 icon, boolean fireOnClick) {
    super(new Rect(0, 0,
                   0,
                                icon.getHeight()), 0);
    this.iconImage=icon;
    this.fireOnClick = fireOnClick;
    if (fireOnClick) {
      setFocusState(false,fireOnClick);
      iconOnly=true;
    }
  }

  public final void setForcedState(int forcedState) {
    this.forcedState=forcedState;
  }

  public final void setText(String text2) {
    text=text2;
  }

  public final int getTextWidth() {
    return renderer.getStringWidth(text) + padding * 2;
  }

  public final void setWidth(int newWidth) {
    Rect rect = getBounds();
    setBounds(new Rect(rect.x, rect.y, newWidth, rect.height));
  }

  /**
   * Ignored for non-toggleable labels, so checked keeps its constructor value.
   */
  public final void setChecked(boolean b) {
    if (toggleable) {
      checked=b;
      repaint();
    }
  }

  public final boolean isChecked() {
    return checked;
  }

  public final void paint(Canvas2 g) {
    Size size = getSize2();
    if (forcedState!=-1) {
      g.setAlpha(forcedState);
    }
    if (iconImage!=null) {
       g.drawNineSlice(iconImage, new Rect(0,0,size.width,size.height));
       // An icon-only label marks itself pressed on every paint.
       if (this.iconOnly) {
         this.pressed=true;
       }
    }
    else {
    // The second image and color are used only while the label is active and fireOnClick is set.
    int imageIndex = 0;
    if (active && fireOnClick) {
      imageIndex = 1;
    }
    g.drawNineSlice( images[imageIndex],new Rect(0,0,size.width, size.height));
    if (toggleable && checked) {
    // The check mark sits 3 pixels from the left, vertically centered.
    g.drawCanvas(this.checkMark, 3, (size.height  / 2) - (this.checkMark.getHeight() / 2));
    }

 g.setColor(imageIndices[imageIndex]);
    // Text starts at the padding and is vertically centered, shifted by textOffset.
    renderer.drawString(g, text, padding,
                                    (size.height / 2) -
                                    (renderer.getHeight() / 2) + textOffset);
    }
    g.setAlpha(255);
  }

  public final void handleEvent(GameEvent e) {
    super.handleEvent(e);
    if (e instanceof MouseEvent2) {
      MouseEvent2 me=(MouseEvent2)e;
      	int mType=me.getId();
	switch (mType) {
		case 502:{
			toggle();
		}	break;
      		case 504: case 505:
				{ repaint(); } break;
      	}

    }
  }
   /**
    * The action is posted whenever fireOnClick is set, even when setChecked ignored the flip
    * because the label is not toggleable.
    */
   private void toggle() {
    setChecked(!checked);
    if (fireOnClick) {
      postAction(new ObjectHolder(null));
    }
  }

}
