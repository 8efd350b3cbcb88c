package app.campaign

import com.minevel.aiqua.sdk.SilentPushEventJobService
import kotlinx.coroutines.delay
import app.logging.Logger
import kotlin.random.Random

suspend fun SilentPushEventJobService.delayedFetch(listener: MinevelManager?, shouldShowInAppWebUI: Boolean, didShowQGPush: Boolean) {
        // Waits at least 5 seconds plus a random extra of up to delaySecond minus one
        // milliseconds, which spreads out fetches; Random.nextInt throws if delaySecond is not
        // above zero.
        val delay: Long = 5000L + Random.nextInt(0, SilentPushEventJobService.delaySecond)
        Logger.logger.debug("Delay fetching for ${delay}ms")
        if (delay > 0) { delay(delay) }
        // With a null listener the wait still happens but nothing is fetched.
        listener?.fetchUserInfo(shouldShowInAppWebUI, didShowQGPush, null)
    }
