package app.campaign;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.minevel.aiqua.sdk.JobSchedulerService;

import analytics.config.RemoteConfig;
import app.buffer.ActionHelper;
import app.config.ContextHolder;
import app.config.SdkSettings;
import app.events.BatchRunnable;
import app.events.DataCollector;
import app.function.Callback;
import app.lambda.LambdaAction;
import app.logging.Logger3;
import app.referrer.InstallReferrerFetcher;
import deeplink.DeepLinkManager;

/**
 * Callback handler for remote configuration fetch operations.
 *
 * Resets the attribution cache, applies the data collection settings, initializes the
 * session and reschedules the background job.
 */
public final class RemoteConfigHandler implements Callback {
	public final SdkCoordinator manager;
	public final boolean previousFlag;
	public final String additionalParameter;

	/**
	 * Constructs a new RemoteConfigHandler.
	 *
	 * @param manager The SdkManager instance to apply configs to.
	 * @param previousFlag The stored appendAdvertisingId setting, to compare with the fetched one.
	 * @param additionalParameter Argument passed on when the session is initialized.
	 */
	public RemoteConfigHandler(SdkCoordinator manager, boolean previousFlag, String additionalParameter) {
		this.manager = manager;
		this.previousFlag = previousFlag;
		this.additionalParameter = additionalParameter;
	}

	/**
	 * Processes the remote configuration fetch result.
	 *
	 * Applies configuration changes including:
	 * - Attribution cache reset
	 * - Event collection and install referrer settings
	 * - Background job scheduling
	 */
	@Override
	public Object handle(Object configObject) {
		RemoteConfig remoteConfig = (RemoteConfig) configObject;
		Logger3.logger.debug("remote config fetched", new Object[0]);

		SdkCoordinator sdkManager = this.manager;
		DeepLinkManager attributionCache = sdkManager.deepLinkState;
		Logger3.logger.debug("reset attribution cache");
		// Clearing the time and value makes the cached attribution count as absent.
		attributionCache.expiryTime = 0;
		attributionCache.attributionData = null;

		DataCollector dataCollector = sdkManager.dataCollector;
		dataCollector.updateBatchInterval();

		// Handle event collection settings based on server configuration
		analytics.config.DataCollector dataCollectionConfig = remoteConfig.dataCollector;
		// A change is flagged only when the config has a data collection section and its
		// appendAdvertisingId setting differs from the stored one (previousFlag).
		boolean eventCollectionChanged = dataCollectionConfig != null && this.previousFlag != dataCollectionConfig.appendAdvertisingId;
		ActionHelper.execute(new BatchRunnable(0, dataCollector, eventCollectionChanged));

		if (dataCollectionConfig != null && dataCollectionConfig.trackInstallReferrer != false) {
			ContextHolder contextHolder = new ContextHolder(dataCollector.context, 3);
			// Referrer collection is skipped once the stored flag says it was already updated.
			if (!SdkUtils.getSdkPreferences(dataCollector.context).getBoolean("install_referrer_updated", false)) {// Try update referrer if missing
				try {
					Logger3.logger.debug("start collecting install referrer");
					InstallReferrerFetcher referrerFetcher = new InstallReferrerFetcher(dataCollector.context);
					referrerFetcher.start(new LambdaAction(referrerFetcher, dataCollector, contextHolder, 12));
				} catch (Throwable e) {
					Logger3.logger.error(e, "get install referrer failed", new Object[0]);
				}
			} else {
				Logger3.logger.debug("collect install referrer but not necessary");
			}
		}

		SdkCoordinator.completeInitialization(sdkManager, this.additionalParameter, sdkManager.getUserId());
		Context context = (Context) sdkManager.contextRef.get();
		if (context != null) {
			// Remember the fetched job settings
			SdkSettings.jobEnabled = remoteConfig.enablePushBooster;
			SdkSettings.jobIntervalMinutes = remoteConfig.pbFetchInterval;
			SdkSettings.jobMode = remoteConfig.pbMaxCampaigns;
			// The interval is converted from minutes to milliseconds; for example 15 minutes gives
			// 900000 ms.
			long intervalMillis = SdkSettings.jobIntervalMinutes * 60000L;
			Logger3.logger.debug("Number of scheduled jobs: %d", Integer.valueOf(((JobScheduler) context.getSystemService("jobscheduler")).getAllPendingJobs().size()));
			for (JobInfo jobInfo : ((JobScheduler) context.getSystemService("jobscheduler")).getAllPendingJobs()) {
				if (jobInfo.getId() == 73635609) {
					// A pending job with this id is kept only while the job stays enabled with the
					// same interval; otherwise it is cancelled.
					if (SdkSettings.jobEnabled && jobInfo.getIntervalMillis() == intervalMillis) {
					} else {
						// Cancel the job if it is disabled or its interval changed
						((JobScheduler) context.getSystemService("jobscheduler")).cancel(jobInfo.getId());
					}
				}
			}

			// A zero interval disables scheduling, since the deadline would be zero.
			if (SdkSettings.jobEnabled && intervalMillis != 0) {
				// The job requires a network connection before it runs.
				JobInfo.Builder builder = new JobInfo.Builder(73635609, new ComponentName(context, JobSchedulerService.class)).setRequiredNetworkType(1);

				// Run no earlier than five minutes and no later than the interval
				builder.setMinimumLatency(300000).setOverrideDeadline(intervalMillis);
				((JobScheduler) context.getSystemService("jobscheduler")).schedule(builder.build());
				Logger3.logger.debug("scheduled the job to send an event to the server", new Object[0]);
			}

		}
		return null;
	}
}
