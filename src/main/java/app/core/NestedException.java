/*
 * An exception that keeps a wrapped cause and prints the cause's stack trace before its own,
 * either to standard error or to a given stream.
 */
package app.core;

public class NestedException extends Exception
{
    private Throwable cause;    
    public NestedException(String msg, Throwable cause)
    {   
        super(msg);
        this.cause = cause; 
    }
    
    public final void printStackTrace() 
    {
        cause.printStackTrace();
        super.printStackTrace();
    }
    
    public final void printStackTrace(java.io.PrintStream ps) 
    {
        cause.printStackTrace(ps);
        super.printStackTrace(ps);
    }
}
