/*
 * Callback run when an ad flow ends or is skipped.
 */
package welvanex.thehollow.pencilmate.AboutAds;

public interface ActionListener {
    void onDone();
}
