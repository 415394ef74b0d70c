/*
 * Manages per-seat overlay widgets drawn beside player names at a table: a profile button on
 * dealer seats, a text button, a notes button and a classification icon. The widgets live in four
 * arrays indexed by seat and are added to and removed from the table view rather than this panel.
 * buttonTexts maps each widget to the text shown in its tooltip. drawSeat lays the widgets out
 * left to right from a configured anchor, clearSeat and refresh remove and redraw them, and the
 * listener callbacks show the tooltip and act on clicks.
 */
package app.ui;

import app.core.ActionListener;
import app.core.ComponentListener;
import app.core.CompositeComponent;
import app.core.ObjectHolder;
import app.core.UIComponent;
import app.widgets.FrameAnimation;
import app.widgets.ScrollButton;
import app.widgets.TooltipPanel;
import balance.Feature;
import balance.FeatureManager;
import balance.PlayerSeat;
import balance.TableState;
import factory.WidgetFactory;
import client.text.ChatMessages;
import client.text.GameStrings;
import client.text.GalmeNexStrings;
import font.Point;
import font.Rect;
import font.Size;
import java.util.Enumeration;
import java.util.Hashtable;
import galmenex.PlayerNote;
import galmenex.GalmeNexManager;

public class SeatPanel extends CompositeComponent implements ComponentListener, ActionListener
{
  private final int spacing = 10;

  private final int margin = 10;

  /**
   * Keyed by widget; the value is the tooltip text, and for text buttons it is also the URL opened
   * on click.
   */
  private Hashtable buttonTexts = new Hashtable();

  /**
   * Sizes all four per-seat arrays, so every seat index must be below it.
   */
  private int seatCount;

  private AbstractTableView tableView;

  private TooltipPanel tooltip;

  private ScrollButton[] pokahButtons;

  private ScrollButton[] textButtons;

  private FrameAnimation[] animations;

  private ScrollButton[] noteButtons;

  private TableState tableState;

  /**
   * True only when the SHOW_POKAH setting is exactly "true".
   */
  private boolean showPokah;

  /**
   * Raw setting string, interpreted by hasLeftAlignedIcons on each call.
   */
  private String leftAlignedIcons;

  public SeatPanel(int x, int y, int layer, int seatCount, TableState tableState, AbstractTableView tableView)
  {
    super(x, y, layer);
    this.seatCount = seatCount;
    this.tableView = tableView;
    this.pokahButtons = new ScrollButton[this.seatCount];
    this.textButtons = new ScrollButton[this.seatCount];
    this.animations = new FrameAnimation[this.seatCount];
    this.noteButtons = new ScrollButton[this.seatCount];
    this.tableState = tableState;
    // The single tooltip is created here and added to the table view once.
    this.tableView.addComponent(getTooltip());
    this.showPokah = getTableFactory().getSettings().getString("SHOW_POKAH").equals("true");

    this.leftAlignedIcons = getFactory().getSettings().getString("HAS_LEFT_ALIGNED_ICONS");
  }

  public final void drawSeat(PlayerSeat seat) {
    int seatIndex = seat.getSeatIndex();

    // The layout starts from the seat's configured profile-icon point and is copied so the
    // setting's point is not moved.
    Point base = getFactory().getSettings().getPoint(ResourceKeys.profileIconKeys[seatIndex]);

    Point point = new Point(base.x, base.y);

    // Seats 4 and 5, and the left-aligned layout, keep the anchor x; other seats shift right past
    // the name, for example anchor 100 with a 40-wide name while sitting gives 100+40+3+18 = 161.
    if (((seatIndex >= 4) && (seatIndex <= 5)) || (hasLeftAlignedIcons()))
    {
    }
    else
    {
      point.x += getFactory().getStateFont(4, true).getStringWidth(seat.getDisplayName());

      point.x += 3;

      if (seat.isSitting())
      {
        point.x += 18;
      }
    }

    if (seat.hasDisplayName())
    {
      addTextButton(seatIndex, seat.getDisplayNameText(), point);
      // Each added widget moves x right by 17 so the next one sits beside it.
      point.x += 17;
    }

    if ((seat.isDealerSeat()) && (this.showPokah)) {
      addPokahButton(seatIndex, seat.getDisplayName(), point);
      point.x += 17;
    }

    // Notes are drawn only for other players; the left-aligned layout switches to that seat's
    // separate notes anchor.
    if ((FeatureManager.getInstance().isEnabled(Feature.PLAYER_NOTES_ENABLED)) && (!this.tableState.isMe(seat))) {
      if (hasLeftAlignedIcons()) {
        point = new Point(getFactory().getSettings().getPoint(ResourceKeys.galmeNexIconKeys[seatIndex]));
      }

      drawNotes(seat, point);
    }
  }

  private boolean hasLeftAlignedIcons() {
    // Boolean(String) is true only for "true", ignoring case, so a missing or other value means
    // false.
    return new Boolean(this.leftAlignedIcons).booleanValue();
  }

  public final void clearSeat(PlayerSeat seat) {
    // Null slots are skipped, so clearing an empty seat changes nothing.
    if (this.pokahButtons[seat.getSeatIndex()] != null) {
      this.tableView.removeComponent(this.pokahButtons[seat.getSeatIndex()]);
      this.pokahButtons[seat.getSeatIndex()] = null;
    }

    if (this.textButtons[seat.getSeatIndex()] != null) {
      this.tableView.removeComponent(this.textButtons[seat.getSeatIndex()]);
      this.textButtons[seat.getSeatIndex()] = null;
    }
    clearButtons(seat.getSeatIndex());
  }

  public final void addPokahButton(int seat, String text, Point position) {
    // The profile button's tooltip is the fixed auto-post-blind message, and clicking it opens the
    // seat player's profile.
    this.pokahButtons[seat] = getTableFactory().createPokahButton(position);

    this.pokahButtons[seat].setActive(true);
    this.pokahButtons[seat].addActionListener(this);
    this.pokahButtons[seat].setListener(this);

    this.buttonTexts.put(this.pokahButtons[seat], ChatMessages.AUTO_POST_BLIND_STR.toString());

    this.tableView.addComponent(this.pokahButtons[seat]);
  }

  public final void addTextButton(int seat, String text, Point position) {
    // The given text becomes both the tooltip and the URL that onAction opens.
    this.textButtons[seat] = getTableFactory().createSecondaryButton(position);

    this.textButtons[seat].setActive(true);
    this.textButtons[seat].addActionListener(this);
    this.textButtons[seat].setListener(this);

    this.buttonTexts.put(this.textButtons[seat], text);

    this.tableView.addComponent(this.textButtons[seat]);
  }

  private void drawNotes(PlayerSeat seat, Point point) {
    // Runs only when notes are shown and the player has a note.
    if ((GalmeNexManager.getInstance().isShown()) && (GalmeNexManager.getInstance().hasNotes(seat.getDisplayName())))
    {
      PlayerNote note = GalmeNexManager.getInstance().getNote(seat.getDisplayName());

      // Filled slots are left alone, so calling this again does not duplicate widgets.
      if (this.noteButtons[seat.getSeatIndex()] == null) {
        if (!note.getText().equals("")) {
          this.noteButtons[seat.getSeatIndex()] = getWidgetFactory().createNoteButton(point.x, point.y);

          this.noteButtons[seat.getSeatIndex()].setActive(true);

          this.tableView.addComponent(this.noteButtons[seat.getSeatIndex()]);

          this.buttonTexts.put(this.noteButtons[seat.getSeatIndex()], note.getText());

          this.noteButtons[seat.getSeatIndex()].addActionListener(this);
          this.noteButtons[seat.getSeatIndex()].setListener(this);

          // x moves by 12 past the note button so that the classification icon follows it.
          point.x += 12;
        }

      }

      if (this.animations[seat.getSeatIndex()] == null) {
        // Classification 6 gets no icon; any other value picks the icon frame and its tooltip
        // name.
        if (note.getClassification() != 6) {
          this.animations[seat.getSeatIndex()] = getWidgetFactory().createClassificationIcon(point.x, point.y);

          this.animations[seat.getSeatIndex()].setFrame(note.getClassification());

          this.tableView.addComponent(this.animations[seat.getSeatIndex()]);

          setAnimationText(note.getClassification(), seat.getSeatIndex());

          this.animations[seat.getSeatIndex()].addActionListener(this);
          this.animations[seat.getSeatIndex()].setListener(this);
        }
      }
    }
  }

  private void clearButtons(int seat) {
    // Removes only the notes button and icon; the profile and text buttons stay.
    if (this.noteButtons[seat] != null) {
      this.tableView.removeComponent(this.noteButtons[seat]);
      this.noteButtons[seat] = null;
    }

    if (this.animations[seat] != null) {
      this.tableView.removeComponent(this.animations[seat]);
      this.animations[seat] = null;
    }
  }

  public final void refresh() {
    // Every seat's notes widgets are rebuilt; empty seats and the local player are only cleared.
    for (int i = 0; i < this.seatCount; i++) {
      PlayerSeat seat = this.tableState.getPlayer(i);

      clearButtons(i);

      if ((seat != null) && (!this.tableState.isMe(seat))) {
        drawNotes(seat, computeIconPosition(seat));
      }
    }
    repaint();
  }

  /**
   * Recomputes where drawSeat would place the notes widgets when the profile button and text
   * button already exist.
   */
  private Point computeIconPosition(PlayerSeat seat) {
    new Point(0, 0);
    UIComponent button = this.pokahButtons[seat.getSeatIndex()];

    // The left-aligned layout always uses the seat's notes anchor.
    if (hasLeftAlignedIcons()) {
      return new Point(getFactory().getSettings().getPoint(ResourceKeys.galmeNexIconKeys[seat.getSeatIndex()]));
    }

    Point position;
    if (button == null)
    {
      // Without a profile button, this repeats drawSeat's offsets: name width plus 3, plus 18 when
      // sitting, except for seats 4 and 5, plus 17 after a text button.
      Point base = getFactory().getSettings().getPoint(ResourceKeys.profileIconKeys[seat.getSeatIndex()]);

      int x = base.x;

      if ((seat.getSeatIndex() < 4) || (seat.getSeatIndex() > 5)) {
        x = base.x + getFactory().getStateFont(4, true).getStringWidth(seat.getDisplayName());
        x += 3;

        if (seat.isSitting())
        {
          x += 18;
        }

      }

      if (this.textButtons[seat.getSeatIndex()] != null) {
        x += 17;
      }

      position = new Point(x, base.y);
    }
    else
    {
      // With a profile button, the position is its left edge plus 17, or plus 35 when sitting; for
      // example, x 200 gives 235.
      Rect rect = button.getRenderBounds();

      int offset = 17;

      if (seat.isSitting()) {
        offset += 18;
      }
      position = new Point(rect.x + offset, rect.y);
    }

    return new Point(position.x, position.y);
  }

  /** Whether the point is on one of the seats' buttons or icons. */
  public final boolean isButtonAt(Point point) {
    // All four per-seat arrays are scanned, and empty slots are skipped.
    UIComponent[][] buttons = { this.pokahButtons, this.textButtons, this.noteButtons, this.animations };
    for (int i = 0; i < buttons.length; i++) {
      for (int j = 0; j < buttons[i].length; j++) {
        if ((buttons[i][j] != null) && (buttons[i][j].getRenderBounds().containsPoint(point))) {
          return true;
        }
      }
    }
    return false;
  }

  public final boolean containsPoint(Point point) {
    // Tests every component in the table view, not only this panel's widgets.
    Enumeration children = this.tableView.getComponents().elements();

    while (children.hasMoreElements()) {
      if (((UIComponent)children.nextElement()).getRenderBounds().containsPoint(point))
      {
        return true;
      }
    }
    return false;
  }

  public final void childEvent(UIComponent child, Point point) {
    // Shows the widget's mapped text at the given point, or a not-available text if none is
    // mapped.
    String text = playerNameText(child);
    getTooltip().show(text, point);
  }

  public final void childChanged(UIComponent child)
  {
    // Any change reported by a child hides the tooltip.
    getTooltip().setVisible(false);
  }

  public final void onAction(ObjectHolder holder)
  {
    for (int i = 0; i < this.pokahButtons.length; i++) {
      // The source is found by reference against each seat's slots.
      if (holder.getOwnerRef() == this.pokahButtons[i]) {
        this.tableView.openProfile(this.tableState.getPlayer(i).getPlayerId());
      } else if (holder.getOwnerRef() == this.textButtons[i]) {
        String text = (String)this.buttonTexts.get(this.textButtons[i]);

        if (text != null)
          AppletUrls.openUrl(text);
      }
      else {
        if (holder.getOwnerRef() == this.noteButtons[i]) {
          GalmeNexManager.getInstance().showNotes(this.tableView, this.tableState.getPlayer(i).getDisplayName());

          // The loop stops after a notes click so the notes view opens only once.
          return;
        }if (holder.getOwnerRef() == this.animations[i]) {
          // The click value is the new classification as an Integer; it is stored, the icon's
          // tooltip text is updated, and a visible tooltip is shown again 10 pixels up and left of
          // its current corner.
          GalmeNexManager.getInstance().setClassification(this.tableState.getPlayer(i).getDisplayName(), ((Integer)holder.getValue()).intValue());

          setAnimationText(((Integer)holder.getValue()).intValue(), i);

          if (getTooltip().isVisible()) {
            Rect m = getTooltip().getRenderBounds();

            Point origin = new Point(m.x - 10, m.y - 10);

            childEvent(this.animations[i], origin);
          }
        }
      }
    }
  }

  private TooltipPanel getTooltip() {
    int backgroundColor = 16777215;
    int textColor = 0;
    int padding = 10;
    int lineSpacing = 1;
    int offset = 0;
    int inset = 1;
    int width = 150;

    // The table size is read on every call, but it is used only when the tooltip is first created,
    // to bound it.
    int tableWidth = this.tableView.getHost().createSizeHolder().width;

    int tableHeight = this.tableView.getHost().createSizeHolder().height;

    if (this.tooltip == null) {
      this.tooltip = new TooltipPanel(backgroundColor, textColor, getWidgetFactory().getFont(false, true), padding, lineSpacing, offset, inset, width, new Rect(0, 0, tableWidth, tableHeight), new Size(10, 10));

      this.tooltip.setVisible(false);
    }

    return this.tooltip;
  }

  private String playerNameText(UIComponent child)
  {
    String text = (String)this.buttonTexts.get(child);

    if (text == null)
      text = GameStrings.NOT_AVAILABLE_SHORT.toString();
    // Texts longer than 40 characters are cut to 37 plus "...", so a 45-character note becomes 40
    // characters.
    if (text.length() > 40) {
      String truncated = text.substring(0, 37);

      text = new StringBuffer().append(truncated).append("...").toString();
    }

    return text;
  }

  private void setAnimationText(int classification, int seat) {
    String text = GalmeNexManager.getInstance().getIconName(classification);

    // An empty icon name falls back to the unspecified-icon text.
    if (text.equals("")) {
      text = GalmeNexStrings.ICON_UNSPECIFIED_TEXT.toString();
    }
    this.buttonTexts.put(this.animations[seat], text);
  }

  private PokerTableFactory getTableFactory()
  {
    // Same factory as getFactory; both read it from the AppContext singleton.
    return AppContext.getInstance().getTableFactory();
  }

  private PokerTableFactory getFactory()
  {
    return AppContext.getInstance().getTableFactory();
  }

  private WidgetFactory getWidgetFactory()
  {
    return AppContext.getInstance().getWidgetFactory();
  }
}
