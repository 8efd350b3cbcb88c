// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package jvmnames;

public class JvmNames {
    public static final JvmNames CONTAINER = new JvmNames();
}
