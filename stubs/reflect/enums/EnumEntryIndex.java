// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.enums;

public class EnumEntryIndex {
    public Object entries;
    public Object entryNames;
}
