/*
 * Answers measurement API calls from an AppMeasurementImpl, reaching its event holder, screen
 * tracker, executor, logger, event storage and session tracker through the app or through the
 * holder's owner. Writes such as logging events and setting conditional properties go straight to
 * the event holder with a timestamp attached. Reads of user properties block the caller. They are
 * refused on the analytics worker thread and on the main thread; otherwise a task runs on the
 * executor and hands its result back through an AtomicReference. A reference still null after the
 * wait is treated as a timeout and yields an empty result.
 */
package measurement;

import app.util2.Checks;

import common.ConditionalPropertiesTask;

import app.analytics.service.AllUserPropertiesTask;
import app.analytics.service.AppMeasurementHolder;
import app.analytics.service.AppMeasurementImpl;
import app.analytics.service.ConfigLogger;
import app.analytics.service.EventHandler;
import app.analytics.service.EventListener;
import app.analytics.service.EventStorage;
import app.analytics.service.ScreenInfo;
import app.analytics.service.ScreenTracker;
import app.analytics.service.SessionTracker;
import app.analytics.service.TaskExecutor;
import app.analytics.service.ThreadUtils;
import app.analytics.service.UserAttributeRecord;
import app.analytics.service.UserPropertiesTask;

import collection.CompactMap;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementService extends MeasurementBase {
  public final AppMeasurementImpl app;
  /**
   * Cached from app.events after the constructor validates it. Most methods work through this
   * holder and its owner, which they cast to AppMeasurementImpl.
   */
  public final AppMeasurementHolder events;

  public MeasurementService(AppMeasurementImpl app) {
    Checks.checkNotNull(app);
    this.app = app;
    AppMeasurementHolder events = app.events;
    // Validated once here, before being stored in the field.
    AppMeasurementImpl.checkInitialized(events);
    this.events = events;
  }

  @Override
  public final String getAppInstanceId() {
    return this.events.getAppInstanceId();
  }

  @Override
  public final String getCurrentScreenName() {
    // The tracker is reached through the holder's owner. Null is returned when no screen is
    // current.
    ScreenTracker tracker = ((AppMeasurementImpl) this.events.owner).screenTracker;
    AppMeasurementImpl.checkInitialized(tracker);
    ScreenInfo screen = tracker.currentScreen;
    if (screen != null) {
      return screen.screenName;
    }
    return null;
  }

  @Override
  public final String getCurrentScreenClass() {
    ScreenTracker tracker = ((AppMeasurementImpl) this.events.owner).screenTracker;
    AppMeasurementImpl.checkInitialized(tracker);
    ScreenInfo screen = tracker.currentScreen;
    if (screen != null) {
      return screen.screenClass;
    }
    return null;
  }

  @Override
  public final void logEvent(String name, String params, Bundle bundle) {
    AppMeasurementHolder events = this.events;
    ((AppMeasurementImpl) events.owner).clock.getClass();
    // Stamps the event with wall-clock time and passes true for both flags. logEventWithTimestamp
    // differs by passing false for the second flag and using the caller's time.
    events.logEvent(name, params, bundle, true, true, System.currentTimeMillis());
  }

  @Override
  public final List getConditionalUserProperties(String packageName, String eventName) {
    AppMeasurementHolder events = this.events;
    AppMeasurementImpl app = (AppMeasurementImpl) events.owner;
    TaskExecutor executor = app.executor;
    ConfigLogger logger = app.logger;
    AppMeasurementImpl.checkActive(executor);
    // Blocking reads are refused on the analytics worker thread and on the main thread. Each
    // refusal logs an error and returns an empty list instead of waiting.
    if (executor.isWorkerThread()) {
      AppMeasurementImpl.checkActive(logger);
      logger.error.log("Cannot get conditional user properties from analytics worker thread");
      return new ArrayList<>(0);
    }
    if (ThreadUtils.isMainThread()) {
      AppMeasurementImpl.checkActive(logger);
      logger.error.log("Cannot get conditional user properties from main thread");
      return new ArrayList<>(0);
    }
    AtomicReference reference = new AtomicReference<>();
    TaskExecutor taskExecutor = app.executor;
    AppMeasurementImpl.checkActive(taskExecutor);
    // The task fills reference. A reference that is still null after runAndWait returns is taken
    // as a timeout below.
    taskExecutor.runAndWait(reference, 5000L, "get conditional user properties",
        new ConditionalPropertiesTask(1, packageName, events, reference, eventName));
    List list = (List) reference.get();
    if (list == null) {
      AppMeasurementImpl.checkActive(logger);
      logger.error.logWith("Timed out waiting for get conditional user properties", null);
      return new ArrayList<>();
    }
    // The task's list is returned through EventStorage.copyProperties, not directly.
    return EventStorage.copyProperties(list);
  }

  @Override
  public final Map getUserProperties(String p0, String p1, boolean p2) {
    AppMeasurementHolder events = this.events;
    AppMeasurementImpl app = (AppMeasurementImpl) events.owner;
    TaskExecutor executor = app.executor;
    ConfigLogger logger = app.logger;
    AppMeasurementImpl.checkActive(executor);
    if (executor.isWorkerThread()) {
      AppMeasurementImpl.checkActive(logger);
      logger.error.log("Cannot get user properties from analytics worker thread");
      return Collections.EMPTY_MAP;
    }
    if (ThreadUtils.isMainThread()) {
      AppMeasurementImpl.checkActive(logger);
      logger.error.log("Cannot get user properties from main thread");
      return Collections.EMPTY_MAP;
    }
    AtomicReference reference = new AtomicReference<>();
    TaskExecutor taskExecutor = app.executor;
    AppMeasurementImpl.checkActive(taskExecutor);
    taskExecutor.runAndWait(reference, 5000L, "get user properties",
        new UserPropertiesTask(events, reference, p0, p1, p2, 0));
    List list = (List) reference.get();
    if (list == null) {
      AppMeasurementImpl.checkActive(logger);
      logger.error.logWith("Timed out waiting for handle get user properties, includeInternal", p2);
      return Collections.EMPTY_MAP;
    }
    // Converts records into a name-to-value map sized to the list, skipping records whose value is
    // null. For example, three records with one null value give a two-entry map.
    CompactMap result = new CompactMap(list.size());
    for (UserAttributeRecord record : (List<UserAttributeRecord>) list) {
      Object value = record.getValue();
      if (value != null) {
        result.put(record.name, value);
      }
    }
    return result;
  }

  @Override
  public final void logEventWithTimestamp(String name, String params, Bundle p1, long l) {
   // Uses the caller's time l as given, with no clock access.
   this.events.logEvent(name, params, p1, true, false, l);
  }

  @Override
  public final void setConditionalUserProperty(Bundle p0) {
    AppMeasurementHolder events = this.events;
    ((AppMeasurementImpl) events.owner).clock.getClass();
    // Timestamped with wall-clock time in the same way as logEvent.
    events.setConditionalUserProperty(p0, System.currentTimeMillis());
  }

  @Override
  public final void logInternalEvent(String name, String name2, Bundle bundle) {
    // Reads the holder from app again and re-checks it instead of using the cached field; both
    // come from app.events.
    AppMeasurementHolder events = this.app.events;
    AppMeasurementImpl.checkInitialized(events);
    events.logInternalEvent(name, name2, bundle);
  }

  @Override
  public final void setEventHandler(EventHandler handler) {
    this.events.setEventHandler(handler);
  }

  @Override
  public final Map getAllUserProperties() {
    AppMeasurementHolder events = this.events;
    // checkReady and a verbose log run first, before the same thread guards that getUserProperties
    // uses.
    events.checkReady();
    AppMeasurementImpl app = (AppMeasurementImpl) events.owner;
    ConfigLogger logger = app.logger;
    AppMeasurementImpl.checkActive(logger);
    logger.verbose.log("Getting user properties (FE)");
    TaskExecutor executor = app.executor;
    AppMeasurementImpl.checkActive(executor);
    List list;
    // A refusal on either thread falls back to an empty list, which becomes an empty map below.
    if (!executor.isWorkerThread()) {
      if (ThreadUtils.isMainThread()) {
        AppMeasurementImpl.checkActive(logger);
        logger.error.log("Cannot get all user properties from main thread");
        list = Collections.EMPTY_LIST;
      } else {
        AtomicReference reference = new AtomicReference<>();
        AppMeasurementImpl.checkActive(executor);
        executor.runAndWait(reference, 5000L, "get user properties",
            new AllUserPropertiesTask(events, reference, 0));
        list = (List) reference.get();
        if (list == null) {
          AppMeasurementImpl.checkActive(logger);
          // A timeout also falls back to an empty list; the message records includeInternal as
          // TRUE.
          logger.error.logWith("Timed out waiting for get user properties, includeInternal", Boolean.TRUE);
          list = Collections.EMPTY_LIST;
        }
      }
    } else {
      AppMeasurementImpl.checkActive(logger);
      logger.error.log("Cannot get all user properties from analytics worker thread");
      list = Collections.EMPTY_LIST;
    }
    CompactMap result = new CompactMap(list.size());
    for (UserAttributeRecord record : (List<UserAttributeRecord>) list) {
      Object value = record.getValue();
      if (value != null) {
        result.put(record.name, value);
      }
    }
    return result;
  }

  @Override
  public final int getMaxUserProperties(String packageName) {
    AppMeasurementHolder evs = this.events;
    evs.getClass();
    // packageName is only checked to be non-empty. The value returned is the constant 0x19 for
    // every package.
    Checks.checkNotEmpty(packageName);
    AppMeasurementImpl app = (AppMeasurementImpl) evs.owner;
    app.getClass();
    return 0x19;
  }

  @Override
  public final long getLastEventTimestamp() {
    EventStorage storage = this.app.eventStorage;
    // The storage is checked with checkPresent before its last event time is read.
    AppMeasurementImpl.checkPresent(storage);
    return storage.getLastEventTime();
  }

  @Override
  public final String getAppId() {
    return this.events.getAppInstanceId();
  }

  @Override
  public final void beginAdUnitExposure(String name) {
    AppMeasurementImpl app = this.app;
    SessionTracker tracker = app.getSessionTracker();
    app.clock.getClass();
    // Ad exposure is timed with SystemClock.elapsedRealtime, the time since boot, which wall-clock
    // changes do not affect. Event stamps above use System.currentTimeMillis instead.
    tracker.beginAdUnitExposure(SystemClock.elapsedRealtime(), name);
  }

  @Override
  public final void endAdUnitExposure(String name) {
    AppMeasurementImpl app = this.app;
    SessionTracker tracker = app.getSessionTracker();
    app.clock.getClass();
    tracker.endAdUnitExposure(SystemClock.elapsedRealtime(), name);
  }

  @Override
  public final void registerEventListener(EventListener listener) {
    this.events.addEventListener(listener);
  }
}
