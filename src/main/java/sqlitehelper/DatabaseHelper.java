/*
 * Closeable handle that opens the writable Database and toggles write-ahead logging.
 */
package sqlitehelper;

import sqlitedb.Database;

import java.io.Closeable;

public abstract interface DatabaseHelper
  extends Closeable
{
  public abstract Database getWritableDatabase();
  
  public abstract void setWriteAheadLoggingEnabled(boolean enabled);
}
