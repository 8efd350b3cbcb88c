/*
 * Each run of the job asks the SDK's data collector to schedule a flush and then returns at once.
 */
package com.minevel.aiqua.sdk;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.campaign.SdkCoordinator;
import app.logging.Logger3;

/**
 * The periodic background job (id 73635609) that the remote config's push-booster settings
 * schedule: it sends the stored events to the server.
 */
public class JobSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Logger3.logger.debug("job: send events");
        SdkCoordinator.getInstance(getApplicationContext()).dataCollector.scheduleFlush();
        // Returning false tells JobScheduler the work is finished, since the flush is only
        // scheduled here, so the job's wake lock is released straight away.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped run is not retried on its own; the next periodic run
        // still happens.
        return false;
    }
}
