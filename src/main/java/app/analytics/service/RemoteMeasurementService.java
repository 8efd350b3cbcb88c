/*
 * Declares the operations of a measurement service used across a process boundary, extending
 * IInterface so that an implementation can be exposed through Android Binder; every method may
 * throw RemoteException. Most calls take a RequestInfo for the request. The property queries come
 * in two forms: one keyed by a RequestInfo and one by an extra scope string, as with
 * getConditionalProperties and queryConditionalProperties.
 */
package app.analytics.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface RemoteMeasurementService extends IInterface {

    void endSession(RequestInfo request) throws RemoteException;

    String fetchAppInstanceId(RequestInfo request) throws RemoteException;

    List fetchUserProperties(String name, String origin, boolean history, RequestInfo info) throws RemoteException;

    void logEventBundle(Bundle bundle, RequestInfo request) throws RemoteException;

    void uploadBatch(EventParcel record, RequestInfo request) throws RemoteException;

    List getUserProperties(String name, String origin, String scope, boolean history) throws RemoteException;

    void setUserProperty(long timestamp, String key, String value, String origin) throws RemoteException;

    /**
     * Takes a package name instead of a RequestInfo and returns the event as a byte array.
     */
    byte[] getEventBytes(EventParcel event, String packageName) throws RemoteException;

    void startSession(RequestInfo request) throws RemoteException;

    void clearUserData(RequestInfo request) throws RemoteException;

    List getConditionalProperties(String name, String origin, RequestInfo request) throws RemoteException;

    List queryConditionalProperties(String name, String origin, String scope) throws RemoteException;

    void setConditionalProperty(UserAttributeRecord data, RequestInfo request) throws RemoteException;

    void registerEventListener(EventListenerRecord listener, RequestInfo request) throws RemoteException;

    void resetAnalyticsData(RequestInfo request) throws RemoteException;

    ArrayList getSessionIds(RequestInfo request, boolean flag) throws RemoteException;
}
