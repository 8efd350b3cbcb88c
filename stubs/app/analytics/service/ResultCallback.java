// Stand-in for a library class that CallbackAdapter, EventSendCallback calls under this renamed name: only the members the code calls.
package app.analytics.service;

public interface ResultCallback {
}
