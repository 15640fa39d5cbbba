package adbase;

/** An ad that the app creates and hands to FeedAdManager. */
public interface ManagedAd {
    void load();

    void show();

    void destroy();
}
