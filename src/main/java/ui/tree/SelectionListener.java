package ui.tree;

/**
 * Listener notified of selection changes in a Selector.
 */
public interface SelectionListener {
   void onSelect(Object data);
   /**
    * Invoked when the selection has been cleared.
    */
   void reset();
   void setExpanded(boolean ascend);

}
