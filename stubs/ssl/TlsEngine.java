// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package ssl;

public abstract class TlsEngine extends javax.net.ssl.SSLEngine {
}
