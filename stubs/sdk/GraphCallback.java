// Stand-in for the Facebook SDK's GraphRequest.Callback (renamed), a host service callback.
package sdk;

public interface GraphCallback {
    void onCompleted(Object response);
}
