/*
 * Composite of an IconLabel and a TextButton that listens to both children. Any action from either
 * child is re-posted as this component's own action, so outside listeners see a single component.
 * Text reads and writes go straight to the TextButton.
 */
package app.widgets;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.ObjectHolder;

public class LabeledTextField extends CompositeComponent implements Interactive, ActionListener
{
    private IconLabel checkBox;
    private TextButton textEntry;
    
    
    public LabeledTextField(
            int width, int height, 
            IconLabel checkBox, 
            TextButton textEntry) 
    {
        super(width, height, 1);
        
        this.checkBox = checkBox;
        this.textEntry = textEntry;
        
        addChild(this.checkBox);
        addChild(this.textEntry);
        
        this.textEntry.addActionListener(this);
        // The icon label starts highlighted.
        this.checkBox.setHighlighted(true);
        this.checkBox.addActionListener(this);
    }

    public final void onAction(ObjectHolder newState)
    {
        // Only actions owned by the two children are forwarded; their payload is dropped and
        // replaced by a null-valued holder owned by this component.
        if (newState.getOwnerRef() == textEntry ||
            newState.getOwnerRef() == checkBox) {
            ObjectHolder state = new ObjectHolder(null);
            state.setOwner(this);
            
            postAction(state);
        }
    }

    public final IconLabel getCheckBox()
    {
        return checkBox;
    }

    public final String getText()
    {
        return textEntry.getText();
    }

    public final void setText(String entryText)
    {
        textEntry.setText(entryText);
    }
}
