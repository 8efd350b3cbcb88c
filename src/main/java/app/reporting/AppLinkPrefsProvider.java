package app.reporting;

import app.checks.Lambda;
import app.context.AppContextProvider;
import app.function.Function0;

/**
 * Shared stateless supplier of the app-link preferences file. Mode 0 keeps the file private to the
 * app.
 */
public final class AppLinkPrefsProvider extends Lambda implements Function0 {

	public static final AppLinkPrefsProvider INSTANCE = new AppLinkPrefsProvider(0);

	public AppLinkPrefsProvider(int i) {
		super(i);
	}

	@Override
	public final Object invoke() {
		return AppContextProvider.getContext().getSharedPreferences("com.facebook.sdk.APPLINK_INFO", 0);
	}
}
