// Stand-in for a library class that ErrorResolver calls under this renamed name: only the members the code calls.
package descriptors;

public class MemberDescriptor {
}
