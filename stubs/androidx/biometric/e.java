// Stand-in for androidx.biometric.BiometricManager, which the code calls under this obfuscated
// name: f(authenticators) = canAuthenticate, handed on to the real BiometricManager.
// R8 merged the datatransport TransportContext.Builder into the same name (no-arg ctor):
// K(backendName), q = priority, p = extras, e() = build().
package androidx.biometric;

public class e {
    private final BiometricManager manager;

    public e(F.d injector) {
        manager = BiometricManager.from(injector.context);
    }

    public int f(int authenticators) {
        return manager.canAuthenticate(authenticators);
    }

    // TransportContext.Builder role.
    private String backendName;
    public app.priority.Priority q;
    public byte[] p;

    public e() {
        manager = null;
    }

    public e K(String name) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        backendName = name;
        return this;
    }

    public app.transport.TransportContext e() {
        if (backendName == null || q == null) {
            // The message here always names both properties, though the generated builder names
            // only the missing ones.
            throw new IllegalStateException("Missing required properties: backendName priority");
        }
        return new app.transport.TransportContext(backendName, p, q);
    }
}
