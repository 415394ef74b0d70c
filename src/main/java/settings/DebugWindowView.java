/*
 * A screen that fills its whole area with the widget factory's background colour, then draws a
 * rule just above each of the owning menu's three text fields: idle timeout, slow connection and
 * frame skip.
 */
package settings;

import font.Canvas2;

import app.ui.AppContext;

import app.core.Screen;
import app.core.ScreenHandler;

import app.widgets.TextField;

import factory.WidgetFactory;

class DebugWindowView extends Screen {
   private final OptionsMenu owner;

   public DebugWindowView(OptionsMenu menu, ScreenHandler handler) {
      super(handler);
      owner = menu;
      }
   
   public final void paint(Canvas2 canvas) {
       WidgetFactory factory = AppContext.getInstance().getWidgetFactory();
       
       canvas.setColor(factory.getBackgroundColor());
       
       canvas.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
      
       paintRow( canvas, OptionsMenu.idleFieldOf(owner) );
       paintRow( canvas, OptionsMenu.slowConnectionFieldOf(owner) );
       paintRow( canvas, OptionsMenu.frameSkipFieldOf(owner) );
       }

   
   private void paintRow( Canvas2 canvas, TextField field ) {
       int x = 15;
       // The rule starts two pixels above the field's top edge, at x 15 with arguments 45 and 1,
       // the same values the menu uses to create these fields.
       int y = field.getBounds().y - 2;
       
       OptionsMenu opt = owner;
       
       WidgetFactory factory = opt.getWidgetFactory();

       factory.drawRule( canvas, x, y, 45, 1 );
       }

   }
