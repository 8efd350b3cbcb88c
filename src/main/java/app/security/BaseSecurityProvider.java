/*
 * Base for java.security providers, constructed with null name and info and version 0.0.
 */
package app.security;

import java.security.Provider;

public abstract class BaseSecurityProvider extends Provider {
    protected BaseSecurityProvider() {
        super((String) null, 0.0, (String) null);
    }
}
