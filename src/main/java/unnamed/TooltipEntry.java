package unnamed;

import com.telvorio.pandemic.functions.PointF;

/**
 * One queued tooltip: text shown in the panel and the screen point where the circle is centred.
 */
class TooltipEntry {
	// owning manager
	final TutorialManager owner;
	/**
	 * Text body
	 */
	public String text;
	/**
	 * Screen position
	 */
	public PointF anchor;
	/**
	 * Should the tooltip block input
	 */
	public boolean modal;
	
	/**
	 * Creates a modal tooltip entry
	 **/
	public TooltipEntry(TutorialManager owner, String text, PointF anchor){
		this.owner = owner;
		this.text = text;
		this.anchor = anchor;
		// Entries made through this constructor always block input.
		this.modal = true;
	}
	
	public TooltipEntry(TutorialManager owner, String text, PointF anchor, boolean modal){
		this.owner = owner;
		this.text = text;
		this.anchor = anchor;
		this.modal = modal;
	}

}
