package adbase;

/** A draw ad that the app creates and hands to FeedAdManager. */
public interface DrawAd {
    void load();

    void destroy();
}
