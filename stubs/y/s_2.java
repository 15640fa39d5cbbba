package y;

/** Stand-in for the shrunk image-loading library's data fetcher. */
public interface s_2<T> {
    T get();
}
