/*
 * Destination that takes byteCount bytes from a Buffer, supports flush and close, and exposes a
 * Timeout.
 */
package bytebuffer;

import java.io.Closeable;
import java.io.Flushable;

public abstract interface Sink
  extends Closeable, Flushable
{
  public abstract Timeout timeout();
  
  @Override
  public abstract void close();
  
  @Override
  public abstract void flush();
  
  public abstract void write(Buffer source, long byteCount);
}
