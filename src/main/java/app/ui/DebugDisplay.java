/*
 * Holds one process-wide set of sixteen on/off display flags, all false at first, reached through
 * getInstance. Each setter stores its flag and then calls changed, which asks TableViewRegistry to
 * refresh, so readers of the getters see the new value on the next draw. dispose drops the shared
 * instance, so the next getInstance starts again with every flag false.
 */
package app.ui;

import disposal.Disposable;

/**
 * What the debug options window (settings.OptionsMenu) switches on at the tables: one flag for each kind of
 * thing the tables draw, which the open tables then draw at every seat, taken or not (TableBoard, BetControls).
 */
public class DebugDisplay implements Disposable {

	/**
	 * Created on the first getInstance call and cleared by dispose; null in between.
	 */
	private static DebugDisplay instance;

	private boolean showAvatars;
	private boolean showSmallCards;
	private boolean showBigCards;
	private boolean showAwaySigns;
	private boolean showNoLimitChipPiles;
	private boolean showFixedLimitChipPiles;
	private boolean showBubbles;
	private boolean showVipSymbols;
	private boolean showPlayerNames;
	private boolean showDealerButtons;
	private boolean showStackAmounts;
	private boolean showCommunityCards;
	private boolean showHalos;
	private boolean showAllInFrames;
	private boolean showSitDownAreas;
	private boolean showPlayerPopupAreas;

	private DebugDisplay() {
	}

	/**
	 * Synchronized so that two threads calling at once for the first time still share one instance
	 * rather than each making its own.
	 */
	public static final synchronized DebugDisplay getInstance() {
		if (instance == null) {
			instance = new DebugDisplay();
		}
		return instance;
	}

	/**
	 * Only the static reference is dropped; a caller still holding the old object keeps its flags,
	 * while later getInstance calls see a new object with all flags false.
	 */
	public final void dispose() {
		instance = null;
	}

	/**
	 * Every setter follows this shape: store, then refresh, even when the value is unchanged, so
	 * setting all sixteen flags triggers sixteen refreshes.
	 */
	public final void setShowAvatars(boolean show) {
		showAvatars = show;
		changed();
	}

	public final void setShowSmallCards(boolean show) {
		showSmallCards = show;
		changed();
	}

	public final void setShowBigCards(boolean show) {
		showBigCards = show;
		changed();
	}

	public final void setShowAwaySigns(boolean show) {
		showAwaySigns = show;
		changed();
	}

	public final void setShowNoLimitChipPiles(boolean show) {
		showNoLimitChipPiles = show;
		changed();
	}

	public final void setShowFixedLimitChipPiles(boolean show) {
		showFixedLimitChipPiles = show;
		changed();
	}

	public final void setShowBubbles(boolean show) {
		showBubbles = show;
		changed();
	}

	public final void setShowVipSymbols(boolean show) {
		showVipSymbols = show;
		changed();
	}

	public final void setShowPlayerNames(boolean show) {
		showPlayerNames = show;
		changed();
	}

	public final void setShowDealerButtons(boolean show) {
		showDealerButtons = show;
		changed();
	}

	public final void setShowStackAmounts(boolean show) {
		showStackAmounts = show;
		changed();
	}

	public final void setShowCommunityCards(boolean show) {
		showCommunityCards = show;
		changed();
	}

	public final void setShowHalos(boolean show) {
		showHalos = show;
		changed();
	}

	public final void setShowAllInFrames(boolean show) {
		showAllInFrames = show;
		changed();
	}

	public final void setShowSitDownAreas(boolean show) {
		showSitDownAreas = show;
		changed();
	}

	public final void setShowPlayerPopupAreas(boolean show) {
		showPlayerPopupAreas = show;
		changed();
	}

	/**
	 * The getters only read; they never refresh.
	 */
	public final boolean isShowAvatars() {
		return showAvatars;
	}

	public final boolean isShowSmallCards() {
		return showSmallCards;
	}

	public final boolean isShowBigCards() {
		return showBigCards;
	}

	public final boolean isShowAwaySigns() {
		return showAwaySigns;
	}

	public final boolean isShowNoLimitChipPiles() {
		return showNoLimitChipPiles;
	}

	public final boolean isShowFixedLimitChipPiles() {
		return showFixedLimitChipPiles;
	}

	public final boolean isShowBubbles() {
		return showBubbles;
	}

	public final boolean isShowVipSymbols() {
		return showVipSymbols;
	}

	public final boolean isShowPlayerNames() {
		return showPlayerNames;
	}

	public final boolean isShowDealerButtons() {
		return showDealerButtons;
	}

	public final boolean isShowStackAmounts() {
		return showStackAmounts;
	}

	public final boolean isShowCommunityCards() {
		return showCommunityCards;
	}

	public final boolean isShowHalos() {
		return showHalos;
	}

	public final boolean isShowAllInFrames() {
		return showAllInFrames;
	}

	public final boolean isShowSitDownAreas() {
		return showSitDownAreas;
	}

	public final boolean isShowPlayerPopupAreas() {
		return showPlayerPopupAreas;
	}

	/** The open tables draw anew. */
	private void changed() {
		// The refresh is the same for every flag; which views react and how is up to the registry.
		TableViewRegistry.refreshAll();
	}
}
