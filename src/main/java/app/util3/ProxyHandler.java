/*
 * Handles calls on a dynamic proxy that delivers purchase history. The second argument of
 * onPurchaseHistoryResponse is read as a list, and each element is turned into a JSON string
 * through the owner's reflected item method. Each element with a productId has its JSON cached by
 * id in the in-app or subscription store, chosen by type, and its id collected. With no ids the
 * callback runs at once; otherwise the ids go to the owner as a kind 0 EmitTask.
 */
package app.util3;

import crash.CrashGuard;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * InvocationHandler for the purchase-history proxy. Only onPurchaseHistoryResponse does any work;
 * any other method call does nothing and returns Unit.INSTANCE.
 */
public final class ProxyHandler implements InvocationHandler {
    /**
     * owner supplies the reflected item class and method and receives the follow-up task; type
     * picks the store and is passed on as the task's extra.
     */
    public final ReflectedCall owner;
    public final ReflectedTarget type;
    public final Runnable callback;

    public ProxyHandler(ReflectedCall owner, ReflectedTarget type, Runnable callback) {
        this.owner = owner;
        this.type = type;
        this.callback = callback;
    }

    public final void handleInvocation(Object proxy, Method method, Object[] args) {
        if (CrashGuard.isShielded(this)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(proxy, "proxy");
            Intrinsics.checkNotNullParameter(method, "method");

            if (Intrinsics.areEqual(method.getName(), "onPurchaseHistoryResponse")) {
                // A missing, null or non-list second argument ends handling without running the
                // callback.
                Object dataArray = args != null ? ArraysKt.getOrNull(args, 1) : null;
                if (dataArray == null || !(dataArray instanceof List)) {
                    return;
                }

                ArrayList<String> productNames = new ArrayList();
                for (Object element : (List) dataArray) {
                    try {
                        Class itemTargetClass = null;
                        // The class and method are read again for each element; when ReflectedCall
                        // is shielded they stay null and are still passed to invokeMethod.
                        if (!CrashGuard.isShielded(ReflectedCall.class)) {
                            try {
                                itemTargetClass = this.owner.itemClass;
                            } catch (Throwable th2) {
                                CrashGuard.shield(ReflectedCall.class, th2);
                            }
                        }

                        Method itemTargetMethod = null;
                        if (!CrashGuard.isShielded(ReflectedCall.class)) {
                            try {
                                itemTargetMethod = this.owner.itemMethod;
                            } catch (Throwable th3) {
                                CrashGuard.shield(ReflectedCall.class, th3);
                            }
                        }

                        Object result = ReflectionUtils.invokeMethod(itemTargetMethod, itemTargetClass, element);
                        String jsonString = result instanceof String ? (String) result : null;
                        // An element whose reflected result is not a String is skipped, and an
                        // element that throws, for example on invalid JSON, is skipped by the
                        // catch below.
                        if (jsonString == null) continue;

                        JSONObject productObject = new JSONObject(jsonString);
                        if (productObject.has("productId")) {
                            String productId = productObject.getString("productId");
                            Intrinsics.checkNotNullExpressionValue(productId, "skuID");
                            // A repeated productId is added to the list twice, while the store
                            // below keeps only the last JSON for that id.
                            productNames.add(productId);

                            // Cache the purchase JSON by product id, split by product type
                            if (this.type == ReflectedTarget.INAPP) {
                                WebViewHolder holder = ReflectedCall.companion;
                                WebViewHolder.inAppStore().put(productId, productObject);
                            } else {
                                WebViewHolder holder = ReflectedCall.companion;
                                WebViewHolder.subsStore().put(productId, productObject);
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }

                // An empty id list runs the callback directly, and no reflected call is made.
                if (productNames.isEmpty()) {
                    this.callback.run();
                } else if (!CrashGuard.isShielded(ReflectedCall.class) && !CrashGuard.isShielded(this.owner)) {
                    ReflectedCall finalOwner = this.owner;

                    try {
                        Runnable task = new EmitTask(finalOwner, this.callback, this.type, productNames, 0);
                        finalOwner.runTask(task);
                    } catch (Throwable th) {
                        CrashGuard.shield(finalOwner, th);
                    }
                }
            }
        } catch (Throwable th4) {
            // Failures outside the per-element catch are recorded against this handler, after
            // which invoke returns null without calling handleInvocation.
            CrashGuard.shield(this, th4);
        }
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        if (CrashGuard.isShielded(this)) {
            return null;
        }
        try {
            handleInvocation(proxy, method, args);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            CrashGuard.shield(this, th);
            return null;
        }
    }
}
