// Stand-in for kotlin-reflect FunctionDescriptor.CopyBuilder, called under this renamed name.
package descriptors;

public interface CopyBuilder {
    descriptors.CopyBuilder asSelf();
    descriptors.CopyBuilder asSelfNamed();
    descriptors.CopyBuilder withName(naming.Identifier name);
    descriptors.CopyBuilder asSelfTyped();
    descriptors.CopyBuilder setType(types.TypeRef type);
    descriptors.DescriptorView buildDescriptor();
    descriptors.CopyBuilder withDefaults();
    descriptors.CopyBuilder setArguments(java.util.List list);
    descriptors.CopyBuilder setOwner(descriptors.DeclarationOwner owner);
    descriptors.CopyBuilder asSealed();
    descriptors.CopyBuilder setVisibility(descriptors.VisibilityKind visibility);
    descriptors.CopyBuilder setAccessible();
    descriptors.CopyBuilder setKind(int i);
    descriptors.CopyBuilder setPolicy(impl.SubstitutionRule rule);
    descriptors.CopyBuilder setCritical();
    descriptors.CopyBuilder setAnnotations(annotations.AnnotationsHolder additionalAnnotations);
    descriptors.CopyBuilder setModality(int i);
    void clearCallbacks();
}
