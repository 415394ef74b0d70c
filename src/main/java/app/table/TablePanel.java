package app.table;

import app.core.AbstractScreen;

/**
 * The panel a lobby dialog belongs to: it learns how the player closed the dialog.
 */
public interface TablePanel
{
    public void onDialogResult(AbstractScreen source, DialogAnswer answer);
}
