/*
 * Bundles several unrelated roles in one mutable holder, whose six Object fields are read as
 * different types depending on kind, which each constructor sets. Given a module, a class finder
 * and a storage manager, it loads annotations and constant values for compiled Kotlin members: it
 * turns metadata protos into JVM member signatures, finds the class file that holds them, and
 * reads a memoized per-class annotation store. Given a crypto helper and a random source, it
 * builds TLS primitives (digests, HMACs, SSL MACs, CBC and CCM ciphers, key agreements, signers
 * and verifiers) and caches which named groups work. Other roles describe an HTTP request, fill
 * and send a messaging registration bundle, pick tint colors for drawables, assemble an event
 * payload, and read, generate and persist an encrypted keyset. Each method casts the fields to the
 * types of its own role, so it depends on the instance having been built for that role.
 */
package app.crypto;

import adapters.CbcBlockCipher;
import app.reporting.ReportingTask;

import algorithms.SignatureNames;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import binary.ActivityHolder;
import binary.AnnotationStorage;
import binary.ConstantLoaders;
import binary.MemberSignature;
import binary.MetadataVersions;
import binary.PackagePartSource;

import app.callback2.CallbackAdapter;

import ciphers.AeadCipher;
import ciphers.BlockCipher;
import ciphers.BlockCipherImpl;

import classids.ReflectClassIds;

import collections.ArrayUtils;
import collections.EmptyList;
import collections.CollectionSizes;
import collections.Maps;

import color.ColorMath;

import com.google.android.gms.internal.measurement.f1_2;

import compat.Compat;

import concurrent.TaskRunner;

import connection.ConnectionDefaults;

import constants.ArrayUtil;
import constants.ByteConstant;
import constants.ConstantFactory;
import constants.ErrorConstant;
import constants.IntConstant;
import constants.LongConstant;
import constants.ShortConstant;
import constants.UnsignedConstant;

import descriptors.ClassDescriptor;
import descriptors.DescriptorLookup;
import descriptors.SourceElement;

import dh.DhParameterSpec;

import executors.DirectExecutor;
import executors.MissingClasses;

import extensions.ExtensionAccess;

import finder.ClassLookup;

import firebase.AppInstance;

import format.Joiner;

import functions.PairFunction;

import groups.GroupParams;

import heartbeat.HeartBeatInfo;
import heartbeat.HeartBeatInfoImpl;

import hmac.TlsHmacImpl;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

import installations.InstallationToken;
import installations.Installations;
import installations.InstallationsImpl;

import app.analytics.service.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;
import intrinsics.EnumChecks;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutionException;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.DHParameterSpec;

import jca.CryptoHelper;

import jcecrypto.AeadCipherImpl;
import jcecrypto.CryptoConfig;
import jcecrypto.DigestImpl;
import jcecrypto.ImplicitIvBlockCipher;
import jcecrypto.SecretImpl;
import jcecrypto.SslMac;

import jvmext.JvmExtensions;
import jvmext.MethodSignature;
import jvmext.PropertySignature;

import jvmmeta.ClassDescriptors;
import jvmmeta.JvmProtoUtil;
import jvmmeta.JvmSignature;

import jvmnames.JvmNames;

import jvmtypes.JvmClassName;

import app.bridge.MultiRoleAdapter;

import keystore.MasterKeyAead;

import lambdas.FunctionAdapter;

import loader.AnnotationLoader;
import loader.ClassContainer;
import loader.ConstantLoader;
import loader.PackageContainer;

import metadata.BinaryVersion;
import metadata.NameResolver;
import metadata.ProtoFlags;

import module.ModuleInfo;
import module.TypeTable;

import reflect.metadata.MetadataVersionInfo;
import reflect.name.ClassId;
import reflect.name.Name;
import reflect.name.PackageFqName;

import kotlin.Pair;

import protolite.ExtendableMessage;
import protolite.ExtensionRegistry;
import protolite.ProtoExtension;
import protolite.ProtoMessage;

import protomodel.AnnotationProto;
import protomodel.ClassKind;
import protomodel.ConstructorProto;
import protomodel.EnumEntryProto;
import protomodel.FunctionProto;
import protomodel.PropertyProto;
import protomodel.TypeParameterProto;
import protomodel.TypeProto;
import protomodel.ValueParameterProto;

import providers.LazyProvider;

import jvm.model.AnnotationElement;
import jvm.model.ClassKey;

import request.RequestBuilder;

import rpc.RpcClient;

import secrets.SecretHolder;

import shared.KeysetInfos;
import shared.MemberContainer;

import signatures.MemberSignatures;

import signing.SignatureUtil;

import specialclasses.SpecialAnnotations;

import storage.MemoizedFunction;
import storage.StorageManager;

import app.crypto.keyset.SessionStore;
import stores.UserAgentSource;

import strings.MiscUtil;

import support.AnnotationDeserializer;
import support.AppMetadata;
import app.tls.TaggedHolder;

import com.google.android.gms.tasks.Task;

import text.Concat;

import kotlin.text.StringsKt;

import tinkproto.CampaignTask;
import tinkproto.InAppManager;
import keyproto.KeyEntry;
import keyproto.KeyTemplateMessage;
import keyproto.KeysetBuilder;
import keyproto.KeysetMessage;
import tinkproto.KeysetInfo;

import tls.CampaignState;
import tls.ProtocolVersion;
import tls.TlsAlert;
import tls.TlsContext;
import tls.TlsContextBase;
import tls.TlsSupport;

import tlscrypto.DhGroup;
import tlscrypto.TlsAgreement;
import tlscrypto.TlsMac;
import tlscrypto.StreamSigner;

import transport.EncodedPayload;
import transport.EventPayload;

import types.ExpectedType;

import unsigned.UnsignedTypes;

import verifiers.CryptoAdapter;

import widget.AnnotationVisitor;
import widget.DrawableChecks;
import widget.ResourceCache;
import widget.ThemeColors;
import widget.TintFilters;

// Shared holder; what each field holds depends on kind, set by the constructor used.
public final class CryptoManager implements ConstantLoader, AnnotationLoader {
    /**
     * Constructors shown set 1 (HTTP request), 2 (task runner), 3 (crypto helper), 4 (annotation
     * loading), 5 and 6 (registration); the int constructor stores whatever value it is given.
     */
    public int kind;
    /**
     * Under kind 3 this is a CryptoHelper, under 4 a SessionStore class finder, and under 5 and 6
     * an AppInstance. initializeStorage replaces it with a storage object, and buildMessage reads
     * it as an Integer.
     */
    public Object provider;
    public Object source;
    /**
     * Holds the module under kind 4, the RPC client under 5 and 6, the HTTP method under 1, and a
     * key or transport name string for the keyset and payload roles.
     */
    public Object target;
    public Object store;
    public Object cache;
    public Object registry;

    /**
     * Kind 3 instance for TLS crypto. The three Hashtables are created eagerly so the synchronized
     * blocks in isSupportedNamedGroup can lock on cache without a null check; cache maps a
     * named-group code to a Boolean support result.
     */
    public CryptoManager(CryptoHelper provider, SecureRandom source, CryptoConfig target) {
        kind = 3;
        store = new Hashtable<>();
        cache = new Hashtable<>();
        registry = new Hashtable<>();
        this.provider = provider;
        this.source = source;
        this.target = target;
    }

    /**
     * Decodes a bit mask into the four flags of findAnnotations. Bit 4 clear means the property
     * path is taken, bit 0x10 drops isConst to null, and bit 0x20 forces the last flag to false.
     * For example, 60 (4|8|0x10|0x20) gives false, null and false, while 8 leaves all three caller
     * values in effect with the property path on.
     */
    public static List collectAnnotations(CryptoManager manager, MemberContainer container, MemberSignature name, Boolean isConst, boolean z, int flags) {
        return manager.findAnnotations(container, name, (flags & 4) == 0, false, (flags & 0x10) != 0 ? null : isConst, (flags & 0x20) != 0 ? false : z);
    }

    /**
     * Maps a constructor, function or property proto to the JVM signature used as the key into the
     * annotation store, or returns null when no signature can be built. For properties, the
     * ordinal of kind selects field, getter or setter. The flag z is passed through only on the
     * field path.
     */
    public static MemberSignature findMemberSignature(ProtoMessage proto, NameResolver nameResolver, TypeTable typeTable, int kind, boolean z) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        EnumChecks.check(kind, "kind");
        // Constructors and functions resolve through JvmProtoUtil; a null result falls through to
        // the final return null.
        if (proto instanceof ConstructorProto) {
            ExtensionRegistry registry = JvmProtoUtil.extensionRegistry;
            JvmSignature e1 = JvmProtoUtil.constructorSignature((ConstructorProto) proto, nameResolver, typeTable);
            if (e1 != null) {
                return MemberSignatures.fromJvm(e1);
            }
        } else if (proto instanceof FunctionProto) {
            ExtensionRegistry registry = JvmProtoUtil.extensionRegistry;
            JvmSignature e1 = JvmProtoUtil.functionSignature((FunctionProto) proto, nameResolver, typeTable);
            if (e1 != null) {
                return MemberSignatures.fromJvm(e1);
            }
        } else if (proto instanceof PropertyProto) {
            ExtendableMessage message = (ExtendableMessage) proto;
            ProtoExtension extension = JvmExtensions.propertySignature;
            Intrinsics.checkNotNullExpressionValue(extension, "propertySignature");
            PropertySignature e1 = (PropertySignature) ExtensionAccess.getOrNull(message, extension);
            if (e1 != null) {
                // Ordinal 1 asks for the backing field signature, 2 for the getter and 3 for the
                // setter; any other ordinal yields null.
                int f1 = MiscUtil.ordinal(kind);
                if (f1 == 1) {
                    return SignatureUtil.propertySignature((PropertyProto) proto, nameResolver, typeTable, true, true, z);
                }
                if (f1 == 2) {
                    // Bit 4 of the signature flags marks that a getter signature is present, and
                    // bit 8 does the same for the setter. Without the flag there is no stored
                    // accessor, so null is returned rather than a guessed name.
                    if ((e1.flags & 4) == 4) {
                        MethodSignature r1 = e1.getter;
                        Intrinsics.checkNotNullExpressionValue(r1, "signature.getter");
                        String string = nameResolver.getString(r1.nameId);
                        String string1 = nameResolver.getString(r1.descId);
                        // The key is the method name immediately followed by its descriptor, for
                        // example "getCount" and "()I" give "getCount()I".
                        return new MemberSignature(string.concat(string1));
                    }
                    return null;
                }
                if (f1 == 3) {
                    if ((e1.flags & 8) == 8) {
                        MethodSignature s1 = e1.setter;
                        Intrinsics.checkNotNullExpressionValue(s1, "signature.setter");
                        String string = nameResolver.getString(s1.nameId);
                        String string1 = nameResolver.getString(s1.descId);
                        return new MemberSignature(string.concat(string1));
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Maps hash codes 1 to 7 to JCA digest names, in the order MD5, SHA-1, SHA-224, SHA-256,
     * SHA-384, SHA-512, SM3. Any other value, such as 0, raises IllegalArgumentException.
     */
    public static String hashAlgorithmName(int i1) {
        switch (i1) {
            case 1:
                return "MD5";
            case 2:
                return "SHA-1";
            case 3:
                return "SHA-224";
            case 4:
                return "SHA-256";
            case 5:
                return "SHA-384";
            case 6:
                return "SHA-512";
            case 7:
                return "SM3";
            default:
                throw new IllegalArgumentException(Concat.withNumber(i1, "invalid CryptoHashAlgorithm: "));
        }
    }

    /**
     * Uses the same numbering as hashAlgorithmName, so code 4 yields "HmacSHA256" where the digest
     * name would be "SHA-256". The error text reuses the hash wording.
     */
    public static String hmacAlgorithmName(int i1) {
        switch (i1) {
            case 1:
                return "HmacMD5";
            case 2:
                return "HmacSHA1";
            case 3:
                return "HmacSHA224";
            case 4:
                return "HmacSHA256";
            case 5:
                return "HmacSHA384";
            case 6:
                return "HmacSHA512";
            case 7:
                return "HmacSM3";
            default:
                throw new IllegalArgumentException(Concat.withNumber(i1, "invalid CryptoHashAlgorithm: "));
        }
    }

    /**
     * Builds a three-layer drawable from two drawable resources, each sized to a square whose side
     * is read from the dimension resource i1. The second layer is stored unchanged, and the first
     * resource's bitmap is also reused as a horizontally repeating top layer.
     */
    public static LayerDrawable buildTileDrawable(ResourceCache resources, Context context, int i1) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i1);
        Drawable drawable = resources.getDrawable(context, 2131230789);
        Drawable drawable1 = resources.getDrawable(context, 2131230790);
        BitmapDrawable drawable2;
        BitmapDrawable drawable3;
        // A BitmapDrawable that is already exactly the target size is reused; the top layer still
        // gets its own BitmapDrawable, so changing its tile mode does not alter the bottom layer.
        if (drawable instanceof BitmapDrawable && drawable.getIntrinsicWidth() == dimensionPixelSize && drawable.getIntrinsicHeight() == dimensionPixelSize) {
            drawable2 = (BitmapDrawable) drawable;
            drawable3 = new BitmapDrawable(drawable2.getBitmap());
        } else {
            // Any other drawable, or one of a different size, is rendered once into an ARGB_8888
            // bitmap of side dimensionPixelSize. Both wrappers then share that bitmap.
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable.draw(canvas);
            drawable2 = new BitmapDrawable(bitmap);
            drawable3 = new BitmapDrawable(bitmap);
        }
        // Only the top layer repeats along X; the other two keep the default tile mode.
        drawable3.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable drawable4;
        if (drawable1 instanceof BitmapDrawable && drawable1.getIntrinsicWidth() == dimensionPixelSize && drawable1.getIntrinsicHeight() == dimensionPixelSize) {
            drawable4 = (BitmapDrawable) drawable1;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable1.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable1.draw(canvas);
            drawable4 = new BitmapDrawable(bitmap);
        }
        // Layer order fixes drawing order, bottom to top. The ids let a progress widget look up
        // the background, secondary progress and progress layers by their standard platform ids.
        LayerDrawable drawable5 = new LayerDrawable(new Drawable[]{drawable2, drawable4, drawable3});
        drawable5.setId(0, android.R.id.background);
        drawable5.setId(1, android.R.id.secondaryProgress);
        drawable5.setId(2, android.R.id.progress);
        return drawable5;
    }

    /**
     * Mutates the drawable first when DrawableChecks allows it, so the color filter does not
     * spread through constant state shared with other instances of the same resource. A null mode
     * falls back to TintFilters.DEFAULT_MODE.
     */
    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        (DrawableChecks.canMutate(drawable) ? drawable.mutate() : drawable).setColorFilter(TintFilters.porterDuffFilter(color, mode == null ? TintFilters.DEFAULT_MODE : mode));
    }

    /**
     * Converts a raw annotation argument into a constant for the module held in target. Values
     * that ConstantFactory cannot represent become an ErrorConstant naming the argument, so the
     * caller never receives null.
     */
    public static final ArrayUtil createArgumentValue(CryptoManager manager, Name name, Object value) {
        ArrayUtil constant = ConstantFactory.create((ModuleInfo) manager.target, value);
        if (constant == null) {
            String s1 = "Unsupported annotation argument: " + name;
            Intrinsics.checkNotNullParameter(s1, "message");
            return new ErrorConstant(s1);
        }
        return constant;
    }

    /**
     * Linear scan that returns true on the first match; an empty array gives false.
     */
    public static boolean containsInt(int[] values, int value) {
        for (int i2 : values) {
            if (i2 == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a four-state list: disabled uses the theme's disabled color, pressed and focused both
     * use the theme color from the first attribute composited over i1, and every other state uses
     * i1 itself.
     */
    public static ColorStateList createTintList(Context context, int i1) {
        int[] is = new int[4];
        int c1 = ThemeColors.themeAttrColor(context, 2130968766);
        is[0] = ThemeColors.disabledThemeAttrColor(context, 2130968764);
        int[][] is1 = new int[4][];
        is1[0] = ThemeColors.DISABLED_STATE_SET;
        is1[1] = ThemeColors.PRESSED_STATE_SET;
        int b1 = ColorMath.composite(c1, i1);
        is1[2] = ThemeColors.FOCUSED_STATE_SET;
        int b2 = ColorMath.composite(c1, i1);
        is1[3] = ThemeColors.EMPTY_STATE_SET;
        is[1] = b1;
        is[2] = b2;
        is[3] = i1;
        // ColorStateList returns the color of the first state set that matches, so EMPTY_STATE_SET
        // must stay last as the catch-all; moving it earlier would hide the disabled, pressed and
        // focused colors.
        return new ColorStateList(is1, is);
    }

    /**
     * Finds the class file that stores the member's annotations, first through resolveKotlinClass
     * and then through the binary class behind a ClassContainer's source. It looks the signature
     * up in that class's memoized annotation storage. A missing class or an absent signature both
     * give the shared empty list.
     */
    public List findAnnotations(MemberContainer container, MemberSignature name, boolean z, boolean z1, Boolean isConst, boolean z2) {
        ClassKey element = resolveKotlinClass(container, z, z1, isConst, z2);
        if (element == null) {
            if (container instanceof ClassContainer) {
                SourceElement sourceElement = (SourceElement) ((ClassContainer) container).source;
                ActivityHolder holder;
                if (sourceElement instanceof ActivityHolder) {
                    holder = (ActivityHolder) sourceElement;
                } else {
                    holder = null;
                }
                if (holder != null) {
                    element = holder.binaryClass;
                } else {
                    element = null;
                }
            } else {
                element = null;
            }
        }
        List list;
        if (element != null) {
            // The memoized function in source loads and caches the annotation storage per class
            // file, so repeated lookups for members of one class parse it only once.
            list = (List) ((AnnotationStorage) ((MemoizedFunction) source).invoke(element)).memberAnnotations.get(name);
            if (list != null) {
                return list;
            }
        }
        list = EmptyList.INSTANCE;
        return list;
    }

    @Override
    public ArrayList loadTypeParameterAnnotations(TypeParameterProto proto, NameResolver nameResolver) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Object o = proto.getExtension(JvmExtensions.typeParameterAnnotation);
        Intrinsics.checkNotNullExpressionValue(o, "proto.getExtension(JvmPr\u2026.typeParameterAnnotation)");
        Iterable iterable = (Iterable) o;
        // The size is only a capacity hint; sizeOrDefault falls back to 10 when the iterable's
        // size is not known.
        ArrayList list = new ArrayList(CollectionSizes.sizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            Intrinsics.checkNotNullExpressionValue(annotation, "it");
            list.add(((AnnotationDeserializer) cache).deserialize(annotation, nameResolver));
        }
        return list;
    }

    @Override
    public List loadPropertyDelegateFieldAnnotations(MemberContainer container, PropertyProto proto) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        return loadFieldAnnotations(container, proto, 3);
    }

    /**
     * Builds JCA parameters for a TLS named-group code through the helper in provider. It returns
     * null for groups that need no parameters, or whose curve or group the provider rejects, and
     * it throws for codes in no known family.
     */
    public AlgorithmParameters getAlgorithmParameters(int i1) {
        CryptoHelper provider = (CryptoHelper) this.provider;
        // Codes 29 and 30 are the ones isSupportedNamedGroup maps to X25519 and X448; they have no
        // AlgorithmParameters form, so null is returned.
        if (i1 >= 29 && i1 <= 30) {
            if (i1 == 29 || i1 == 30) {
                return null;
            }
        } else {
            if (TlsSupport.isEcGroup(i1)) {
                String s1 = TlsSupport.curveName(i1);
                ECGenParameterSpec spec = new ECGenParameterSpec(s1);
                try {
                    AlgorithmParameters params = provider.createAlgorithmParameters("EC");
                    params.init(spec);
                    // Reading the spec back confirms the provider really accepted the named curve.
                    // Any failure, including AssertionError, turns into null instead of an
                    // exception.
                    if ((ECParameterSpec) params.getParameterSpec(ECParameterSpec.class) != null) {
                        return params;
                    }
                } catch (AssertionError | Exception e1) {
                    // unsupported curve: reported as null below
                }
                return null;
            }
            if (TlsSupport.isFiniteFieldGroup(i1)) {
                DhGroup group = TlsSupport.finiteFieldGroup(i1);
                DhParameterSpec spec = new DhParameterSpec(group.p, group.g, group.l);
                try {
                    AlgorithmParameters params = provider.createAlgorithmParameters("DiffieHellman");
                    params.init(spec);
                    if ((DHParameterSpec) params.getParameterSpec(DHParameterSpec.class) != null) {
                        return params;
                    }
                } catch (AssertionError | Exception e1) {
                    // unsupported group: reported as null below
                }
                return null;
            }
            if (TlsSupport.isOtherGroup(i1)) {
                // These codes from the other-group family also return null. Other members of that
                // family fall out of the switch and reach the exception below, just like codes
                // outside every family.
                if (i1 == 1896 || i1 == 4132) {
                    return null;
                }
                switch (i1) {
                    case 583:
                    case 584:
                    case 585:
                        return null;
                    default:
                        break;
                }
            }
        }
        // The message uses TlsSupport.groupText so the group is named in readable form.
        throw new IllegalArgumentException("NamedGroup not supported: " + TlsSupport.groupText(i1));
    }

    /**
     * Picks the compiled class that carries annotations or constants for a member of the given
     * container. Flag z marks a property lookup, which requires isConst. z1 allows moving from a
     * companion object to its outer class, and z2 widens which outer kinds are accepted. Returns
     * null when no rule applies.
     */
    public ClassKey resolveKotlinClass(MemberContainer container, boolean z, boolean z1, Boolean isConst, boolean z2) {
        SessionStore provider = (SessionStore) this.provider;
        Intrinsics.checkNotNullParameter(container, "container");
        SourceElement sourceElement = (SourceElement) container.source;
        ClassKind interfaceKind = ClassKind.INTERFACE;
        if (z) {
            // A property lookup cannot tell a const from a non-const member without isConst, so a
            // null value is treated as a programming error.
            if (isConst == null) {
                String s1 = ("isConst should not be null for property (container=" + container + ")").toString();
                throw new IllegalStateException(s1);
            }
            if (container instanceof ClassContainer) {
                ClassContainer classContainer = (ClassContainer) container;
                // Properties declared in an interface are looked up in its nested DefaultImpls
                // class, for example Foo becomes Foo.DefaultImpls.
                if (classContainer.kind == interfaceKind) {
                    return ClassLookup.findKotlinClass(provider, classContainer.classId.createNestedClassId(Name.identifier("DefaultImpls")), (MetadataVersionInfo) registry);
                }
            }
            // A const property at package level lives in the file facade class. Its internal name
            // is turned into a dotted top-level name before lookup, so "a/b/UtilKt" becomes
            // "a.b.UtilKt".
            if (isConst && (container instanceof PackageContainer)) {
                PackagePartSource e2;
                if (sourceElement instanceof PackagePartSource) {
                    e2 = (PackagePartSource) sourceElement;
                } else {
                    e2 = null;
                }
                JvmClassName o;
                if (e2 != null) {
                    o = e2.facadeClassName;
                } else {
                    o = null;
                }
                if (o != null) {
                    Object c1 = PackageFqName.ROOT;
                    String s2 = o.internalName();
                    Intrinsics.checkNotNullExpressionValue(s2, "facadeClassName.internalName");
                    String s1 = StringsKt.replace(s2, '/', '.', false);
                    return ClassLookup.findKotlinClass(provider, ClassId.topLevel(new PackageFqName(s1)), (MetadataVersionInfo) registry);
                }
            }
        }
        if (z1 && (container instanceof ClassContainer)) {
            ClassContainer classContainer = (ClassContainer) container;
            // Members of a companion object are read from the outer class when that class is a
            // plain class or an enum class, or, with z2 set, an interface or an annotation class.
            if (classContainer.kind == ClassKind.COMPANION_OBJECT) {
                ClassContainer f1 = classContainer.outerClass;
                if (f1 != null) {
                    ClassKind h1 = f1.kind;
                    if (h1 == ClassKind.CLASS || h1 == ClassKind.ENUM_CLASS || (z2 && (h1 == interfaceKind || h1 == ClassKind.ANNOTATION_CLASS))) {
                        SourceElement outerSource = (SourceElement) f1.source;
                        ActivityHolder holder;
                        if (outerSource instanceof ActivityHolder) {
                            holder = (ActivityHolder) outerSource;
                        } else {
                            holder = null;
                        }
                        if (holder != null) {
                            return holder.binaryClass;
                        }
                        return null;
                    }
                }
            }
        }
        // A package part either already knows its class file or is looked up by its class id
        // through the finder and metadata version stored in registry.
        if ((container instanceof PackageContainer) && (sourceElement instanceof PackagePartSource)) {
            PackagePartSource e2 = (PackagePartSource) sourceElement;
            ClassKey p1 = e2.knownClass;
            return p1 == null ? ClassLookup.findKotlinClass(provider, e2.classId(), (MetadataVersionInfo) registry) : p1;
        }
        return null;
    }

    /**
     * Returns the tint for a drawable resource id, or null when the id has no tint. Specific ids
     * are tested first; then the int arrays that the kind 7 constructor stored in source, cache
     * and registry are searched as id groups.
     */
    public ColorStateList getTintForDrawable(Context context, int i1) {
        if (i1 == 2131230746) {
            return Compat.colorStateList(context, 2131099669);
        }
        if (i1 == 2131230792) {
            return Compat.colorStateList(context, 2131099672);
        }
        if (i1 == 2131230791) {
            int[][] is = new int[3][];
            int[] is1 = new int[3];
            ColorStateList list = ThemeColors.themeAttrColorStateList(context, 2130968783);
            // If the theme attribute already resolves to a stateful list, its own disabled and
            // default colors are reused. Otherwise the disabled color is derived from the same
            // attribute. The checked color comes from a second attribute in both branches.
            if (list != null && list.isStateful()) {
                is1[0] = list.getColorForState(is[0] = ThemeColors.DISABLED_STATE_SET, 0);
                is[1] = ThemeColors.CHECKED_STATE_SET;
                is1[1] = ThemeColors.themeAttrColor(context, 2130968765);
                is[2] = ThemeColors.EMPTY_STATE_SET;
                is1[2] = list.getDefaultColor();
            } else {
                is[0] = ThemeColors.DISABLED_STATE_SET;
                is1[0] = ThemeColors.disabledThemeAttrColor(context, 2130968783);
                is[1] = ThemeColors.CHECKED_STATE_SET;
                is1[1] = ThemeColors.themeAttrColor(context, 2130968765);
                is[2] = ThemeColors.EMPTY_STATE_SET;
                is1[2] = ThemeColors.themeAttrColor(context, 2130968783);
            }
            return new ColorStateList(is, is1);
        }
        if (i1 == 2131230734) {
            return createTintList(context, ThemeColors.themeAttrColor(context, 2130968764));
        }
        if (i1 == 2131230728) {
            return createTintList(context, 0);
        }
        if (i1 == 2131230733) {
            return createTintList(context, ThemeColors.themeAttrColor(context, 2130968762));
        }
        // Two ids share a fixed color list, returned at the end. The groups are searched in order
        // (source, then cache, then registry), so an id listed in more than one group gets the
        // first group's tint.
        if (i1 != 2131230787 && i1 != 2131230788) {
            if (containsInt((int[]) source, i1)) {
                return ThemeColors.themeAttrColorStateList(context, 2130968767);
            }
            if (containsInt((int[]) cache, i1)) {
                return Compat.colorStateList(context, 2131099668);
            }
            if (containsInt((int[]) registry, i1)) {
                return Compat.colorStateList(context, 2131099667);
            }
            if (i1 == 2131230784) {
                return Compat.colorStateList(context, 2131099670);
            }
            return null;
        }
        return Compat.colorStateList(context, 2131099671);
    }

    @Override
    public Object loadPropertyConstant(MemberContainer container, PropertyProto proto, ExpectedType expectedType) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        return loadConstantFromAnnotation(container, proto, 2, expectedType, ConstantLoaders.PROPERTY_CONSTANT);
    }

    /**
     * Scans the offered signature and hash pairs and returns true at the first entry that matches
     * either rule below, or false if none does. An empty vector gives false.
     */
    public boolean hasWeakSignatureAlgorithm(Vector vector) {
        int i1 = Security.getProvider("SunMSCAPI") != null ? 1 : 0;
        int size = vector.size();
        int i2 = 0;
        while (i2 < size) {
            CampaignState algorithm = (CampaignState) vector.elementAt(i2);
            short b1 = algorithm.signature;
            // For signature value 1 the answer depends only on whether a provider named SunMSCAPI
            // is installed. For value 2 it is true unless TlsSupport.hashKind reports 20 for the
            // hash. Other signature values skip this test.
            if (b1 != 1 ? b1 == 2 && TlsSupport.hashKind(algorithm.hash) != 20 : i1 != 0) {
                return true;
            }
            // Any pair whose combined scheme code is between 2052 and 2059 also returns true;
            // other codes advance to the next entry.
            switch (TlsSupport.signatureScheme(algorithm)) {
                case 2052:
                case 2053:
                case 2054:
                case 2055:
                case 2056:
                case 2057:
                case 2058:
                case 2059:
                    return true;
                default:
                    i2 = i2 + 1;
            }
        }
        return false;
    }

    /**
     * Reports whether the provider can handle a named group, caching each definite answer in the
     * cache Hashtable. The lock is held only for the map access, so two threads may probe the same
     * group at once; the put below reconciles their results.
     */
    public boolean isSupportedNamedGroup(int i1) {
        Integer integer = i1;
        synchronized ((Hashtable) cache) {
            Boolean b1 = (Boolean) ((Hashtable) cache).get(integer);
            if (b1 != null) {
                return b1;
            }
        }
        CryptoHelper provider = (CryptoHelper) this.provider;
        Boolean supported;
        try {
            if (i1 >= 29 && i1 <= 30) {
                // Creating the key agreement is the probe for these two codes. A
                // GeneralSecurityException from it, or from any other probe, records FALSE.
                provider.createKeyAgreement(i1 == 29 ? "X25519" : "X448");
                supported = Boolean.TRUE;
            } else if (TlsSupport.isOtherGroup(i1)) {
                supported = Boolean.TRUE;
            } else if (TlsSupport.isEcGroup(i1)) {
                String s1 = TlsSupport.curveName(i1);
                // Curves and finite-field groups count as supported only when parameters can
                // actually be built for them.
                supported = s1 != null && ArrayUtils.ecParameters(this, new ECGenParameterSpec(s1)) != null;
            } else if (TlsSupport.isFiniteFieldGroup(i1)) {
                DhGroup group = TlsSupport.finiteFieldGroup(i1);
                supported = group != null && android.support.v4.media.session.a_2.s(this, group) != null;
            } else {
                // Codes in no known family give null, which returns false without being cached, so
                // they are probed again on every call.
                supported = null;
            }
        } catch (GeneralSecurityException e1) {
            supported = Boolean.FALSE;
        }
        if (supported == null) {
            return false;
        }
        synchronized ((Hashtable) cache) {
            // If another thread stored a different answer meanwhile, that earlier entry is put
            // back and returned, so the first stored answer wins and callers agree.
            Boolean b2 = (Boolean) ((Hashtable) cache).put(integer, supported);
            if (b2 != null && supported != b2) {
                ((Hashtable) cache).put(integer, b2);
                supported = b2;
            }
        }
        return supported;
    }

    /**
     * True only for a nested class whose simple name is "Container" and whose compiled class
     * carries the JvmNames.CONTAINER annotation. Classes the finder cannot load give false.
     */
    public boolean hasContainerAnnotation(ClassId classId) {
        if (classId.outerClassId() != null && Intrinsics.areEqual(classId.shortName().asString(), "Container")) {
            ClassKey element = ClassLookup.findKotlinClass((SessionStore) this.provider, classId, (MetadataVersionInfo) this.registry);
            if (element != null) {
                LinkedHashSet a1 = SpecialAnnotations.IDS;
                Class klass = element.javaClass;
                Intrinsics.checkNotNullParameter(klass, "klass");
                Annotation[] declaredAnnotations = klass.getDeclaredAnnotations();
                Intrinsics.checkNotNullExpressionValue(declaredAnnotations, "klass.declaredAnnotations");
                int i1 = 0;
                for (Annotation annotation : declaredAnnotations) {
                    Intrinsics.checkNotNullExpressionValue(annotation, "annotation");
                    // The loop does not stop at a match; it only records that one was seen.
                    if (ReflectClassIds.classId(android.support.v4.media.session.a_2.t(android.support.v4.media.session.a_2.r(annotation))).equals(JvmNames.CONTAINER)) {
                        i1 = 1;
                    }
                }
                if (i1 != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The transformation must first be creatable through the provider. Only then is it compared
     * with the JCE policy's maximum key length. For example, a 256-bit request passes when the
     * policy allows at least 256, and an unavailable cipher counts as not allowed.
     */
    public boolean isKeyLengthAllowed(int i1, String s1) {
        try {
            ((CryptoHelper) this.provider).createCipher(s1);
            if (Cipher.getMaxAllowedKeyLength(s1) >= i1) {
                return true;
            }
        } catch (GeneralSecurityException e1) {
            // cipher unavailable: not allowed
        }
        return false;
    }

    /**
     * Resolves the annotation class against the module in target, using the missing-class handler
     * in store. It returns a visitor that was handed the result list when it was created.
     */
    public AnnotationVisitor createAnnotationVisitor(ClassId classId, SourceElement sourceElement, final List result) {
        Intrinsics.checkNotNullParameter(result, "result");
        ClassDescriptor descriptor = DescriptorLookup.findClass((ModuleInfo) this.target, classId, (MissingClasses) this.store);
        return new AnnotationVisitor(this, descriptor, classId, result, sourceElement);
    }

    /**
     * Annotation classes in SpecialAnnotations.IDS are skipped by returning null, which callers
     * read as "do not visit".
     */
    public AnnotationVisitor loadAnnotationUnlessSpecial(ClassId classId, AnnotationElement annotationSource, List result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (SpecialAnnotations.IDS.contains(classId)) {
            return null;
        }
        return createAnnotationVisitor(classId, annotationSource, result);
    }

    /**
     * Shared path for property constants and annotation default values. It resolves the class
     * file, builds the signature for accessor mode i1, and reads the value with loader from the
     * memoized storage. Integer constants are rewrapped as unsigned when the expected type is
     * unsigned. Any miss along the way returns null.
     */
    public Object loadConstantFromAnnotation(MemberContainer container, PropertyProto property, int i1, ExpectedType expectedType, PairFunction loader) {
        ClassKey element = resolveKotlinClass(container, true, true, ProtoFlags.IS_CONST.get(property.flags), JvmProtoUtil.isMovedFromCompanion(property));
        if (element == null) {
            if (container instanceof ClassContainer) {
                SourceElement sourceElement = (SourceElement) ((ClassContainer) container).source;
                ActivityHolder holder;
                if (sourceElement instanceof ActivityHolder) {
                    holder = (ActivityHolder) sourceElement;
                } else {
                    holder = null;
                }
                if (holder != null) {
                    element = holder.binaryClass;
                } else {
                    element = null;
                }
            } else {
                element = null;
            }
        }
        if (element != null) {
            // Class files whose metadata version is at least FIELD_VERSION get a different
            // property signature form; the comparison result becomes the last argument of
            // findMemberSignature.
            BinaryVersion version = (MetadataVersionInfo) element.classData.metadataVersion;
            BinaryVersion required = MetadataVersions.FIELD_VERSION;
            Intrinsics.checkNotNullParameter(required, "version");
            boolean a1 = version.isAtLeast(required.major, required.minor, required.patch);
            MemberSignature signature = findMemberSignature(property, (NameResolver) container.nameResolver, (TypeTable) container.typeTable, i1, a1);
            if (signature != null) {
                Object o = loader.invoke(((MemoizedFunction) source).invoke(element), signature);
                if (o != null) {
                    // Only byte, short, int and long constants are rewrapped, for example a
                    // ByteConstant holding -1 becomes an UnsignedConstant built from byte -1.
                    // Other constant types are returned unchanged.
                    if (UnsignedTypes.isUnsigned(expectedType)) {
                        o = (ArrayUtil) o;
                        if (o instanceof ByteConstant) {
                            return new UnsignedConstant(((Number) ((ByteConstant) o).value).byteValue());
                        }
                        if (o instanceof ShortConstant) {
                            return new UnsignedConstant(((Number) ((ShortConstant) o).value).shortValue());
                        }
                        if (o instanceof IntConstant) {
                            return new UnsignedConstant(((Number) ((IntConstant) o).value).intValue());
                        }
                        if (o instanceof LongConstant) {
                            return new UnsignedConstant(((Number) ((LongConstant) o).value).longValue());
                        }
                    }
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * Finds annotations on a property's field. Mode 1 is used for a callable whose kind is 2, mode
     * 2 for the backing field and mode 3 for the delegate field. An absent signature or a failed
     * delegate check returns the empty list.
     */
    public List loadFieldAnnotations(MemberContainer container, PropertyProto property, int i1) {
        TypeTable c1 = (TypeTable) container.typeTable;
        NameResolver b1 = (NameResolver) container.nameResolver;
        Boolean b2 = ProtoFlags.IS_CONST.get(property.flags);
        boolean d2 = JvmProtoUtil.isMovedFromCompanion(property);
        boolean z = true;
        if (i1 == 1) {
            // Mask 8 keeps the property path and the caller's isConst and moved-from-companion
            // flags; see collectAnnotations.
            MemberSignature signature = SignatureUtil.propertySignatureFor(property, b1, c1, 40);
            if (signature != null) {
                return collectAnnotations(this, container, signature, b2, d2, 8);
            }
        } else {
            MemberSignature signature = SignatureUtil.propertySignatureFor(property, b1, c1, 48);
            // The "$delegate" suffix is what separates the two field kinds. Mode 3 demands it and
            // mode 2 rejects it, so a field named "x$delegate" is found only through
            // loadPropertyDelegateFieldAnnotations.
            if (signature != null && StringsKt.endsWith(signature.value, "$delegate", false) == (i1 != 3 ? false : z)) {
                return findAnnotations(container, signature, true, true, b2, d2);
            }
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Rebuilds a RequestBuilder from a kind 1 instance, field by field, with headers converted
     * back through their builder.
     */
    public RequestBuilder buildRequestBuilder() {
        RequestBuilder builder = new RequestBuilder(false);
        builder.tags = new LinkedHashMap();
        builder.url = (HttpUrl) this.source;
        builder.method = (String) this.target;
        builder.body = (RequestBody) this.cache;
        Map t = (Map) this.registry;
        // An empty tag map gets a fresh LinkedHashMap; otherwise Maps.toMutableMap is used, so the
        // builder receives a map it can change.
        builder.tags = t.isEmpty() ? new LinkedHashMap() : Maps.toMutableMap(t);
        builder.headers = ((Headers) this.store).newBuilder();
        return builder;
    }

    /**
     * Returns a keyset manager. If a master key AEAD is present in store, it first tries the
     * encrypted stored keyset. It then tries a plaintext keyset, and if the stored data is not
     * found it generates and saves a new keyset from the template held in cache.
     */
    public MultiRoleAdapter readOrCreateKeyset() throws IOException, GeneralSecurityException {
        try {
            MasterKeyAead aead = (MasterKeyAead) this.store;
            if (aead != null) {
                try {
                    // Reads the keyset through the storage object in provider and decrypts it with
                    // the master key, then copies it into a builder the manager can change.
                    KeysetMessage keyset = (KeysetMessage) SessionStore.fromKeyset((f1_2) this.provider, aead).delegate;
                    com.google.crypto.tink.shaded.protobuf.t_2 builder = (com.google.crypto.tink.shaded.protobuf.t_2) keyset.f(5);
                    builder.d();
                    com.google.crypto.tink.shaded.protobuf.t_2.e(builder.o, keyset);
                    KeysetBuilder keysetBuilder = (KeysetBuilder) builder;
                    return new MultiRoleAdapter(keysetBuilder, 4);
                } catch (com.google.crypto.tink.shaded.protobuf.B_2 e) {
                    // A keyset that cannot be decrypted or parsed is only logged, and reading
                    // continues with the plaintext attempt below.
                    Log.w("c", "cannot decrypt keyset: ", e);
                } catch (GeneralSecurityException e2) {
                    Log.w("c", "cannot decrypt keyset: ", e2);
                }
            }
            KeysetMessage keyset = KeysetMessage.parseFrom(((f1_2) this.provider).C(), com.google.crypto.tink.shaded.protobuf.n_2.a());
            // A keyset that parses but has no keys is rejected with "empty keyset".
            if (keyset.keyCount() > 0) {
                com.google.crypto.tink.shaded.protobuf.t_2 builder = (com.google.crypto.tink.shaded.protobuf.t_2) keyset.f(5);
                builder.d();
                com.google.crypto.tink.shaded.protobuf.t_2.e(builder.o, keyset);
                KeysetBuilder keysetBuilder = (KeysetBuilder) builder;
                return new MultiRoleAdapter(keysetBuilder, 4);
            }
            throw new GeneralSecurityException("empty keyset");
        } catch (FileNotFoundException e3) {
            Log.w("c", "keyset not found, will generate a new one", e3);
            if ((MultiRoleAdapter) this.cache != null) {
                com.google.crypto.tink.shaded.protobuf.t_2 builder = KeysetMessage.newBuilder();
                MultiRoleAdapter manager = new MultiRoleAdapter(builder, 4);
                MultiRoleAdapter templateHolder = (MultiRoleAdapter) this.cache;
                synchronized (manager) {
                    KeyTemplateMessage template = (KeyTemplateMessage) templateHolder.target;
                    synchronized (manager) {
                        // The first key is created from the template inside the manager's lock, so
                        // it and the primary selection below see a consistent keyset.
                        KeyEntry key = manager.createKey(template);
                        builder.d();
                        KeysetMessage.addKey((KeysetMessage) builder.o, key);
                    }
                }
                // The first key listed in the keyset info becomes the primary. The search fails if
                // that id is absent from the builder or the key is not ENABLED.
                int primaryId = KeysetInfos.infoOf((KeysetMessage) manager.buildKeysetHandle().delegate).firstKeyInfo().keyId();
                synchronized (manager) {
                    int i1 = 0;
                    while (true) {
                        if (i1 >= ((KeysetMessage) ((KeysetBuilder) manager.target).o).keyCount()) {
                            throw new GeneralSecurityException("key not found: " + primaryId);
                        }
                        KeyEntry key = ((KeysetMessage) ((KeysetBuilder) manager.target).o).key(i1);
                        if (key.keyId() == primaryId) {
                            if (!key.status().equals(InAppManager.ENABLED)) {
                                StringBuilder sb = new StringBuilder("cannot set key as primary because it's not enabled: ");
                                sb.append(primaryId);
                                throw new GeneralSecurityException(sb.toString());
                            }
                            com.google.crypto.tink.shaded.protobuf.t_2 keysetBuilder = (KeysetBuilder) manager.target;
                            keysetBuilder.d();
                            KeysetMessage.setPrimaryKeyId((KeysetMessage) keysetBuilder.o, primaryId);
                            break;
                        }
                        i1++;
                    }
                }
                if ((MasterKeyAead) this.store != null) {
                    SessionStore handle = manager.buildKeysetHandle();
                    TaggedHolder writer = (TaggedHolder) this.source;
                    MasterKeyAead aead = (MasterKeyAead) this.store;
                    KeysetMessage keyset = (KeysetMessage) handle.delegate;
                    // The keyset is encrypted with empty associated data. The decrypt check below
                    // uses the same empty array, and it must match for the round trip to succeed.
                    byte[] bs = aead.encrypt(keyset.c(), new byte[0]);
                    try {
                        // The ciphertext is decrypted again and compared with the original before
                        // anything is written, so a master key that encrypts wrongly cannot leave
                        // an unreadable keyset in storage.
                        if (!KeysetMessage.parseFrom(aead.decrypt(bs, new byte[0]), com.google.crypto.tink.shaded.protobuf.n_2.a()).equals(keyset)) {
                            throw new GeneralSecurityException("cannot encrypt keyset");
                        }
                    } catch (com.google.crypto.tink.shaded.protobuf.B_2 e4) {
                        throw new GeneralSecurityException("invalid keyset, corrupted key material");
                    }
                    com.google.crypto.tink.shaded.protobuf.t_2 encryptedBuilder = CampaignTask.newBuilder();
                    com.google.crypto.tink.shaded.protobuf.g_2 g_2 = com.google.crypto.tink.shaded.protobuf.h.h(0, bs.length, bs);
                    encryptedBuilder.d();
                    CampaignTask.setEncryptedKeyset((CampaignTask) encryptedBuilder.o, g_2);
                    KeysetInfo info = KeysetInfos.infoOf(keyset);
                    encryptedBuilder.d();
                    CampaignTask.setKeysetInfo((CampaignTask) encryptedBuilder.o, info);
                    com.google.crypto.tink.shaded.protobuf.a_2 a_2 = (CampaignTask) encryptedBuilder.b();
                    // The keyset is stored as hex of its serialized bytes under writer.second.
                    // commit() returning false is turned into an IOException so the caller sees
                    // the failed write.
                    if (!((SharedPreferences.Editor) writer.first).putString((String) writer.second, SignatureUtil.toHex(a_2.c())).commit()) {
                        throw new IOException("Failed to write to SharedPreferences");
                    }
                } else {
                    // Without a master key the serialized keyset is written as hex in plaintext
                    // under the same preference key.
                    SessionStore handle = manager.buildKeysetHandle();
                    TaggedHolder writer = (TaggedHolder) this.source;
                    com.google.crypto.tink.shaded.protobuf.a_2 o = (KeysetMessage) handle.delegate;
                    if (!((SharedPreferences.Editor) writer.first).putString((String) writer.second, SignatureUtil.toHex(o.c())).commit()) {
                        throw new IOException("Failed to write to SharedPreferences");
                    }
                }
                return manager;
            }
            // Reached when the stored keyset is missing and no template is available to generate
            // one.
            throw new GeneralSecurityException("cannot read or generate keyset");
        }
    }

    /**
     * Returns an AEAD backed by the Android Keystore key named in target, generating the key if it
     * does not exist. A null result means "run without a master key". A key that already existed
     * but cannot be used is reported as KeyStoreException instead.
     */
    public MasterKeyAead loadAndroidKeystoreKey() throws GeneralSecurityException {
        KeystoreManager keystore = new KeystoreManager();
        boolean c1 = keystore.hasKey((String) this.target);
        if (!c1) {
            try {
                KeystoreManager.generateKey((String) this.target);
            } catch (GeneralSecurityException e2) {
                Log.w("c", "cannot use Android Keystore, it'll be disabled", e2);
                return null;
            } catch (ProviderException e3) {
                Log.w("c", "cannot use Android Keystore, it'll be disabled", e3);
                return null;
            }
        }
        try {
            return keystore.aeadFor((String) this.target);
        } catch (GeneralSecurityException e5) {
            // c1 records whether the key existed before this call. A freshly generated key that
            // fails only disables the keystore, while a pre-existing one is treated as an error.
            if (c1) {
                throw new KeyStoreException(Joiner.concat("the master key ", (String) this.target, " exists but is unusable"), e5);
            }
            Log.w("c", "cannot use Android Keystore, it'll be disabled", e5);
            return null;
        } catch (ProviderException e32) {
            if (c1) {
                throw new KeyStoreException(Joiner.concat("the master key ", (String) this.target, " exists but is unusable"), e32);
            }
            Log.w("c", "cannot use Android Keystore, it'll be disabled", e32);
            return null;
        }
    }

    /**
     * Adds the scope, sender, app id, client and OS versions, app version and name, a hash of the
     * app instance name, an installation token and id, and heartbeat data to the registration
     * bundle. Token failures are only logged, but a failure to get the installation id propagates.
     */
    public void fillRegistrationBundle(String s1, String s2, Bundle bundle) throws InterruptedException, ExecutionException {
        bundle.putString("scope", s2);
        bundle.putString("sender", s1);
        bundle.putString("subtype", s1);
        AppInstance provider = (AppInstance) this.provider;
        provider.checkNotDeleted();
        bundle.putString("gmp_app_id", provider.options.applicationId);
        AppMetadata q = (AppMetadata) this.source;
        int e1;
        synchronized (q) {
            // The client version is resolved lazily under the metadata lock, with 0 meaning not
            // yet known. If the package lookup returns null the value stays 0, "0" is sent, and
            // the lookup is retried on the next call.
            if (q.gmsVersionCode == 0) {
                PackageInfo packageInfo = q.packageInfo("com.google.android.gms");
                if (packageInfo != null) {
                    q.gmsVersionCode = packageInfo.versionCode;
                }
            }
            e1 = q.gmsVersionCode;
        }
        bundle.putString("gmsv", Integer.toString(e1));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((AppMetadata) this.source).appVersionCode());
        AppMetadata q1 = (AppMetadata) this.source;
        String d2;
        synchronized (q1) {
            // The version name is likewise loaded on first use under the metadata lock.
            if (q1.appVersionName == null) {
                q1.loadAppVersionInfo();
            }
            d2 = q1.appVersionName;
        }
        bundle.putString("app_ver_name", d2);
        AppInstance p1 = (AppInstance) this.provider;
        p1.checkNotDeleted();
        String b1 = p1.name;
        String s3 = "[HASH-ERROR]";
        try {
            // Base64 flags 11 combine NO_PADDING, NO_WRAP and URL_SAFE, giving a single unpadded
            // URL-safe line. If SHA-1 is unavailable, the placeholder text is sent instead.
            s3 = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(b1.getBytes()), 11);
        } catch (NoSuchAlgorithmException e2) {
            // keeps the placeholder value
        }
        bundle.putString("firebase-app-name-hash", s3);
        try {
            // Blocks the calling thread until the token task finishes. An empty token is logged
            // and left out of the bundle rather than sent.
            String a1 = ((InstallationToken) Compat.await(((InstallationsImpl) (Installations) this.registry).getToken())).token;
            if (!TextUtils.isEmpty(a1)) {
                bundle.putString("Goog-Firebase-Installations-Auth", a1);
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty");
            }
        } catch (ExecutionException e3) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e3);
        } catch (InterruptedException e32) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e32);
        }
        bundle.putString("appid", (String) Compat.await(((InstallationsImpl) (Installations) this.registry).getId()));
        bundle.putString("cliv", "fcm-23.1.0");
        HeartBeatInfo heartBeat = (HeartBeatInfo) ((LazyProvider) this.cache).get();
        UserAgentSource userAgent = (UserAgentSource) ((LazyProvider) this.store).get();
        if (heartBeat != null && userAgent != null) {
            int a1 = ((HeartBeatInfoImpl) heartBeat).code();
            // Heartbeat fields are added only when both lazy providers yield a value and the
            // heartbeat code is not 1. The code is sent as its ordinal.
            if (a1 != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(MiscUtil.ordinal(a1)));
                bundle.putString("Firebase-Client", userAgent.userAgent());
            }
        }
    }

    /**
     * Exceptions while filling the bundle become a failed Task, so callers see every outcome as a
     * Task; otherwise the bundle goes to the RPC client in target.
     */
    public Task sendRegistrationRequest(String s1, String s2, Bundle bundle) {
        try {
            fillRegistrationBundle(s1, s2, bundle);
        } catch (InterruptedException | ExecutionException e1) {
            return Compat.forException(e1);
        }
        return ((RpcClient) this.target).send(bundle);
    }

    /**
     * Sets provider and source to storage objects built from the same context and names;
     * readOrCreateKeyset later reads keysets through provider and writes them through source.
     */
    public void initializeStorage(Context context, String transport, String contentId) {
        if (context != null) {
            provider = new f1_2(context, transport, contentId);
            source = new TaggedHolder(context, transport, contentId);
            return;
        }
        throw new IllegalArgumentException("need an Android context");
    }

    /**
     * Adds one entry to the metadata map in registry, which must have been set before; otherwise
     * the call fails.
     */
    public void putMetadata(String connectionString, String result) {
        HashMap t = (HashMap) this.registry;
        if (t != null) {
            t.put(connectionString, result);
        } else {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
    }

    /**
     * Copies the secret's bytes while holding its lock, so a concurrent change to the secret
     * cannot be seen half-done. The new SecretImpl receives its own copy.
     */
    public SecretImpl copyTlsSecret(SecretHolder secret) {
        if (secret != null) {
            byte[] bs;
            synchronized (secret) {
                bs = ClassLookup.cloneBytes((byte[]) secret.data);
            }
            byte[] bs1 = ClassLookup.cloneBytes(bs);
            return new SecretImpl(this, bs1);
        }
        throw new IllegalArgumentException("unrecognized TlsSecret - cannot copy data: " + secret.getClass().getName());
    }

    /**
     * Synchronized so concurrent callers do not generate and write two keysets. The master key
     * must be loaded into store before readOrCreateKeyset runs, because that method decides
     * between the encrypted and plaintext paths by testing store.
     */
    public synchronized SessionStore loadKeysetHandle() throws IOException, GeneralSecurityException {
        if ((String) this.target != null) {
            this.store = loadAndroidKeystoreKey();
        }
        this.registry = readOrCreateKeyset();
        SessionStore handle = new SessionStore(9, false);
        handle.delegate = (MultiRoleAdapter) this.registry;
        return handle;
    }

    /**
     * Collects the name of every missing field, each prefixed by a space. If target and cache are
     * both null, the error reads "Missing required properties: transportName uptimeMillis". The
     * Integer in provider is not checked and may be null.
     */
    public EventPayload buildMessage() {
        String s1;
        if ((String) this.target == null) {
            s1 = " transportName";
        } else {
            s1 = "";
        }
        if ((EncodedPayload) this.source == null) {
            s1 = s1.concat(" encodedPayload");
        }
        if ((Long) this.store == null) {
            s1 = MiscUtil.concat(s1, " eventMillis");
        }
        if ((Long) this.cache == null) {
            s1 = MiscUtil.concat(s1, " uptimeMillis");
        }
        if ((HashMap) this.registry == null) {
            s1 = MiscUtil.concat(s1, " autoMetadata");
        }
        if (s1.isEmpty()) {
            return new EventPayload((String) this.target, (Integer) this.provider, (EncodedPayload) this.source, (Long) this.store, (Long) this.cache, (HashMap) this.registry);
        }
        throw new IllegalStateException("Missing required properties:".concat(s1));
    }

    /**
     * Runs a one-phase key agreement. It first asks for the secret as a "TlsPremasterSecret" key
     * and, for X25519 and X448 only, falls back to the raw secret bytes when the provider does not
     * support that key type.
     */
    public byte[] computeSharedSecret(String algorithm, PrivateKey key, PublicKey publicKey) throws InvalidKeyException, NoSuchAlgorithmException {
        KeyAgreement agreement = ((CryptoHelper) this.provider).createKeyAgreement(algorithm);
        agreement.init(key);
        agreement.doPhase(publicKey, true);

        try {
            return agreement.generateSecret("TlsPremasterSecret").getEncoded();
        } catch (NoSuchAlgorithmException e1) {
            if (!"X25519".equals(algorithm) && !"X448".equals(algorithm)) {
                throw e1;
            } else {
                return agreement.generateSecret();
            }
        }
    }

    /**
     * Every AEAD wrapper is created through the crypto helper in provider, with this instance
     * passed along.
     */
    public AeadCipherImpl createCipherWrapper(int version, String header, String payload, boolean encodeErrors) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return new AeadCipherImpl(this, (CryptoHelper) this.provider, header, payload, version, encodeErrors);
    }

    /**
     * The transformation is built from the algorithm name, so "AES" becomes "AES/CBC/NoPadding".
     * The version negotiated on the TLS context decides between the implicit-IV cipher and the
     * explicit-IV CbcBlockCipher.
     */
    public BlockCipherImpl createAesCbcCipher(SessionStore keyBytes, String base64Ct, int t, boolean z) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CryptoHelper provider = (CryptoHelper) this.provider;
        String s1 = base64Ct.concat("/CBC/NoPadding");
        ProtocolVersion version = ((TlsContextBase) (TlsContext) keyBytes.delegate).securityParameters().negotiatedVersion;
        // up to TLS 1.0 the IV is carried over from the previous record
        if (ProtocolVersion.TLS_1_0.isAtLeast(version.equivalentTlsVersion())) {
            return new ImplicitIvBlockCipher(this, provider.createCipher(s1), base64Ct, t, z);
        }
        return new CbcBlockCipher(this, provider.createCipher(s1), base64Ct, z);
    }

    public AeadCipher createAesCcmAead(final SessionStore macKeyBytes, int t, int i2) throws TlsAlert, NoSuchAlgorithmException, NoSuchPaddingException {
        // Both wrappers use AES/CCM with no padding and differ only in the boolean flag. They are
        // passed to AeadCipher together with the key size t and the tag-related value i2.
        return new AeadCipher(macKeyBytes, createCipherWrapper(t, "AES/CCM/NoPadding", "AES", true), createCipherWrapper(t, "AES/CCM/NoPadding", "AES", false), t, i2, 1);
    }

    public BlockCipher createDualCipher(SessionStore macAlgorithm, String base64Ct, int t, int i2) throws TlsAlert, NoSuchAlgorithmException, NoSuchPaddingException {
        // Two cipher instances and two MACs are built with the same arguments, so the two sides of
        // the connection do not share cipher or MAC state.
        BlockCipherImpl e1 = createAesCbcCipher(macAlgorithm, base64Ct, t, true);
        BlockCipherImpl e2 = createAesCbcCipher(macAlgorithm, base64Ct, t, false);
        TlsMac writeMac = createMac(macAlgorithm, i2);
        TlsMac readMac = createMac(macAlgorithm, i2);
        return new BlockCipher(macAlgorithm, e1, e2, writeMac, readMac, t);
    }

    @Override
    public Object loadAnnotationDefaultValue(MemberContainer container, PropertyProto proto, ExpectedType expectedType) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        return loadConstantFromAnnotation(container, proto, 3, expectedType, ConstantLoaders.DEFAULT_VALUE);
    }

    @Override
    public List loadValueParameterAnnotations(MemberContainer container, ProtoMessage proto, int i1, int i2, ValueParameterProto parameter) {
        Intrinsics.checkNotNullParameter(proto, "callableProto");
        EnumChecks.check(i1, "kind");
        NameResolver b1 = (NameResolver) container.nameResolver;
        TypeTable c1 = (TypeTable) container.typeTable;
        int i3 = 0;
        MemberSignature signature = findMemberSignature(proto, b1, c1, i1, false);
        if (signature != null) {
            if (proto instanceof FunctionProto) {
                int p = ((FunctionProto) proto).presenceBits;
                // For functions and properties, presence bit 0x20 or 0x40 adds one slot before the
                // declared parameters.
                if ((p & 0x20) == 32 || (p & 0x40) == 64) {
                    i3 = 1;
                }
            } else if (proto instanceof PropertyProto) {
                int p = ((PropertyProto) proto).presenceBits;
                if ((p & 0x20) == 32 || (p & 0x40) == 64) {
                    i3 = 1;
                }
            } else {
                if (!(proto instanceof ConstructorProto)) {
                    throw new UnsupportedOperationException("Unsupported message: " + proto.getClass());
                }
                ClassContainer classContainer = (ClassContainer) container;
                // Enum constructors get two extra leading parameters and inner-class constructors
                // one, so the first declared parameter of an enum constructor is looked up as
                // "@2".
                if (classContainer.kind == ClassKind.ENUM_CLASS) {
                    i3 = 2;
                } else if (classContainer.isInner) {
                    i3 = 1;
                }
            }
            int i4 = i2 + i3;
            return collectAnnotations(this, container, new MemberSignature(signature.value + '@' + i4), null, false, 60);
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Codes 29 and 30, the ones isSupportedNamedGroup treats as X25519 and X448, get dedicated
     * adapters; every other group goes through the generic CryptoAdapter with its parameters.
     */
    public TlsAgreement createAgreement(GroupParams params) {
        int n = params.namedGroup;
        if (n != 29) {
            if (n != 30) {
                return new CryptoAdapter(this, params);
            }
            return new CallbackAdapter(this, 13);
        }
        return new IntentBuilder(this, 3);
    }

    /**
     * Provider failures surface as RuntimeException, so callers do not have to handle checked
     * exceptions.
     */
    public TlsHmacImpl createHmac(int version) {
        String name = hmacAlgorithmName(version);

        try {
            return new TlsHmacImpl(version, ((CryptoHelper) this.provider).createMac(name), name);
        } catch (GeneralSecurityException e1) {
            throw new RuntimeException("cannot create HMAC: ".concat(name), e1);
        }
    }

    /**
     * Unknown codes fail in hashAlgorithmName with IllegalArgumentException, and provider failures
     * are wrapped in one as well.
     */
    public DigestImpl createMessageDigest(int version) {
        try {
            return this.createDigest(hashAlgorithmName(version));
        } catch (GeneralSecurityException e1) {
            String s1 = "unable to create message digest:" + e1.getMessage();
            throw new IllegalArgumentException(s1, e1);
        }
    }

    public DigestImpl createDigest(String name) throws NoSuchAlgorithmException {
        return new DigestImpl(((CryptoHelper) this.provider).createMessageDigest(name));
    }

    /**
     * Builds the record MAC for the negotiated version. SSL versions get an SslMac over a plain
     * digest, while later versions map the MAC code to an HMAC. Every throwable is rethrown
     * unchanged through sneakyThrow, which lets the checked TlsAlert escape a method that does not
     * declare it.
     */
    public TlsMac createMac(SessionStore hashFunc, int digestSize) {
        try {
            boolean ssl = ((TlsContextBase) (TlsContext) hashFunc.delegate).securityParameters().negotiatedVersion.isSsl();
            int i2 = 6;
            if (ssl) {
                if (digestSize != 1) {
                    if (digestSize != 2) {
                        if (digestSize != 3) {
                            if (digestSize != 4) {
                                if (digestSize != 5) {
                                    throw new TlsAlert((short) 80, null, null);
                                }
                                // In each SSL case the two numbers are the digest's output and
                                // block lengths in bytes, for example SHA-256 gives 32 and 64.
                                // Codes outside 1 to 5 raise a TlsAlert with code 80.
                                return new SslMac(createDigest(hashAlgorithmName(6)), 64, 128);
                            }
                            return new SslMac(createDigest(hashAlgorithmName(5)), 48, 128);
                        }
                        return new SslMac(createDigest(hashAlgorithmName(4)), 32, 64);
                    }
                    return new SslMac(createDigest(hashAlgorithmName(2)), 20, 64);
                }
                return new SslMac(createDigest(hashAlgorithmName(1)), 16, 64);
            }
            // The code is checked against 1 to 5 first, so the long nested message below is never
            // built. Codes 1 to 5 become hash codes 1, 2, 4, 5 and 6 through i2, whose default of
            // 6 covers code 5.
            if (digestSize != 1 && digestSize != 2 && digestSize != 3 && digestSize != 4 && digestSize != 5) {
                throw new IllegalArgumentException(Concat.withNumber(digestSize, "invalid MACAlgorithm: "));
            }
            if (digestSize != 1) {
                if (digestSize != 2) {
                    if (digestSize != 3) {
                        if (digestSize != 4) {
                            if (digestSize != 5) {
                                throw new IllegalArgumentException(new StringBuilder("specified MACAlgorithm not an HMAC: ")
                                        .append(new StringBuilder()
                                        .append(digestSize != 0
                                        ? digestSize != 1
                                        ? digestSize != 2
                                        ? digestSize != 3 ? digestSize != 4 ? digestSize != 5 ? "UNKNOWN" : "hmac_sha512" : "hmac_sha384"
                                        : "hmac_sha256" : "hmac_sha1" : "hmac_md5" : "null").append("(").append(digestSize)
                                        .append(")").toString()).toString());
                            }
                        } else {
                            i2 = 5;
                        }
                    } else {
                        i2 = 4;
                    }
                } else {
                    i2 = 2;
                }
            } else {
                i2 = 1;
            }
            // For example, code 3 sets i2 to 4, and createHmac(4) returns HmacSHA256.
            return createHmac(i2);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Tries the "NONE" mode spelling first and retries with "ECB" when the provider rejects it;
     * both are PKCS#1 v1.5 RSA.
     */
    public Cipher getRsaCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        CryptoHelper provider = (CryptoHelper) this.provider;

        try {
            return provider.createCipher("RSA/NONE/PKCS1Padding");
        } catch (GeneralSecurityException e1) {
            return provider.createCipher("RSA/ECB/PKCS1Padding");
        }
    }

    @Override
    public List loadExtensionReceiverParameterAnnotations(MemberContainer container, ProtoMessage proto, int i1) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        EnumChecks.check(i1, "kind");
        MemberSignature signature = findMemberSignature(proto, (NameResolver) container.nameResolver, (TypeTable) container.typeTable, i1, false);
        return signature != null ? collectAnnotations(this, container, new MemberSignature(Concat.join(new StringBuilder(), signature.value, "@0")), null, false, 60) : EmptyList.INSTANCE;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1: {
                Map tag = (Map) this.registry;
                StringBuilder builder = new StringBuilder("Request{method=");
                builder.append((String) this.target);
                builder.append(", url=");
                builder.append((HttpUrl) this.source);
                Headers headers = (Headers) this.store;
                if (headers.size() != 0) {
                    builder.append(", headers=[");
                    Iterator iterator = headers.iterator();
                    int i1 = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int i2 = i1 + 1;
                        // The index can turn negative only after int overflow, which is reported
                        // instead of printing a wrong separator.
                        if (i1 < 0) {
                            ArrayUtils.throwIndexOverflow();
                            throw null;
                        }
                        Pair pair = (Pair) next;
                        String name = (String) pair.getFirst();
                        String value = (String) pair.getSecond();
                        // A separator goes before every header except the first, so there is no
                        // trailing comma.
                        if (i1 > 0) {
                            builder.append(", ");
                        }
                        builder.append(name);
                        builder.append(':');
                        builder.append(value);
                        i1 = i2;
                    }
                    builder.append(']');
                }
                if (!tag.isEmpty()) {
                    builder.append(", tags=");
                    builder.append(tag);
                }
                String s1 = builder.append('}').toString();
                Intrinsics.checkNotNullExpressionValue(s1, "StringBuilder().apply(builderAction).toString()");
                return s1;
            }
            default:
                return super.toString();
        }
    }

    @Override
    public List loadEnumEntryAnnotations(MemberContainer container, EnumEntryProto proto) {
        Intrinsics.checkNotNullParameter(container, "container");
        String string = ((NameResolver) container.nameResolver).getString(proto.nameId);
        String s1 = ClassDescriptors.descriptorOf(((ClassContainer) container).classId.asFqName());
        Intrinsics.checkNotNullParameter(s1, "desc");
        return collectAnnotations(this, container, new MemberSignature(string + "#" + s1), null, false, 60);
    }

    @Override
    public List loadPropertyBackingFieldAnnotations(MemberContainer container, PropertyProto proto) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        return loadFieldAnnotations(container, proto, 2);
    }

    /**
     * Creates a signing wrapper for the algorithm, optionally with a parameter spec, using the
     * SecureRandom in source only when useRandom is set. Security errors become a TlsAlert with
     * code 80, with the cause attached.
     */
    public StreamSigner createSigner(String algorithm, AlgorithmParameterSpec spec, PrivateKey key, boolean useRandom) throws TlsAlert {
        try {
            SecureRandom random;
            if (useRandom) {
                random = (SecureRandom) this.source;
            } else {
                random = null;
            }
            CryptoHelper helper = (CryptoHelper) this.provider;
            try {
                // With a spec, a first signature is initialised only to find out which provider
                // accepts the key. A second signature is then created from that provider, so the
                // parameters and key both go to the same provider.
                if (spec != null) {
                    Signature signature = helper.createSignature(algorithm);
                    signature.initSign(key, random);
                    // stay with the provider that accepted the key
                    helper = new SessionStore(signature.getProvider(), 15);
                }
                Signature signature = helper.createSignature(algorithm);
                if (spec != null) {
                    signature.setParameter(spec);
                }
                signature.initSign(key, random);
                return new TaggedHolder(signature);
            } catch (InvalidKeyException e1) {
                // Names ending in MGF1 get one retry with "ANDMGF1" replaced, so a name such as
                // "SHA256WITHRSAANDMGF1" is retried as "SHA256WITHRSASSA-PSS". Other names rethrow
                // the key error.
                String s2 = SignatureNames.jcaName(algorithm);
                if (!s2.endsWith("MGF1")) {
                    throw e1;
                }
                return createSigner(s2.replace("ANDMGF1", "SSA-PSS"), spec, key, useRandom);
            }
        } catch (GeneralSecurityException e1) {
            throw new TlsAlert((short) 80, null, e1);
        }
    }

    /**
     * Uses the same provider pinning as createSigner when a PSS spec is given. It pairs the
     * initialised verifier with the expected signature bytes.
     */
    public CryptoAdapter createVerifier(String algorithm, PSSParameterSpec spec, byte[] signatureBytes, PublicKey key) throws TlsAlert {
        try {
            CryptoHelper helper = (CryptoHelper) this.provider;
            if (spec != null) {
                Signature signature = helper.createSignature(algorithm);
                signature.initVerify(key);
                helper = new SessionStore(signature.getProvider(), 15);
            }
            Signature signature = helper.createSignature(algorithm);
            if (spec != null) {
                signature.setParameter(spec);
            }
            signature.initVerify(key);
            return new CryptoAdapter(signature, signatureBytes);
        } catch (GeneralSecurityException e1) {
            throw new TlsAlert((short) 80, null, e1);
        }
    }

    @Override
    public ArrayList loadTypeAnnotations(TypeProto proto, NameResolver nameResolver) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Object o = proto.getExtension(JvmExtensions.typeAnnotation);
        Intrinsics.checkNotNullExpressionValue(o, "proto.getExtension(JvmProtoBuf.typeAnnotation)");
        Iterable iterable = (Iterable) o;
        ArrayList list = new ArrayList(CollectionSizes.sizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            Intrinsics.checkNotNullExpressionValue(annotation, "it");
            list.add(((AnnotationDeserializer) cache).deserialize(annotation, nameResolver));
        }
        return list;
    }

    /**
     * Identical pinning and error mapping to createVerifier, but it does not take signature bytes.
     */
    public f1_2 createRsaVerifier(String algorithm, PSSParameterSpec spec, PublicKey key) throws TlsAlert {
        try {
            CryptoHelper helper = (CryptoHelper) this.provider;
            if (spec != null) {
                Signature signature = helper.createSignature(algorithm);
                signature.initVerify(key);
                helper = new SessionStore(signature.getProvider(), 15);
            }
            Signature signature = helper.createSignature(algorithm);
            if (spec != null) {
                signature.setParameter(spec);
            }
            signature.initVerify(key);
            return new f1_2(signature);
        } catch (GeneralSecurityException e1) {
            throw new TlsAlert((short) 80, null, e1);
        }
    }

    /**
     * The continuation runs on a direct executor, so ReportingTask runs on whichever thread
     * completes the task.
     */
    public Task applyInterceptor(Task task) {
        return task.continueWith(new DirectExecutor(), new ReportingTask(this));
    }

    @Override
    public ArrayList loadClassAnnotations(ClassContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        SourceElement sourceElement = (SourceElement) container.source;
        boolean z = sourceElement instanceof ActivityHolder;
        ClassKey element = null;
        ActivityHolder holder;
        if (z) {
            holder = (ActivityHolder) sourceElement;
        } else {
            holder = null;
        }
        if (holder != null) {
            element = holder.binaryClass;
        }
        // Class annotations can only come from a reflected class file, so a container without one
        // is an error rather than an empty result.
        if (element == null) {
            throw new IllegalStateException(("Class for loading annotations is not found: " + container.classId.asString()).toString());
        }
        ArrayList list = new ArrayList<>(1);
        Class klass = element.javaClass;
        Intrinsics.checkNotNullParameter(klass, "klass");
        Annotation[] declaredAnnotations = klass.getDeclaredAnnotations();
        Intrinsics.checkNotNullExpressionValue(declaredAnnotations, "klass.declaredAnnotations");
        for (Annotation annotation : declaredAnnotations) {
            Intrinsics.checkNotNullExpressionValue(annotation, "annotation");
            Class annotationClass = android.support.v4.media.session.a_2.t(android.support.v4.media.session.a_2.r(annotation));
            AnnotationVisitor visitor = loadAnnotationUnlessSpecial(ReflectClassIds.classId(annotationClass), new AnnotationElement(annotation), list);
            if (visitor != null) {
                androidx.fragment.app.A_2.C(visitor, annotation, annotationClass);
            }
        }
        return list;
    }

    @Override
    public List loadCallableAnnotations(MemberContainer container, ProtoMessage proto, int i1) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        EnumChecks.check(i1, "kind");
        if (i1 == 2) {
            return loadFieldAnnotations(container, (PropertyProto) proto, 1);
        }
        MemberSignature signature = findMemberSignature(proto, (NameResolver) container.nameResolver, (TypeTable) container.typeTable, i1, false);
        if (signature == null) {
            return EmptyList.INSTANCE;
        }
        return collectAnnotations(this, container, signature, null, false, 60);
    }

    /**
     * Kind 5 registration instance. The app is checked before its context is read; an RPC client
     * is built from that context and stored in target.
     */
    public CryptoManager(AppInstance app, AppMetadata metadata, LazyProvider userAgent, LazyProvider heartBeat, Installations installations) {
        this.kind = 5;
        int counter = RpcClient.counter;
        app.checkNotDeleted();
        Context context = app.context;
        RpcClient rpc = new RpcClient(context);
        this.provider = app;
        this.source = metadata;
        this.target = rpc;
        this.store = userAgent;
        this.cache = heartBeat;
        this.registry = installations;
    }

    /**
     * Kind 1 request description. url and method must not be null, while headers, body and tags
     * are stored as given.
     */
    public CryptoManager(HttpUrl url, String method, Headers headers, RequestBody body, Map tags) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(method, "method");
        this.source = url;
        this.target = method;
        this.store = headers;
        this.cache = body;
        this.registry = tags;
    }

    /**
     * Kind 4 annotation loader. source memoizes per-class annotation storage through the storage
     * manager, cache holds the deserializer built for the same module and missing-class handler,
     * and registry holds the metadata version used for class lookups.
     */
    public CryptoManager(ModuleInfo module, MissingClasses missingClasses, StorageManager storageManager, SessionStore classFinder) {
        this.kind = 4;
        this.kind = 4;
        this.provider = classFinder;
        this.source = storageManager.memoize(new FunctionAdapter(this, 20));
        this.target = module;
        this.store = missingClasses;
        this.cache = new AnnotationDeserializer(module, missingClasses);
        this.registry = MetadataVersionInfo.INSTANCE;
    }

    public CryptoManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                // These six arrays are the resource id groups that getTintForDrawable searches.
                provider = new int[]{2131230802, 2131230800, 2131230726};
                source = new int[]{2131230750, 2131230785, 2131230757, 2131230752, 2131230753, 2131230756, 2131230755};
                target = new int[]{2131230799, 2131230801, 2131230743, 2131230795, 2131230796, 2131230797, 2131230798};
                store = new int[]{2131230775, 2131230741, 2131230774};
                cache = new int[]{2131230793, 2131230803};
                registry = new int[]{2131230729, 2131230735, 2131230730, 2131230736};
                return;
            // Kind 8 leaves every field null for later setup through initializeStorage or direct
            // field writes.
            case 8:
                return;
            default:
                provider = null;
                source = null;
                target = null;
                store = null;
                cache = null;
                return;
        }
    }

    /**
     * Same setup as the kind 5 constructor; the byte parameter only selects kind 6.
     */
    public CryptoManager(AppInstance app, AppMetadata metadata, LazyProvider userAgent, LazyProvider heartBeat, Installations installations, byte variant) {
        this.kind = 6;
        int counter = RpcClient.counter;
        app.checkNotDeleted();
        Context context = app.context;
        RpcClient rpc = new RpcClient(context);
        this.provider = app;
        this.source = metadata;
        this.target = rpc;
        this.store = userAgent;
        this.cache = heartBeat;
        this.registry = installations;
    }

    /**
     * Kind 2 stores the task runner in registry and the default connection settings in cache.
     */
    public CryptoManager(TaskRunner taskRunner) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
        this.registry = taskRunner;
        this.cache = ConnectionDefaults.DEFAULT;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast is not checked at run time and the original throwable
        // propagates unchanged. Because the declared return type is RuntimeException, callers can
        // write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
