// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package impl;

public class BoundedParameter {
    public Object getUpperBounds() {
        return null;
    }
}
