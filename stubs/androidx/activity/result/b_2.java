// Stand-in for androidx.activity.result.ActivityResultCallback, which the code implements under
// this obfuscated name: d receives the result (an a_2).
package androidx.activity.result;

public interface b_2 {
    void d(Object result);
}
