/*
 * Creates a DatabaseHelper from a Configuration.
 */
package sqlitehelper;

import dbconfig.Configuration;

public abstract interface SupportOpenHelperFactory
{
  public abstract DatabaseHelper create(Configuration configuration);
}
