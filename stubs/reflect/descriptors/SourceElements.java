// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.descriptors;

public class SourceElements {
    public static final SourceElements NO_SOURCE = new SourceElements();
}
