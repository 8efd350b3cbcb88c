// Stand-in for the Facebook SDK's CallbackManagerImpl.RequestCodeOffset, which EventSendCallback
// calls under this renamed name: REQUEST_CODE = the login request code (offset 0xface + 0).
package app.requests;

public class RequestCodes {
    public static final RequestCodes DEFAULT = new RequestCodes();
    public static final int REQUEST_CODE = 0xface;
}
