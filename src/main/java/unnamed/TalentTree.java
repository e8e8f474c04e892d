/*
 * Builds a two-page tree of UpgradeCard objects on one shared 5 by 5 grid of square slots, plus
 * straight lines joining the centres of linked cards. The constructor does all layout and content
 * work once: it sizes the slots from the given bounds, creates 25 cards per page in slot order,
 * and records each line right after the card it ends at. Afterwards draw and handleTouch pass work
 * only to the lines and cards of the current page, and only while enabled is true. setPage picks
 * that page, and updateTalents resets the cards on both pages.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

import java.util.ArrayList;

/**
 * Nothing in this class adds cards or lines after construction, so the list order set in the
 * constructor, which matches slot order, holds for the life of the object.
 */
public class TalentTree {
	/**
	 * Cards of the first page; index k holds the card placed in slot k, for k from 0 to 24,
	 * because cards are added strictly in slot order. The list is public, so other code can read
	 * or change it directly.
	 */
	public ArrayList<UpgradeCard> page1Talents = new ArrayList<UpgradeCard>();
	/**
	 * Cards of the second page, with the same index-equals-slot rule as page one.
	 */
	public ArrayList<UpgradeCard> page2Talents = new ArrayList<UpgradeCard>();
	
	/**
	 * Each entry is a line segment, not a rectangle: (left, top) is the centre of one card and
	 * (right, bottom) the centre of another. The coordinates are not sorted, so RectF helpers such
	 * as width() or height() can return negative values here.
	 */
	private ArrayList<RectF> page1Lines = new ArrayList<RectF>();
	private ArrayList<RectF> page2Lines = new ArrayList<RectF>();
	
    /**
     * Page that is drawn and receives touches; starts at 1. Only 1 and 2 have content, and any
     * other value makes draw and handleTouch do nothing.
     */
    private int page = 1;
    /**
     * When false, draw paints nothing and handleTouch ignores every event; the cards keep whatever
     * state they have.
     */
    public boolean enabled = true;
    
    /**
     * The 25 squares of the layout grid, filled column by column: index k lies in column k / 5 and
     * row k % 5. Both pages place their cards from this one list.
     */
    private ArrayList<RectF> slots = new ArrayList<RectF>();
    
    /**
     * One paint shared by every connecting line on either page; it is set up once in the
     * constructor and never changed.
     */
    private Paint linePaint = new Paint();
    /**
     * All content and layout are fixed here. bounds is the area the grid fills; its left and top
     * are shifted in place, so the caller's RectF object changes too. gs supplies the context used
     * to look up each card's display text, and gs and gss are passed unchanged to every card.
     */
    public TalentTree(GameView gs, GameState gss, RectF bounds) {
    	linePaint.setColor(Color.rgb(200,200,0));
    	// Stroke width is 4 percent of the bounds height, so 400 px tall gives 16 px; the alpha of
    	// 150 out of 255 leaves the lines partly transparent.
    	linePaint.setStrokeWidth((bounds.height()/100)*4);
    	linePaint.setAlpha(150);
    	linePaint.setAntiAlias(true);
		
		// Each cell is one fifth of the width and one fifth of the height, so five columns and
		// five rows span the bounds; cells need not be square.
		float xoffset = bounds.width()/5;
		float yoffset = bounds.height()/5;
		// shorter is the smaller cell side, so a square of that side fits inside every cell in
		// both directions.
		float shorter = (bounds.width()/5 > bounds.height()/5) 
				?  bounds.height()/5 :  bounds.width()/5;
		
		// Shifting the origin by 10 percent of shorter and then shrinking the side to 80 percent
		// centres each square inside a square of side shorter at the top-left of its cell, leaving
		// gaps between neighbours. Example: bounds 500 by 400 give cells 100 by 80, shorter 80, an
		// 8 px shift and 64 px squares.
		bounds.left += shorter*0.1f;
		bounds.top += shorter*0.1f;
		
		shorter *= 0.8f;
		
		// 5x5 grid of square slots, shared by both pages
		for (int i = 0; i < 5; i++) {
			// i is the column and j the row, with j changing fastest, so the slot index is i*5 +
			// j. With the numbers above, slot 7 is i 1, j 2, and spans original left+108, top+168
			// to left+172, top+232.
			for (int j = 0; j < 5; j++) {
				slots.add(new RectF(bounds.left + i*xoffset, 
						bounds.top + j*yoffset, 
						bounds.left + i*xoffset + shorter,  
						bounds.top + j*yoffset + shorter));
			}
		}
		
    	// Page-one cards follow in slot order 0 to 24, so each card's index in page1Talents equals
    	// its slot. Each card gets its own copy of the slot RectF, so no card shares a RectF
    	// object with slots or with the other page's card at the same square. After gss come an id
    	// string, the localized text from resources, a number, the bounds, and rows of name and
    	// value strings, with every value given as decimal text.
    	page1Talents.add(new UpgradeCard(gs, gss, "talent_sneezing",  
				  gs.context.getResources().getString(R.string.talent_sneezing), 30.0,  
				  new RectF(slots.get(0)), 
				  new String[][]  {
			  		{"mCold", "0.05"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.13"},
			  		{"mNoise", "0.01"},{"mDeadlynes", "0.0"}
			  		}));
		 
		page1Talents.add(new UpgradeCard(gs, gss, "talent_coughing",  
				  gs.context.getResources().getString(R.string.talent_coughing), 40.0,  
				  new RectF(slots.get(1)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.14"},
			  		{"mNoise", "0.01"},{"mDeadlynes", "0.0"}
			  		}));
		// A line is recorded right after the card it ends at: size()-2 is the previous card and
		// size()-1 the card just added. Here that is slot 0 to slot 1, a vertical segment down
		// column 0. Moving this call before the add, or adding another card in between, would join
		// different cards.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-2).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-2).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
		 
		page1Talents.add(new UpgradeCard(gs, gss, "talent_bronchitis",  
				  gs.context.getResources().getString(R.string.talent_bronchitis), 60.0,  
				  new RectF(slots.get(2)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.13"},
			  		{"mNoise", "0.02"},{"mDeadlynes", "0.02"}
			  		}));
		// Slot 1 to slot 2, continuing down column 0.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-2).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-2).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));

		
		// Slots 3 and 4 get no line between them; they start the rows that the size()-6 lines
		// extend later.
		page1Talents.add(new UpgradeCard(gs, gss, "talent_heat_1",  
				  gs.context.getResources().getString(R.string.talent_heat), 50,  
				  new RectF(slots.get(3)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.15"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		 
		page1Talents.add(new UpgradeCard(gs, gss, "talent_cold_1",  
				  gs.context.getResources().getString(R.string.talent_cold), 50,  
				  new RectF(slots.get(4)), 
				  new String[][]  {
			  		{"mCold", "0.15"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},
			  		{"mNoise", "0.0"},{"mDeadlynes", "0.0"}
			  		}));

		// Slot 5 is the top of column 1, so this card starts the second column.
		page1Talents.add(new UpgradeCard(gs, gss, "talent_sweating",  
				  gs.context.getResources().getString(R.string.talent_sweating), 20.0,  
				  new RectF(slots.get(5)), 
				  new String[][]  {
			  		{"mCold", "0.07"},{"mHeat", "0.07"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.02"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		
		page1Talents.add(new UpgradeCard(gs, gss, "talent_fever",  
				  gs.context.getResources().getString(R.string.talent_fever), 60.0,  
				  new RectF(slots.get(6)), 
				  new String[][]  {
			  		{"mCold", "0.06"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.05"},{"mNoise", "0.02"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		
		// Slot 5 to slot 6, down column 1.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-2).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-2).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
		
		page1Talents.add(new UpgradeCard(gs, gss, "talent_vomiting",  
				  gs.context.getResources().getString(R.string.talent_vomiting), 80.0,  
				  new RectF(slots.get(7)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.05"},
			  		{"mNoise", "0.03"},{"mDeadlynes", "0.03"}
			  		}));
		
		// Slot 6 to slot 7, still in column 1.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-2).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-2).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
		
		page1Talents.add(new UpgradeCard(gs, gss, "talent_heat_2",  
				  gs.context.getResources().getString(R.string.talent_heat_2), 65,  
				  new RectF(slots.get(8)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.15"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		
		// size()-6 reaches five cards back, which is the same row one column to the left. With 9
		// cards added, index 3 (slot 3) joins index 8 (slot 8), a horizontal segment across row 3.
		// This holds only while every slot in between is filled in order.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-6).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-6).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
		

		page1Talents.add(new UpgradeCard(gs, gss, "talent_cold_2",  
				  gs.context.getResources().getString(R.string.talent_cold_2), 65,  
				  new RectF(slots.get(9)), 
				  new String[][]  {
			  		{"mCold", "0.15"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		
		// Same pattern for row 4: slot 4 to slot 9.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-6).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-6).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
		

		// Both soul cards show the same resource string but have different ids. Their only data
		// row is a single vp pair rather than the six-row form, and no line links them.
		page1Talents.add(new UpgradeCard(gs, gss, "talent_soul_1",  
				  gs.context.getResources().getString(R.string.talent_soul), 85,  
				  new RectF(slots.get(10)), new String[][]  {{"vp", "0.30"}}));

		page1Talents.add(new UpgradeCard(gs, gss, "talent_soul_2",  
				  gs.context.getResources().getString(R.string.talent_soul), 100,  
				  new RectF(slots.get(11)), new String[][]  {{"vp", "0.30"}}));

		page1Talents.add(new UpgradeCard(gs, gss, "talent_edema",  
				  gs.context.getResources().getString(R.string.talent_edema), 90,  
				  new RectF(slots.get(12)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.15"},{"mNoise", "0.03"},
			  		{"mDeadlynes", "0.05"}
			  		}));

		page1Talents.add(new UpgradeCard(gs, gss, "talent_heat_3",  
				  gs.context.getResources().getString(R.string.talent_heat_3), 100,  
				  new RectF(slots.get(13)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.20"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		
		// Slot 8 to slot 13, extending row 3 into column 2.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-6).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-6).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
		

		page1Talents.add(new UpgradeCard(gs, gss, "talent_cold_3",  
				  gs.context.getResources().getString(R.string.talent_cold_3), 100,  
				  new RectF(slots.get(14)), 
				  new String[][]  {
			  		{"mCold", "0.20"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		
		// Slot 9 to slot 14, extending row 4 into column 2.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-6).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-6).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
		
	
		// Slot 15 is the top of column 3.
		page1Talents.add(new UpgradeCard(gs, gss, "talent_airbourne_1",  
				  gs.context.getResources().getString(R.string.talent_airbourne), 25,  
				  new RectF(slots.get(15)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.05"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));

		page1Talents.add(new UpgradeCard(gs, gss, "talent_airbourne_2",  
				  gs.context.getResources().getString(R.string.talent_airbourne_2), 50,  
				  new RectF(slots.get(16)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.10"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		// Slot 15 to slot 16, down column 3.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-2).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-2).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
		
		// Slot 17 stands alone: all six of its values are zero and no line touches it.
		page1Talents.add(new UpgradeCard(gs, gss, "talent_random_teleportation",  
				  gs.context.getResources().getString(R.string.talent_random_teleportation), 80,  
				  new RectF(slots.get(17)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		

		// Slot 18 begins a two-card chain in column 3.
		page1Talents.add(new UpgradeCard(gs, gss, "talent_natural_1",  
				  gs.context.getResources().getString(R.string.talent_natural), 35,  
				  new RectF(slots.get(18)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.0"},
			  		{"mResistance", "0.25"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));

		page1Talents.add(new UpgradeCard(gs, gss, "talent_natural_2",  
				  gs.context.getResources().getString(R.string.talent_natural_2), 85,  
				  new RectF(slots.get(19)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.0"},
			  		{"mResistance", "0.25"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		// Slot 18 to slot 19, the bottom of column 3.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-2).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-2).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
		
		
		// Slot 20 is the top of column 4, the last column.
		page1Talents.add(new UpgradeCard(gs, gss, "talent_waterbourne_1",  
				  gs.context.getResources().getString(R.string.talent_waterbourne), 15,  
				  new RectF(slots.get(20)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.025"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));

		page1Talents.add(new UpgradeCard(gs, gss, "talent_waterbourne_2",  
				  gs.context.getResources().getString(R.string.talent_waterbourne_2), 35,  
				  new RectF(slots.get(21)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.05"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		// Slot 20 to slot 21, down column 4.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-2).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-2).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
	
		
		page1Talents.add(new UpgradeCard(gs, gss, "talent_waterbourne_3",  
				  gs.context.getResources().getString(R.string.talent_waterbourne_3), 60,  
				  new RectF(slots.get(22)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.125"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		// Slot 21 to slot 22, continuing column 4.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-2).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-2).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
	
		// The cards in slots 23 and 24 carry only zero values.
		page1Talents.add(new UpgradeCard(gs, gss, "talent_drug_resistance",  
				  gs.context.getResources().getString(R.string.talent_drug_resistance), 110,  
				  new RectF(slots.get(23)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.00"},{"mNoise", "0.00"},
			  		{"mDeadlynes", "0.00"}
			  		}));
		
		page1Talents.add(new UpgradeCard(gs, gss, "talent_migration_increase",  
				  gs.context.getResources().getString(R.string.talent_migration_increase), 50,  
				  new RectF(slots.get(24)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.00"},{"mNoise", "0.00"},
			  		{"mDeadlynes", "0.00"}
			  		}));
		// Slot 23 to slot 24, which ends page one with 25 cards and 13 lines.
		page1Lines.add(new RectF(page1Talents.get(page1Talents.size()-2).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-2).bounds.centerY(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerX(), 
				page1Talents.get(page1Talents.size()-1).bounds.centerY()));
		
    	// Page two reuses the same slot list, so each of its cards sits on the same screen square
    	// as the page-one card with the same index. Its lines go to page2Lines and use only the
    	// size()-2 pattern.
    	page2Talents.add(new UpgradeCard(gs, gss, "talent_hypersensitivity",  
				  gs.context.getResources().getString(R.string.talent_hypersensitivity), 90,  
				  new RectF(slots.get(0)), 
				  new String[][]  {
			  		{"mCold", "0.0"},	{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.02"},{"mNoise", "0.04"},
			  		{"mDeadlynes", "0.04"}
			  		}));

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_hemorrhaging",  
				  gs.context.getResources().getString(R.string.talent_hemorrhaging), 95,  
				  new RectF(slots.get(1)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.10"},{"mNoise", "0.05"},
			  		{"mDeadlynes", "0.04"}
			  		}));
		// Slot 0 to slot 1 on page two.
		page2Lines.add(new RectF(page2Talents.get(page2Talents.size()-2).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-2).bounds.centerY(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerY()));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_ataxia",  
				  gs.context.getResources().getString(R.string.talent_ataxia), 100,  
				  new RectF(slots.get(2)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.07"},{"mNoise", "0.07"},
			  		{"mDeadlynes", "0.05"}
			  		}));
		// Slot 1 to slot 2.
		page2Lines.add(new RectF(page2Talents.get(page2Talents.size()-2).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-2).bounds.centerY(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerY()));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_depression",  
				  gs.context.getResources().getString(R.string.talent_depression), 60,  
				  new RectF(slots.get(3)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"}, {"mNoise", "0.0"},
			  		{"mDeadlynes", "0.03"}
			  		}));

    	// Negative values appear from here on page two; they are passed as text like all the
    	// others.
    	page2Talents.add(new UpgradeCard(gs, gss, "talent_blindness",  
				  gs.context.getResources().getString(R.string.talent_blindness), 75,  
				  new RectF(slots.get(4)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "-0.07"}, {"mNoise", "0.10"},
			  		{"mDeadlynes", "0.07"}
			  		}));

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_heart",  
				  gs.context.getResources().getString(R.string.talent_heart), 140,  
				  new RectF(slots.get(5)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.15"},
			  		{"mDeadlynes", "0.15"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_enchphalitis",  
				  gs.context.getResources().getString(R.string.talent_enchphalitis), 125,  
				  new RectF(slots.get(6)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "-0.08"},{"mNoise", "0.10"},
			  		{"mDeadlynes", "0.09"}
			  		}));
		// Slot 5 to slot 6, down column 1.
		page2Lines.add(new RectF(page2Talents.get(page2Talents.size()-2).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-2).bounds.centerY(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerY()));

		
    	page2Talents.add(new UpgradeCard(gs, gss, "talent_death",  
				  gs.context.getResources().getString(R.string.talent_death), 200,  
				  new RectF(slots.get(7)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.20"},
			  		{"mDeadlynes", "0.20"}
			  		}));
		// Slot 6 to slot 7.
		page2Lines.add(new RectF(page2Talents.get(page2Talents.size()-2).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-2).bounds.centerY(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerY()));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_random_coma",  
				  gs.context.getResources().getString(R.string.talent_random_coma), 75,  
				  new RectF(slots.get(8)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "-0.20"},{"mNoise", "0.10"},
			  		{"mDeadlynes", "0.09"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_random_paralysis",  
				  gs.context.getResources().getString(R.string.talent_random_paralysis), 60,  
				  new RectF(slots.get(9)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "-0.15"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.08"}
			  		}));

    	// The cards in slots 10 to 13 carry only zero rows.
    	page2Talents.add(new UpgradeCard(gs, gss, "talent_strike",  
				  gs.context.getResources().getString(R.string.talent_strike), 105,  
				  new RectF(slots.get(10)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_hard_trace",  
				  gs.context.getResources().getString(R.string.talent_hard_trace), 65,  
				  new RectF(slots.get(11)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_time_extension",  
				  gs.context.getResources().getString(R.string.talent_time_extension), 100,  
				  new RectF(slots.get(12)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_brain_drain",  
				  gs.context.getResources().getString(R.string.talent_brain_drain), 140,  
				  new RectF(slots.get(13)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		// Slot 12 to slot 13.
		page2Lines.add(new RectF(page2Talents.get(page2Talents.size()-2).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-2).bounds.centerY(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerY()));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_random_spill",  
				  gs.context.getResources().getString(R.string.talent_random_spill), 65,  
				  new RectF(slots.get(14)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.0"},{"mNoise", "0.0"},
			  		{"mDeadlynes", "0.0"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_swapster",  
				  gs.context.getResources().getString(R.string.talent_swapster), 85,  
				  new RectF(slots.get(15)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.15"},{"mNoise", "-0.07"},
			  		{"mDeadlynes", "-0.15"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_overdrive",  
				  gs.context.getResources().getString(R.string.talent_overdrive), 85,  
				  new RectF(slots.get(16)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "-0.15"},{"mNoise", "0.07"},
			  		{"mDeadlynes", "0.15"}
			  		}));
		// Slot 15 to slot 16, the last line on page two.
		page2Lines.add(new RectF(page2Talents.get(page2Talents.size()-2).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-2).bounds.centerY(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerX(), 
				page2Talents.get(page2Talents.size()-1).bounds.centerY()));
		

    	// No cards from slot 17 on have lines, and all their rows are zero except one nonzero
    	// value in slot 21.
    	page2Talents.add(new UpgradeCard(gs, gss, "talent_aid",  
				  gs.context.getResources().getString(R.string.talent_aid), 90,  
				  new RectF(slots.get(17)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.00"},{"mNoise", "0.00"},
			  		{"mDeadlynes", "0.00"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_alien_aid",  
				  gs.context.getResources().getString(R.string.talent_alien_aid), 60,  
				  new RectF(slots.get(18)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.00"},{"mNoise", "0.00"},
			  		{"mDeadlynes", "0.00"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_minor_warfare",  
				  gs.context.getResources().getString(R.string.talent_minor_warfare), 100,  
				  new RectF(slots.get(19)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.00"},{"mNoise", "0.00"},
			  		{"mDeadlynes", "0.00"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_cat_in_the_hat",  
				  gs.context.getResources().getString(R.string.talent_cat_in_the_hat), 70,  
				  new RectF(slots.get(20)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.00"},{"mNoise", "0.00"},
			  		{"mDeadlynes", "0.00"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_dead_silence",  
				  gs.context.getResources().getString(R.string.talent_dead_silence), 90,  
				  new RectF(slots.get(21)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.00"},{"mNoise", "-0.20"},
			  		{"mDeadlynes", "0.00"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_clouded_thought",  
				  gs.context.getResources().getString(R.string.talent_clouded_thought), 55,  
				  new RectF(slots.get(22)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.00"},{"mNoise", "0.00"},
			  		{"mDeadlynes", "0.00"}
			  		}));
		

    	page2Talents.add(new UpgradeCard(gs, gss, "talent_chaotic_expansion",  
				  gs.context.getResources().getString(R.string.talent_chaotic_expansion), 120,  
				  new RectF(slots.get(23)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.00"},{"mNoise", "0.00"},
			  		{"mDeadlynes", "0.00"}
			  		}));
		

    	// Slot 24 completes page two with 25 cards and 6 lines.
    	page2Talents.add(new UpgradeCard(gs, gss, "talent_shift",  
				  gs.context.getResources().getString(R.string.talent_shift), 120,  
				  new RectF(slots.get(24)), 
				  new String[][]  {
			  		{"mCold", "0.0"},{"mHeat", "0.0"},
			  		{"mResistance", "0.0"},{"mSpreadSpeed", "0.00"},{"mNoise", "0.00"},
			  		{"mDeadlynes", "0.00"}
			  		}));
		
	}

    /**
     * Calls reset on every card of both pages, whatever page is shown and even when enabled is
     * false; what reset changes is decided by UpgradeCard.
     */
    public void updateTalents() {
    	for (UpgradeCard u : page1Talents)
    		u.reset();
    	for (UpgradeCard u : page2Talents)
    		u.reset();
    }
    
	/**
	 * There is no range check: values other than 1 and 2 are stored as given and then show
	 * nothing. It does not redraw by itself, so the change appears on the next draw call.
	 */
	public void setPage(int page) {
		this.page = page;
	}
	
	/**
	 * Lines are drawn before cards, so the cards paint over the segment ends at their centres.
	 * Nothing is drawn when disabled or when page matches no case.
	 */
	public void draw(Canvas c) {
		if (enabled) {
			switch (page) {
			case 1:
				for (RectF line : page1Lines) {
					// left/top and right/bottom are the two end points stored when the line was
					// built.
					c.drawLine(line.left, line.top, line.right, line.bottom, linePaint);
				}
				for (UpgradeCard tal : page1Talents) {
					tal.draw(c);
				}
				break;
			case 2:
				for (RectF line : page2Lines) {
					c.drawLine(line.left, line.top, line.right, line.bottom, linePaint);
				}
				for (UpgradeCard tal : page2Talents) {
					tal.draw(c);
				}
				break;
			}
		}
	}

	/**
	 * Every card of the current page gets the same event with no early exit, so one event can
	 * reach several cards. Cards on the other page get none, and whether a card reacts is decided
	 * in its onTouch.
	 */
	public void handleTouch(MotionEvent e) {
		if (enabled) {
			switch (page) {
			case 1:
				for (UpgradeCard tal : page1Talents) {
					tal.onTouch(e);
				}
				break;
			case 2:
				for (UpgradeCard tal : page2Talents) {
					tal.onTouch(e);
				}
				break;
			}
		}
	}
	
}
