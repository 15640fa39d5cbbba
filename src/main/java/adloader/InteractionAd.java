/*
 * Ad shown with a listener that hears of its display and closing.
 */
package adloader;

public interface InteractionAd {
    void show(InteractionAdListener listener);

    void destroy();

    interface InteractionAdListener {
        void onAdShow();

        void onAdClose();
    }
}
