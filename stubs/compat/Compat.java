// Stand-in for library helpers that R8 merged under this renamed name, as app.crypto.CryptoManager calls
// them: AppCompat's color state list lookup (handed on to AppCompatResources) and Play services' Tasks
// (forException, await) over the Task stand-in.
package compat;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import com.google.android.gms.tasks.Task;

public class Compat {
    public static ColorStateList colorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }

    public static Task forException(Exception exception) {
        return Task.forException(exception);
    }

    /** Tasks.await: blocks until the task completes; its result, or its failure as an ExecutionException. */
    public static Object await(Task task) throws ExecutionException, InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, finished -> done.countDown());
        done.await();
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
