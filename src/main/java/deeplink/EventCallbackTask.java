/*
 * Runnable that logs an event payload and then walks the callbacks list of the EventTracker passed
 * in as owner.
 */
package deeplink;

import app.logging.Logger3;

import org.json.JSONObject;

public final class EventCallbackTask
  implements Runnable
{
  public final JSONObject data;
  public final EventTracker owner;
  public final int type;
  
  /**
   * type picks the branch: 0 logs the payload as sent, and any other value logs it as added.
   */
  public EventCallbackTask(JSONObject data, EventTracker owner, int type)
  {
    this.type = type;
    this.data = data;
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    // Registered entries cannot be invoked; each one ends in a logged failure.
    switch (type)
    {
    case 0:
      Logger3.logger.debug("event sent: %s", data);
      // With an empty callbacks list, only the debug line is logged.
      for (Object callback : owner.callbacks)
      {
        if (callback != null) {
          throw new ClassCastException();
        }
        try
        {
          throw null;
        }
        catch (Throwable error)
        {
          Logger3.logger.error(error, "event sent callback failed: %s", new Object[] { null });
        }
      }
      return;
    default:
      Logger3.logger.debug("event added: %s", data);
      for (Object callback : owner.callbacks)
      {
        if (callback != null) {
          throw new ClassCastException();
        }
        try
        {
          throw null;
        }
        catch (Throwable error)
        {
          Logger3.logger.error(error, "event added callback failed: %s", new Object[] { null });
        }
      }
      return;
    }
  }
}
