/*
 * Event callback that ignores its own arguments and calls the handler Emitter with one reason
 * string chosen by type.
 */
package socket;

import emitter.EventCallback;

public final class CloseCallback implements EventCallback {
  public final int type;
  public final Emitter handler;

  public CloseCallback(Emitter handler, int type) {
    this.type = type;
    this.handler = handler;
  }

  @Override
  public final void call(Object... args) {
    // Type 0 gives "transport closed"; any other value, such as 1 or -1, gives "socket closed".
    switch (this.type) {
      case 0: {
        final Object[] newArgs = new Object[]{"transport closed"};
        this.handler.call(newArgs);
        return;
      }
      default: {
        final Object[] newArgs = new Object[]{"socket closed"};
        this.handler.call(newArgs);
        return;
      }
    }
  }
}
