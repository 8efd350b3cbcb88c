// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package config;

public class ConfigDefaults {
    public static final ConfigDefaults INSTANCE = new ConfigDefaults();
}
