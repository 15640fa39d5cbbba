/*
 * Full-screen ad that is loaded first and shown afterwards.
 */
package adbase;

public interface InterstitialAd {
    void load();

    void show();
}
