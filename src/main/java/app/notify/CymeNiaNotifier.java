/*
 * Holds the SdkCoordinator it was created with and adds no behaviour of its own.
 */
package app.notify;

import app.campaign.SdkCoordinator;

/** The AIQUA side of the SDK once configured: events and campaigns go through its coordinator. */
public final class CymeNiaNotifier {
    public final SdkCoordinator coordinator;

    public CymeNiaNotifier(SdkCoordinator coordinator) {
        this.coordinator = coordinator;
    }
}
