// Stand-in for the Facebook SDK's instrument report types (renamed).
package instrument;

public enum ShieldType {
    CrashShield,
    ThreadCheck
}
