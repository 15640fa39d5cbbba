package v;

import y.s_2;

/** Stand-in for the shrunk image-loading library's model loader: turns a model into a fetcher of data. */
public interface f<Model, Data> {
    s_2<Data> b(Model model, int width, int height, e options);

    boolean a(Model model, e options);
}
