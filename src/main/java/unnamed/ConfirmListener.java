package unnamed;

/**
 * Called by ConfirmationDialog when its OK button is pressed.
 */
public interface ConfirmListener {

	public void onConfirm();
}
