package app.ui;

public interface ResourceKeys
	{
	/** Key to table button text color in the table theme file */
	public static final String[] tableButtonTextColorKeys = 
		{
		"TABLE_BUTTON_TEXT_COLOR1",
		"TABLE_BUTTON_TEXT_COLOR2",
		"TABLE_BUTTON_TEXT_COLOR3",
		"TABLE_BUTTON_TEXT_COLOR4"
		};

	/** Key to action button text color in the table theme file */
	public static final String[] actionButtonTextColorKeys = 
		{
		"TABLE_ACTION_BUTTON_TEXT_COLOR1",
		"TABLE_ACTION_BUTTON_TEXT_COLOR2",
		"TABLE_ACTION_BUTTON_TEXT_COLOR3",
		"TABLE_ACTION_BUTTON_TEXT_COLOR4"
		};

	/** Key to player position in the table theme file */
	public static final String[] playerPositionKeys =
		{
		"PLAYER_POS1",
		"PLAYER_POS2",
		"PLAYER_POS3",
		"PLAYER_POS4",
		"PLAYER_POS5",
		"PLAYER_POS6",
		"PLAYER_POS7",
		"PLAYER_POS8",
		"PLAYER_POS9",
		"PLAYER_POS10"
		};
											

	/** Key to player sit down button position in the table theme file */
	public static final String[] playerSitdownRectKeys =
		{
		"PLAYER_SITDOWN_RECT1",
		"PLAYER_SITDOWN_RECT2",
		"PLAYER_SITDOWN_RECT3",
		"PLAYER_SITDOWN_RECT4",
		"PLAYER_SITDOWN_RECT5",
		"PLAYER_SITDOWN_RECT6",
		"PLAYER_SITDOWN_RECT7",
		"PLAYER_SITDOWN_RECT8",
		"PLAYER_SITDOWN_RECT9",
		"PLAYER_SITDOWN_RECT10"
		};

	/** Key to profile icon's positions in the table theme file */
	public static final String[] profileIconKeys =
		{
		"PROFILE_ICON1",
		"PROFILE_ICON2",
		"PROFILE_ICON3",
		"PROFILE_ICON4",
		"PROFILE_ICON5",
		"PROFILE_ICON6",
		"PROFILE_ICON7",
		"PROFILE_ICON8",
		"PROFILE_ICON9",
		"PROFILE_ICON10"
		};

	/** Key to player notes icon's positions in the table theme file */
	public static final String[] galmeNexIconKeys =
		{
		"PLAYER_NOTES_ICON1",
		"PLAYER_NOTES_ICON2",
		"PLAYER_NOTES_ICON3",
		"PLAYER_NOTES_ICON4",
		"PLAYER_NOTES_ICON5",
		"PLAYER_NOTES_ICON6",
		"PLAYER_NOTES_ICON7",
		"PLAYER_NOTES_ICON8",
		"PLAYER_NOTES_ICON9",
		"PLAYER_NOTES_ICON10"
		};

	/** Key to player popup positions in the table theme file */
	public static final String[] playerPopupRectKeys =
		{
		"PLAYER_POPUP_RECT1",
		"PLAYER_POPUP_RECT2",
		"PLAYER_POPUP_RECT3",
		"PLAYER_POPUP_RECT4",
		"PLAYER_POPUP_RECT5",
		"PLAYER_POPUP_RECT6",
		"PLAYER_POPUP_RECT7",
		"PLAYER_POPUP_RECT8",
		"PLAYER_POPUP_RECT9",
		"PLAYER_POPUP_RECT10"
		};

	/** Key to player glow positions in the table theme file */
	public static final String[] playerGlowPosKeys =
		{
		"PLAYER_GLOW_POS1",
		"PLAYER_GLOW_POS2",
		"PLAYER_GLOW_POS3",
		"PLAYER_GLOW_POS4",
		"PLAYER_GLOW_POS5",
		"PLAYER_GLOW_POS6",
		"PLAYER_GLOW_POS7",
		"PLAYER_GLOW_POS8",
		"PLAYER_GLOW_POS9",
		"PLAYER_GLOW_POS10"
		};

	/** Key to player bubble positions in the table theme file */
	public static final String[] bubblePosKeys =
		{
		"BUBBLE_POS1",
		"BUBBLE_POS2",
		"BUBBLE_POS3",
		"BUBBLE_POS4",
		"BUBBLE_POS5",
		"BUBBLE_POS6",
		"BUBBLE_POS7",
		"BUBBLE_POS8",
		"BUBBLE_POS9",
		"BUBBLE_POS10"
		};

	/** Key to player name positions in the table theme file */
	public static final String[] namePosKeys =
		{
		"NAME_POS1",
		"NAME_POS2",
		"NAME_POS3",
		"NAME_POS4",
		"NAME_POS5",
		"NAME_POS6",
		"NAME_POS7",
		"NAME_POS8",
		"NAME_POS9",
		"NAME_POS10"
		};

	/** Key to player timebar positions in the table theme file */
	public static final String[] timebarPosOffsetKeys = 
		{
		"TIMEBAR_POS_OFFSET1",
		"TIMEBAR_POS_OFFSET2",
		"TIMEBAR_POS_OFFSET3",
		"TIMEBAR_POS_OFFSET4",
		"TIMEBAR_POS_OFFSET5",
		"TIMEBAR_POS_OFFSET6",
		"TIMEBAR_POS_OFFSET7",
		"TIMEBAR_POS_OFFSET8",
		"TIMEBAR_POS_OFFSET9",
		"TIMEBAR_POS_OFFSET10"
		};
	
	/** Key to holdem card reference position in the table theme file */
	public static final String[] holdemCardRefKeys =
		{
		"HOLDEM_CARD_REF1",
		"HOLDEM_CARD_REF2",
		"HOLDEM_CARD_REF3",
		"HOLDEM_CARD_REF4",
		"HOLDEM_CARD_REF5",		
		"HOLDEM_CARD_REF6",
		"HOLDEM_CARD_REF7",
		"HOLDEM_CARD_REF8",
		"HOLDEM_CARD_REF9",
		"HOLDEM_CARD_REF10"
		};
	
	/** Key to omaha card reference position in the table theme file */
	public static final String[] omahaCardRefKeys =
		{
		"OMAHA_CARD_REF1",
		"OMAHA_CARD_REF2",
		"OMAHA_CARD_REF3",
		"OMAHA_CARD_REF4",
		"OMAHA_CARD_REF5",		
		"OMAHA_CARD_REF6",
		"OMAHA_CARD_REF7",
		"OMAHA_CARD_REF8",
		"OMAHA_CARD_REF9",
		"OMAHA_CARD_REF10"
		};

	/** Key to stud7 card reference position in the table theme file */
	public static final String[] stud7CardRefKeys =
		{
		"STUD7_CARD_REF1",
		"STUD7_CARD_REF2",
		"STUD7_CARD_REF3",
		"STUD7_CARD_REF4",
		"STUD7_CARD_REF5",		
		"STUD7_CARD_REF6",
		"STUD7_CARD_REF7",
		"STUD7_CARD_REF8",
		"STUD7_CARD_REF9",
		"STUD7_CARD_REF10"
		};
		
	/** Key to five card draw card reference position in the table theme file */
	public static final String[] fiveCardDrawCardRefKeys =
		{
		"FIVE_CARD_DRAW_CARD_REF1",
		"FIVE_CARD_DRAW_CARD_REF2",
		"FIVE_CARD_DRAW_CARD_REF3",
		"FIVE_CARD_DRAW_CARD_REF4",
		"FIVE_CARD_DRAW_CARD_REF5",
		"FIVE_CARD_DRAW_CARD_REF6",
		"FIVE_CARD_DRAW_CARD_REF7",
		"FIVE_CARD_DRAW_CARD_REF8",
		"FIVE_CARD_DRAW_CARD_REF9",
		"FIVE_CARD_DRAW_CARD_REF10"
		};

	/** Key to player s card in the table theme file */
	public static final String[] stud7PlayerSCardKeys =
		{
		"STUD7_PLAYER_S_CARD1",
		"STUD7_PLAYER_S_CARD2",
		"STUD7_PLAYER_S_CARD3",
		"STUD7_PLAYER_S_CARD4",
		"STUD7_PLAYER_S_CARD5",
		"STUD7_PLAYER_S_CARD6",
		"STUD7_PLAYER_S_CARD7",
		"STUD7_PLAYER_S_CARD8",
		"STUD7_PLAYER_S_CARD9",
		"STUD7_PLAYER_S_CARD10"
		};

	/** Key to player s card in the table theme file */
	public static final String[] fiveCardDrawSCardRefKeys =
		{
		"FIVE_CARD_DRAW_S_CARD_REF1",
		"FIVE_CARD_DRAW_S_CARD_REF2",
		"FIVE_CARD_DRAW_S_CARD_REF3",
		"FIVE_CARD_DRAW_S_CARD_REF4",
		"FIVE_CARD_DRAW_S_CARD_REF5",
		"FIVE_CARD_DRAW_S_CARD_REF6",
		"FIVE_CARD_DRAW_S_CARD_REF7",
		"FIVE_CARD_DRAW_S_CARD_REF8",
		"FIVE_CARD_DRAW_S_CARD_REF9",
		"FIVE_CARD_DRAW_S_CARD_REF10"
		};
		
		/** Key to player s card in the table theme file */
		public static final String[] stud7SCardRefKeys =
		{
		"STUD7_S_CARD_REF1",
		"STUD7_S_CARD_REF2",
		"STUD7_S_CARD_REF3",
		"STUD7_S_CARD_REF4",
		"STUD7_S_CARD_REF5",
		"STUD7_S_CARD_REF6",
		"STUD7_S_CARD_REF7",
		"STUD7_S_CARD_REF8",
		"STUD7_S_CARD_REF9",
		"STUD7_S_CARD_REF10"
		};

	/** Key to player card position in holdem in the table theme file */
	public static final String[] holdemPlayerCardKeys =
		{
		"HOLDEM_PLAYER_CARD1",
		"HOLDEM_PLAYER_CARD2"
		};
				
	/** Key to player card position in omaha in the table theme file */		
	public static final String[] omahaPlayerCardKeys =
		{
		"OMAHA_PLAYER_CARD1",
		"OMAHA_PLAYER_CARD2",
		"OMAHA_PLAYER_CARD3",
		"OMAHA_PLAYER_CARD4"
		};

	/** Key to player card position in stud7 in the table theme file */		
	public static final String[] stud7PlayerCardKeys =
		{
		"STUD7_PLAYER_CARD1",
		"STUD7_PLAYER_CARD2",
		"STUD7_PLAYER_CARD3",
		"STUD7_PLAYER_CARD4",
		"STUD7_PLAYER_CARD5",
		"STUD7_PLAYER_CARD6",
		"STUD7_PLAYER_CARD7"
		};

	/** Key to player card position in five card draw in the table theme file */		
	public static final String[] fiveCardDrawPlayerCardKeys =
		{
		"FIVE_CARD_DRAW_PLAYER_CARD1",
		"FIVE_CARD_DRAW_PLAYER_CARD2",
		"FIVE_CARD_DRAW_PLAYER_CARD3",
		"FIVE_CARD_DRAW_PLAYER_CARD4",
		"FIVE_CARD_DRAW_PLAYER_CARD5"
		};

	/** Key to player s card position in holdem in the table theme file */		
	public static final String[] holdemSCardRefKeys = 
		{
		"HOLDEM_S_CARD_REF1",
		"HOLDEM_S_CARD_REF2",
		"HOLDEM_S_CARD_REF3",
		"HOLDEM_S_CARD_REF4",
		"HOLDEM_S_CARD_REF5",
		"HOLDEM_S_CARD_REF6",
		"HOLDEM_S_CARD_REF7",
		"HOLDEM_S_CARD_REF8",
		"HOLDEM_S_CARD_REF9",
		"HOLDEM_S_CARD_REF10"
		};

	/** Key to player s card position in holdem in the table theme file */
	public static final String[] holdemPlayerSCardKeys =
		{
		"HOLDEM_PLAYER_S_CARD1",
		"HOLDEM_PLAYER_S_CARD2"
		};

	/** Key to player s card position in omaha in the table theme file */
	public static final String[] omahaPlayerSCardKeys =
		{
		"OMAHA_PLAYER_S_CARD1",
		"OMAHA_PLAYER_S_CARD2",
		"OMAHA_PLAYER_S_CARD3",
		"OMAHA_PLAYER_S_CARD4"
		};

	/** Key to player s card position in five card draw in the table theme file */
	public static final String[] fiveCardDrawPlayerSCardKeys =
		{
		"FIVE_CARD_DRAW_PLAYER_S_CARD1",
		"FIVE_CARD_DRAW_PLAYER_S_CARD2",
		"FIVE_CARD_DRAW_PLAYER_S_CARD3",
		"FIVE_CARD_DRAW_PLAYER_S_CARD4",
		"FIVE_CARD_DRAW_PLAYER_S_CARD5"
		};	
	
	/** Key to difference of player s card to fold sign in the table theme file */
	public static final String[] playerSCardFoldDiffKeys =
		{
		"PLAYER_S_CARD_FOLD_DIFF1",
		"PLAYER_S_CARD_FOLD_DIFF2",
		"PLAYER_S_CARD_FOLD_DIFF3",
		"PLAYER_S_CARD_FOLD_DIFF4",		
		"PLAYER_S_CARD_FOLD_DIFF5",
		"PLAYER_S_CARD_FOLD_DIFF6",
		"PLAYER_S_CARD_FOLD_DIFF7",
		"PLAYER_S_CARD_FOLD_DIFF8",
		"PLAYER_S_CARD_FOLD_DIFF9",
		"PLAYER_S_CARD_FOLD_DIFF10"
		};

	/** Key to difference of player card to fold sign in the table theme file */
	public static final String[] playerCardFoldDiffKeys =
		{
		"PLAYER_CARD_FOLD_DIFF1",
		"PLAYER_CARD_FOLD_DIFF2",
		"PLAYER_CARD_FOLD_DIFF3",
		"PLAYER_CARD_FOLD_DIFF4",		
		"PLAYER_CARD_FOLD_DIFF5",
		"PLAYER_CARD_FOLD_DIFF6",
		"PLAYER_CARD_FOLD_DIFF7",
		"PLAYER_CARD_FOLD_DIFF8",
		"PLAYER_CARD_FOLD_DIFF9",
		"PLAYER_CARD_FOLD_DIFF10"
		};
		
	/** Key to holdem community card position in table theme file */ 
	public static final String[] holdemComCardKeys = 
		{
		"HOLDEM_COM_CARD1",
		"HOLDEM_COM_CARD2",
		"HOLDEM_COM_CARD3",
		"HOLDEM_COM_CARD4",
		"HOLDEM_COM_CARD5"
		};
		
	/** Key to stud7 community card reference position in the table theme file */
	public static final String[] stud7ComCardKeys =
		{
		"STUD7_COM_CARD"
		};		 

	/** Key to five card draw community card reference position in the table theme file */
	public static final String[] fiveCardDrawComCardKeys =
		{
		"FIVE_CARD_DRAW_COM_CARD"
		};		 
	
	/** Key to values of poker chips on the table in the table theme file */
	public static final String[] chipValueKeys = 
		{
		"CHIP_VALUE1",
		"CHIP_VALUE2",
		"CHIP_VALUE3",
		"CHIP_VALUE4",
		"CHIP_VALUE5",
		"CHIP_VALUE6",
		"CHIP_VALUE7",
		"CHIP_VALUE8",
		"CHIP_VALUE9",
		"CHIP_VALUE10",
		"CHIP_VALUE11"
		};		

	/** Key to positions of poker chips on the table in the table theme file */
	public static final String[] chipPosKeys =
		{
		"CHIP_POS1",
		"CHIP_POS2",
		"CHIP_POS3",
		"CHIP_POS4"
		};

	/** Key to player layers in table theme file */
	public static final String[] layerPlayerKeys =
		{
		"LAYER_PLAYER_1",
		"LAYER_PLAYER_2",
		"LAYER_PLAYER_3",
		"LAYER_PLAYER_4",
		"LAYER_PLAYER_5",
		"LAYER_PLAYER_6",
		"LAYER_PLAYER_7",
		"LAYER_PLAYER_8",
		"LAYER_PLAYER_9",
		"LAYER_PLAYER_10"
		};
	
	/** Key to player glow layers in table theme file */
	public static final String[] layerPlayerGlowKeys =
		{
		"LAYER_PLAYER_GLOW_1",
		"LAYER_PLAYER_GLOW_2",
		"LAYER_PLAYER_GLOW_3",
		"LAYER_PLAYER_GLOW_4",
		"LAYER_PLAYER_GLOW_5",
		"LAYER_PLAYER_GLOW_6",
		"LAYER_PLAYER_GLOW_7",
		"LAYER_PLAYER_GLOW_8",
		"LAYER_PLAYER_GLOW_9",
		"LAYER_PLAYER_GLOW_10"
		};

	/** Key to positions of info dialog buttons */
	public static final String[] infoDialogButtonPosKeys =
		{
		"INFO_DIALOG_BUTTON_POS1",
		"INFO_DIALOG_BUTTON_POS2",
		"INFO_DIALOG_BUTTON_POS3",
		};

	/** Key to position of away sign near player icon in table theme file */ 
	public static final String[] awaySignPosKeys = 
		{
		"AWAY_SIGN_POS1",
		"AWAY_SIGN_POS2",
		"AWAY_SIGN_POS3",
		"AWAY_SIGN_POS4",
		"AWAY_SIGN_POS5",
		"AWAY_SIGN_POS6",
		"AWAY_SIGN_POS7",
		"AWAY_SIGN_POS8",
		"AWAY_SIGN_POS9",
		"AWAY_SIGN_POS10"
		};

	/** Key to position of background of player window in table theme file */ 
	public static final String[] playerBgPosKeys = 
		{
		"PLAYER_BG_POS1",
		"PLAYER_BG_POS2",
		"PLAYER_BG_POS3",
		"PLAYER_BG_POS4",
		"PLAYER_BG_POS5",
		"PLAYER_BG_POS6",
		"PLAYER_BG_POS7",
		"PLAYER_BG_POS8",
		"PLAYER_BG_POS9",
		"PLAYER_BG_POS10"
		};
		
	/** Key to positions of empty seats in table theme file */
	public static final String[] emptySeatPosKeys = 
	{
	"EMPTY_SEAT_POS1",
	"EMPTY_SEAT_POS2",
	"EMPTY_SEAT_POS3",
	"EMPTY_SEAT_POS4",
	"EMPTY_SEAT_POS5",
	"EMPTY_SEAT_POS6",
	"EMPTY_SEAT_POS7",
	"EMPTY_SEAT_POS8",
	"EMPTY_SEAT_POS9",
	"EMPTY_SEAT_POS10"
	};

	/** Key to positions of dealer button in omaha */
	public static final String[] omahaDealerButtonKeys =
		{
		"OMAHA_DEALER_BUTTON1",
		"OMAHA_DEALER_BUTTON2", 
		"OMAHA_DEALER_BUTTON3", 
		"OMAHA_DEALER_BUTTON4",
		"OMAHA_DEALER_BUTTON5", 
		"OMAHA_DEALER_BUTTON6", 
		"OMAHA_DEALER_BUTTON7", 
		"OMAHA_DEALER_BUTTON8",
		"OMAHA_DEALER_BUTTON9", 
		"OMAHA_DEALER_BUTTON10"
		};
		
	/** Key to positions of dealer button in holdem */	
	public static final String[] holdemDealerButtonKeys =
		{
		"HOLDEM_DEALER_BUTTON1",
		"HOLDEM_DEALER_BUTTON2", 
		"HOLDEM_DEALER_BUTTON3", 
		"HOLDEM_DEALER_BUTTON4",
		"HOLDEM_DEALER_BUTTON5", 
		"HOLDEM_DEALER_BUTTON6", 
		"HOLDEM_DEALER_BUTTON7", 
		"HOLDEM_DEALER_BUTTON8",
		"HOLDEM_DEALER_BUTTON9", 
		"HOLDEM_DEALER_BUTTON10"
		};

	/** Key to positions of dealer button in stud7 */	
	public static final String[] stud7DealerButtonKeys =
		{
		"STUD7_DEALER_BUTTON1",
		"STUD7_DEALER_BUTTON2", 
		"STUD7_DEALER_BUTTON3", 
		"STUD7_DEALER_BUTTON4",
		"STUD7_DEALER_BUTTON5", 
		"STUD7_DEALER_BUTTON6", 
		"STUD7_DEALER_BUTTON7", 
		"STUD7_DEALER_BUTTON8",
		"STUD7_DEALER_BUTTON9", 
		"STUD7_DEALER_BUTTON10"
		};
	
	/** Key to positions of dealer button in five card draw */
	public static final String[] fiveCardDrawDealerButtonKeys =
		{
		"FIVE_CARD_DRAW_DEALER_BUTTON1",
		"FIVE_CARD_DRAW_DEALER_BUTTON2", 
		"FIVE_CARD_DRAW_DEALER_BUTTON3",
		"FIVE_CARD_DRAW_DEALER_BUTTON4", 
		"FIVE_CARD_DRAW_DEALER_BUTTON5", 
		"FIVE_CARD_DRAW_DEALER_BUTTON6", 
		"FIVE_CARD_DRAW_DEALER_BUTTON7", 
		"FIVE_CARD_DRAW_DEALER_BUTTON8", 
		"FIVE_CARD_DRAW_DEALER_BUTTON9",
		"FIVE_CARD_DRAW_DEALER_BUTTON10"
		};
		
	/** Key to bet pile positions in omaha in the table theme file */	
	public static final String[] omahaBetPileKeys =
		{
		"OMAHA_BET_PILE1",
		"OMAHA_BET_PILE2",
		"OMAHA_BET_PILE3",
		"OMAHA_BET_PILE4",
		"OMAHA_BET_PILE5",
		"OMAHA_BET_PILE6",
		"OMAHA_BET_PILE7",
		"OMAHA_BET_PILE8",
		"OMAHA_BET_PILE9",
		"OMAHA_BET_PILE10"
		}; 

	/** Key to bet pile positions in holdem in the table theme file */
	public static final String[] holdemBetPileKeys =
		{
		"HOLDEM_BET_PILE1",
		"HOLDEM_BET_PILE2",
		"HOLDEM_BET_PILE3",
		"HOLDEM_BET_PILE4",
		"HOLDEM_BET_PILE5",
		"HOLDEM_BET_PILE6",
		"HOLDEM_BET_PILE7",
		"HOLDEM_BET_PILE8",
		"HOLDEM_BET_PILE9",
		"HOLDEM_BET_PILE10"
		};

	/** Key to bet pile positions in stud7 in the table theme file */
	public static final String[] stud7BetPileKeys =
		{
		"STUD7_BET_PILE1",
		"STUD7_BET_PILE2",
		"STUD7_BET_PILE3",
		"STUD7_BET_PILE4",
		"STUD7_BET_PILE5",
		"STUD7_BET_PILE6",
		"STUD7_BET_PILE7",
		"STUD7_BET_PILE8",
		"STUD7_BET_PILE9",
		"STUD7_BET_PILE10"
		}; 

	/** Key to bet pile positions in five card draw in the table theme file */
	public static final String[] fiveCardDrawBetPileKeys =
		{
		"FIVE_CARD_DRAW_BET_PILE1",
		"FIVE_CARD_DRAW_BET_PILE2",
		"FIVE_CARD_DRAW_BET_PILE3",
		"FIVE_CARD_DRAW_BET_PILE4",
		"FIVE_CARD_DRAW_BET_PILE5",
		"FIVE_CARD_DRAW_BET_PILE6",
		"FIVE_CARD_DRAW_BET_PILE7",
		"FIVE_CARD_DRAW_BET_PILE8",
		"FIVE_CARD_DRAW_BET_PILE9",
		"FIVE_CARD_DRAW_BET_PILE10"
		}; 

	public static final String[] playerDefaultGlowPosKeys = 
	{
	"PLAYER_DEFAULT_GLOW_POS1",
	"PLAYER_DEFAULT_GLOW_POS2",
	"PLAYER_DEFAULT_GLOW_POS3",
	"PLAYER_DEFAULT_GLOW_POS4",
	"PLAYER_DEFAULT_GLOW_POS5",
	"PLAYER_DEFAULT_GLOW_POS6",
	"PLAYER_DEFAULT_GLOW_POS7",
	"PLAYER_DEFAULT_GLOW_POS8",
	"PLAYER_DEFAULT_GLOW_POS9",
	"PLAYER_DEFAULT_GLOW_POS10"
	};

	/** Key to table symbol positions in the table theme file */
	public static final String[] vipTableSymbolPositionKeys =
		{
		"VIP_TABLE_SYMBOL_POSITION1",
		"VIP_TABLE_SYMBOL_POSITION2", 
		"VIP_TABLE_SYMBOL_POSITION3", 
		"VIP_TABLE_SYMBOL_POSITION4",
		"VIP_TABLE_SYMBOL_POSITION5", 
		"VIP_TABLE_SYMBOL_POSITION6", 
		"VIP_TABLE_SYMBOL_POSITION7", 
		"VIP_TABLE_SYMBOL_POSITION8",
		"VIP_TABLE_SYMBOL_POSITION9", 
		"VIP_TABLE_SYMBOL_POSITION10"
		};
		
	/** Key to table money logo color in the theme file */ 
	public static final String tableMoneyLogoColor = new String("TABLE_MONEY_LOGO_COLOR");

	public static final String[] allInFramePosKeys =
		{
		"ALL_IN_FRAME_POS1",
		"ALL_IN_FRAME_POS2", 
		"ALL_IN_FRAME_POS3", 
		"ALL_IN_FRAME_POS4",
		"ALL_IN_FRAME_POS5", 
		"ALL_IN_FRAME_POS6", 
		"ALL_IN_FRAME_POS7", 
		"ALL_IN_FRAME_POS8",
		"ALL_IN_FRAME_POS9", 
		"ALL_IN_FRAME_POS10"
		};
	}
