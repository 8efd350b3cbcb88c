// Stand-in for a library class that CryptoManager, SessionStore calls under this renamed name: only the members the code calls.
package com.google.crypto.tink.shaded.protobuf;

public interface a_2 {
}
