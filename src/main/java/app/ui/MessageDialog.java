/*
 * Shows a centered message with one OK button that, when pressed, returns to the screen given at
 * construction. The constructor builds the text through buildMessage from a reason code and a game
 * name, then places the caption and button relative to the session size.
 */
package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;
import app.core.Screen;
import app.core.ScreenHandler;
import factory.WidgetFactory;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import balance.Feature;
import balance.FeatureManager;
import client.text.ArgList;
import client.text.GameStrings;
import client.text.LocalizedString;
import client.text.TableMessages;
import font.Canvas2;
import font.Rect;

public class MessageDialog extends Screen
    implements ActionListener
{

    private WidgetFactory widgetFactory;
    private CaptionButton messageCaption;
    protected ScrollButton okButton;
    private Screen returnScreen;
    private ClientSession frame;

    public MessageDialog(ScreenHandler screenhandler, ClientSession session, Screen screen, String str)
    {
        this(screenhandler, session, screen, str, 0);
    }

    public MessageDialog(ScreenHandler screenhandler, ClientSession session, Screen screen, String str, int i)
    {
        super(screenhandler);
        frame = session;
        widgetFactory = AppContext.getInstance().getWidgetFactory();
        returnScreen = screen;
        // Centers a 309 by 103 area on the session, so an 800 by 600 session gives j = 245 and k =
        // 248.
        int j = (frame.getSize().width - 309)/2;
        int k = (frame.getSize().height - 103)/2;
        messageCaption = widgetFactory.createLabel(j + 2, k + 12, 309, 4, true, true, 2);
        messageCaption.setCaption(buildMessage(str, i));
        // At j + 100, the 109-wide button's middle sits near the middle of the 309-wide area.
        okButton = widgetFactory.createButton(new Rect(j + 100, k + 75, 109, 19), "OK");
        okButton.addActionListener(this);
        addComponent(messageCaption);
        addComponent(okButton);
    }

/**
 * Code 2, and code 3 without REAL_MONEY, give the server-full text. Code 3 with REAL_MONEY also
 * fills {SITE_NAME} and gives the play-money text. Any other code, including the default 0, gives
 * the unknown-reason text. Every branch fills {GAME}.
 */
private String buildMessage(String s2, int index)
    {
        LocalizedString message = GameStrings.EMPTY_STRING;
        ArgList grouparg = new ArgList();
        switch(index)
        {
        case 2:
            grouparg.add("{GAME}", s2);
            message = TableMessages.SING_TABLE_SERVER_FULL_MSG;
            break;

        case 3:
            if(FeatureManager.getInstance().isEnabled(Feature.REAL_MONEY))
            {
                grouparg.add("{GAME}", s2);
                grouparg.add("{SITE_NAME}", frame.getSiteName());
                message = TableMessages.SINGLE_TABLE_FULL_PLAY_MONEY;
                break;
            }
            grouparg.add("{GAME}", s2);
            message = TableMessages.SING_TABLE_SERVER_FULL_MSG;
            break;

        default:
            grouparg.add("{GAME}", s2);
            message = TableMessages.UNKNOWN_REASON;
            break;
        }
        return message.format(grouparg);
    }

    public final void onAction(ObjectHolder holder)
    {
        // Only the OK button's action switches screens; actions from other sources are ignored.
        if(holder.getOwnerRef() == okButton)
            getHost().setScreen(returnScreen);
    }

    public final void paint(Canvas2 canvas2)
    {
        // Three 329 by 103 fills run from back to front, each one pixel further up and left, so
        // the last is the face and the first two show as a shadow along the right and bottom
        // edges.
        int i = 329;
        int j = 103;
        canvas2.setColor(0xffffff);
        canvas2.fillRect(0, 0, canvas2.getWidth(), canvas2.getHeight());
        int k = (canvas2.getWidth() - i)/2;
        int l = (canvas2.getHeight() - j)/2;
        canvas2.setColor(12566463);
        canvas2.fillRect(k + 2, l + 2, i, j);
        canvas2.setColor(8882055);
        canvas2.fillRect(k + 1, l + 1, i, j);
        canvas2.setColor(15066597);
        canvas2.fillRect(k, l, i, j);
        
    }
}
