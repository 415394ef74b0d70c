package app.table;

import app.schedule.ItemMapper;
import app.schedule.NamedId;
import app.schedule.Tournament;
import app.schedule.TournamentConverter;
import app.schedule.TournamentListener;
import app.tour.info.DateRange;
import app.tour.info.RoundData;
import app.ui.AppContext;
import client.text.LocalizedString;
import client.text.TournamentMessages2;
import connection.ConnectionInfo;
import java.util.Date;
import messaging.MessageSender;
import timing.TourClock;

/**
 * The private tournament dialog's model and its link to the lobby server: it asks the server what may be created
 * (event 1490), builds the {@link Tournament} from the answer ({@link RoundData}, event 1491), sends a valid proposal
 * (event 1492) and tells the dialog the server's answer (event 1493, 0 created, else the reason).
 * <p>
 * The choices: game, limits and players per table (by game); currency and buy-ins (by currency); level structure,
 * prize structure and rebuys.
 */
public class DialogConfig
{
    public static final int REQUEST_OPTIONS = 1490;
    public static final int OPTIONS = 1491;
    public static final int CREATE = 1492;
    public static final int CREATED = 1493;

    private static final LocalizedString[] REPLIES = { TournamentMessages2.MSG_CREATION_OK,
            TournamentMessages2.ERROR_NOT_AUTHORIZED, TournamentMessages2.ERROR_OWN_MAX_OPEN_LIMIT,
            TournamentMessages2.ERROR_SERVER_MAX_LIMIT, TournamentMessages2.ERROR_OWN_MAX_TOTAL_LIMIT,
            TournamentMessages2.ERROR_SERVER_VALIDATION_FAILED, TournamentMessages2.ERROR_NOT_RM_ENABLED,
            TournamentMessages2.ERROR_INVALID_MODEL };

    private final MessageSender sender;
    private final ConnectionInfo connection;
    private TournamentListener dialog;
    private Tournament model;

    public DialogConfig(MessageSender sender, ConnectionInfo connection)
    {
        this.sender = sender;
        this.connection = connection;
    }

    public final void setDialog(TournamentListener dialog)
    {
        this.dialog = dialog;
    }

    /** Asks the server what the player may create. */
    public final void start()
    {
        sender.send(connection, REQUEST_OPTIONS, null);
    }

    /** Builds a sit&go proposal from the server's options and hands it to the dialog. */
    public final void setOptions(RoundData data)
    {
        ItemMapper mapper = new ItemMapper(AppContext.getInstance().getCurrencyRegistry().getAll());
        Tournament t = new Tournament();
        NamedId[] games = mapper.mapGroups(data);
        for (int i = 0; i < games.length; i++)
            t.setSlotOptions(games[i], mapper.mapIndices(data, i), mapper.mapCounts(data, i));
        NamedId[] currencies = mapper.mapFormats(data);
        for (int i = 0; i < currencies.length; i++)
            t.setPenaltyOptions(currencies[i], mapper.mapCodes(data, i));
        t.setPairOptions(mapper.mapAnnotations(data));
        t.setExtraOptions(mapper.mapLabels(data));
        t.setAllOptions(mapper.mapOptions(data));
        long start = mapper.getStartTime(data);
        t.setDateRangeMillis(start, start + mapper.getDuration(data));
        DateRange[] taken = mapper.getTables(data);
        for (int i = 0; i < taken.length; i++)
            t.setDateRange(taken[i].getStart(), taken[i].getEnd());
        t.setMaxIndividualSize(mapper.getPlayerCount(data));
        t.setMinIndividualSize(mapper.getPhase(data));
        t.setMaxTeamSize(mapper.getGroupCount(data));
        t.setMinTeamSize(mapper.getRoundCount(data));
        t.setTournamentType(TournamentType.SIT_AND_GO);
        t.setStartDate(new Date(start));
        t.setLowerBound(mapper.getPhase(data));
        t.setUpperBound(mapper.getPlayerCount(data));
        model = t;
        dialog.onDateSet(new Date(TourClock.now()));
        dialog.onUpdate(model);
    }

    /** Sends the proposal if it is valid, else tells the dialog why not. */
    public final void submit()
    {
        if (model == null)
            return;
        if (!model.isConfigValid())
        {
            dialog.onValidated(false, TournamentMessages2.ERROR_INVALID_MODEL.toString());
            return;
        }
        sender.send(connection, CREATE, TournamentConverter.convert(model));
    }

    /** Drops the proposal. */
    public final void cancel()
    {
        model = null;
    }

    /** Tells the dialog the server's answer to the proposal. */
    public final void setResult(int code)
    {
        LocalizedString text = code >= 0 && code < REPLIES.length ? REPLIES[code]
                : TournamentMessages2.ERROR_CREATION_FAILED_UNKNOWN;
        dialog.onValidated(code == 0, text.toString());
    }
}
