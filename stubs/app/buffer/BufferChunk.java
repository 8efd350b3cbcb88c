// Skeleton stand-in for a library internal (renamed) that CallbackDispatcher calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.buffer;

public class BufferChunk {
}
