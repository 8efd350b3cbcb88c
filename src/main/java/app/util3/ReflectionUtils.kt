/*
 * Groups stateless helpers behind one object: JSON parsers that turn an in-app campaign or a
 * remote configuration into typed objects, guarded reflection lookups and calls, IP-address and
 * ASN.1 tag checks, one wait step of a timeout queue, a loader for a serialized built-ins package,
 * and read, write and delete of JSON files in an "instrument" cache directory. The two parsers
 * read nearly every key with opt* calls, so absent keys fall back to fixed defaults. The
 * reflection helpers share one CrashGuard check: once ReflectionUtils is shielded they all return
 * null, and an unexpected Throwable in any of them shields it. The file helpers all resolve names
 * through getInstrumentCacheDir, so they do nothing when that directory cannot be made.
 */
package app.util3

import android.view.MotionEvent


import analytics.config.CymeNiaConfig
import analytics.config.AnalyticsSettings
import analytics.config.DataCollector
import analytics.config.Endpoints
import analytics.config.RemoteConfig
import analytics.config.RmnConfig

import app.inapp.Action
import app.inapp.Actions
import app.inapp.Alert
import app.inapp.Background
import app.inapp.CampaignAction as Badge
import app.inapp.Body
import app.inapp.Content
import app.inapp.WellaTro
import app.inapp.FBCreative
import app.inapp.FbPushCard
import app.inapp.Hero
import app.inapp.InAppContent as InAppCampaign
import app.inapp.WhenCondition

import asn1.TagReader

import builtins.BuiltInsPackageFragment
import builtins.ValueWrapper

import builtinsformat.BuiltInsSerialization
import builtinsformat.BuiltInsVersion

import bytebuffer.TimeoutQueue

import conditions.WhenConditionParser

import crash.CrashGuard

import descriptors.ModuleDescriptor

import errors.UnexpectedBranchException

import graph.GraphRequestBuilder

import helpers.SdkUtils

import members.MemberBase

import metadata.BuiltInsPackage

import names.QualifiedName


import preconditions.EventFilter
import preconditions.TimeRange
import preconditions.EventPreconditions
import preconditions.PreconditionException

import protobuf.ExtensionRegistry
import protobuf.ProtoMessage
import protobuf.ProtoParseException

import protoio.ProtoInputStream

import sdk.AppContextProvider
import sdk.GraphCallback
import sdk.SdkConstants

import signatures.FieldReference
import signatures.MemberSignature
import signatures.MethodReference

import storage.StorageProvider

import support.CertificateAdapter
import app.util4.BiometricCallbackBase as JsonHelpers


import tls.SessionWrapper

import values.ValueHolder

import versioning.BuiltInsVersionReader

import versions.VersionSpec

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import javax.net.ssl.SSLPeerUnverifiedException
import javax.security.cert.X509Certificate

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ReflectionUtils {

    /**
     * Builds an InAppCampaign from its JSON form. Scalar keys fall back to defaults, nested
     * objects become null when absent, and only the preconditions section and the displayHistory
     * elements can make the call throw.
     */
    @JvmStatic
    fun parseCampaign(json: JSONObject): InAppCampaign {
        // notificationId, maxNumTimesToShow and type fall back to -1 when missing, while the other
        // numeric fields fall back to 0.
        val notificationId = json.optLong("notificationId", -1L)
        val startTime = json.optLong("startTime", 0L)
        val endTime = json.optLong("endTime", 0L)
        val messageNo = json.optLong("messageNo", 0L)
        // showOverlay and sendReceipt default to true; every other flag defaults to false.
        val showOnce = json.optBoolean("showOnce", false)
        val showOverlay = json.optBoolean("showOverlay", true)
        val shown = json.optBoolean("shown", false)
        val expanded = json.optBoolean("expanded", false)
        val closePermanent = json.optBoolean("closePermanent", false)
        val badgeCloseButton = json.optBoolean("badgeCloseButton", false)
        val killOnCollapse = json.optBoolean("killOnCollapse", false)
        val sendReceipt = json.optBoolean("sendReceipt", true)
        val killOnDeepLinkClick = json.optBoolean("killOnDeepLinkClick", false)
        val creativeCloseButton = json.optBoolean("creativeCloseButton", false)
        val maxNumTimesToShow = json.optInt("maxNumTimesToShow", -1)
        val cycle = json.optInt("cycle", 0)
        val msgInterval = json.optInt("msgInterval", 0)
        val frequency = json.optInt("frequency", 0)
        val type = json.optInt("type", -1)
        val delayTime = json.optInt("delayTime", 0)
        // JSON holds the margin as a double, and it is narrowed to Float here, so {"margin": 1.5}
        // gives 1.5f.
        val margin = json.optDouble("margin", 0.0).toFloat()
        // Missing string keys become empty strings, never null, so the constructor gets non-null
        // text for all of these.
        val deepLink = json.optString("deepLink", "")
        val qgTag = json.optString("qgTag", "")
        val icon = json.optString("icon", "")
        val text = json.optString("text", "")
        val gravity = json.optString("gravity", "")
        val variantName = json.optString("variantName", "")
        val htmlCreative = json.optString("htmlCreative", "")
        val image = json.optString("image", "")
        val title = json.optString("title", "")
        val qgPayloadJson = json.optJSONObject("qgPayload")
        var wellaTro: WellaTro? = null
        // qgPayload stays null when the key is missing or does not hold an object; otherwise
        // JsonHelpers turns it into a map.
        val qgPayload = if (qgPayloadJson != null) JsonHelpers.jsonObjectToMap(qgPayloadJson) else null
        val historyArray = json.optJSONArray("displayHistory")
        // displayHistory is never null. A missing array gives an empty list, and [3, 5] gives [3L,
        // 5L]. An element that is not a number makes the cast throw ClassCastException out of
        // parseCampaign.
        val displayHistory: MutableList<Long>
        if (historyArray != null) {
            // The copy is made while holding the array's lock; each element is a number (an Integer
            // once the JSON has been stored and read back) taken as a Long.
            val items = synchronized(historyArray) {
                val list = ArrayList<Long>()
                val length = historyArray.length()
                for (i in 0 until length) {
                    list.add((historyArray.get(i) as Number).toLong())
                }
                list
            }
            displayHistory = items
        } else {
            displayHistory = ArrayList()
        }
        val whenCondJson = json.optJSONObject("whenCond")
        // The condition is always parsed. A missing whenCond hands an empty JSONObject to
        // WhenConditionParser, so whenCondition is never null here.
        val whenCondition: WhenCondition = WhenConditionParser.parse(whenCondJson ?: JSONObject())
        val fbCreativeJson = json.optJSONObject("fbCreative")
        val fbCreative: FBCreative?
        if (fbCreativeJson != null) {
            val pushPayloadJson = fbCreativeJson.optJSONObject("fb_push_payload")
            val pushPayload = if (pushPayloadJson != null) JsonHelpers.jsonObjectToMap(pushPayloadJson) else null
            val cardJson = fbCreativeJson.optJSONObject("fb_push_card")
            val pushCard: FbPushCard?
            if (cardJson != null) {
                // Card size falls back to "medium" and contentInset to 10.0, so a card given as {}
                // still gets these values.
                val size = cardJson.optString("size", "medium")
                val alertJson = cardJson.optJSONObject("alert")
                val alert: Alert?
                if (alertJson != null) {
                    val alertBody = alertJson.optString("body", "")
                    val alertTitle = alertJson.optString("title", "")
                    alert = Alert(alertBody, alertTitle)
                } else {
                    alert = null
                }
                val contentInset = cardJson.optDouble("contentInset", 10.0).toFloat()
                val heroJson = cardJson.optJSONObject("hero")
                val hero: Hero?
                if (heroJson != null) {
                    val backgroundJson = heroJson.optJSONObject("background")
                    val background: Background?
                    if (backgroundJson != null) {
                        // A background defaults to type "Color" and "#FFFFFF", with url null when
                        // missing. The same block is repeated for hero, body and actions, so a
                        // change to these defaults has to be made in all three places.
                        val backgroundType = backgroundJson.optString("_type", "Color")
                        val rgbaHex = backgroundJson.optString("rgbaHex", "#FFFFFF")
                        val url = JsonHelpers.optStringOrNull("url", backgroundJson)
                        background = Background(backgroundType, rgbaHex, url)
                    } else {
                        background = null
                    }
                    val contentJson = heroJson.optJSONObject("content")
                    val content: Content? = if (contentJson != null) parseContent(contentJson) else null
                    // Hero height falls back to -1.0 and contentAlign to "center".
                    val height = heroJson.optDouble("height", -1.0).toFloat()
                    val contentAlign = heroJson.optString("contentAlign", "center")
                    hero = Hero(background, content, height, contentAlign)
                } else {
                    hero = null
                }
                val bodyJson = cardJson.optJSONObject("body")
                val body: Body?
                if (bodyJson != null) {
                    val backgroundJson = bodyJson.optJSONObject("background")
                    val background: Background?
                    if (backgroundJson != null) {
                        val backgroundType = backgroundJson.optString("_type", "Color")
                        val rgbaHex = backgroundJson.optString("rgbaHex", "#FFFFFF")
                        val url = JsonHelpers.optStringOrNull("url", backgroundJson)
                        background = Background(backgroundType, rgbaHex, url)
                    } else {
                        background = null
                    }
                    val contentJson = bodyJson.optJSONObject("content")
                    val content: Content? = if (contentJson != null) parseContent(contentJson) else null
                    body = Body(background, content)
                } else {
                    body = null
                }
                val actionsJson = cardJson.optJSONObject("actions")
                val actions: Actions?
                if (actionsJson != null) {
                    val backgroundJson = actionsJson.optJSONObject("background")
                    val background: Background?
                    if (backgroundJson != null) {
                        val backgroundType = backgroundJson.optString("_type", "Color")
                        val rgbaHex = backgroundJson.optString("rgbaHex", "#FFFFFF")
                        val url = JsonHelpers.optStringOrNull("url", backgroundJson)
                        background = Background(backgroundType, rgbaHex, url)
                    } else {
                        background = null
                    }
                    // The actions bar defaults to contentInset 0, layoutStyle "horizontal", height
                    // 44 and cornerRadius 0.
                    val actionsInset = actionsJson.optDouble("contentInset", 0.0).toFloat()
                    val style = actionsJson.optString("style", "")
                    val layoutStyle = actionsJson.optString("layoutStyle", "horizontal")
                    val topInset = actionsJson.optDouble("topInset", 0.0).toFloat()
                    val height = actionsJson.optDouble("height", 44.0).toFloat()
                    val cornerRadius = actionsJson.optDouble("cornerRadius", 0.0).toFloat()
                    // Each JSONObject returned by optJSONObjectList becomes one Action, in the
                    // same order. Colours fall back to "#000000" for the background and "#EEEEEE"
                    // for the border.
                    val actionList = JsonHelpers.optJSONObjectList("actions", actionsJson).mapTo(ArrayList()) { actionJson: JSONObject ->
                        val backgroundColor = actionJson.optString("backgroundColor", "#000000")
                        val borderWidth = actionJson.optDouble("borderWidth", 0.0).toFloat()
                        val borderColor = actionJson.optString("borderColor", "#EEEEEE")
                        val actionTag = actionJson.optString("qgTag", "")
                        val contentJson = actionJson.optJSONObject("content")
                        val content: Content? = if (contentJson != null) parseContent(contentJson) else null
                        val url = actionJson.optString("url", "")
                        Action(backgroundColor, borderWidth, borderColor, actionTag, content, url)
                    }
                    actions = Actions(background, actionsInset, style, layoutStyle, topInset, height, cornerRadius, actionList)
                } else {
                    actions = null
                }
                val version = cardJson.optString("version", "")
                val backdropColor = cardJson.optString("backdropColor", "")
                // The card corner radius is read from the card's own "cornerRadius" and falls back
                // to 16, unlike the actions bar's radius, which falls back to 0.
                val cardCornerRadius = cardJson.optDouble("cornerRadius", 16.0).toFloat()
                pushCard = FbPushCard(size, alert, contentInset, hero, body, actions, version, backdropColor, cardCornerRadius)
            } else {
                pushCard = null
            }
            fbCreative = FBCreative(pushPayload, pushCard)
        } else {
            fbCreative = null
        }
        val preconditionsJson = json.optJSONObject("preconditions")
        val preconditions: EventPreconditions?
        if (preconditionsJson != null) {
            // All three sub-objects are required. A missing timeRange, excludes or includes makes
            // getJSONObject throw JSONException, which is rethrown wrapped in a
            // PreconditionException, so the whole parse fails instead of leaving preconditions
            // null.
            try {
                val timeRange: TimeRange = TimeRange.parse(preconditionsJson.getJSONObject("timeRange"))
                val excludes: EventFilter = EventFilter.parse(preconditionsJson.getJSONObject("excludes"))
                val includes: EventFilter = EventFilter.parse(preconditionsJson.getJSONObject("includes"))
                // Only both lists being empty is rejected. Includes with one event and an empty
                // excludes list pass.
                if (excludes.events.isEmpty() && includes.events.isEmpty()) {
                    throw PreconditionException("Excludes and includes events are empty", 0)
                }
                preconditions = EventPreconditions(timeRange, excludes, includes)
            } catch (e: JSONException) {
                throw PreconditionException(e)
            }
        } else {
            preconditions = null
        }
        val badgeJson = json.optJSONObject("badge")
        val badge: Badge?
        if (badgeJson != null) {
            // A badge defaults to align "topLeft" with asDeepLink false.
            val align = badgeJson.optString("align", "topLeft")
            val asDeepLink = badgeJson.optBoolean("asDeepLink", false)
            badge = Badge(align, asDeepLink)
        } else {
            badge = null
        }
        val studioJson = json.optJSONObject("wellaTro")
        // wellaTro stays null unless the object is present; missing fields inside become
        // empty strings.
        if (studioJson != null) {
            val interactionId = studioJson.optString("giosgInteractionId", "")
            val version = studioJson.optString("version", "")
            val studio = WellaTro()
            studio.interactionId = interactionId
            studio.version = version
            wellaTro = studio
        }
        // The arguments are positional, so their order must match the InAppCampaign constructor.
        // There type comes before margin and delayTime, which is not the order the fields are read
        // above.
        return InAppCampaign(
            notificationId, startTime, endTime, messageNo, showOnce, showOverlay, shown, expanded,
            closePermanent, badgeCloseButton, killOnCollapse, sendReceipt, killOnDeepLinkClick, creativeCloseButton,
            maxNumTimesToShow, cycle, msgInterval, frequency, type, margin, delayTime, deepLink, qgTag, icon, text,
            gravity, variantName, htmlCreative, image, title, qgPayload, displayHistory, whenCondition, fbCreative,
            preconditions, badge, wellaTro
        )
    }

    /** A text element of a card: {color, size, _type, text, align, font, textV2}, as Content.toJson writes it. */
    private fun parseContent(json: JSONObject): Content = Content(
        json.optString("color", ""), json.optInt("size", 0), json.optString("_type", ""), json.optString("text", ""),
        json.optString("align", ""), json.optString("font", ""), json.optString("textV2", "")
    )

    /**
     * Builds a RemoteConfig from a JSON string. The push-booster scalars fall back to false, 0 and
     * 1, and each nested section becomes null when its key is missing.
     */
    @JvmStatic
    fun parseRemoteConfig(s: String): RemoteConfig {
        // A malformed top-level string throws JSONException, while a bad cymeNia or
        // retailMediaNetwork section only becomes null.
        val json = JSONObject(s)
        val enablePushBooster = json.optBoolean("enablePushBooster", false)
        val pbFetchInterval = json.optLong("pbFetchInterval", 0L)
        val pbMaxCampaigns = json.optInt("pbMaxCampaigns", 1)
        val endpointsJson = json.optJSONObject("endpoints")
        var dataCollector: DataCollector? = null
        val endpoints: Endpoints?
        if (endpointsJson != null) {
            // The endpoints object is copied by a toString round trip, and each URL is read with
            // optStringOrNull, so a missing endpoint stays null rather than becoming an empty
            // string.
            val copy = JSONObject(endpointsJson.toString())
            val dback = JsonHelpers.optStringOrNull("dback", copy)
            val user = JsonHelpers.optStringOrNull("user", copy)
            val personalization = JsonHelpers.optStringOrNull("personalization", copy)
            val recommendation = JsonHelpers.optStringOrNull("recommendation", copy)
            val cstudio = JsonHelpers.optStringOrNull("cstudio", copy)
            endpoints = Endpoints(dback, user, personalization, recommendation, cstudio)
        } else {
            endpoints = null
        }
        val analyticsJson = json.optJSONObject("analytics")
        // The analytics section is passed on as text to AnalyticsSettings.parse, and any failure
        // there propagates out of this method.
        val analytics: AnalyticsSettings? = if (analyticsJson != null) AnalyticsSettings.parse(analyticsJson.toString()) else null
        val cymeNiaJson = json.optJSONObject("cymeNia")
        val cymeNia: CymeNiaConfig?
        if (cymeNiaJson != null) {
            val cymeNiaText: String? = cymeNiaJson.toString()
            if (cymeNiaText != null) {
                // Any failure here drops only the cymeNia settings, not the whole config.
                cymeNia = try {
                    val config = JSONObject(cymeNiaText)
                    val apiKey = config.optString("apiKey", "")
                    val socketHost = config.optString("socketHost", "")
                    val apiHost = config.optString("apiHost", "")
                    CymeNiaConfig(apiKey, socketHost, apiHost)
                } catch (e: Throwable) {
                    null
                }
            } else {
                cymeNia = null
            }
        } else {
            cymeNia = null
        }
        val rmnJson = json.optJSONObject("retailMediaNetwork")
        val rmn: RmnConfig?
        if (rmnJson != null) {
            val rmnText: String? = rmnJson.toString()
            if (rmnText != null) {
                rmn = try {
                    val config = JSONObject(rmnText)
                    // optInt without a default gives 0 for a missing marketPlaceId. The RmnConfig
                    // constructor takes api first, then the id, then event.
                    val marketPlaceId = config.optInt("marketPlaceId")
                    val api = config.optString("api", "")
                    val event = config.optString("event", "")
                    RmnConfig(api, marketPlaceId, event)
                } catch (e: Throwable) {
                    null
                }
            } else {
                rmn = null
            }
        } else {
            rmn = null
        }
        val dataCollectorJson = json.optJSONObject("dataCollector")
        if (dataCollectorJson != null) {
            // dataCollector is left null unless the key holds an object. Its text goes to
            // DataCollector.parse, so a failure there propagates.
            dataCollector = DataCollector.parse(dataCollectorJson.toString())
        }
        return RemoteConfig(enablePushBooster, pbFetchInterval, pbMaxCampaigns, endpoints, analytics, cymeNia, rmn, dataCollector)
    }

    // Returns the expired node, the head when idle for too long, or null after waiting.
    @JvmStatic
    @Throws(InterruptedException::class)
    fun awaitTimeout(): TimeoutQueue? {
        // Object.wait is called on TimeoutQueue's class object, so the caller must hold that
        // monitor; otherwise wait throws IllegalMonitorStateException. TimeoutQueue.head must also
        // be set, or the !! throws.
        val head = TimeoutQueue.head!!
        val node = head.next
        // With no node queued, the thread sleeps up to IDLE_TIMEOUT_MILLIS. It can be woken early
        // when a node is added.
        if (node == null) {
            val startNanos = System.nanoTime()
            (TimeoutQueue::class.java as java.lang.Object).wait(TimeoutQueue.IDLE_TIMEOUT_MILLIS)
            val currentHead = TimeoutQueue.head!!
            // Returning the head instead of a node tells the caller that the queue stayed empty
            // for the whole idle timeout. An early wake-up, or a node arriving during the wait,
            // gives null, so the caller can loop.
            if (currentHead.next == null && System.nanoTime() - startNanos >= TimeoutQueue.IDLE_TIMEOUT_NANOS) {
                return TimeoutQueue.head
            }
            return null
        }
        val now = System.nanoTime()
        // The wait is split into milliseconds and leftover nanoseconds. For example, 2,500,000 ns
        // gives wait(2, 500000); null is then returned so the caller checks again.
        val waitNanos = node.timeoutAt - now
        if (waitNanos > 0L) {
            val monitor = TimeoutQueue::class.java
            val waitMillis = waitNanos / 1000000L
            (monitor as java.lang.Object).wait(waitMillis, (waitNanos - 1000000L * waitMillis).toInt())
            return null
        }
        // The first node is due, so it is unlinked from the head and has its next cleared before
        // being returned to the caller.
        val currentHead = TimeoutQueue.head!!
        currentHead.next = node.next
        node.next = null
        return node
    }

    @JvmStatic
    fun requireContextTag(reader: TagReader) {
        // Accepts only the ASN.1 context-specific class (128). Any other class throws, naming it:
        // for example, 64 gives "Expected CONTEXT tag but found APPLICATION".
        val tagClass = reader.tagClass
        if (tagClass != 128) {
            val name = when (tagClass) {
                64 -> "APPLICATION"
                128 -> "CONTEXT"
                192 -> "PRIVATE"
                else -> "UNIVERSAL"
            }
            throw IllegalStateException("Expected CONTEXT tag but found $name")
        }
    }

    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        // A null closeable is ignored. With no pending cause, an exception from close propagates
        // as is; with a cause, it is added to the cause as suppressed so the original failure
        // stays primary.
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    @JvmStatic
    fun loadBuiltInsPackage(
        fqName: QualifiedName,
        storage: StorageProvider,
        module: ModuleDescriptor,
        stream: InputStream
    ): BuiltInsPackageFragment {
        // Takes ownership of the stream and closes it on every path. The version header is read
        // first, and the protobuf message is then parsed from the same stream.
        val version: BuiltInsVersion
        val ourVersion: VersionSpec
        val proto: BuiltInsPackage?
        try {
            version = BuiltInsVersionReader.readFrom(stream)
            ourVersion = BuiltInsVersion.INSTANCE
            // Major version 0 requires an exact minor match; otherwise the minor may not be newer.
            val isCompatible = if (version.major == 0) {
                ourVersion.major == 0 && version.minor == ourVersion.minor
            } else {
                version.major == ourVersion.major && version.minor <= ourVersion.minor
            }
            if (isCompatible) {
                // Extensions must be registered before parsing, so that extension fields of the
                // package message are recognised rather than left unknown.
                val registry = ExtensionRegistry()
                BuiltInsSerialization.registerExtensions(registry)
                val parser = BuiltInsPackage.PARSER
                val input = ProtoInputStream(stream)
                val message = parser.parsePartialFrom(input, registry) as ProtoMessage
                try {
                    // The last tag must be 0, which means the parser stopped at the end of input.
                    // The partly parsed message is attached to the exception so callers can
                    // inspect it.
                    input.checkLastTagWas(0)
                } catch (e: ProtoParseException) {
                    e.unfinishedMessage = message
                    throw e
                }
                // A message with required fields still missing is refused as well, again with the
                // partial message attached.
                if (!message.isInitialized()) {
                    val error: Throwable = UnexpectedBranchException()
                    val parseException = ProtoParseException(error.message)
                    parseException.unfinishedMessage = message
                    throw parseException
                }
                proto = message as BuiltInsPackage
            } else {
                proto = null
            }
        } catch (e: Throwable) {
            // The stream is closed, any close failure is added to e as suppressed, and the
            // original error is rethrown.
            closeFinally(stream, e)
            throw e
        }
        stream.close()
        // An incompatible version is reported only after the stream is closed, and the message
        // names both versions.
        if (proto == null) {
            throw UnsupportedOperationException(
                "Kotlin built-in definition format version is not supported: expected " +
                    ourVersion + ", actual " + version + ". Please update Kotlin"
            )
        }
        return BuiltInsPackageFragment(fqName, storage, module, proto, version)
    }

    @JvmStatic
    fun deleteFile(name: String?) {
        val dir = getInstrumentCacheDir()
        if (dir != null && name != null) {
            File(dir, name).delete()
        }
    }

    @JvmStatic
    fun toMemberSignature(member: MemberBase): MemberSignature {
        if (member is MethodReference) {
            return MemberSignature(member.name + member.desc)
        }
        if (member !is FieldReference) {
            throw UnexpectedBranchException(0)
        }
        return MemberSignature(member.name + "#" + member.desc)
    }

    @JvmStatic
    fun findClass(name: String?): Class<*>? {
        if (CrashGuard.isShielded(ReflectionUtils::class.java)) {
            return null
        }
        try {
            return Class.forName(name)
        } catch (e: ClassNotFoundException) {
        } catch (t: Throwable) {
            CrashGuard.shield(ReflectionUtils::class.java, t)
        }
        return null
    }

    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
        if (!CrashGuard.isShielded(ReflectionUtils::class.java)) {
            try {
                try {
                    return clazz.getDeclaredMethod(methodName, *args)
                } catch (e: NoSuchMethodException) {
                }
                return null
            } catch (t: Throwable) {
                CrashGuard.shield(ReflectionUtils::class.java, t)
                return null
            }
        }
        return null
    }

    @JvmStatic
    fun wrapValue(holder: ValueHolder): ValueWrapper {
        return ValueWrapper(holder.value())
    }

    @JvmStatic
    fun getInstrumentCacheDir(): File? {
        val cacheDir = AppContextProvider.getApplicationContext().cacheDir
        val dir = File(cacheDir, "instrument")
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        return dir
    }

    @JvmStatic
    fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
        if (!CrashGuard.isShielded(ReflectionUtils::class.java)) {
            try {
                return clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                return null
            } catch (t: Throwable) {
                CrashGuard.shield(ReflectionUtils::class.java, t)
                return null
            }
        }
        return null
    }

    @JvmStatic
    @Throws(SSLPeerUnverifiedException::class)
    fun getPeerCertificateChain(session: SessionWrapper): Array<X509Certificate?> {
        val useAdapter = session.usesCertificateAdapter()
        val peerCertificates = session.peerCertificates
        val length = peerCertificates.size
        val certificates = arrayOfNulls<X509Certificate>(length)
        var count: Int
        try {
            count = 0
            for (certificate in peerCertificates) {
                // Entries that are not X.509 are skipped, and count tracks only the converted
                // slots.
                if (certificate is java.security.cert.X509Certificate) {
                    val next = count + 1
                    if (useAdapter) {
                        certificates[count] = CertificateAdapter(certificate)
                    } else {
                        certificates[count] = X509Certificate.getInstance(certificate.encoded)
                    }
                    count = next
                }
            }
        } catch (e: Exception) {
            // Any conversion failure surfaces as SSLPeerUnverifiedException carrying the original
            // message.
            throw SSLPeerUnverifiedException(e.message)
        }
        // The array is trimmed when entries were skipped. For example, three peers with one
        // non-X.509 entry give an array of length 2 with no trailing null.
        if (count >= length) {
            return certificates
        }
        val trimmed = arrayOfNulls<X509Certificate>(count)
        System.arraycopy(certificates, 0, trimmed, 0, count)
        return trimmed
    }

    @JvmStatic
    fun describeTag(tagClass: Int, tag: Int): String {
        val prefix = when (tagClass) {
            64 -> "[APPLICATION "
            128 -> "[CONTEXT "
            192 -> "[PRIVATE "
            else -> "[UNIVERSAL "
        }
        return prefix + tag + "]"
    }

    @JvmStatic
    fun invokeMethod(method: Method, clazz: Class<*>, obj: Any?, vararg args: Any?): Any? {
        if (CrashGuard.isShielded(ReflectionUtils::class.java)) {
            return null
        }
        try {
            // A null obj is passed through for static methods. A receiver that is not an instance
            // of clazz makes cast throw ClassCastException, which the outer catch turns into a
            // shield and null.
            val receiver = if (obj != null) clazz.cast(obj) else obj
            try {
                return method.invoke(receiver, *args)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            return null
        } catch (t: Throwable) {
            CrashGuard.shield(ReflectionUtils::class.java, t)
            return null
        }
    }

    @JvmStatic
    fun isSdkStackFrame(element: StackTraceElement): Boolean {
        val className = element.className
        if (!className.startsWith("com.facebook", false)) {
            val className1 = element.className
            if (!className1.startsWith("com.meta", false)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun isFromSource(event: MotionEvent, source: Int): Boolean {
        return (event.source and source) == source
    }

    // Parses s[start, end) in the given radix and checks its digit count and upper bound.
    @JvmStatic
    fun isNumberInRange(s: String, start: Int, end: Int, radix: Int, maxDigits: Int, maxValue: Int): Boolean {
        // Example: "255" in radix 10 with maxDigits 3 and maxValue 255 passes, "256" fails the
        // bound, "1234" fails the length, and an empty range fails. A character that is not a
        // digit in the radix returns false at once.
        val digits = end - start
        if (((digits > maxDigits) or (digits < 1)) == false) {
            var value = 0
            var index = start
            while (index < end) {
                val next = index + 1
                val digit = Character.digit(s[index], radix)
                if (digit < 0) {
                    return false
                }
                value = value * radix + digit
                index = next
            }
            // The value >= 0 test rejects a negative value, and the value must also not exceed
            // maxValue.
            return (value >= 0) and (value <= maxValue)
        }
        return false
    }

    @JvmStatic
    fun isSdkThread(thread: Thread): Boolean {
        val stackTrace: Array<StackTraceElement>? = thread.stackTrace
        if (stackTrace != null) {
            for (element in stackTrace) {
                if (isSdkStackFrame(element)) {
                    val className = element.className
                    if (!className.startsWith("com.facebook.appevents.codeless", false)) {
                        val className1 = element.className
                        if (!className1.startsWith("com.facebook.appevents.suggestedevents", false)) {
                            return true
                        }
                    }
                    val methodName = element.methodName
                    if (methodName.startsWith("onClick", false)) {
                        continue
                    }
                    val methodName1 = element.methodName
                    if (methodName1.startsWith("onItemClick", false)) {
                        continue
                    }
                    val methodName2 = element.methodName
                    if (methodName2.startsWith("onTouch", false)) {
                        continue
                    }
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isIpAddress(s: String): Boolean {
        if (!isIpv4Address(s)) {
            if (s.length != 0) {
                val first = s[0]
                if (first == ':' || Character.digit(first, 16) >= 0) {
                    // The appended colon makes the final group end at a colon like the others.
                    // Trace for "::1": an empty group at 0, an empty group at 1, then "1", so 3
                    // groups are counted and the double colon makes the result true.
                    val text = s + ":"
                    var groups = 0
                    var sawDoubleColon = false
                    var pos = 0
                    while (pos < text.length) {
                        val colon = text.indexOf(':', pos)
                        if (colon < pos) {
                            break
                        }
                        // A ninth group of any kind is refused, so "1:2:3:4:5:6:7:8:9" fails here.
                        if (groups == 8) {
                            return false
                        }
                        if (pos != colon) {
                            val group = text.substring(pos, colon)
                            // A trailing dotted group is an embedded IPv4 address and takes two groups.
                            if (if (colon == text.length - 1 && group.indexOf('.') > 0) ++groups == 8 || !isIpv4Address(group)
                                else !isNumberInRange(text, pos, colon, 16, 4, 65535)
                            ) {
                                return false
                            }
                        } else {
                            // Empty groups arise from "::". One at position 1, as in "::x", or at
                            // the very end is allowed to pair with the earlier empty group; any
                            // other empty group after a double colon is refused, so "1::2::3"
                            // fails.
                            if (colon != 1 && colon != text.length - 1 && sawDoubleColon) {
                                return false
                            }
                            sawDoubleColon = true
                        }
                        pos = colon + 1
                        groups++
                    }
                    // Without "::", exactly eight groups are needed.
                    return groups == 8 || sawDoubleColon
                }
            }
            return false
        }
        return true
    }

    @JvmStatic
    fun isIpv4Address(s: String): Boolean {
        val length = s.length
        if (length >= 7 && length <= 15) {
            var part = 0
            var start = 0
            while (part < 3) {
                // A missing dot makes indexOf return -1, so the range is empty or negative and
                // isNumberInRange returns false; "1.2.3" therefore fails on the third part.
                val dot = s.indexOf('.', start)
                if (!isNumberInRange(s, start, dot, 10, 3, 255)) {
                    return false
                }
                start = dot + 1
                part++
            }
            return isNumberInRange(s, start, length, 10, 3, 255)
        }
        return false
    }

    @JvmStatic
    fun readFile(name: String): JSONObject? {
        val dir = getInstrumentCacheDir()
        if (dir != null) {
            val file = File(dir, name)
            try {
                val content = SdkUtils.readStreamToString(FileInputStream(file))
                return JSONObject(content)
            } catch (e: Exception) {
                deleteFile(name)
                return null
            }
        }
        return null
    }

    @JvmStatic
    fun sendReports(key: String, reports: JSONArray, callback: GraphCallback?) {
        if (reports.length() != 0) {
            val params = JSONObject()
            try {
                // Extra parameters are put after the reports, so an extra parameter with the same
                // name as key replaces the reports entry.
                params.put(key, reports.toString())
                val extra = SdkUtils.extraParameters()
                if (extra != null) {
                    val iterator = extra.keys()
                    while (iterator.hasNext()) {
                        val extraKey = iterator.next()
                        params.put(extraKey, extra.get(extraKey))
                    }
                }
            } catch (e: JSONException) {
                // A JSON error while building the parameters drops this send silently, and the
                // callback is never invoked.
                return
            }
            val constant = SdkConstants.DEFAULT
            // The POST goes to "<application id>/instruments" and runs asynchronously; the result
            // reaches only the callback.
            GraphRequestBuilder.newPostRequest(
                null,
                String.format("%s/instruments", AppContextProvider.getApplicationId()),
                params,
                callback
            ).executeAsync()
        }
    }

    @JvmStatic
    fun writeFile(name: String?, content: String?) {
        val dir = getInstrumentCacheDir()
        if (dir != null && name != null && content != null) {
            val file = File(dir, name)
            try {
                val stream = FileOutputStream(file)
                val bytes = content.toByteArray()
                stream.write(bytes)
                stream.close()
            } catch (e: Exception) {
            }
        }
    }
}
