// Skeleton stand-in for an engine.io client internal (renamed) that CallbackAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package packet;

public interface PacketListener {
}
