/*
 * Holds one deep-link visit: its timestamp, its query parameters, the full URL and the attribution
 * window in force when it was built. equals and hashCode cover all four fields, so two visits to
 * the same URL at different times are different records.
 */
package deeplink;

import app.cymenia.ScriptRunner;

import java.util.LinkedHashMap;

public final class DeepLinkRecord
{
  public final long attributionWindow;
  public final LinkedHashMap parameters;
  public final long timestamp;
  public final String url;
  
  public DeepLinkRecord(long timestamp, LinkedHashMap parameters, String url, long attributionWindow)
  {
    this.timestamp = timestamp;
    this.parameters = parameters;
    this.url = url;
    this.attributionWindow = attributionWindow;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other instanceof DeepLinkRecord))
    {
      DeepLinkRecord record = (DeepLinkRecord)other;
      if ((timestamp == record.timestamp) && (parameters.equals(record.parameters)) && (url.equals(record.url)) && (attributionWindow == record.attributionWindow)) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    // The fields are folded in the order timestamp, parameters, url, attribution window with
    // multiplier 31; url is combined through ScriptRunner.combineHash.
    int i = Long.hashCode(timestamp) * 31;
    i = (parameters.hashCode() + i) * 31;
    String str = url;
    return Long.hashCode(attributionWindow) + ScriptRunner.combineHash(i, 31, str);
  }
  
  @Override
  public final String toString()
  {
    // Produces text such as DeepLinkRecord(timestamp=5, parameters={}, url=x,
    // attributionWindow=0).
    StringBuilder builder = new StringBuilder("DeepLinkRecord(timestamp=");
    builder.append(timestamp);
    builder.append(", parameters=");
    builder.append(parameters);
    builder.append(", url=");
    builder.append(url);
    builder.append(", attributionWindow=");
    builder.append(attributionWindow);
    builder.append(')');
    return builder.toString();
  }
}
