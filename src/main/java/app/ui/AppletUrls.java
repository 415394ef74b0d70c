package app.ui;

import java.applet.Applet;
import java.applet.AppletContext;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Utility class containing static methods to open
 * various pages using AppletContext.showDocument().
 *
 * Call to each method will result in
 * a page opening in new window.
 */
public class AppletUrls
{
	// =====================================================================
	// CLASS FUNCTIONS
	// =====================================================================
	/**
	 * Show current tournament player list page in new window.
	 *
	 * @param userId		The user ID to be displayed.
	 */
	public static final void showPlayerPage(int userId)
	{
		try
		{
			ClientSession session = AppContextHolder.getInstance().getContext();
			URL url = buildUrl(getTournamentUrl(session), userId);
	        showDocument2(session, url);
        }
        catch (Throwable e)
        {
	        e.printStackTrace();
        }
	}

	/**
	 * Show current tournament team page in new window.
	 *
	 * @param teamId		The team ID to be displayed.
	 */
	public static final void showTeamPage(String teamId)
	{
		try
		{
			ClientSession session = AppContextHolder.getInstance().getContext();
			URL url = buildUrl(getTeamPageUrl(session), teamId);
	        showDocument2(session, url);
        }
        catch (Throwable e)
        {
	        e.printStackTrace();
        }
	}

	/**
	 * @param urlString		Url string to be opened
	 * @return 				True if URL is successfully opened.
	 */
	public static final boolean openUrl(String urlString)
	{
		try
        {
        	ClientSession session = AppContextHolder.getInstance().getContext();
        	URL url = new URL(urlString);
	        showDocument2(session, url);
	        return true;
        }
        catch (IOException e)
        {
        	System.err.println(e);
	        return false;
        }
	}

	private static void showDocument2(Applet applet, URL url)
	{
		AppletContext ctx = applet.getAppletContext();
		ctx.showDocument(url, "_blank");
	}

	/**
	 * Build the target url from tournament url.
	 */
	private static URL buildUrl(String aString, int userId) throws MalformedURLException
    {
	    String str = new StringBuffer().append(aString).append(userId).toString();
		return new URL(str);
    }

	private static URL buildUrl(String aString, String userId) throws MalformedURLException
    {
	    String str = new StringBuffer().append(aString).append(userId).toString();
		return new URL(str);
    }

	/**
	 * @return The tournament page url as string. Return null if not found.
	 */
	private static String getTournamentUrl(Applet applet)
	{
		String s = applet.getParameter("tournamentURL");
		return s;
	}

	/**
	 * @return The team page base url as string. Return null if not found.
	 */
	private static String getTeamPageUrl(Applet applet)
	{
		String s = applet.getParameter("teamPageURL");
		return s;
	}

}
