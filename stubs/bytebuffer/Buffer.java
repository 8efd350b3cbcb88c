package bytebuffer;

/**
 * Stands in for okio's Buffer, the type that Source reads into and Sink writes from; no member
 * of it is called by the classes in the build.
 */
public final class Buffer {
}
