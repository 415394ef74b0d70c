/*
 * Keeps a set of ToggleImageButtons mutually exclusive by listening to each and clearing every
 * button except the one that fired. When deselection is allowed, the firing button keeps whatever
 * state it gave itself; otherwise it is forced back to selected.
 */
package app.widgets;

import app.core.ActionListener;
import app.core.ObjectHolder;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class RadioGroup implements ActionListener {
    
    private Vector buttons = new Vector();
    
    private int opacity;
    
    private boolean allowDeselect;
    
    public RadioGroup(boolean allowDeselect) {
        this.allowDeselect = allowDeselect;
        // Every button added is given this opacity through setDelegateOpacity.
        opacity = 255;
    }
    
    public RadioGroup() { this(false); }
    
    public final void addButton(ToggleImageButton button) {
        buttons.addElement(button);
        button.setDelegateOpacity(opacity);
        button.addActionListener(this);
    }
    
    public final void onAction(ObjectHolder evt) {
        for (int i = 0; i < buttons.size(); i++) {
            ToggleImageButton b2 = (ToggleImageButton) buttons.elementAt(i);
            if (b2 == evt.getOwnerRef()) {
                // With deselection allowed, a second click on the selected button can leave the
                // group with nothing selected.
                if (!allowDeselect) {
                    b2.setSelected(true);
                }
            } else {
                b2.setSelected(false);
            }
        }
    }
}
