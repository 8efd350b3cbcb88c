// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package shared;

public class MemberContainer extends loader.ClassContainer {
    public Object source;
    public Object nameResolver;
    public Object typeTable;
}
