// Stand-in for a renamed library class (okio / kotlin-reflect built-ins loader / protobuf / TLS /
// Facebook SDK) as app.util3.ReflectionUtils calls it: only the called members.
package builtins;

import builtinsformat.BuiltInsVersion;
import descriptors.ModuleDescriptor;
import metadata.BuiltInsPackage;
import names.QualifiedName;
import storage.StorageProvider;

public class BuiltInsPackageFragment {
    public final QualifiedName fqName;
    public final StorageProvider storage;
    public final ModuleDescriptor module;
    public final BuiltInsPackage proto;
    public final BuiltInsVersion version;

    public BuiltInsPackageFragment(QualifiedName fqName, StorageProvider storage, ModuleDescriptor module, BuiltInsPackage proto, BuiltInsVersion version) {
        this.fqName = fqName;
        this.storage = storage;
        this.module = module;
        this.proto = proto;
        this.version = version;
    }
}
