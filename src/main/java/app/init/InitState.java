/*
 * Lists the SDK start-up phases; the static lastFailure is shared by all states, and each new
 * failure can overwrite it.
 */
package app.init;

import errors.InitFailure;

/** Start-up state of the SDK; lastFailure is the failure of the last Error state posted. */
public enum InitState {
    Created,
    Configuring,
    Ready,
    Error;

    public static InitFailure lastFailure;
}
