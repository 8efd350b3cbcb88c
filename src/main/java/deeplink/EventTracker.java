/*
 * Forwards tracked events and their JSON parameters to the application's SdkCoordinator. The
 * application is held through a weak reference, so the tracker does not keep it alive. Once the
 * application has been collected, track warns that the SDK is not initialized and drops the event.
 */
package deeplink;

import app.campaign.SdkCoordinator;

import events.EventHandler;

import app.setup2.SdkCore;

import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class EventTracker
  implements EventHandler
{
  /**
   * Starts empty; EventCallbackTask reads it.
   */
  public final ArrayList callbacks;
  public final WeakReference<Application> contextRef;
  
  public EventTracker(Application context)
  {
    Intrinsics.checkNotNullParameter(context, "context");
    contextRef = new WeakReference<>(context);
    callbacks = new ArrayList<>();
  }
  
  @Override
  public final void track(String eventName, JSONObject params)
  {
    Context context = (Context)contextRef.get();
    SdkCoordinator coordinator;
    if (context == null)
    {
      SdkCore.warnNotInitialized();
      coordinator = null;
    }
    else
    {
      coordinator = SdkCoordinator.getInstance(context);
    }
    if (coordinator != null) {
      coordinator.sendEventWithParams(eventName, params);
    }
  }
}
