// Stand-in for the Facebook SDK's Utility (renamed): the called members only.
package internal;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class Utility {
    /** The strings of the array as a set; null for a null array. */
    public static HashSet<String> toStringSet(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.getString(i));
        }
        return set;
    }

    public static boolean isRestricted() {
        return false;
    }
}
