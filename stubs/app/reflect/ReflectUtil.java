// Stand-in for a renamed kotlin-reflect / Facebook SDK class as app.reporting2.ReportHelper calls it:
// only the called members.
package app.reflect;

import java.lang.reflect.Member;

import kotlin.Lazy;
import reflection.FunctionRef;
import reflection.PropertyRef;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    /** The implementation behind a property reference, when it is one. */
    public static PropertyImpl asPropertyImpl(PropertyRef ref) {
        return ref instanceof PropertyImpl ? (PropertyImpl) ref : null;
    }

    /** The implementation behind a function reference, when it is one. */
    public static CallableImpl asCallableImpl(FunctionRef ref) {
        return ref instanceof CallableImpl ? (CallableImpl) ref : null;
    }

    /** A property implementation: its backing field, looked up on first use. */
    public interface PropertyImpl extends PropertyRef {
        Lazy<?> getFieldLazy();
    }

    /** A function implementation and its caller. */
    public interface CallableImpl extends FunctionRef {
        Caller caller();
    }

    /** Calls the Java member behind a callable. */
    public interface Caller {
        Member member();
    }
}
