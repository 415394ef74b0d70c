/*
 * Shows a dialog that drives a retrying connection attempt for one request and reports the outcome
 * to a ConnectListener. connect() records the request, then shows the dialog and calls
 * advanceState(). advanceState() either shows an attempt message and posts a delayed timer event
 * back to itself, or stops on success, on a queued message, or after at least 20 attempts. Client
 * events arrive through handleEvent as ChatEventSource wrappers and set the flags that the next
 * timer tick reads.
 */
package app.ui;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.GameEvent;
import app.core.InputEvent;
import app.core.ObjectHolder;
import app.core.Screen;
import factory.WidgetFactory;
import app.table.IdGenerator;
import app.util.ConfigStore;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import client.text.ArgList;
import client.text.ConnectionStrings;
import client.text.LocalizedString;
import common.PlayerList;
import connection.ConnectionInfo;
import connection.ConnectionManager;
import connection.ConnectionObserver;
import font.BitmapFont;
import font.Rect;
import localization.LocalizedResources;
import zenrilix.ClientEvent;
import briromex.VipMessageHandler;

public class ConnectingDialog extends CompositeComponent
    implements ActionListener
{
    /**
     * The colours are static, so values loaded from settings by one instance apply to every
     * instance; the package-level getters and setters below expose them.
     */
    private static int shadingOneColor = 0x666666;
    private static int shadingTwoColor = 0x999999;
    private static int shadingThreeColor = 0xcccccc;
    private static int boxColor = 0x581c;
    private static int labelColor = 0xffffff;
    private static int frameColorOne = 0;
    private static int frameColorTwo = 0xffffff;
    private CaptionButton titleLabel;
    private CaptionButton messageLabel;
    private ScrollButton actionButton;
    private String statusText;
    private int left;
    private int top;
    private Screen nextScreen;
    private ConnectListener connectListener;
    private boolean finished;
    private int requestId;
    ClientSession session;
    private boolean shown;
    private boolean colorsLoaded;
    /**
     * Set by handleFailure after the dialog has given up with a target screen.
     */
    private boolean pendingCancel = false;
    /**
     * Holds the identity of the delayed event currently awaited; replacing or nulling it makes
     * handleEvent ignore any earlier posted timer event.
     */
    private InputEvent retryTimer;
    private String requestName;
    private LocalizedString pendingMessage;
    /**
     * When true, advanceState only redisplays pendingMessage and schedules no further retry.
     */
    private boolean retryRequested;
    private static final String connectingText = ConnectionStrings.cancel.toString();
    private static final String idleText = ConnectionStrings.connect.toString();

    public ConnectingDialog(ClientSession owner, ConnectListener listener)
    {
        super(0,0,0);
        session = owner;
        connectListener = listener;
        shown = false;
        colorsLoaded = false;
        // Centres a 309 by 103 box: an 800 by 600 session gives left 245 and top 248, and all
        // child widgets are placed relative to these.
        left = (session.getSize().width - 309)/2;
        top = (session.getSize().height - 103)/2;
        titleLabel = AppContext.getInstance().getWidgetFactory().createLabel(left + 20, top + 12, 269, 1, true, true);
        titleLabel.setLineSpacing(0xffffff);
        messageLabel = AppContext.getInstance().getWidgetFactory().createLabel(left + 20, top + 32, 269, 3, false, false);
        messageLabel.setLineSpacing(0xffffff);
        // nextScreen has not been assigned yet, so the dialog always starts with idleText here;
        // applyConnection changes it later.
        if(nextScreen != null)
            statusText = connectingText;
        else
            statusText = idleText;
        addChild(titleLabel);
        addChild(messageLabel);
        addChild(getActionButton());
        addChild(new ShadedPanel(this, new Rect(0, 0, session.getSize().width, session.getSize().height), 100));
    }

    private ConnectionInfo createRequest() {
        // Builds a new ConnectionInfo on each call from a freshly generated id plus the current
        // request id and name; it serves as the key for matching events and for observer lookups.
        return new ConnectionInfo(IdGenerator.nextId(), requestId, requestName);
    }
    
    /**
     * Stores the request, clears any queued message and notifies the connection manager, then
     * shows the dialog. If the dialog is already showing, only the request fields and the button
     * change.
     */
    public final synchronized void connect(int requestId, String requestName, Screen nextScreen, boolean flag)
    {
        applyConnection(requestId, requestName, nextScreen, flag);
        retryRequested = false;
        ConnectionManager.getInstance().onIdle(createRequest());
        beginAttempt();
    }

    private void beginAttempt() {
        // A second connect() while the dialog is showing does not call advanceState again.
        if(isShowing())
            return;
        ConfigStore connConfig = AppContext.getInstance().getWidgetFactory().getSettings();
        // Settings are read at most once per instance, but the values land in the shared static
        // fields.
        if(connConfig != null && !colorsLoaded)
        {
            colorsLoaded = true;
            shadingOneColor = connConfig.getCount("CONNECT_COMP_SHADING_ONE");
            shadingTwoColor = connConfig.getCount("CONNECT_COMP_SHADING_TWO");
            shadingThreeColor = connConfig.getCount("CONNECT_COMP_SHADING_THREE");
            boxColor = connConfig.getCount("CONNECT_COMP_BOX_COLOR");
            frameColorOne = connConfig.getCount("CONNECT_COMP_FRAME_COLOR_ONE");
            frameColorTwo = connConfig.getCount("CONNECT_COMP_FRAME_COLOR_TWO");
            labelColor = connConfig.getCount("CONNECT_COMP_LABEL_COLOR");
        }
        finished = false;
        setVisible(true);
        shown = true;
        // If a timer event is still pending, the next step is left to that event instead of
        // running now.
        if(retryTimer == null)
            advanceState();
    }

    public final void hide() {
        setVisible(false);
        shown = false;
    }

    public final boolean isShowing() {
        return shown;
    }

    private ScrollButton getActionButton() {
        if(actionButton == null)
        {
            int aintColor[] = {
                0xffffff, 0xffffff, 0xffffff, 0xadadad
            };
            BitmapFont font = getWidgetFactory().getFont(getTextFactory().mapIndex(0));
            // The button spans left+100 to left+209, leaving 100 pixels on each side of the
            // 309-wide box.
            actionButton = new ScrollButton(AppContext.getInstance().getWidgetFactory().getButtonImages(), font, aintColor, new Rect(left + 100, top + 75, 109, 19), statusText);
            if(statusText.indexOf(idleText) != -1)
                actionButton.setActive(false);
            else
                actionButton.setActive(true);
            actionButton.addActionListener(this);
        }
        return actionButton;
    }

    private String getStatusText() {
        return statusText;
    }

    private void setLabels(String title, String message) {
        titleLabel.setCaption(title);
        messageLabel.setCaption(message);
    }

    private boolean isIdle() {
        return getStatusText().indexOf(idleText) != -1;
    }

    /**
     * While the dialog is showing, every event first goes to the children, then client events and
     * the current retry timer are dispatched. While it is hidden, a firing retry timer is only
     * forgotten, so a later beginAttempt runs advanceState at once.
     */
    public final synchronized void handleEvent(GameEvent event) {
        if(isShowing())
        {
            super.handleEvent(event);
            if(event instanceof ChatEventSource)
                handleClientEvent(((ChatEventSource)event).getEvent());
            else
            if(event == retryTimer)
                advanceState();
        } else
        if(event == retryTimer)
            retryTimer = null;
    }

    private synchronized void handleClientEvent(ClientEvent event) {
        // Events that do not match the current request are ignored.
        if(!event.matches(createRequest()))
            return;
        if(event.getType() == -1)
        {
            int failure = ((Integer)event.getArg()).intValue();
            // -2 cancels outright, while -6, -3 and -7 queue a message for the next timer tick;
            // any other failure code is ignored and retrying continues.
            if(failure == -2)
            {
                abandonRequest();
                return;
            }
            if(failure == -6)
            {
                scheduleMessage(ConnectionStrings.browserCachedOldVersion);
                return;
            }
            if(failure == -3)
            {
                scheduleMessage(ConnectionStrings.passwordCheckFailed);
                return;
            }
            if(failure == -7)
            {
                scheduleMessage(ConnectionStrings.accountDisabled);
                return;
            }
        }
        // A -17 event hands its PlayerList to the session and marks the request finished, so the
        // next timer tick clears retryTimer without rescheduling.
        if(event.getType() == -17)
        {
            PlayerList notice = (PlayerList)event.getArg();
            session.handleNotice(notice);
            finished = true;
            return;
        }
    }

    private void scheduleMessage(LocalizedString localizedstring) {
        // Nothing is displayed yet; advanceState shows the message on its next call and from then
        // on stops rescheduling.
        retryRequested = true;
        pendingMessage = localizedstring;
    }

    private void abandonRequest() {
        // Dropping the timer reference means an already posted timer event no longer matches in
        // handleEvent, so no further step runs.
        retryTimer = null;
        connectListener.onCancelled();
        VipMessageHandler.getInstance().sendPacket(createRequest());
    }

    private void advanceState() {
        // The order of priority is finished, then a queued message, then giving up, else another
        // attempt; only the last branch posts a new timer, so every other branch ends the chain.
        if(finished)
            retryTimer = null;
        else
        if(hasRetryRequest())
            showRetryMessage();
        else
        if(shouldGiveUp())
            handleFailure();
        else {
            showAttemptMessage();
            resetRetry();
        }
    }

    private void resetRetry() {
        // The connection manager is notified with the request before each wait, whose length comes
        // from the connection observer.
        ConnectionManager.getInstance().onIdle(createRequest());
        scheduleRetry();
    }

    private void scheduleRetry() {
        retryTimer = new InputEvent(this);
        postDelayedEvent(retryTimer, getRetryDelay());
    }

    private int getRetryDelay() {
        return getAttemptsService().getTimeoutFor(createRequest());
    }

    public final synchronized void onAction(ObjectHolder holder) {
        // Only presses of the action button are handled. In idle mode with an active button, a
        // press starts a step. With a target screen, a press completes and hands nextScreen to the
        // listener. Otherwise a press acts only after pendingCancel was set.
        if(holder.getOwnerRef() == getActionButton())
            if(isIdle() && getActionButton().isActive())
            {
                getActionButton().setActive(false);
                advanceState();
            } else
            if(nextScreen != null)
            {
                // Setting finished stops the retry chain on the next timer tick.
                finished = true;
                connectListener.onConnected(nextScreen);
            } else
            if(pendingCancel)
            {
                connectListener.onConnected(nextScreen);
                pendingCancel = false;
            }
    }

    private void handleFailure() {
        // In idle mode the failure text is queued and shown at once; because retryRequested is now
        // set, later steps only redisplay it.
        if(isIdle())
        {
            scheduleMessage(ConnectionStrings.connectServerMightBeDown);
            setStatus(pendingMessage.toString());
        } else
        if(nextScreen != null)
        {
            // With a target screen, the failure is shown as an error and the button is relabelled;
            // no timer is posted here, so retries stop.
            getActionButton().setLabel(ConnectionStrings.connectOk.toString());
            messageLabel.setCaption((new StringBuffer()).append(ConnectionStrings.connectFailToConnect.toString()).append(ConnectionStrings.connectServerMightBeDown.toString()).toString());
            titleLabel.setCaption(ConnectionStrings.connectError.toString());
            pendingCancel = true;
        }
    }

    private void setStatus(String message) {
        setLabels(ConnectionStrings.connectFailToConnect.toString(), message);
    }

    private void applyConnection(int requestId, String requestName, Screen nextScreen, boolean flag) {
        this.requestId = requestId;
        this.requestName = requestName;
        this.nextScreen = nextScreen;
        // A target screen selects connectingText and enables the button; no target screen selects
        // idleText and disables it. isIdle() later tests which of the two was chosen.
        if(this.nextScreen != null)
        {
            statusText = connectingText;
            getActionButton().setActive(true);
        } else
        {
            statusText = idleText;
            getActionButton().setActive(false);
        }
        getActionButton().setLabel(statusText);
        // Clearing the timer lets beginAttempt run advanceState immediately and makes handleEvent
        // ignore any timer event still pending.
        if(flag)
            retryTimer = null;
    }

    public final boolean isFocusable2() {
        return true;
    }

    private WidgetFactory getWidgetFactory() {
        return AppContext.getInstance().getWidgetFactory();
    }

    private LocalizedResources getTextFactory() {
        return AppContext.getInstance().getLocalizedResources();
    }

    private ConnectionObserver getAttemptsService() {
        return AppContext.getInstance().getConnectionObserver();
    }

    private int getAttemptCount() {
        return getAttemptsService().getUsage(createRequest());
    }

    private boolean shouldGiveUp() {
        // The observer's usage count for this request caps retries: at 20 or more, advanceState
        // gives up.
        return getAttemptCount() >= 20;
    }

    private boolean hasRetryRequest() {
        return retryRequested;
    }

    private void showRetryMessage() {
        setStatus(pendingMessage.toString());
    }

    private void showAttemptMessage() {
        // Shows the number of the coming attempt: a usage count of 0 displays attempt 1, and 19
        // displays attempt 20.
        int num = getAttemptCount() + 1;
        ArgList grouparg = new ArgList("{ATTEMPT}", new Integer(num));
        setLabels(ConnectionStrings.connectingToServer.toString(), ConnectionStrings.connectAttempt.format(grouparg));
    }

    static final int getShadingOneColor()
    {
        return shadingOneColor;
    }

    static final int getShadingTwoColor()
    {
        return shadingTwoColor;
    }

    static final int getShadingThreeColor()
    {
        return shadingThreeColor;
    }

    static final int getBoxColor()
    {
        return boxColor;
    }

    static final int getFrameColorOne()
    {
        return frameColorOne;
    }

    static final int getFrameColorTwo()
    {
        return frameColorTwo;
    }

    static final int getLabelColor()
    {
        return labelColor;
    }

    /**
     * Static accessors let other classes in the package read and change an instance's flag and
     * labels.
     */
    static final boolean isLoaded(ConnectingDialog connectingdialog)
    {
        return connectingdialog.colorsLoaded;
    }

    static final void setLoaded(ConnectingDialog connectingdialog, boolean loaded)
    {
        connectingdialog.colorsLoaded = loaded;
    }

    static final void setShadingOneColor(int color)
    {
        shadingOneColor = color;
    }

    static final void setShadingTwoColor(int color)
    {
        shadingTwoColor = color;
    }

    static final void setShadingThreeColor(int color)
    {
        shadingThreeColor = color;
    }

    static final void setBoxColor(int color)
    {
        boxColor = color;
    }

    static final void setFrameColorOne(int color)
    {
        frameColorOne = color;
    }

    static final void setFrameColorTwo(int color)
    {
        frameColorTwo = color;
    }

    static final void setLabelColor(int color)
    {
        labelColor = color;
    }

    static final CaptionButton getTitleLabel(ConnectingDialog connectingdialog)
    {
        return connectingdialog.titleLabel;
    }

    static final CaptionButton getMessageLabel(ConnectingDialog connectingdialog)
    {
        return connectingdialog.messageLabel;
    }
}
