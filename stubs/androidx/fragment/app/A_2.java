// Stand-in for the StartActivityForResult contract, which the code creates under this obfuscated
// name (new A_2(2)): hands on to the real contract.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public class A_2 extends ActivityResultContract<Intent, ActivityResult> {
    private final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
    public final int kind;

    public A_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return contract.createIntent(context, input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    /**
     * R8 merged kotlin-reflect's ReflectClassStructure.processAnnotation under this name
     * (app.crypto.CryptoManager's annotation loader, never run by the app's jobs): a skeleton that
     * visits no arguments.
     */
    public static void C(widget.AnnotationVisitor visitor, java.lang.annotation.Annotation annotation, Class annotationClass) {
    }
}
