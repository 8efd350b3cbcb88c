// Stand-in for kotlinx.coroutines' IncompleteStateBox (internal there): a job state in a box.
package jobs;

public class IncompleteBox {
    public final Object state;

    public IncompleteBox(Object state) {
        this.state = state;
    }
}
