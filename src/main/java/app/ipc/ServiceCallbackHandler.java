/*
 * Routes Handler messages to one of four behaviours picked by the type given at construction, with
 * target cast to the matching object. Type 0 completes or fails pending IPC requests from their
 * replies. Type 1 drops idle service connections and reports bind timeouts for a
 * ConnectionManager. Type 2 cancels an auth activity's flow, and any other type reacts only to
 * code 0 on a Dispatcher.
 */
package app.ipc;

import connection.ConnectionKey;
import connection.ServiceConnectionState;
import connection.ConnectionManager;
import connection.Checks;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.kakao.sdk.auth.AuthCodeHandlerActivity;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

import errors.IpcException;

import sdklog.LogWriter;

import sync.Dispatcher;

public final class ServiceCallbackHandler implements Handler.Callback {
   public final int type;
   public final Object target;

   public ServiceCallbackHandler(Object obj, int type) {
      this.type = type;
      this.target = obj;
   }

   @Override
   public final boolean handleMessage(Message msg) {
      switch(this.type) {
         case 0:
            RequestQueue requestQueue = (RequestQueue)this.target;
            int identifier = msg.arg1;
            if (Log.isLoggable("MessengerIpcClient", 3)) {
               StringBuilder builder = new StringBuilder(41);
               builder.append("Received response to request: ");
               builder.append(identifier);
               Log.d("MessengerIpcClient", builder.toString());
            }

            Request request;
            // The request is found and removed under the queue's lock, and releaseIfIdle runs
            // while it is held. Completion happens after the lock is released. A reply whose arg1
            // id is not pending is logged and still reported as handled.
            synchronized(requestQueue) {
               request = (Request)requestQueue.pending.get(identifier);
               if (request == null) {
                  StringBuilder builder = new StringBuilder(50);
                  builder.append("Received response for unknown request: ");
                  builder.append(identifier);
                  Log.w("MessengerIpcClient", builder.toString());
                  return true;
               }
               requestQueue.pending.remove(identifier);
               requestQueue.releaseIfIdle();
            }

            Bundle data = msg.getData();
            // The unsupported flag fails the request whatever its response type.
            if (data.getBoolean("unsupported", false)) {
               request.fail(new IpcException("Not supported by GmsCore", null));
            } else {
               switch(request.responseType) {
                  case 0:
                     // One-way requests only expect an acknowledgement.
                     if (data.getBoolean("ack", false)) {
                        request.complete(null);
                     } else {
                        request.fail(new IpcException("Invalid response to one way request", null));
                     }
                     break;
                  default:
                     Bundle bundle = data.getBundle("data");
                     // A missing data bundle becomes Bundle.EMPTY, so requests never complete with
                     // null.
                     request.complete(bundle == null ? Bundle.EMPTY : bundle);
                     break;
               }
            }

            return true;
         case 1:
            boolean result = true;
            switch(msg.what) {
               case 0:
                  ConnectionManager connectionManager = (ConnectionManager)this.target;
                  synchronized(connectionManager.connections) {
                     ConnectionKey key = (ConnectionKey)msg.obj;
                     ServiceConnectionState connectionState = (ServiceConnectionState)connectionManager.connections.get(key);
                     // Only a connection with no clients is dropped. If still bound, its pending
                     // timeout message (what 1, same key) is removed before unbinding, so it
                     // cannot fire later, and state becomes 2. The map entry is removed whether or
                     // not it was bound.
                     if (connectionState != null && connectionState.clients.isEmpty()) {
                        if (connectionState.bound) {
                           ConnectionKey connectionKey = connectionState.key;
                           connectionState.manager.handler.removeMessages(1, connectionKey);
                           connectionState.manager.tracker.unbind(connectionState.manager.context, connectionState);
                           connectionState.bound = false;
                           connectionState.state = 2;
                        }
                        connectionManager.connections.remove(key);
                     }
                  }

                  return result;
               case 1:
                  ConnectionManager manager = (ConnectionManager)this.target;
                  synchronized(manager.connections) {
                     ConnectionKey key = (ConnectionKey)msg.obj;
                     ServiceConnectionState connectionState = (ServiceConnectionState)manager.connections.get(key);
                     // A timeout is reported only for a connection whose state is 3. The new
                     // Exception just supplies a stack trace for the log. With no known component,
                     // one is built from the key's package and "unknown" for
                     // onServiceDisconnected.
                     if (connectionState != null && connectionState.state == 3) {
                        Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + key, new Exception());
                        ComponentName componentName = connectionState.componentName;
                        if (componentName == null) {
                           String packageName = key.packageName;
                           Checks.checkNotNull(packageName);
                           componentName = new ComponentName(packageName, "unknown");
                        }

                        connectionState.onServiceDisconnected(componentName);
                     }
                  }
                  break;
               default:
                  // Unknown codes return false so the Handler can process them itself.
                  result = false;
                  break;
            }

            return result;
         case 2:
            Intrinsics.checkNotNullParameter(msg, "it");
            LogWriter.debug("handle delay message");
            AuthCodeHandlerActivity kakaoCustomTabActivity = (AuthCodeHandlerActivity)this.target;
            // The delayed message ends the auth flow by passing a Cancelled ClientError to the
            // activity's r method.
            kakaoCustomTabActivity.r(new ClientError(ClientErrorCause.Cancelled, "cancelled."));
            return true;
         default:
            if (msg.what == 0) {
               Dispatcher dispatcher = (Dispatcher)this.target;
               // The payload cannot be handled here, so this path always fails.
               if (msg.obj != null) {
                  throw new ClassCastException();
               }
               synchronized(dispatcher.lock) {
                  throw null;
               }
            } else {
               // Returning false makes the Handler fall back to its own handleMessage.
               return false;
            }
      }
   }
}
