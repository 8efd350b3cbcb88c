// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package app.requests;

public class RequestCodes {
    public static final RequestCodes DEFAULT = new RequestCodes();
    public static final RequestCodes REQUEST_CODE = new RequestCodes();
}
