/*
 * Shows and edits one player's note: a classification picked from seven icon slots, free text, and
 * a last-modified line. The constructor builds the widgets, then loadNote fetches the player's
 * note from the store, and refreshFields copies it into them and sets the window title. Any edit
 * enables Save. Save writes the selected slot index as the classification, together with the text,
 * back through the store and closes the window; Cancel only closes it. The "..." button asks
 * GalmeNexManager to open the classification editor. The manager may call loadNote and
 * refreshFields again while the window is open, and the Save state decides whether typed text is
 * kept.
 */
package galmenex;

import font.Canvas2;
import font.Point;
import font.Rect;

import factory.WidgetFactory;
import app.ui.AppContext;
import app.ui.SettingsDefaults;
import app.util.ConfigStore;

import client.text.ArgList;
import client.text.GalmeNexStrings;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.GameEvent;
import app.core.ObjectHolder;
import app.core.Screen;
import app.core.ScreenHandler;
import app.core.UIComponent;

import app.widgets.CaptionButton;
import app.widgets.ComboBox3;
import app.widgets.LabeledTextField;
import app.widgets.ScrollButton;
import app.widgets.TextButton;
import app.widgets.TextField;

public class NotesDialog extends Screen implements ActionListener {

    /*******************************************************
     *  Members
     *******************************************************/ 
    private CompositeComponent layout;
    
        private ScrollButton saveButton;
        private ScrollButton cancelButton;
        private ScrollButton dotsButton;
        private CaptionButton classificationLabel;
        private TextField noteField;
        private CaptionButton notesLabel;
        private ComboBox3 iconGroup;
        private GalmeNexStore store;
            /**
             * Seven slots, one per classification value 0 to 6; the selected slot's index is the
             * value saveRecord stores.
             */
            private LabeledTextField[] iconSlots;
        /**
         * The current player's note; null only until the constructor's loadNote runs.
         */
        private PlayerNote note;
        private CaptionButton lastModifiedLabel;
    

        
    /**
     * buildLayout runs before loadNote because refreshFields writes into iconSlots and the note
     * field, which must already exist.
     */
    public NotesDialog(ScreenHandler host, GalmeNexStore store, String name) {
        super(host);
        this.store = store;
        buildLayout();
        loadNote(name);
    }

    
    /*******************************************************
     *  Initialisations
     *******************************************************/ 
    public final void buildLayout() {
        if (layout == null) {
            layout = new CompositeComponent(0, 0, 1);
            layout.addChild(getClassificationLabel());
            layout.addChild((UIComponent) createIconGroup());
            layout.addChild(getNotesLabel());
            layout.addChild(getNoteField());
            layout.addChild(getDotsButton());
            layout.addChild(getCancelButton());
            layout.addChild(getLastModifiedLabel());
            layout.addChild(getSaveButton());
            // Save starts disabled; only edits reported to onAction enable it.
            getSaveButton().setActive(false);
            addComponent(layout);
        }       
    }   

	/*******************************************************
     *  Loads the note of the given player. The save button
     *  keeps its state, so a change that has not been
     *  saved yet can still be saved.
     *******************************************************/
    public final void loadNote(String player) {
        // The Save state before loading decides whether refreshFields overwrites the note text;
        // restoring it afterwards leaves the button as it was, so pending edits can still be saved
        // onto the newly loaded note.
        boolean activateSaveButton = true;
        if (!getSaveButton().isActive()) activateSaveButton = false;
        
        note = store.loadNote(player);
        refreshFields();
        getSaveButton().setActive(activateSaveButton);
    }

    private ComboBox3 createIconGroup() {
        if (iconGroup == null) {
            // Bounds 13, 24, 263 match the frame that paint draws around the group.
            iconGroup = getUiFactory().createComboBox(13, 24, 263);
            iconGroup.addActionListener(this);
            // Three shades passed to each slot's text button.
            int[] colours = new int[3];
            iconSlots = new LabeledTextField[7];
            colours[0] = 0x000000; // Black 
            colours[1] = 0x3C3C3C;
            colours[2] = 0x787878;
            int xx = 0;
            int yy = 10;
            // Slots are stacked 10 pixels apart from y 10, so slot i sits at y = 10 + 10i, e.g.
            // slot 6 at 70; each icon is drawn 2 right and 3 down, and its text starts 20 pixels
            // to the right.
            for (int i = 0; i < iconSlots.length; i++) {
                iconSlots[i] = new LabeledTextField(xx, yy,
                                                    getUiFactory().createClassIcon(xx + 2, yy + 3, i),
                                                    new TextButton(new Point(xx + 20, yy + 3), 50,
                                                                   getUiFactory().getFont(false, true), 
                                                                   false, store.getIcon(i),
                                                                   false, colours, null));
                iconGroup.addItem(iconSlots[i]);
                yy += 10;
            }
            // On the call from the constructor's buildLayout no note is loaded yet, so slot 6 is
            // selected until refreshFields selects the note's own slot.
            if (note == null) {
                iconGroup.selectItem(iconSlots[6]);
            } else {
                iconGroup.selectItem(iconSlots[note.getClassification()]);
            }
        }
        return iconGroup;
    }

    private TextField getNoteField() {
        if (noteField == null) {
            noteField = getUiFactory().createTextField(13, 72, 294, 17);
            // Focus starts in the note text so the user can type right away.
            noteField.setFocused(true);
            // Each keystroke reaches onAction, which enables Save.
            noteField.setActionOnEachKey(true);
            noteField.addActionListener(this);
            noteField.requestFocus();
        }
        return noteField;
    }

    private ScrollButton getSaveButton() {
        if (saveButton == null) {
            saveButton = getUiFactory().createButton(getStrings().getRect("PLAYER_NOTES_SAVE_BUTTON_BOUNDS"), 
                                          GalmeNexStrings.SAVE_BUTTON.toString());
            saveButton.setActive(false);
            saveButton.addActionListener(this);
        }
        return saveButton;
    }

    private ScrollButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = getUiFactory().createButton(getStrings().getRect("PLAYER_NOTES_CANCEL_BUTTON_BOUNDS"),
                                            GalmeNexStrings.CANCEL_BUTTON.toString());
            cancelButton.setActive(true);
            cancelButton.addActionListener(this);
        }
        return cancelButton;
    }
    
    private ScrollButton getDotsButton() {
        if (dotsButton == null) {
            dotsButton = getUiFactory().createButton(getStrings().getRect("PLAYER_NOTES_DOTDOTDOT_BUTTON_BOUNDS"),
                                           "...");
            dotsButton.setActive(true);
            dotsButton.addActionListener(this);
        }
        return dotsButton;
    }

    private CaptionButton getNotesLabel() {
        if (notesLabel == null) {
            Point pos = getStrings().getPoint("PLAYER_NOTES_NOTES_LABEL");
            notesLabel = getUiFactory().createLabel(pos.x, pos.y, GalmeNexStrings.NOTES_LABEL.toString(), false, false);
        }
        return notesLabel;
    }

    private CaptionButton getClassificationLabel() {
        if (classificationLabel == null) {
            Point pos = getStrings().getPoint("PLAYER_NOTES_CLASSIFICATION_LABEL");
            classificationLabel = getUiFactory().createLabel(pos.x, pos.y,
                                                   GalmeNexStrings.CLASSIFICATION_LABEL.toString(),
                                                   false, false);
        }
        return classificationLabel;
    }
    
    private CaptionButton getLastModifiedLabel() {
        if (lastModifiedLabel == null) {
            Point pos = getStrings().getPoint("PLAYER_NOTES_LAST_MODIFIED_LABEL");
            // Starts without a caption; refreshFields fills in the date.
            lastModifiedLabel = getUiFactory().createLabel(pos.x, pos.y,
                                                  200, 1, false, false);
        }
        return lastModifiedLabel;
    }

     /*******************************************************
      *  Convenience Methods
      *******************************************************/     
    private WidgetFactory getUiFactory() {
        return AppContext.getInstance().getWidgetFactory();
    }
                   
    private ConfigStore getStrings() {
        return AppContext.getInstance().getEnvironment().getConfig();
    }

    /*******************************************************
     *  Buttons and Events
     *******************************************************/ 
    public final void onAction(ObjectHolder action) {

        // Sources are compared by identity with the cached widgets; the getters return the
        // existing instances once buildLayout has run.
        if (action.getOwnerRef() == getDotsButton()) {
            GalmeNexManager.getInstance().showClassification();

        } else if (action.getOwnerRef() == getSaveButton()) {
            saveRecord();
            getSaveButton().setActive(false);
            getHost().disposeWindow();

        } else if (action.getOwnerRef() == getCancelButton()) {
            getHost().disposeWindow();

        } else if (action.getOwnerRef() == createIconGroup()) {
            getSaveButton().setActive(true);

        } else if (action.getOwnerRef() == getNoteField()) {
            getSaveButton().setActive(true);
        }
    }

    private void saveRecord() {
        // The combo's selected index is taken directly as the classification, so slot order must
        // match classification values.
        note.setClassification(createIconGroup().getSelectedIndex());
        note.setText(getNoteField().getText());
        store.saveNote(note);
        // save follows saveNote, the same order GalmeNexManager.setClassification uses.
        store.save();
    }

    public final void handleEvent(GameEvent event) {
        super.handleEvent(event);
    }

    /*******************************************************
     *  Called when a note is loaded and from 
     *  GalmeNexManager when one of its panels closes
     *******************************************************/ 
    public final void refreshFields() {

        // Only slots 0 to 5 are refreshed; slot 6 keeps the text it got when created.
        for (int i = 0; i < 6; i++) {
            String iconText = store.getIcon(i);
            // Empty descriptions show a placeholder text instead of a blank label.
            if (iconText.equals("")) {
                iconText = GalmeNexStrings.ICON_UNSPECIFIED_TEXT.toString();
            }
            iconSlots[i].setText(iconText);
        }

        // With Save active the user has unsaved text, so the field is left as typed; otherwise it
        // shows the loaded note and Save is kept disabled after setText.
        if (!getSaveButton().isActive()) {
            getNoteField().setText(note.getText());
            getSaveButton().setActive(false);
        }
        
        // getClassification must be 0 to 6, the index range of iconSlots.
        createIconGroup().selectItem(iconSlots[note.getClassification()]);
        ArgList dateArgs = new ArgList("{DATE}", SettingsDefaults.formatDate(note.getTimestamp())); 
        getLastModifiedLabel().setCaption(GalmeNexStrings.PLAYER_NOTES_LAST_MODIFIED_LABEL.format(dateArgs));
        // The caption is always recomputed but shown only when the note has a timestamp.
        getLastModifiedLabel().setVisible(note.hasTimestamp());
        ArgList playerArgs = new ArgList("{PLAYER_NAME}", note.getName());
        // The window title names the player whose note is shown.
        getHost().setTitle(GalmeNexStrings.PLAYER_NOTES_FOR_PLAYER_LABEL.format(playerArgs));
    }

    public final void clearFocus() {
        super.clearFocus();
        // Dropping layout lets a later buildLayout add a new composite; the widgets stay in their
        // fields and are reused.
        layout = null;
    }


    /*******************************************************
     *  Rendering
     *******************************************************/ 
    public final void paint(Canvas2 g) {
        g.setColor(AppContext.getInstance().getWidgetFactory().getBackgroundColor());
        g.fillRect(0, 0, g.getWidth(), g.getHeight());
        
        // Matches the icon group's bounds from createIconGroup; the text area frame comes from
        // config.
        getUiFactory().drawFrame(g, new Rect(13, 24, 263, 20));  
        getUiFactory().drawFrame(g, getStrings().getRect("PLAYER_NOTES_TEXT_AREA_BOUNDS"));
    }

}
