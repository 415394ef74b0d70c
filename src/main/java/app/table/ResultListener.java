/*
 * Callback that receives an integer result and whether the operation was canceled.
 */
package app.table;

public interface ResultListener {
    public void onResult(int result, boolean canceled);
}
