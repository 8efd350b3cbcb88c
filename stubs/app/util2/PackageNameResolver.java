// Stand-in for a renamed kotlin-reflect / Facebook SDK class as app.reporting2.ReportHelper calls it:
// only the called members.
package app.util2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class PackageNameResolver {
    private PackageNameResolver() {
    }

    public static List<String> toStringList(JSONArray array) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
