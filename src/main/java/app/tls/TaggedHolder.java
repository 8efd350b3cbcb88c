/*
 * Holds a numeric kind and two untyped slots, first and second, so that one class can play many
 * unrelated roles. Each constructor or static factory sets kind and fills the slots, and each
 * method casts the slots to the types its role expects; a method called on an instance built for
 * another role fails with ClassCastException. The TLS roles include snapshots of socket or engine
 * parameters and sessions that feed getNegotiatedProtocols, a parsed list of certificate entries
 * with extensions, and an X.509 certificate wrapper that checks key usage and builds verifiers.
 * Other roles cover task callbacks, an HTTP/2 frame-reading loop and Android helpers. The only
 * shared state is the static singleton returned by getEmpty.
 */
package app.tls;

import adapters.SchemeVerifier;

import algorithms.AlgorithmNames;

import analytics.AnalyticsService;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.animation.Animation;
import android.widget.EditText;

import asn1.Asn1Primitive;
import asn1.Asn1Value;
import asn1.DerOctetData;
import asn1.NullValue;
import asn1.ObjectIdentifier;
import asn1.OctetData;
import asn1.SequenceData;
import asn1.TaggedObject;

import app.bridge.MultiRoleAdapter;

import app.callback2.CallbackAdapter;

import cards.DelayedCardTask;

import collections.CollectionSizes;
import collections.Joining;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.j0_2;

import config.ConfigDefaults;

import constraints.ConstraintSource;

import core.ValuePair;

import app.crypto.CryptoManager;

import emoji.EmojiEditableFactory;
import emoji.EmojiWatcher;

import enhancement.MethodBuilder;
import enhancement.MethodInfo;
import enhancement.TypeInfo;

import app.async.FontResult;

import functions.Callback;
import functions.Producer;

import http2.FrameReader;
import http2.Http2Session;

import io.Closeables;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.interfaces.DHPublicKey;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import jca.CryptoHelper;

import jsse.BiometricCallbackBase;
import jsse.EngineUtil;
import jsse.ParametersUtil;
import jsse.ProtocolNames;
import jsse.SessionUtil;
import jsse.SignatureConstraints;
import jsse.SocketUtil;
import jsse.TlsEngineImpl;

import kotlin.Unit;

import kr.co.wellevel.commerce.core.MainActivity;

import members.SignatureEntry;

import messaging.ContinuationHolder;
import messaging.ExecutorHolder;
import messaging.RpcClient;

import naming.Identifier;

import ocsp.ResponderId;

import operations.Operation;

import pkcs.PkcsOids;

import pkcs1.Pkcs1Verifier;

import pss.PssParams;

import registry.ListenerRegistry;

import results.ResultCollection;

import rsa.RsaVerifier;

import runnables.IndexedTask;

import sessions.SessionListener;

import signatures.NameEscaper;
import signatures.SignatureString;

import ssl.HandshakeSession;
import ssl.TlsEngine;
import ssl.TlsParameters;
import ssl.TlsSocket;

import app.stream.SinkOutputStream;

import targets.SessionTarget;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;

import tlscore.AlertException;
import tlscore.SignatureSchemes;
import tlscore.TlsUtil;
import tlscore.TlsVersion;

import tlscrypto.CryptoException;
import tlscrypto.StreamSigner;
import tlscrypto.StreamVerifier;
import tlscrypto.Verifier;

import app.cymenia.ScriptRunner;

import verifiers.RawVerifier;

import x500.DistinguishedName;

import x509.AlgorithmId;
import x509.CertificateStructure;
import x509.ExtensionList;
import x509.PublicKeyInfo;
import x509.X509Oids;

// Multi-purpose holder; the value of kind selects which role an instance plays.
public final class TaggedHolder implements OnCompleteListener, Continuation, Producer, StreamSigner, StreamVerifier {

	/**
	 * Shared singleton, created lazily by getEmpty with kind 0 and both slots null; it is public,
	 * so other code can also replace it.
	 */
	public static TaggedHolder instance;

	/**
	 * Only execute, onComplete and toString branch on this value; every other method relies on the
	 * slot types instead of checking it.
	 */
	public int kind;

	/**
	 * The meaning of each slot depends on the role; for the certificate wrapper, for example,
	 * first holds the CryptoManager and second the X509Certificate.
	 */
	public Object first, second;

	public TaggedHolder(int kind) {
		this.kind = kind;
	}

	public TaggedHolder(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	/**
	 * Returns null unless s is a connected SSLSocket whose parameters can be read. The library's
	 * own TlsSocket is read directly; any other socket goes through reflective methods held by
	 * SocketUtil, and a missing parameters method also yields null.
	 */
	public static TaggedHolder fromSocket(Socket s) {
		if (s instanceof SSLSocket) {
			SSLSocket sslSock = (SSLSocket)s;

			if (sslSock.isConnected()) {
				boolean ownSocket = sslSock instanceof TlsSocket;
				TlsParameters egi;
				if (ownSocket) {
					egi = ((TlsSocket)sslSock).getParameters();
				} else {
					Method getParameters = SocketUtil.parametersMethod;
					if (getParameters == null) {
						egi = null;
					} else {
						// A reflective call that returns null parameters is treated as an error
						// rather than as "no parameters", so the caller never gets a holder with
						// null in first.
						SSLParameters parameters = (SSLParameters)BiometricCallbackBase.invoke(sslSock, getParameters);
						if (parameters == null) {
							throw new RuntimeException("SSLSocket.getSSLParameters returned null");
						}
						egi = ParametersUtil.fromSSLParameters(parameters);
					}
				}
				// The session is optional: when it cannot be read, the holder is still built with
				// null in second.
				if (egi != null) {
					HandshakeSession ei = null;
					if (ownSocket) {
						ei = ((TlsSocket)sslSock).getHandshakeSession();
					} else {
						Method getSession = SocketUtil.sessionMethod;
						if (getSession != null) {
							SSLSession session = (SSLSession)BiometricCallbackBase.invoke(sslSock, getSession);
							if (session != null) {
								ei = SessionUtil.fromSSLSession(session);
							}
						}
					}
					// Kind 16 layout is TlsParameters in first and HandshakeSession (possibly
					// null) in second, which is exactly what getNegotiatedProtocols casts them to.
					return new TaggedHolder(16, egi, ei);
				}
			}
		}

		return null;
	}

	/**
	 * Mirrors fromSocket for engines, without a connection check. For the library's own engine,
	 * parameters and handshake session are each read while holding the engine's monitor, so they
	 * are not read halfway through a change made under that lock.
	 */
	public static TaggedHolder fromEngine(SSLEngine e) {
		if (e == null) {
			return null;
		}

		boolean ownEngine = e instanceof TlsEngine;
		TlsParameters egi;
		if (ownEngine) {
			TlsEngineImpl impl = (TlsEngineImpl)e;
			synchronized (impl) {
				egi = ParametersUtil.fromEngineParameters(impl.parameters);
			}
		} else {
			Method getParameters = EngineUtil.parametersMethod;
			if (getParameters != null) {
				SSLParameters parameters = (SSLParameters)BiometricCallbackBase.invoke(e, getParameters);
				if (parameters == null) {
					throw new RuntimeException("SSLEngine.getSSLParameters returned null");
				}
				egi = ParametersUtil.fromSSLParameters(parameters);
			} else {
				egi = null;
			}
		}
		// No parameters means no holder, even if a session could have been read.
		if (egi == null) {
			return null;
		}

		HandshakeSession ei = null;
		if (ownEngine) {
			TlsEngineImpl impl = (TlsEngineImpl)e;
			synchronized (impl) {
				ei = impl.handshakeSession;
			}
		} else {
			Method getSession = EngineUtil.sessionMethod;
			if (getSession != null) {
				SSLSession session = (SSLSession)BiometricCallbackBase.invoke(e, getSession);
				if (session != null) {
					ei = SessionUtil.fromSSLSession(session);
				}
			}
		}
		return new TaggedHolder(16, egi, ei);
	}

	/**
	 * Chooses the signature constraints for a connection described by a kind 16 holder. A null
	 * holder gives DEFAULT. If a session exists and its protocol name maps to a version equivalent
	 * to BASELINE, the peer's signature algorithm list (server side) or the local list (client
	 * side) is used. Otherwise the result is DEFAULT when the parameters carry no custom
	 * constraints, else the custom constraints built with true.
	 */
	public static SignatureConstraints getNegotiatedProtocols(TaggedHolder info, boolean serverSide) {
		if (info == null) {
			return SignatureConstraints.DEFAULT;
		}

		TlsParameters egi = (TlsParameters)info.first;
		HandshakeSession ei = (HandshakeSession)info.second;

		ConstraintSource nd = egi.algorithmConstraints;
		// DEFAULT is compared by identity and turned into null, so the final fallback can tell
		// custom constraints from the default ones.
		nd = SignatureConstraints.DEFAULT == nd ? null : nd;

		if (ei != null) {
			String proto = ei.getProtocol();
			// A protocol name absent from BY_NAME gives null here and falls through to the
			// constraint-only result.
			TlsVersion protocol = (TlsVersion)ProtocolNames.BY_NAME.get(proto);
			if (protocol != null && TlsVersion.BASELINE.isSameVersion(protocol.equivalentVersion())) {
				String[] lps = serverSide ? ei.peerSignatureAlgorithms() : ei.localSignatureAlgorithms();
				// A session that reports no algorithm list also falls through to the fallback
				// below.
				if (lps != null) {
					return new SignatureConstraints(nd, lps);
				}
			}
		}

		return nd == null ? SignatureConstraints.DEFAULT : new SignatureConstraints(nd, true);
	}

	/**
	 * Synchronized so that concurrent first calls create one instance; each later call returns the
	 * same object.
	 */
	public static synchronized TaggedHolder getEmpty() {
		if (instance == null) {
			instance = new TaggedHolder(0);
			instance.first = null;
			instance.second = null;
		}

		return instance;
	}

	/**
	 * Reads a 16-bit length-prefixed block of entries, each itself a non-empty 16-bit prefixed
	 * ASN.1 value, followed by a 16-bit prefixed extension block. Each entry becomes a
	 * ResponderId: an octet string is used as is, a tagged object with tag 1 is read as a
	 * distinguished name, any other tag as an octet string, and anything else as a distinguished
	 * name. The result is kind 20 with a Vector of entries in first and the ExtensionList, or
	 * null, in second, the same layout writeCertificates emits.
	 */
	public static TaggedHolder parseCertificates(ByteArrayInputStream buf) throws IOException {
		Vector computedList = new Vector();

		{
			byte[] computedBytes = TlsUtil.readOpaque16(buf);
			if (computedBytes.length > 0) {
				ByteArrayInputStream computedBuf = new ByteArrayInputStream(computedBytes);

				// The block was checked to be non-empty, so the do-while reads at least one entry
				// and stops once the inner buffer has no bytes left.
				do {
					byte[] certInBytes = TlsUtil.readNonEmptyOpaque16(computedBuf);

					Asn1Primitive certificateBaseObject = TlsUtil.readAsn1(certInBytes);

					ResponderId certEntry;
					if (certificateBaseObject instanceof DerOctetData)
					{
						DerOctetData certificate = (DerOctetData) certificateBaseObject;
						certEntry = new ResponderId(certificate);
					}
					else if (certificateBaseObject instanceof TaggedObject)
					{
						TaggedObject ocsp = (TaggedObject) certificateBaseObject;

						if (ocsp.tagNo == 1) {
							certEntry = new ResponderId(DistinguishedName.fromObject(SequenceData.TYPE.fromTagged(ocsp, true)));
						}
						else {
							OctetData ocspResponse = (OctetData) OctetData.TYPE.fromTagged(ocsp, true);

							certEntry = new ResponderId(ocspResponse);
						}
					}

					else {
						certEntry = new ResponderId(DistinguishedName.fromObject(certificateBaseObject));
					}

					// Each entry is checked against the exact bytes it was read from before being
					// kept.
					TlsUtil.requireDerEncoding(certEntry, certInBytes);
					computedList.addElement(certEntry);

				}
				while (computedBuf.available() > 0);
			}
		}

		ExtensionList extLst = null;
		{
			// A zero length gives an empty array, which leaves extLst null instead of parsing an
			// empty extension list.
			byte[] extBytes = TlsUtil.readFully(buf, TlsUtil.readUint16(buf));
			if (extBytes.length > 0) {
				extLst = ExtensionList.fromObject(TlsUtil.readAsn1(extBytes));
				TlsUtil.requireDerEncoding(extLst, extBytes);
			}
		}
		return new TaggedHolder(20, computedList, extLst);
	}

	@Override
	public Object execute() {
		// Kind 11 applies each operation of the SessionListener in second to the SessionTarget in
		// first and collects the results; every other kind runs the HTTP/2 reader loop on the
		// FrameReader in first and the Http2Session in second.
		switch (kind) {
		case 11:
			var z = new ResultCollection();

			for (Operation operation : (Collection<Operation>) ((SessionListener)second).operations()) {
				z.add(operation.applyTo((SessionTarget)first));
			}

			return z;
		default:
			Http2Session p = (Http2Session)second;
			FrameReader q = (FrameReader)first;
			try {
				// The first frame is read with the flag set to true and must succeed, otherwise
				// the connection is treated as missing its preface; this holder is passed as the
				// handler argument.
				if (!q.nextFrame(this, true))
					throw new IOException("Required SETTINGS preface not received");
				// All the work happens inside nextFrame; the loop ends when it returns false.
				while (q.nextFrame(this, false)) {
					;
				}
			}
			catch (IOException e) {
				p.close(2, 2, e);
				Closeables.closeQuietly(q);
				return Unit.INSTANCE;
			}
			catch (Throwable e) {
				p.close(3, 3, null);
				Closeables.closeQuietly(q);
				throw e;
			}
			p.close(1, 9, null);
			Closeables.closeQuietly(q);
			return Unit.INSTANCE;
		}
	}

	@Override
	public Object then(Task task) {
		RpcClient client = (RpcClient)first;
		Bundle request = (Bundle)second;
		if (!task.isSuccessful()) {
			return task;
		}
		Bundle bundle = (Bundle)task.getResult();
		return bundle != null && bundle.containsKey("google.messenger")
				? client.send(request).continueWith(ContinuationHolder.INSTANCE, ExecutorHolder.INSTANCE)
				: task;
	}

	@Override
	public SinkOutputStream getSessionKey() {
		// Works only when second holds a SchemeVerifier built by createSigner for schemes 7 and 8,
		// whose delegate came from createSignerForScheme.
		return (SinkOutputStream)((f1_2)((SchemeVerifier)second).delegate).o;
	}

	/**
	 * Appends "name=value" to the list in first, for kind 6 holders whose toString prints these
	 * entries; for example obj 5 with name "size" adds "size=5", and a null obj gives "size=null".
	 */
	public void addFormattedParam(Object obj, String name) {
		String s = ScriptRunner.concat(name, "=", String.valueOf(obj));
		((ArrayList)first).add(s);
	}

	@Override
	public void onComplete(Task q) {
		// Kind 1 removes the completion source in second from the registry's listeners under the
		// registry lock; kind 4 removes the completion source in first from the Map reached
		// through second. Every other kind stores a user id: a SharedPreferences editor in first
		// and a MainActivity in second.
		switch (kind) {
		case 1:
			ListenerRegistry p = (ListenerRegistry)first;
			TaskCompletionSource t = (TaskCompletionSource)second;
			synchronized (p.lock) {
				p.listeners.remove(t);
			}
			break;
		case 4:
			((Map)((f1_2)second).o).remove((TaskCompletionSource)first);
			break;
		default:
			SharedPreferences.Editor e = (SharedPreferences.Editor)first;
			MainActivity mainActivity = (MainActivity)second;

			if (q.isSuccessful()) {
				mainActivity.userId = (String)q.getResult();

				// Only on success is the new id passed to the analytics measurement object, under
				// the name "client_id".
				j0_2 measurement = mainActivity.analytics.a;
				measurement.b(new com.google.android.gms.internal.measurement.a0_2(measurement, null, "client_id", mainActivity.userId, false));
			}

			// Runs whether or not the task succeeded, so a failed task writes back whatever userId
			// the activity already held.
			e.putString("__ID", mainActivity.userId);
			e.apply();
			break;
		}
	}

	/**
	 * Certificate-wrapper check for key-exchange algorithm codes. Code 1 needs the key usage bit
	 * and a DH public key, code 2 needs the bit and an EC public key, and any other code fails
	 * with alert 46.
	 */
	public void validateKeyType(int algorithm) throws AlertException {
		switch (algorithm) {
		case 1:
		{
			// key usage bit 4: key agreement
			checkKeyUsageBit(4);
			try {
				// The cast serves only as a type check; a key of another type becomes an
				// AlertException instead of a ClassCastException.
				DHPublicKey dhPublic = (DHPublicKey) getPublicKey2();
			}
			catch (ClassCastException e) {
				throw new AlertException((short) 46, null, e);
			}
			break;
		}
		case 2:
		{
			checkKeyUsageBit(4);
			ECPublicKey ecPublic = getEcPublicKey();
			break;
		}
		default:
			throw new AlertException((short) 46, null, null);
		}
	}

	public f1_2 createRsaVerifier() throws AlertException {
		// key usage bit 2: key encipherment
		checkKeyUsageBit(2);

		PublicKey pubKey = getPublicKey2();
		// Built from the CryptoManager in first and the certificate's public key, with false as
		// the third argument.
		return new f1_2((CryptoManager)first, pubKey, false);
	}

	/**
	 * Builds a Verifier for a legacy signature algorithm code from the certificate's public key.
	 * Codes other than 7 and 8 first require the digital-signature key usage bit and are matched
	 * against the key's type or algorithm OID, failing with alert 46 on a mismatch or an unlisted
	 * code. Codes 7 and 8 are turned into a scheme and wrapped in a SchemeVerifier around
	 * createSignerForScheme's result.
	 */
	public Verifier createSigner(short signatureAlgorithm) throws AlertException {
		CryptoManager manager = (CryptoManager)first;

		// Algorithms 7 and 8 are handled through their signature scheme below
		if (signatureAlgorithm != 7 && signatureAlgorithm != 8)
		{
			// key usage bit 0: digital signature
			checkKeyUsageBit(0);

			switch (signatureAlgorithm)
			{
			case 1:
			{
				// Code 1 accepts a key OID that is either RSA_ENCRYPTION or RSA_EA.
				AlgorithmId algID = PublicKeyInfo.fromEncoding(getPublicKey2().getEncoded()).algorithm;
				ObjectIdentifier oid = algID.oid;
				if (!PkcsOids.RSA_ENCRYPTION.matches(oid) && !X509Oids.RSA_EA.matches(oid)) {
					throw new AlertException((short) 46, null, null);
				}
				PublicKey pubKey = getPublicKey2();
				return new Pkcs1Verifier(manager, pubKey);
			}
			case 2:
			{
				DSAPublicKey pubKey;
				try {
					pubKey = (DSAPublicKey) getPublicKey2();
				}
				catch (ClassCastException e) {
					throw new AlertException((short) 46, null, e);
				}
				return new RawVerifier(manager, pubKey, (short) 2, "NoneWithDSA", 0);
			}
			case 3:
			{
				ECPublicKey pubKey = getEcPublicKey();
				return new RawVerifier(manager, pubKey, (short) 3, "NoneWithECDSA", 1);
			}
			case 4:
			case 5:
			case 6:
			{
				AlgorithmId algID = PublicKeyInfo.fromEncoding(getPublicKey2().getEncoded()).algorithm;
				// Codes 4 to 6 accept only RSA_ENCRYPTION, not RSA_EA, and are mapped to a scheme
				// with 8 as the other input.
				if (!PkcsOids.RSA_ENCRYPTION.matches(algID.oid)) {
					throw new AlertException((short) 46, null, null);
				}
				int signatureScheme = SignatureSchemes.from((short) 8, signatureAlgorithm);
				PublicKey pubKey = getPublicKey2();
				return new RsaVerifier(manager, pubKey, signatureScheme);
			}
			case 9:
			case 10:
			case 11:
			{
				// Codes 9 to 11 need an RSASSA-PSS key whose parameters match the code; see
				// supportsPssScheme.
				if (!supportsPssScheme(signatureAlgorithm)) {
					throw new AlertException((short) 46, null, null);
				}
				int signatureScheme = SignatureSchemes.from((short) 8, signatureAlgorithm);
				PublicKey pubKey = getPublicKey2();
				return new RsaVerifier(manager, pubKey, signatureScheme);
			}
			default:
				throw new AlertException((short) 46, null, null);
			}
		}

		// The key usage check skipped above is not lost, because createSignerForScheme performs it
		// before anything else.
		int signatureScheme = SignatureSchemes.from((short) 8, signatureAlgorithm);
		f1_2 sigCalc = createSignerForScheme(signatureScheme);

		SchemeVerifier result = new SchemeVerifier();
		// The scheme must fit in 16 bits before it is stored in the result.
		if (!TlsUtil.isValidUint16(signatureScheme)) {
			throw new IllegalArgumentException("'signatureScheme'");
		}
		result.scheme = signatureScheme;
		result.delegate = sigCalc;
		return result;
	}

	/**
	 * Builds the certificate wrapper's object for a numeric signature scheme. It checks the
	 * digital-signature key usage bit, then sorts the scheme into RSA PKCS#1, ECDSA, RSA-PSS with
	 * an RSA_ENCRYPTION key, Ed25519, Ed448, or RSA-PSS with a PSS key. For the hash-based groups
	 * it forms a JCA name from the scheme's hash; for instance, a digest that signatureDigestName
	 * turns into "SHA256" gives "SHA256WITHRSA". Any scheme outside these cases reaches the final
	 * throw with alert 46.
	 */
	public f1_2 createSignerForScheme(int signatureScheme) throws AlertException
	{
		CryptoManager manager = (CryptoManager)first;

		checkKeyUsageBit(0);

		switch (signatureScheme)
		{
		case 513:
		case 1025:
		case 1281:
		case 1537: {
			AlgorithmId algID = PublicKeyInfo.fromEncoding(getPublicKey2().getEncoded()).algorithm;
			ObjectIdentifier oid = algID.oid;
			if (!PkcsOids.RSA_ENCRYPTION.matches(oid) && !X509Oids.RSA_EA.matches(oid)) {
				throw new AlertException((short) 46, null, null);
			}

			int cryptoHashAlgorithm = SignatureSchemes.cryptoHashAlgorithm(signatureScheme);

			String digestName = CryptoManager.hashAlgorithmName(cryptoHashAlgorithm);
			String sigName = AlgorithmNames.signatureDigestName(digestName) + "WITHRSA";

			return manager.createRsaVerifier(sigName, null, getPublicKey2());
		}
		case 515:
		case 1027:
		case 1283:
		case 1539:
		case 2074:
		case 2075:
		case 2076:
		{
			int cryptoHashAlgorithm = SignatureSchemes.cryptoHashAlgorithm(signatureScheme);

			String digestName = CryptoManager.hashAlgorithmName(cryptoHashAlgorithm);
			String sigName = AlgorithmNames.signatureDigestName(digestName) + "WITHECDSA";

			// The ECDSA group requires only an EC key type, through getEcPublicKey, and does not
			// check the key's OID.
			return manager.createRsaVerifier(sigName, null, getEcPublicKey());
		}
		case 2052:
		case 2053:
		case 2054: {
			AlgorithmId algID = PublicKeyInfo.fromEncoding(getPublicKey2().getEncoded()).algorithm;
			if (!PkcsOids.RSA_ENCRYPTION.matches(algID.oid)) {
				throw new AlertException((short) 46, null, null);
			}

			int cryptoHashAlgorithm = SignatureSchemes.cryptoHashAlgorithm(signatureScheme);

			String digestName = CryptoManager.hashAlgorithmName(cryptoHashAlgorithm);
			String sigName = AlgorithmNames.signatureDigestName(digestName) + "WITHRSAANDMGF1";

			// PSS names end in "WITHRSAANDMGF1" and also pass a parameter spec derived from the
			// same hash.
			return manager.createRsaVerifier(sigName, AlgorithmNames.pssSpec(cryptoHashAlgorithm, digestName), getPublicKey2());
		}
		case 2055: {
			PublicKey pk = getPublicKey2();
			// A key also counts as Ed25519 when its provider reports the generic "EdDSA" algorithm
			// and its string form mentions Ed25519.
			if (!"Ed25519".equals(pk.getAlgorithm())
					&& !("EdDSA".equals(pk.getAlgorithm()) && pk
					.toString().indexOf("Ed25519") >= 0))
			{
				throw new AlertException((short) 46, null, null);
			}

			return manager.createRsaVerifier("Ed25519", null, pk);
		}
		case 2056: {
			PublicKey pk = getPublicKey2();
			if (!"Ed448".equals(pk.getAlgorithm())
					&& !("EdDSA".equals(pk.getAlgorithm()) && pk
					.toString().indexOf("Ed448") >= 0))
			{
				throw new AlertException((short) 46, null, null);
			}

			return manager.createRsaVerifier("Ed448", null, pk);
		}
		case 2057:
		case 2058:
		case 2059: {
			// The low byte maps the scheme to the codes supportsPssScheme accepts: 2057 is 0x809,
			// so it gives 9, 2058 gives 10 and 2059 gives 11.
			if (!supportsPssScheme((short) (signatureScheme & 0xff))) {
				throw new AlertException((short) 46, null, null);
			}

			int cryptoHashAlgorithm = SignatureSchemes.cryptoHashAlgorithm(signatureScheme);

			String digestName = CryptoManager.hashAlgorithmName(cryptoHashAlgorithm);
			String sigName = AlgorithmNames.signatureDigestName(digestName) + "WITHRSAANDMGF1";

			return manager.createRsaVerifier(sigName, AlgorithmNames.pssSpec(cryptoHashAlgorithm, digestName), getPublicKey2());
		}
		}

		throw new AlertException((short) 46, null, null);
	}

	/**
	 * Writes the layout parseCertificates reads. The entries are first collected in a buffer
	 * because the total 16-bit length must come before them, and that length is checked to fit in
	 * 16 bits before it is written. A null or empty Vector and a null ExtensionList are each
	 * written as a zero length.
	 */
	public void writeCertificates(ByteArrayOutputStream output) throws IOException {
		Vector certs = (Vector)first;
		if (null != certs && !certs.isEmpty()) {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			for (int i = 0; i < certs.size(); ++i) {
				byte[] encoded = ((ResponderId)certs.elementAt(i)).encoded();
				TlsUtil.writeOpaque16(buf, encoded);
			}
			TlsUtil.checkUint16(buf.size());

			TlsUtil.writeUint16(output, buf.size());

			buf.writeTo(output);
		} else {
			TlsUtil.writeUint16(output, 0);
		}

		ExtensionList extLst = (ExtensionList)second;
		if (null == extLst) {
			TlsUtil.writeUint16(output, 0);
		} else {
			byte[] extEncoding = extLst.encoded();
			TlsUtil.checkUint16(extEncoding.length);
			TlsUtil.writeUint16(output, extEncoding.length);
			output.write(extEncoding);
		}
	}

	/**
	 * For a holder with signature bytes in first and a SchemeVerifier in second, this checks those
	 * bytes against the Signature reached through the verifier's delegate. A SignatureException
	 * becomes alert 80.
	 */
	@Override
	public boolean verifySignature() throws AlertException
	{
		f1_2 calculator = (f1_2) ((SchemeVerifier) this.second).delegate;
		byte[] signature = (byte[]) this.first;

		try
		{
			return ((Signature) calculator.n).verify(signature);
		}
		catch (java.security.SignatureException e)
		{
			throw new AlertException((short) 80, null, e);
		}
	}

	/**
	 * Runs the callback on a new MethodBuilder to collect parameters and a return type. It then
	 * stores a MethodInfo in the LinkedHashMap held by the CallbackAdapter in second, under the
	 * key "owner.name(params)ret". The owner is the class name in first, and the parameter names
	 * are joined with an empty separator through NameEscaper. A later call with the same key
	 * replaces the earlier value.
	 */
	public void addMethodDescriptor(String name, Callback callback) {
		Map methods = (LinkedHashMap) ((CallbackAdapter) second).target;
		MethodBuilder builder = new MethodBuilder(this, name);
		callback.call(builder);

		String owner = ((String) first);

		ArrayList paramDescList = builder.parameters;
		// Both lists are sized from the parameter list, or 10 when sizeOrDefault cannot use its
		// size.
		ArrayList paramNames = new ArrayList(CollectionSizes.sizeOrDefault(paramDescList, 10));
		for (ValuePair param : (ArrayList<ValuePair>) paramDescList) {
			paramNames.add((String) param.first);
		}
		String ret = (String) builder.returnType.first;
		String pnString = Joining.joinToString(paramNames, "", null, null, NameEscaper.INSTANCE, 30);
		// A return type of one character is used bare and a longer one is wrapped as an object
		// type; for example, "V" stays "V" and "java/lang/String" becomes "Ljava/lang/String;".
		String methodDescriptor = name + '(' + pnString + ')' + (ret.length() > 1 ? "L" + ret + ";" : ret);
		String key = owner + '.' + methodDescriptor;
		TypeInfo retVal = (TypeInfo) builder.returnType.second;
		ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(paramDescList, 10));
		for (ValuePair pzt : (ArrayList<ValuePair>) paramDescList) {
			arrayList2.add((TypeInfo) pzt.second);
		}
		MethodInfo method = new MethodInfo(retVal, arrayList2);
		methods.put(key, method);
	}

	public byte[] getEncoded2() throws CryptoException
	{
		try
		{
			// Works only for the certificate wrapper (kind 25), where second is the
			// X509Certificate.
			return ((X509Certificate) second).getEncoded();
		}
		catch (CertificateEncodingException e)
		{
			throw new CryptoException("unable to encode certificate: " + e.getMessage(), e);
		}
	}

	/**
	 * A public key of a non-EC type becomes alert 46; failures while reading the key are turned
	 * into alert 42 by getPublicKey2 before this cast runs.
	 */
	public ECPublicKey getEcPublicKey() throws AlertException
	{
		try {
			return (ECPublicKey) getPublicKey2();
		}
		catch (ClassCastException e) {
			throw new AlertException((short) 46, null, e);
		}
	}

	@Override
	public OutputStream getOutputStream() {
		// For kind 26 this is the SinkOutputStream whose target is the Signature in first; data
		// written here is what sign2 is then asked to sign.
		return (SinkOutputStream)second;
	}

	@Override
	public byte[] sign2() throws AlertException {
		try
		{
			// A SignatureException is converted to alert 80, the same code verifySignature uses.
			return ((Signature) first).sign();
		}
		catch (java.security.SignatureException e)
		{
			throw new AlertException((short) 80, null, e);
		}
	}

	public PublicKey getPublicKey2() throws AlertException
	{
		try
		{
			// Any RuntimeException thrown while extracting the key is reported as alert 42.
			return ((X509Certificate) second).getPublicKey();
		}
		catch (RuntimeException e)
		{
			throw new AlertException((short) 42, null, e);
		}
	}

	/**
	 * Caches the permission result as a Boolean in second on the first call, so the context is
	 * used only once and later calls return the cached value. Each call that finds the permission
	 * missing logs a debug message when the tag is loggable at level 3, which is Log.DEBUG.
	 */
	public boolean checkNetworkStatePermission(Context context) {
		if (second == null) {
			second = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED);
		}

		boolean b = (Boolean) second;

		if (!b && Log.isLoggable("FirebaseInstanceId", 3)) {
			Log.d(
					"FirebaseInstanceId",
					"Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
		}

		return (Boolean) second;
	}

	/**
	 * Same caching as the network-state check, but using first; one instance can therefore hold
	 * both results, the wake-lock one in first and the network-state one in second.
	 */
	public boolean checkWakeLockPermission(Context context) {
		if (first == null) {
			first = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED);
		}

		boolean b = (Boolean) first;
		if (!b && Log.isLoggable("FirebaseInstanceId", 3)) {
			Log.d(
					"FirebaseInstanceId",
					"Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
		}

		return (Boolean) first;
	}

	@Override
	public String toString() {
		// Kind 6 prints the simple class name of the owner in second, followed by the entries from
		// addFormattedParam in braces: an owner of class Foo with entries "a=1" and "b=2" gives
		// "Foo{a=1, b=2}", and no entries gives "Foo{}".
		switch (kind) {
		case 6:
			StringBuilder builder = new StringBuilder(100);
			builder.append(((Object) second).getClass().getSimpleName());
			builder.append('{');
			ArrayList elements = (ArrayList) first;
			int count = elements.size();
			for (int i = 0; i < count; ++i) {
				builder.append((String) elements.get(i));
				if (i < count - 1) {
					builder.append(", ");
				}
			}
			builder.append('}');

			return builder.toString();
		default:
			return super.toString();
		}
	}

	/**
	 * Both outcomes are posted to the Handler in second rather than run on the calling thread: a
	 * typeface goes to a DelayedCardTask and a failure code to an IndexedTask, each built for the
	 * adapter in first.
	 */
	public void onFontRetrieved(FontResult result) {
		Handler handler = (Handler)second;
		MultiRoleAdapter adapter = (MultiRoleAdapter)first;
		int resultCode = result.resultCode;
		// A result code of 0 means the typeface was retrieved
		if (resultCode == 0) {
			Typeface typeface = result.typeface;
			handler.post(new DelayedCardTask(adapter, typeface, 5, false));
			return;
		}
		handler.post(new IndexedTask(adapter, resultCode, 1));
	}

	/**
	 * Accepts only keys whose algorithm OID is RSASSA_PSS. With parameters present and not ASN.1
	 * NULL, their encoding must equal one of two byte arrays for the scheme code; if the
	 * parameters cannot be encoded, the result is false. With absent or NULL parameters, any of
	 * codes 9 to 11 is accepted. Any other code, or any other OID, gives false.
	 */
	public boolean supportsPssScheme(short signatureScheme) throws AlertException {
		AlgorithmId algID = PublicKeyInfo.fromEncoding(getPublicKey2().getEncoded()).algorithm;
		if (PkcsOids.RSASSA_PSS.matches(algID.oid)) {
			Asn1Value parameters = algID.parameters;
			if (null != parameters && !(parameters instanceof NullValue)) {
				byte[] paramsBytes;
				try {
					paramsBytes = parameters.toPrimitive().encoded();
				} catch (Exception e) {
					return false;
				}

				byte[] expected, expectedAlt;
				switch (signatureScheme) {
				case 9:
					expected = PssParams.SHA256_PARAMS;
					expectedAlt = PssParams.SHA256_PARAMS_ALT;
					break;
				case 10:
					expected = PssParams.SHA384_PARAMS;
					expectedAlt = PssParams.SHA384_PARAMS_ALT;
					break;
				case 11:
					expected = PssParams.SHA512_PARAMS;
					expectedAlt = PssParams.SHA512_PARAMS_ALT;
					break;
				default:
					return false;
				}

				if (!Arrays.equals(expected, paramsBytes) && !Arrays.equals(expectedAlt, paramsBytes)) {
					return false;
				}
			} else {
				switch (signatureScheme) {
				case 9:
				case 10:
				case 11:
					break;
				default:
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Reports whether the certificate's key type or OID fits a legacy signature code. Unlike
	 * createSigner, it does not consult key usage and never throws for a mismatch; only a failure
	 * to read the key raises alert 42.
	 */
	public boolean supportsSignatureScheme(short signatureScheme) throws AlertException {
		Key key = getPublicKey2();

		switch (signatureScheme)
		{
		// Codes 3, 26, 27 and 28 accept any EC key, whatever its curve.
		case 3:
		case 26:
		case 27:
		case 28:
		{
			return key instanceof ECPublicKey;
		}

		case 2:
		{
			return key instanceof DSAPublicKey;
		}

		case 1:
		{
			AlgorithmId algID = PublicKeyInfo.fromEncoding(getPublicKey2().getEncoded()).algorithm;
			boolean keyAlgorithm = PkcsOids.RSA_ENCRYPTION.matches(algID.oid) || X509Oids.RSA_EA.matches(algID.oid);
			return keyAlgorithm && key instanceof RSAPublicKey;
		}

		case 7:
			// Codes 7 and 8 compare only the reported algorithm name, without the "EdDSA" fallback
			// that createSignerForScheme allows.
			return "Ed25519".equals(key.getAlgorithm());
		case 8:
			return "Ed448".equals(key.getAlgorithm());

		case 9:
		case 10:
		case 11:
			return supportsPssScheme(signatureScheme) && key instanceof RSAPublicKey;

		case 4:
		case 5:
		case 6:
		{
			AlgorithmId algID = PublicKeyInfo.fromEncoding(getPublicKey2().getEncoded()).algorithm;
			boolean keyAlgorithm = PkcsOids.RSA_ENCRYPTION.matches(algID.oid);
			return keyAlgorithm && key instanceof RSAPublicKey;
		}

		default:
			return false;
		}
	}

	/**
	 * A certificate without a key usage extension, for which getKeyUsage gives null, permits every
	 * bit. Otherwise, a bit beyond the array's end or one that is false fails with alert 46; for
	 * example, bit 4 with an array of length 3 throws.
	 */
	public void checkKeyUsageBit(int keyUsageBit) throws AlertException
	{
		boolean[] keyUsage = ((X509Certificate)second).getKeyUsage();
		if (null != keyUsage && (keyUsage.length <= keyUsageBit || !keyUsage[keyUsageBit]))
		{
			throw new AlertException((short) 46, null, null);
		}
	}

	/**
	 * The entry is built from the name's string with postfix appended, so a name of "foo" with
	 * postfix "()V" gives the path "foo()V"; the entry refers back to this holder.
	 */
	public SignatureEntry createNameDescriptor(Identifier name, String postfix) {
		String prefix = name.asString();

		SignatureString path = new SignatureString(prefix.concat(postfix));

		return new SignatureEntry(this, path);
	}

	/**
	 * Builds the certificate wrapper (kind 25). The encoding is parsed as a certificate structure
	 * and re-encoded, and only those re-encoded bytes are given to the provider's certificate
	 * factory. Bytes left over after one certificate are rejected, and a GeneralSecurityException
	 * becomes a CryptoException. The slots are assigned only after all of this succeeds, so a
	 * failed construction never leaves a half-filled holder in use.
	 */
	public TaggedHolder(CryptoManager cryptoManager, byte[] encoding) throws IOException, CertificateException {
		kind = 25;

		CryptoHelper crypto = (CryptoHelper)cryptoManager.provider;

		X509Certificate result;
		try
		{
			byte[] timeToLive = CertificateStructure.fromObject(TlsUtil.readAsn1(encoding)).encoded();

			ByteArrayInputStream stream = new ByteArrayInputStream(timeToLive);
			result = (X509Certificate)crypto.createCertificateFactory().generateCertificate(stream);

			if (stream.available() != 0)
			{
				throw new IOException("Extra data detected in stream");
			}
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptoException("unable to decode certificate", e);
		}

		first = cryptoManager;
		second = result;
	}

	public TaggedHolder(AnalyticsService context) {
		kind = 22;
		second = context;
	}

	/**
	 * Same fields as the three-argument constructor, but the slots are taken with second before
	 * first and the kind in the middle.
	 */
	public TaggedHolder(Object second, Object first, int kind, boolean unused) {
		this.kind = kind;
		this.second = second;
		this.first = first;
	}

	/**
	 * Kind 2 keeps the callback in first and a ConcurrentHashMap in second, so the map can be used
	 * from several threads.
	 */
	public TaggedHolder(Callback bundleFilter) {
		kind = 2;
		first = bundleFilter;
		second = new ConcurrentHashMap();
	}

	/**
	 * Kind 19 attaches an EmojiWatcher to the editor, keeping the watcher in second, and installs
	 * one shared EmojiEditableFactory. The factory is created once through double-checked locking
	 * on EmojiEditableFactory.lock. If the class lookup fails, the factory is still published and
	 * installed, only without watcherClass being set.
	 */
	public TaggedHolder(EditText editor) {
		kind = 19;
		first = editor;
		EmojiWatcher watchers = new EmojiWatcher(editor);
		editor.addTextChangedListener(watchers);
		second = watchers;

		if (EmojiEditableFactory.instance == null) {
			synchronized (EmojiEditableFactory.lock) {
				if (EmojiEditableFactory.instance == null) {
					EmojiEditableFactory defaultFactory = new EmojiEditableFactory();

					try {
						// The lookup passes false, so the class is located without being
						// initialized.
						EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
								EmojiEditableFactory.class.getClassLoader());
					} catch (Throwable t) {
						// Ignored
					}

					EmojiEditableFactory.instance = defaultFactory;
				}
			}
		}

		editor.setEditableFactory(EmojiEditableFactory.instance);
	}

	/**
	 * Kind 6 pairs with addFormattedParam, which fills the list in first, and toString, which
	 * prints it under the owner's class name.
	 */
	public TaggedHolder(Object owner) {
		kind = 6;
		second = owner;
		first = new ArrayList();
	}

	/**
	 * Kind 29 sets only one slot: an Animation goes in first, while an Animator goes in second, as
	 * in the next constructor.
	 */
	public TaggedHolder(Animation anim) {
		kind = 29;
		first = anim;
		second = null;
	}
	public TaggedHolder(Animator anim) {
		kind = 29;
		first = null;
		second = anim;
	}

	/**
	 * Kind 14 keeps the event name in first and an insertion-ordered map in second.
	 */
	public TaggedHolder(String eventName) {
		kind = 14;
		second = new LinkedHashMap<String, Object>();
		first = eventName;
	}

	public TaggedHolder() {
		kind = 7;
		ConfigDefaults f = ConfigDefaults.INSTANCE;

		second = f;
		first = new SparseIntArray();
	}

	/**
	 * Kind 10 opens a single editor at construction, so every later edit through this holder
	 * shares it.
	 */
	public TaggedHolder(SharedPreferences pref) {
		kind = 10;

		second = pref;
		first = pref.edit();
	}

	/**
	 * Kind 27 keeps the CryptoManager and the first map; the second map is not stored.
	 */
	public TaggedHolder(CryptoManager cryptoManager, HashMap hmSigAlgDefaultX509SigSpec, HashMap hmDefaultX509SigSpecSigAlg) {
		kind = 27;
		first = cryptoManager;
		second = hmSigAlgDefaultX509SigSpec;
	}

	/**
	 * Kind 26 is the signing stream: data written to the stream in second targets the Signature in
	 * first, and sign2 produces the result.
	 */
	public TaggedHolder(Signature signature) {
		kind = 26;
		first = signature;

		SinkOutputStream sos = new SinkOutputStream(0);
		sos.target = signature;
		second = sos;
	}

	/**
	 * Kind 24 is what addMethodDescriptor expects: the class name in first becomes the owner part
	 * of each key, and the adapter's target map in second receives the entries.
	 */
	public TaggedHolder(CallbackAdapter adapter, String className) {
		kind = 24;

		this.second = adapter;
		this.first = className;
	}

	public TaggedHolder(Context context, String noInternetMsg, String action) {
		kind = 8;

		this.second = noInternetMsg;

		// The editor comes from the application context's preferences file named by action, opened
		// with mode 0 (Context.MODE_PRIVATE).
		this.first = context.getApplicationContext().getSharedPreferences(action, 0).edit();
	}

}
