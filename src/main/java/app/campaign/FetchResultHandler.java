package app.campaign;

import app.function.Callback;
import app.log.Logger3;
import app.parse.StringParser;

public final class FetchResultHandler implements Callback {
	public final int kind;

	public FetchResultHandler(int kind) {
		this.kind = kind;
	}

	@Override
	public Object handle(Object obj) {
		switch (this.kind) {
			case 0:
				// Kind 0 logs the fetch error and returns null; any other kind parses the input
				// string.
				Logger3.logger.info("User server fetching error %s, using cache data", (Throwable) obj);
				return null;
			default:
				return StringParser.parse((String) obj);
		}
	}
}
