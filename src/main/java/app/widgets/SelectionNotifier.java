/*
 * Broadcasts a ComboBox change to registered observers, handing them the combo box as the update
 * argument.
 */
package app.widgets;

import java.util.Observable;

class SelectionNotifier extends Observable
{
    private final ComboBox owner;

    SelectionNotifier(ComboBox cb)
    {
        this.owner = cb;
    }


    public final void notifyChanged(ComboBox comboBox)
    {
        // Observable's notifyObservers does nothing unless setChanged was called first.
        setChanged();
        notifyObservers(comboBox);
    }


}
