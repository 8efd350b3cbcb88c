// Stand-in for a library class that CryptoManager, SessionStore, f_2 calls under this renamed name: only the members the code calls.
package com.google.crypto.tink.shaded.protobuf;

public class B_2 extends java.io.IOException {
}
