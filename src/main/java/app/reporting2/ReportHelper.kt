/*
 * Gathers unrelated static helpers in the companion of an abstract class whose three abstract
 * members subclasses implement. Error reports flow from buildItemBody, which builds frames through
 * buildTraceJson and appendTraceChain, into sendItem, which POSTs the finished JSON. Other helpers
 * parse deep-link records and access tokens from JSON, expand TLS key material, resolve reflection
 * members, derive property names from accessor names and check authenticator flags. The only
 * shared mutable state is cachedClassLoader and loaderThread. dynamiteClassLoader reads and writes
 * them under the companion's lock.
 */
package app.reporting2

import android.content.Context
import android.os.Build
import android.os.Looper
import android.text.InputFilter
import android.util.Log
import analytics.config.AnalyticsSettings as AnalyticsParser
import app.campaign.SdkCoordinator as CampaignManager
import app.campaign.SdkUtils
import app.campaign.SessionTracker
import app.campaign.UtmParams
import app.crypto.keyset.SessionStore
import app.logging.Logger3
import app.names.Name
import app.reflect.ReflectUtil
import app.setup2.SdkCore as SdkSetup
import app.token.AccessToken
import app.token.PushException
import app.token.TokenManager
import app.token.TokenSource
import app.util2.PackageNameResolver
import capitalize.CaseUtils
import deeplink.DeepLinkRecord
import descriptors.Descriptor
import app.util4.BiometricCallbackBase as ExceptionUtil
import fragments.PackageFragment
import tls.TlsSecurityContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import lookup.LookupLocation
import lookup.LookupTracker
import metadata.VersionNumbers
import naming.NamePolicy
import org.json.JSONArray
import org.json.JSONObject
import owners.ScopeOwner
import reflection.FunctionRef
import reflection.PropertyRef
import scopes.DescriptorScope
import scopes.KindFilter
import scopes.NameFilters
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.Date

abstract class ReportHelper {
    companion object {
        /**
         * Holds the class loader found by dynamiteClassLoader; while it stays null, each call
         * reads the loader thread's context loader again.
         */
        @JvmField
        var cachedClassLoader: ClassLoader? = null

        /**
         * Holds the thread found or started by dynamiteClassLoader; once set, later calls skip the
         * thread-group search.
         */
        @JvmField
        var loaderThread: Thread? = null

        @JvmStatic
        fun parseDeepLinkRecord(string: String?): DeepLinkRecord? {
            // A null input and any JSON that fails to parse both give null rather than an
            // exception.
            if (string == null) {
                return null
            }

            val json = try {
                JSONObject(string)
            } catch (e: Throwable) {
                Logger3.logger.logError(e, "parse json failed: %s", string)
                return null
            }

            return try {
                // Missing timestamp, url or attribution_window makes the getters throw, which the
                // catch turns into a null result.
                val timestamp = json.getLong("timestamp")
                val url = json.getString("url")
                val params = linkedMapOf<String, String>()
                // Only keys in UtmParams.extendedKeys with a non-empty value are kept, in that
                // list's order; optString gives an empty string for absent keys, so they are
                // skipped.
                for (key in UtmParams.extendedKeys) {
                    val value = json.optString(key)
                    if (value.isNotEmpty()) {
                        params[key] = value
                    }
                }
                val attributionWindow = json.getLong("attribution_window")

                DeepLinkRecord(timestamp, params, url, attributionWindow)
            } catch (e: Throwable) {
                Logger3.logger.logError(e, "create deep link record from json failed: %s", json)
                return null
            }
        }

        @JvmStatic
        fun buildTraceJson(message: String?, exception: Throwable): JSONObject {
            val trace = JSONObject()
            val frames = JSONArray()

            // Frames are reversed so the outermost call comes first and the throwing frame comes
            // last.
            val traceElements = exception.stackTrace
            val sourceFrames = if (traceElements.isEmpty()) emptyList() else traceElements.asList()
            val orderedFrames = sourceFrames.reversed()
            for (element in orderedFrames) {
                val frame = JSONObject()
                frame.put("filename", element.fileName)
                // Lines that are unknown or native are reported as zero or negative, so lineno is
                // left out instead of sending a meaningless number.
                if (element.lineNumber > 0) {
                    frame.put("lineno", element.lineNumber)
                }
                frame.put("class_name", element.className ?: "(Unknown Class)")
                if (element.isNativeMethod) {
                    frame.put("method", "(Native Method)")
                } else {
                    frame.put("method", element.methodName ?: "(Unknown Method)")
                }
                frames.put(frame)
            }

            // A message becomes a prefix of the class name, e.g. "Caused by: java.io.IOException";
            // with no message only the class name is used.
            val exceptionJson = JSONObject()
                .put("class", message?.let { "$it: ${exception.javaClass.name}" } ?: exception.javaClass.name)
                .put("message", exception.message)

            return trace
                .put("frames", frames)
                .put("exception", exceptionJson)
        }

        @JvmStatic
        fun appendTraceChain(exception: Throwable, target: JSONArray, message: String?) {
            // The order is depth-first: the exception itself, then each suppressed exception with
            // its own chain, then the cause chain. So A caused by B gives [A, "Caused by" B].
            target.put(buildTraceJson(message, exception))
            for (suppressed in exception.suppressed) {
                appendTraceChain(suppressed, target, "Suppressed")
            }
            val cause = exception.cause
            if (cause != null) {
                appendTraceChain(cause, target, "Caused by")
            }
        }

        @JvmStatic
        fun buildItemBody(context: Context, level: Int, exception: Throwable): JSONObject {
            return try {
                val data = JSONObject()
                val body = JSONObject()
                    .put("environment", SdkSetup.flavor)

                val traceBody = JSONObject()
                // An exception without a cause gets a single "trace" object; otherwise the whole
                // chain goes under "trace_chain". Suppressed exceptions are therefore only listed
                // when a cause exists.
                if (exception.cause == null) {
                    traceBody.put("trace", buildTraceJson(null, exception))
                } else {
                    val traceChain = JSONArray()
                    appendTraceChain(exception, traceChain, null)
                    traceBody.put("trace_chain", traceChain)
                }

                body.put("body", traceBody)

                // Levels 1 to 5 map to names from most to least severe; any other value throws
                // here and the catch returns an empty object.
                val levelName = when (level) {
                    1 -> "critical"
                    2 -> "error"
                    3 -> "warning"
                    4 -> "info"
                    5 -> "debug"
                    else -> throw NullPointerException()
                }

                body.put("level", levelName)
                // The timestamp is in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
                body.put("timestamp", System.currentTimeMillis() / 1000)
                body.put("code_version", "8.1.0")
                body.put("platform", "android")
                body.put("language", "java")
                body.put("person", JSONObject().put("id", SdkUtils.getOrCreateUserId(context)))

                // The user id is fetched a second time here, so "person" and "custom" carry the
                // same id source.
                body.put("custom", JSONObject()
                    .put("app_id", CampaignManager.appId)
                    .put("user_id", SdkUtils.getOrCreateUserId(context))
                    .put("session_id", SessionTracker.sessionId)
                    .put("sdk_version", "8.1.0")
                    .put("aiq_sdk_sub_type", SdkUtils.getSdkPreferences(context).getString("aiq_sdk_sub_type", ""))
                    .put("aiq_sdk_sub_version", SdkUtils.getSdkPreferences(context).getString("aiq_sdk_sub_version", ""))
                    .put("model", "${Build.MANUFACTURER} ${Build.MODEL}")
                    .put("os_version", Build.VERSION.SDK_INT.toString())
                    .put("target_sdk_version", SessionTracker.targetSdkVersion)
                    .put("app_version", SessionTracker.appVersionName)
                    .put("identifier", context.packageName)
                    .put("build_type", "release")
                    .put("build_number", Build.VERSION.RELEASE)
                    .put("stack_trace", ExceptionUtil.stackTraceToString(exception)))

                // The result is shaped {"data": {...}}, the form sendItem posts as is.
                return data.put("data", body)
            } catch (e: Throwable) {
                Logger3.logger.logError(e, "get body failed")
                return JSONObject()
            }
        }

        @JvmStatic
        fun sendItem(context: Context, body: JSONObject): Boolean {
            var connection: HttpURLConnection? = null
            return try {
                // A stored "analytics" preference can override the endpoint; if it is missing or
                // has no api value, the built-in default is used.
                val analyticsSettings = SdkUtils.getSdkPreferences(context)
                    .getString("analytics", "")
                    ?.let(AnalyticsParser::parse)
                val endpoint = analyticsSettings?.rollbar?.api ?: "https://api.rollbar.com/api/1/item/"
                connection = URL(endpoint).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.useCaches = false
                connection.doOutput = true
                connection.doInput = true
                // The connection timeout is 5 seconds and the read timeout 10 seconds; a timeout
                // throws and ends in the catch, so the call returns false.
                connection.connectTimeout = 5000
                connection.readTimeout = 10000
                connection.addRequestProperty("accept", "application/json")
                connection.addRequestProperty("content-type", "application/json")
                connection.addRequestProperty("X-Rollbar-Access-Token", "YOUR_ROLLBAR_ACCESS_TOKEN")
                connection.connect()

                // The body is sent as UTF-8 bytes to match the declared JSON content type.
                val bytes = body.toString().toByteArray(Charset.forName("UTF-8"))
                connection.outputStream.use { stream ->
                    stream.write(bytes)
                    stream.flush()
                }

                val code = connection.responseCode
                val message = connection.responseMessage
                Logger3.logger.log("create item: %d, %s", code, message)
                // Only a 2xx status counts as success, e.g. 201 gives true and 429 gives false.
                connection.responseCode in 200..299
            } catch (e: Throwable) {
                Logger3.logger.logError(e, "create item failed")
                false
            } finally {
                // The connection is released on success and on failure alike; it is null here only
                // when the code failed before opening it.
                connection?.disconnect()
            }
        }

        @JvmStatic
        fun expandKey(keyset: SessionStore, valueLength: Int): ByteArray {
            // The cast throws ClassCastException if the keyset's delegate is not a
            // TlsSecurityContext.
            val task = (keyset.delegate as TlsSecurityContext).securityParameters()
            // Derives valueLength bytes from the master secret with the session PRF, seeded by the
            // server random followed by the client random, as TLS key-block expansion requires.
            return task.masterSecret.derive(
                "key expansion",
                task.serverRandom + task.clientRandom,
                task.prfAlgorithm,
                valueLength
            ).extract()
        }

        @JvmStatic
        fun parseAccessToken(json: JSONObject): AccessToken {
            // Format versions up to 1 are accepted; anything newer is rejected rather than read
            // wrongly.
            if (json.getInt("version") > 1) {
                throw PushException("Unknown AccessToken serialization format.")
            }

            // Fields read with get* are required and throw JSONException when absent;
            // expired_permissions, data_access_expiration_time and graph_domain are optional.
            val token = json.getString("token")
            val expiresAt = Date(json.getLong("expires_at"))
            val permissions = json.getJSONArray("permissions")
            val declinedPermissions = json.getJSONArray("declined_permissions")
            val expiredPermissions = json.optJSONArray("expired_permissions")
            val lastRefresh = Date(json.getLong("last_refresh"))
            // An unknown source name makes valueOf throw IllegalArgumentException.
            val source = TokenSource.valueOf(json.getString("source"))
            val applicationId = json.getString("application_id")
            val userId = json.getString("user_id")
            // A missing expiration becomes Date(0), the epoch, not null.
            val dataAccessExpiration = Date(json.optLong("data_access_expiration_time", 0))
            val graphDomain = json.optString("graph_domain", null)

            return AccessToken(
                token,
                applicationId,
                userId,
                PackageNameResolver.toStringList(permissions),
                PackageNameResolver.toStringList(declinedPermissions),
                if (expiredPermissions == null) ArrayList() else PackageNameResolver.toStringList(expiredPermissions),
                source,
                expiresAt,
                lastRefresh,
                dataAccessExpiration,
                graphDomain
            )
        }

        // Bit 1 of the mask selects the default kind filter.
        @JvmStatic
        fun contributedDescriptors(scope: DescriptorScope, kindFilter: KindFilter?, mask: Int): Collection<*> {
            // When the bit is clear the caller's kindFilter is passed through as is, even if it is
            // null. Names are never filtered.
            val filter = if ((mask and 1) != 0) KindFilter.ALL else kindFilter
            return scope.descriptors(filter, NameFilters.ACCEPT_ALL)
        }

        @JvmStatic
        fun currentAccessToken(): AccessToken? {
            return TokenManager.shared.instance().currentToken
        }

        @JvmStatic
        fun PropertyRef.javaField(): Field? {
            val impl = ReflectUtil.asPropertyImpl(this)
            if (impl != null) {
                // Reading the lazy value forces the field lookup on first use; a reference that is
                // not a property implementation gives null.
                return (impl.fieldLazy as Lazy<*>).value as Field?
            }
            return null
        }

        @JvmStatic
        fun FunctionRef.javaMethod(): Method? {
            val member = ReflectUtil.asCallableImpl(this)?.caller()?.member()
            // Members that are not Method instances, such as constructors, give null instead of a
            // cast failure.
            return member as? Method
        }

        @JvmStatic
        fun nameUnlessMatched(policy: NamePolicy, descriptor: Descriptor): String? {
            // Yields the policy's default name only for descriptors it does not match; matched
            // ones give null.
            if (!policy.matches(descriptor)) {
                return policy.defaultName()
            }
            return null
        }

        @JvmStatic
        fun isCurrentAccessTokenActive(): Boolean {
            val token = TokenManager.shared.instance().currentToken
            // The token counts as active up to and including its expiry instant, because after()
            // is false for an equal time. A missing token is inactive.
            return token != null && !Date().after(token.expires)
        }

        // 0x8000 is the device credential authenticator flag.
        @JvmStatic
        fun isDeviceCredentialAllowed(authenticators: Int): Boolean {
            // For example, 0x800F has the flag set and gives true, while 0x000F gives false.
            return (authenticators and 0x8000) != 0
        }

        @JvmStatic
        fun isSupportedCombination(authenticators: Int): Boolean {
            // Only these exact values pass. Two of them depend on the running API level, and every
            // other combination is rejected.
            return when (authenticators) {
                15, 255, 33023, 0 -> true
                32768 -> Build.VERSION.SDK_INT >= 30
                32783 -> Build.VERSION.SDK_INT < 28 || Build.VERSION.SDK_INT > 29
                else -> false
            }
        }

        // Bit 4 of the mask turns on prefix removal, bit 8 drops the added prefix.
        @JvmStatic
        fun propertyNameFromAccessor(methodName: Name, prefix: String, addPrefix: String?, mask: Int): Name? {
            val removePrefix = (mask and 4) != 0
            val newPrefix = if ((mask and 8) != 0) null else addPrefix
            // Special names are never converted, so they fall through to null.
            if (!methodName.special) {
                val identifier = methodName.asIdentifier()
                // An identifier equal to the prefix, such as "get" with prefix "get", has nothing
                // left to turn into a name and gives null.
                if (identifier.startsWith(prefix, false) && identifier.length != prefix.length) {
                    val next = identifier[prefix.length]
                    // a lower-case letter right after the prefix means the prefix is part of a word
                    if ('a' > next || next >= '{') {
                        // A replacement prefix takes precedence over lower-casing: "getFoo" with
                        // addPrefix "is" gives "isFoo".
                        if (newPrefix != null) {
                            return Name.identifier(newPrefix + identifier.removePrefix(prefix))
                        }
                        // Without the removal bit and without a replacement prefix, a valid
                        // accessor name is returned unchanged.
                        if (!removePrefix) {
                            return methodName
                        }
                        var name = identifier.removePrefix(prefix)
                        if (name.isNotEmpty() && CaseUtils.isUpperCaseAt(0, name)) {
                            // A run of capitals is lower-cased up to, but not including, the
                            // capital that starts the next word: "getURLValue" leaves "URLValue",
                            // the first lower letter is at 4, end is 3, and the result is
                            // "urlValue".
                            if (name.length != 1 && CaseUtils.isUpperCaseAt(1, name)) {
                                val firstLower = (0..name.length - 1).firstOrNull { !CaseUtils.isUpperCaseAt(it, name) }
                                name = if (firstLower != null) {
                                    val end = firstLower - 1
                                    CaseUtils.toLowerCaseAscii(name.substring(0, end)) + name.substring(end)
                                } else {
                                    // A name that is all capitals is lower-cased whole, so
                                    // "getURL" gives "url".
                                    CaseUtils.toLowerCaseAscii(name)
                                }
                            } else if (name.isNotEmpty()) {
                                val first = name[0]
                                // A single leading ASCII capital is lower-cased, so "getFoo" gives
                                // "foo"; other first characters are left as they are.
                                if ('A' <= first && first < '[') {
                                    name = Character.toLowerCase(first).toString() + name.substring(1)
                                }
                            }
                        }
                        // A result that is not a valid identifier gives null.
                        if (Name.isValidIdentifier(name)) {
                            return Name.identifier(name)
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readVersionNumbers(stream: InputStream): VersionNumbers {
            val dataInput = DataInputStream(stream)
            // The stream holds a count followed by that many ints. A count of 2 followed by 1 and
            // 4 gives VersionNumbers(1, 4), and a count of zero or less gives none. A short stream
            // throws EOFException, an IOException.
            val numbers = (1..dataInput.readInt()).map { dataInput.readInt() }
            return VersionNumbers(*numbers.toIntArray())
        }

        @JvmStatic
        fun LookupTracker.record(from: LookupLocation, scopeOwner: ScopeOwner, name: Name) {
            (scopeOwner as PackageFragment).fqName.asString()
            name.asString()
        }

        @JvmStatic
        fun startCancellable(block: suspend (Any?) -> Any?, receiver: Any?, completion: Continuation<Any?>) {
            try {
                // The coroutine is created without a dispatcher and then wrapped by the
                // completion's interceptor, so resume(Unit) starts the body through that
                // dispatcher.
                block.createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
            } catch (e: Throwable) {
                // Failures thrown while starting, rather than inside the body, are passed to the
                // completion so the caller still receives a result.
                completion.resumeWith(Result.failure(e))
            }
        }

        // Finds or starts the shared "GmsDynamite" thread and caches its context class loader.
        @JvmStatic
        @Synchronized
        fun dynamiteClassLoader(): ClassLoader? {
            // The whole lookup runs only while no loader is cached; @Synchronized on the companion
            // keeps two callers from searching or creating the thread at once.
            if (cachedClassLoader == null) {
                var thread = loaderThread
                var loader: ClassLoader? = null
                // Once loaderThread is set, later calls go straight to reading its context loader.
                if (thread == null) {
                    val mainGroup = Looper.getMainLooper().thread.threadGroup
                    if (mainGroup != null) {
                        // Locking a shared class object also serializes the thread-group search
                        // with any other code that locks the same object.
                        synchronized(Void::class.java) {
                            try {
                                // The counts are estimates taken before enumerate. Groups or
                                // threads that disappear in between leave null slots, and the !!
                                // on those slots then throws NullPointerException.
                                val groupCount = mainGroup.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(groupCount)
                                mainGroup.enumerate(groups)
                                var group: ThreadGroup? = null
                                for (i in 0 until groupCount) {
                                    val candidate = groups[i]!!
                                    if ("dynamiteLoader" == candidate.name) {
                                        group = candidate
                                        break
                                    }
                                }
                                if (group == null) {
                                    group = ThreadGroup(mainGroup, "dynamiteLoader")
                                }
                                val threadCount = group.activeCount()
                                val threads = arrayOfNulls<Thread>(threadCount)
                                group.enumerate(threads)
                                for (i in 0 until threadCount) {
                                    val candidate = threads[i]!!
                                    if ("GmsDynamite" == candidate.name) {
                                        thread = candidate
                                        break
                                    }
                                }
                                if (thread == null) {
                                    val created = DynamiteLoaderThread(group, "GmsDynamite")
                                    thread = created
                                    // The new thread's context loader is set to null before it
                                    // starts. A later non-null value is picked up only because a
                                    // null cache makes the next call read it again.
                                    created.contextClassLoader = null
                                    created.start()
                                }
                            } catch (e: SecurityException) {
                                // SecurityException is logged and the search stops; thread may
                                // still be null, and then loaderThread stays null too.
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                            }
                        }
                    }
                    loaderThread = thread
                }
                if (thread != null) {
                    synchronized(thread) {
                        try {
                            // loaderThread equals thread here, since it was either already set or
                            // was assigned from thread just above.
                            loader = loaderThread!!.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                        }
                    }
                }
                // A null loader is cached as null, so the next call retries reading the thread's
                // context loader.
                cachedClassLoader = loader
            }
            return cachedClassLoader
        }
    }

    /**
     * Each subclass decides how to combine or replace the given filters; the parameter may be
     * null, but the result may not.
     */
    abstract fun applyFilters(filters: Array<InputFilter>?): Array<InputFilter>

    /**
     * Subclasses decide what enabling or disabling logging controls; none of the companion helpers
     * call this.
     */
    abstract fun setLogging(enabled: Boolean)

    /**
     * Subclasses define what muting suppresses; the shown helpers neither read nor change this
     * state.
     */
    abstract fun setMuted(muted: Boolean)
}
