// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package collections.builders;

public class SetBuilder {
    public SetBuilder(int p0) {
    }
    public SetBuilder() {
    }
}
