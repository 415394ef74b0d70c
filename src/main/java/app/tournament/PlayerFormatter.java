/*
 * Turns a PlayerEntry into display strings for its name, position, chip range and selection
 * marker, reading only the entry and, for the marker, the app environment.
 */
package app.tournament;

import app.ui.AppContext;
import app.ui.Environment;

import client.text.ArgList;
import client.text.TournamentStrings;

import currency.CurrencyFormat;

import assertions.Assert;

public class PlayerFormatter
{

  public static final String formatName(PlayerEntry e)
  {
    return e.getName();
  }

  public static final String formatPosition(PlayerEntry e)
  {
    int i = e.getPosition();
    Assert.isTrue(i >= 0);
    // For example, position 7 yields "7".
    return new Integer(i).toString();
  }

  public static final String formatChipRange(PlayerEntry e)
  {
    ArgList args = new ArgList();
    // An eliminated entry carries the -1 chip amount, so it returns an empty string before any
    // currency formatting happens.
    if (e.isEliminated())
    {
      return "";
    }
    args.add("{MIN_CHIPS}", CurrencyFormat.format(e.getMinChips()));
    args.add("{MAX_CHIPS}", CurrencyFormat.format(e.getMaxChips()));
    return TournamentStrings.minMaxChips.format(args);
  }

  public static final Object getSelectedText(PlayerEntry e)
  {
    Environment env = AppContext.getInstance().getEnvironment();
    Object s = "";
    if (e.isSelected())
    {
      s = env.getMarker();
    }
    return s;
  }

}
