/*
 * Event that carries a TextField, built with that field's caret view as its GameEvent argument;
 * ModelPanel uses it as its blink tick.
 */
package app.widgets;

import app.core.GameEvent;

class ModelWidget extends GameEvent
{
    private final TextField model;
    
    public ModelWidget(TextField model)
    {
        super(TextField.getCaretView(model));
        this.model = model;
    }
}
