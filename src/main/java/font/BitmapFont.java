package font;

import assertions.Assert;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Uses glyph masks to draw characters and strings
 * with variable width font support. This adds support for bold and outlined
 * text, justification and word wrapping.<p>
 * Characters are looked up by their code; use
 * <code>hasGlyph(int x)</code> to find out whether a font contains a code.<p>
 * With outline on, eight copies of each glyph are drawn in the outline
 * color, offset by one pixel, before the glyph itself.
 */
public class BitmapFont {
  /**
   * glyph masks, one per character.
   */
  private BitmapMask glyphs[];
  /**
   * character code of the glyph at each index.
   */
  private int charCodes[];
  /**
   * glyph index by character code.
   */
  protected Hashtable indexByCode;
  /**
   * how many pixels of left/right buffering are around each glyph.
   */
  private int offsetX;
  /**
   * how many pixels of up/down buffering are around each glyph.
   */
  private int offsetY;
  /**
   * whether the glyph masks are 2 bit masks.
   */
  private boolean pairMask;
  private int advances[];

  /**
   * how many glyphs in this font, compare to charCodes
   */
  private int glyphCount;
  /**
   * holds useful information about how to draw glyphs.
   */
  private int glyphHeight, lineHeight;
  private boolean bold;

  private boolean outline;
  private int color;

  private boolean warned = false;

  /**
   * use this constructor to load a prebuilt font <p>
   * <pre>
   *   *   g: glyph masks of the characters
   *   *   chars: the character code of the glyph at index n
   *   *   offX, offY: the number of pixels from corresponding edge (padding)
   *   *   pMask: whether the glyphs are 2 bit masks
   * </pre>
   */
  public BitmapFont(BitmapMask g[], int chars[],
                    int offX, int offY, boolean pMask) {
    this.glyphs = g;
    this.charCodes = chars;
    this.pairMask = pMask;
    this.offsetX = offX;
    this.offsetY = offY;
    outline = false;

    this.advances = new int[g.length];
    // "advances" currently based on width
    for (int i = 0; i < advances.length; i++) {
      advances[i]= g[i].getWidth() - 2 * offX;
    } // for i
    // rest of things
    this.glyphCount = g.length;
    if (g.length != 0) {
      this.glyphHeight = g[0].getHeight() - 2 * offY;
      this.lineHeight = glyphHeight;
    }
    // rest is calculated...
    indexByCode= new Hashtable();
    for (int i= 0; i < charCodes.length; i++) {
      indexByCode.put(new Integer(charCodes[i]), new Integer(i));
    }
  }

  /**
   * Sets whether drawing operations are made in "bold":
   * each glyph is drawn twice, one pixel apart.
   */
  public final void setBold(boolean b) {
    bold= b;
  }

  public final boolean isBold() {
    return bold;
  }

  /**
   * causes drawCharOutlined to draw the font with an outline.
   * this is achieved by drawing 8 offset copies in the outline
   * color under the glyph (color bitmaps only).
   */
  public final void setOutline(boolean b) {
    outline= b;
  }

  public final boolean isOutline() {
    return outline;
  }

  public final void setColor(int c) {
    color= c;
  }

  public final int getColor() {
    return color;
  }

  /**
   * draws a string starting at xpos, returns the pen position after it.
   */
  public final int drawString(Canvas2 bit, String s, int xpos, int ypos) {
    int xhead= xpos;
    int len= s.length();
    for (int i= 0; i < len; i++) {
      Character c= new Character(s.charAt(i));
      xhead += drawCharOutlined(bit, c, xhead, ypos);
    } // for i
    return xhead;
  }

  /**
   * draw aligned text to a canvas, justifying to a certain side:
   * 0 left, 1 right, 2 center.
   */
  public final void drawJustified(Canvas2 bit, String s, int xpos, int ypos, int justify) {
    int xat;
    switch (justify) {
      case 0: // left
        xat= xpos;
        break;
      case 2: // center
        xat= xpos - (getStringWidth(s)/2);
        break;
      case 1: // right
        xat= xpos - getStringWidth(s);
        break;
      default:
        throw new RuntimeException("justify must be BitmapFont.LEFT, CENTER or RIGHT");
    }
    // draw normally
    drawString(bit, s, xat, ypos);
  }

  /**
   * draws one character,
   * returns the distance to advance the pen
   */
  public final int drawChar(Canvas2 bit, Character cc, int xpos, int ypos) {
    char c= cc.charValue();
    Integer index= (Integer) indexByCode.get(new Integer(c));
    if (index == null) return 0; // not in the font, draw nothing
    int ind= index.intValue();
    if (bold) {
      bit.drawMask(glyphs[ind], xpos - offsetX, ypos - offsetY);
      bit.drawMask(glyphs[ind], xpos - offsetX + 1, ypos - offsetY);
      return advances[ind] + 1;
    } else {
      bit.drawMask(glyphs[ind], xpos - offsetX, ypos - offsetY);
      return advances[ind];
    }
  }

  /** draws a character, first its outline when outline is on */
  public final int drawCharOutlined(Canvas2 bit, Character c, int xpos, int ypos) {
    if (outline) {
      if (bit instanceof ColorBitmap) {
        int restorePaint= bit.paintColor;
        int offset= 1;
        bit.setColor(color);
        drawChar(bit, c, xpos - offset, ypos);
        drawChar(bit, c, xpos + offset, ypos);
        drawChar(bit, c, xpos, ypos - offset);
        drawChar(bit, c, xpos, ypos + offset);
        drawChar(bit, c, xpos - offset, ypos - offset);
        drawChar(bit, c, xpos + offset, ypos + offset);
        drawChar(bit, c, xpos + offset, ypos - offset);
        drawChar(bit, c, xpos - offset, ypos + offset);
        bit.setColor(restorePaint);
      } else {
        if (!warned) {
          System.out.println("Warning: can't draw outline on 8 bit pict.");
          warned = true;
        }
      }
    } // if outline
    return drawChar(bit, c, xpos, ypos);
  } // drawCharOutlined

  /** returns advance for character, 0 if none */
  public final int getCharAdvance(char cc) {
    Integer index= (Integer) indexByCode.get(new Integer(cc));
    if (index == null) return 0; // not in the font
    int ind= index.intValue();
    return advances[ind];
  }

  public final void drawWrapped(Canvas2 bit, String s, int xpos, int ypos,
                                int wid, int hgt, boolean wrap) {
    drawWrappedJustified(bit, s, xpos, ypos, wid, hgt, wrap, 0);
  }

  /**
   * draws word-wrapped justified text: the rows are drawn into an
   * in-memory wid x hgt mask, which is then drawn to the specified
   * canvas at xpos, ypos.
   */
  public final void drawWrappedJustified(Canvas2 bit, String s, int xpos, int ypos,
                                int wid, int hgt, boolean wrap, int justify) {
    layoutWrapped(bit, s, xpos, ypos, wid, hgt, wrap, justify, false);
  }

  /**
   * splits the text into rows no wider than wid. Rows break at newlines;
   * with wrap set they break before a word that doesn't fit, otherwise
   * at the character that overflows.
   */
  public final Vector splitIntoRows(String s, int wid, boolean wrap) {
    Assert.notNull(s, "splitUpIntoRows called with null string");
    s = s == null ? "" : s; // sanity
    char ch[] = s.toCharArray();
    Vector rows = new Vector();

    int pen = 0;
    int bPos = 0; // start of the current word
    int bwPen = 0; // width of the current word
    int queuePen = 0; // pen where the current word started
    int prevPos = 0; // start of the current row
    boolean prevWasSpace = true;
    for (int pos = 0; pos < ch.length; pos++) {
      if (prevWasSpace && !isSpace(ch[pos])) {
        bPos = pos;
        bwPen = 0;
        queuePen = pen;
        prevWasSpace = false;
      }
      if (isSpace(ch[pos])) {
        prevWasSpace = true;
      }
      int advance = 0;
      Integer index = (Integer) indexByCode.get(new Integer(ch[pos]));
      if (index != null) {
        advance = advances[index.intValue()];
        if (bold) advance++;
      } // if
      pen += advance;
      if (!isSpace(ch[pos])) {
        bwPen += advance;
      }
      if (ch[pos] == '\n') {
        rows.addElement(s.substring(prevPos,pos));
        bPos = pos + 1;
        prevPos = pos + 1;
        pen = 0;
        queuePen = 0;
        bwPen = 0;
      }
      if (pen > wid) {
        if (wrap) {
          if (queuePen != 0 && !isSpace(ch[pos])) {
            // word-wrapping case: the current word moves to the next row
            rows.addElement(s.substring(prevPos,bPos));
            pen = bwPen;
            prevPos = bPos;
          } else { // word wider than the row, or a space: break here
            rows.addElement(s.substring(prevPos,pos));
            if (isSpace(ch[pos])) {
              pen = 0;
            } else {
              pen = advance;
            }
            prevPos = pos;
            bPos = pos;
          }
          queuePen = 0;
          bwPen = 0;
        } else { // no wrapping: cut off at the current character
          rows.addElement(s.substring(prevPos,pos));
          pen = advance;
          prevPos = pos;
          bPos = pos;
          queuePen = 0;
          bwPen = 0;
        } // if wrap
      }
    } // for pos
    rows.addElement(s.substring(prevPos));
    return rows;
  }

  /**
   * draws word-wrapped justified text: splits it into rows, trims them,
   * draws them justified into an in-memory mask of wid x hgt and then
   * draws that mask to the canvas at xpos, ypos.
   * @return with lay set, only the height the rows need, without drawing;
   * otherwise 0
   */
  private int layoutWrapped(Canvas2 bit, String s, int xpos, int ypos,
                             int wid, int hgt, boolean wrap, int justify, boolean lay) {
    int lineCnt = 0;
    Vector lineStarts = splitIntoRows(s, wid, wrap);
    if (lay) return lineStarts.size()*lineHeight;
    for (int r = 0; r < lineStarts.size(); r++) {
      String row = (String) lineStarts.elementAt(r);
      row = trimSpaces(row);
      lineStarts.setElementAt(row, r);
    }

    // draw into image to get the right layout
    int color = 1;
    if (pairMask) color = 2;
    BitmapMask tempMask = new BitmapMask(wid, hgt, color);
    int px;
    switch (justify) {
      case 0: // left
        px = 0;
        break;
      case 2: // center
        px = wid / 2;
        break;
      case 1: // right
        px = wid;
        break;
      default:
        throw new IllegalArgumentException("justify must be BitmapFont.LEFT, CENTER or RIGHT");
    }
    for (int r = 0; r < lineStarts.size(); r++) {
      int py = r * lineHeight;
      drawJustified(tempMask, (String) lineStarts.elementAt(r), px, py, justify);
    }
    // draw the buffer into the regular canvas.
    bit.drawMask(tempMask, xpos, ypos);
    return lineCnt;
  }

  /**
   * removes spaces and tabs on either side of string
   */
  private String trimSpaces(String in) {
    char[] chars = in.toCharArray();
    if (chars.length == 0) return "";
    int start = 0;
    int end = chars.length - 1;
    while (start < chars.length && isSpace(chars[start]))
      start++;
    while (isSpace(chars[end]) && (end > start) && (end > 0))
      end--;
    return in.substring(start, end+1);
  } // trimSpaces

  private boolean isSpace(char ch) {
    if (ch == ' ') return true;
    if (ch == '\t') return true;
    return false;
  }

  /**
   * Get the width of the string in pixels of current font. Returns
   * unsupported chars as 0.
   */
  public final int getStringWidth(String s) {
    int out = 0;
    for (int i = 0, sz = s.length(); i < sz; i++) {
      Integer index = (Integer) indexByCode.get(new Integer(s.charAt(i)));
      if (index != null) {
        out += advances[index.intValue()];
        if (bold) out++;
      } // if
    } // for i
    return out;
  } // getStringWidth

  public final int getHeight() {
    return glyphs[0].getHeight();
  }

  /**
   * for testing against a character table lookup
   */
  public final boolean hasGlyph(int code) {
    if (indexByCode.get(new Integer(code)) == null)
      return false;
    else return true;
  }

}
