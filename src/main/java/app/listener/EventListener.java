package app.listener;

/** A listener the SDK's host may set (SdkCore.eventListener) to hear about its batched events. */
public interface EventListener {
}
