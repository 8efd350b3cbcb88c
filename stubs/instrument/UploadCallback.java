// Stand-in for the Facebook SDK's report upload callback (renamed). The Graph stand-in
// (graph.GraphRequestBuilder) sends nothing and never answers, so the reports stay on disk.
package instrument;

import sdk.GraphCallback;

public class UploadCallback implements GraphCallback {
    public final Object reports;
    public final int kind;

    public UploadCallback(Object reports, int kind) {
        this.reports = reports;
        this.kind = kind;
    }

    @Override
    public void onCompleted(Object response) {
    }
}
