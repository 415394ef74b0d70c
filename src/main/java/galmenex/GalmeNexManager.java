/*
 * Shared coordinator for player notes. init binds it to a client session and builds a
 * properties-backed store; a failure there, or a Java version below 1.4, marks it failed and turns
 * the notes feature off. It keeps at most one notes window and one classification window, each in
 * a new ScreenHandler whose listener is this manager, and reuses them while they exist. The table
 * view that opened the notes window is remembered as currentPanel, and setScreen, called as panels
 * close, refreshes what stays open and forgets or closes dependents.
 */
package galmenex;

import client.text.GalmeNexStrings;

import app.ui.AbstractTableView;
import app.ui.ClientSession;

import app.core.Screen;
import app.core.ScreenAware;
import app.core.ScreenHandler;

import balance.Feature;
import balance.FeatureManager;

import disposal.Disposable;

public class GalmeNexManager implements Disposable, ScreenAware {

    /*******************************************************
     *  Singleton Behaviour
     *******************************************************/ 
    private static GalmeNexManager instance = null;
    private GalmeNexManager() {}
    public static final GalmeNexManager getInstance() { 
        if (instance == null) {
            instance = new GalmeNexManager();
        }
        return instance;
    }  
    /**
     * Clearing the instance makes the next getInstance return a new manager with no host or store,
     * which needs init again.
     */
    public final void dispose() { instance = null; }
    
    
    
    /*******************************************************
     *  Private Data
     *******************************************************/     
    private ClassificationPanel classificationPanel;
    private GalmeNexStore store;
    private NotesDialog notesWindow;
    private ClientSession host;
    private Screen currentPanel; 
    private boolean failed = false;
    private boolean available = true;
    

    /*******************************************************
     *  Misc.
     *******************************************************/     
    public final void init(ClientSession host) {
        // A null host leaves host and store as they were; the Java version check below runs either
        // way.
        if (host != null) {
            this.host = host;
            try {
                store = new PropertiesNotesStore(this.host);
            } catch (Exception e) { 
                fail();
            } catch (Error e) {
                fail();
            }
        } 
        // Notes need at least Java 1.4; isEnabled repeats this check.
        if (!FeatureManager.getInstance().isJavaVersionAtLeast(1, 4)) {
            fail();
        }
    }

    private void fail() {
        failed = true;
        FeatureManager.getInstance().overrideFeature(Feature.PLAYER_NOTES_ENABLED, false);        
    }

    public final boolean isFailed() {
        return failed;
    }
    
    /**
     * Turns the feature off without setting failed.
     */
    public final void close() {
        FeatureManager.getInstance().overrideFeature(Feature.PLAYER_NOTES_ENABLED, false);
    }
    
    public final void disable() {
        available = false;
        FeatureManager.getInstance().overrideFeature(Feature.PLAYER_NOTES_ENABLED, false);
    }

    /*******************************************************
     *  Displays the classification panel window
     *******************************************************/     
    public final void showClassification() {
        // Creates the window only on the first call or after setScreen has cleared
        // classificationPanel; otherwise the existing window is shown again. Without init, host is
        // null and the call throws.
        if ((host != null) && (classificationPanel == null)) {
            ScreenHandler tempHost = new ScreenHandler(SIZE_X, SIZE_Y, null, host,
                                                      GalmeNexStrings.EDIT_CLASSIFICATIONS_BUTTON.toString());
            tempHost.setVisible(true);        
            classificationPanel = new ClassificationPanel(tempHost, store);
            tempHost.setScreen(classificationPanel);
            // The manager becomes the window's listener so setScreen can drop classificationPanel
            // when the window closes.
            tempHost.setListener(this);
        } else if (host == null){      
            throw new RuntimeException("Forgot to init the GalmeNexManager?");
        }
        classificationPanel.getHost().showWindow();
    }

    /*******************************************************
     *  Display the note window
     *******************************************************/     
    public final void showNotes(Screen activePanel, String name) {
        // Same reuse rule as showClassification; a new window loads name in its constructor, and
        // loadNote below loads it again for a reused window.
        if ((host != null) && (notesWindow == null)) {
            ScreenHandler tempHost = new ScreenHandler(SIZE_X2, SIZE_Y2, null, host, 
                                                      GalmeNexStrings.PLAYER_NOTES_TITLE.toString());
            tempHost.setVisible(true);        
            notesWindow = new NotesDialog(tempHost, store, name);
            tempHost.setScreen(notesWindow);
            tempHost.setListener(this);
        } else if (host == null){
            throw new RuntimeException("Forgot to init the GalmeNexManager?");
        }
        // The previous view's listener is cleared before activePanel takes over, so only the
        // current view reports back to setScreen.
        if (currentPanel != null) {
            currentPanel.getHost().clearListener();    
        }
        currentPanel = activePanel;
        activePanel.getHost().setListener(this);
        notesWindow.loadNote(name);  
        notesWindow.getHost().showWindow();
        // An open classification window is brought forward together with the notes window.
        if (classificationPanel != null) classificationPanel.getHost().showWindow();
    }    
    
    
    /*******************************************************
     *  Returns the note of the player. Call #hasNotes
     *  to see if it actually has a note.
     *******************************************************/
    public final PlayerNote getNote(String name) {
        return store.loadNote(name);
    }

    /*******************************************************
     *  Sets the classification and saves it.
     *******************************************************/
    public final void setClassification(String name, int classification) {
        // loadNote must return a note even for a player without one, since its result is used
        // without a null check; saveNote then save writes the change.
        PlayerNote note = store.loadNote(name);
        note.setClassification(classification);
        store.saveNote(note);
        store.save();
    }

    public final String getIconName(int classification) {
        return store.getIcon(classification);
    }

    public final boolean isShown() { return store.isShowNotes(); }

    
    /*******************************************************
     *  Called when one of the panels is disposed.
     *  Refreshes the open panels and closes or forgets
     *  the ones that depend on the disposed panel.
     *******************************************************/
    public final void setScreen(Screen activePanel) {
        // Runs before the case checks so the notes window and the table view show the latest data,
        // whichever panel closed.
        clearPanels(activePanel);
        if (activePanel == classificationPanel) {
            classificationPanel = null;
        } else if (activePanel == notesWindow) {
            // Closing the notes window also closes the classification window opened from it.
            if (classificationPanel != null) classificationPanel.getHost().disposeWindow();
            notesWindow = null;
        } else if (activePanel == currentPanel && notesWindow != null) {
            notesWindow.getHost().disposeWindow();
            notesWindow = null;
            currentPanel = null;
        }
    }

    private void clearPanels(Screen panel) {
        if (notesWindow != null) notesWindow.refreshFields();
        // currentPanel must be an AbstractTableView here, or the cast throws.
        if (currentPanel != null) ((AbstractTableView)currentPanel).refresh();
    }

    public final boolean isEnabled(){       
        return (FeatureManager.getInstance().isEnabled(Feature.PLAYER_NOTES_ENABLED) &&
                FeatureManager.getInstance().isJavaVersionAtLeast(1, 4));
    }

    public final boolean hasNotes(String name) {
        PlayerNote note = getNote(name);
        // Classification 6 means unclassified; a note counts only if it is classified or has text,
        // e.g. classification 6 with text "" gives false, while classification 6 with text "x"
        // gives true.
        if (note.getClassification() == 6 && note.getText().equals("")) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean isUnclassified(String playerName) {
        if(getNote(playerName).getClassification() == 6) {
            return true;
        } else { 
            return false;
        }
    }

    /*******************************************************
     *  Constants
     *******************************************************/ 
    public static final int SIZE_X = 321;
    /**
     * SIZE_X and SIZE_Y size the classification window; SIZE_X2 and SIZE_Y2 size the notes window.
     */
    public static final int SIZE_Y = 223;
    public static final int SIZE_X2 = 320;
    public static final int SIZE_Y2 = 347;

}
