// Skeleton stand-in for kotlin-reflect's AnnotationAndConstantLoader (renamed), which app.crypto.CryptoManager
// (its kind 4) implements: the loader's members. The app's jobs never run that loader.
package loader;

public interface ConstantLoader {
    java.util.ArrayList loadTypeParameterAnnotations(protomodel.TypeParameterProto proto, metadata.NameResolver nameResolver);
    java.util.List loadPropertyDelegateFieldAnnotations(shared.MemberContainer container, protomodel.PropertyProto proto);
    Object loadPropertyConstant(shared.MemberContainer container, protomodel.PropertyProto proto, types.ExpectedType expectedType);
    Object loadAnnotationDefaultValue(shared.MemberContainer container, protomodel.PropertyProto proto, types.ExpectedType expectedType);
    java.util.List loadValueParameterAnnotations(shared.MemberContainer container, protolite.ProtoMessage proto, int i1, int i2, protomodel.ValueParameterProto parameter);
    java.util.List loadExtensionReceiverParameterAnnotations(shared.MemberContainer container, protolite.ProtoMessage proto, int i1);
    java.util.List loadEnumEntryAnnotations(shared.MemberContainer container, protomodel.EnumEntryProto proto);
    java.util.List loadPropertyBackingFieldAnnotations(shared.MemberContainer container, protomodel.PropertyProto proto);
    java.util.ArrayList loadTypeAnnotations(protomodel.TypeProto proto, metadata.NameResolver nameResolver);
    java.util.ArrayList loadClassAnnotations(loader.ClassContainer container);
    java.util.List loadCallableAnnotations(shared.MemberContainer container, protolite.ProtoMessage proto, int i1);
}
