// Stand-in for the Facebook SDK's suggested-events button classifier (renamed): the category of
// the other button and the labels it knows.
package classifier;

import java.util.HashSet;

public class ButtonTextClassifier {
    public static final HashSet<String> knownLabels = new HashSet<>();
    public String category;
}
