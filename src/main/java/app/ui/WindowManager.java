/*
 * Process-wide registry of table windows that maps an integer stack id to a PlayerSlot holding its
 * ScreenHandler, plus an order vector of ids. openWindowAt limits the map to four windows unless
 * forced. Closing removes the id from the order, and a half close records the slot's count in
 * closedCounts, which a later openWindowAt at that position clears. Each change to the order
 * through removeFromOrder or bringToFront posts event 1004 to every open screen. dispose only
 * drops the singleton, so the next getInstance starts with empty maps.
 */
package app.ui;

import app.core.ScreenHandler;
import disposal.Disposable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import zenrilix.ClientEvent;
import sorting.QuickSorter;

public class WindowManager implements Disposable {

   Hashtable windows = new Hashtable();
   /**
    * Ids brought to front, re-sorted with PotOrderComparator after each insert; activateTop
    * activates element 0.
    */
   Vector order = new Vector();

   private static WindowManager instance;

   private WindowManager() {
   }

   public static final WindowManager getInstance() {
      if (instance == null) {
         instance = new WindowManager();
      }

      return instance;
   }

   public final void dispose() {
      instance = null;
   }

   public final ScreenHandler getScreen(int stack) {
      ScreenHandler retScreen = null;
      PlayerSlot window = (PlayerSlot) windows.get(new Integer(stack));
      if (window != null) {
         retScreen = window.getImage();
      }

      return retScreen;
   }

   public final boolean hasWindow(int stack) {
      return windows.get(new Integer(stack)) != null;
   }

   // forced skips the limit on open windows
   public final void openWindow(int stack, ScreenHandler screen, boolean forced) {
      openWindowAt(stack, screen, -1, forced);
   }

   public final void openWindowAt(int stack, ScreenHandler screen, int pos, boolean forced) {
      // The new window is counted even if stack is already present, so re-putting an existing id
      // when four windows are open throws unless forced.
      if (forced || windows.size() + 1 <= 4) {
         windows.put(new Integer(stack), new PlayerSlot(this, screen, pos));
         // closedCounts is keyed by position; openWindow passes -1 as the position.
         closedCounts.remove(new Integer(pos));
      } else {
         throw new RuntimeException("TableScreenHandler: Not allowed to open more windows");
      }

   }

   public final void activateTop() {
      if (order.size() > 0) {
         activate(((Integer) order.elementAt(0)).intValue());
      }

   }

   public final void activate(int stack) {
      // The stack must be registered; only a null image is checked.
      ScreenHandler screen = ((PlayerSlot) windows.get(new Integer(stack))).getImage();
      if (screen != null) {
         screen.showWindow();
      }

   }

   public final void closeWindow(int stack) {
      closeWindowOpt(stack, false);
   }

   private Hashtable closedCounts = new Hashtable();

   public final void closeWindowOpt(int stack, boolean halfClose) {
      removeFromOrder(stack);

      PlayerSlot window = (PlayerSlot) windows.get(new Integer(stack));
      if (window != null) {
         if (halfClose) {
            // A half close records the slot's count before the slot may be removed.
            closedCounts.put(new Integer(window.getCount()), new Integer(window.getCount()));
         }

         // A slot whose image is null stays in the map.
         if (window.getImage() != null) {
            windows.remove(new Integer(stack));
         }
      }

   }

   public final boolean canOpen(int stack) {
      boolean result = false;
      int wSize = windows.size() + 1;

      // An id already open is always allowed; otherwise the same limit of four as openWindowAt
      // applies.
      if (windows.get(new Integer(stack)) != null) {
         result = true;
      } else {
         if (wSize <= 4) {
            result = true;
         }
      }

      return result;
   }

   public final void removeFromOrder(int id) {
      order.removeElement(new Integer(id));
      sendChangeEvents();
   }

   public final void bringToFront(int id) {
      pushToOrder(id);
      sendChangeEvents();
      notifyChanged();
   }

   private void pushToOrder(int id) {
      // Duplicate ids are ignored, so the sort runs only when an id is added.
      if (!order.contains(new Integer(id))) {
         order.addElement(new Integer(id));
         sortOrder();
      }
   }

   /**
    * Empty hook called from bringToFront.
    */
   public final void notifyChanged() {
   }

   public final boolean hasOpenWindows() {
      boolean result = false;
      for (Enumeration e = windows.keys(); e.hasMoreElements(); ) {
         Integer key = (Integer) e.nextElement();
         PlayerSlot slot = (PlayerSlot) windows.get(key);
         // A slot without a count counts as an open window.
         if (!slot.hasCount()) {
            result = true;
            break;
         }
      }

      return result;
   }

   private void sendChangeEvents() {
      for (Enumeration e = windows.keys(); e.hasMoreElements(); ) {
         Integer key = (Integer) e.nextElement();

         ScreenHandler sh = ( (PlayerSlot) windows.get(key)).getImage();
         if (sh == null) {
            continue;
         }

         boolean moreThanOne = false;

         // Example: an order of [3] gives false to window 3 and true to window 5, and an empty
         // order gives false to all.
         if (order.size() > 1) {
            moreThanOne = true;
         } else {
            if (order.size() == 1) {
               int topStack = ( (Integer) order.elementAt(0)).intValue();
               if (key.intValue() != topStack) {
                  moreThanOne = true;
               }
            }
         }

         sh.getGame().getEventQueue().postEvent(new ChatEventSource(sh, new ClientEvent(1004, new Boolean(moreThanOne))));
      }
   }

   /**
    * The new id is not added to the order, and no change events are sent.
    */
   public final void moveWindow(int oldStack, int newStack) {
      PlayerSlot window = (PlayerSlot) windows.remove(new Integer(oldStack));
      if (window != null) {
         windows.put(new Integer(newStack), window);
      }

      order.removeElement(new Integer(oldStack));
   }

   public final void closeAll() {
      Enumeration wListE = windows.elements();
      // Slots are copied to a separate Vector before disposal, so windows is not enumerated while
      // windows are disposed.
      Vector wlist = new Vector();
      while (wListE.hasMoreElements()) {
         wlist.addElement(wListE.nextElement());

      }

      wListE = wlist.elements();
      while (wListE.hasMoreElements()) {
         PlayerSlot window = (PlayerSlot) wListE.nextElement();
         PlayerSlot.imageOf(window).disposeWindow();

      }

      // Only the order is cleared here; the windows map keeps its entries.
      order.removeAllElements();
   }

   private void sortOrder() {
      QuickSorter.sortWithComparator(order, new PotOrderComparator(this));
   }
}
