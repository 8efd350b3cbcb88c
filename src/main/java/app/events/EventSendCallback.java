/*
 * Implements one-argument callbacks for unrelated call sites, and each branch reads its two
 * captured objects as different types. The branches handle send failure and send success for
 * DataCollector, removal of a pending runnable from a Handler, several lazy class and member
 * lookups, an activity result, qualifier and nullability-annotation checks, and logging of failed
 * banner and product requests. The success path, kind 1, is the most involved. It deletes each
 * sent event from the event store, notifies a listener on the main thread, prunes cached
 * preferences of values the server already has, and re-queues a flush requested during the send.
 */
package app.events;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import app.analytics.service.IntentBuilder;
import app.callback.ErrorCallback;
import app.campaign.SdkUtils;
import app.config.ContextHolder;
import app.events.storage.EventStore;
import app.listener.EventListener;
import app.network.SendTask;
import app.notify.EventNotifier;
import app.notify.NotifyRunnable;
import callback.EventParams;
import app.requests.RequestCodes;
import app.result.ResultFragment;
import app.result.ResultHandler;
import app.setup2.SdkCore;
import app.task.PendingRunnable;
import app.buffer.ActionHelper;
import app.logging.Logger3;
import app.util.MainThread;
import app.validate.Validation;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.SetBuilder;

import common.Holder;

import descriptorutils.DescriptorHelpers;

import coroutines.android.HandlerDispatcher;

import errors.UnexpectedBranchException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import reflect.annotations.AnnotationEntry;
import reflect.annotations.TargetMap;
import reflect.annotations.resolve.AnnotationResolver;
import reflect.builtins.BuiltInNames;
import reflect.builtins.BuiltIns;
import app.bridge.MultiRoleAdapter;
import reflect.context.DeserializerContext;
import reflect.descriptors.ClassModel;
import reflect.descriptors.ClassifierDescriptor;
import reflect.descriptors.SourceElements;
import reflect.descriptors.impl.CampaignState;
import reflect.descriptors.impl.DescriptorResolver;
import reflect.descriptors.impl.MemberDescriptor;
import reflect.descriptors.impl.PropertyMemberDescriptor;
import reflect.deserialization.DeserializedResolver;
import reflect.deserialized.DeserializedClass;
import reflect.deserialized.LazyAnnotations;
import reflect.enums.EnumEntryIndex;
import app.crypto.keyset.SessionStore;
import reflect.functions.FunctionWrapper;
import reflect.header.HeaderKind;
import reflect.lazy.Components;
import reflect.loading.EmojiCompatLoader;
import reflect.loading.ReflectClasses;
import reflect.lookup.LookupResult;
import reflect.metadata.MetadataVersionInfo;
import reflect.name.ClassId;
import reflect.name.Name;
import reflect.name.PackageFqName;
import reflect.proto.EnumEntryProto;
import reflect.qualifiers.QualifierIndex;
import reflect.qualifiers.QualifierScope;
import reflect.qualifiers.QualifierSet;
import reflect.qualifiers.TypeEntry;
import reflect.resolve.LazyContext;
import jvm.model.ClassKey;
import reflect.scopes.ClassRequest;
import reflect.scopes.Found;
import reflect.scopes.LazyAnnotationDescriptor;
import reflect.scopes.LazyClassDescriptor;
import reflect.scopes.NotFound;
import reflect.scopes.ResolutionContext;
import reflect.scopes.ScopeLambda;
import reflect.scopes.ScopeUtils;
import reflect.scopes.Unknown;
import reflect.serialization.ClassPayload;
import reflect.serialization.DeserializerParts;
import reflect.storage.CacheManager;
import reflect.storage.LockingCacheManager;
import reflect.storage.PackageFlags;
import reflect.structure.ClassIdUtils;
import reflect.structure.ClassRef;
import reflect.structure.ClassSource;
import reflect.synthetic.SyntheticParts;
import reflect.typeenhancement.AnnotationArguments;
import reflect.typeenhancement.ApplicabilityKind;
import reflect.types.TypeBase;
import reflect.typesystem.TypeMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

/* One lambda class shared by several call sites; kind selects the body that runs. */
public final class EventSendCallback extends Lambda implements Function1 {

    /**
     * Branches 0 to 11 are dedicated, and any other value runs the enum-entry lookup in the
     * default branch.
     */
    public final int kind;

    /**
     * The types of first and second depend on kind. Each branch casts them, so a mismatched pair
     * fails with ClassCastException.
     */
    public final Object first;

    public final Object second;

    public EventSendCallback(int kind, Object first, Object second) {
        // Arity 1 matches the single argument of invoke.
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            ClassModel result = null;
            switch (this.kind) {
                case 0: {
                    // Send failure. first is the SendTask and second is the caller's
                    // ErrorCallback.
                    Throwable error = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(error, "it");
                    Logger3.logger.logFailure(error, "Failed to send data to server");
                    SendTask sendTask = (SendTask) this.first;
                    // Increments the persisted "errors" counter by one, so a stored 3 becomes 4,
                    // before the error is forwarded.
                    SdkUtils.setLongPreference(sendTask.errorCount() + 1L, ((ContextHolder) sendTask.settings).context, "errors");
                    ((ErrorCallback) this.second).onError(error);
                    return Unit.INSTANCE;
                }
                case 1: {
                    // Only a true result is handled. A false result returns without touching the
                    // collector's flags or stored data.
                    if (((Boolean) obj).booleanValue()) {
                        EventNotifier notifier;
                        Logger3.logger.debug("Sending data to server success");
                        DataCollector dataCollector = (DataCollector) this.first;
                        JSONObject payload = (JSONObject) this.second;
                        ContextHolder contextHolder = dataCollector.settings;
                        JSONArray sentEvents = payload.optJSONArray("events");
                        // A payload without an "events" array is treated as having none, and
                        // pruning of profile and user details still runs.
                        if (sentEvents == null) {
                            sentEvents = new JSONArray();
                        }
                        int length = sentEvents.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject event = sentEvents.optJSONObject(index);
                            if (event != null) {
                                EventStore eventStore = dataCollector.storage;
                                String string = event.toString();
                                Intrinsics.checkNotNullExpressionValue(string, "event.toString()");
                                int deleted;
                                try {
                                    SQLiteDatabase database = eventStore.database;
                                    Intrinsics.checkNotNull(database);
                                    // Rows are matched by the event's exact JSON text, so an event
                                    // serialized differently from its stored string deletes
                                    // nothing.
                                    deleted = database.delete("minevel_event_string", "event_string == ?", new String[]{string});
                                } catch (Throwable e) {
                                    Logger3.logger.error(e, "delete events failed");
                                    // On a database failure the store is asked to recover, and the
                                    // count is taken as 0, so no notification is sent for this
                                    // event.
                                    eventStore.recoverCorruptDatabase(e);
                                    deleted = 0;
                                }
                                // The listener is notified only when a row was actually removed,
                                // so an event that is already gone is not reported again.
                                if (deleted > 0) {
                                    EventListener listener = SdkCore.sharedLock.get().services().eventListener;
                                    // Listeners of any other type receive nothing.
                                    if (listener instanceof EventNotifier) {
                                        notifier = (EventNotifier) listener;
                                    } else {
                                        notifier = null;
                                    }
                                    if (notifier != null) {
                                        Handler handler = MainThread.handler;
                                        // The notification is posted to the main thread, so
                                        // listener code does not run on the sending thread.
                                        ActionHelper.runOnMainThread(new NotifyRunnable(event, notifier, 0));
                                    }
                                }
                            }
                        }
                        Context context = contextHolder.context;
                        Context context2 = contextHolder.context;
                        // The profile is read from preferences rather than from
                        // dataCollector.profile, and only the preference is rewritten.
                        String stringPreference = SdkUtils.getStringPreference(context, "profileAsString", "{}");
                        Intrinsics.checkNotNullExpressionValue(stringPreference, "getPreference(context, PROFILE_AS_STRING, \"{}\")");
                        JSONObject sentProfiles = payload.optJSONObject("profiles");
                        // A missing "profiles" object prunes nothing. A null result means pruning
                        // failed, and the stored profile is left unchanged.
                        JSONObject remainingProfile = DataCollector.removeMatchingKeys(new JSONObject(stringPreference), sentProfiles == null ? new JSONObject() : sentProfiles);
                        if (remainingProfile != null) {
                            String string2 = remainingProfile.toString();
                            Intrinsics.checkNotNullExpressionValue(string2, "it.toString()");
                            SdkUtils.setStringPreference(context2, "profileAsString", string2);
                        }
                        String stringPreference2 = SdkUtils.getStringPreference(context2, "userDetailsAsString", "{}");
                        Intrinsics.checkNotNullExpressionValue(stringPreference2, "getPreference(context, U\u2026_DETAILS_AS_STRING, \"{}\")");
                        JSONObject sentUserDetails = payload.optJSONObject("user_details");
                        // User details are pruned the same way against "user_details".
                        JSONObject remainingUserDetails = DataCollector.removeMatchingKeys(new JSONObject(stringPreference2), sentUserDetails == null ? new JSONObject() : sentUserDetails);
                        if (remainingUserDetails != null) {
                            String string3 = remainingUserDetails.toString();
                            Intrinsics.checkNotNullExpressionValue(string3, "it.toString()");
                            SdkUtils.setStringPreference(context2, "userDetailsAsString", string3);
                        }
                        // sending is cleared before sendPending is checked, so a flush requested
                        // while sending is replayed exactly once through scheduleFlush.
                        dataCollector.sending = false;
                        if (dataCollector.sendPending) {
                            Logger3.logger.debug("continue sending data to server");
                            dataCollector.sendPending = false;
                            dataCollector.scheduleFlush();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    ((HandlerDispatcher) this.first).handler.removeCallbacks((PendingRunnable) this.second);
                    return Unit.INSTANCE;
                }
                case 3: {
                    Name name = (Name) obj;
                    // Accessor lookup by name. If the captured property has that name, a
                    // one-element list holding it is returned. Otherwise the result is the scope's
                    // own methods followed by supertype methods.
                    ScopeUtils scopeUtils = (ScopeUtils) this.second;
                    Intrinsics.checkNotNullParameter(name, "accessorName");
                    MemberDescriptor memberDescriptor = (PropertyMemberDescriptor) this.first;
                    if (Intrinsics.areEqual(memberDescriptor.getName(), name)) {
                        return CollectionsKt.listOf(memberDescriptor);
                    }
                    return CollectionsKt.plus(ScopeUtils.findMethods(scopeUtils, name), ScopeUtils.findSupertypeMethods(scopeUtils, name));
                }
                case 4: {
                    // Nested-class lookup for ownerClass. It tries three sources in order: names
                    // known as nested classes are loaded through the class loader, names listed
                    // for synthetic generation are generated, and any other name is looked up in
                    // the class-source index. It returns null when none applies.
                    Name name2 = (Name) obj;
                    LazyContext lazyContext = (LazyContext) this.second;
                    Intrinsics.checkNotNullParameter(name2, "name");
                    ScopeUtils scopeUtils2 = (ScopeUtils) this.first;
                    PackageFlags packageFlags = scopeUtils2.nestedClassNames;
                    ClassModel ownerClass = scopeUtils2.ownerClass;
                    if (((Set) packageFlags.compute()).contains(name2)) {
                        MultiRoleAdapter multiRoleAdapter = (MultiRoleAdapter) ((Components) lazyContext.components).classFinder;
                        ClassId ownerClassId = DescriptorHelpers.getClassId(ownerClass);
                        Intrinsics.checkNotNull(ownerClassId);
                        ClassId nestedClassId = ownerClassId.createNestedClassId(name2);
                        multiRoleAdapter.getClass();
                        PackageFqName packageName = nestedClassId.getPackageFqName();
                        Intrinsics.checkNotNullExpressionValue(packageName, "classId.packageFqName");
                        // Nesting is written with '$' in binary names. Package a.b with relative
                        // name Outer.Inner gives a.b.Outer$Inner, and a root package gives just
                        // Outer$Inner.
                        String relativeName = StringsKt.replace(nestedClassId.getRelativeClassName().asString(), '.', '$', false);
                        String binaryName = !packageName.isRoot() ? packageName.asString() + '.' + relativeName : relativeName;
                        Class<?> loadedClass = EmojiCompatLoader.tryLoadClass((ClassLoader) multiRoleAdapter.target, binaryName);
                        ClassRef classRef = loadedClass != null ? new ClassRef(loadedClass) : null;
                        // Stays null when the class loader cannot find the class.
                        result = classRef != null ? new LazyClassDescriptor(lazyContext, ownerClass, classRef, null) : null;
                        if (result != null) {
                            ((Components) lazyContext.components).resolverCache.getClass();
                        }
                    } else {
                        if (((Set) scopeUtils2.generatedClassNames.compute()).contains(name2)) {
                            SetBuilder setBuilder = new SetBuilder(10);
                            ((SyntheticParts) ((Components) lazyContext.components).syntheticParts).generateNestedClass(lazyContext, ownerClass, name2, setBuilder);
                            Set generated = SetsKt.build(setBuilder);
                            int count = generated.size();
                            // Zero generated classes yields null, one is returned, and more than
                            // one with the same name throws.
                            if (count != 0) {
                                if (count == 1) {
                                    result = (ClassModel) CollectionsKt.single(generated);
                                } else {
                                    throw new IllegalStateException(("Multiple classes with same name are generated: " + generated).toString());
                                }
                            }
                        } else {
                            // Names absent from the index leave result null.
                            ClassSource classSource = (ClassSource) ((Map) scopeUtils2.nestedClassIndex.compute()).get(name2);
                            if (classSource != null) {
                                Components components = (Components) lazyContext.components;
                                CacheManager cacheManager = components.storageManager;
                                ScopeLambda scopeLambda = new ScopeLambda(scopeUtils2, 2);
                                LockingCacheManager lockingCacheManager = (LockingCacheManager) cacheManager;
                                lockingCacheManager.getClass();
                                PackageFlags packageFlags2 = new PackageFlags(lockingCacheManager, scopeLambda);
                                // Builds a lazy class descriptor whose annotations are resolved
                                // from the source and whose settings are evaluated from it.
                                result = DescriptorResolver.createLazyClass(components.storageManager, scopeUtils2.ownerClass, name2, packageFlags2, AnnotationResolver.resolveAnnotations(lazyContext, classSource), components.classSettings.evaluate(classSource));
                            }
                        }
                    }
                    return result;
                }
                case 5: {
                    // Package-level class lookup. It first finds binary class data, either by
                    // loading the request's Java class or by asking the Kotlin class finder by
                    // ClassId. It then tries to deserialize that data, and if that yields NotFound
                    // it falls back to a lazily described Java class.
                    ClassRequest classRequest = (ClassRequest) obj;
                    LazyContext lazyContext2 = (LazyContext) this.second;
                    Components components = (Components) lazyContext2.components;
                    Intrinsics.checkNotNullParameter(classRequest, "request");
                    ResolutionContext resolutionContext = (ResolutionContext) this.first;
                    LazyContext lazyContext3 = resolutionContext.context;
                    CampaignState campaignState = resolutionContext.packageFragment;
                    // The ClassId combines the package fragment's name with the requested short
                    // name.
                    ClassId cid = new ClassId(campaignState.fqName, classRequest.name);
                    ClassRef javaClass = classRequest.javaClass;
                    Holder holder;
                    if (javaClass != null) {
                        SessionStore sessionStore = (SessionStore) components.kotlinClassFinder;
                        Intrinsics.checkNotNullParameter(((Components) lazyContext3.components).resolver.components().configuration, "<this>");
                        MetadataVersionInfo metadataVersion = MetadataVersionInfo.INSTANCE;
                        sessionStore.getClass();
                        Intrinsics.checkNotNullParameter(metadataVersion, "jvmMetadataVersion");
                        String className = javaClass.getFqName().asString();
                        Class<?> foundClass = EmojiCompatLoader.tryLoadClass((ClassLoader) sessionStore.delegate, className);
                        if (foundClass != null) {
                            ClassKey created = ReflectClasses.create(foundClass);
                            if (created != null) {
                                holder = new Holder(created, 14);
                            } else {
                                holder = null;
                            }
                        } else {
                            holder = null;
                        }
                    } else {
                        SessionStore sessionStore2 = (SessionStore) components.kotlinClassFinder;
                        Intrinsics.checkNotNullParameter(((Components) lazyContext3.components).resolver.components().configuration, "<this>");
                        holder = sessionStore2.findKotlinClass(cid, MetadataVersionInfo.INSTANCE);
                    }
                    // A missing holder leaves classKind null, which leads to NotFound below.
                    ClassKey classKind = holder != null ? (ClassKey) holder.value : null;
                    ClassId kotlinClassId = classKind != null ? ClassIdUtils.classIdOf(classKind.javaClass) : null;
                    // Proceeds when no Kotlin class was found, or when the match is top-level
                    // (one-segment relative name) and not local. A nested or local match leaves
                    // result null.
                    if (kotlinClassId == null || kotlinClassId.relativeClassName.parent().isRoot() && !kotlinClassId.local) {
                        LookupResult lookupResult;
                        if (classKind != null) {
                            // Binary classes whose header kind is not CLASS give Unknown, which
                            // returns null and skips the Java fallback.
                            if (((HeaderKind) classKind.classData.kind) != HeaderKind.CLASS) {
                                lookupResult = Unknown.INSTANCE;
                            } else {
                                DeserializedResolver resolver = ((Components) lazyContext3.components).resolver;
                                resolver.getClass();
                                ClassPayload classPayload = resolver.readClassData(classKind);
                                ClassModel deserialized;
                                // Missing class data or a null deserialization both count as
                                // NotFound, which allows the Java fallback.
                                if (classPayload == null) {
                                    deserialized = null;
                                } else {
                                    deserialized = resolver.components().classDeserializer.deserializeClass(ClassIdUtils.classIdOf(classKind.javaClass), classPayload);
                                }
                                if (deserialized != null) {
                                    lookupResult = new Found(deserialized);
                                } else {
                                    lookupResult = NotFound.INSTANCE;
                                }
                            }
                        } else {
                            lookupResult = NotFound.INSTANCE;
                        }
                        if (lookupResult instanceof Found) {
                            result = ((Found) lookupResult).descriptor;
                        } else if (!(lookupResult instanceof Unknown)) {
                            if (!(lookupResult instanceof NotFound)) {
                                // Any LookupResult other than Found, Unknown or NotFound throws.
                                throw new UnexpectedBranchException(0);
                            }
                            // With no Java class in the request, it tries to load one by binary
                            // name, using the same '$' scheme as kind 4.
                            if (javaClass == null) {
                                MultiRoleAdapter multiRoleAdapter2 = (MultiRoleAdapter) components.classFinder;
                                multiRoleAdapter2.getClass();
                                PackageFqName packageName2 = cid.getPackageFqName();
                                Intrinsics.checkNotNullExpressionValue(packageName2, "classId.packageFqName");
                                String relativeName2 = StringsKt.replace(cid.getRelativeClassName().asString(), '.', '$', false);
                                String binaryName2 = !packageName2.isRoot() ? packageName2.asString() + '.' + relativeName2 : relativeName2;
                                Class<?> loadedClass2 = EmojiCompatLoader.tryLoadClass((ClassLoader) multiRoleAdapter2.target, binaryName2);
                                javaClass = loadedClass2 != null ? new ClassRef(loadedClass2) : null;
                            }
                            PackageFqName classFqName = javaClass != null ? javaClass.getFqName() : null;
                            // The Java class is accepted only if it sits directly in the
                            // fragment's package. For fragment a.b, a.b.C qualifies but a.b.c.D
                            // does not.
                            if (classFqName != null && !classFqName.isRoot() && classFqName.parent().equals(campaignState.fqName)) {
                                LazyClassDescriptor lazyClassDescriptor = new LazyClassDescriptor(lazyContext2, campaignState, javaClass, null);
                                components.resolverCache.getClass();
                                result = lazyClassDescriptor;
                            }
                        }
                    }
                    return result;
                }
                case 6: {
                    // Activity-result handler. first is the ResultFragment and second is its
                    // hosting activity.
                    ActivityResult activityResult = (ActivityResult) obj;
                    Intrinsics.checkNotNullParameter(activityResult, "result");
                    int resultCode = activityResult.getResultCode();
                    // -1 is Activity.RESULT_OK. Any other code, including a cancel, finishes the
                    // activity instead of forwarding the result.
                    if (resultCode == -1) {
                        ResultHandler resultHandler = ((ResultFragment) this.first).getResultHandler();
                        RequestCodes requestCodes = RequestCodes.DEFAULT;
                        Validation.ensureInitialized();
                        // The result is forwarded under the fixed request code, whatever request
                        // started the activity.
                        resultHandler.onActivityResult(RequestCodes.REQUEST_CODE, resultCode, activityResult.getData());
                    } else {
                        ((FragmentActivity) this.second).finish();
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    // Qualifiers for a type position. An entry in the index map in first wins, and
                    // otherwise the array in second is used by position.
                    int index = ((Number) obj).intValue();
                    QualifierIndex qualifierIndex = (QualifierIndex) this.first;
                    QualifierSet qualifiers = null;
                    if (qualifierIndex != null && (qualifiers = (QualifierSet) qualifierIndex.qualifiers.get(index)) == null) {
                        qualifiers = null;
                    }
                    if (qualifiers == null) {
                        QualifierSet[] allQualifiers = (QualifierSet[]) this.second;
                        // Out-of-range positions give QualifierSet.EMPTY. For a 3-element array,
                        // -1 and 3 are both out of range, while 0 to 2 are read directly.
                        qualifiers = (index < 0 || index > allQualifiers.length + (-1)) ? QualifierSet.EMPTY : allQualifiers[index];
                    }
                    return qualifiers;
                }
                case 8: {
                    // Decides whether an annotation counts for nullability. Lazy annotation
                    // descriptors count when freshlySupported is set or when the scope kind is
                    // TYPE_PARAMETER_BOUNDS.
                    Intrinsics.checkNotNullParameter(obj, "$this$extractNullability");
                    QualifierScope qualifierScope = (QualifierScope) this.first;
                    LazyContext lazyContext4 = (LazyContext) qualifierScope.context;
                    TypeMarker typeMarker = ((TypeEntry) this.second).type;
                    AnnotationEntry annotation = (AnnotationEntry) obj;
                    if (annotation instanceof LazyAnnotationDescriptor) {
                        ((Components) lazyContext4.components).javaSettings.getClass();
                        if (((LazyAnnotationDescriptor) annotation).freshlySupported || ((ApplicabilityKind) qualifierScope.kind) == ApplicabilityKind.TYPE_PARAMETER_BOUNDS) {
                            return Boolean.TRUE;
                        }
                    }
                    // For a primitive-typed target, the annotation also counts when its value
                    // argument lists an enum entry named TYPE. Every other case gives false.
                    if (typeMarker != null) {
                        TypeBase typeBase = (TypeBase) typeMarker;
                        Name builtInName = BuiltIns.builtInName;
                        ClassifierDescriptor classifier = typeBase.getConstructor().getDescriptor();
                        if (classifier != null && BuiltIns.primitiveTypeOf(classifier) != null) {
                            ((Components) lazyContext4.components).qualifierResolver.getClass();
                            Object argument = AnnotationArguments.findValue(annotation, BuiltInNames.VALUE);
                            if (argument != null) {
                                List<String> entryNames = AnnotationArguments.enumNames(argument, false);
                                if (!entryNames.isEmpty()) {
                                    for (String entryName : entryNames) {
                                        HashMap targets = TargetMap.TARGETS;
                                        if (Intrinsics.areEqual(entryName, "TYPE")) {
                                            ((Components) lazyContext4.components).javaSettings.getClass();
                                            return Boolean.TRUE;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return Boolean.FALSE;
                }
                case 9: {
                    // Kinds 9 to 11 are identical except for the log message. Each logs the failed
                    // request and passes the error and its params to the captured builder.
                    Throwable error3 = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(error3, "error");
                    Logger3.logger.error(error3, "getBanners failed");
                    ((IntentBuilder) this.first).handleFailure((EventParams) this.second, error3);
                    return Unit.INSTANCE;
                }
                case 10: {
                    Throwable error4 = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(error4, "error");
                    Logger3.logger.error(error4, "getProducts failed");
                    ((IntentBuilder) this.first).handleFailure((EventParams) this.second, error4);
                    return Unit.INSTANCE;
                }
                case 11: {
                    Throwable error5 = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(error5, "error");
                    Logger3.logger.error(error5, "searchProducts failed");
                    ((IntentBuilder) this.first).handleFailure((EventParams) this.second, error5);
                    return Unit.INSTANCE;
                }
                default: {
                    // Enum entry lookup. A known entry name yields a lazy class descriptor whose
                    // annotations are read from the entry proto and which has no source element.
                    // An unknown name returns null.
                    Name name3 = (Name) obj;
                    Intrinsics.checkNotNullParameter(name3, "name");
                    EnumEntryIndex entryIndex = (EnumEntryIndex) this.first;
                    EnumEntryProto entryProto = (EnumEntryProto) ((LinkedHashMap) entryIndex.entries).get(name3);
                    if (entryProto != null) {
                        DeserializedClass deserializedClass = (DeserializedClass) this.second;
                        DeserializerContext deserializerContext = deserializedClass.context;
                        result = DescriptorResolver.createLazyClass(((DeserializerParts) deserializerContext.components).storageManager, deserializedClass, name3, (PackageFlags) entryIndex.entryNames, new LazyAnnotations(((DeserializerParts) deserializerContext.components).storageManager, new FunctionWrapper(22, deserializedClass, entryProto)), SourceElements.NO_SOURCE);
                    }
                    return result;
                }
            }
        } catch (Throwable undeclared) {
            // Includes the IllegalStateException for duplicate generated classes and any JSON
            // parse error in kind 1.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
