/*
 * Reads bytes into a Buffer for a given count and exposes a Timeout.
 */
package bytebuffer;

import java.io.Closeable;

public abstract interface Source
  extends Closeable
{
  public abstract long read(Buffer sink, long byteCount);
  
  public abstract Timeout timeout();
}
