/*
 * Groups unrelated static helpers in the companion object of an abstract class whose lifecycle
 * hooks do nothing by default and whose resolve is left to subclasses. One set builds resolver
 * contexts and member scopes and finds special built-in callables, whose mapped Java names it
 * looks up. Another set reads device, app, network, storage, screen and location data into small
 * JSONObjects, logging failures and returning null instead of throwing. The rest covers
 * undispatched coroutine start, suppressed exceptions, event preconditions parsed from JSON,
 * privileged reflection and JSON access synchronized on the object. isTraceEnabled is the only
 * member that writes shared state: it caches a reflected method and tag in two mutable static
 * fields.
 */
package app.util4

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.Trace
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.WindowManager
import com.google.android.gms.internal.measurement.f1_2
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.AccessController
import java.util.ArrayDeque
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import adinfo.AdIdProvider
import annotations.AnnotationSet
import builtins.BuiltInChecks
import capture.CapturedTypes
import classutils.ClassHierarchy
import collectionutils.ListBuilders
import collectionutils.SizeHints
import deferred.DeferredTask
import descriptors.CallableDecl
import descriptors.ClassDecl
import descriptors.ContainerDecl
import descriptors.FunctionDecl
import descriptors.PropertyAccessorDecl
import descriptors.PropertyDecl
import descriptorutils.DescriptorHelpers
import app.enums.EnumValues as IntEnums
import kotlin.jvm.functions.Function2 as BinaryFunction
import helpers.Factories
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import javaclasses.JavaClassDecl
import javadescriptors.SimpleFunctionDecl
import jobs.CompletedWithError
import jobs.IncompleteBox
import jobs.JobSymbols
import lazyvalues.LazyMode
import app.logging.Logger3 as Logger
import misc.ChildTypeParameterResolver
import misc.TypeApproximation
import app.campaign.SdkUtils
import names.SimpleName
import reflectioncompat.SuppressedMethodHolder
import resolution.ResolverContext
import resolvercomponents.ResolverComponents
import resolvercomponents.TypeParameterResolver
import rules.Precondition
import rules.PreconditionEvent
import preconditions.PreconditionException
import runtimeinfo.RuntimeVersion
import scopes.ChainedScope
import scopes.EmptyScope
import scopes.IntersectionScope
import scopes.TypeScope
import signatures.SignatureBuilder
import specialnames.GenericSignatures
import specialnames.SignatureTable
import specialnames.SpecialFunctions
import specialnames.SpecialPredicates
import specialnames.SpecialProperties
import support.OperatorNames
import androidx.core.content.ContextCompat as PermissionCompat
import typechecking.SupertypeNode
import typechecking.TypeCheckHelper
import typeparams.TypeParameterOwner
import types.Substitutions
import types.Substitutor
import types.TypeArgument
import types.TypeNullability
import types.TypeRef
import types.UnwrappedTypeRef

abstract class BiometricCallbackBase {
    /**
     * The hooks have empty bodies, so a subclass overrides only the ones it needs; resolve has no
     * default and must be implemented.
     */
    open fun onResume() {}

    open fun onStart() {}

    open fun onStop() {}

    abstract fun resolve(message: String, types: List<*>): List<*>?

    companion object {
        @JvmStatic
        fun withAnnotations(resolverContext: ResolverContext, container: ContainerDecl, owner: TypeParameterOwner?, i: Int): ResolverContext {
            var owner = owner
            // Bit 2 of i discards the passed owner, so the new context reuses the parent's
            // type-parameter resolver. With i = 2, a non-null owner is ignored; with i = 0 it is
            // kept.
            if ((i and 2) != 0) {
                owner = null
            }
            // A deferred task tagged 12 and bound to this context and container is passed to
            // Factories.lazy, and the result becomes the new context's default qualifiers;
            // components always come from the parent.
            val task = DeferredTask(12, resolverContext, container)
            val defaultQualifiers = Factories.lazy(LazyMode.NONE, task)
            val components = resolverContext.components as ResolverComponents
            // A non-null owner gets a child resolver chained to the parent context; otherwise the
            // parent's resolver is shared as is.
            val resolver = if (owner != null) ChildTypeParameterResolver(resolverContext, container, owner, 0) else resolverContext.typeParameterResolver as TypeParameterResolver
            return ResolverContext(components, resolver, defaultQualifiers)
        }

        @JvmStatic
        fun mapCodeToKind(i: Int): Int {
            // Maps the ordinal that IntEnums.code returns to a kind: 0 gives 3, 1 gives 1 and 2
            // gives 2. Any other ordinal throws NoWhenBranchMatchedException, so a new enum value
            // needs a branch here.
            val ordinal = IntEnums.code(i)
            return if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    2
                } else {
                    1
                }
            } else {
                3
            }
        }

        @JvmStatic
        fun addAnnotations(resolverContext: ResolverContext, additionalAnnotations: AnnotationSet): ResolverContext {
            // An empty annotation set returns the same context instance, not a copy, so callers
            // may compare by identity.
            if (additionalAnnotations.isEmpty()) return resolverContext
            val components = resolverContext.components as ResolverComponents
            val resolver = resolverContext.typeParameterResolver as TypeParameterResolver
            // Same shape as withAnnotations but with task tag 13 bound to the extra annotations;
            // resolver and components are always inherited unchanged.
            val task = DeferredTask(13, resolverContext, additionalAnnotations)
            val defaultQualifiers = Factories.lazy(LazyMode.NONE, task)
            return ResolverContext(components, resolver, defaultQualifiers)
        }

        @JvmStatic
        fun createScopeFromTypes(message: String, types: Collection<TypeRef>): TypeScope {
            // Collects one member scope per type, presized through SizeHints, before
            // ListBuilders.compact reduces the list; later choices use the compacted count, not
            // the number of types.
            val list = ArrayList<Any?>(SizeHints.sizeOrDefault(types, 10))
            for (type in types) {
                list.add(type.memberScope())
            }
            val scopes = ListBuilders.compact(list)
            // No scopes gives the shared EmptyScope, one scope is returned directly, and several
            // are chained under message as the debug name.
            val scope: TypeScope = when (scopes.count) {
                0 -> EmptyScope.instance
                1 -> scopes.get(0) as TypeScope
                else -> ChainedScope(message, scopes.toArray(arrayOfNulls<TypeScope>(0)) as Array<TypeScope>)
            }
            // Only the multi-scope case is wrapped in IntersectionScope. For example, three types
            // give a ChainedScope of three, wrapped once; a single type gives its own scope
            // unwrapped.
            return if (scopes.count <= 1) scope else IntersectionScope(scope)
        }

        @JvmStatic
        fun hasSpecialSupertype(classDescriptor: ClassDecl, specialCallableDescriptor: CallableDecl): Boolean {
            val container = specialCallableDescriptor.containingDeclaration()
            // The special callable must be declared directly in a class; any other container makes
            // this cast throw ClassCastException.
            val ownerClass = container as ClassDecl
            val specialType = ownerClass.defaultType()
            // Walks the superclass chain from the nearest superclass upward. At each non-Java
            // class it searches that class's supertype graph breadth-first for the special
            // callable's owner type.
            var superClass = ClassHierarchy.superClass(classDescriptor)
            while (superClass != null) {
                // Java superclasses are skipped entirely and the walk moves to their superclass.
                if (superClass !is JavaClassDecl) {
                    val subtype = superClass.defaultType()
                        ?: throw IllegalArgumentException("Argument for @NotNull parameter 'subtype' of kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure.findCorrespondingSupertype must not be null")
                    // Breadth-first search over supertypes for the one whose constructor matches the special type
                    val queue = ArrayDeque<SupertypeNode>().apply {
                        // The root node has no parent; each later node records the node it came
                        // from, so a match can be traced back to the root.
                        add(SupertypeNode(subtype, null))
                    }
                    var found: UnwrappedTypeRef?
                    val targetConstructor = specialType.typeConstructor()
                    while (true) {
                        if (queue.isEmpty()) {
                            found = null
                            break
                        }
                        val node = queue.poll() as SupertypeNode
                        var currentType = node.type
                        val currentConstructor = currentType.typeConstructor() ?: run {
                            TypeCheckHelper.reportNull(3)
                            throw NullPointerException()
                        }
                        // The target constructor is checked inside the loop, so a null target
                        // fails on the first dequeued node, not before the search.
                        if (targetConstructor == null) {
                            TypeCheckHelper.reportNull(4)
                            throw NullPointerException()
                        }
                        if (currentConstructor == targetConstructor) {
                            var nullable = currentType.isMarkedNullable()
                            var ancestor = node.parent
                            // Substitute the found type back along the path to the starting type
                            while (ancestor != null) {
                                val ancestorType = ancestor.type
                                val arguments = ancestorType.arguments() as Iterable<*>
                                val factory = Substitutions.factory
                                var allInvariant = true
                                for (argument in arguments) {
                                    // Plain substitution is used only when every argument of the
                                    // ancestor has variance code 1. Otherwise the arguments are
                                    // captured and the substituted type is approximated, and its
                                    // bound is taken.
                                    if ((argument as TypeArgument).variance() != 1) {
                                        allInvariant = false
                                        break
                                    }
                                }
                                if (allInvariant) {
                                    val substitution = factory.create(ancestorType.typeConstructor(), ancestorType.arguments())
                                    currentType = Substitutor(substitution).substitute(1, currentType)
                                } else {
                                    val substitution = CapturedTypes.wrapWithCapturing(factory.create(ancestorType.typeConstructor(), ancestorType.arguments()))
                                    currentType = TypeApproximation.approximate(Substitutor(substitution).substitute(1, currentType)).bound as TypeRef
                                }
                                // Nullability accumulates along the path: if the match or any
                                // ancestor is marked nullable, the found type is made nullable.
                                nullable = nullable || ancestorType.isMarkedNullable()
                                ancestor = ancestor.parent
                            }
                            val substitutedConstructor = currentType.typeConstructor() ?: run {
                                TypeCheckHelper.reportNull(3)
                                throw NullPointerException()
                            }
                            // Substitution must not change the type constructor; if it does, this
                            // is treated as an internal error and an AssertionError reports both
                            // constructors.
                            if (substitutedConstructor != targetConstructor) {
                                throw AssertionError(
                                    "Type constructors should be equals!\nsubstitutedSuperType: " + TypeCheckHelper.debugInfo(substitutedConstructor) +
                                        ", \n\nsupertype: " + TypeCheckHelper.debugInfo(targetConstructor) + " \n" + substitutedConstructor.equals(targetConstructor)
                                )
                            }
                            found = TypeNullability.withNullability(currentType, nullable)
                            break
                        }
                        // Supertypes are enqueued with the current node as parent, which is what
                        // lets the match be substituted back to the root.
                        for (supertype in currentConstructor.supertypes() as Collection<*>) {
                            queue.add(SupertypeNode(supertype as TypeRef, node))
                        }
                    }
                    // The first superclass whose graph reaches the owner decides the answer: true
                    // unless that superclass is built-in. Classes further up are not checked, and
                    // the found type is only tested for null.
                    if (found != null) {
                        return !BuiltInChecks.isBuiltIn(superClass)
                    }
                }
                superClass = ClassHierarchy.superClass(superClass)
            }
            return false
        }

        @JvmStatic
        fun getSpecialCallable(callable: CallableDecl): CallableDecl? {
            // Accessors are mapped to their property before the short-name check, so a getter
            // whose property has a special name also qualifies.
            if (SpecialFunctions.names.contains(callable.name) || SpecialProperties.shortNames.contains(DescriptorHelpers.propertyIfAccessor(callable).name)) {
                // Properties and accessors are matched through the by-name predicate and simple
                // functions through the by-signature predicate; any other callable kind yields
                // null even when its name matched.
                return when (callable) {
                    is PropertyDecl, is PropertyAccessorDecl -> DescriptorHelpers.firstOverridden(callable, SpecialPredicates.byName)
                    is SimpleFunctionDecl -> DescriptorHelpers.firstOverridden(callable, SpecialPredicates.bySignature)
                    else -> null
                }
            }
            return null
        }

        @JvmStatic
        fun getSpecialCallableOrNull(callable: CallableDecl): CallableDecl? {
            // The special lookup is tried first; only when it returns null does the generic-name
            // check apply, through a separate predicate.
            val special = getSpecialCallable(callable)
            if (special != null) return special
            val l = GenericSignatures.marker
            val name = callable.name
            return if (GenericSignatures.hasName(name)) DescriptorHelpers.firstOverridden(callable, SpecialPredicates.byGenericName) else null
        }

        @JvmStatic
        fun getMappedJavaName(function: FunctionDecl): String? {
            var callable: CallableDecl? = null
            // Only built-in functions are looked up, so a non-built-in function always returns
            // null.
            if (BuiltInChecks.isBuiltIn(function)) {
                callable = getSpecialCallable(function)
            }
            if (callable != null) {
                val original = DescriptorHelpers.propertyIfAccessor(callable)
                val name: SimpleName?
                if (original is PropertyDecl) {
                    BuiltInChecks.isBuiltIn(original)
                    val property = DescriptorHelpers.propertyIfAccessor(original)
                    // For a property, the first overridden declaration that matches by fully
                    // qualified name supplies the key into namesByFqName. When there is no match
                    // or no entry, the result is null.
                    val overridden = DescriptorHelpers.firstOverridden(property, SpecialPredicates.byFqName)
                    name = if (overridden != null) (SpecialProperties.namesByFqName as Map<*, *>)[DescriptorHelpers.fqName(overridden)] as SimpleName? else null
                } else if (original is SimpleFunctionDecl) {
                    val l = SignatureTable.marker
                    val namesBySignature = SpecialFunctions.namesBySignature
                    // For a simple function, the computed signature is the key into
                    // namesBySignature; a null signature gives no name.
                    val signature = SignatureBuilder.computeSignature(original)
                    name = if (signature != null) namesBySignature[signature] as SimpleName? else null
                } else {
                    name = null
                }
                if (name != null) return name.asString()
            }
            return null
        }

        @JvmStatic
        fun getDiskStorageInfo(): JSONObject? {
            var jSONObject: JSONObject? = null
            try {
                // Sizes come from the data directory's file system. Both values are in KiB: block
                // size 4096 × 1,000,000 blocks gives total 4,000,000. Free counts only the
                // available blocks, not all free blocks.
                val statFs = StatFs(Environment.getDataDirectory().path)
                val blockSizeLong = statFs.blockSizeLong
                val blockCountLong = statFs.blockCountLong
                val availableBlocksLong = statFs.availableBlocksLong
                jSONObject = JSONObject().put("total", (blockCountLong * blockSizeLong) / 1024).put("free", (blockSizeLong * availableBlocksLong) / 1024)
                return jSONObject
            } catch (e: Exception) {
                // Any exception, including from StatFs, is logged and turns into null; a partly
                // built object is never returned.
                Logger.shared.error(e, "Exception", *arrayOfNulls<Any>(0))
                return null
            }
        }

        @JvmStatic
        fun getAndroidIdInfo(context: Context): JSONObject? {
            var jSONObject: JSONObject? = null
            try {
                val info = AdIdProvider.fetch(context)
                // The result is assigned only after both puts succeed, so a failure leaves null.
                // Exceptions and Errors are caught separately and both are logged and swallowed.
                val fVar = JSONObject()
                fVar.put("aid", info.id)
                fVar.put("optOut", info.optOut)
                jSONObject = fVar
            } catch (e: Exception) {
                Logger.shared.error(e, "Error in fetching androidId", *arrayOfNulls<Any>(0))
            } catch (e2: Error) {
                Logger.shared.error(e2, "package not found androidId", *arrayOfNulls<Any>(0))
            }
            return jSONObject
        }

        @JvmStatic
        fun getLocationInfo(locationSource: f1_2, withLocation: Boolean): JSONObject? {
            // This cast runs outside the try, so a wrong type behind o throws instead of returning
            // null.
            val systemService = locationSource.o as LocationManager
            return try {
                var location: Location?
                val jSONObject = JSONObject()
                if (withLocation) {
                    // GPS is tried first and is used only when b returns true for the
                    // fine-location string and the gps provider is enabled.
                    location = if (locationSource.b("android.permission.ACCESS_FINE_LOCATION") && systemService.isProviderEnabled("gps")) {
                        systemService.getLastKnownLocation("gps")
                    } else {
                        null
                    }
                    if (location == null) {
                        // Falls back to the network provider when b accepts either location string
                        // and that provider is enabled; otherwise location stays null.
                        location = if ((locationSource.b("android.permission.ACCESS_COARSE_LOCATION") || locationSource.b("android.permission.ACCESS_FINE_LOCATION")) && systemService.isProviderEnabled("network")) {
                            systemService.getLastKnownLocation("network")
                        } else {
                            null
                        }
                    }
                    if (location != null) {
                        jSONObject.put("type", location.provider)
                        // The point array holds longitude first, then latitude.
                        jSONObject.put("point", JSONArray().put(location.longitude).put(location.latitude))
                    } else {
                        Logger.shared.debug("Location is null", *arrayOfNulls<Any>(0))
                    }
                }
                // When withLocation is false or no location was found, the object stays empty and
                // serializes as "{}", so null is returned instead of an empty object.
                if (jSONObject.toString() != "{}") {
                    return jSONObject
                }
                null
            } catch (e: JSONException) {
                Logger.shared.warn(e, "Error parsing json", *arrayOfNulls<Any>(0))
                null
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getAppVersionInfo(context: Context): JSONObject? {
            var jSONObject: JSONObject? = null
            val fVar = JSONObject()
            try {
                val packageName = context.packageName
                // Package info is fetched twice from the app's own package name, once for the
                // integer version code and once for the version name.
                val i = context.packageManager.getPackageInfo(packageName, 0).versionCode
                val string = context.packageManager.getPackageInfo(packageName, 0).versionName
                fVar.put("verCode", i)
                fVar.put("verName", string)
                jSONObject = fVar
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.shared.error(e, "Exception", *arrayOfNulls<Any>(0))
            }
            return jSONObject
        }

        // Runs the block in the caller's frame and returns its result, or the suspension marker
        @JvmStatic
        fun startUndispatched(coroutine: kotlinx.coroutines.internal.l_2<*>, receiver: kotlinx.coroutines.internal.l_2<*>, block: BinaryFunction<Any?, Any?, Any?>): Any? {
            var r: Any?
            try {
                r = block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                // A throwing block is boxed as CompletedWithError, so it takes the same path
                // through coroutine.x as a normal result.
                r = CompletedWithError(e, false)
            }
            val suspended = COROUTINE_SUSPENDED
            // If the block suspended, the suspension marker is returned at once and x is never
            // called.
            if (r !== suspended) {
                val result: Any? = coroutine.x(r)
                return when {
                    // The waiting-children symbol maps to the suspension marker, a
                    // CompletedWithError rethrows its cause, and an IncompleteBox yields its
                    // state, or the box itself when that state is null.
                    result === JobSymbols.waitingChildren -> suspended
                    result is CompletedWithError -> throw result.cause
                    result is IncompleteBox -> {
                        val state = result.state
                        state ?: result
                    }
                    else -> result
                }
            }
            return suspended
        }

        @JvmStatic
        fun addSuppressedException(throwable: Throwable, exception: Throwable) {
            // Adding a throwable as suppressed to itself is skipped, since Throwable.addSuppressed
            // rejects self-suppression with IllegalArgumentException.
            if (throwable !== exception) {
                val level = RuntimeVersion.major
                // Only when RuntimeVersion.major is known and below 19 is the reflected method
                // used, and nothing happens if that method is null. An unknown version takes the
                // direct call.
                if (level != null && level < 19) {
                    val method = SuppressedMethodHolder.method

                    method?.invoke(throwable, exception)
                } else {
                    throwable.addSuppressed(exception)
                }
            }
        }

        @JvmStatic
        @Throws(PreconditionException::class)
        fun parseEventPrecondition(jsonObject: JSONObject): Precondition {
            try {
                val operator = jsonObject.getString("operator")
                // The operator string is matched against OperatorNames.key of each value from
                // IntEnums.values(2). Ordinal 0 stays as the not-found marker, so no real operator
                // may use 0.
                val operators = IntEnums.values(2)
                var ordinal = 0
                for (candidate in operators) {
                    if (OperatorNames.key(candidate) == operator) {
                        ordinal = candidate
                        break
                    }
                }
                if (ordinal == 0) {
                    throw PreconditionException("Illegal operator: $operator", 0)
                }

                val array = jsonObject.getJSONArray("events")

                val arrayList = ArrayList<PreconditionEvent>()

                var index = 0
                val length = array.length()
                while (index < length) {
                    val event = array.getJSONObject(index)
                    val parsed = Factories.parseEvent(event)
                    // Every event must carry the same operator as the precondition. For example,
                    // an event with a different operator aborts the whole parse with its label in
                    // the message.
                    if (parsed.operator != ordinal) {
                        throw PreconditionException("Illegal precondition event operator: " + OperatorNames.label(parsed.operator), 0)
                    }
                    arrayList.add(parsed)
                    index++
                }

                // An empty events array is accepted and gives a precondition with no events.
                return Precondition(arrayList, ordinal)
            } catch (e: JSONException) {
                // Any JSON shape error, such as a missing operator or events key, is rethrown
                // wrapped as PreconditionException.
                throw PreconditionException(e)
            }
        }

        @JvmStatic
        fun invokePrivileged(o: Any?, method: Method): Any? {
            // Passes method, receiver o and an empty argument array to PrivilegedCall, runs it
            // through AccessController.doPrivileged and returns whatever that action returns.
            return AccessController.doPrivileged(PrivilegedCall(method, o, arrayOfNulls<Any>(0), 2))
        }

        @JvmField
        var traceTagApp: Long = 0L

        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            try {
                // While nothing is cached, the public Trace.isEnabled is tried first. If that API
                // is missing, the error is swallowed and control falls through to reflection.
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
            } catch (e: NoClassDefFoundError) {
            }
            try {
                if (isTagEnabledMethod == null) {
                    // The tag and method are looked up once and cached, so later calls pay only
                    // for the invoke.
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null as Any?)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                return isTagEnabledMethod!!.invoke(null as Any?, traceTagApp) as Boolean
            } catch (e1: Exception) {
                // An exception thrown inside isTagEnabled is unwrapped: a RuntimeException cause
                // is rethrown as is, and any other cause is wrapped in a new RuntimeException.
                if (e1 is InvocationTargetException) {
                    val cause = e1.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                // Any other reflective failure, such as a missing field or method, is logged at
                // verbose level and reported as tracing disabled.
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e1)
                return false
            }
        }

        @JvmStatic
        fun stackTraceToString(throwable: Throwable): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            throwable.printStackTrace(printWriter)
            // Flushing pushes buffered output into the StringWriter; without it the returned text
            // could be incomplete.
            printWriter.flush()
            return stringWriter.toString()
        }

        @JvmStatic
        fun optStringField(key: String, jsonObject: JSONObject): String? {
            // Locks on the JSONObject itself, so callers that synchronize on the same object don't
            // interleave with this read. A present value that isn't a String, such as the number
            // 5, gives null.
            synchronized(jsonObject) {
                return jsonObject.opt(key) as? String
            }
        }

        @JvmStatic
        fun optJSONObjectList(key: String, jsonObject: JSONObject): ArrayList<JSONObject> {
            synchronized(jsonObject) {
                val arrayList = ArrayList<JSONObject>()
                // A missing key, or a value that isn't an array, gives an empty list; an array
                // element that isn't an object makes getJSONObject throw.
                val jSONArray = jsonObject.optJSONArray(key)
                if (jSONArray != null) {
                    val arrayList2 = arrayList
                    var i = 0
                    val length = jSONArray.length()
                    while (i < length) {
                        arrayList2.add(jSONArray.getJSONObject(i))
                        i++
                    }
                }
                return arrayList
            }
        }

        @JvmStatic
        fun jsonObjectToMap(jsonObject: JSONObject): LinkedHashMap<String, Any> {
            synchronized(jsonObject) {
                val hashMap = LinkedHashMap<String, Any>()
                // Entries are copied in the order keys() returns them, and values are stored raw,
                // so nested JSONObject and JSONArray values are shared, not converted.
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val next = keys.next()
                    hashMap.put(next, jsonObject.get(next))
                }
                return hashMap
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optStringOrNull(key: String, jsonObject: JSONObject): String? {
            // Unlike optStringField, a present value goes through getString, which on Android
            // coerces non-strings, so 5 becomes "5" instead of null.
            return if (jsonObject.has(key)) {
                jsonObject.getString(key)
            } else {
                null
            }
        }

        @JvmStatic
        fun getMobileNetworkGeneration(context: Context): String? {
            // Connectivity is queried anew for each branch. Type 0 reports a generation and type 1
            // reports "WIFI"; any other type, or no active network, gives null.
            if (getNetworkType(context) == 0) {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (telephonyManager != null && PermissionCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                    // Data network codes are bucketed by fixed lists: 13 gives "4g", for example,
                    // and 2 gives "2g". Any code not listed here falls to "unknown".
                    when (telephonyManager.dataNetworkType) {
                        13 -> return "4g"
                        1, 2, 4, 7, 11 -> return "2g"
                        3, 5, 6, 8, 9, 10, 12, 14, 15 -> return "3g"
                        else -> return "unknown"
                    }
                }
                return "unknown"
            } else if (getNetworkType(context) == 1) {
                return "WIFI"
            } else {
                return null
            }
        }

        @JvmStatic
        fun getNetworkType(context: Context): Int {
            val activeNetworkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            // Returns the active network's type unchanged (the branches for 1 and 0 return the
            // same value as the fallback), or -1 when there is no active network.
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.type == 1) {
                    return 1
                }
                return if (activeNetworkInfo.type == 0) 0 else activeNetworkInfo.type
            }
            return -1
        }

        @JvmStatic
        fun getDeviceInfo(context: Context): JSONObject? {
            try {
                val jSONObject = JSONObject()

                jSONObject.put("manufacturer", android.os.Build.MANUFACTURER)
                jSONObject.put("osVersion", android.os.Build.VERSION.SDK_INT)
                jSONObject.put("brand", android.os.Build.BRAND)
                jSONObject.put("model", android.os.Build.MODEL)

                // Throwable is caught, so a failure anywhere here, including the WebView version
                // lookup, logs and gives null.
                jSONObject.put("web_view_version", SdkUtils.getWebViewVersion(context))


                return jSONObject
            } catch (th: Throwable) {
                Logger.shared.error(th, "Error in fetching deviceInfo", *arrayOfNulls<Any>(0))
                return null
            }
        }

        @JvmStatic
        fun getScreenDimensions(context: Context): JSONObject? {
            // Starts from DisplayMetrics sizes, then lets the reflected getRealSize overwrite
            // them. For example, metrics of 1080×2200 become 1080×2340 if getRealSize reports
            // that.
            val defaultDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val displayMetrics = DisplayMetrics()
            defaultDisplay.getMetrics(displayMetrics)
            var width = displayMetrics.widthPixels
            var height = displayMetrics.heightPixels
            try {
                val point = Point()
                Display::class.java.getMethod("getRealSize", Point::class.java).invoke(defaultDisplay, point)
                width = point.x
                height = point.y
            } catch (e: Exception) {
                Logger.shared.error(e, "FetchingScreenDimensions", *arrayOfNulls<Any>(0))
            }
            return try {
                val jSONObject = JSONObject()
                jSONObject.put("w", width).put("h", height)
                jSONObject
            } catch (e2: JSONException) {
                Logger.shared.error(e2, "Error parsing json", *arrayOfNulls<Any>(0))
                null
            }
        }

        @JvmStatic
        fun getDeclaredConstructor(className: String, vararg parameterTypes: Class<*>): Constructor<*> {
            // The class lookup and constructor search run inside AccessController.doPrivileged,
            // and the result is cast to Constructor.
            return AccessController.doPrivileged(ConstructorLookup(className, parameterTypes)) as Constructor<*>
        }

        @JvmStatic
        fun getDeclaredMethods(className: String): Array<Method> {
            // Runs the MethodsLookup action for className inside AccessController.doPrivileged and
            // casts the result to a Method array.
            return AccessController.doPrivileged(MethodsLookup(className, 3)) as Array<Method>
        }

        @JvmStatic
        fun findMethodByName(methods: Array<Method?>?, name: String): Method? {
            if (methods != null) {
                for (method in methods) {
                    if (method!!.name == name) {
                        return method
                    }
                }
            }
            return null
        }
    }
}
