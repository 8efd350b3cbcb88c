// Stand-in for kotlinx.coroutines' ScopeCoroutine (obfuscated; its makeCompletingOnce, here x, is internal there): completes with the given state.
package kotlinx.coroutines.internal;

public class l_2<T> {
    public Object state;

    /**
     * No completion checks, unlike kotlinx.coroutines.
     */
    public Object x(Object proposedUpdate) {
        state = proposedUpdate;
        return proposedUpdate;
    }
}
