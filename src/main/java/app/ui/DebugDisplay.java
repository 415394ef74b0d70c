package app.ui;

import disposal.Disposable;

/**
 * What the debug options window (settings.OptionsMenu) switches on at the tables: one flag for each kind of
 * thing the tables draw.
 */
public class DebugDisplay implements Disposable {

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

	public static final synchronized DebugDisplay getInstance() {
		if (instance == null) {
			instance = new DebugDisplay();
		}
		return instance;
	}

	public final void dispose() {
		instance = null;
	}

	public final void setShowAvatars(boolean show) {
		showAvatars = show;
	}

	public final void setShowSmallCards(boolean show) {
		showSmallCards = show;
	}

	public final void setShowBigCards(boolean show) {
		showBigCards = show;
	}

	public final void setShowAwaySigns(boolean show) {
		showAwaySigns = show;
	}

	public final void setShowNoLimitChipPiles(boolean show) {
		showNoLimitChipPiles = show;
	}

	public final void setShowFixedLimitChipPiles(boolean show) {
		showFixedLimitChipPiles = show;
	}

	public final void setShowBubbles(boolean show) {
		showBubbles = show;
	}

	public final void setShowVipSymbols(boolean show) {
		showVipSymbols = show;
	}

	public final void setShowPlayerNames(boolean show) {
		showPlayerNames = show;
	}

	public final void setShowDealerButtons(boolean show) {
		showDealerButtons = show;
	}

	public final void setShowStackAmounts(boolean show) {
		showStackAmounts = show;
	}

	public final void setShowCommunityCards(boolean show) {
		showCommunityCards = show;
	}

	public final void setShowHalos(boolean show) {
		showHalos = show;
	}

	public final void setShowAllInFrames(boolean show) {
		showAllInFrames = show;
	}

	public final void setShowSitDownAreas(boolean show) {
		showSitDownAreas = show;
	}

	public final void setShowPlayerPopupAreas(boolean show) {
		showPlayerPopupAreas = show;
	}
}
