// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package jvmext;

public class PropertySignature {
    public Object flags;
    public jvmext.MethodSignature getter;
    public jvmext.MethodSignature setter;
}
