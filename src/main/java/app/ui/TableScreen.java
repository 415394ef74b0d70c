/*
 * Builds a screen for handling join requests and hands each of its widgets to a SelectionQueue.
 * The screen also forwards join requests, their timeouts and the value listener to that queue. The
 * widgets reach the queue only when showAll runs. clearFocus detaches the queue and drops it.
 */
package app.ui;

import app.core.CompositeComponent;
import app.core.Screen;
import app.core.ScreenHandler;
import app.core.UIComponent;
import app.widgets.AutoCompleteListBox;
import app.widgets.CaptionButton;
import app.widgets.ListBox;
import app.widgets.RadioGroup;
import app.widgets.ScrollBar;
import app.widgets.ScrollButton;
import app.widgets.ToggleImageButton;
import balance.ObjectListener;
import balance.ValueListener;
import client.text.TableStrings2;
import common.SeatRef;
import font.Canvas2;
import font.Rect;
import factory.WidgetFactory;
import net.soltetix.JoinRequest;

public class TableScreen extends Screen implements ObjectListener
	{	
	private WidgetFactory layout;
	private SelectionQueue selectionQueue;
	
	/**
	 * The constructor takes the widget factory from the AppContext singleton. It creates the queue
	 * bound to this screen and also registers the screen as the queue's table view.
	 */
	public TableScreen(ScreenHandler i_host)
		{
		super(i_host);
		layout = AppContext.getInstance().getWidgetFactory();
		selectionQueue = new SelectionQueue(this);
		selectionQueue.setTableView(this);
		}
	
	/**
	 * This static accessor lets code in the same package reach a screen's factory.
	 */
	final static WidgetFactory getLayout(TableScreen i_ts)
		{
		return i_ts.layout;
		}

	/**
	 * Join requests, timeouts and the listener go straight to the queue, and the screen keeps none
	 * of them.
	 */
	public final void onJoinRequest(JoinRequest i_mouseHandler)
		{
		selectionQueue.onJoinRequest(i_mouseHandler);
		}
	
	public final void onJoinRequestTimedOut(SeatRef i_keyHandler)
		{
		selectionQueue.onJoinRequestTimedOut(i_keyHandler);
		}
	
	public final void onEvent(ValueListener i_valueListener)
		{
		selectionQueue.setValueListener(i_valueListener);
		}
	
	public final void showAll()
		{		
		buildTableControls();
		}

	/**
	 * The null check makes the detach happen once, so a second call does nothing.
	 */
	public final void clearFocus()
		{
		if (selectionQueue != null)
			{
			selectionQueue.detach();
			selectionQueue = null;
			}
		}
	
	private void buildTableControls()
		{
		CompositeComponent panel1 = new CompositeComponent(0,0,10);
		CompositeComponent panel2 = new CompositeComponent(0,85,10);
		
		// The three buttons share row y=199: Accept spans x 10–63, Decline 65–118 and Ignore
		// 140–188.
		ScrollButton AcceptButton = layout.createButton(new Rect(10,199,53,19),TableStrings2.ACCEPT.toString());
		ScrollButton DeclineButton = layout.createButton(new Rect(65,199,53,19),TableStrings2.DECLINE.toString());
		ScrollButton button3 = layout.createButton(new Rect(140,199,48,19),TableStrings2.IGNORE.toString());
		
		panel2.addChild(AcceptButton);
		panel2.addChild(DeclineButton);
		panel2.addChild(button3);
		
		selectionQueue.setAutoFlushToggle(AcceptButton);
		selectionQueue.setManualToggle(DeclineButton);
		selectionQueue.setToggle3(button3);
		
		// Each label and its toggle share one position, and rows step by 19 pixels (14, 33, 52).
		CaptionButton manualLabel = layout.createLabel(10,14,TableStrings2.MANUAL.toString(),false,false);
		ToggleImageButton buttonx = layout.createToggle(10,14,manualLabel);
		
		CaptionButton acceptAllLabel = layout.createLabel(10,33,TableStrings2.ACCEPT_ALL.toString(),false,false);
		ToggleImageButton button1 = layout.createToggle(10,33,acceptAllLabel);
		
		CaptionButton declineAllLabel = layout.createLabel(10,52,TableStrings2.DECLINE_ALL.toString(),false,false);
		ToggleImageButton button2 = layout.createToggle(10,52,declineAllLabel);
		
		panel1.addChild(manualLabel);
		panel1.addChild(acceptAllLabel);
		panel1.addChild(declineAllLabel);
		
		panel1.addChild((UIComponent) buttonx);
		panel1.addChild((UIComponent) button1);
		panel1.addChild((UIComponent) button2);
		
		selectionQueue.setAutoButton(buttonx);
		selectionQueue.setManualButton(button1);
		selectionQueue.setFlushButton(button2);
		
		RadioGroup group  = new RadioGroup();
		
		group.addButton(buttonx);
		group.addButton(button1);
		group.addButton(button2);
		
		// The MANUAL toggle starts selected among the three grouped toggles.
		buttonx.setSelected(true);
		
		ScrollBar scroll = layout.createScrollBar(170,20,128,false);
		
		// The list's column widths, 117 and 34, match the header labels at x 14 and 132.
		ListBox queueList = layout.createList(new Rect(12,20,157,128),new int[]{117,34},scroll);
		CaptionButton queueLabel = new CaptionButton(new Rect(14,7,117,15),layout.getFont(false,false),false,0xffffff,0,TableStrings2.REQUESTOR.toString());
		CaptionButton delayLabel = new CaptionButton(new Rect (132,7,34,15),layout.getFont(false,false),false,0xffffff,0,TableStrings2.DELAY.toString());
		
		panel2.addChild((UIComponent) scroll);
		panel2.addChild((UIComponent) queueList);
		panel2.addChild(queueLabel);
		panel2.addChild(delayLabel);
		
		selectionQueue.setQueue(queueList);

		// The chat box has no scroll bar. It fills y 155–195, between the list bottom at 148 and
		// the button row at 199.
		AutoCompleteListBox list = layout.createChatBox(new Rect(12,155,174,40),(ScrollBar) null);
		panel2.addChild((UIComponent) list);
		selectionQueue.setInputPanel(list);
		
		// The background spans the host's full width and its height minus 85, and it is added
		// after panel2's other children.
		TableBackgroundPanel background = new TableBackgroundPanel(this,new Rect(0,0,getHost().createSizeHolder().width,getHost().createSizeHolder().height-85),100);
		panel2.addChild(background);
		
		addComponent(panel1);
		addComponent(panel2);

		selectionQueue.setSecondaryIndicator(panel1);
		selectionQueue.setIndicator(panel2);
		}
	
	/**
	 * The whole canvas is filled opaquely with the factory's background colour. Alpha is set to
	 * 0xff before the fill.
	 */
	public final void paint(Canvas2 canvas)
		{
		canvas.setAlpha(0xff);
		canvas.setColor(AppContext.getInstance().getWidgetFactory().getBackgroundColor());
		canvas.fillRect(0,0,canvas.getWidth(),canvas.getHeight());
		}
	}
