package sqlitehelper;

import framework.SqliteHandle;

/**
 * A query: its SQL text (getName), and onCreate binds its arguments to a compiled program.
 */
public abstract interface Callback
{
  public abstract String getName();
  
  public abstract void onCreate(SqliteHandle program);
}
