/*
 * Runs on a given looper and routes messages by the mode fixed at construction. Mode 2 handles
 * image-loader messages, mode 3 turns each message into another empty message one second later,
 * and any other mode falls back to Handler's default. In mode 2, the message's what picks the
 * work: finished load batches are delivered to their actions, resumed actions are served from the
 * memory cache or sent to the dispatcher, and what 3 cancels one target's request.
 */
package app.util;

import imageloader.CacheEntry;
import imageloader.CacheMap;
import imageloader.ImageAction;
import imageloader.ImageLoader;
import imageloader.LoadTask;
import imageloader.StatsTracker;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class MainThreadHandler extends Handler {

  public final int mode;

  /**
   * The boolean argument is accepted but not used.
   */
  public MainThreadHandler(Looper main, int mode, final boolean b) {
    super(main);
    this.mode = mode;
  }

  public MainThreadHandler(Looper main, Callback callback, int mode) {
    super(main, callback);
    this.mode = mode;
  }

  public MainThreadHandler(Looper main, int mode) {
    super(main);
    this.mode = mode;
    switch (mode) {
      case 4:
        Looper.getMainLooper();
        break;
      default:
        Looper.getMainLooper();
        break;
    }
  }

  @Override
  public void handleMessage(final Message message) {
    switch (mode) {
      case 3:
        handleMessage3(message);
        break;
      case 2:
        handleMessage2(message);
        break;
      default:
        // Handler's own handleMessage does nothing, so in other modes only a Callback passed to
        // the second constructor does any work.
        super.handleMessage(message);
    }
  }

  private void handleMessage2(final Message msg) {
    switch (msg.what) {
      case 8:
        {
          // Finished loads: deliver the result to the single and the joined actions
          final List<LoadTask> batch = (List<LoadTask>) msg.obj;
          for (int i = 0, n = batch.size(); i < n; i++) {
            final LoadTask task = batch.get(i);
            final ImageLoader loader = task.loader;
            final ImageAction single = task.action;
            final ArrayList joined = task.actions;
            // An action list that exists but is empty counts as no joined actions. A task with
            // neither a single nor a joined action is skipped.
            final boolean hasJoined = joined != null && !joined.isEmpty();
            if (single != null || hasJoined) {
              final Uri uri = task.request.uri;
              final Exception exception = task.exception;
              final Bitmap result = task.result;
              final int loadedFrom = task.loadedFrom;
              if (single != null) {
                // Every action of the task receives the same bitmap, source and exception.
                loader.deliverAction(result, loadedFrom, single, exception);
              }
              if (hasJoined) {
                for (int j = 0, count = joined.size(); j < count; j++) {
                  loader.deliverAction(result, loadedFrom, (ImageAction) joined.get(j), exception);
                }
              }
            }
          }
          break;
        }
      case 13:
        {
          // Resumed actions: serve from the memory cache or resubmit
          final List<ImageAction> batch = (List<ImageAction>) msg.obj;
          for (int i = 0, n = batch.size(); i < n; i++) {
            final ImageAction action = batch.get(i);
            final ImageLoader loader = action.loader;
            final String key = action.key;
            final StatsTracker stats = loader.stats;
            final CacheEntry entry = (CacheEntry) ((CacheMap) loader.cache.entries).get(key);
            final Bitmap bitmap;
            if (entry != null) {
              bitmap = entry.bitmap;
            } else {
              bitmap = null;
            }
            // Stats get message 0 on a cache hit and message 1 on a miss, before the action is
            // handled either way.
            if (bitmap != null) {
              stats.handler.sendEmptyMessage(0);
            } else {
              stats.handler.sendEmptyMessage(1);
            }
            if (bitmap != null) {
              loader.deliverAction(bitmap, 1, action, null);
            } else {
              final WeakHashMap targets = loader.targetToAction;
              final Object target = action.getTarget();
              // If the target is already mapped to this action, nothing is cancelled. Otherwise
              // the older request is cancelled and this action takes its place, and then the
              // action goes to the dispatcher as message 1.
              if (target != null && targets.get(target) != action) {
                loader.cancelExistingRequest(target);
                targets.put(target, action);
              }
              final Handler dispatcherHandler = loader.dispatcher.handler;
              dispatcherHandler.sendMessage(dispatcherHandler.obtainMessage(1, action));
            }
          }
          break;
        }
      case 3:
        {
          // Target was garbage collected: cancel its request
          final ImageAction action = (ImageAction) msg.obj;
          action.loader.cancelExistingRequest(action.getTarget());
          break;
        }
      default:
        {
          // Any other what in mode 2 throws on the looper thread, and nothing here catches it.
          throw new AssertionError("Unknown handler message received: " + msg.what);
        }
    }
  }

  private void handleMessage3(final Message message) {
    // Each handled message schedules another, so once one message arrives the loop repeats every
    // second until the messages are removed.
    this.sendMessageDelayed(this.obtainMessage(), 1000L);
  }
}
