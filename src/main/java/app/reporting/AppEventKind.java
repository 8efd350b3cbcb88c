/*
 * Names two kinds of event: a mobile install and custom app events.
 */
package app.reporting;

public enum AppEventKind {

	MOBILE_INSTALL_EVENT,
	CUSTOM_APP_EVENTS
}
