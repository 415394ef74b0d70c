/*
 * Lets the user edit the six classification descriptions and the show-notes flag held in a
 * GalmeNexStore. The constructor builds one composite of six class icons, six text fields, a
 * checkbox with its label and Save/Cancel buttons. Each widget is created lazily by its getter and
 * seeded from the store. The panel listens to all of its inputs: any keystroke or toggle enables
 * Save. Save copies every field and the checkbox back into the store, calls save and closes the
 * host window, while Cancel closes it without writing.
 */
package galmenex;

import font.Canvas2;
import font.Point;
import font.Rect;

import factory.WidgetFactory;
import app.ui.AppContext;
import app.ui.Environment;
import app.util.ConfigStore;

import client.text.GalmeNexStrings;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.ObjectHolder;
import app.core.Screen;
import app.core.ScreenHandler;
import app.core.UIComponent;

import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import app.widgets.TextField;
import app.widgets.ToggleImageButton;

public class ClassificationPanel extends Screen implements ActionListener {

    /*******************************************************
     *  Members
     *******************************************************/ 
    private static CompositeComponent layout;
            
    private CaptionButton iconLabel;
    /**
     * Indexed by classification 0 to 5; created on first use by inputField and kept, so later
     * lookups return the same widget.
     */
    private TextField[] inputFields;
    private ToggleImageButton showCheckbox;
    private CaptionButton showLabel;
    
    private ScrollButton saveButton;
    private ScrollButton cancelButton;
    private GalmeNexStore store;
    

    /**
     * store must be non-null whenever initComponents builds the layout, since inputField and
     * getShowCheckbox read it then.
     */
    public ClassificationPanel(ScreenHandler host, GalmeNexStore store) {
        super(host);
        this.store = store;
        initComponents();
    }
    
    
    /*******************************************************
     *  Initialisations
     *******************************************************/ 
    private void initComponents() {
        // layout is static, so the composite is built and added only while it is null; clearFocus
        // resets it to null so a later construction builds it again.
        if (layout == null) {
            layout = new CompositeComponent(0, 0, 1);
            layout.addChild(getIconLabel());
            Point pos0 = getStrings().getPoint("PLAYER_NOTES_ICON_POS0");
            layout.addChild(getUiFactory().createClassIcon(pos0.x, pos0.y, 0));
            Point pos1 = getStrings().getPoint("PLAYER_NOTES_ICON_POS1");
            layout.addChild(getUiFactory().createClassIcon(pos1.x, pos1.y, 1));
            Point pos2 = getStrings().getPoint("PLAYER_NOTES_ICON_POS2");
            layout.addChild(getUiFactory().createClassIcon(pos2.x, pos2.y, 2));
            Point pos3 = getStrings().getPoint("PLAYER_NOTES_ICON_POS3");
            layout.addChild(getUiFactory().createClassIcon(pos3.x, pos3.y, 3));
            Point pos4 = getStrings().getPoint("PLAYER_NOTES_ICON_POS4");
            layout.addChild(getUiFactory().createClassIcon(pos4.x, pos4.y, 4));
            Point pos5 = getStrings().getPoint("PLAYER_NOTES_ICON_POS5");
            layout.addChild(getUiFactory().createClassIcon(pos5.x, pos5.y, 5));
            // Field 0 is added after fields 1 to 5, but each getter binds its field to a fixed
            // index, so the order of children does not change which description a field edits.
            layout.addChild(getInputField1());
            layout.addChild(getInputField2());
            layout.addChild(getInputField3());
            layout.addChild(getInputField4());
            layout.addChild(getInputField5());
            layout.addChild(getInputField0());
            layout.addChild((UIComponent) getShowCheckbox());
            layout.addChild(getShowLabel());
            layout.addChild(getSaveButton());
            layout.addChild(getCancelButton());
            addComponent(layout);
        }         
    }

   private UIComponent getInputField0() {
        return inputField(0, getStrings().getPoint("PLAYER_NOTES_INPUT_POS0"));
   }
   
   private UIComponent getInputField1() {
        return inputField(1, getStrings().getPoint("PLAYER_NOTES_INPUT_POS1"));
   }
   
   private UIComponent getInputField2() {
        return inputField(2, getStrings().getPoint("PLAYER_NOTES_INPUT_POS2"));
   }
   
   private UIComponent getInputField3()  {
        return inputField(3, getStrings().getPoint("PLAYER_NOTES_INPUT_POS3"));
   }
   
   private UIComponent getInputField4() {
       return inputField(4, getStrings().getPoint("PLAYER_NOTES_INPUT_POS4"));
   }
   
    private UIComponent getInputField5() {
        return inputField(5, getStrings().getPoint("PLAYER_NOTES_INPUT_POS5"));
    }
   
    /**
     * Returns the cached field for which, creating the array of six on the first call and the
     * field on the first request for that index; pos is read only when creating, so later calls
     * may pass null, as onAction does.
     */
    private TextField inputField(int which, Point pos) {
        if (inputFields == null) {
            inputFields = new TextField[6];
        } 
        if (inputFields[which] == null) {
            // Width 230 matches the frames that paint draws around each field.
            inputFields[which] = getUiFactory().createTextField(pos.x, pos.y, 230, 1, false, false);
            inputFields[which].addActionListener(this);
            // Reporting every keystroke makes onAction enable Save as soon as the text changes,
            // not only when editing ends.
            inputFields[which].setActionOnEachKey(true);
            inputFields[which].setMaxLength(40);
            // Starts from the stored description for this index.
            inputFields[which].setText(store.getIcon(which));
        }
        return inputFields[which];
    }
    
    private CaptionButton getIconLabel() {
        if (iconLabel == null) {
            iconLabel = createLabel(getStrings().getPoint("PLAYER_NOTES_ICON_LABEL"),
                                          GalmeNexStrings.ICON_DESCRIPTION_LABEL.toString(),
                                          true);
        }
        return iconLabel;
    }
    
    private CaptionButton getShowLabel() {
        // Cached because getShowCheckbox also asks for it, so the toggle and the layout share one
        // label.
        if (showLabel == null) {
            showLabel = createLabel(getStrings().getPoint("PLAYER_NOTES_SHOW_LABEL"),
                                    GalmeNexStrings.SHOW_PLAYER_NOTES_TEXT.toString(),
                                    false);
            showLabel.setAutoSize(true);
        }
        return showLabel;
    }

    private ToggleImageButton getShowCheckbox() { 
        if (showCheckbox == null) {
            Point pos = getStrings().getPoint("PLAYER_NOTES_SHOW_CHECKBOX");
            showCheckbox = getUiFactory().createToggle(pos.x, pos.y, getShowLabel());
            // Mirrors the stored flag so the checkbox opens in the saved state.
            if (store.isShowNotes()) {
                showCheckbox.setSelected(true);
            } else { 
                showCheckbox.setSelected(false);
            }
            showCheckbox.addActionListener(this);
        }
        return showCheckbox;
    }

    private ScrollButton getSaveButton() {
        if (saveButton == null) {
            saveButton = getUiFactory().createButton(getStrings().getRect("CLASSIFICATION_SAVE_BUTTON_BOUNDS"), 
                                          GalmeNexStrings.SAVE_BUTTON.toString());
            // Save starts disabled and is enabled by onAction only after a field or the checkbox
            // reports a change, whereas Cancel is active from the start.
            saveButton.setActive(false);
            saveButton.addActionListener(this);
        }
        return saveButton;
    }

    private ScrollButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = getUiFactory().createButton(getStrings().getRect("CLASSIFICATION_CANCEL_BUTTON_BOUNDS"),
                                            GalmeNexStrings.CANCEL_BUTTON.toString());
            cancelButton.setActive(true);
            cancelButton.addActionListener(this);
        }
        return cancelButton;
    }
    
    private CaptionButton createLabel(Point pos, String text, boolean centred) {
        return getUiFactory().createLabel(pos.x, pos.y, text, centred, false);
    }
    
    /*******************************************************
    *  Convenience Methods
    *******************************************************/     
   public final WidgetFactory getUiFactory() {
       // Looked up from the AppContext singleton on each call rather than kept in a field.
       return AppContext.getInstance().getWidgetFactory();
   }
   
   private Environment getEnvironment() {
       return AppContext.getInstance().getEnvironment();
   }
   
  private ConfigStore getStrings() {
       return getEnvironment().getConfig();
   }
                  
    /*******************************************************
     *  Buttons and Events
     *******************************************************/ 
    public final void onAction(ObjectHolder action) {
        // Sources are matched by identity against the cached widgets; the getters return existing
        // instances here because initComponents created them.
        if (action.getOwnerRef() == getSaveButton()) {
            // Writes all six descriptions whether edited or not; calling inputField with a null
            // position works because each field already exists.
            for (int i = 0; i < 6; i++) { 
                store.setIcon(i, inputField(i, null).getText());
            }
            store.setShowNotes(getShowCheckbox().isSelected());
            // The store is saved only after the icons and the flag are set, so one save covers the
            // whole form.
            store.save();
            getHost().disposeWindow();
        } else if (action.getOwnerRef() == getCancelButton()) {
            getHost().disposeWindow();
        } else if (action.getOwnerRef() == getInputField0() ||
                   action.getOwnerRef() == getInputField1() ||
                   action.getOwnerRef() == getInputField2() ||
                   action.getOwnerRef() == getInputField3() ||
                   action.getOwnerRef() == getInputField4() ||
                   action.getOwnerRef() == getInputField5() ||
                   action.getOwnerRef() == getShowCheckbox()) {
            // Any of the six input fields or the checkbox counts as an edit.
            getSaveButton().setActive(true);
        }
    }

    public final void clearFocus() {
        super.clearFocus();
        // Clearing the static layout lets the next ClassificationPanel build and add a fresh
        // composite in initComponents.
        layout = null;
    }
    

    /*******************************************************
     *  Rendering
     *******************************************************/ 
    public final void paint(Canvas2 g) {
        // The whole canvas is filled with the background colour before the frames are drawn.
        g.setColor(getUiFactory().getBackgroundColor());
        g.fillRect(0, 0, g.getWidth(), g.getHeight());
        
        Point pos0 = getStrings().getPoint("PLAYER_NOTES_INPUT_POS0");
        // Each frame uses the same config position as its text field, with width 230 and height
        // 18, so the outlines sit on the fields created by inputField.
        getUiFactory().drawFrame(g, new Rect(pos0.x, pos0.y, 230, 18));
        
        Point pos1 = getStrings().getPoint("PLAYER_NOTES_INPUT_POS1");
        getUiFactory().drawFrame(g, new Rect(pos1.x, pos1.y, 230, 18));
        
        Point pos2 = getStrings().getPoint("PLAYER_NOTES_INPUT_POS2");		
        getUiFactory().drawFrame(g, new Rect(pos2.x, pos2.y, 230, 18));
        
        Point pos3 = getStrings().getPoint("PLAYER_NOTES_INPUT_POS3");	
        getUiFactory().drawFrame(g, new Rect(pos3.x, pos3.y, 230, 18));
        
        Point pos4 = getStrings().getPoint("PLAYER_NOTES_INPUT_POS4");		
        getUiFactory().drawFrame(g, new Rect(pos4.x, pos4.y, 230, 18));
        
        Point pos5 = getStrings().getPoint("PLAYER_NOTES_INPUT_POS5");	        
        getUiFactory().drawFrame(g, new Rect(pos5.x, pos5.y, 230, 18));
    }

}
