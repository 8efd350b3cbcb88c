/*
 * Holds helpers for queuing HTTP tasks, routing parameters, building HTTP headers and working with
 * annotation and member descriptors. POST and GET tasks go onto the Queue behind a Sender, each
 * with a connect timeout picked from a bit mask. Each parameter key is routed to a Bundle, a
 * ParameterStore or both, by the shared ParameterStore.classifications table that
 * classifyParameter reads. headersOf trims its strings and checks each name and value before it
 * builds Headers. The resolve functions pass one result set through OverridingUtil.resolve.
 */
@file:JvmName("HttpParamUtils")

package app.util5

import C5.ClassMembers
import C5.MapValues
import I5.ClassDescriptor
import L5.MemberDescriptor
import Q6.Headers
import O5.AnnotationDescriptor
import O5.ClassIds
import D5.AnnotationInvocationHandler
import X7.Digests
import Z6.asTypeProjection
import V5.LazyClassDescriptor
import S5.CollectingHandler
import u6.ErrorReporter
import k6.OverridingUtil
import app.ads.ProductDetails
import b1.Queue
import b1.Sender
import b1.Task
import h6.FqName
import h6.Name
import R6.StringUtil
import y6.TypeSubstitutor
import android.os.Bundle
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.util.AbstractCollection
import java.util.Collections
import org.json.JSONObject

// Bit 0x40 of defaultMask set means the request gets no connect timeout.
fun enqueuePost(sender: Sender, url: String, headers: Map<*, *>?, params: JSONObject?, listener: ((JSONObject?, Map<String, String>) -> Unit)?, error: ((Throwable) -> Unit)?, defaultMask: Int) {
    // Example: defaultMask 0x41 has bit 0x40 set and gives null, while 0 gives 30. The sender must
    // be a Queue or the cast throws ClassCastException.
    val connectTimeout: Int? = if (defaultMask and 0x40 != 0) null else 30
    val queue = sender as Queue
    queue.requests.offer(Task(queue, "POST", url, headers, params, listener, error, connectTimeout))
}

// Bit 0x20 of defaultMask set means the request gets no connect timeout.
fun enqueueGet(sender: Sender, url: String, listener: ((JSONObject?, Map<String, String>) -> Unit)?, error: ((Throwable) -> Unit)?, defaultMask: Int) {
    // Example: defaultMask 0x20 gives null and 0 gives 10; the GET task carries no headers or
    // params.
    val connectTimeout: Int? = if (defaultMask and 0x20 != 0) null else 10
    val queue = sender as Queue
    queue.requests.offer(Task(queue, "GET", url, null, null, listener, error, connectTimeout))
}

/**
 * Class 2 writes only to the store under the IAPParameters key, class 3 writes to both, and class
 * 1 writes only to the bundle.
 */
fun putParameter(key: String, value: String, params: Bundle, iapStore: ParameterStore) {
    when (classifyParameter(key)) {
        2 -> iapStore.put(JsCallback.IAPParameters, key, value)
        3 -> {
            iapStore.put(JsCallback.IAPParameters, key, value)
            params.putCharSequence(key, value)
        }
        1 -> params.putCharSequence(key, value)
    }
}

/**
 * Same routing as putParameter, but a missing Bundle or ParameterStore is created only when the
 * key's class needs it. Callers must use the returned pair. Example: a class-2 key with a null
 * store returns a new store and leaves the bundle null.
 */
fun putParameterPair(key: String, value: String, params: Bundle?, iapStore: ParameterStore?): Pair<Bundle?, ParameterStore?> {
    var store = iapStore
    var bundle = params
    when (classifyParameter(key)) {
        3 -> {
            val store2 = store ?: ParameterStore()
            val bundle2 = bundle ?: android.os.Bundle()
            store2.put(JsCallback.IAPParameters, key, value)
            bundle2.putCharSequence(key, value)
            bundle = bundle2
            store = store2
        }
        2 -> {
            val store3 = store ?: ParameterStore()
            store = store3
            store3.put(JsCallback.IAPParameters, key, value)
        }
        1 -> {
            val bundle4 = bundle ?: android.os.Bundle()
            bundle = bundle4
            bundle4.putCharSequence(key, value)
        }
    }
    return Pair(bundle, store)
}

fun checkHeaderName(name: String) {
    if (name.length <= 0) {
        throw IllegalArgumentException("name is empty")
    }
    for (i in 0 until name.length) {
        val ch = name[i]
        // Only '!' (0x21) through '~' (0x7E) pass, so spaces, control and non-ASCII chars throw.
        // Example: "X Y" fails at index 1 with 0x20.
        if ('!' > ch || '~' < ch) {
            throw IllegalArgumentException(StringUtil.format("Unexpected char %#04x at %d in header name: %s", ch.code, i, name))
        }
    }
}

fun checkHeaderValue(value: String, name: String) {
    for (i in 0 until value.length) {
        val ch = value[i]
        // Values allow everything names allow, plus space and tab.
        if (ch != '\t' && (' ' > ch || '~' < ch)) {
            // Values of sensitive headers are left out of the message.
            throw IllegalArgumentException(buildString {
                append(StringUtil.format("Unexpected char %#04x at %d in %s value", ch.code, i, name))
                append(if (StringUtil.isSensitiveHeader(name)) "" else ": $value")
            })
        }
    }
}

/**
 * Calls on the proxy go to AnnotationInvocationHandler, which gets both lazy values; these run
 * only when first read, not here.
 */
fun createAnnotationInstance(annotationClass: Class<*>, arguments: Map<*, *>?, methods: List<Method>): Any {
    val lazyFromArguments = lazy(MapValues(arguments, 5))
    val lazyFromClass = lazy(ClassMembers(2, annotationClass, arguments))
    return Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf(annotationClass),
        AnnotationInvocationHandler(annotationClass, arguments, lazyFromClass, lazyFromArguments, methods)
    )
}

fun createTypeSubstitutor(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitutor {
    // With assertions disabled, zip would pair only up to the shorter list.
    assert(from.declaredTypeParameters.size == to.declaredTypeParameters.size)
    // The i-th type constructor of from maps to a projection of the i-th default type of to.
    return TypeSubstitutor(from.declaredTypeParameters.map {it.typeConstructor()}.zip(to.declaredTypeParameters.map {it.defaultType}.map {it.asTypeProjection()}).toMap(),1)
}

fun findAnnotation(annotations: Array<Annotation>, fqName: FqName): AnnotationDescriptor? {
    // Returns the first annotation whose class id matches fqName, or null when none match.
    return annotations.firstOrNull { ClassIds.classId(it.annotationClass.java).asSingleFqName() == fqName }?.let { AnnotationDescriptor(it) }
}

fun parseProduct(product: JSONObject) = ProductDetails().apply {
    productId = ""
    brand = ""
    advertiserId = ""
    // Missing keys leave the empty-string defaults; quantity and unitPrice fall back to 0.
    productId = product.optString("product_id", "")
    brand = product.optString("brand", "")
    advertiserId = product.optString("advertiser_id", "")
    product.optString("category", "")
    product.optString("currency", "")
    quantity = product.optInt("quantity", 0)
    unitPrice = product.optDouble("unit_price", 0.0).toFloat()
}

fun findMemberByName(name: Name, annotationClass: ClassDescriptor): MemberDescriptor? {
    val constructors = annotationClass.constructors
    // A lookup happens only with exactly one constructor; otherwise the result is null even if
    // some parameter name matches.
    if (constructors.size == 1) {
        for (parameter in constructors.iterator().next().valueParameters) {
            if (parameter.name == name) {
                return parameter
            }
        }
    }
    return null
}

/**
 * Keeps the input order; the list is presized to the array length.
 */
fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<AnnotationDescriptor> = annotations.mapTo(ArrayList(annotations.size)) {AnnotationDescriptor(it)}

fun normalizeAlgorithm(algLong: String): String {
    val dashIndex = algLong.indexOf('-')
    // Example: "SHA-256" becomes "SHA256", while "SHA3-256", "-X" (dash at 0) and dashless names
    // stay as they are.
    return if (dashIndex > 0 && !algLong.startsWith("SHA3")) algLong.substring(0, dashIndex) + algLong.substring(dashIndex + 1) else algLong
}

fun createPssParameterSpec(trailerFieldBits: Int, alorithmsName: String): PSSParameterSpec {
    // The result of digestLength becomes the salt length, the fourth PSSParameterSpec argument.
    // The same name is used for the message digest and the MGF1 digest.
    val fieldBits = Digests.digestLength(trailerFieldBits)
    return PSSParameterSpec((alorithmsName), "MGF1", MGF1ParameterSpec((alorithmsName)), fieldBits, 1)
}

fun getParameter(key: String, params: Bundle?, iapStore: ParameterStore?): Any? {
    // A store value wins over a bundle value for the same key; null when neither has it.
    val fromStore = (iapStore?.iapParameters?.get(JsCallback.IAPParameters) as Map<*, *>?)?.get(key)
    val fromBundle = params?.getCharSequence(key)
    return fromStore ?: fromBundle
}

// 1: bundle only, 2: IAP parameter store only, 3: both.
fun classifyParameter(parameter: String): Int {
    // The first set is checked first, so a key in both sets is class 2; a missing entry or set
    // gives 1.
    val inApp = (ParameterStore.classifications[JsCallback.IAPParameters] as Pair<*, *>?)?.first as Set<*>?
    val subs = (ParameterStore.classifications[JsCallback.IAPParameters] as Pair<*, *>?)?.second as Set<*>?
    return if (inApp != null && inApp.contains(parameter)) {
        2
    } else if (subs != null && subs.contains(parameter)) {
        3
    } else {
        1
    }
}

fun headersOf(vararg mapPair: String?): Headers {
    if (mapPair.size % 2 != 0) {
        throw IllegalArgumentException("Expected alternating header names and values")
    }

    // Trimming works on a copy, so the caller's array is left unchanged.
    val trimmed: Array<String?> = arrayOf(*mapPair)
    for (i in trimmed.indices) {
        // A null entry throws before any name or value check runs.
        val entry = trimmed[i] ?: throw IllegalArgumentException("Headers cannot be null")
        trimmed[i] = entry.trim()
    }
    // After the loop every element is non-null, which this cast relies on.
    @Suppress("UNCHECKED_CAST")
    val namesAndValues = trimmed as Array<String>
    // Even indices are names and odd indices values; the even-size check keeps i + 1 in range.
    // Example: headersOf(" A ", " b ") checks name "A" with value "b".
    for (i in namesAndValues.indices step 2) {
        checkHeaderName(namesAndValues[i])
        checkHeaderValue(namesAndValues[i + 1], namesAndValues[i])
    }

    return Headers(namesAndValues)
}

fun <D> collectResolvedMembers(name: Name, membersFromSupertypes: Collection<D>, membersFromCurrent: Collection<D>?, classDescriptor: ClassDescriptor, errorReporter: ErrorReporter, overridingUtil: OverridingUtil, isStatic: Boolean): LinkedHashSet<D> {
    // The set goes into the CollectingHandler given to resolve and is returned afterwards; a
    // LinkedHashSet keeps insertion order and drops duplicates.
    val resultOfIntersection = LinkedHashSet<D>()
    overridingUtil.resolve(name, membersFromSupertypes, membersFromCurrent, classDescriptor, CollectingHandler(errorReporter, resultOfIntersection, isStatic))
    return resultOfIntersection
}

/**
 * Non-static variant: passes isStatic = false.
 */
fun <D> resolveMembers(name: Name, membersFromSupertypes: AbstractCollection<D>, membersFromCurrent: Collection<D>?, classDescriptor: ClassDescriptor, errorReporter: ErrorReporter, overridingUtil: OverridingUtil): LinkedHashSet<D> =
    collectResolvedMembers(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)

/**
 * Static variant: passes isStatic = true.
 */
fun <D> resolveStaticMembers(
    name: Name,
    membersFromSupertypes: Collection<D>,
    membersFromCurrent: AbstractCollection<D>?,
    classDescriptor: LazyClassDescriptor,
    errorReporter: ErrorReporter,
    overridingUtil: OverridingUtil
): LinkedHashSet<D> =
    collectResolvedMembers(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true)

/**
 * Collections.singleton returns an immutable one-element set.
 */
fun <T> singletonSet(t: T): Set<T> = Collections.singleton(t)
