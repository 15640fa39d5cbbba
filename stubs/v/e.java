package v;

/** Stand-in for the shrunk image-loading library's load options; FileModelLoader only passes it on. */
public final class e {
}
