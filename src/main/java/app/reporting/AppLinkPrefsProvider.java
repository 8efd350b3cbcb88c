/*
 * Supplies the app's private shared preferences for app link info through the shared context
 * provider, fetched again on each invoke.
 */
package app.reporting;

import kotlin.jvm.internal.Lambda;
import sdk.AppContextProvider;
import kotlin.jvm.functions.Function0;

public final class AppLinkPrefsProvider extends Lambda<Object> implements Function0<Object> {

	/**
	 * Arity 0 matches Function0, and invoke keeps no state, so one shared instance serves all
	 * callers.
	 */
	public static final AppLinkPrefsProvider INSTANCE = new AppLinkPrefsProvider(0);

	public AppLinkPrefsProvider(int i) {
		super(i);
	}

	@Override
	public final Object invoke() {
		return AppContextProvider.getContext().getSharedPreferences("com.facebook.sdk.APPLINK_INFO", 0);
	}
}
