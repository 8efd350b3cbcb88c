/*
 * Reacts to socket lifecycle and campaign events, choosing its behaviour from an integer kind set
 * at construction. Most kinds only log the event arguments and set the socket's connected flag.
 * Kind 7 takes a received campaign JSON and hands its in-app creative to the main thread for
 * display. Kind 8 rebuilds the init data from cached ids and queues it on the campaign manager's
 * socket. The sid that kind 8 reads here is written to the cache by the reply handler.
 */
package app.cymenia

import app.campaign.DispatchTask
import app.campaign.InAppCampaignManager
import app.logging.Logger3.logger
import app.prefs.CacheStore
import app.tasks.ShowCampaignTask
import app.tracking.InitData
import app.util.MainThread
import org.json.JSONException
import org.json.JSONObject

/**
 * The branch is chosen by kind, and args holds the raw event arguments. Args are only logged,
 * except in kind 7, where args[0] must be a JSONObject.
 */
internal class ConnectionEventTask(
    private val args: Array<Any?>,
    private val socket: EventTracker,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Kinds 0 to 6 and any unlisted value, which falls to else, only log the event and set the
        // connected flag. Only kinds 7 and 8 touch campaign state.
        when (kind) {
            0 -> {
                logger.log("connect timeout: %s", args.contentToString())
                socket.connected = false
            }

            1 -> {
                logger.log("disconnected: %s", args.contentToString())
                socket.connected = false
            }

            2 -> {
                logger.log("connecting: %s", args.contentToString())
                socket.connected = true
            }
            3 -> {
                logger.log("reconnecting: %s", args.contentToString())
                socket.connected = true
            }

            4 -> {
                logger.log("reconnect error: %s", args.contentToString())
                socket.connected = false
            }

            5 -> {
                logger.log("reconnect: %s", args.contentToString())
                socket.connected = false
            }

            6 -> {
                logger.log("reconnect failed: %s", args.contentToString())
                socket.connected = false
            }

            7 -> {
                logger.log("receive external campaign: %s", args.contentToString())
                // The unchecked cast throws ClassCastException if the first argument is not a
                // JSONObject. An empty args array throws an index error instead.
                val data = args[0] as JSONObject
                val builder = socket.builder
                // With no builder, a received campaign is logged and then dropped.
                if (builder != null) {
                    val campaignManager = builder.target as InAppCampaignManager
                    // An empty page-type set still passes this check. Kind 8, by contrast,
                    // requires the set to be non-empty.
                    if (campaignManager.enabled && campaignManager.pageTypeSet != null) {
                        // optJSONObject yields null for a missing key or a non-object value.
                        // Either level failing makes inApp null.
                        val inApp = data.optJSONObject("creative")
                            ?.optJSONObject("inApp")
                        if (inApp == null) {
                            logger.log("onReceive but invalid inApp campaign data: %s", data)
                            return
                        }
                        // Display is posted to the main thread instead of running on the thread
                        // that runs this task.
                        MainThread.post(ShowCampaignTask(inApp, 13))
                    }
                }
            }

            8 -> {
                logger.log("connected: %s", args.contentToString())
                socket.connected = false
                val builder = socket.builder
                if (builder != null) {
                    val campaignManager = builder.target as InAppCampaignManager
                    val pageTypeSet = campaignManager.pageTypeSet
                    // A null or empty page-type set skips the init send entirely.
                    if (pageTypeSet != null && pageTypeSet.isNotEmpty()) {
                        logger.log("onConnect")
                        val activityHolder = campaignManager.activityHolder
                        // Without an activity holder, nothing is sent and nothing is logged.
                        if (activityHolder != null) {
                            val uuid = campaignManager.cymeNiaCacheStorage.getCachedValue("cymeNiaUuid")
                            val usid = campaignManager.cymeNiaCacheStorage.getCachedValue("cymeNiaUsid")
                            // The reply handler caches the holder's hashCode under
                            // cymeNiaCurrentPage. For example, a cached value of 4711 and a
                            // current hash of 4711 reuse the cached sid, while any other hash
                            // sends a null sid.
                            val hash = activityHolder.hashCode()
                            val currentPageData = campaignManager.cymeNiaCacheStorage.getCachedJson(
                                "cymeNiaCurrentPage"
                            )
                            val currentPage: Int? = if (currentPageData == null) {
                                null
                            } else {
                                // The cached page JSON must carry an int "value" and a string
                                // "type", and the two are passed together to CacheStore.checkType.
                                try {
                                    val value = currentPageData.getInt("value")
                                    val type = currentPageData.getString("type")
                                    CacheStore.checkType(value, type)
                                    value
                                } catch (e: JSONException) {
                                    // A missing or mistyped key surfaces as a ClassCastException,
                                    // which nothing here catches, so run ends with it.
                                    throw ClassCastException(e.message)
                                }
                            }
                            // the cached sid is only reused for the page it was issued on
                            val sid = if (currentPage == hash) {
                                campaignManager.cymeNiaCacheStorage.getCachedValue("cymeNiaSid")
                            } else null
                            // An existing InitData keeps its other fields and only has its three
                            // ids replaced. A new one gets the page types plus three nulls.
                            // pageTypeSet was already checked non-null above.
                            var initData = campaignManager.initData
                            if (initData != null) {
                                initData.uuid = uuid
                                initData.usid = usid
                                initData.sid = sid
                            } else {
                                initData = InitData(
                                    uuid, usid, sid, campaignManager.pageTypeSet!!, null, null, null
                                )
                            }
                            logger.log("send init data: %s", initData)
                            // The DispatchTask goes onto the campaign manager's own socket, which
                            // need not be the socket this task was built with.
                            val campaignSocket = campaignManager.socket as EventTracker
                            campaignSocket.enqueue(
                                DispatchTask(campaignSocket, initData, builder, 12)
                            )
                        }
                    } else {
                        logger.log("onConnect but no page types")
                    }
                }
            }

            else -> {
                logger.log("connect error: %s", args.contentToString())
                socket.connected = false
            }
        }
    }
}
