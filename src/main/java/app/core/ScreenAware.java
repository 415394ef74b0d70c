/*
 * A single-method interface for objects that can be told which Screen they belong to.
 */
package app.core;

public interface ScreenAware
{
    void setScreen(Screen screen);
}
