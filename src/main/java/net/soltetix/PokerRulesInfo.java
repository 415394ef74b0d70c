package net.soltetix;

import common.Chips;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class encapsulates the rules information on a poker table.
 */
public class PokerRulesInfo implements Streamable
{
	// miscellaneous information on the rules
    private byte   version;
    private String rulesName;
    private short  ruleId;

	// blind amount for the rules
    private Chips blindRule;

    // main rule value for the poker rules
	private Chips mainRule;

	// bet amount rule
    private Chips betRule;
	
	// all other rules associated with the table
    private Chips[] subRules = null;

    // type of rules
    private byte   rulesType;

    /**
     * Constructs a PokerRulesInfo object from a data input stream.
     * 
     * @param din    the stream with the rules information
     */
    public PokerRulesInfo(DataInputStream din)
    {
        try
        {
            read(din);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw new RuntimeException("Couldn't create PokerRulesInfo object from DataInputStream: "+e);
        }   
    }
    
    /**
     * Writing is not supported; always throws.
     */
    public final void write(DataOutputStream dos) throws IOException
    {
    	throw new IOException("PokerRulesInfo.writeObject() - not supported");
    }
    
    /**
     * Method that takes a stream that should contain this streamable object and sets the
     * values of the object accordingly.
     */
    public final void read(DataInputStream dis) throws IOException 
    {
        version             = dis.readByte();
        rulesName           = dis.readUTF();
        ruleId              = dis.readShort();
        blindRule           = new Chips(dis);
        betRule             = new Chips(dis);
        int num = dis.readInt();
        if(num > 0)
        {
        	subRules = new Chips[num];
        	for(int i=0; i<num; i++)
        		subRules[i] = new Chips(dis);
        }
        else
        	subRules = new Chips[0];
        mainRule            = new Chips(dis);
        rulesType           = dis.readByte();
    }

    /**
     * Returns the name of the rules on this table.
     */
    public final String getRulesName()
    {
        return rulesName;
    }
    
    /**
     * Returns the main rule value on this table.
     */
    public final int getMainRuleValue()
    {
        return mainRule.intValue();
    }
    
    /**
     * Returns the bet amount rule on this table.
     */
    public final int getBetRuleValue()
    {
        return betRule.intValue();
    }
        
    /**
     * Returns all the sub-rules associated with this table.
     */
    public final int[] getSubRuleValues()
    {
    	int[] subRuleValues = new int[subRules.length];
    	for(int i=0; i<subRules.length; i++)
    		subRuleValues[i] = subRules[i].intValue();
    	return subRuleValues;
    }
    
    /**
     * Returns the blind amount rule on this table.
     */
    public final long getBlindRuleValue()
    {
        return blindRule.longValue();
    }
    
    public final String toString()
    {
        String s = "< PokerRulesInfo: "+rulesType;
        s += ", "+rulesName;
        s += " >";
                
        return s;
    }
}
