// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package jvmext;

public class JvmExtensions {
    public static protolite.ProtoExtension propertySignature;
    public static Object typeParameterAnnotation;
    public static Object typeAnnotation;
}
