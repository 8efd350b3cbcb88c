// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package binary;

/** The two readers loadConstantFromAnnotation takes: a property's constant, an annotation method's default. */
public class ConstantLoaders {
    public static final functions.PairFunction PROPERTY_CONSTANT = (storage, signature) -> ((AnnotationStorage) storage).propertyConstants.get(signature);
    public static final functions.PairFunction DEFAULT_VALUE = (storage, signature) -> ((AnnotationStorage) storage).annotationParametersDefaultValues.get(signature);
}
