/*
 * Timeout that never expires: the deadline and timeout setters return the same instance unchanged,
 * and throwIfReached does nothing.
 */
package bytebuffer;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout
  extends Timeout
{
  @Override
  public final Timeout deadlineNanos(long deadline)
  {
    return this;
  }
  
  @Override
  public final void throwIfReached() {}
  
  @Override
  public final Timeout timeout(long timeout, TimeUnit unit)
  {
    Intrinsics.checkNotNullParameter(unit, "unit");
    return this;
  }
}
