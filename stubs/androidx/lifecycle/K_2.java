// Stand-in for androidx.lifecycle.ViewModelProvider, which the code calls under this obfuscated
// name: a(Class) = get.
package androidx.lifecycle;

public final class K_2 {
    private final ViewModelProvider provider;

    public K_2(ViewModelStoreOwner owner) {
        provider = new ViewModelProvider(owner);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
