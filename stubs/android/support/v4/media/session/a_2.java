// Stand-in for library helpers that R8 merged under this obfuscated name, as app.crypto.CryptoManager
// calls them: kotlin's annotationClass / javaClass (handed on to kotlin-stdlib) and BouncyCastle's
// DH parameters of a finite-field group.
package android.support.v4.media.session;

import java.security.AlgorithmParameters;

import javax.crypto.spec.DHParameterSpec;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class a_2 {
    /** DHUtil.getAlgorithmParameters: the group's parameters, or null when the JCA has no DH. */
    public static AlgorithmParameters s(Object crypto, tlscrypto.DhGroup group) {
        try {
            AlgorithmParameters params = AlgorithmParameters.getInstance("DiffieHellman");
            params.init(new DHParameterSpec(group.p, group.g, group.l));
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    public static KClass r(java.lang.annotation.Annotation annotation) {
        return JvmClassMappingKt.getAnnotationClass(annotation);
    }

    public static Class t(KClass kclass) {
        return JvmClassMappingKt.getJavaClass(kclass);
    }
}
