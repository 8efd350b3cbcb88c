// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package errors;

public class ErrorReport {
    public Object filename;
    public Object timestamp;
    public Object message;
}
