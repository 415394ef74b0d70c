/*
 * Writes tournament packets byte for byte, in the order the packet readers parse them, and loads
 * the language texts and a dollar currency into the shared AppContext. The public fields are
 * mutable, so a test can change one value and call summary() or tournament() again to get a
 * freshly parsed copy. loadContext must run before any text or money is formatted; the tests
 * dispose the context afterwards.
 */
package app.table;

import app.core.TestArchives;
import app.tour.info.TournamentSummary;
import app.ui.AppContext;
import app.ui.ResourceProvider;
import app.util.ConfigStore;
import common.MonetaryInfo;
import common.MoneyInfo;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * A tournament as the server writes its summary, with the program's language data and one currency (code 1,
 * dollars) in the context, as the applet has them after login.
 */
public final class TourneyFixture {

	public int id = 7, attributes = TournamentRules.SCHEDULED, status = GameInfo.REGISTERING, regStatus = 0;
	public String name = "Sunday Special";
	/**
	 * With entrants 15 and max 100, the lobby row shows "15/100". Setting max to 0 leaves only the
	 * entrant count.
	 */
	public int limit = 2, game = 0, entrants = 15, max = 100, remaining = 15, seats = 10;
	/**
	 * Amounts are in cents: buyIn 1000 and fee 100 show as "$10+$1".
	 */
	public int buyIn = 1000, fee = 100, pool = 15000, guaranteed = 0, paid = 3;
	public long start = 1200000000000L;
	public short currency = 1;

	public static void loadContext() throws Exception {
		// The path is relative, so the tests must run from the project root.
		byte[] texts = Files.readAllBytes(Paths.get("src/main/res/language/100.properties"));
		AppContext context = AppContext.getInstance();
		// The texts are stored as entry 100 of an archive with no images. The same bytes are
		// parsed again below as the configuration.
		context.setResourceProvider(new ResourceProvider(TestArchives.load(TestArchives.archive(
				new Object[][] { { Integer.valueOf(0), Integer.valueOf(100), texts } }, TestArchives.NO_IMAGES))));
		Properties properties = new Properties();
		properties.load(new ByteArrayInputStream(texts));
		ConfigStore config = new ConfigStore();
		config.load(properties);
		context.setConfig(config);
		loadDollars();
	}

	/** The server's currency list: dollars, code 1. */
	public static void loadDollars() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Each value is written in exactly the order and width that the MonetaryInfo constructor
		// reads. Changing one breaks the parse of everything after it.
		out.writeByte(1);
		out.writeShort(1);
		out.writeUTF("real");
		out.writeUTF("dollars");
		out.writeByte(1);
		out.writeUTF("real");
		out.writeUTF("USD");
		out.writeByte(4);
		out.writeByte(2);
		out.writeByte(1);
		out.writeUTF("dollars");
		out.writeUTF("$");
		out.writeUTF("");
		out.writeShort(1000);
		out.writeByte(2);
		// Once this currency is registered, every MoneyInfo with currency 1 formats as dollars.
		AppContext.getInstance().getCurrencyRegistry().load(new MonetaryInfo(in(bytes)));
	}

	/**
	 * toByteArray takes a snapshot, so writes made after this call do not reach the returned
	 * stream.
	 */
	public static DataInputStream in(ByteArrayOutputStream bytes) {
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	public MoneyInfo money(int amount) {
		// Every amount the fixture writes uses its currency field, which is 1 unless a test
		// changes it.
		return new MoneyInfo(currency, amount);
	}

	public TournamentSummary summary() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The fields go in the order the TournamentSummary constructor reads them. The literal
		// values between them are fixed and no test varies them.
		out.writeInt(id);
		out.writeInt(attributes);
		out.writeByte(status);
		out.writeShort(4711);
		out.writeUTF(name);
		out.writeUTF(name);
		out.writeUTF("");
		out.writeByte(limit);
		out.writeByte(game);
		out.writeInt(entrants);
		out.writeInt(2);
		out.writeInt(max);
		out.writeInt(remaining);
		out.writeByte(seats);
		out.writeUTF("ticket");
		money(buyIn).write(out);
		money(fee).write(out);
		out.writeBoolean(false);
		out.writeInt(paid);
		money(pool).write(out);
		out.writeByte(2);
		money(0).write(out);
		money(guaranteed).write(out);
		money(150000).write(out);
		out.writeLong(start);
		out.writeLong(0);
		out.writeLong(0);
		out.writeLong(600000);
		out.writeShort(0);
		out.writeBoolean(false);
		out.writeInt(1001);
		out.writeByte(regStatus);
		// Each call parses the current field values, so earlier summaries are not affected by
		// later field changes.
		return new TournamentSummary(in(bytes));
	}

	public GameInfo tournament() throws IOException {
		return new GameInfo(summary());
	}
}
