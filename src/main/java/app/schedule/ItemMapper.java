package app.schedule;

import app.table.TourneyText;
import app.tour.info.AnnotationData;
import app.tour.info.DateRange;
import app.tour.info.RoundData;
import app.tour.info.TourBlindPair;
import app.tour.info.TourGameType;
import app.tour.info.TourInfoList;
import app.tour.info.TourPayoutType;
import app.tour.info.TourStructureType;
import currency.CurrencyInfo;
import util.IndexUtil;

/**
	Provides methods to convert the plain items from a {@link RoundData} to
	{@link NamedId} items.
 */
public class ItemMapper {
	PlayerCatalog catalog = new PlayerCatalog();

	public ItemMapper() {
	};

	public ItemMapper(CurrencyInfo[] currencies) {
		// Field initializers run before this body, so the catalog already exists when custom types
		// are set.
		this();
		setCustomTypes(currencies);
	}

	/**
	 * Derives groups from gametype in the round data
	 */
	public final NamedId[] mapGroups(RoundData data) {
		TourGameType[] gameTypes = data.getGameTypes();
		NamedId[] pTourTypes = catalog.getTourTypes();

		// The result is parallel to the game types, so position i here is the groupIndex that
		// mapIndices and mapCounts expect for the same game type.
		NamedId[] groups = new NamedId[gameTypes.length];
		for (int i = 0; i < gameTypes.length; i++)
			groups[i] = findById(pTourTypes, gameTypes[i].getGameType());

		return groups;
	}

	/**
	 * Derives indices from gametype in the round data
	 */
	public final NamedId[] mapIndices(RoundData data, int groupIndex) {
		//
		//	Find variant bit indices and convert
		//
		TourGameType[] gameTypes = data.getGameTypes();
		// groupIndex must be within the game type array or this throws
		// ArrayIndexOutOfBoundsException.
		int variant = gameTypes[groupIndex].getVariant();
		// Each set bit in the variant becomes one category lookup, so the result length follows
		// the number of bits IndexUtil reports.
		int[] bitIndices = IndexUtil.bitIndices(variant);

		NamedId[] categories = catalog.getCategories();

		NamedId[] indices = new NamedId[bitIndices.length];

		for (int i = 0; i < bitIndices.length; i++)
			indices[i] = findById(categories, bitIndices[i]);

		return indices;
	}

	/**
	 * Derives formats from infolists in the round data
	 */
	public final NamedId[] mapFormats(RoundData data) {
		TourInfoList[] tourInfos = data.getTourInfos();
		// The result is parallel to the info lists, so position i here is the formatIndex that
		// mapCodes expects.
		NamedId[] formats = new NamedId[tourInfos.length];

		for (int i = 0; i < tourInfos.length; i++)
			formats[i] = findCategory(tourInfos[i]);

		return formats;
	}

	/**
	 * Derives blinds from infolist in the round data
	 */
	public final NamedId[] mapCodes(RoundData data, int formatIndex) {
		TourInfoList[] tourInfos = data.getTourInfos();
		// formatIndex must be within the info list array or this throws
		// ArrayIndexOutOfBoundsException.
		TourBlindPair[] blinds = tourInfos[formatIndex].getEntries();

		NamedId[] infos = new NamedId[blinds.length];

		// One version applies to every blind pair in the list and selects how the range is
		// formatted.
		short version = tourInfos[formatIndex].getVersion();
		for (int i = 0; i < infos.length; i++) {
			int id = blinds[i].getLevel();
			String name = formatBlinds(version, blinds[i]);
			infos[i] = catalog.intern(id, name);
		}

		return infos;
	}

	/**
	 * Derives lengths from options in the round data
	 */
	public final NamedId[] mapCounts(RoundData data, int groupIndex) {
		TourGameType[] gameTypes = data.getGameTypes();
		int[] options = gameTypes[groupIndex].getOptions();

		NamedId[] infos = new NamedId[options.length];
		for (int i = 0; i < options.length; i++) {
			int id = options[i];
			// The option value is both id and label, so option 9 interns as id 9 with name "9".
			String name = Integer.toString(options[i]);
			infos[i] = catalog.intern(id, name);
		}

		return infos;
	}

	/**
	 * Derives items from the {@link AnnotationData} items in the round data
	 */
	public final NamedId[] mapAnnotations(RoundData roundData) {
		AnnotationData[] items = roundData.getAnnotations();
		NamedId[] personalityInfos = new NamedId[items.length];

		for (int i = 0; i < items.length; i++) {
			int id = items[i].getId();
			String name = formatAnnotation(items[i]);
			personalityInfos[i] = catalog.intern(id, name);
		}

		return personalityInfos;
	}

	/**
	 * Derives labels from the structuretypes in the roundData
	 */
	public final NamedId[] mapLabels(RoundData data) {
		TourStructureType[] types = data.getStructures();
		NamedId[] infos = new NamedId[types.length];

		for (int i = 0; i < infos.length; i++) {
			int code = types[i].getCode();
			String basic = types[i].getStructure().toString();
			infos[i] = catalog.intern(code, basic);
		}

		return infos;
	}

	/**
	 * Derives options from the payout types in the round data
	 */
	public final NamedId[] mapOptions(RoundData roundData) {
		TourPayoutType[] options = roundData.getPayouts();
		NamedId[] infos = new NamedId[options.length];
		for (int i = 0; i < infos.length; i++) {
			int id = options[i].getKind();
			String displayText = options[i].getType().toString();
			infos[i] = catalog.intern(id, displayText);
		}
		return infos;
	}

	/** Returns the start date of a round data item */
	public final long getStartTime(RoundData data) {
		return data.getStart();
	}

	/** Returns the duration of a roundData item */
	public final long getDuration(RoundData data) {
		return data.getDuration();
	}

	/** Returns the time ranges of a roundData object */
	public final DateRange[] getTables(RoundData data) {
		return data.getRanges();
	}

	/** Returns the number of players in a round data item */
	public final int getPlayerCount(RoundData data) {
		return data.getPlayerCount();
	}

	/** Returns the number of groups in a roundData object */
	public final int getGroupCount(RoundData data) {
		return data.getGroupCount();
	}

	/** Returns the phase of the roundData object */
	public final int getPhase(RoundData data) {
		return data.getPhase();
	}

	/** Returns the round number */
	public final int getRoundCount(RoundData data) {
		return data.getRoundCount();
	}

	//
	//	Formatters
	//

	/** Returns a text representation of the blinds in a tourBlipPair */
	private String formatBlinds(short version, TourBlindPair pair) {
		return TourneyText.formatRangeForType(version, pair.getSmallBlind(), pair.getBigBlind());
	}

	/** Formats an annotation item into text */
	private String formatAnnotation(AnnotationData annotation) {
		return TourneyText.appendCount(annotation.getLabel().toString(), annotation.getCount());
	}

	/**Sets custom tourtypes */
	private void setCustomTypes(CurrencyInfo[] currencies) {
		catalog.setCustomTypes(currencies);
	}

	///
	//		Lookup methods
	//

	/** Returns the custom type matching the version of the given info list */
	private NamedId findCategory(TourInfoList tourInfo) {
		NamedId[] categories = catalog.getCustomTypes();
		// Custom types may be null, which counts as no match. A list is matched to a custom type
		// by its version, and the unknown entry is returned when nothing matches.
		for (int i = 0; categories != null && i < categories.length; i++)
			if (categories[i].getId() == tourInfo.getVersion())
				return categories[i];

		return catalog.unknownPlayer();
	}

	/** Finds the given index in a collection of indexed objects */
	private NamedId findById(NamedId[] indexList, int index) {
		// The first entry with a matching id wins if ids repeat. An unmatched id yields the
		// unknown entry rather than being skipped, so each result keeps one slot per input.
		for (int i = 0; i < indexList.length; i++)
			if (indexList[i].getId() == index)
				return indexList[i];

		return catalog.unknownPlayer();
	}

}
