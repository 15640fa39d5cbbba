/*
 * Reward video ad whose load flag asks it to show once loaded.
 */
package adbase;

public interface RewardVideoAd {
    void load(boolean showWhenLoaded);

    void show();

    void destroy();
}
