package galmenex;

/*******************************************************
 *  Interface GalmeNexStore is a facade for the backend 
 *  storage system for player notes. It is currently
 *  implemented by a properties based file. 
 *******************************************************/ 
public interface GalmeNexStore {

    public void setIcon(int which, String description);
    
    public void saveNote(PlayerNote note);
    
    public String getIcon(int which);

    public PlayerNote loadNote(String name);

    public void setShowNotes(boolean b);

    public boolean isShowNotes();
    
    public void save();

}
