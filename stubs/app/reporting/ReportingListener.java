// Stand-in for a file-ready callback of a library merged into CallbackDispatcher, called under this renamed name.
package app.reporting;

public interface ReportingListener {
    void applyFile(java.io.File file);
}
