// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package jvmext;

public class MethodSignature {
    public Object nameId;
    public Object descId;
}
