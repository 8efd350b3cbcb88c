// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package functions;

/** A two-argument function (kotlin Function2) over an annotation storage and a member signature. */
public interface PairFunction {
    Object invoke(Object storage, binary.MemberSignature signature);
}
