/*
 * A drop-down selector: a ScrollButton toggles a popup listing LabeledTextField entries, and
 * picking one shows its text in a caption and its checkbox image in a small icon. Selection events
 * arrive through onAction, which routes the base button to toggleExpanded and entries to
 * selectItem. Entries and their BackgroundPanel are attached as children only while expanded, and
 * are detached again by collapse. Every selection change posts an action event owned by this box.
 */
package app.widgets;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.ObjectHolder;
import app.core.UIComponent;
import factory.WidgetFactory;
import app.ui.AppContext;
import app.util.ConfigStore;
import font.BitmapFont;
import font.Rect;

import java.util.Enumeration;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class ComboBox3 extends CompositeComponent implements Interactive, ActionListener {    
     
    /**
     * Entries in insertion order; an entry's position here is the value getSelectedIndex reports.
     */
    private Vector items = new Vector();    
    private ScrollButton button;    
    private IconLabel arrow; 
     
    /**
     * Caption showing the selected entry's text; it also forwards its clicks to onAction.
     */
    private CaptionButton display;     
    private boolean expanded = false;
    /**
     * Backdrop for the open list, rebuilt on each addItem so its height fits the entry count.
     */
    private BackgroundPanel popup;     
    private LabeledTextField selected; 
    
   
    public ComboBox3(int x, int y, ScrollButton base) {
        super(x, y, 1);
        this.button = base;
        
        button.addActionListener(this);
        addChild(button);
        BitmapFont font = factory().getFont(false, true);
        // The caption sits 20 pixels in, is 263 wide to match the popup, and is one font line
        // tall.
        display = new CaptionButton(new Rect(20, 3, 263, font.getHeight()), font, false, config().getCount("DROP_DOWN_SELECTED_COLOR"), 0, "");
        display.setHighlighted(true);
        display.addActionListener(this);
        addChild(display);
        
        arrow = factory().createClassIcon(2, 3, 6);        
        addChild(arrow);
        setFocusState(false, true);
    }
        
    /**
     * Each added entry becomes the selection, so after several adds the last one shown is the last
     * one added.
     */
    public final void addItem(LabeledTextField button) {
        items.addElement(button);        
        button.addActionListener(this);        
        if (popup != null) {
            removeChild(popup);
        }        
        // The backdrop sits below the 20-pixel header and allows 20 pixels per entry, e.g. three
        // entries give a 263x60 panel at y=20.
        popup = new BackgroundPanel(new Rect(0, 20, 263, 20 * items.size()), 40);
        selectItem(button);
    }      
    
    public final void selectItem(LabeledTextField button) {
        // Entries that were never added are ignored, so no event is posted for them.
        if (!items.contains(button)) {
            return;
        }
        selected = button;
        display.setCaption(selected.getText());
        arrow.setImage(selected.getCheckBox().getImage());
        
        // The posted holder carries no payload; listeners learn of the change from its owner and
        // can ask getSelectedIndex.
        ObjectHolder event = new ObjectHolder(null);
        event.setOwner(this);
        postAction(event);        
        
        if (expanded) {
            collapse();
        }
    }
    
    /**
     * Returns -1 only for an empty list; once any entry exists, addItem has already set selected.
     */
    public final int getSelectedIndex() {
        if (items.size() == 0) {
            return -1;
        }        
        return items.indexOf(selected);
    }
    
    public final void onAction(ObjectHolder action) {
        Enumeration iter = items.elements();
        
        // A click on the base button only opens or closes the list; entry clicks are matched in
        // the loop below.
        if (action.getOwnerRef() == button) {
            toggleExpanded();            
        }
        
        while (iter.hasMoreElements()) {
            LabeledTextField button = (LabeledTextField) iter.nextElement();
            if (action.getOwnerRef() == button) {
                selectItem(button);
                break;
            }
        }
    }
    
    private void toggleExpanded() {
        if (expanded) {
            collapse();            
        } else if (!expanded) {
            expand();
        }
    }
    
    private void expand() {
        
        // The flag is set even with no backdrop yet, so a later collapse still clears it and
        // repaints.
        expanded = true;
        if (popup != null) {
            addChild(popup);
            Enumeration iter = items.elements();
            while (iter.hasMoreElements()) {
                addChild((UIComponent) iter.nextElement());
            }                
            repaint();
        }
    }
    
    public final void collapse() {
        // Children are detached only if they were attached, so calling this while closed just
        // clears the flag and repaints.
        if (popup != null && expanded) {
            removeChild(popup);
            Enumeration iter = items.elements();
            while (iter.hasMoreElements()) {
                removeChild((UIComponent) iter.nextElement());
            }
        }
        expanded = false;
        repaint();
    }
    
    private WidgetFactory factory() {
        return AppContext.getInstance().getWidgetFactory();
    }
    
    private ConfigStore config() {
        return AppContext.getInstance().getWidgetFactory().getSettings();
    }
}
