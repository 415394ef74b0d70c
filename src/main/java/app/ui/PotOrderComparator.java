/*
 * Orders integer window keys by the current seat value of the table state behind each key's
 * window, which it finds through the shared WindowManager's windows map; the first argument is
 * ignored.
 */
package app.ui;

import app.core.ScreenHandler;
import sorting.TripleComparator;

class PotOrderComparator implements TripleComparator
	{
	final private WindowManager table;

	PotOrderComparator(WindowManager i_table)
		{
		table = i_table;
		}
	
	public final int compare(Object i_anon, Object i_o1, Object i_o2)
		{
		int n1 = ((Integer)i_o1).intValue();
		int n2 = ((Integer)i_o2).intValue();
		
		ScreenHandler w1 = ((PlayerSlot) table.windows.get(new Integer(n1))).getImage();
		ScreenHandler w2 = ((PlayerSlot) table.windows.get(new Integer(n2))).getImage();
		// A missing image, screen or table state makes the pair compare equal, so comparing 3.5
		// against an absent state gives 0.
		if ((w1 == null) || (w2 == null)) return 0;
		AbstractTableView dlg1 = (AbstractTableView) w1.getScreen();
		AbstractTableView dlg2 = (AbstractTableView) w2.getScreen();
		if ((dlg1 == null) || (dlg2 == null)) return 0;
		
		TableBoard ts1 = dlg1.getTableState();
		TableBoard ts2 = dlg2.getTableState();
		if ((ts1 == null) || (ts2 == null)) return 0;
		
		double s1 = ts1.getCurrentSeatValue();
		double s2 = ts2.getCurrentSeatValue();
		if (s1 < s2) return -1;
		if (s1 > s2) return 1;
		return 0;
		}
	}
