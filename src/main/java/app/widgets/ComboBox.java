package app.widgets;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.Lifecycle;
import app.core.ObjectHolder;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;
import java.util.Enumeration;
import java.util.Observer;
import java.util.Vector;

/**
 * ComboBox for selecting a single item from a list of possible items.
 */

public class ComboBox extends CompositeComponent implements
		app.widgets.Interactive, ActionListener, Lifecycle
{

	private Vector items;					// vector of all currently available items
	private ScrollButton displayButton;		// shows the selected item
	private ScrollButton arrowButton;		// selector arrow for listBox
	ScrollBar scrollBar = null;				// scrollBar for listBox
	private boolean open;					// is listBox open?
	private ListBox listBox;				// list dropdown
	private int[] closedColors;				// label colors of the display button
	int padding;  							// padding passed to the list box
	int selectedBackground; 				// background color of selected rows
	int maxListHeight = 200;      			// height of the list box
	private int rowHeight = 16;            	// height of one row
	private int width;						// width of the whole box
	private int selectedIndex = -1; 				// index of selected element

	private SelectionNotifier notifier;    	// observable for messaging the owner

	int[] itemColors;
	Canvas2[] scrollUpImages, scrollDownImages;
	Canvas2[] itemImages, itemSelectedImages;
	Canvas2[] closedImages, openImages;

	/**
	 * Constructor
	 */
	public ComboBox(Rect bounds, int maxListHeight,
					BitmapFont font,
                    Canvas2[] closedButtonImages,
                    Canvas2[] openButtonImages,
                    Canvas2[] arrowButtonImages,
                    int[] closedcolors, int[] itemColors,
                    Canvas2[] scrollUpImages,
                    Canvas2[] scrollDownImages,
		    Canvas2[] itemImages,
		    Canvas2[] itemSelectedImages)
	{


		super(bounds.x, bounds.y, 1);

		width = bounds.width;

		this.notifier = new SelectionNotifier(this);
		this.closedColors = closedcolors;
		this.openImages = openButtonImages;
		this.closedImages = closedButtonImages;
		this.scrollDownImages = scrollDownImages;
		this.scrollUpImages = scrollUpImages;
		this.itemImages = itemImages;
		this.itemSelectedImages = itemSelectedImages;

		// the maximum height of the list box
		this.maxListHeight = maxListHeight;

		int arrowButtonWidth = closedButtonImages[0].getWidth();
		Rect displayButtonBounds = new Rect(0,0,bounds.width - arrowButtonWidth, bounds.height);
		displayButton = new ScrollButton(closedButtonImages, font, closedcolors, displayButtonBounds, "");
		displayButton.setAlignment( 0 );
		displayButton.setOffsetX(3);
		Rect arrowButtonBounds = new Rect(displayButton.getBounds().width,0,arrowButtonWidth, bounds.height);
		arrowButton = new ScrollButton(arrowButtonImages, font, closedcolors, arrowButtonBounds, "");
		addChild(displayButton);
		addChild(arrowButton);

		displayButton.addActionListener( this );
		arrowButton.addActionListener( this );

		// create an empty vector of Items
		items = new Vector();

		open = false;
		relayout();
		this.itemColors = itemColors;
		padding = 0;
		selectedBackground = 0x999999;

		setFocusState(false, true);
	}


	/**
	 * Replaces the list of possible items with the given elements,
	 * using their string form as text.
	 * @param elements
	 */
	public final void setItems(Enumeration elements)
	{
		items.removeAllElements();
		while (elements.hasMoreElements())
		{
			Object elem = elements.nextElement();
			String currentStr = elem.toString();
			addItem(currentStr, elem);
		}
	}


	/*
	 * Adds the given text with its data to the list of possible
	 * items to select.
	 */
	public final void addItem(String txt, Object data)
	{
		TextItem elem =
			new TextItem
			(
				this,
				txt,
				null,
				data
		);
		// by default, an image is not provided

		items.addElement(elem);
		refreshRows();
	}



	/**
	 * Returns the bounds with the box's width and the display button's height.
	 */
	public final Rect getBounds() {
		Rect r = super.getBounds();
		r.width = width;
		r.height = displayButton.getBounds().height;
		return r;
	}


	/**
	 * Recreates the list box (and scroll bar if needed) below the box.<br>
	 * is called by:<br>
	 * 	- the constructor<br>
	 * 	- toggleDropdown<br>
	 * 	- refreshRows<br>
	 */
	private void relayout() {
		// remove old boxes
		if ( listBox != null) this.removeChild(listBox);
		if ( scrollBar != null) this.removeChild(scrollBar);

		int[] columnWidth = new int[1];
		int x = arrowButton.getBounds().x;
		int y = (arrowButton.getBounds().y + arrowButton.getBounds().height) - 1;
		int listBoxHeight = maxListHeight;

		// there are two possible scenarios
		// 1.) enough items in the list ==> use the scrollbar
		// 2.) not enough items ==> don't use the scrollBar
		if ((items.size() * rowHeight) <= listBoxHeight)
		{
			// no use scrollBar
			removeScrollBar();
			columnWidth[0] = displayButton.getBounds().width + arrowButton.getBounds().width;
		}
		else
		{
			scrollBar = new ScrollBar( scrollUpImages, scrollDownImages,
				itemImages, itemSelectedImages,
				x, y, listBoxHeight, false);
			columnWidth[0] = displayButton.getBounds().width;
		}

		Rect listBoxRect = new Rect
		(
			displayButton.getBounds().x,	// x
			y,								// y
			columnWidth[0],					// width
			listBoxHeight					// height
		);

		listBox = new ListBox
		(
			listBoxRect,					// Rect
			rowHeight,						// rowHeight
			columnWidth,					// columnWidth
			displayButton.getLabelPainter(),// font
			padding,						// padding
			itemColors,						// colors
			selectedBackground,				// selected background
			scrollBar						// scroll Bar
		);

		listBox.setDrawBorder(true);
		listBox.suspendChanges();

		if (scrollBar != null) scrollBar.addActionListener(listBox);

		listBox.setFillEmptyRows(false);
		listBox.setSelectedForeground(0);
		listBox.setSelectable(true, true);

		refreshRows();

		listBox.addActionListener( this );

	}

	private void removeScrollBar() {
		if ( scrollBar != null) {
			this.removeChild(scrollBar);
			scrollBar.setVisible(false);
			scrollBar = null;
		}
	}


	/**
	 * Deselects the current selection (the field will be clear)
	 *
	 */
	public final void clearSelection()
	{
		selectedIndex = -1;
		displayButton.setLabel("");
	}

	/**
	 * Selects the item with the index i; out of range indexes are ignored
	 * @param i
	 */
	public final void selectByIndex(int i)
	{
		if ( i < 0 || i >= items.size())
		{
			return;
		}
		TextItem item = (TextItem)items.elementAt(i);
		selectItem(item);
	}

	/**
	 * Selects the item whose data is the object o; null clears the selection
	 * @param o
	 */
	public final void selectByIdentity(Object o)
	{
		if ( o == null) {
			clearSelection(); // null means deselect :-)
			return;
		}

		int index = -1;
		for ( int k = 0; k < items.size(); k++ ) {
			TextItem item = (TextItem) items.elementAt( k );
			if ( item.getData() == o )
			{
				selectItem(item);
				index = k;
				break;
			}
		}
	}

	/**
	 * Set the enabled status of the display and arrow buttons.
	 * @param b false: gray out combobox
	 */
	public final void setComboEnabled( boolean b )
	{
		displayButton.setActive( b );
		arrowButton.setActive( b );
	}


	/**
	 * Selects the item whose data equals o
	 * @param o
	 * @throws RuntimeException when o is null
	 */
	public final void selectByValue(Object o)
	{
		if ( o == null )
		{
			throw new RuntimeException( "Combobox selection set to null!" );
		}
		int index = -1;
		for ( int k = 0; k < items.size(); k++ ) {
			TextItem item = (TextItem) items.elementAt( k );
			if ( item.getData().equals(o) )
			{
				selectItem(item);
				index = k;
				break;
			}
		}
	}

	/**
	 * Return the data associated with the selected item
	 */
	public final Object getSelectedData()
	{
		if (selectedIndex < 0) return null;
		TextItem item = (TextItem)items.elementAt(selectedIndex);
		return item.data;
	}


	/**
	 * Sets the selected item to the given item.
	 * @param i item to select
	 */
	private void selectItem(TextItem i)
	{
		if ( items.contains(i))
		{
			displayButton.setLabel(i.getText());
			selectedIndex = items.indexOf(i);
			closeDropdown();
			notifier.notifyChanged( this );
		}
	}


	/**
	 * @return text of the selected item, or "" if nothing is selected
	 */
	public final String getSelectedText()
	{
		if (selectedIndex < 0) return "";
		TextItem elem = (TextItem) (items.elementAt(selectedIndex));
		return elem.getText();
	}


	/**
	 * Selects the item with the given text; null or "NullEntry" clears the selection
	 * @param selecionString
	 */
	public final void selectByText( String selecionString )
	{
		if ( selecionString == null || selecionString.equals("NullEntry"))
		{
			clearSelection();
			return;
		}
		selectItem( findItem (selecionString) );
	}


	/**
	 * @param ind given Index (possibe: 0...items.size()-1)
	 */
	public final TextItem getItem(int ind)
	{
		if ( ind < 0 || ind >= items.size())
		{
			throw new RuntimeException( "getItem: Combobox selection out of range!" );
		}
		TextItem elem = (TextItem)(items.elementAt(ind));
		return elem;
	}


	/**
	 * Tries to find the entry with the given text.<br>
	 * Error, if not found!
	 */
	private TextItem findItem (String text)
	{
		if ( text == null)
		{
			throw new RuntimeException("getItem with null parameter!");
		}
		for ( int pos = 0; pos < items.size(); pos++ )
		{
			TextItem currentItem = getItem(pos);
			if ( currentItem.getText().equals(text) )
			{
				return currentItem;
			}
		}
		throw new RuntimeException("looked for none existing item : " + text);
	}


	/**
	 * Handles messages from the list box and from the display
	 * and arrow buttons
	 * @param msg  ObjectHolder holding the sender
	 */
	public final void onAction(ObjectHolder msg) {

		Enumeration e = items.elements();
		if (msg.getOwnerRef() == listBox) {

			selectByIndex(listBox.getSelectedIndex());
			msg.setOwner(null);
			closeDropdown();
		}

		if ((msg.getOwnerRef() == displayButton) || (msg.getOwnerRef() == arrowButton)) {
			// my ScrollButtons

			requestFocus();
			toggleDropdown();
		}


        if (open) {
            while (e.hasMoreElements()) {
                TextItem elem = (TextItem) (e.nextElement());
            }
        }
	}

    /**
     * Closes the listbox if it was open or opens it
     * if it was closed.<br>
     */
    private void toggleDropdown()
    {
        // if this ComboBox was closed, open it
        if ( !open )
        {
            open = true;
            relayout();
            if ( listBox != null ) {
                listBox.setVisible(true);
                addChild(listBox);
                if ( scrollBar != null ) {
                    addChild(scrollBar);
                    scrollBar.setVisible(true);
                }
                repaint();
            }
            notifier.notifyChanged( this );
        }
        else
        {
            closeDropdown();
        }
    }


	/**
	 * Refills the list box rows from the items.
	 * The new item is NOT selected.
	 */
	private void refreshRows()
	{
		if ( listBox == null) relayout();


		listBox.clearRows();

		Object[] rows;
		for ( int k = 0; k < items.size(); k++ )
		{
			TextItem item = (TextItem)items.elementAt( k );
			int numberOfColumns = 1;
			if ( item.getImage() != null ) numberOfColumns++;

			rows = new Object[ numberOfColumns ];
			rows[ 0 ] = item.getText();
			if ( numberOfColumns > 1 ) rows[ 1 ] = item.getImage();
			listBox.addRow( rows, item.getData());
		}
	}


	/**
	 * Queries the width of the box
	 * @return width
	 */
	public final int getX()
	{
		return width;
	}

	/**
	 * set the graphics for different styles
	 * @param useStylized
	 */
	public final void applyStyle(boolean useStylized)
	{
		int[] colors;
		colors = new int[4];
		for (int i = 0; i < 4; i++)
		{
			colors[i]= 0xffffff;
		}
		if (openImages != null && useStylized == true)
		{
			displayButton.setImages(openImages);
			displayButton.setOffsets(colors);
			repaint();
		}
		else {
			displayButton.setOffsets(this.closedColors);
			displayButton.setImages(closedImages);
			repaint();
		}
	}

	public final synchronized void addChangeListener(Observer observer)
	{
		this.notifier.addObserver(observer);
	}


	public final synchronized void removeChangeListener(Observer observer)
	{
		this.notifier.deleteObserver(observer);
	}


	/*
	 * Reports the current status of the list
	 */
	public final boolean isOpen()
	{
		return open;
	}

	/**
	 * As ComboBox uses the Lifecycle interface, the method show is mandatory.
	 * Do nothing here!
	 */
	public final void show()
	{
	}

	/**
	 * As ComboBox uses the Lifecycle interface, the method dispose is mandatory.
	 * Do nothing here!
	 */
	public final void dispose()
	{
	}

	public final void closeDropdown()
	{
		// if combobox (listbox) was open before
		if ( listBox != null && open)
		{
			removeChild(listBox);
			listBox.setVisible(false);
			if ( scrollBar != null )
			{
				removeChild(scrollBar);
				scrollBar.setVisible(false);
			}
            open = false;
			repaint();
		}
	}


}
