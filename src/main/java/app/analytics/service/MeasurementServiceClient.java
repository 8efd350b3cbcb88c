/*
 * Configures a BaseServiceClient for the remote measurement service. It supplies the service
 * descriptor, the start action and the minimum version, and turns the binder received on
 * connection into a RemoteMeasurementService. The constructor passes every argument straight to
 * the base class.
 */
package app.analytics.service;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectionCallbacks;
import client.BaseServiceClient;
import client.ClientCallbacks;
import client.ConnectionFailedListener;
import client.ConnectionManager;

public final class MeasurementServiceClient extends BaseServiceClient {
    @Override
    public final int getMinimumVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder connectedBinder) {
        // A null binder yields null rather than a proxy.
        if (connectedBinder == null) {
            return null;
        }
        // A same-process implementation registered under the descriptor is used directly; any
        // other binder is wrapped in a MeasurementServiceProxy.
        IInterface sameProcessService = connectedBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (sameProcessService instanceof RemoteMeasurementService) {
            return (RemoteMeasurementService) sameProcessService;
        }
        return new MeasurementServiceProxy(connectedBinder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    public MeasurementServiceClient(Context context, Looper looper, ConnectionManager manager, ConnectionCallbacks connectionCallbacks, int clientId, ConnectionFailedListener connectionFailedListener, ClientCallbacks connectionCallbacks2, String account) {
        super(context, looper, manager, connectionCallbacks, clientId, connectionFailedListener, connectionCallbacks2, account);
    }
}
