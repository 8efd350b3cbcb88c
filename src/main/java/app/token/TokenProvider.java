/*
 * Each push service's token lookup is one implementation, which may throw.
 */
package app.token;

import java.util.Map;

/** Gives the device token of a push service for its settings; null when there is none. */
public interface TokenProvider {
    String getToken(Map config) throws Exception;
}
