// Skeleton stand-in for a Google Analytics for Firebase measurement internal (obfuscated phenotype flags) that CallbackAdapter's
// session roles call: only the called members, for library code the app's jobs never run.
package com.google.android.gms.internal.measurement;

public final class g3_2 {
}
