/*
 * Bundles several unrelated roles in one class, chosen by the constructor, and the four fields
 * change meaning with the role. The HMAC constructor makes it a MacFunction backed by a per-thread
 * Mac. The config constructor drives timed retries on a Timer. The context constructor backs a
 * lazily created singleton that queues IPC requests. The application constructor runs event work
 * on a single-thread executor with an EventDatabase. Most methods cast fields to a fixed type, so
 * a method called on an instance built for another role can meet a field of the wrong type.
 */
package app.ipc;

import app.logging.Logger3;
import app.analytics.service.IntentBuilder;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import ads.bridge.EventSendFailureCallback;
import ads.bridge.SendEventCallback;
import ads.bridge.SetupTask;
import ads.bridge.SponsoredAdsClient;
import analytics.config.RemoteConfigRetryTask;
import api.EventSink;
import app.security2.EventDatabase;
import app.setup2.RemoteConfigFetchHandler;
import app.setup2.SdkCore;
import b1.Queue;

import app.campaign.SdkUtils;
import app.campaign.DispatchTask;
import app.campaign.SafeRunnable;

import crypto.MacFunction;


import mac.ThreadLocalMac;

import app.buffer.ActionHelper;

import com.google.android.gms.tasks.Task;

import threads.NamedThreadFactory;

import tuples.ValuePair;

import app.util.MainThread;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventSender implements MacFunction {
   public final Object executor;
   public int retryLimit;
   public Object client;
   public Object queue;
   public static EventSender instance;

   /**
    * Truncates the full MAC of msg to its first tagSize bytes, with retryLimit holding the full
    * length. For HMACSHA256 a tagSize of 16 keeps bytes 0 to 15 of 32, while 33 throws. doFinal
    * also resets this thread's Mac for its next use.
    */
   @Override
   public byte[] computeTag(int tagSize, byte[] msg) throws InvalidAlgorithmParameterException {
      ThreadLocalMac hmac = (ThreadLocalMac)this.client;
      if (tagSize > this.retryLimit) {
         throw new InvalidAlgorithmParameterException("tag size too big");
      } else {
         ((Mac) hmac.get()).update(msg);
         return Arrays.copyOf(((Mac)hmac.get()).doFinal(), tagSize);
      }
   }

   /**
    * Builds the fields every event shares, sending the id from SdkUtils as session_id.
    * marketplace_id is filled only when the current SDK is a SponsoredAdsClient. Otherwise it
    * stays null, and put with null removes the key, so the field is left out.
    */
   public static JSONObject baseEvent(Context context, String event) throws JSONException {
      JSONObject base = new JSONObject();
      base = base.put("event_type", event);
      EventSink configSource = SdkCore.sharedLock.current().rmnSdk;
      Integer marketplaceId = null;
      SponsoredAdsClient marketplaceConfig;
      if (configSource instanceof SponsoredAdsClient) {
         marketplaceConfig = (SponsoredAdsClient)configSource;
      } else {
         marketplaceConfig = null;
      }

      if (marketplaceConfig != null) {
         marketplaceId = marketplaceConfig.marketplaceId;
      }

      JSONObject result = base.put("marketplace_id", marketplaceId).put("session_id", String.valueOf(SdkUtils.getOrCreateUserId(context))).put("device_type", "android");
      Intrinsics.checkNotNullExpressionValue(result, "JSONObject()\n           \u2026\"device_type\", \"android\")");
      return result;
   }

   // Backs off exponentially: 3s, 9s, 27s, ...
   public static final void retry(EventSender sender, RemoteConfigFetchHandler original, RemoteConfigFetchHandler callback, int attempt, Throwable error) {
      // With retryLimit 3 from the config constructor, failures on attempts 0, 1 and 2 are
      // rescheduled, and attempt 3 hands the error to callback. queue must be the Timer.
      if (attempt < sender.retryLimit) {
         ((Timer)sender.queue).schedule(new RemoteConfigRetryTask(sender, original, callback, attempt), (long)(1000.0 * Math.pow(3.0, (double)(attempt + 1))));
      } else {
         callback.invoke(error);
      }
   }

   /**
    * Synchronized so concurrent first calls build one instance, and later calls ignore context.
    * The unconfigurable wrapper stops callers from casting the one-thread pool back to resize it.
    */
   public static synchronized EventSender getInstance(Context context) {
      if (instance == null) {
         String processName = "MessengerIpcClient";
         ThreadFactory threadFactory = new NamedThreadFactory(processName);
         instance = new EventSender(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory)));
      }

      return instance;
   }

   /**
    * Each entry pairs a numeric reference id with its JSON event. The id and the isUnsentEvent
    * flag go to SendEventCallback, so each send's outcome can be tied back to that id. With a null
    * client the events are skipped silently.
    */
   public void sendEvents(final Context context, ArrayList events, final boolean isUnsentEvent) {
      Logger3.instance.debug("start sending events: %d, %b", events.size(), isUnsentEvent);

      for(Object item : events) {
         ValuePair entry = (ValuePair)item;
         final long tempRefId = ((Number)entry.first).longValue();
         final JSONObject event = (JSONObject)entry.second;
         IntentBuilder sender = (IntentBuilder)this.client;
         if (sender != null) {
            sender.send(context, event, new SendEventCallback(this, context, tempRefId, isUnsentEvent));
         }
      }

   }

   public void execute(Runnable runnable) {
      ExecutorService executor = (ExecutorService)this.executor;
      Intrinsics.checkNotNullExpressionValue(executor, "executor");
      // Locking the executor makes the shutdown checks and the submit one step for any code that
      // also locks it. A failed submit is logged, not thrown. After shutdown the task is dropped
      // with only a debug line.
      synchronized(executor) {
         if (!((ExecutorService)this.executor).isShutdown()) {
            if (!((ExecutorService)this.executor).isTerminated()) {
               try {
                  ((ExecutorService)this.executor).execute(new SafeRunnable(runnable, 1));
               } catch (Throwable e){
                  Logger3.instance.error(e, "execute failed");
               }

               return;
            }
         }
         Logger3.instance.debug("execute but already destroyed");
         return;
      }
   }

   /**
    * A null misc is sent as an empty string. A null adId or a JSONException escapes through
    * sneakyThrow, though the method declares nothing.
    */
   public void sendImpression(Context context, String adId, String misc) {
      try {
         Intrinsics.checkNotNullParameter(adId, "adId");
         JSONObject event = baseEvent(context, "impression").put("ad_id", adId).put("misc", misc == null ? "" : misc);
         Intrinsics.checkNotNullExpressionValue(event, "getBaseEvent(context, \"i\u2026 .put(\"misc\", misc ?: \"\")");
         IntentBuilder sender = (IntentBuilder)this.client;
         if (sender != null) {
            sender.send(context, event, new EventSendFailureCallback(this, context, event));
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }

   }

   public void flushUnsentEvents(final Application application) {
      try {
         // Stored events are resent only while retryLimit is positive, flagged true as resends.
         if (this.retryLimit > 0) {
            ArrayList unsentEvents = ((EventDatabase)this.queue).loadUnsentEvents(application);
            this.sendEvents(application, unsentEvents, true);
         }
      } catch (Throwable e) {
         Logger3.instance.error(e, "handle unsent events failed");
      } finally {
         Handler mainHandler = MainThread.handler;
         SetupTask flushTask = new SetupTask(this, application, 0);
         ActionHelper.postDelayed(15000L, flushTask);
      }
   }

   /**
    * When offer refuses, the old RequestQueue is replaced by a fresh one that takes the request.
    * synchronized keeps two callers from replacing it at once.
    */
   public synchronized Task enqueue(Request request) {
      if (Log.isLoggable("MessengerIpcClient", 3)) {
         String description = String.valueOf(request);
         StringBuilder builder = new StringBuilder(description.length() + 9);
         builder.append("Queueing ");
         builder.append(description);
         Log.d("MessengerIpcClient", builder.toString());
      }

      if (!((RequestQueue)queue).offer(request)) {
         queue = new RequestQueue(EventSender.this);
         ((RequestQueue)queue).offer(request);
      }

      return request.taskSource.task;
   }

   /**
    * IPC role: client keeps the application context rather than the one passed in.
    */
   public EventSender(Context context, ScheduledExecutorService executor) {
      this.queue = new RequestQueue(EventSender.this);
      this.retryLimit = 1;
      this.executor = executor;
      this.client = context.getApplicationContext();
   }

   /**
    * Single-thread executor, so the DispatchTask queued here runs before anything submitted later
    * through execute.
    */
   public EventSender(Application application, IntentBuilder iBuilder) {
      this.executor = Executors.newSingleThreadExecutor();
      this.queue = new EventDatabase(9);
      this.execute(new DispatchTask(this, iBuilder, application, 15));
   }

   /**
    * executor holds the config path, so prefix "cfg" and name "main" give "cfg/main.json".
    */
   public EventSender(String prefix, String name, Queue restClient) {
      Intrinsics.checkNotNullParameter(restClient, "restClient");
      retryLimit = 3;
      executor = prefix+ "/" +name+ ".json";
      this.client = restClient;
      this.queue = new Timer();
   }

   // Here retryLimit holds the MAC output length in bytes.
   public EventSender(String algorithm, SecretKeySpec key) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
      ThreadLocal macs = new ThreadLocalMac(this);
      this.client = macs;
      this.executor = algorithm;
      this.queue = key;
      // The key length is checked before the name, so a short key with an unknown algorithm
      // reports the key size.
      if (key.getEncoded().length < 16) {
         throw new InvalidAlgorithmParameterException("key size too small, need at least 16 bytes");
      } else {
         switch(algorithm) {
            case "HMACSHA512":
               this.retryLimit = 64;
               break;
            case "HMACSHA384":
               this.retryLimit = 48;
               break;
            case "HMACSHA256":
               this.retryLimit = 32;
               break;
            case "HMACSHA1":
               this.retryLimit = 20;
               break;
            default:
               throw new NoSuchAlgorithmException("unknown Hmac algorithm: " + algorithm);
         }
         // Calling get once creates this thread's Mac during construction rather than at the first
         // computeTag.
         macs.get();
      }

   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
