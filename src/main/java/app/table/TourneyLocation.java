package app.table;

public class TourneyLocation
{
    private int tourId;

    private int table;

    private int node;

    private int serverPort;

    private short monetaryUnitId;

    /**
     * Default constructor
     */
    TourneyLocation()
    {
        // nop
    }

    /**
     * Copies the location fields from the given request.
     * @param locRequest
     */
    public TourneyLocation(LocationRequest locRequest)
    {
        setTourId(locRequest.getTourId());
        setTable(locRequest.getTable());
        setNode(locRequest.getNode());
        setServerPort(locRequest.getServerPort());
        setMonetaryUnitId(locRequest.getMonetaryUnitId());
    }

    /**
     * @return Returns the tourId.
     */
    public final int getTourId()
    {
        return tourId;
    }

    /**
     * @param tourId
     *            The tourId to set.
     */
    public final void setTourId(int tourId)
    {
        this.tourId = tourId;
    }

    /**
     * @return Returns the table.
     */
    public final int getTable()
    {
        return table;
    }

    /**
     * @param table
     *            The table to set.
     */
    public final void setTable(int table)
    {
        this.table = table;
    }

    /**
     * @return Returns the node.
     */
    public final int getNode()
    {
        return node;
    }

    /**
     * @param node
     *            The node to set.
     */
    public final void setNode(int node)
    {
        this.node = node;
    }

    /**
     * @return Returns the serverPort.
     */
    public final int getServerPort()
    {
        return serverPort;
    }

    /**
     * @param serverPort
     *            The serverPort to set.
     */
    public final void setServerPort(int serverPort)
    {
        this.serverPort = serverPort;
    }

    public final short getMonetaryUnitId()
    {
        return monetaryUnitId;
    }

    public final void setMonetaryUnitId(short monetaryUnitId)
    {
        this.monetaryUnitId = monetaryUnitId;
    }

    public final String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append(CommonStrings.getShortName(this.getClass()));
        buf.append("(");
        buf.append("tourId ");
        buf.append(getTourId());
        buf.append(", table ");
        buf.append(getTable());
        buf.append(", node ");
        buf.append(getNode());
        buf.append(", serverPort ");
        buf.append(getServerPort());
        buf.append(", monetaryUnitId");
        buf.append(getMonetaryUnitId());
        buf.append(")");

        return buf.toString();
    }

}
