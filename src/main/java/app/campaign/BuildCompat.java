/*
 * Thin static wrappers that each make one call to a newer Android API: precomputed-text params,
 * job scheduling options, and animated drawable repeat.
 */
package app.campaign;

import android.app.job.JobInfo;
import android.graphics.drawable.AnimatedImageDrawable;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class BuildCompat {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setInfiniteRepeat(AnimatedImageDrawable animatedImageDrawable) {
        // -1 is AnimatedImageDrawable.REPEAT_INFINITE, so the animation loops with no end.
        animatedImageDrawable.setRepeatCount(-1);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
