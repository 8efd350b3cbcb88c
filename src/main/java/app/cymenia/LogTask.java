/*
 * A Runnable that logs socket event arguments at info level, with the kind choosing the label: 0
 * is pong, 1 is message, 2 is error and any other value is ping. The arguments are rendered with
 * Arrays.toString, so a null array prints as "null" and each element uses its own toString.
 */
package app.cymenia;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger3;

public final class LogTask implements Runnable {
    public final Object[] args;
    public final int kind;

    public LogTask(Object[] objArr, int objArr2) {
        this.kind = objArr2;
        this.args = objArr;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Logger3 logger = Logger3.logger;
                // The rendered string is wrapped in a one-element array so it becomes the varargs
                // filling the single %s placeholder.
                Object[] objArr = {Arrays.toString(this.args)};
                // Arrays.toString never returns null, so this Kotlin check cannot fail here.
                Intrinsics.checkNotNull(objArr[0], "toString(this)");
                logger.info("pong: %s", objArr);
                return;
            case 1:
                Logger3 logger2 = Logger3.logger;
                Object[] objArr2 = {Arrays.toString(this.args)};
                Intrinsics.checkNotNull(objArr2[0], "toString(this)");
                logger2.info("message: %s", objArr2);
                return;
            case 2:
                Logger3 logger3 = Logger3.logger;
                Object[] objArr3 = {Arrays.toString(this.args)};
                Intrinsics.checkNotNull(objArr3[0], "toString(this)");
                logger3.info("error: %s", objArr3);
                return;
            default:
                Logger3 logger4 = Logger3.logger;
                Object[] objArr4 = {Arrays.toString(this.args)};
                Intrinsics.checkNotNull(objArr4[0], "toString(this)");
                logger4.info("ping: %s", objArr4);
                return;
        }
    }
}
