/*
 * Handles socket acknowledgement callbacks, choosing the work by an integer kind. Kind 0 treats
 * the reply as the init response: it marks the tracker ready and caches the uuid, usid and sid
 * along with the current page's hash. It then notifies and clears the pending campaign callback,
 * emits a "minevel_id" event, and finally flushes any held conversion. Every other kind forwards
 * the reply JSON to the JavaScript bridge under an event name.
 */
package app.cymenia

import android.content.Context
import app.analytics.service.IntentBuilder
import app.callback.Callback
import app.campaign.InAppCampaignManager
import app.campaign.SdkCoordinator
import app.logging.Logger3.logger
import app.setup2.SdkCore
import app.util3.EmitTask
import org.json.JSONObject

/**
 * The types of owner and arg depend on kind. Kind 0 expects an EventTracker and an IntentBuilder,
 * kind 1 a CymeNiaBridge and a JSONObject, and any other kind a CymeNiaBridge and a Triple whose
 * first element is the event name.
 */
internal class ReplyHandler(
    private val kind: Int,
    private val owner: Any,
    private val arg: Any
) : Callback {

    override fun onResult(args: Array<Any?>) {
        when (kind) {
            0 -> {
                val tracker = owner as EventTracker
                val builder = arg as IntentBuilder
                // Ready is set before the payload is parsed. Even an invalid reply therefore
                // leaves the tracker ready and still lets the pending conversion be sent below.
                tracker.ready = true
                val payload = args[0] as JSONObject
                val campaignManager = builder.target as InAppCampaignManager
                try {
                    // A missing key throws JSONException, which the Throwable catch absorbs.
                    // Everything after the failing line is then skipped, including caching, the
                    // callback and the minevel_id emit.
                    val uuid = payload.getString("uuid")
                    val usid = payload.getString("usid")
                    val currentSid = payload.getString("sid")
                    logger.log(
                        "onReply: uuid=%s, usid=%s, sid=%s, %s",
                        uuid, usid, currentSid, payload
                    )
                    // The uuid is stored with 31536000 as its second argument, while the usid and
                    // sid use 7200, so the uuid is kept far longer.
                    campaignManager.cymeNiaCacheStorage.putValue("cymeNiaUuid", 31536000, uuid)
                    campaignManager.cymeNiaCacheStorage.putValue("cymeNiaUsid", 7200, usid)
                    campaignManager.cymeNiaCacheStorage.putValue("cymeNiaSid", 7200, currentSid)
                    // The sid is kept for the page it was issued on; the connect handler reuses it there only.
                    campaignManager.activityHolder?.let { campaignManager.cymeNiaCacheStorage.putValue("cymeNiaCurrentPage", 7200, it.hashCode()) }
                    // The stored value is used as a Callback. It receives the whole payload once
                    // and is then cleared, so each reply fires it at most once.
                    val activeCampaign = campaignManager.displayedCampaignId as Callback?
                    if (activeCampaign != null) {
                        activeCampaign.onResult(arrayOf<Any?>(payload))
                    }
                    campaignManager.displayedCampaignId = null
                    // Clearing initData makes the next connect event build a fresh InitData
                    // instead of patching this one.
                    campaignManager.initData = null
                    val campaignSocket = campaignManager.socket as EventTracker
                    val minevelIdData = JSONObject()
                    val sdk = SdkCore.getInstance()
                    // Missing initialization only produces a warning. The emit still happens, and
                    // with a null context org.json's put drops the minevel_id key, so an empty
                    // object is sent.
                    if (sdk.application == null) {
                        SdkCore.warnNotInitialized()
                    }
                    val applicationContext: Context? = sdk.application?.applicationContext
                    campaignSocket.enqueue(
                        EmitTask(
                            "minevel_id", minevelIdData
                                .put(
                                    "minevel_id",
                                    if (applicationContext == null) null
                                    else SdkCoordinator.getInstance(applicationContext).getUserIdString()
                                ), null as Callback?, campaignSocket, 4
                        )
                    )
                } catch (e: Throwable) {
                    logger.log("onReply (invalid): %s", payload)
                }
                if (tracker.ready) {
                    val conversion = tracker.pendingConversion
                    if (conversion != null) {
                        // The conversion is queued behind the minevel_id emit and then cleared so
                        // it is not sent twice.
                        tracker.enqueue(
                            EmitTask("conversion", conversion, null as Callback?, tracker, 4)
                        )
                        tracker.pendingConversion = null
                    }
                }
            }

            1 -> {
                val tracker = owner as CymeNiaBridge
                val data = arg as JSONObject
                // The reply may be null; it is forwarded as is.
                val reply = args[0] as JSONObject?
                val eventName = data.optString("id")
                tracker.dispatchToJs(eventName, reply)
            }

            else -> {
                val tracker = owner as CymeNiaBridge
                // Only the Triple's first element is read, and it must be a String.
                val job = arg as Triple<*, *, *>
                val reply = args[0] as JSONObject?
                tracker.dispatchToJs(job.first as String, reply)
            }
        }
    }
}
