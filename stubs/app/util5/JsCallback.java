// Stand-in for the Facebook SDK's operational-data type (renamed): the kind of a parameter store
// entry.
package app.util5;

public enum JsCallback {
    IAPParameters
}
