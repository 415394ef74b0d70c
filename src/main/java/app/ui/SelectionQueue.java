package app.ui;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.ObjectHolder;
import app.core.Screen;
import app.core.ScreenHandler;
import app.widgets.AutoCompleteListBox;
import app.widgets.ListBox;
import app.widgets.ScrollButton;
import app.widgets.ToggleImageButton;
import balance.ObjectListener;
import balance.ValueListener;
import common.SeatRef;
import net.soltetix.JoinRequest;
import java.util.Vector;

/**
 * Manages a queue of player requests together with the selection mode
 * that decides how new requests are handled.
 *
 */
public class SelectionQueue
    implements ObjectListener, ActionListener {
    private int mode; // 1 queues requests, 2 and 3 forward them directly
    private Screen tableView;
    private ValueListener listener;
    private ListBox queue;
    private AutoCompleteListBox inputPanel;
    private ScrollButton autoFlushToggle;
    private ScrollButton manualToggle;
    private ScrollButton toggle3;
    private ToggleImageButton autoButton;
    private ToggleImageButton manualButton;
    private ToggleImageButton flushButton;
    private CompositeComponent indicator;
    private CompositeComponent secondaryIndicator;
    private Vector selectedIds; // Ids of players whose requests were handled with the third toggle.
    private final TableScreen owner;

    /**
     *
     * Constructs a selection queue.
     *
     */
    public SelectionQueue(TableScreen tableScreen) {
        owner = tableScreen;
        mode = 1;
        selectedIds = new Vector();
    }

    /**
     * De-associate the queue operation from the table and from other
     * associated components.
     *
     */
    final void detach() {
        tableView = null;
        listener = null;
    }

    /**
     * Respond to an incoming player request. In queueing mode the request
     * is added to the queue, otherwise it is forwarded to the listener.
     *
     * @param e The event object.
     *
     */
    public final void onJoinRequest(JoinRequest e) {
        // In queueing mode a new request is added to the queue.
        if (mode == 1) {
            addRequest(e);
            if (!containsId(e.getPlayerId())) {
                tableView.getHost().showWindow();
            }
        }
        else if (mode == 2) {
            listener.onNext(e.getPlayerId());
        }
        else {
            listener.onOther(e.getPlayerId());
        }
    }

    /**
     * Invoked when a player reference should be removed from the queue
     * list box.
     *
     * @param ev The player reference.
     *
     */
    public final void onJoinRequestTimedOut(SeatRef ev) {
        removeById(ev);
    }

    /**
     * Set the value listener that receives the forwarded requests.
     *
     * @param listener The value listener.
     *
     */
    public final void setValueListener(ValueListener listener) {
        this.listener = listener;
    }

    /**
     * Handles any actions for buttons that may have been assigned to
     * handle mode and queue input.
     *
     * @param event The actions, from either buttons or list boxes.
     *
     */
    public final void onAction(ObjectHolder event) {
        if (event.getOwnerRef() instanceof ScrollButton)
            handleRequestAction(event);
        else if (event.getOwnerRef() instanceof ToggleImageButton)
            handleModeButton(event);
        else if (event.getOwnerRef() instanceof ListBox)
            handleQueueAction(event);
    }

    /**
     * Handles a change of the selection mode: the window is resized and
     * the indicator toggled to reflect the mode, and queued requests are
     * flushed when leaving the queueing mode.
     *
     */
    private void handleModeButton(ObjectHolder event) {
        // Only react when a mode button is switched on
        if (((Boolean) (event.getValue())).booleanValue()) {
            ScreenHandler handler = tableView.getHost();

            // Queueing mode
            if (event.getOwnerRef() == autoButton) {
                mode = 1;
                handler.resize(198, 311);
                indicator.setVisible(true);
            }

            // Requests are forwarded as "next"
            else if (event.getOwnerRef() == manualButton) {
                mode = 2;
                flushRequestors();
                handler.resize(198, 85);
                indicator.setVisible(false);
            }

            // Requests are forwarded as "other"
            else if (event.getOwnerRef() == flushButton) {
                mode = 3;
                flushRequestors();
                handler.resize(198, 85);
                indicator.setVisible(false);
            }
        }
    }

    /**
     * Responds to a selection in the queue list box.
     *
     * @param event The list box action.
     *
     */
    private void handleQueueAction(ObjectHolder event) {
        if (event.getOwnerRef() == queue)
            searchSelected();
    }

    /**
     * Forward all requestors in the queue to the listener and clear the
     * queue.
     *
     */
    private void flushRequestors() {
        for (int i = 0; i < queue.getRowCount(); i++) {
            JoinRequest e = (JoinRequest) queue.getItem(i);

            if (mode == 2) {
                listener.onNext(e.getPlayerId());
            }
            else if (mode == 3) {
                listener.onOther(e.getPlayerId());
            }
            else {
                throw new IllegalStateException(
                    "Flushing requestors in manual select mode.");
            }
        }
        queue.clearRows();
        inputPanel.clearMatches();
    }

    /**
     * Determines if a player id is contained in the list of selected ids.
     *
     * @param id The player id.
     * @return true if the id is contained.
     *
     */
    private boolean containsId(int id) {
        for (int i = 0; i < selectedIds.size(); i++) {
            if (id ==
                ((Integer) selectedIds.elementAt(i)).intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Add a requestor to the queue. If no one is contained in the queue,
     * then the window toggles are activated and the first player inserted
     * is also selected.
     *
     * @param e The info.
     *
     */
    private void addRequest(JoinRequest e) {
        if (!containsId(e.getPlayerId())) {
            boolean first = false;

            if (queue.getRowCount() <= 0) {
                setToggles(true);
                first = true;
            }
            Object[] r = new Object[]
                { e.getName(), Integer.toString(e.getAmount()) };
            queue.addRow(r, e);
            if (first) {
                queue.select(0);
            }
        }
        else {
            listener.onOther(e.getPlayerId());
        }
    }

    /**
     * Remove a player by id from the queue. If the queue becomes empty,
     * then the window's toggle buttons are no longer active.
     *
     * @param ev The player reference.
     *
     */
    private void removeById(SeatRef ev) {
        for (int i = 0; i < queue.getRowCount(); i++) {
            JoinRequest e = (JoinRequest) queue.getItem(i);

            if (e.getPlayerId() == ev.getPlayerId()) {
                queue.removeRow(i);
            }
        }

        if (queue.getRowCount() <= 0) {
            setToggles(false);
            inputPanel.clearMatches();
        }
    }

    /**
     * Internal helper to set all window toggles at active or non-active.
     *
     * @param z The state
     *
     */
    private void setToggles(boolean z) {
        autoFlushToggle.setActive(z);
        manualToggle.setActive(z);
        toggle3.setActive(z);
    }

    /**
     * Show the text of the selected request in the input panel.
     *
     */
    private void searchSelected() {
        inputPanel.clearMatches();

        JoinRequest e = getSelectedRequest();

        if (e != null) {
            String s = e.getMessage();
            inputPanel.searchAndAdd(s, false);
        }
    }

    /**
     * Get the request that is selected in the queue window.
     *
     * @return The player request.
     *
     */
    private JoinRequest getSelectedRequest() {
        return (JoinRequest) queue.getSelectedItem();
    }

    /**
     * Removes the selected request from the queue and forwards it to the
     * listener according to the pressed button.
     *
     * @param event The identifier for the source button.
     *
     */
    private void handleRequestAction(ObjectHolder event) {
        JoinRequest e = getSelectedRequest();

        if (e != null) {
            int id = e.getPlayerId();

            removeById(new SeatRef(id, -1));
            if (event.getOwnerRef() == autoFlushToggle) {
                listener.onNext(id);
            }
            else if (event.getOwnerRef() == manualToggle) {
                listener.onOther(id);
            }
            else if (event.getOwnerRef() == toggle3) {
                selectedIds.addElement(new Integer(id));
                listener.onOther(id);
            }
        }
    }

    /**
     * Sets the list box component that will keep track of the requests to
     * play at a table.
     *
     * @param queue The component
     *
     */
    public final void setQueue(ListBox queue) {
        queue.setSelectable(true, true);
        queue.setFillEmptyRows(true);
        this.queue = queue;
        this.queue.addActionListener(this);
    }

    /**
     * Assigns the input panel that shows the selected request.
     *
     * @param inputPanel The input panel.
     *
     */
    public final void setInputPanel(AutoCompleteListBox inputPanel) {
        this.inputPanel = inputPanel;
    }

    /**
     * Sets the screen whose host window is shown and resized.
     *
     * @param tableView The screen.
     *
     */
    public final void setTableView(Screen tableView) {
        this.tableView = tableView;
    }

    /**
     * Sets the button that forwards the selected request as "next", and
     * makes it non-active.
     *
     * @param button The button.
     *
     */
    public final void setAutoFlushToggle(ScrollButton button) {
        autoFlushToggle = button;
        autoFlushToggle.addActionListener(this);
        autoFlushToggle.setActive(false);
    }

    /**
     * Sets the button that forwards the selected request as "other", and
     * makes it non-active.
     *
     * @param button The button.
     *
     */
    public final void setManualToggle(ScrollButton button) {
        manualToggle = button;
        manualToggle.addActionListener(this);
        manualToggle.setActive(false);
    }

    /**
     * Sets the third toggle, which remembers the selected player before
     * forwarding the request as "other", and makes it non-active.
     *
     * @param button The toggle button.
     *
     */
    public final void setToggle3(ScrollButton button) {
        toggle3 = button;
        toggle3.addActionListener(this);
        toggle3.setActive(false);
    }

    /**
     * Sets the toggle selecting the queueing mode.
     *
     * @param button The button.
     *
     */
    public final void setAutoButton(ToggleImageButton button) {
        autoButton = button;
        autoButton.addActionListener(this);
    }

    /**
     * Sets the toggle selecting the "next" forwarding mode.
     *
     * @param button The button.
     *
     */
    public final void setManualButton(ToggleImageButton button) {
        manualButton = button;
        manualButton.addActionListener(this);
    }

    /**
     * Sets the toggle selecting the "other" forwarding mode.
     *
     * @param button The button.
     *
     */
    public final void setFlushButton(ToggleImageButton button) {
        flushButton = button;
        flushButton.addActionListener(this);
    }

    /**
     * Set the composite for the indicator shown in queueing mode.
     *
     * @param component The composite
     *
     */
    public final void setIndicator(CompositeComponent component) {
        indicator = component;
    }

    /**
     * Sets the secondary indicator composite image.
     *
     * @param component The composite.
     *
     */
    public final void setSecondaryIndicator(CompositeComponent component) {
        secondaryIndicator = component;
    }
}
