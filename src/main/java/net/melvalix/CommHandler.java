/*
 * Manages one client connection to a remote host. connect reserves the connection and starts a
 * worker thread, which runs the login handshake and then reads framed packets until the link ends.
 * Every frame is a 16-bit length followed by a body holding a 16-bit type, a 16-bit data length
 * and the data; after a successful login bodies are enciphered with the caller's four keys, and on
 * compressed connections incoming data is decompressed. Received packets and Integer status codes
 * both go to java.util.Observable observers, so observers tell them apart by their class. The
 * state field, guarded by the object's monitor, moves from DISCONNECTED to CONNECTING in reserve,
 * to CONNECTED after login and to INVALID when the connection is closed.
 */
package net.melvalix;

import app.util.UsageCounter;
import connection.ConnectionInfo;
import connection.SocketManager;
import connection.SocketWrapper;
import crypto.ByteArrayBuffer;
import crypto.DecryptingInputStream;
import crypto.EncryptingOutputStream;
import crypto.XteaEncryptor;
import decompress.Decompressor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;
import java.util.Random;

/**
 * This class opens a connection to a remote host and port number and
 * runs a worker thread to process packets exchanged with the remote
 * host. The caller must be authorized to act on behalf of a player known
 * to the remote host (hence the ID) or the host will not complete the
 * connection this class requests.<br>
 * <br>
 * This class must connect to the remote host prior to data transfer.
 * Only the worker thread reads packets sent by the remote host; received
 * packets and status codes are passed on to the observers.
 */
public class CommHandler extends Observable implements Runnable 
{
    /**
     * Shared by all handlers; incremented once per construction and decremented in finalize.
     */
    public static final UsageCounter log = new UsageCounter("CommHandler");

    /**
     * Zero disables the artificial read delay; any positive value scales the 500 to 1000 ms
     * latency drawn in slowDelay.
     */
    private static double slowConnectionFactor = 0;
    private static Random random = new Random();
	
	// remote host, port and label
	protected String host;
	protected int port;
	protected SocketWrapper socket;
    protected DecryptingInputStream decryptor;
    protected XteaEncryptor encryptor;
    
    // id and encryption keys
	protected int id;
	/**
	 * Must hold at least four ints; all four are sent in the login packet and then used for the
	 * stream cipher once login succeeds.
	 */
	protected int keys[];
   
    // reference to worker thread
    protected Thread worker;

    // connection state tracking
    private ConnectionState state;  
    protected int version;
    /**
     * Incoming pings are answered only while this is false.
     */
    protected boolean closing;
    protected IOException lastError;
    /**
     * Selects the framing used by writePacket and readPacket; it stays false during login, so the
     * handshake and its reply travel as plain frames.
     */
    protected boolean encrypted;
    protected boolean compressed;
    /**
     * Static, so all handlers share it and the decompressor dictionaries are loaded by the first
     * compressed handler constructed.
     */
    protected static boolean dictionariesLoaded = false;
    
    // label field for contextual messagind
    private String label;
    
    private boolean ready;
    
    /**
     * Called on the worker thread when it starts and again as it ends.
     */
    private CommHandlerListener listener;
    
    /**
     * Shared by all handlers and -1 unless changed; it is written as one byte after the version,
     * and only on compressed connections.
     */
    private static byte handshakeFlag = -1;
    
    /**
     * These three are written enciphered in the login packet; run throws if any is still null, so
     * they must be set before connect.
     */
    private String productId;
    private String buildNumber;
    private String macAddress;

    /**
     * Constructor that does not immediately attempt the connection.
     */
    public CommHandler(int port, String host, String name, CommHandlerListener l, boolean compressed) 
    {
    	log.increment();
    	this.host = host;
    	this.port = port;
        this.label = name;
        this.compressed = compressed;
    	
        setState(ConnectionState.DISCONNECTED);
        encrypted = false;
        decryptor = null;
        encryptor = null;
        
        listener = l;
        
        ready = true;
        
        // Runs in the constructor so the decompressor is ready before any compressed packet can
        // arrive.
        loadDictionaries();
        
        productId = null;
        buildNumber = null;
        macAddress = null;
    }

    /** 
     * Get the hoster name
     */
    public final String getHost() 
    {
    	return host;
    }
    
    /**
     * Get the port number
     */
    public final int getPort() 
    {
    	return port;
    }

    /**
     * Get our name
     */
    public final String getLabel()
    {
        return label;
    }
    
    /**
     * This function sets the productid of our client
     */
    public final void setProductId(String productid)
    {
        this.productId = productid;
    }
    
    /**
     * This function sets the buildnumber of our client
     */
    public final void setBuildNumber(String buildnumber)
    {
        this.buildNumber = buildnumber;
    }
    
    /**
     * This function sets the mac address for this comm handler.
     */
	public final void setMacAddress(String mac)
	{
		this.macAddress = new String();
		
		// A null MAC is replaced with a fixed marker so that the login null check does not reject
		// it.
		if(mac == null)
			macAddress = "V1-MAC-EXTRACT_FAILED";
		else
			this.macAddress = mac;
	}
    
	/**
     * Reserves the connection and starts the worker thread that logs in to
     * the host and port specified in this object's constructor. Does nothing
     * if the connection is not disconnected.
     * 
     * @param id the account access identity
     * @param keys integer array of 4 keys for encrypting data
     * @param version the version sent during login
     */
	public final void connect(int id, int keys[], int version) 
	{
        try
        {
            // If reserve finds the connection already in use, the ConnectionException is swallowed
            // and connect returns without starting a worker.
            reserve();
            begin(id, keys, version);
        }
        catch (ConnectionException ce)
        {
        }
	}
    
    private void begin(int id, int keys[], int version)
    {
    	this.id = id;
    	this.keys = keys;
        this.version = version;
        
        encrypted = false;
        closing = false;
        // Clears what an earlier run may have left; run fills these in again.
        socket = null;
        decryptor = null;
        encryptor = null;
        
        worker = new Thread(this,"CommHandler["+label+"]");
        worker.start(); 
    }
    
    private synchronized void reserve() throws ConnectionException
    {
        // The check and the state change happen under one lock, so of two concurrent connect calls
        // only one sees DISCONNECTED and only one worker starts.
        if (isDisconnected()) 
        {
        	logMessage("Reserving connection to "+host+" "+port+" "+label);
            setState(ConnectionState.CONNECTING);
        } 
        else 
        {
        	logMessage("Failed to reserve connection to "+host+" "+port+" "+label);
            throw new ConnectionException();
        }
    }
    
    /**
     * Takes effect for logins that run after this call, because run reads the static field when it
     * builds the login packet.
     */
    public static final void setHandshakeFlag(byte handshakeFlag)
    {
        CommHandler.handshakeFlag = handshakeFlag;
    }
    
    /**
     * Debug output hook; currently does nothing.
     */
    private void debug(Object o)
    {
        String tag = null;
    }

    /**
     * Worker thread: performs the login sequence, then reads packets until
     * the connection ends.
     */
	public final void run() 
    {
        trace("Thread running");
    	listener.onThreadStart(this);
        try
        {
            encrypted = false;
            closing = false;
            try 
            {
            	// The socket is obtained from the SocketManager singleton for this host, port and
            	// label.
            	socket = SocketManager.getInstance().getSocket(new ConnectionInfo(host, port, label));  
                debug("Created connected Socket");
                
                // Set the timeout.
                socket.setTimeout(30000);
                debug("Timeout set to 30000");
                
                // Create the unencrypted streams
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The login body is built in memory first; its plaintext part holds the id, the
                // version and, for compressed connections, the handshake flag byte.
                DataOutputStream dos = new DataOutputStream(bos);
                
                // Perform the login sequence
                dos.writeInt(id);
                dos.writeInt(version);
                if(compressed)
                    dos.writeByte(handshakeFlag); // compressed connection flag
                debug("Sent ID="+id+" and Version="+version);

                // Create the encryption streams
                EncryptingOutputStream eos = new EncryptingOutputStream(dos, keys);
                // Everything written through encos is enciphered with the keys, while the bytes
                // already in bos stay in plaintext ahead of them.
                DataOutputStream encos = new DataOutputStream(eos);
                debug("Created Encryption Streams");
                
                // Sends exactly keys[0] to keys[3]; a shorter array throws
                // ArrayIndexOutOfBoundsException on the worker thread.
                for (int i=0; i<4; i++)
                	encos.writeInt(keys[i]);
                
                // This RuntimeException is not caught by the IOException handler below, so it ends
                // the worker without a status notification; the finally block still calls
                // onThreadStop and disconnect.
                if(this.productId == null || this.buildNumber == null  || this.macAddress == null)
                {
                    debug("Blofeldt::Something was null");
                    throw new RuntimeException("CommHandler - Error, you have not specified client productid and/or build number");
                }
                else
                {
                    encos.writeUTF(productId);
                    encos.writeUTF(buildNumber);
                    encos.writeUTF(macAddress);
                }
                
                // The flush must come before toByteArray so that any output still held in the
                // encrypting stream reaches bos.
                encos.flush();
                
                byte[] firstPacket = bos.toByteArray();
                // login packet type
                DataPacket loginPacket = new DataPacket((short) -1, firstPacket);
                
                // Sent as a plain frame because encrypted is still false.
                writePacket(loginPacket);
                debug("Sent keys, completed login sequence");

                debug("Posted login packet.");

                // Only expect one packet as response.
                DataPacket pkt = readPacket();
                debug("Got response");

                // Reply types map to statuses: -4 gives -6, -3 gives -3, -74 gives -7, and any
                // other type except -2 gives -5; each case disconnects before notifying.
                if (pkt.getType()==-4) // Version Mismatch.
                {
                    debug("- Version mismatch");
                    disconnect();
                    notifyStatus(-6);
                    return;
                }
                else if(pkt.getType()==-3) // Wrong Password
                {
                    debug("- Wrong password?");
                    disconnect();
                    notifyStatus(-3);
                    return;
                }
                else if(pkt.getType()!=-2) // not a successful login
                {
                	if(pkt.getType() == -74) // hardware id rejected
                	{
                        debug(" - Login failed : hwid");
                        disconnect();
                        notifyStatus(-7);
                        return;
                	}
                	else
                	{
                        debug("- Login Error");
                        disconnect();
                        notifyStatus(-5);
                        return;
                	}
                }

                debug("- Login successful");

                // Encryption turns on only after a -2 reply, so every later frame in either
                // direction is enciphered.
                decryptor = new DecryptingInputStream(keys);
                encryptor = new XteaEncryptor(keys);
                encrypted = true;
                debug("Encryption activated");
                setState(ConnectionState.CONNECTED);
                
                // The login reply itself reaches observers before the -2 connected status does.
                dispatch(pkt);

                // connection established
                notifyStatus(-2);
            } 
            catch (IOException e) 
            {
            	debug("- Caught exception : "+e);
                // Any I/O failure during login, including failure to obtain the socket, closes the
                // connection and reports -5.
                disconnect(); // Close and cleanup the socket
                notifyStatus(-5);
                return;
            }

            // The loop stops as soon as another thread closes the connection, because
            // closeConnection marks the state INVALID before it closes the socket.
            while (isConnected())
            {
                try
                {
                    DataPacket p = null;
                    p = readPacket();
                    debug("Got packet");
                    
                    // answer a ping with a pong carrying the same data
                    if ((p.getType() == -7) && !closing) 
                    {
                        debug("PING?");
                        sendPacket(new DataPacket((short) -8, p.getData()));
                        debug("PONG!");
                    } 
                    // Pings are dispatched too, after the pong has been sent.
                    dispatch(p);
                }
                catch (IOException e) 
                {
                    // If this side closed the socket, the state is already INVALID and the read
                    // failure is ignored; only an unexpected break records lastError and reports
                    // -1.
                    if(isConnected())
                    {
                   		System.out.println("CommHandler: Detected broken connection when reading: "+e.getMessage());
                    	e.printStackTrace();
                        lastError = e;
                        disconnect();
                        notifyStatus(-1);
                        return;
                    }
                }
            }
        }
        finally
        {
            trace("Thread leaving");
        	// Runs on every exit path, including login failures that already disconnected; the
        	// second disconnect only invalidates and closes again.
        	listener.onThreadStop(this);
            disconnect();
        }
    }

	/**
	 * Synchronized so that concurrent senders never interleave frames on the socket. Packets sent
	 * while not connected are dropped silently, and a write failure disconnects without notifying
	 * observers.
	 */
	public final synchronized void sendPacket(DataPacket pkt)
    {	
    	if (!isConnected())
    	{
    		return;
    	}
    	 
    	try 
        {
            writePacket(pkt);
        }
        catch (IOException e) 
        {
            disconnect();
        }
    }

    public final void closeConnection()
    {
        // Invalidate first so that isConnected() returns false for the reading loop.
        invalidate();
        
        encrypted = false;
        // socket is still null if the worker has not yet obtained it.
        if (socket != null) 
        {
            socket.close();
        }
    }
    
	public final synchronized void disconnect() 
    {        
        closeConnection();
    }
    
    public final synchronized boolean isValid() 
    {
        return (state != ConnectionState.INVALID);
    }
    
	public final synchronized boolean isConnected() 
    {
        return (state == ConnectionState.CONNECTED);
    }
    
    private synchronized boolean isDisconnected()
    {
        return (state == ConnectionState.DISCONNECTED);
    }

    protected final synchronized void setState(ConnectionState state) 
    {
        this.state = state;
    }    
    
    private void invalidate() 
    {
        setState(ConnectionState.INVALID);
    }

    /**
     * Example of a plain frame: type 5 with 3 data bytes gives the body 00 05 00 03 followed by
     * the data, preceded on the socket by the length 7.
     */
    protected final void writePacket(DataPacket dp) throws IOException  
    {
        byte[] data = dp.getData();
        
        ByteArrayBuffer buffer = null;
        if (data != null)
        {
            // In encrypted mode the bytes produced by writeRaw, not getData, are enciphered, and
            // their length goes into the header.
            if (encrypted) 
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);

	            dp.writeRaw(dos);
	            dos.flush();
	            
	            data = bos.toByteArray();

                encryptor.allocateOutput(data.length + 4);
                encryptor.encryptShort(dp.getType());
                // The cast to short keeps only the low 16 bits of the length.
                encryptor.encryptShort((short)data.length);
                encryptor.encryptFrom(new ByteArrayInputStream(data), data.length);
                encryptor.flush();
                buffer = encryptor.getOutput();
            } 
            else 
            {
            	short type = dp.getType();
            	buffer = new ByteArrayBuffer(4 + data.length);
            	// Type and length go high byte first, matching how readPacket reassembles them.
            	buffer.putByte((byte)(0xff & (type >>> 8)));
            	buffer.putByte((byte)(0xff & type));
            	buffer.putByte((byte)(0xff & (data.length >>> 8)));
            	buffer.putByte((byte)(0xff & data.length));
            	buffer.putBytes(data);
            	buffer.flip();
            }
        }
        else
        {
            // A packet without data is sent as a header carrying a zero length and no body.
            if (encrypted)
            {
                encryptor.allocateOutput(4);
                encryptor.encryptShort(dp.getType());
                encryptor.encryptShort((short)0);
                encryptor.flush();
                buffer = encryptor.getOutput();
            } 
            else
            {
            	short type = dp.getType();
                
            	buffer = new ByteArrayBuffer(4);
            	buffer.putByte((byte) (0xff & (type >>> 8)));
            	buffer.putByte((byte) (0xff & type));
            	buffer.putByte((byte) 0);
            	buffer.putByte((byte) 0);
            	buffer.flip();
            }
        }
        
        // The outer prefix is the size of the finished buffer, which for encrypted frames comes
        // from the encryptor's output rather than from data.length + 4.
        socket.writeShort(buffer.getLimit());
        socket.write(buffer.getData(), 0, buffer.getLimit());
        
        socket.flush();
    }
    
    /**
     * Called only by the worker thread; every malformed or failed read surfaces as IOException.
     */
    protected final DataPacket readPacket() throws IOException 
    {
        DataPacket pkt = null;
        // Debug delay before every read, sized by slowDelay; an interrupt only cuts the delay
        // short.
        if (slowConnectionFactor > 0)
        {
            try
            {
            	Thread.sleep(slowDelay());
            }
            catch ( InterruptedException e )
            {
            }
        }
        
        // The length is read as a signed short, so zero, or any value of 0x8000 or more (which
        // reads as negative), is rejected with an IOException below.
        short pktLen = socket.readShort();
        if (pktLen > 0) 
        {
            byte[] pktData = new byte[pktLen];
            // Reads byte by byte until exactly pktLen bytes have arrived.
            for (int i=0; i < pktLen; i++)
            {
                pktData[i] = socket.readByte();
            }
            
            if (encrypted)
            {
                ByteArrayInputStream bais = new ByteArrayInputStream(pktData);
                // The four header bytes are deciphered first, then the declared number of data
                // bytes from the same stream.
                byte[] header = decryptor.decryptStream(bais, 4);
                // Example: header bytes 0xFF 0xFE give -1 shifted left by 8, ORed with 0xFE, which
                // is -2, the login-success type.
                short type = (short) (header[0]<<8 | (header[1]&0xff));
                short length = (short) (header[2]<<8 | (header[3]&0xff));
                if (length > 0)
                {
                    byte[] data = new byte[length];
                    data = decryptor.decryptStream(bais, length);
                    // Decompression applies only to packets that carry data; an empty packet is
                    // built from its type alone.
                    if(compressed && (data!=null))
                    {
                        data=Decompressor.decompress(data);
                    }
                    pkt = new DataPacket(type, data);
                } 
                else 
                {
                    pkt = new DataPacket(type);
                }
            } 
            else 
            {
                short type = (short) (pktData[0]<<8 | (pktData[1]&0xff));
                short length = (short) (pktData[2]<<8 | (pktData[3]&0xff));
                
                if (length > 0)
                {
                	try
                	{
	                    byte[] data = new byte[length];
	                    // A declared length that runs past the received bytes makes arraycopy
	                    // throw, which is rethrown as an IOException so the reader's normal
	                    // failure path handles it.
	                    System.arraycopy(pktData, 4, data, 0, length);
	                    if(compressed && (data!=null))
	                    {
	                        data=Decompressor.decompress(data);
	                    }
	                    pkt = new DataPacket(type, data);
                	}
                	catch(ArrayIndexOutOfBoundsException e)
                	{
                		throw new IOException("Got invalid packet length:" + length);
                	}
                }
                else 
                {
                    pkt = new DataPacket(type);
                }
            }
        }
        else
        	throw new IOException("Got invalid packet length: " + pktLen);
        
        return pkt;
    }
	
	protected final void notifyStatus(int code) 
    {
        // Observable notifies only when its changed flag is set, so every notification must be
        // preceded by setChanged.
        setChanged();
        // Status codes: -2 for connected, -1 for a break while reading, and -3, -5, -6 and -7 for
        // login failures.
        notifyObservers(new Integer(code));    
    }
	
	protected final void dispatch(DataPacket p) 
    {
        setChanged();
        notifyObservers(p);    
    }
	
	private void trace(String msg)
	{
		String tag = null;
	}
    
    // Function that loads the compression dictionaries for the decompressor
    private void loadDictionaries()
    {
        if(compressed)
        {
            // The static flag makes only the first compressed handler load dictionaries 0 and 1.
            if(!dictionariesLoaded)
            {
                loadDictionary(0);
                loadDictionary(1);
                dictionariesLoaded=true;
            }
        }
    }
    
    private void loadDictionary(int type)
    {
        // Resources are looked up by name on the class path; for example, type 0 uses
        // Huffman0.tree and string0.lzt, and getResourceAsStream returns null when a resource is
        // absent.
        InputStream treeStream = openResource("Huffman"+type+".tree");
        InputStream dictStream = openResource("string"+type+".lzt");
        Decompressor.loadTreeDecoder(treeStream,type);
        Decompressor.loadDictDecoder(dictStream,type);
    }
    
    public final InputStream openResource(String filename)
    {
        ClassLoader cl=getClass().getClassLoader();
        InputStream is=cl.getResourceAsStream(filename);
        return is;
    }
    
    protected final void finalize() throws Throwable 
    {
    	super.finalize();
    	// Pairs with the increment in the constructor, so the counter tracks instances not yet
    	// collected.
    	log.decrement();
    }
    
    // debug setting for simulating a slow connection
    public static final void setSlowConnectionFactor(double delay)
    {
        slowConnectionFactor = delay;
        System.out.println("DEBUG_slowConnectionFactor = "+delay);
    }
    
    public static final double getSlowConnectionFactor()
    {
        return slowConnectionFactor;
    }   
    
    private static long slowDelay()
    {
        // Latency between 500 and 1000 ms
        long latency = 500L + (long)(500.0 * random.nextDouble()); 
        
		// Scaled by the slow connection factor
		return (long)(slowConnectionFactor * latency);
    }
    
    public final ConnectionInfo getConnectionInfo()
    {
    	// socket is null until the worker has obtained it, so this needs a started connection.
    	return socket.getInfo();
    }
    
    public final String toString()
    {
    	String ret = super.toString();
    	// Strips the package prefix from Object.toString's class@hash form, so
    	// net.melvalix.CommHandler@1b6d becomes CommHandler@1b6d.
    	ret = ret.substring(ret.indexOf("CommHandler"));
    	ret += "["+label+"] : "+socket;
    	return ret;
    }
    
    private void logMessage(String message)
    {
    }
}
