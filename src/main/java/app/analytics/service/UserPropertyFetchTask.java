/*
 * Fetches user properties from the bound measurement service on whatever thread runs it, in one of
 * two modes that the chosen constructor fixes. Kind 0 turns each returned record into a Bundle
 * entry and hands a Bundle to the receiver through EventStorage.sendBundle in a finally block.
 * That Bundle is empty whenever no service is bound or the remote call throws. Kind 1 stores the
 * raw list in a shared AtomicReference while holding its monitor, falls back to an empty list on
 * failure, and then notifies one waiting thread. In both modes failures are logged through the
 * owner's Logger, and onRemoteCallSucceeded runs only after a successful call.
 */
package app.analytics.service;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertyFetchTask implements Runnable {
    public final String name;
    /**
     * Selects the branch in run: 0 for the Bundle mode and 1 for the AtomicReference mode.
     */
    public final int kind;
    public final MeasurementServiceConnection connection;
    public final String origin;
    public final RequestInfo request;
    public final boolean includeInternal;
    /**
     * Holds the receiver for kind 0 and the AtomicReference for kind 1, so run casts it according
     * to kind.
     */
    public final Object result;

    public UserPropertyFetchTask(MeasurementServiceConnection connection, String name, String origin, RequestInfo request, boolean includeInternal, com.google.android.gms.internal.measurement.L_2 receiver) {
        this.kind = 0;
        this.connection = connection;
        this.name = name;
        this.origin = origin;
        this.request = request;
        this.includeInternal = includeInternal;
        this.result = receiver;
    }

    public UserPropertyFetchTask(MeasurementServiceConnection connection, AtomicReference atomicReference, String name, String origin, RequestInfo request, boolean includeInternal) {
        this.kind = 1;
        this.connection = connection;
        this.result = atomicReference;
        this.name = name;
        this.origin = origin;
        this.request = request;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RequestInfo requestInfo = this.request;
                String origin = this.origin;
                String name = this.name;
                com.google.android.gms.internal.measurement.L_2 receiver = (com.google.android.gms.internal.measurement.L_2) this.result;
                MeasurementServiceConnection connection = this.connection;
                // The owner supplies both the Logger used on failure and the EventStorage that
                // delivers the Bundle.
                AppMeasurementImpl measurement = (AppMeasurementImpl) connection.owner;
                Bundle bundle = new Bundle();
                try {
                    RemoteMeasurementService service = connection.service;
                    // With no bound service this only logs, and the empty Bundle created above
                    // still reaches the receiver in finally.
                    if (service == null) {
                        Logger logger = measurement.logger;
                        AppMeasurementImpl.checkReady(logger);
                        logger.sink.log("Failed to get user properties; not connected to service", name, origin);
                    } else {
                        // A RemoteException thrown here skips the conversion entirely, so bundle
                        // stays empty.
                        List<UserAttributeRecord> properties = service.getUserProperties(name, origin, this.includeInternal, requestInfo);
                        Bundle propertiesBundle = new Bundle();
                        if (properties != null) {
                            for (UserAttributeRecord userAttributeRecord : properties) {
                                String stringValue = userAttributeRecord.stringValue;
                                String attributeName = userAttributeRecord.name;
                                // Each record adds at most one entry, preferring the string value,
                                // then the long, then the double, and a record with all three null
                                // is dropped. For example, a record with stringValue "x" and
                                // longValue 5 becomes only the string entry "x". If two records
                                // share a name, the later put overwrites the earlier one.
                                if (stringValue != null) {
                                    propertiesBundle.putString(attributeName, stringValue);
                                } else {
                                    Long longValue = userAttributeRecord.longValue;
                                    if (longValue != null) {
                                        propertiesBundle.putLong(attributeName, longValue.longValue());
                                    } else {
                                        Double doubleValue = userAttributeRecord.doubleValue;
                                        if (doubleValue != null) {
                                            propertiesBundle.putDouble(attributeName, doubleValue.doubleValue());
                                        }
                                    }
                                }
                            }
                        }
                        // Once all properties are collected, the filled bundle is delivered even if the follow-up call fails.
                        bundle = propertiesBundle;
                        connection.onRemoteCallSucceeded();
                    }
                } catch (RemoteException e) {
                    Logger logger = measurement.logger;
                    AppMeasurementImpl.checkReady(logger);
                    logger.sink.log("Failed to get user properties; remote exception", name, e);
                } finally {
                    // Runs on every exit path, so the receiver gets either the filled Bundle or
                    // the empty one created before the try.
                    EventStorage eventStorage = measurement.eventStorage;
                    AppMeasurementImpl.checkInitialized(eventStorage);
                    eventStorage.sendBundle(receiver, bundle);
                }
                return;
            default:
                AtomicReference atomicReference = (AtomicReference) this.result;
                // The monitor is held for the whole remote call because the notify in finally must
                // own it, and the notify is issued only after a value has been stored or an
                // exception has escaped.
                synchronized (atomicReference) {
                    try {
                        MeasurementServiceConnection serviceConnection = this.connection;
                        RemoteMeasurementService remoteMeasurementService = serviceConnection.service;
                        if (remoteMeasurementService != null) {
                            String appId = null;
                            if (TextUtils.isEmpty(appId)) {
                                RequestInfo request = this.request;
                                ((AtomicReference) this.result).set(remoteMeasurementService.getUserProperties(this.name, this.origin, this.includeInternal, request));
                            } else {
                                ((AtomicReference) this.result).set(remoteMeasurementService.getUserPropertiesForApp(appId, this.name, this.origin, this.includeInternal));
                            }
                            // Called only once the returned list has been stored in the reference.
                            this.connection.onRemoteCallSucceeded();
                        } else {
                            // With no service bound, this logs, stores Collections.EMPTY_LIST and
                            // then notifies, the same as the RemoteException path below.
                            Logger logger = ((AppMeasurementImpl) serviceConnection.owner).logger;
                            AppMeasurementImpl.checkReady(logger);
                            logger.sink.log("(legacy) Failed to get user properties; not connected to service", null, this.name, this.origin);
                            ((AtomicReference) this.result).set(Collections.EMPTY_LIST);
                        }
                    } catch (RemoteException e) {
                        // A failed remote call leaves the reference holding an empty list before
                        // the waiting thread is notified.
                        Logger logger = ((AppMeasurementImpl) this.connection.owner).logger;
                        AppMeasurementImpl.checkReady(logger);
                        logger.sink.log("(legacy) Failed to get user properties; remote exception", null, this.name, e);
                        ((AtomicReference) this.result).set(Collections.EMPTY_LIST);
                    } finally {
                        ((AtomicReference) this.result).notify();
                    }
                }
                return;
        }
    }
}
