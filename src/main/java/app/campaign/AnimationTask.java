/*
 * Plays a notification animation on a background thread by re-rendering a list of renderers in
 * turn, with a fixed pause between frames. The JSON passed to execute holds a section named by
 * type that sets the run length and frame interval. The renderers come from
 * NotificationJobIntentService.e for that data. The shared static flag
 * NotificationJobIntentService.v gates the run: it is checked before every frame, so clearing it
 * elsewhere stops the animation, and the task clears it itself once the loops end normally.
 */
package app.campaign;

import android.content.Context;
import android.os.AsyncTask;

import com.minevel.aiqua.sdk.NotificationJobIntentService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

import app.logging.Logger3;

public final class AnimationTask extends AsyncTask<JSONObject, Void, Void> {

    public final WeakReference<Context> contextRef;
    public final String type;

    public AnimationTask(final Context context, final String type) {
        this.contextRef = new WeakReference<>(context);
        this.type = type;
    }

    @Override
    public final Void doInBackground(final JSONObject[] jsons) {
        try {
            final JSONObject data = jsons[0];
            final JSONObject jsonObject = data
                    .optJSONObject(type);
            int totalSeconds = jsonObject.optInt("secondsToRun", 15);
            int millisToRefresh = jsonObject.optInt("millisecondsToRefresh",
                    200);

            // The context is held weakly, so if it has been collected the task ends before any
            // rendering.
            final Context context = contextRef.get();
            if (context == null) {
                return null;
            }

            final ArrayList<NotificationRenderer> renderers = NotificationJobIntentService
                    .e(context,data);

            if (NotificationJobIntentService.v
                    && type.equalsIgnoreCase("animation")) {
                // render the basic layout first
                final NotificationRenderer renderer = new NotificationRenderer(
                        context, "basic");
                renderer.setData(data);
                renderer.render();
            }

            Logger3.logger.debug("running %s", type);

            final int totalImages = renderers.size();
            // Number of full passes over the renderers that fit in the run time, using integer
            // division. For example, 15 seconds, 200 ms and 5 renderers give 15000 / 1000 = 15
            // passes, or 75 frames.
            final int framesToTotalMillis = (totalSeconds) * 1000
                    / (totalImages * millisToRefresh);
            for (int i = 0; i < framesToTotalMillis
                    && NotificationJobIntentService.v; i++) {
                for (int j = 0; j < totalImages
                        && NotificationJobIntentService.v; j++) {
                    renderers.get(j).render();
                    Thread.sleep(millisToRefresh);
                }
            }
            NotificationJobIntentService.v = false;

        } catch (final InterruptedException ignored) {
            Logger3.logger.error(ignored, "Thread interrupted");
            Thread.currentThread().interrupt();
        } catch (final Exception e) {
            Logger3.logger.error(e, "exception");
        }
        return null;
    }
}
