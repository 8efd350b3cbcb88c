package app.campaign

import com.minevel.aiqua.sdk.SilentPushEventJobService
import kotlinx.coroutines.delay
import app.logging.Logger3 as Logger
import kotlin.random.Random

suspend fun SilentPushEventJobService.delayedFetch(listener: SdkCoordinator?, shouldShowInAppWebUI: Boolean, didShowQGPush: Boolean) {
        // Waits at least 5 seconds plus a random extra of less than delaySecond seconds, which
        // spreads out fetches; Random.nextInt throws if delaySecond is not above zero.
        val delay: Long = 5000L + Random.nextInt(0, SilentPushEventJobService.delaySecond * 1000)
        Logger.logger.debug("Delay fetching for ${delay}ms")
        if (delay > 0) { delay(delay) }
        // With a null listener the wait still happens but nothing is fetched.
        listener?.fetchUserInfo(shouldShowInAppWebUI, didShowQGPush, null)
    }
