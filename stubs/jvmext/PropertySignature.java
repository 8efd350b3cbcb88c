// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package jvmext;

/** JvmProtoBuf.JvmPropertySignature: flags bit 4 = has getter, bit 8 = has setter. */
public class PropertySignature {
    public int flags;
    public MethodSignature getter;
    public MethodSignature setter;
}
