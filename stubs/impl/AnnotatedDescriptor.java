// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package impl;

public class AnnotatedDescriptor {
    public Object getAnnotations() {
        return null;
    }
}
