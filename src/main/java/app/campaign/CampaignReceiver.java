/*
 * Runs one of two jobs, chosen by kind: handling a fetched campaign JSON, or finishing
 * initialization. For a campaign payload, handle runs four steps in a fixed order. It sorts the
 * "inapp" campaigns into in-app and inbox stores under the in-app manager's lock. It then sends
 * the whole JSON to the geofence service over a Binder transaction, keeps the first exit-push
 * object in preferences, and matches launch campaigns through the dispatcher held in payload. The
 * geofence and exit-push steps catch their own errors, so a failure there does not stop the launch
 * step.
 */
package app.campaign;

import android.content.Context;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.CallbackDispatcher;
import app.config.ContextHolder;
import app.config.SdkSettings;
import app.enums.EnumValues;
import app.function.Callback;
import app.geofence.GeofenceServiceLocator;
import app.inapp.Campaign;
import app.inapp.InAppContent;
import app.inbox.InboxMessage;
import app.ipc.GeofenceService;
import app.ipc.GeofenceServiceProxy;
import app.ipc.GeofenceServiceStub;
import app.logging.Logger3;
import app.reporting.CodeWriter;

/**
 * Callback with two modes.
 *
 * Mode 0 processes a campaign payload: it stores the in-app and inbox campaigns, forwards
 * the payload to the geofence service, keeps the first exit-push message and then tries
 * the launch campaigns.
 * Any other mode initializes the session.
 */
public final class CampaignReceiver implements Callback {
	public final int kind;
	public final SdkCoordinator manager;
	/**
	 * May be null in mode 0, which skips the launch step.
	 */
	public final Object payload;

	/**
	 * Constructs a new CampaignReceiver.
	 *
	 * @param manager The SdkManager instance to process updates for.
	 * @param payload The launch dispatcher in mode 0, the session argument otherwise.
	 * @param kind Selects which of the two modes runs.
	 */
	public CampaignReceiver(SdkCoordinator manager, Object payload, int kind) {
		this.kind = kind;
		this.manager = manager;
		this.payload = payload;
	}

	/**
	 * Processes the callback with the provided input.
	 *
	 * In mode 0 this covers:
	 * - In-app and inbox campaign validation and storage
	 * - Geofence updates
	 * - First exit-push message handling
	 * - App launch campaign display logic
	 */
	@Override
	public Object handle(Object input) {
		switch (this.kind) {
			case 0:
				InAppCampaignManager inAppManager = this.manager.inAppManager;
				JSONObject json = (JSONObject) input;
				ReentrantLock lock = (ReentrantLock) inAppManager.lock;
				// The lock is released both in the catch below and after the try, so it is freed
				// whether parsing succeeds or throws; all later steps run without it.
				lock.lock();
				try {
					// Parse top-level in-app campaigns
					JSONObject inappPayload = json.optJSONObject("inapp");
					if (inappPayload != null) {
						// Only the chunks list of the parsed result is used; an absent "inapp"
						// object skips parsing and both stores.
						ArrayList<Campaign> received = CodeWriter.parseCampaigns(inappPayload).chunks;
						Logger3 logger = Logger3.logger;
						logger.debug("receive campaigns: %d", Integer.valueOf(received.size()));
						ArrayList<InAppContent> csCampaigns = new ArrayList<>();
						HashMap<String, InboxMessage> inboxItems = new HashMap<>();
						final long now = SdkUtils.currentTimeSeconds();
						for (Campaign entry : received) {
							// Each campaign has its own try, so a bad one, such as a qgPayload
							// that is not valid JSON, is logged and the rest of the batch still
							// runs.
							try {
								final long notificationId = entry.inApp.notificationId;
								// A notification id of -1 marks the campaign invalid, and it is
								// reported as failed under that same id.
								if (notificationId == -1L) {
									logger.debug("receive campaign but invalid notification id: %s", entry);
									inAppManager.reportInAppFailed(-1L, CampaignError.INVALID_CAMPAIGN_PAYLOAD, null);
								} else {
									final InAppContent campaignInAppContent = entry.inApp;
									// Resolve the campaign type from its code, 0 when none matches
									int campaignType = 0;
									for (int candidate : EnumValues.values(7)) {
										if (EnumValues.code(candidate) == campaignInAppContent.type) {
											campaignType = candidate;
											break;
										}
									}
									if (campaignType == 0) {
										logger.debug("receive campaign but invalid type: %s", campaignInAppContent);
									} else if (now >= campaignInAppContent.endTime) {
										logger.debug("receive campaign but ended: %s", campaignInAppContent);
									} else if (5 == campaignType) {
										// Inbox campaign, at most 50 are kept
										if (inboxItems.size() >= 50) {
											// Inbox items are keyed by notification id, so while
											// fewer than 50 are held, a repeated id replaces the
											// earlier entry instead of growing the map.
											logger.debug("receive campaign (inbox) but reach limit: %s", campaignInAppContent);
										} else if (now < campaignInAppContent.startTime) {
											// An inbox campaign that has not started is skipped,
											// for example startTime = 1200 with now = 1000;
											// non-inbox types are stored before their start.
											logger.debug("receive campaign (inbox) but not started: %s", campaignInAppContent);
										} else if (now >= campaignInAppContent.endTime) {
											logger.debug("receive campaign (inbox) but expired: %s", campaignInAppContent);
										} else {
											inboxItems.put(String.valueOf(campaignInAppContent.notificationId), new InboxMessage(
													Long.toString(campaignInAppContent.notificationId),
													campaignInAppContent.image,
													campaignInAppContent.deepLink,
													campaignInAppContent.title,
													campaignInAppContent.text,
													campaignInAppContent.qgPayload != null ? new JSONObject(campaignInAppContent.qgPayload) : null,
													campaignInAppContent.startTime,
													campaignInAppContent.endTime
											));
										}
									} else if (7 == campaignType) {
										// Creative studio campaign, needs a configured endpoint
										String csEndpoint = SdkUtils.getStringPreference(((ContextHolder) inAppManager.socket).context, "creative_studio_endpoint", null);
										// A missing or empty endpoint preference reports the
										// campaign as failed under its own id instead of storing
										// it.
										if (csEndpoint == null || csEndpoint.length() == 0) {
											logger.debug(
													"receive cs campaign but no endpoint: %s",
													campaignInAppContent);
											inAppManager.reportInAppFailed(campaignInAppContent.notificationId, CampaignError.MISSING_CSTUDIO_ENDPOINT, null);
										} else {
											csCampaigns.add(entry.inApp);
										}
									} else {
										csCampaigns.add(campaignInAppContent);
									}
								}
							} catch (Throwable e) {
								Logger3.logger.error(e, "process campaign failed: %s", entry);
							}
						}
						// Both stores run once per payload, after the loop, even when the list or
						// map is empty.
						inAppManager.addCampaigns(csCampaigns);
						InboxMessage.save((Context) inAppManager.context, inboxItems);
					} else {
						Logger3.logger.debug("receive campaigns but invalid payload: %s", json);
					}
				} catch (Throwable e) {
					lock.unlock();
					throw e;
				}
				lock.unlock();

				// Forward the payload to the geofence service
				GeofenceServiceLocator locator;
				synchronized (GeofenceServiceLocator.class) {
					synchronized (GeofenceServiceLocator.lock) {
						locator = GeofenceServiceLocator.instance;
					}
				}
				try {
					GeofenceService service = locator.getService();
					if (service != null) {
						String payloadText = json.toString();
						GeofenceServiceProxy proxy = (GeofenceServiceProxy) service;
						Parcel data = Parcel.obtain();
						Parcel reply = Parcel.obtain();
						try {
							// The interface token goes first, then the full payload JSON as a
							// string; transaction code 4 with flags 0 makes the call wait for the
							// reply.
							data.writeInterfaceToken("com.minevel.sdk.geofence.IGeofenceService");
							data.writeString(payloadText);
							if (!proxy.remote.transact(4, data, reply, 0)) {
								int stubId = GeofenceServiceStub.stubId;
							}
							// Rethrows any exception the remote side wrote into the reply, so the
							// catch below logs it.
							reply.readException();
						} finally {
							reply.recycle();
							data.recycle();
						}
					}
				} catch (Throwable e) {
					Logger3.logger.error(e, "update geofences failed: %s", json);
				}

				// Fetch and store first exit-push message if present
				SdkCoordinator sdkManager = this.manager;
				try {
					// The context can be gone; then the settings update and the exit-push check
					// are both skipped.
					Context context = (Context) sdkManager.contextRef.get();
					if (context == null) {
						Logger3.logger.debug("Skip handling remote message due to lost of context.", new Object[0]);
					} else {
						String firstExitPush = SdkUtils.getStringPreference(SdkCoordinator.getPrefsHolder(context).context, "fep", "");
						SdkSettings.update(context, json);
						// An exit-push object is stored only while the "fep" preference is still
						// empty, so the first one received is kept and later payloads never
						// replace it.
						if (firstExitPush.isEmpty() && json.has("exit-push")) {
							JSONObject exitPush = json.optJSONObject("exit-push");
							Logger3.logger.debug("First exit push message: %s", exitPush);
							if (exitPush != null) {
								SdkUtils.setStringPreference(SdkCoordinator.getPrefsHolder(context).context, "fep", exitPush.toString());
							}
						}
					}
				} catch (Exception e) {
					Logger3.logger.error(e, "Exception in fetch/add first exit push", new Object[0]);
				}

				// Check and display pending launch campaigns
				CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.payload;
				// Launch campaigns are tried as immediate, then first launch, then app launched,
				// stopping at the first match.
				if (callbackDispatcher != null) {
					SdkCoordinator launchManager = (SdkCoordinator) callbackDispatcher.target;
					Context launchContext = (Context) callbackDispatcher.payload;
					InAppCampaignManager inAppCampaignManager = launchManager.inAppManager;
					// 1. Immediate campaigns
					boolean matched = false;
					try {
						// A JSONException while building the display filter leaves matched false,
						// so the launch checks still run.
						matched = inAppCampaignManager.matchAndDisplay("aiq_immediate_campaign", new JSONObject().put("display", "immediately"), null);
					} catch (JSONException e) {
						Logger3.logger.warn(e, "Error in displaying immediate campaign", new Object[0]);
					}
					if (!matched) {
						// 2. First launch campaigns (only once)
						if (!SdkUtils.getBooleanPreference(SdkCoordinator.getPrefsHolder(launchContext).context, "firstLaunchInAppMatched", false)) {
							matched = inAppCampaignManager.matchAndDisplay("first_app_launched", null, null);
							// The flag is set after the first attempt whether or not it matched,
							// so first-launch matching runs only once per stored preferences.
							SdkUtils.setBooleanPreference(SdkCoordinator.getPrefsHolder(launchContext).context, "firstLaunchInAppMatched", true);
						}
						// 3. Generic launch campaigns (if none matched yet)
						if (!matched) {
							inAppCampaignManager.matchAndDisplay("app_launched", null, null);
						}
					}
				}

				return null;
			default:
				Throwable throwable = (Throwable) input;
				SdkCoordinator sessionManager = this.manager;
				// Completes initialization with the payload as the session string and the
				// manager's current user id; null is returned.
				SdkCoordinator.completeInitialization(sessionManager, (String) this.payload, sessionManager.getUserId());

				return null;
		}
	}
}
