/*
 * Base for dialogs that receive a purchase result; onResult ignores it unless overridden.
 */
package unnamed;

public abstract class PopupBase {
    public void onResult(int result) {
    }
}
