package sqlitehelper;

import sqlitedb.Database;

/**
 * Names the database and receives onCreate with it.
 */
public abstract interface Callback
{
  public abstract String getName();
  
  public abstract void onCreate(Database database);
}
