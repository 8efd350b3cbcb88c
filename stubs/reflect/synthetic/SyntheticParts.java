// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.synthetic;

public class SyntheticParts {
    public void generateNestedClass(reflect.resolve.LazyContext p0, reflect.descriptors.ClassModel p1, reflect.name.Name p2, collections.builders.SetBuilder p3) {
        
    }
}
