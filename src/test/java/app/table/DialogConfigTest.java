/*
 * Feeds DialogConfig a set of server options written by hand and receives the resulting model
 * through the TournamentListener callbacks this test implements. It then checks the choices
 * offered, the proposal sent and the validation of bounds and start. The sender lambda only
 * records each request's argument in sent, so the proposal can be read back as bytes; validation
 * results come back as a "valid message" string in result.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.schedule.Tournament;
import app.schedule.TournamentListener;
import app.tour.info.RoundData;
import app.tour.info.TournamentData;
import app.ui.AppContext;
import connection.ConnectionInfo;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import timing.TourClock;

/** A private tournament: the server's options make the dialog's model, a valid proposal goes out, replies come back. */
class DialogConfigTest implements TournamentListener {

	/**
	 * One day in milliseconds, used for the start dates and the taken slot.
	 */
	private static final long DAY = 86400000L;
	private final Vector sent = new Vector();
	private final ConnectionInfo lobby = new ConnectionInfo("127.0.0.1", 4710, "p:lobby");
	/**
	 * The sender keeps only its third argument, the request's payload.
	 */
	private final DialogConfig config = new DialogConfig((info, type, arg) -> sent.addElement(arg), lobby);
	/**
	 * Set only by onUpdate, so the tests rely on setOptions having reported a model.
	 */
	private Tournament model;
	private String result;
	private long now;

	public void onDateSet(Date date) {
	}

	public void onUpdate(Tournament model) {
		this.model = model;
	}

	public void onValidated(boolean valid, String message) {
		result = valid + " " + message;
	}

	@BeforeEach
	void options() throws Exception {
		TourneyFixture.loadContext();
		now = TourClock.now();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(1); // hold'em: fixed and no limit, 2, 6 or 10 a table
		out.writeByte(0);
		out.writeByte(1 | 4);
		out.writeShort(3);
		out.writeByte(2);
		out.writeByte(6);
		out.writeByte(10);
		out.writeShort(1); // dollars: buy-in 11 is $10+$1
		out.writeShort(1);
		out.writeShort(1);
		out.writeByte(11);
		out.writeLong(1000);
		out.writeLong(100);
		out.writeShort(1); // turbo levels of 5 minutes
		new app.tour.info.AnnotationData(21, (byte) 2, 5).write(out);
		out.writeShort(1); // normal prizes
		out.writeByte(2);
		out.writeShort(1); // one rebuy
		out.writeByte(1);
		out.writeLong(now);
		out.writeLong(7 * DAY);
		out.writeShort(1); // tomorrow is taken
		// The taken slot runs from one hour before to one hour after this same time tomorrow.
		out.writeLong(now + DAY - 3600000);
		out.writeLong(now + DAY + 3600000);
		out.writeInt(100);
		out.writeInt(1000);
		out.writeInt(2);
		out.writeInt(10);
		// setDialog comes first, since model is filled only through this listener.
		config.setDialog(this);
		config.setOptions(new RoundData(TourneyFixture.in(bytes)));
	}

	@AfterEach
	void reset() {
		AppContext.getInstance().dispose();
	}

	private static String texts(Enumeration e) {
		StringBuffer b = new StringBuffer();
		while (e.hasMoreElements())
			b.append(e.nextElement()).append('|');
		return b.toString();
	}

	private void choose(int players) {
		// Takes the first entry of each list except the limit list, where the second entry, NL, is
		// taken.
		model.addPrimary(model.primaryEntries().nextElement());
		Enumeration limits = model.secondaryEntries();
		limits.nextElement();
		model.addSecondary(limits.nextElement());
		model.addTertiary(model.tertiaryEntries().nextElement());
		model.addPenalty(model.penaltyEntries().nextElement());
		model.addPair(model.pairEntries().nextElement());
		model.addExtra(model.extraEntries().nextElement());
		model.addAll(model.allEntries().nextElement());
		for (Enumeration e = model.byeEntries(); e.hasMoreElements();) {
			Object seats = e.nextElement();
			// The seat count is matched by its text: choose(6) adds the 6 of 2|6|10.
			if (seats.toString().equals("" + players))
				model.addBye(seats);
		}
	}

	@Test
	void theServersOptionsBecomeTheDialogsChoices() {
		assertEquals("Texas Hold'em|", texts(model.primaryEntries()));
		model.addPrimary(model.primaryEntries().nextElement());
		// L and NL come from the limit flags 1 | 4 written in the options.
		assertEquals("L|NL|", texts(model.secondaryEntries()));
		assertEquals("2|6|10|", texts(model.byeEntries()));
		model.addTertiary(model.tertiaryEntries().nextElement());
		assertEquals("$10+$1|", texts(model.penaltyEntries()));
		assertEquals("Turbo - 5|", texts(model.pairEntries()));
		assertEquals("Normal|", texts(model.extraEntries()));
		assertEquals("One|", texts(model.allEntries()));
	}

	@Test
	void aValidProposalGoesToTheServerAndItsAnswerToTheDialog() throws Exception {
		choose(6);
		model.setLowerBound(2);
		model.setUpperBound(6);
		model.setTitle("secret");
		config.submit();
		assertEquals(1, sent.size());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		((TournamentData) sent.elementAt(0)).write(new DataOutputStream(bytes));
		java.io.DataInputStream in = TourneyFixture.in(bytes);
		assertEquals(1, in.readByte());
		int[] ids = new int[8];
		for (int i = 0; i < 8; i++)
			ids[i] = in.readInt();
		// After the leading 1 come the choices' ids: game 0, NL as 4, then 1 and 1, buy-in 11,
		// levels 21, prizes 2 and 6 seats.
		assertEquals("0 4 1 1 11 21 2 6", ids[0] + " " + ids[1] + " " + ids[2] + " " + ids[3] + " " + ids[4] + " "
				+ ids[5] + " " + ids[6] + " " + ids[7]);
		// Next come the start, which is now as the options gave it, then the bounds 2 and 6 and
		// the title.
		assertEquals(now, in.readLong());
		assertEquals(2, in.readInt());
		assertEquals(6, in.readInt());
		assertEquals("secret", in.readUTF());
		// Answer 3 is reported as invalid with its message, and answer 0 as created.
		config.setResult(3);
		assertEquals("false The server has too many tournaments.", result);
		config.setResult(0);
		assertEquals("true The tournament was created.", result);
	}

	@Test
	void boundsHeadsUpAndStartAreChecked() {
		choose(6);
		model.setLowerBound(2);
		// 200 is over the limit of 100, so submit only reports invalid settings and sends nothing.
		model.setUpperBound(200);
		assertFalse(model.isUpperBoundValid());
		assertEquals("At most 100 players are allowed.", model.getUpperBoundMessage());
		config.submit();
		assertEquals("false The settings are not valid.", result);
		assertEquals(0, sent.size());

		// choose(2) adds the heads-up seat count, and an upper bound of 6 is then out of range.
		choose(2);
		model.setUpperBound(6);
		assertFalse(model.isUpperBoundValid());
		assertEquals("Heads-up needs between 2 and 100 players.", model.getUpperBoundMessage());

		model.setTournamentType(TournamentType.SCHEDULED);
		// A start at this time tomorrow falls inside the taken slot; one day later it is valid.
		model.setStartDate(new Date(now + DAY));
		assertFalse(model.isScheduleValid());
		model.setStartDate(new Date(now + 2 * DAY));
		assertTrue(model.isScheduleValid());
	}
}
