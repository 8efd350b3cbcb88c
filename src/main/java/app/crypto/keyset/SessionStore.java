/*
 * Wraps one delegate object whose type depends on the integer kind, and each method casts the
 * delegate to the type its kind implies, so calling a method under the wrong kind fails with a
 * ClassCastException. For kind 4, fromKeyset decrypts and parses a Tink keyset, and getPrimitive
 * checks its enabled keys, groups them by output prefix into a primitive set and passes that set
 * to the registered wrapper. For kind 3, a key manager backs newKeyData, and a Provider delegate
 * backs the JCA factory methods. The other kinds adapt their delegates to content info, class
 * lookup by name, descriptor visiting, logging, network and reconnect callbacks, in-app campaign
 * events and barcode encoding.
 */
package app.crypto.keyset;

import C1.m_2;

import C5.K_2;
import C5.a0_2;
import C5.d0_2;
import C5.r0_2;

import F5.g_2;
import F5.h;
import F5.j_2;

import H5.o_2;

import I5.l_2;

import J0.D_2;
import J0.H_2;
import J0.I_2;

import K3.F_2;
import K3.M_2;
import K3.N_2;
import K3.O_2;
import K3.V_2;
import K3.W_2;
import K3.h0_2;

import L5.L_2;
import L5.T_2;
import L5.p_2;
import L5.v_2;
import L5.x_2;
import L5.z_2;

import M.f_2;

import Q6.C_2;
import Q6.J_2;
import Q6.k_2;

import R0.y_2;

import U4.u_2;

import U6.i_2;

import Y2.b0_2;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.view.ContentInfo;
import android.widget.TextView;

import app.campaign.CampaignError;
import app.campaign.CampaignListener;
import app.campaign.InAppMessageView;
import app.wellatro.InAppView;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.crypto.tink.shaded.protobuf.B_2;
import com.google.crypto.tink.shaded.protobuf.n_2;
import com.google.crypto.tink.shaded.protobuf.t_2;

import common.Holder;

import errors.CampaignException;

import h6.e;

import java.io.CharConversionException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import jca.CryptoHelper;

import jvm.model.ClassKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import reflect.loading.EmojiCompatLoader;
import reflect.loading.ReflectClasses;
import reflect.metadata.MetadataVersionInfo;
import reflect.name.ClassId;

import u4.d;

import w6.s_2;

import y6.A_2;
import y6.w_2;

public class SessionStore implements d, l_2, t5.a_2, H2.b_2, H6.a_2, f_2, CryptoHelper, H_2, k_2, CampaignListener, finder.KotlinClassFinder {
   /**
    * Chooses which constructor set up the delegate and which branch the switch-based methods take;
    * it is final, so a store never changes role after construction.
    */
   public final int kind;
   /**
    * The runtime type varies by kind (for example a Provider, a keyset, a key manager, a
    * ClassLoader or a ContentInfo); methods cast it without checking.
    */
   public Object delegate;
   public static final int KIND_DEFAULT = 0;
   public static volatile SessionStore INSTANCE;

   /**
    * Leaves delegate null; the boolean only tells this overload apart from SessionStore(int).
    */
   public SessionStore(int kind, boolean dummyValue) {
      this.kind = kind;
   }

   /**
    * Kinds 1, 17 and 21 get their own fresh delegate; every other kind, 0 included, gets an empty
    * HashSet.
    */
   public SessionStore(int kind) {
      this.kind = kind;
      switch(kind) {
         case 1:
            this.delegate = new B4.f_2(0);
            return;
         case 17:
            Intrinsics.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
            this.delegate = new I0.a_2(T6.c_2.h);
            return;
         case 21:
            this.delegate = new ConcurrentHashMap();
            return;
         default:
            this.delegate = new HashSet();
      }
   }

   /**
    * Kind 3 accepts the key manager only if its d_2 map has primitiveClass as a key, or
    * primitiveClass is Void; otherwise it throws IllegalArgumentException naming both.
    */
   public SessionStore(D3.e keyManager, Class primitiveClass) {
      this.kind = 3;
      if (!((Map)keyManager.d_2).keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
         throw new IllegalArgumentException("Given internalKeyMananger " + keyManager.toString() + " does not support primitive class " + primitiveClass.getName());
      } else {
         this.delegate = keyManager;
      }
   }

   public SessionStore(Context context) {
      this.kind = 22;
      g7.j_2 picassoExecutor = S4.z_2.a;
      File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
      if (!cacheDir.exists()) {
         cacheDir.mkdirs();
      }
      // Falls back to 5 MB (5242880 bytes) when StatFs rejects the path and throws
      // IllegalArgumentException.
      long maxSize = 5242880L;
      try {
         StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
         // Example: 1,000,000 blocks of 4096 bytes give 4,096,000,000 / 50 = 81,920,000, which the
         // clamp below lowers to 52,428,800.
         maxSize = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50L;
      } catch (IllegalArgumentException ignored) {
      }
      // Cache size is a fiftieth of the volume, kept between 5 MB and 50 MB.
      maxSize = Math.max(Math.min(maxSize, 52428800L), 5242880L);
      // The builder's k field gets a Q6.h built from the cache directory and the clamped size, and
      // the resulting Q6.D_2 becomes the delegate.
      C_2 builder = new C_2();
      builder.k = new Q6.h(cacheDir, maxSize);
      this.delegate = new Q6.D_2(builder);
   }

   public SessionStore(Bundle parameters, String action) {
      this.kind = 20;
      // A null bundle is replaced by an empty one, so the URI builder always receives parameters.
      if (parameters == null) {
         parameters = new Bundle();
      }
      // Maps each code from s.f_2.g(2) to an action name; code 1 gives "context_choose", code 2
      // gives "join_tournament", and any other code reaches throw null, which raises a
      // NullPointerException.
      int[] actionTypes = s.f_2.g(2);
      ArrayList actionNames = new ArrayList(actionTypes.length);
      for (int actionType : actionTypes) {
         String actionName;
         if (actionType != 1) {
            if (actionType != 2) {
               throw null;
            }
            actionName = "join_tournament";
         } else {
            actionName = "context_choose";
         }
         actionNames.add(actionName);
      }
      Uri uri;
      // A listed action gets the fixed host string and the path "/dialog/" plus the action; any
      // other action uses R1.H_2.p() as host and puts y1.p_2.d() in front of the path.
      if (actionNames.contains(action)) {
         y1.p_2 settings = y1.p_2.a;
         uri = R1.H_2.a(String.format("%s", Arrays.copyOf(new Object[]{"fb.gg"}, 1)), "/dialog/".concat(action), parameters);
      } else {
         uri = R1.H_2.a(R1.H_2.p(), y1.p_2.d() + "/dialog/" + action, parameters);
      }
      this.delegate = uri;
   }

   public SessionStore(TextView view) {
      this.kind = 23;
      this.delegate = new U.g_2(view);
   }

   public SessionStore(Object delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   public SessionStore(ContentInfo delegate) {
      this.kind = 14;
      // getClass() forces a NullPointerException on a null argument here, not at first use.
      delegate.getClass();
      this.delegate = delegate;
   }

   /**
    * Kind 14 accessors read straight from the wrapped ContentInfo.
    */
   @Override
   public ContentInfo v() {
      return (ContentInfo)this.delegate;
   }

   @Override
   public ClipData d() {
      return ((ContentInfo)this.delegate).getClip();
   }

   @Override
   public int f() {
      return ((ContentInfo)this.delegate).getSource();
   }

   @Override
   public int u() {
      return ((ContentInfo)this.delegate).getFlags();
   }

   @Override
   public Object D() {
      switch(this.kind) {
         case 5: {
            // Kind 5: for each j_2 constant, looks up the classes named by its n and o simple
            // names, records the o class under the constant, maps the n class to the o class and
            // maps the o class back to the n class.
            h classLookup = (h)this.delegate;
            Map target_to_source = new EnumMap(j_2.class);
            Map kotlin_to_java = new HashMap();
            Map java_to_kotlin = new HashMap();
            for (j_2 _constant : j_2.values()) {
               String kotlinMutableSimpleName = _constant.n.b();
               if (kotlinMutableSimpleName == null) {
                  // A null name or a missing class calls h.a with a code and then throws null, so
                  // the whole build ends in an exception and no partial mapping is returned.
                  h.a(46);
                  throw null;
               }

               A_2 mutableClass = classLookup.j(kotlinMutableSimpleName).j();
               if (mutableClass == null) {
                  h.a(47);
                  throw null;
               }

               String kotlinSimpleName = _constant.o.b();
               if (kotlinSimpleName == null) {
                  h.a(46);
                  throw null;
               }

               A_2 kotlinClass = classLookup.j(kotlinSimpleName).j();
               if (kotlinClass == null) {
                  h.a(47);
                  throw null;
               }

               target_to_source.put(_constant, kotlinClass);
               kotlin_to_java.put(mutableClass, kotlinClass);
               java_to_kotlin.put(kotlinClass, mutableClass);
            }

            return new g_2(target_to_source, kotlin_to_java, java_to_kotlin);
         }
         default: {
            // Default: for each name in the set given by memberIndex.e.v.D(), gathers what
            // memberIndex.b and memberIndex.c return for that name; the HashSet drops duplicates
            // across both sources and across names.
            p_2 memberIndex = (p_2)this.delegate;
            Set result = new HashSet();
            Iterator iterator = ((Set)memberIndex.e.v.D()).iterator();

            while(iterator.hasNext()) {
               e name = (e)iterator.next();
               // A null name calls p_2.h(5) and ends in a thrown NullPointerException.
               if (name == null) {
                  p_2.h(5);
                  throw null;
               }

               result.addAll((Collection)memberIndex.b.c(name));
               result.addAll((Collection)memberIndex.c.c(name));
            }

            return result;
         }
      }
   }

   /**
    * Each JCA factory asks only the Provider held in delegate, so an algorithm that provider lacks
    * fails with NoSuchAlgorithmException and no other installed provider is tried.
    */
   @Override
   public KeyPairGenerator createKeyPairGenerator(String algorithm) throws NoSuchAlgorithmException {
      return KeyPairGenerator.getInstance(algorithm, (Provider)this.delegate);
   }

   @Override
   public MessageDigest createDigest(String algorithm) throws NoSuchAlgorithmException {
      return MessageDigest.getInstance(algorithm, (Provider)this.delegate);
   }

   @Override
   public CertificateFactory createCertificateFactory() throws CertificateException {
      // Always asks for X.509 certificates.
      return CertificateFactory.getInstance("X.509", (Provider)this.delegate);
   }

   @Override
   public Mac createMac(String algorithm) throws NoSuchAlgorithmException {
      return Mac.getInstance(algorithm, (Provider)this.delegate);
   }

   @Override
   public MessageDigest createMessageDigest(String algorithm) throws NoSuchAlgorithmException {
      return MessageDigest.getInstance(algorithm, (Provider)this.delegate);
   }

   @Override
   public AlgorithmParameters createAlgorithmParameters(String algorithm) throws NoSuchAlgorithmException {
      return AlgorithmParameters.getInstance(algorithm, (Provider)this.delegate);
   }

   @Override
   public Signature createSignature(String algorithm) throws NoSuchAlgorithmException {
      return Signature.getInstance(algorithm, (Provider)this.delegate);
   }

   @Override
   public Cipher createCipher(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
      return Cipher.getInstance(algorithm, (Provider)this.delegate);
   }

   @Override
   public KeyAgreement createKeyAgreement(String algorithm) throws NoSuchAlgorithmException {
      return KeyAgreement.getInstance(algorithm, (Provider)this.delegate);
   }

   @Override
   public KeyFactory createKeyFactory(String algorithm) throws NoSuchAlgorithmException {
      return KeyFactory.getInstance(algorithm, (Provider)this.delegate);
   }

   @Override
   public String toString() {
      // Kind 4 prints the text form that D3.m_2.a builds from the keyset, kind 14 wraps the
      // ContentInfo in "ContentInfoCompat{...}", and every other kind uses Object's default.
      switch(this.kind) {
         case 4:
            return D3.m_2.a((W_2)this.delegate).toString();
         case 14:
            StringBuilder sb = new StringBuilder("ContentInfoCompat{");
            ContentInfo contentInfo = (ContentInfo)this.delegate;
            sb.append(contentInfo);
            sb.append("}");
            return sb.toString();
         default:
            return super.toString();
      }
   }

   /**
    * Parses serializedKeyset.C() as an encrypted keyset F_2, decrypts its o() bytes with
    * masterKeyAead, parses the plaintext as a keyset W_2 and returns it as a kind 4 store.
    */
   public static final SessionStore fromKeyset(f1_2 serializedKeyset, E3.b_2 masterKeyAead) throws B_2, CharConversionException, FileNotFoundException, GeneralSecurityException {
      F_2 encryptedKeyset = F_2.q(serializedKeyset.C(), n_2.a());
      // An empty encrypted field is rejected before any decryption is tried.
      if (encryptedKeyset.o().size() == 0) {
         throw new GeneralSecurityException("empty keyset");
      } else {
         W_2 keyset;
         try {
            // Decrypts with empty associated data, so only ciphertext sealed with empty associated
            // data opens.
            byte[] decryptedKeyset = masterKeyAead.b(encryptedKeyset.o().p(), new byte[0]);
            keyset = W_2.t(decryptedKeyset, n_2.a());
            // A keyset that parses but whose p() is zero or less is rejected too.
            if (keyset.p() <= 0) {
               throw new GeneralSecurityException("empty keyset");
            }
         } catch (B_2 parseError) {
            throw new GeneralSecurityException("invalid keyset, corrupted key material");
         }
         return new SessionStore(keyset, 4);
      }
   }

   /**
    * Builds the binary class name from classId and loads it through the ClassLoader held in
    * delegate; example: package a.b and relative name Outer.Inner give "a.b.Outer$Inner".
    */
   public Holder findKotlinClass(ClassId classId, MetadataVersionInfo jvmMetadataVersion) {
      Intrinsics.checkNotNullParameter(classId, "classId");
      Intrinsics.checkNotNullParameter(jvmMetadataVersion, "jvmMetadataVersion");
      // Nested classes are separated by '$' in binary class names.
      String relativeName = StringsKt.replace(classId.getRelativeClassName().asString(), '.', '$', false);
      // A class of the root package gets no package prefix.
      String className = !classId.getPackageFqName().isRoot() ? classId.getPackageFqName() + "." + relativeName : relativeName;
      Class foundClass = EmojiCompatLoader.tryLoadClass((ClassLoader)this.delegate, className);
      if (foundClass != null) {
         ClassKey kotlinClass = ReflectClasses.create(foundClass);
         if (kotlinClass != null) {
            return new Holder(kotlinClass, 14);
         }
      }
      // Null when the class is not loadable or ReflectClasses.create gives nothing.
      return null;
   }

   public Object getPrimitive(Class primitiveClass) throws GeneralSecurityException {
      // The wrapper registered for primitiveClass in D3.l_2.e supplies the input class a() used to
      // build each key's primitive; a missing wrapper or a null input class throws
      // GeneralSecurityException.
      D3.j_2 wrapper = (D3.j_2)D3.l_2.e.get(primitiveClass);
      Class inputClass;
      if (wrapper == null) {
         inputClass = null;
      } else {
         inputClass = wrapper.a();
      }
      if (inputClass == null) {
         throw new GeneralSecurityException("No wrapper found for ".concat(primitiveClass.getName()));
      }
      // Kind 4 only: the delegate must be the decrypted keyset.
      W_2 keyset = (W_2)this.delegate;
      int utilValue = D3.m_2.a;
      int primaryKeyId = keyset.r();
      Iterator iterator = keyset.q().iterator();
      // enabledCount counts ENABLED keys, hasPrimary marks the key with the primary id, and
      // allPublic stays 1 only while every enabled key's material type is ASYMMETRIC_PUBLIC.
      int enabledCount = 0;
      int hasPrimary = 0;
      int allPublic = 1;
      O_2 enabled;
      // Validate the keyset before building the primitive set.
      while (true) {
         boolean hasNext = iterator.hasNext();
         // Assigned before the exit test, so enabled holds ENABLED after the loop as well, for the
         // build loop below.
         enabled = O_2.ENABLED;
         if (!hasNext) {
            break;
         }
         V_2 key = (V_2)iterator.next();
         // Keys with any status other than ENABLED are skipped entirely and are not checked.
         if (key.t() != enabled) {
            continue;
         }
         if (!key.u()) {
            throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(key.r())));
         }
         if (key.s() == h0_2.UNKNOWN_PREFIX) {
            throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(key.r())));
         }
         if (key.t() == O_2.UNKNOWN_STATUS) {
            throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(key.r())));
         }
         // A second enabled key carrying the primary id is rejected.
         if (key.r() == primaryKeyId) {
            if (hasPrimary != 0) {
               throw new GeneralSecurityException("keyset contains multiple primary keys");
            }
            hasPrimary = 1;
         }
         if (key.q().q() != M_2.ASYMMETRIC_PUBLIC) {
            allPublic = 0;
         }
         enabledCount++;
      }
      // At least one enabled key is required; a missing primary is allowed only when every enabled
      // key is public, such as a keyset of verification keys only.
      if (enabledCount == 0) {
         throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
      }
      if (hasPrimary == 0 && allPublic == 0) {
         throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
      }
      // The set's q field holds the input class, and its o map holds, per prefix, the list of
      // entries.
      f8.M_2 primitiveSet = new f8.M_2(inputClass);
      Class setPrimitiveClass = (Class)primitiveSet.q;
      for (V_2 key : (List<V_2>)keyset.q()) {
         if (key.t() == enabled) {
            // Builds the key's primitive through D3.l_2.c from the key data's r() and s() for the
            // input class.
            Object primitive = D3.l_2.c(key.q().r(), key.q().s(), inputClass);
            ConcurrentHashMap entries = (ConcurrentHashMap)primitiveSet.o;
            if (key.t() != enabled) {
               throw new GeneralSecurityException("only ENABLED key is allowed");
            }
            // Output prefix depends on the key's prefix type.
            int ordinal = key.s().ordinal();
            byte[] prefix;
            // Ordinal 1 gives byte 1 followed by the key id as 4 big-endian bytes; ordinals 2 and
            // 4 give byte 0 followed by the id; ordinal 3 uses the shared D3.b_2.a; any other
            // ordinal throws. Example: ordinal 2 with id 258 gives 00 00 00 01 02.
            if (ordinal != 1) {
               if (ordinal != 2) {
                  if (ordinal == 3) {
                     prefix = D3.b_2.a;
                  } else {
                     if (ordinal != 4) {
                        throw new GeneralSecurityException("unknown output prefix type");
                     }
                     prefix = ByteBuffer.allocate(5).put((byte)0).putInt(key.r()).array();
                  }
               } else {
                  prefix = ByteBuffer.allocate(5).put((byte)0).putInt(key.r()).array();
               }
            } else {
               prefix = ByteBuffer.allocate(5).put((byte)1).putInt(key.r()).array();
            }
            O_2 status = key.t();
            h0_2 prefixType = key.s();
            D3.h entry = new D3.h(primitive, prefix, status, prefixType);
            // Entries that share a prefix are grouped: put stores a one-entry list, and if a list
            // was already there it is replaced by the old entries plus the new one, which keeps
            // keyset order.
            ArrayList newEntries = new ArrayList();
            newEntries.add(entry);
            byte[] identifier = entry.a();
            D3.i_2 mapKey = new D3.i_2(identifier);
            List previous = (List)entries.put(mapKey, Collections.unmodifiableList(newEntries));
            if (previous != null) {
               ArrayList merged = new ArrayList();
               merged.addAll(previous);
               merged.add(entry);
               entries.put(mapKey, Collections.unmodifiableList(merged));
            }
            // The entry for the primary id becomes the set's primary, after checks that it is
            // enabled and is found under its own prefix.
            if (key.r() == keyset.r()) {
               if (entry.c != enabled) {
                  throw new IllegalArgumentException("the primary entry has to be ENABLED");
               }
               if (primitiveSet.A(entry.a()).isEmpty()) {
                  throw new IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set");
               }
               primitiveSet.p = entry;
            }
         }
      }
      // The wrapper is looked up again, and its input class must equal the set's class before it
      // wraps the whole set into the returned primitive.
      D3.j_2 primitiveWrapper = (D3.j_2)D3.l_2.e.get(primitiveClass);
      if (primitiveWrapper == null) {
         throw new GeneralSecurityException("No wrapper found for ".concat(setPrimitiveClass.getName()));
      }
      if (!primitiveWrapper.a().equals(setPrimitiveClass)) {
         throw new GeneralSecurityException("Wrong input primitive class, expected " + primitiveWrapper.a() + ", got " + setPrimitiveClass);
      }
      return primitiveWrapper.b(primitiveSet);
   }

   /**
    * Kind 3: parses the format with the manager's key factory, checks it with h(), creates a key
    * with b() and returns key data holding the manager's type URL, the serialized key and the
    * manager's material type.
    */
   public N_2 newKeyData(com.google.crypto.tink.shaded.protobuf.h serializedKeyFormat) throws GeneralSecurityException {
      D3.e keyManager = (D3.e)this.delegate;
      try {
         D3.d keyFactory = keyManager.n();
         com.google.crypto.tink.shaded.protobuf.a_2 keyFormat = keyFactory.g(serializedKeyFormat);
         keyFactory.h(keyFormat);
         com.google.crypto.tink.shaded.protobuf.a_2 key = (com.google.crypto.tink.shaded.protobuf.a_2)keyFactory.b(keyFormat);
         t_2 builder = N_2.t();
         String typeUrl = keyManager.l();
         builder.d();
         N_2.m((N_2)builder.o, typeUrl);
         com.google.crypto.tink.shaded.protobuf.g_2 value;
         // Serialize the new key into a byte string.
         try {
            // The buffer is sized exactly to key.a(); after writing, the output's c minus d must
            // be zero, otherwise the serialized size and the bytes written disagree.
            int size = key.a();
            byte[] bytes = new byte[size];
            com.google.crypto.tink.shaded.protobuf.i_2 output = new com.google.crypto.tink.shaded.protobuf.i_2(size, bytes);
            key.d(output);
            if (output.c - output.d != 0) {
               throw new IllegalStateException("Did not write as much data as expected.");
            }
            value = new com.google.crypto.tink.shaded.protobuf.g_2(bytes);
         } catch (IOException writeError) {
            // An IOException while writing to the array is rethrown unchecked, with a message from
            // key.b.
            throw new RuntimeException(key.b("ByteString"), writeError);
         }
         builder.d();
         N_2.n((N_2)builder.o, value);
         M_2 materialType = keyManager.o();
         builder.d();
         N_2.o((N_2)builder.o, materialType);
         return (N_2)builder.b();
      } catch (B_2 parseError) {
         throw new GeneralSecurityException("Unexpected proto", parseError);
      }
   }

   public void log(int level, String message, List args, boolean primary, boolean secondary) {
      // Picks a channel of the owner's logger by level, then formats the message with the given
      // arguments.
      b0_2 owner = (b0_2)((Y2.V_2)this.delegate).n;
      // Level 1 gives z, level 2 gives t, u or s, level 4 gives A, level 5 gives w, x or v, and
      // any other level gives y; at levels 2 and 5, primary wins over secondary, and u or x is
      // used only when neither flag is set.
      int levelIndex = level - 1;
      U6.b_2 channel;
      if (levelIndex != 0) {
         if (levelIndex != 1) {
            if (levelIndex != 3) {
               if (levelIndex != 4) {
                  Y2.H_2 logger = owner.v;
                  b0_2.e(logger);
                  channel = logger.y;
               } else if (primary) {
                  Y2.H_2 logger = owner.v;
                  b0_2.e(logger);
                  channel = logger.w;
               } else if (!secondary) {
                  Y2.H_2 logger = owner.v;
                  b0_2.e(logger);
                  channel = logger.x;
               } else {
                  Y2.H_2 logger = owner.v;
                  b0_2.e(logger);
                  channel = logger.v;
               }
            } else {
               Y2.H_2 logger = owner.v;
               b0_2.e(logger);
               channel = logger.A;
            }
         } else if (primary) {
            Y2.H_2 logger = owner.v;
            b0_2.e(logger);
            channel = logger.t;
         } else if (!secondary) {
            Y2.H_2 logger = owner.v;
            b0_2.e(logger);
            channel = logger.u;
         } else {
            Y2.H_2 logger = owner.v;
            b0_2.e(logger);
            channel = logger.s;
         }
      } else {
         Y2.H_2 logger = owner.v;
         b0_2.e(logger);
         channel = logger.z;
      }
      // One to three arguments go to c, d or e; zero arguments or more than three call b(message)
      // and drop them. Example: two arguments call d(message, a0, a1).
      int size = args.size();
      if (size != 1) {
         if (size != 2) {
            if (size != 3) {
               channel.b(message);
               return;
            }
            channel.e(message, args.get(0), args.get(1), args.get(2));
            return;
         }
         channel.d(message, args.get(0), args.get(1));
         return;
      }
      channel.c(message, args.get(0));
   }

   @Override
   public Iterable k(Object item) {
      // For each supertype of the item whose descriptor, after a(), is an I5.e, adds resolver.f of
      // it; supertypes with no such descriptor or with a null result are skipped.
      o_2 resolver = (o_2)this.delegate;
      Collection supertypes = ((I5.e)item).B().e();
      Intrinsics.checkNotNullExpressionValue(supertypes, "it.typeConstructor.supertypes");
      Iterable iterable = (Iterable)supertypes;
      ArrayList result = new ArrayList();
      Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         w_2 supertype = (w_2)iterator.next();
         I5.g_2 it = supertype.z0().d();
         V5.j_2 resolved = null;
         I5.g_2 original;
         if (it != null) {
            original = it.a();
         } else {
            original = null;
         }

         I5.e classDescriptor;
         if (original instanceof I5.e) {
            classDescriptor = (I5.e)original;
         } else {
            classDescriptor = null;
         }

         if (classDescriptor != null) {
            resolved = resolver.f(classDescriptor);
         }

         if (resolved != null) {
            result.add(resolved);
         }
      }

      return result;
   }

   @Override
   public void e() {
      // The inner store is found in the o field of the y_2 delegate; getClass() fails fast if it
      // is null before the task is posted through M1.f_2.G.
      SessionStore inner = (SessionStore)((y_2)this.delegate).o;
      inner.getClass();
      J0.B_2 task = new J0.B_2(inner, 0);
      Handler mainHandler = Y0.g_2.a;
      M1.f_2.G(task);
   }

   @Override
   public void c() {
      ((y_2)this.delegate).a(true);
   }

   @Override
   public void g(A5.a_2 error) {
      // Finds the I_2 constant whose n equals the error's message, or null if none matches, and
      // passes it with no parameters to D_2.a of the owner that the inner store holds.
      D_2 owner = (D_2)((SessionStore)((y_2)this.delegate).o).delegate;
      String message = error.getMessage();
      I_2[] values = I_2.values();
      int length = values.length;
      int index = 0;
      I_2 match;
      // Find the constant whose message equals the error's message.
      while (true) {
         if (index >= length) {
            match = null;
            break;
         }
         match = values[index];
         if (match.n.equals(message)) {
            break;
         }
         index++;
      }
      D_2.a(owner, match, null);
   }

   @Override
   public void z(I_2 error, Map parameter) {
      // Same route as g, but the caller supplies the constant and its parameter map directly.
      D_2.a((D_2)((SessionStore)((y_2)this.delegate).o).delegate, error, parameter);
   }

   @Override
   public void J(i_2 call, J_2 response) {
      // Stores the response on the request and emits "responseHeaders"; when p() is true it runs
      // X4.d.b1, otherwise it emits "error" with an IOException whose message is the code r as
      // decimal text, such as "404".
      X4.d request = (X4.d)this.delegate;
      request.s = response;
      request.O0("responseHeaders", response.t.n());

      try {
         if (response.p()) {
            X4.d.b1(request);
         } else {
            request.O0("error", new IOException(Integer.toString(response.r)));
         }
      } finally {
         // Closes the response on both paths, even if b1 or O0 throws.
         response.close();
      }
   }

   @Override
   public void a(int level) {
      ((F2.e)this.delegate).a(level);
   }

   @Override
   public void b() {
      ((F2.e)this.delegate).b();
   }

   @Override
   public void j(i_2 call, IOException e) {
      ((X4.d)this.delegate).O0("error", e);
   }

   public void onReconnect(A5.a_2 error) {
      // With an error: clears the socket's q flag, calls f1 and emits "reconnect_error"; without
      // one, it clears q, resets the backoff count, calls d1 for each id in E and emits
      // "reconnect".
      m_2 holder = (m_2)((B0.a_2)this.delegate).o;
      if (error != null) {
         U4.l_2.G.fine("reconnect attempt error");
         U4.l_2 socket = (U4.l_2)holder.o;
         socket.q = false;
         socket.f1();
         ((U4.l_2)holder.o).c1("reconnect_error", error);
         return;
      }
      U4.l_2.G.fine("reconnect success");
      U4.l_2 socket = (U4.l_2)holder.o;
      T4.a_2 backoffData = socket.t;
      // Read before the reset, so "reconnect" reports the count from before, for example 3 and not
      // 0.
      int attempts = backoffData.d;
      socket.q = false;
      backoffData.d = 0;
      Iterator iterator = ((Set)socket.E.entrySet()).iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String id = (String)entry.getKey();
         u_2 subs = (u_2)entry.getValue();
         socket.d1(id);
         // getClass() makes a null subscription value fail with NullPointerException.
         subs.getClass();
      }

      socket.c1("reconnect", attempts);
   }

   /**
    * In this visitor, the visits t, C and x route through o, n builds property objects, and every
    * other visit returns null.
    */
   @Override
   public Object t(L5.h descriptor, Object data) {
      return this.o(descriptor, data);
   }

   @Override
   public Object I(L5.g_2 descriptor, Object data) {
      return null;
   }

   @Override
   public Object p(z_2 descriptor, Object data) {
      return null;
   }

   @Override
   public Object r(L5.B_2 descriptor, Object data) {
      return null;
   }

   @Override
   public Object o(I5.t_2 descriptor, Object data) {
      // The cast makes data of any other non-null type fail with ClassCastException.
      h5.o_2 typedData = (h5.o_2)data;
      return new C5.I_2((C5.F_2)this.delegate, descriptor);
   }

   @Override
   public Object C(L_2 descriptor, Object data) {
      return this.o(descriptor, data);
   }

   @Override
   public Object x(L5.K_2 descriptor, Object data) {
      return this.o(descriptor, data);
   }

   @Override
   public Object B(x_2 descriptor, Object data) {
      return null;
   }

   @Override
   public Object m(L5.D_2 descriptor, Object data) {
      return null;
   }

   @Override
   public Object n(L5.J_2 descriptor, Object data) {
      h5.o_2 typedData = (h5.o_2)data;
      C5.F_2 container = (C5.F_2)this.delegate;
      // Chooses the class by descriptor.s and by how many of G and H are non-null; example: s
      // false with only G set gives a count of 1 and a d0_2.
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      // Number of custom accessors (getter and setter) the property has.
      int accessorCount = (descriptor.G != null ? 1 : 0) + (descriptor.H != null ? 1 : 0);
      if (descriptor.s) {
         if (accessorCount == 0) {
            return new K_2(container, descriptor);
         } else if (accessorCount == 1) {
            return new C5.M_2(container, descriptor);
         } else if (accessorCount == 2) {
            return new C5.O_2(container, descriptor);
         }
      } else {
         if (accessorCount == 0) {
            return new a0_2(container, descriptor, 0);
         } else if (accessorCount == 1) {
            return new d0_2(container, descriptor);
         } else if (accessorCount == 2) {
            return new a0_2(container, descriptor, 1);
         }
      }

      throw new r0_2("Unsupported property: " + descriptor, 0);
   }

   @Override
   public Object s(s_2 descriptor, Object data) {
      return null;
   }

   @Override
   public Object l(v_2 descriptor, Object data) {
      return null;
   }

   @Override
   public Object G(T_2 descriptor, Object data) {
      return null;
   }

   /**
    * Kind 19, InAppView's badge listener (delegate is the InAppView): a dismiss collapses the view;
    * actions and errors go to the in-app message view that holds it (its callback's delegate).
    */
   @Override
   public void onDismiss() {
      ((InAppView)this.delegate).toggleExpanded(true);
   }

   /**
    * Showing triggers nothing here.
    */
   @Override
   public void onShow() {
   }

   @Override
   public void onAction(CampaignException action) {
      // The action's message is a CampaignError key; an unknown key posts a null error.
      CampaignError match = null;
      for (CampaignError error : CampaignError.values()) {
         if (error.key.equals(action.getMessage())) {
            match = error;
            break;
         }
      }
      // Passes on with no parameter map.
      this.onError(match, null);
   }

   @Override
   public void onError(CampaignError campaignError, Map map) {
      InAppMessageView.postEvent((InAppMessageView)((InAppView)this.delegate).callback.delegate, campaignError, map);
   }

   @Override
   public x4.b_2 w(String contents, int format, EnumMap hints) {
      // Only format 15 is accepted; any other format throws with the name that d1.d.r gives for
      // it.
      if (format != 15) {
         throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(d1.d.r(format)));
      } else {
         // UPC-A is encoded as EAN-13 with a leading zero.
         String ean13Contents = "0".concat(String.valueOf(contents));
         // Hands off to the B4.f_2 delegate with format 8 and the same hints; example:
         // "03600029145" becomes "003600029145", and a null contents becomes "0null" through
         // String.valueOf.
         return ((B4.f_2)this.delegate).w(ean13Contents, 8, hints);
      }
   }
}
