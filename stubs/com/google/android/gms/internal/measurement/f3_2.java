// Skeleton stand-in for a Google Analytics for Firebase measurement internal (obfuscated phenotype flag holder) that CallbackAdapter's
// session roles call: only the called members, for library code the app's jobs never run.
package com.google.android.gms.internal.measurement;

public final class f3_2 {
    public static final f3_2 o = new f3_2();
    public final a n = new a();

    /** The flag supplier. */
    public static final class a {
        public Object zza() {
            return new g3_2();
        }
    }
}
