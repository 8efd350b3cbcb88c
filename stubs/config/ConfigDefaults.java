// Skeleton stand-in for a library's shared default instance under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package config;

public class ConfigDefaults {
    public static final ConfigDefaults INSTANCE = new ConfigDefaults();
}
