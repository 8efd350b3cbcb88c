// Stand-in for a library class that MultiRoleAdapter, TaggedHolder calls under this renamed name: only the members the code calls.
package naming;

public class Identifier {
    public String asString() {
        return null;
    }
}
