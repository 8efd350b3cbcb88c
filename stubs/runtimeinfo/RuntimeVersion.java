// Stand-in for the Android API level check of Kotlin's platform implementations (internal there).
package runtimeinfo;

public class RuntimeVersion {
    public static final Integer major = android.os.Build.VERSION.SDK_INT;
}
