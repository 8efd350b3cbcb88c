// Stand-in for a Facebook SDK report-file filter (renamed; merged under this name): kind 4 keeps the
// error reports (error_log_*.json), kind 3 the other instrument reports (*.json).
package internal;

import java.io.File;
import java.io.FilenameFilter;

public class CampaignTask implements FilenameFilter {
    public final int kind;

    public CampaignTask(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        boolean error = name.startsWith("error_log_");
        // The SDK also requires digits before .json; not here.
        return name.endsWith(".json") && (kind == 4 ? error : !error);
    }
}
