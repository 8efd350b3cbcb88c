// Stand-in for the Facebook SDK's InstrumentData.Builder.load (renamed): reads a report file.
package loader;

import instrument.InstrumentData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class ReportLoader {
    /** The report in the file; an unreadable file gives an invalid report. */
    public static InstrumentData load(File file) {
        try {
            return new InstrumentData(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return new InstrumentData(null);
        }
    }
}
