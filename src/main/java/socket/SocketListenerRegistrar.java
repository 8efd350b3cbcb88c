/*
 * When run, subscribes the stored callbacks: open, error and close handlers on the first transport
 * holder, and close and upgrading handlers on the socket.
 */
package socket;

import common.UpgradeHandler;

public final class SocketListenerRegistrar implements Runnable {
  public final ActivityHolder[] transports;
  public final ArrayUtil onOpen;
  public final Emitter onError;
  public final CloseCallback onTransportClose;
  public final Transport socket;
  public final CloseCallback onSocketClose;
  public final UpgradeHandler onUpgrading;

  public SocketListenerRegistrar(ActivityHolder[] activityHolderArray, ArrayUtil arrayUtil, Emitter emitter, CloseCallback closeCallback, Transport transport, CloseCallback callback, UpgradeHandler upgradeHandler1) {
    transports = activityHolderArray;
    onOpen = arrayUtil;
    onError = emitter;
    onTransportClose = closeCallback;
    socket = transport;
    onSocketClose = callback;
    onUpgrading = upgradeHandler1;
  }

  @Override
  public final void run() {
    // Only transports[0] is used. An empty array throws ArrayIndexOutOfBoundsException here, and a
    // null first element throws NullPointerException.
    transports[0].on("open", onOpen);
    transports[0].on("error", onError);
    transports[0].on("close", onTransportClose);
    socket.on("close", onSocketClose);
    socket.on("upgrading", onUpgrading);
  }
}
