/*
 * Runs a thread that forwards each ClientEvent read from a channel onto the provider's event
 * queue, wrapped in a ChatEventSource, until next() yields null. It then closes the channel and
 * drops both references. A shared counter tracks constructed instances that have not yet been
 * finalized.
 */
package app.ui;

import app.util.UsageCounter;
import zenrilix.ClientEvent;
import zenrilix.EventChannel;

public class CommBridgeThread extends Thread
{

    private EventChannel channel;
    private ConnectionProvider provider;
    public static final UsageCounter LOG = new UsageCounter("OldCommBridge");
    
    public CommBridgeThread(EventChannel channel, ConnectionProvider provider, String name)
    {
        super((new StringBuffer()).append("OldCommBridge[").append(name).append("]").toString());
        this.channel = channel;
        this.provider = provider;
        LOG.increment();
    }

    public final void run()
    {
        log("started");
        try
        {
            do
            {
                ClientEvent e = channel.next();
                
                if(e != null)
                {
                    // The provider is fetched for each event, so one swapped in by setConnection
                    // applies from the next event on.
                    provider.getConnectionHandle().postEvent(new ChatEventSource(provider, e));
                    continue;
                }
                break;
            } while(true);
        }
        finally
        {
            channel.close();
            channel = null;
            provider = null;
            log("stopped");
        }
    }
    
    private void log(String message) {
    }
    
    public final void setConnection(ConnectionProvider newProvider) {
        if(newProvider == null)
            throw new NullPointerException("user");
        else
            provider = newProvider;
    }
    
    public final void close() {
        // The field is read once into a local because run()'s finally block may null it
        // concurrently.
        EventChannel c = channel;
        if(c != null)
            c.close();
    }


    protected final void finalize() throws Throwable {
        super.finalize();
        LOG.decrement();
    }
}
