package app.table;

/**
 * A dialog of the tournament lobby, run by its controller.
 */
public abstract class BaseDialog
{
    protected final DialogConfig controller;

    public BaseDialog(TableDialog host, DialogConfig controller)
    {
        this.controller = controller;
    }
}
