/*
 * Lets one class play many unrelated roles: the kind set at construction picks the role, and
 * target holds the object that role works on. The roles include reading a cached JSON entry,
 * building key templates and keys with random unused ids, and choosing TLS client credentials from
 * a certificate request. Others wrap an HttpURLConnection with accessors that log failures instead
 * of throwing, relay in-app campaign, service-binding and install-referrer callbacks, complete an
 * auth request, and assemble a ContentInfo. Shared callbacks such as execute, onShow, onAction,
 * onDismiss and onError branch on kind; most other methods cast target straight to their own type,
 * so each must only be called on an instance built for that role.
 */
package app.bridge;

import keys.MainThreadRunnable;

import builtins.BuiltInsOwner;
import builtins.BuiltinTypeKey;

import common.CampaignState;
import common.ConnectionFailureListener;
import common.ServiceBindingCallback;
import common.ServiceClient;

import descriptors.ClassDescriptorRef;
import descriptors.CopyBuilder;
import descriptors.DeclarationOwner;
import descriptors.DescriptorImpl;
import descriptors.DescriptorView;
import descriptors.VisibilityKind;

import app.campaign.CampaignError;
import app.campaign.CampaignListener;
import app.campaign.InAppCampaignManager;
import app.campaign.InAppMessageView;
import app.campaign.ShortArrays;
import app.buffer.ActionHelper;
import app.wellatro.CampaignLayout;
import app.input.InputContentInfoWrapper;
import app.prefs.CacheStore;
import app.tls.TaggedHolder;

import keyproto.KeyDataMessage;
import keyproto.KeyEntry;
import keyproto.KeyTemplateMessage;
import keyproto.KeysetBuilder;
import keyproto.KeysetMessage;
import keyproto.PrefixType;

import impl.AnnotatedDescriptor;
import impl.BoundedParameter;
import impl.SubstitutionRule;

import handshake.ClientHandshake;
import handshake.JsseHelpers;
import handshake.KeyCredentials;
import handshake.SchemeEntry;
import handshake.SchemeMode;
import handshake.SchemeRegistry;
import handshake.ScopeFactory;
import handshake.SignatureScheme;
import handshake.TlsContextAdapter;

import tlsutil.FatalAlert;
import tlsutil.SecurityParams;
import tlsutil.TlsHelpers;
import tlsutil.TlsVersion;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.ContentInfo;
import android.widget.EditText;

import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.crypto.tink.shaded.protobuf.t_2;
import com.kakao.sdk.auth.model.AgtResponse;

import http.ActivityHolder;
import http.HttpCall;
import http.HttpCallback;
import http.TripleHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.UnknownServiceException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.x500.X500Principal;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.AppContextProvider;

import types.TypeRef;

import net.Connection;
import functions.Producer;
import content.ContentBuilder;
import content.ContentInfoHolder;
import checks.ArgChecks;
import kotlin.jvm.internal.Intrinsics;
import util.Ordinals;
import naming.Identifier;
import scopes.AnnotatedScope;
import app.logging.Logger3;
import app.util.MainThread;
import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderLegacy;
import tlsmsg.CertRequest;
import session.SessionState;
import keymanager.SelectedCredentials;
import credentials.ClientCredentials;
import app.crypto.keyset.SessionStore;
import random.DeterministicRandom;
import gms.ConnectionStatus;
import gmsclient.FailureHandler;
import errors.CampaignException;
import annotations.AnnotationsHolder;
import referrer.ReferrerClient;
import crash.CrashGuard;
import kotlin.text.StringsKt;
import appevents.AppEventConfig;
import emoji.EmojiCallback;
import auth.AgtRequest;
import autherrors.AuthErrors;
import autherrors.AuthErrorsCompanion;
import app.task.DelayedTask;
import imagecache.CacheConfig;
import imagecache.MemoryCache;
import config.ConfigValue;
import pool.PermitPool;
import app.tasks.ShowCampaignTask;

/**
 * Implements all the role interfaces at once, so a method from one interface called on an instance
 * built for another role usually ends in a ClassCastException when target is cast.
 */
public class MultiRoleAdapter
    implements CopyBuilder,
               Connection,
               Producer,
               ServiceBindingCallback,
               ConnectionFailureListener,
               HttpCallback,
               CampaignListener,
               ContentBuilder,
               InstallReferrerStateListener {

    // Selects the role of this instance; shared callbacks branch on it.
    public final int kind;
    /**
     * Untyped on purpose: each role stores a different object here, such as a cache store, keyset
     * builder, TLS handshake, HTTP connection, campaign view or ContentInfo.Builder, and each
     * method casts it back to the type it expects.
     */
    public Object target;

    /**
     * Leaves target null, so on such an instance readCachedUserServer reaches the
     * uninitialized-property error instead of a cache lookup.
     */
    public MultiRoleAdapter(int kind, boolean ignoredReadOnly) {
        this.kind = kind;
    }

    /**
     * Returns the "value" object of the cached "user_server" entry, or null when no such entry is
     * cached; a null target raises the uninitialized-property error naming cacheStorage.
     */
    public static final JSONObject readCachedUserServer(MultiRoleAdapter adapter) {
        CacheStore cacheStore = (CacheStore) adapter.target;
        if (cacheStore != null) {
            JSONObject cachedJson = cacheStore.getCachedJson("user_server");
            if (cachedJson == null) {
                return null;
            }
            // Both "value" and "type" must be present; the value is passed with its recorded type
            // to CacheStore.checkType before it is returned.
            try {
                JSONObject jSONObject = cachedJson.getJSONObject("value");
                String type = cachedJson.getString("type");
                Intrinsics.checkNotNullExpressionValue(jSONObject, "value");
                Intrinsics.checkNotNullExpressionValue(type, "type");
                CacheStore.checkType(jSONObject, type);
                return jSONObject;
            } catch (JSONException e) {
                // A malformed entry surfaces as a ClassCastException that carries the JSON error
                // message, not as a checked JSONException.
                throw new ClassCastException(e.getMessage());
            }
        }
        // The throw after this call is never reached, because
        // throwUninitializedPropertyAccessException always throws.
        Intrinsics.throwUninitializedPropertyAccessException("cacheStorage");
        throw null;
    }

    private final void reset() {
    }

    /**
     * Builds a key template from a type URL and the serialized bytes (copied from offset 0 for the
     * full length) and wraps it as a kind-3 adapter; each setter writes into the builder's message
     * only after builder.d() has been called.
     */
    public static MultiRoleAdapter fromSerializedKeyset(String typeUrl, byte[] value) {
        PrefixType forNumber;
        t_2 builder = KeyTemplateMessage.newBuilder();
        builder.d();
        KeyTemplateMessage.setTypeUrl((KeyTemplateMessage) builder.o, typeUrl);
        com.google.crypto.tink.shaded.protobuf.g_2 bytes = com.google.crypto.tink.shaded.protobuf.h.h(0, value.length, value);
        builder.d();
        KeyTemplateMessage.setValue((KeyTemplateMessage) builder.o, bytes);
        // The output prefix comes from the ordinal Ordinals returns for 1: 0 gives TINK, 1 LEGACY,
        // 2 RAW, 3 CRUNCHY, and any other value throws IllegalArgumentException.
        switch (Ordinals.ordinal(1)) {
            case 0:
                forNumber = PrefixType.TINK;
                break;
            case 1:
                forNumber = PrefixType.LEGACY;
                break;
            case 2:
                forNumber = PrefixType.RAW;
                break;
            case 3:
                forNumber = PrefixType.CRUNCHY;
                break;
            default:
                throw new IllegalArgumentException("Unknown output prefix type");
        }
        builder.d();
        KeyTemplateMessage.setOutputPrefix((KeyTemplateMessage) builder.o, forNumber);
        return new MultiRoleAdapter((KeyTemplateMessage) builder.b(), 3);
    }

    // Random positive int that is never zero.
    public static int nextNonZeroInt() {
        // Draws 4 random bytes per try and repeats until the result is non-zero, so createKey
        // never gets 0 as a key id.
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[4];
        int i = 0;
        while (i == 0) {
            secureRandom.nextBytes(bytes);
            // Masking the first byte with 0x7f clears the sign bit, so the result lies in
            // 1..2^31-1; for example bytes 0x80 0x00 0x00 0x01 give 0x00000001 = 1.
            i = ((bytes[0] & 0x7f) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
        }
        return i;
    }

    /**
     * The descriptor-builder methods keep no state: they return this, at most after a null or
     * argument check, and buildDescriptor hands back target unchanged.
     */
    @Override
    public CopyBuilder asSelf() {
        return this;
    }

    @Override
    public CopyBuilder asSelfNamed() {
        return this;
    }

    @Override
    public CopyBuilder withName(Identifier name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this;
    }

    /**
     * Kind 5 returns the four built-in class descriptors in FIRST..FOURTH order, kind 15 a scope
     * over the target's annotations, and every other kind a scope built from a type parameter's
     * name and upper bounds.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 5:
                BuiltInsOwner owner = (BuiltInsOwner) this.target;
                return Arrays.asList(new ClassDescriptorRef[]{owner.getBuiltIns().getTypeByKey(BuiltinTypeKey.FIRST), owner.getBuiltIns().getTypeByKey(BuiltinTypeKey.SECOND), owner.getBuiltIns().getTypeByKey(BuiltinTypeKey.THIRD), owner.getBuiltIns().getTypeByKey(BuiltinTypeKey.FOURTH)});
            case 15:
                return new AnnotatedScope(((AnnotatedDescriptor) this.target).getAnnotations());
            default:
                // Any kind other than 5 or 15 must carry an f1_2 holding an Identifier and a
                // BoundedParameter, or the casts fail.
                f1_2 pair = (f1_2) this.target;
                // The scope's debug name is this fixed prefix followed by the parameter's name.
                String str = "Scope for type parameter " + ((Identifier) pair.n).asString();
                return ScopeFactory.forTypes(str, ((BoundedParameter) pair.o).getUpperBounds());
        }
    }

    @Override
    public CopyBuilder asSelfTyped() {
        return this;
    }

    /**
     * Content-builder role (kind 17): setFlags, setExtras and setContentUri all forward to
     * CampaignState helpers that act on the ContentInfo.Builder in target.
     */
    @Override
    public void setFlags(int i) {
        CampaignState.setFlags((ContentInfo.Builder) this.target, i);
    }

    /**
     * Always logs the campaign id and the manager's enabled flag, but forwards the display event
     * to the manager only while that flag is true.
     */
    public void notifyCampaignDisplayed(Long l, int i) {
        long longValue = l.longValue();
        InAppCampaignManager inAppCampaignManager = (InAppCampaignManager) this.target;
        boolean enabled = inAppCampaignManager.enabled;
        Logger3.logger.log("onCampaignDisplayed: %d, visible: %s", l, Boolean.valueOf(enabled));
        if (!enabled) {
            return;
        }
        inAppCampaignManager.onCampaignDisplayed((Context) inAppCampaignManager.context, longValue, i);
    }

    /**
     * Both issuer lookups and performAction have no behaviour in this class: they return null or
     * false for every input.
     */
    public NodeInfo findFirstIssuer(int i) {
        return null;
    }

    public NodeInfo findSecondIssuer(int i) {
        return null;
    }

    /**
     * Chooses client credentials for a TLS CertificateRequest. It first records the peer's
     * signature schemes in the session, then filters them by negotiated version into candidate key
     * types, asks the context's key manager to pick, and returns null when client authentication
     * is off or nothing fits.
     */
    public ClientCredentials selectClientCredentials(CertRequest certificateRequest) throws IOException {
        ClientHandshake handshake = (ClientHandshake) this.target;
        TlsContextAdapter contextAdapter = handshake.contextProvider;
        SessionState sessionState = handshake.state;
        String tag = handshake.tag;
        SchemeRegistry schemeRegistry = contextAdapter.signatureSchemes();
        SecurityParams securityParams = handshake.tlsContext.getSecurityParameters();
        TlsVersion version = securityParams.negotiatedVersion;
        boolean isTls13 = TlsHelpers.isVersion13(version);
        Vector vector = securityParams.peerSigAlgs;
        Vector vector2 = securityParams.peerSigAlgsCert;
        List peerSchemes = schemeRegistry.resolve(vector);
        // Reference comparison: when the peer sent no separate signature_algorithms_cert list the
        // two vectors are the same object, and the cert-scheme list is stored as null instead of a
        // second copy.
        List peerCertSchemes = vector2 == vector ? null : schemeRegistry.resolve(vector2);
        // The session's TripleHolder is shared state: second and third receive the peer lists
        // here, and the version branches below read second back together with the local list in
        // first.
        TripleHolder schemeState = (TripleHolder) sessionState.data;
        ((AtomicReference) schemeState.second).set(peerSchemes);
        ((AtomicReference) schemeState.third).set(peerCertSchemes);
        Logger logger = ClientHandshake.LOG;
        if (logger.isLoggable(Level.FINEST)) {
            logger.finest(JsseHelpers.describeSchemes(tag + " peer signature_algorithms", peerSchemes));
            if (peerCertSchemes != null) {
                logger.finest(JsseHelpers.describeSchemes(tag + " peer signature_algorithms_cert", peerCertSchemes));
            }
        }
        // With the registry in NONE mode no client certificate is offered, but only after the peer
        // schemes have been stored and logged.
        if (SchemeMode.NONE == schemeRegistry.mode) {
            return null;
        }
        X500Principal[] principals = JsseHelpers.toPrincipals((Vector) certificateRequest.authorities);
        byte[] requestContext = TlsHelpers.copyBytes((byte[]) certificateRequest.requestContext);
        // A 1.3 request must carry a request context and older requests must not; any mismatch
        // aborts the handshake with a fatal alert.
        if (isTls13 != (requestContext != null)) {
            throw new FatalAlert((short) 80, null, null);
        }
        short[] certificateTypes = (short[]) certificateRequest.certificateTypes;
        // The rule is reversed for certificate types: only pre-1.3 requests carry them, so past
        // this check certificateTypes is non-null whenever isTls13 is false.
        if (isTls13 != (certificateTypes == null)) {
            throw new FatalAlert((short) 80, null, null);
        }
        // Keeps, in peer preference order, the first usable scheme for each 1.3 key type; an entry
        // counts only if it is allowed in 1.3 and also appears in the local list held in
        // holder.first.
        if (isTls13) {
            TripleHolder holder = (TripleHolder) sessionState.data;
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (SchemeEntry entry : (Iterable<SchemeEntry>) ((AtomicReference) holder.second).get()) {
                String name = entry.scheme.keyType13;
                if (!linkedHashMap.containsKey(name) && !entry.unsupportedIn13) {
                    SignatureScheme scheme = entry.scheme;
                    if (scheme.supportedPost13 && ((List) holder.first).contains(entry)) {
                        linkedHashMap.put(name, entry);
                    }
                }
            }
            if (!linkedHashMap.isEmpty()) {
                // The key types are passed in the map's insertion order, so the key manager sees
                // them in the peer's preference order, together with the acceptable issuers from
                // the request.
                SelectedCredentials selected = contextAdapter.chooseCredentials((String[]) linkedHashMap.keySet().toArray(TlsHelpers.EMPTY_STRINGS), principals);
                if (selected != null) {
                    KeyCredentials keyCredentials = (KeyCredentials) selected;
                    String keyType = keyCredentials.keyType;
                    // The map is reported back both after a successful pick and, with null, after
                    // none, so the handshake can record which key type was used.
                    handshake.updateKeyTypeMap(linkedHashMap, keyType);
                    SchemeEntry chosen = (SchemeEntry) linkedHashMap.get(keyType);
                    // The key manager must answer with one of the offered key types; anything else
                    // is a fatal error rather than a silent fallback.
                    if (chosen == null) {
                        throw new FatalAlert((short) 80, "Key manager returned invalid key type", null);
                    }
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(tag + " (1.3) selected credentials for signature scheme '" + chosen + "' (keyType '" + keyCredentials.keyType + "'), with private key algorithm '" + JsseHelpers.getKeyAlgorithm(keyCredentials.privateKey) + "'");
                    }
                    // Only the 1.3 credentials take the copied request context, which the
                    // consistency check above guarantees is non-null here.
                    return JsseHelpers.createCredentials13(handshake.tlsContext, handshake.getCrypto(), selected, chosen.toScheme(), requestContext);
                }
                handshake.updateKeyTypeMap(linkedHashMap, null);
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(tag + " (1.3) did not select any credentials");
                }
            } else if (logger.isLoggable(Level.FINE)) {
                logger.fine(tag + " (1.3) found no usable signature schemes");
            }
        } else if (TlsHelpers.isVersion12(version)) {
            TripleHolder holder = (TripleHolder) sessionState.data;
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            for (SchemeEntry entry : (Iterable<SchemeEntry>) ((AtomicReference) holder.second).get()) {
                SignatureScheme scheme = entry.scheme;
                String keyType = scheme.keyType;
                if (!linkedHashMap2.containsKey(keyType)) {
                    // Only the low byte of the scheme code chooses the certificate type; for
                    // example code 0x0401 gives 1, code 0x0403 gives 64, and an unlisted low byte
                    // gives -1 and is skipped.
                    short s = (short) (scheme.code & 0xff);
                    // Certificate type that goes with the signature algorithm.
                    int certType;
                    switch (s) {
                        case 1:
                        case 4:
                        case 5:
                        case 6:
                        case 9:
                        case 10:
                        case 11:
                            certType = 1;
                            break;
                        case 2:
                            certType = 2;
                            break;
                        case 3:
                        case 7:
                        case 8:
                            certType = 64;
                            break;
                        case 64:
                            certType = 67;
                            break;
                        case 65:
                            certType = 68;
                            break;
                        default:
                            certType = -1;
                            break;
                    }
                    if (certType >= 0) {
                        short s2 = (short) certType;
                        // The scheme must also be allowed before 1.3 and be present in the local
                        // list; the first scheme that passes claims its key type, and later ones
                        // for that key type are ignored.
                        if (ShortArrays.contains(certificateTypes, s2) && scheme.supportedPre13 && ((List) holder.first).contains(entry)) {
                            linkedHashMap2.put(keyType, entry);
                        }
                    }
                }
            }
            if (!linkedHashMap2.isEmpty()) {
                SelectedCredentials selected = contextAdapter.chooseCredentials((String[]) linkedHashMap2.keySet().toArray(TlsHelpers.EMPTY_STRINGS), principals);
                if (selected != null) {
                    KeyCredentials keyCredentials = (KeyCredentials) selected;
                    String keyType = keyCredentials.keyType;
                    handshake.updateKeyTypeMap(linkedHashMap2, keyType);
                    SchemeEntry chosen = (SchemeEntry) linkedHashMap2.get(keyType);
                    if (chosen == null) {
                        throw new FatalAlert((short) 80, "Key manager returned invalid key type", null);
                    }
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(tag + " (1.2) selected credentials for signature scheme '" + chosen + "' (keyType '" + keyCredentials.keyType + "'), with private key algorithm '" + JsseHelpers.getKeyAlgorithm(keyCredentials.privateKey) + "'");
                    }
                    return JsseHelpers.createCredentials(handshake.tlsContext, handshake.getCrypto(), selected, chosen.toScheme());
                }
                handshake.updateKeyTypeMap(linkedHashMap2, null);
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(tag + " (1.2) did not select any credentials");
                }
            } else if (logger.isLoggable(Level.FINE)) {
                logger.fine(tag + " (1.2) found no usable signature schemes");
            }
        } else {
            // Below 1.2 there are no signature schemes, so key types come straight from the
            // certificate types in request order: 1 is RSA, 2 is DSA and 64 is EC.
            String[] keyTypes = new String[certificateTypes.length];
            for (int i = 0; i < certificateTypes.length; i++) {
                short certificateType = certificateTypes[i];
                boolean strict = JsseHelpers.strictMode;
                String keyType;
                if (certificateType == 1) {
                    keyType = "RSA";
                } else if (certificateType == 2) {
                    keyType = "DSA";
                } else if (certificateType == 64) {
                    keyType = "EC";
                } else {
                    // Any other certificate type aborts the whole selection with
                    // IllegalArgumentException, not just that entry.
                    throw new IllegalArgumentException();
                }
                keyTypes[i] = keyType;
            }
            // An empty certificate-type list skips the key manager, and the credentials are
            // created without a signature scheme.
            if (certificateTypes.length >= 1) {
                SelectedCredentials selected = contextAdapter.chooseCredentials(keyTypes, principals);
                if (selected != null) {
                    return JsseHelpers.createCredentials(handshake.tlsContext, handshake.getCrypto(), selected, null);
                }
            }
        }
        // Reached when no branch produced credentials, which the handshake treats as sending no
        // client certificate.
        return null;
    }

    /**
     * Always returns 32 bytes; a DeterministicRandom delegate fills them with nextBytes so the
     * output can be reproduced, while other SecureRandom instances use generateSeed.
     */
    public byte[] generateSeed() {
        SecureRandom random = (SecureRandom) ((SessionStore) this.target).delegate;
        if (!(random instanceof DeterministicRandom)) {
            return random.generateSeed(32);
        }
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * Refuses a keyset with zero keys by throwing GeneralSecurityException, so every handle built
     * here holds at least one key.
     */
    public synchronized SessionStore buildKeysetHandle() throws GeneralSecurityException {
        KeysetMessage keyset;
        keyset = (KeysetMessage) ((KeysetBuilder) this.target).b();
        if (keyset.getKeyCount() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        return new SessionStore(keyset, 4);
    }

    /**
     * Linear scan of the keys already in the builder's keyset; with no keys it returns false.
     */
    public synchronized boolean hasKeyId(int i) {
        Iterator it;
        it = Collections.unmodifiableList(((KeysetMessage) ((KeysetBuilder) this.target).o).getKeyList()).iterator();
        while (it.hasNext()) {
            if (((KeyEntry) it.next()).getKeyId() == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates an enabled key entry from a template, with fresh key data and a random non-zero id
     * that no existing key uses; the entry is returned and not added to the keyset.
     */
    public KeyEntry createKey(KeyTemplateMessage template) throws GeneralSecurityException {
        PrefixType prefixType;
        synchronized (this) {
            KeyDataMessage keyData = MainThreadRunnable.createKeyData(template);
            int keyId = nextNonZeroInt();
            // Draws again until the id is unused; hasKeyId locks the same monitor, and the lock is
            // reentrant, so the nested synchronized blocks do not block.
            while (true) {
                synchronized (this) {
                    if (!hasKeyId(keyId)) {
                        break;
                    }
                    keyId = nextNonZeroInt();
                }
            }
            prefixType = template.getOutputPrefix();
            // An unknown output prefix in the template falls back to TINK, so the stored key
            // always has a concrete prefix.
            if (prefixType == PrefixType.UNKNOWN_PREFIX) {
                prefixType = PrefixType.TINK;
            }
            t_2 builder = KeyEntry.newBuilder();
            builder.d();
            KeyEntry.setKeyData((KeyEntry) builder.o, keyData);
            builder.d();
            KeyEntry.setKeyId((KeyEntry) builder.o, keyId);
            builder.d();
            KeyEntry.enable((KeyEntry) builder.o);
            builder.d();
            KeyEntry.setOutputPrefix((KeyEntry) builder.o, prefixType);
            return (KeyEntry) builder.b();
        }
    }

    public boolean performAction(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * HTTP-connection role: getInputStream, getStatusCode and getResponseMessage catch every
     * Exception and Error, log a warning and return null or -1, so callers must check for those
     * values instead of catching.
     */
    @Override
    public InputStream getInputStream() {
        try {
            return ((HttpURLConnection) this.target).getInputStream();
        } catch (UnknownServiceException e) {
            Object[] objArr = {e};
            MobileCore.log(LoggingMode.WARNING, "b", String.format("Could not get the input stream, protocol does not support input. (%s)", objArr));
            return null;
        } catch (Exception e2) {
            Object[] objArr2 = {e2};
            MobileCore.log(LoggingMode.WARNING, "b", String.format("Could not get the input stream. (%s)", objArr2));
            return null;
        } catch (Error e3) {
            Object[] objArr3 = {e3};
            MobileCore.log(LoggingMode.WARNING, "b", String.format("Could not get the input stream. (%s)", objArr3));
            return null;
        }
    }

    @Override
    public CopyBuilder setType(TypeRef type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return this;
    }

    /**
     * Returns the descriptor stored in target as is; the setter calls above have no effect on it.
     */
    @Override
    public DescriptorView buildDescriptor() {
        return (DescriptorImpl) this.target;
    }

    @Override
    public void onDismiss() {
        // Kind 12 ignores dismissal; every other kind expects a CampaignLayout and calls
        // toggleExpanded(true) on it.
        switch (this.kind) {
            case 12:
                return;
            default:
                ((CampaignLayout) this.target).toggleExpanded(true);
                return;
        }
    }

    @Override
    public void close() {
        // Reuses getInputStream, which returns null instead of throwing, so a connection whose
        // stream cannot be opened is still disconnected below.
        InputStream inputStream = getInputStream();
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                Object[] objArr = {e};
                MobileCore.log(LoggingMode.WARNING, "b", String.format("Could not close the input stream. (%s)", objArr));
            } catch (Error e2) {
                Object[] objArr2 = {e2};
                MobileCore.log(LoggingMode.WARNING, "b", String.format("Could not close the input stream. (%s)", objArr2));
            }
        }
        ((HttpURLConnection) this.target).disconnect();
    }

    @Override
    public CopyBuilder withDefaults() {
        return this;
    }

    @Override
    public void onShow() {
        // Kind 12 posts a DelayedTask built from this adapter with 6 through ActionHelper rather
        // than running it inline; other kinds pass the event on to the layout's action listener.
        switch (this.kind) {
            case 12:
                DelayedTask delayedTask = new DelayedTask(this, 6);
                Handler handler = MainThread.handler;
                ActionHelper.post(delayedTask);
                return;
            default:
                ((CampaignLayout) this.target).actionListener.onShow();
                return;
        }
    }

    @Override
    public void onServiceBindingResult(ConnectionStatus status) {
        ServiceClient serviceClient = (ServiceClient) this.target;
        // Error code 0 means the binding worked, so the service request goes out with the client's
        // scopes; any other code goes to the failure listener, or is dropped when none is set.
        if (status.errorCode == 0) {
            serviceClient.requestService(null, serviceClient.getScopes());
            return;
        }
        ConnectionFailureListener failureListener = serviceClient.failureListener;
        if (failureListener == null) {
            return;
        }
        failureListener.onConnectionFailed(status);
    }

    @Override
    public void onAction(CampaignException failure) {
        switch (this.kind) {
            case 12:
                // Kind 12 turns the failure message into a CampaignError by comparing it with each
                // value's key in declaration order; the first match is posted.
                InAppMessageView inAppMessageView = (InAppMessageView) this.target;
                String message = failure.getMessage();
                CampaignError[] values = CampaignError.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    // When no key matches, including when the message is null, the event is posted
                    // with a null error instead of being dropped.
                    if (i >= length) {
                        InAppMessageView.postEvent(inAppMessageView, null, null);
                        return;
                    } else if (!values[i].key.equals(message)) {
                        i++;
                    } else {
                        InAppMessageView.postEvent(inAppMessageView, values[i], null);
                        return;
                    }
                }
            default:
                ((CampaignLayout) this.target).actionListener.onAction(failure);
                return;
        }
    }

    @Override
    public CopyBuilder setArguments(List list) {
        return this;
    }

    /**
     * -1 signals that no response code could be read, which can never be a real HTTP status.
     */
    @Override
    public int getStatusCode() {
        try {
            return ((HttpURLConnection) this.target).getResponseCode();
        } catch (Exception e) {
            Object[] objArr = {e};
            MobileCore.log(LoggingMode.WARNING, "b", String.format("Could not get response code. (%s)", objArr));
            return -1;
        } catch (Error e2) {
            Object[] objArr2 = {e2};
            MobileCore.log(LoggingMode.WARNING, "b", String.format("Could not get response code. (%s)", objArr2));
            return -1;
        }
    }

    @Override
    public CopyBuilder setOwner(DeclarationOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        return this;
    }

    /**
     * Records the install referrer once setup completes and then disconnects from the referrer
     * service; CrashGuard skips the call for a shielded instance and shields it if anything is
     * thrown.
     */
    @Override
    public void onInstallReferrerSetupFinished(int i) {
        ReferrerClient referrerClient = (ReferrerClient) this.target;
        if (CrashGuard.isShielded(this)) {
            return;
        }
        try {
            // Code 0 reads the details; code 2 only marks the referrer as updated, and other
            // non-zero codes store nothing but still disconnect.
            if (i != 0) {
                if (i == 2) {
                    AppContextProvider.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
                }
            } else {
                ReferrerDetails details;
                try {
                    details = referrerClient.getReferrerDetails();
                } catch (RemoteException e) {
                    // The connection is left as it is when the details cannot be read.
                    return;
                }
                String string = details.getInstallReferrer();
                // Both substring checks are case-sensitive; a referrer containing either marker is
                // saved under install_referrer, and any other referrer is not stored.
                if (string != null && (StringsKt.contains(string, "fb", false) || StringsKt.contains(string, "facebook", false))) {
                    String tag = AppEventConfig.TAG;
                    AppContextProvider.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("install_referrer", string).apply();
                }
                // Set after every successful read, whether or not the referrer was saved.
                AppContextProvider.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
            }
            try {
                // State 3 is set before unbinding, and the connection and service references are
                // cleared; errors while unbinding are swallowed, so disconnecting cannot fail the
                // callback.
                referrerClient.state = 3;
                if (referrerClient.connection != null) {
                    EmojiCallback.log("Unbinding from service.");
                    referrerClient.context.unbindService(referrerClient.connection);
                    referrerClient.connection = null;
                }
                referrerClient.service = null;
            } catch (Exception e2) {
            }
        } catch (Throwable th) {
            CrashGuard.shield(this, th);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public CopyBuilder asSealed() {
        return this;
    }

    @Override
    public CopyBuilder setVisibility(VisibilityKind visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        return this;
    }

    @Override
    public void clearCallbacks() {
    }

    @Override
    public CopyBuilder setAccessible() {
        return this;
    }

    @Override
    public CopyBuilder setKind(int i) {
        ArgChecks.checkArgument(i, "kind");
        return this;
    }

    /**
     * Completes the auth request with the parsed body when one exists; otherwise builds an error
     * from the whole HTTP response, so a non-success status still completes with an error.
     */
    @Override
    public void onResponse(HttpCall call, TripleHolder response) {
        AgtRequest request = (AgtRequest) this.target;
        AgtResponse agtResponse = (AgtResponse) response.second;
        if (agtResponse != null) {
            request.complete(agtResponse.a(), null);
            return;
        }
        AuthErrorsCompanion companion = AuthErrors.Companion;
        ActivityHolder activityHolder = new ActivityHolder(response);
        companion.getClass();
        request.complete(null, AuthErrorsCompanion.fromHttpError(activityHolder));
    }

    @Override
    public CopyBuilder setPolicy(SubstitutionRule rule) {
        return this;
    }

    @Override
    public CopyBuilder setCritical() {
        return this;
    }

    @Override
    public void setExtras(Bundle bundle) {
        CampaignState.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public CopyBuilder setAnnotations(AnnotationsHolder additionalAnnotations) {
        Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    /**
     * Transport failures complete the request with the throwable and no result.
     */
    @Override
    public void onFailure(HttpCall call, Throwable th) {
        ((AgtRequest) this.target).complete(null, th);
    }

    @Override
    public String getResponseMessage() {
        try {
            return ((HttpURLConnection) this.target).getResponseMessage();
        } catch (Exception e) {
            Object[] objArr = {e};
            MobileCore.log(LoggingMode.WARNING, "b", String.format("Could not get the response message. (%s)", objArr));
            return null;
        } catch (Error e2) {
            Object[] objArr2 = {e2};
            MobileCore.log(LoggingMode.WARNING, "b", String.format("Could not get the response message. (%s)", objArr2));
            return null;
        }
    }

    /**
     * The link URI goes to the ContentInfo builder through CampaignState, like the flags and
     * extras above.
     */
    @Override
    public void setContentUri(Uri uri) {
        CampaignState.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public CopyBuilder setModality(int i) {
        ArgChecks.checkArgument(i, "modality");
        return this;
    }

    /**
     * Unlike the other connection accessors this does not catch, and passes the name straight to
     * getHeaderField.
     */
    @Override
    public String getHeader(String name) {
        return ((HttpURLConnection) this.target).getHeaderField(name);
    }

    @Override
    public void onError(CampaignError campaignError, Map map) {
        // Kind 12 posts the error with its map to the message view; other kinds report it to the
        // layout's listener with code 2, leaving the map unused.
        switch (this.kind) {
            case 12:
                InAppMessageView.postEvent((InAppMessageView) this.target, campaignError, map);
                return;
            default:
                ActionHelper.notifyError(((CampaignLayout) this.target).actionListener, campaignError, 2);
                return;
        }
    }

    /**
     * General constructor used by the factories above, for example with kind 3 for key templates;
     * target must match what the chosen kind's methods cast to.
     */
    public MultiRoleAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public ContentInfoHolder build() {
        // Each call builds a new ContentInfo from the builder and wraps it twice, first in a
        // SessionStore and then in a ContentInfoHolder.
        return new ContentInfoHolder(new SessionStore(((ContentInfo.Builder) this.target).build()));
    }

    public MultiRoleAdapter(Context context) {
        this.kind = 26;
        ConfigValue defaultConfig = CacheConfig.DEFAULT;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // Cache size is one seventh of the app's memory class in bytes, using the large memory
        // class when that application flag bit is set; for example 256 MB gives 268435456 / 7 =
        // 38347922 bytes.
        this.target = new MemoryCache((int) ((((context.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L) / 7L));
    }

    @Override
    public void onConnectionFailed(ConnectionStatus status) {
        ((FailureHandler) this.target).onConnectionFailed(status);
    }

    /**
     * Stores the referrer client for onInstallReferrerSetupFinished; the permit pool is not kept.
     */
    public MultiRoleAdapter(ReferrerClient referrerClient, PermitPool permitPool) {
        this.kind = 25;
        this.target = referrerClient;
    }

    /**
     * Kind 18 starts with an empty CopyOnWriteArrayList, which tolerates iteration while it is
     * modified.
     */
    public MultiRoleAdapter(ShowCampaignTask showCampaignTask) {
        this.kind = 18;
        this.target = new CopyOnWriteArrayList();
        new HashMap();
    }

    public MultiRoleAdapter(EditText editText) {
        this.kind = 28;
        // Kind 28 keeps the edit text inside a TaggedHolder rather than directly.
        this.target = new TaggedHolder(editText);
    }

    public MultiRoleAdapter(int i) {
        Object obj;
        this.kind = i;
        // Kind 19 chooses a node provider by platform level, API 26 and up or legacy; kind 29
        // keeps insertion order with a LinkedHashSet, and every other kind gets a plain HashSet.
        switch (i) {
            case 19:
                if (Build.VERSION.SDK_INT >= 26) {
                    obj = new NodeProviderApi26(this);
                } else {
                    obj = new NodeProviderLegacy(this);
                }
                this.target = obj;
                return;
            case 29:
                this.target = new LinkedHashSet();
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    public MultiRoleAdapter(Uri uri, ClipDescription clipDescription, Uri uri2) {
        Object obj;
        this.kind = 21;
        // From API 25 the content URI, description and link URI go into the platform-backed
        // wrapper; earlier levels keep the same three values in a TripleHolder built with 16.
        if (Build.VERSION.SDK_INT >= 25) {
            obj = new InputContentInfoWrapper(uri, clipDescription, uri2);
        } else {
            obj = new TripleHolder(uri, clipDescription, uri2, 16);
        }
        this.target = obj;
    }

    public MultiRoleAdapter(ClipData clipData, int i) {
        this.kind = 17;
        // Kind 17 starts from a ContentInfo.Builder for the clip and source, which the
        // content-builder methods then fill and build.
        this.target = CampaignState.createBuilder(clipData, i);
    }
}
