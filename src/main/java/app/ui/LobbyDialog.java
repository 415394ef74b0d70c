/*
 * Base class for dialogs that show a message and buttons over a table panel. The constructor only
 * records the size and parent and hides the dialog. ensureBuilt, run by open, loads the settings,
 * computes the centring origin, sets the message caption and adds the children. setMessage stores
 * text and clears the built flag, so the next open does all of that again, while itemsAdded keeps
 * children from being added twice. Subclasses supply children through getChildren2, may replace
 * getDialogRect, and receive button clicks in onAction, because createButton registers the dialog
 * as each button's listener.
 */
package app.ui;

import app.core.AbstractScreen;
import app.core.ActionListener;
import app.core.ObjectHolder;
import app.core.UIComponent;
import app.table.TablePanel;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import factory.WidgetFactory;
import client.text.LocalizedString;
import font.BitmapFont;
import font.Canvas2;
import font.Point;
import font.Rect;
import font.Size;
import java.util.Enumeration;
import java.util.Vector;
import app.util.ConfigStore;

public abstract class LobbyDialog extends AbstractScreen implements ActionListener {
   private Rect bounds;
   private int buttonTextColorNormal;
   private int buttonTextColorHilite;
   private int buttonTextColorDown;
   private int buttonTextColorDisabled;
   /**
    * Button text colours in normal, hilite, down and disabled order, passed together to every
    * ScrollButton.
    */
   private int[] buttonTextColors;
   private int buttonWidth;
   private int buttonHeight;
   private Point labelPos;
   private int labelWidth;
   private int labelLines;
   private int labelColor;
   private int shadingDark;
   private int shadingMedium;
   private int shadingLight;
   private int boxColor;
   private int frameDark;
   private int frameLight;
   private int borderWidth;
   /**
    * Top-left offset that centres the dialog rect inside the dimension; the label and button
    * positions are added to it.
    */
   protected Point origin;
   protected DialogFrame frame;
   protected CaptionButton messageLabel;
   protected ConfigStore config;
   protected WidgetFactory widgetFactory;
   protected TablePanel parentPanel;
   private Size dimension;
   /**
    * Cleared by setMessage so the next open rebuilds; set at the end of ensureBuilt.
    */
   private boolean built = false;
   private String messageText = "";
   /**
    * Guards initChildren so the frame, label and subclass children are added only once, even
    * across rebuilds.
    */
   private boolean itemsAdded = false;

   public LobbyDialog(TablePanel parentPanel, Size dimension) {
      // The component rect covers the whole dimension, and settings are not loaded yet, so
      // createButton and getMessageLabel must not run before open.
      super(new Rect(0, 0, dimension.width, dimension.height), 0, true);
      this.dimension = dimension;
      this.parentPanel = parentPanel;
      this.widgetFactory = AppContext.getInstance().getWidgetFactory();
      this.initBorderWidth();
      this.setVisible(false);
   }

   private void ensureBuilt() {
      if(!this.built) {
         // The order matters: computeOrigin needs bounds from loadConfig, and the message label
         // needs both the origin and the label settings.
         this.loadConfig();
         this.origin = this.computeOrigin();
         this.getMessageLabel().setCaption(this.messageText);
         this.initChildren();
         this.built = true;
      }

   }

   public final void close() {
      this.setVisible(false);
   }

   public final void open() {
      this.ensureBuilt();
      this.setVisible(true);
   }

   public void showMessage(String value) {
      // Because setMessage clears the built flag, the open that follows reloads the settings and
      // applies the new text.
      this.setMessage(value);
      this.open();
   }

   public abstract void onAction(ObjectHolder holder);

   protected Enumeration getChildren2() {
      // Default of no extra children; subclasses override this to supply theirs, which
      // initChildren adds after the frame and label.
      Vector children = new Vector();
      return children.elements();
   }

   protected Rect getDialogRect() {
      // Called from loadConfig after config has been assigned, so overrides may read other keys
      // from it.
      return this.config.getRect("LOBBY_DIALOG_RECT");
   }

   protected final void paint2(Canvas2 canvas) {
   }

   private void loadConfig() {
      this.config = AppContext.getInstance().getWidgetFactory().getSettings();
      this.bounds = this.getDialogRect();
      // Colours are read with getCount and sizes with getInt.
      this.shadingDark = this.config.getCount("LOBBY_DIALOG_SHADING_COLOR_DARK");
      this.shadingMedium = this.config.getCount("LOBBY_DIALOG_SHADING_COLOR_MEDIUM");
      this.shadingLight = this.config.getCount("LOBBY_DIALOG_SHADING_COLOR_LIGHT");
      this.boxColor = this.config.getCount("LOBBY_DIALOG_BOX_COLOR");
      this.frameDark = this.config.getCount("LOBBY_DIALOG_FRAME_COLOR_DARK");
      this.frameLight = this.config.getCount("LOBBY_DIALOG_FRAME_COLOR_LIGHT");
      this.buttonTextColorNormal = this.config.getCount("LOBBY_DIALOG_BUTTON_TEXT_COLOR_NORMAL");
      this.buttonTextColorHilite = this.config.getCount("LOBBY_DIALOG_BUTTON_TEXT_COLOR_HILITE");
      this.buttonTextColorDown = this.config.getCount("LOBBY_DIALOG_BUTTON_TEXT_COLOR_DOWN");
      this.buttonTextColorDisabled = this.config.getCount("LOBBY_DIALOG_BUTTON_TEXT_COLOR_DISABLED");
      // Rebuilt on each load, so a changed colour setting applies to buttons created afterwards.
      this.buttonTextColors = new int[]{this.buttonTextColorNormal, this.buttonTextColorHilite, this.buttonTextColorDown, this.buttonTextColorDisabled};
      this.buttonWidth = this.config.getInt("LOBBY_DIALOG_BUTTON_WIDTH");
      this.buttonHeight = this.config.getInt("LOBBY_DIALOG_BUTTON_HEIGHT");
      this.labelPos = this.config.getPoint("LOBBY_DIALOG_LABEL_POS");
      this.labelWidth = this.config.getInt("LOBBY_DIALOG_LABEL_WIDTH");
      this.labelLines = this.config.getInt("LOBBY_DIALOG_LABEL_LINES");
      // Read with getInt; getMessageLabel passes this value to setLineSpacing.
      this.labelColor = this.config.getInt("LOBBY_DIALOG_LABEL_COLOR");
   }

   protected final Point computeOrigin() {
      // Example: a 240x320 dimension with 200x100 bounds gives an origin of (20, 110).
      int x = (this.getDimension().width - this.bounds.width) / 2;
      int y = (this.getDimension().height - this.bounds.height) / 2;
      return new Point(x, y);
   }

   protected final Rect getBounds2() {
      return this.bounds;
   }

   protected final Size getDimension() {
      return this.dimension;
   }

   protected final DialogFrame getFrame() {
      if(this.frame == null) {
         // The frame spans the whole dimension; DialogFrame centres the box itself when painting.
         this.frame = new DialogFrame(this, new Rect(0, 0, this.getDimension().width, this.getDimension().height));
      }

      return this.frame;
   }

   protected final CaptionButton getMessageLabel() {
      // Created once; later rebuilds only change its caption, so its position comes from the
      // origin and settings of the first build.
      if(this.messageLabel == null) {
         Point temp = this.labelPos;
         int width = this.labelWidth;
         int lines = this.labelLines;
         int lineSpacing = this.labelColor;
         this.messageLabel = this.widgetFactory.createLabel(this.origin.x + temp.x, this.origin.y + temp.y, width, lines, false, false, this.borderWidth);
         this.messageLabel.setLineSpacing(lineSpacing);
         this.messageLabel.setCaption("");
      }

      return this.messageLabel;
   }

   public final void setMessage(String messageText) {
      this.messageText = messageText;
      // The label is not updated here; the text appears at the next open.
      this.built = false;
   }

   protected final void initBorderWidth() {
      // Passed to the label factory as the border width of the message label.
      this.borderWidth = 2;
   }

   protected final ScrollButton createButton(String rectKey, LocalizedString caption2) {
      // The key is read as a point and offset by the origin; width and height come from the shared
      // button settings, so the dialog must already be built.
      Point p = this.config.getPoint(rectKey);
      String caption = caption2.toString();
      Rect rect = new Rect(this.origin.x + p.x, this.origin.y + p.y, this.buttonWidth, this.buttonHeight);
      Canvas2[] images = this.getButtonImages();
      BitmapFont font = this.getButtonFont();
      ScrollButton button = new ScrollButton(images, font, this.buttonTextColors, rect, caption);
      button.addActionListener(this);
      return button;
   }

   private Canvas2[] getButtonImages() {
      return AppContext.getInstance().getWidgetFactory().getButtonImages();
   }

   private BitmapFont getButtonFont() {
      return AppContext.getInstance().getWidgetFactory().getFont(false, false);
   }

   private void initChildren() {
      if(!this.itemsAdded) {
         // The frame is added first, then the message label, then the subclass children.
         this.addChild(this.getFrame());
         this.addChild(this.getMessageLabel());
         this.addChildren();
         this.itemsAdded = true;
      }

   }

   private void addChildren() {
      Enumeration items = this.getChildren2();

      while(items.hasMoreElements()) {
         // Each element of getChildren2 must be a UIComponent, or the cast fails.
         this.addChild((UIComponent)items.nextElement());
      }

   }

   static final Rect boundsOf(LobbyDialog lobbyDialog) {
      // Static readers for DialogFrame; they return zero or null until loadConfig has run.
      return lobbyDialog.bounds;
   }

   static final int shadingDarkOf(LobbyDialog lobbyDialog) {
      return lobbyDialog.shadingDark;
   }

   static final int shadingMediumOf(LobbyDialog lobbyDialog) {
      return lobbyDialog.shadingMedium;
   }

   static final int shadingLightOf(LobbyDialog lobbyDialog) {
      return lobbyDialog.shadingLight;
   }

   static final int boxColorOf(LobbyDialog lobbyDialog) {
      return lobbyDialog.boxColor;
   }

   static final int frameDarkOf(LobbyDialog lobbyDialog) {
      return lobbyDialog.frameDark;
   }

   static final int frameLightOf(LobbyDialog lobbyDialog) {
      return lobbyDialog.frameLight;
   }
}
