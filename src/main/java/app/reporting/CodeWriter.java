/*
 * Gathers stateless static helpers and an abstract one-dimensional barcode writer. The helpers
 * pack and unpack 32- and 64-bit values in either byte order, wrap streams and sockets in
 * bytebuffer sources and sinks, format messages leniently, parse in-app campaigns from JSON, test
 * notification actions, detect emulators and build JVM names from descriptors. For the writer, a
 * subclass returns bar columns from encodeBits, and encode scales them into a BitMatrix with a
 * margin.
 */
package app.reporting;

import app.logging.Logger3;
import app.attributes.Options;
import app.checks.BitMatrix;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import app.checks.RadixChecks;
import crash.CrashGuard;
import app.descriptor.BuiltinMethods;
import app.descriptor.CallableMemberDescriptor;
import app.descriptor.ClassDescriptor;
import app.descriptor.DescriptorUtils;
import app.fqname.ClassId;
import app.fqname.ClassNameMapper;
import app.fqname.FqNameUnsafe;
import app.inapp.ByteArrayCollector;
import app.inapp.Campaign;
import app.inapp.InAppContent;
import app.mapping.ClassMapper;
import app.mapping.TypeMappingMode;
import app.net.SocketAdapter;
import app.special.SpecialNames;
import app.task.CampaignTask;
import app.ui.ViewListener;
import app.util3.ReflectionUtils;
import app.util4.BiometricCallbackBase;
import app.util5.HttpParamUtils;
import app.zxing.EncodeHintType;
import app.zxing.Writer;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import bytebuffer.BufferedSink;
import bytebuffer.BufferedSource;
import bytebuffer.RealBufferedSink;
import bytebuffer.RealBufferedSource;
import bytebuffer.Sink;
import bytebuffer.Source;
import bytebuffer.Timeout;
import bytebuffer.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public abstract class CodeWriter
	implements Writer,
		ViewListener
{

	/**
	 * Rejects a null stream, then pairs it with a fresh Timeout.
	 */
	public static final BufferedSource asSource(InputStream inputStream) {
		Logger logger = Util.logger;
		Intrinsics.checkNotNullParameter(inputStream, "$this$source");
		return new BufferedSource(inputStream, new Timeout());
	}

	/**
	 * The same SocketAdapter serves the inner source over the socket's input stream and the outer
	 * source that wraps it; getInputStream's IOException propagates.
	 */
	public static final BufferedSource socketSource(Socket socket) throws IOException {
		Logger logger = Util.logger;
		SocketAdapter adapter = new SocketAdapter(socket, 2);
		InputStream inputStream = socket.getInputStream();
		Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream()");
		BufferedSource source = new BufferedSource(inputStream, adapter);

		return new BufferedSource(adapter, source);
	}

	public static Options buildOptions(int dstEps, boolean zlib, CampaignTask srcEpsLimits, int flags) {
		// Flag bit 1 forces the zlib value false, a set bit 2 makes the second Options argument
		// false, bit 4 drops the task; e.g. flags 5 with zlib true gives less false, unused true,
		// no limit set.
		boolean less = (flags & 1) != 0 ? false : zlib;
		boolean unused = (flags & 2) == 0;
		if ((flags & 4) != 0) {
			srcEpsLimits = null;
		}
		RadixChecks.checkRadix(dstEps, "<this>");
		Set srcEpsLimitsSet = srcEpsLimits != null ? HttpParamUtils.singletonSet(srcEpsLimits) : null;
		return new Options(dstEps, unused, less, srcEpsLimitsSet, 34);
	}


	/**
	 * Returns i + 1 when i is 0, 1 or 2, and 1 otherwise; e.g. 1 gives 2, 7 gives 1.
	 */
	public static int toEnumValue(int i) {
		int[] arr = {1, 2, 3};
		for (int j = 0; j < 3; j++) {
			int k = arr[j];
			if (k == 0) {
				throw null;
			}
			if (k - 1 == i) {
				return k;
			}
		}
		return 1;
	}

	public static String formatMessage(String str, Object... objArr) {
		int i3 = 0;
		// Overwrites each slot of the caller's array with its string form, so the array changes in
		// place; null becomes the text null.
		for (int i2 = 0; i2 < objArr.length; i2++) {
			Object obj = objArr[i2];
			String text;
			if (obj == null) {
				text = "null";
			} else {
				try {
					text = obj.toString();
				} catch (Exception e) {
					// A throwing toString does not abort formatting: a warning is logged and the
					// argument shows as class name, identity hash and exception class in angle
					// brackets.
					String objectId = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
					Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectId), e);
					text = "<" + objectId + " threw " + e.getClass().getName() + ">";
				}
			}
			objArr[i2] = text;
		}
		int length = str.length();
		StringBuilder sb = new StringBuilder(length + (objArr.length * 16));
		int i = 0;
		// Fills each %s from the left; placeholders beyond the argument count stay literal, e.g.
		// "%s and %s" with x gives "x and %s".
		while (i3 < objArr.length) {
			int index = str.indexOf("%s", i);
			if (index == -1) {
				break;
			}
			sb.append(str, i, index);
			sb.append(objArr[i3]);
			i3++;
			i = index + 2;
		}
		sb.append(str, i, str.length());
		// Leftover arguments are appended in brackets, e.g. "a %s" with 1 and 2 gives "a 1 [2]".
		if (i3 < objArr.length) {
			sb.append(" [");
			sb.append(objArr[i3]);
			for (int i4 = i3 + 1; i4 < objArr.length; i4++) {
				sb.append(", ");
				sb.append(objArr[i4]);
			}
			sb.append(']');
		}
		return sb.toString();
	}

	/**
	 * Builds one Campaign per object in the campaigns array, in order, dropping any entry that
	 * fails to parse instead of failing the whole list.
	 */
	public static ByteArrayCollector parseCampaigns(JSONObject jSONObject) {
		ArrayList list = BiometricCallbackBase.optJSONObjectList("campaigns", jSONObject);
		ArrayList imageList = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			JSONObject config = (JSONObject)it.next();
			Intrinsics.checkNotNullParameter(config, "jsonObject");
			Campaign campaign = null;
			// Optional fields default to rno 0, notificationId -1, empty source and type, ttl 0;
			// inApp is required, since getJSONObject throws without it and the entry is logged and
			// dropped.
			try {
				int rno = config.optInt("rno", 0);
				JSONObject inAppObject = config.getJSONObject("inApp");
				Intrinsics.checkNotNullExpressionValue(inAppObject, "it");
				InAppContent inAppContent = ReflectionUtils.parseCampaign(inAppObject);
				long notificationId = config.optLong("notificationId", -1);
				String source = config.optString("source", "");
				Intrinsics.checkNotNullExpressionValue(source, "jsonObject.optString(\"source\", \"\")");
				String type = config.optString("type", "");
				Intrinsics.checkNotNullExpressionValue(type, "jsonObject.optString(\"type\", \"\")");
				long ttl = config.optLong("ttl", 0);
				campaign = new Campaign(rno, inAppContent, notificationId, source, type, ttl);
			} catch (Throwable th) {
				Logger3.logger.error(th, "parse campaign failed: %s", config);
			}
			if (campaign != null) {
				imageList.add(campaign);
			}
		}
		jSONObject.optLong("versionNo", 0);
		return new ByteArrayCollector(imageList);
	}

	public static boolean isTrackableAction(Bundle bundle, String str) {
		if (Intrinsics.areEqual(str, "actionClicked")) {
			if ((bundle == null || !bundle.getBoolean("sharePhoneNumber")) && (bundle == null || !bundle.getBoolean("shareEmail")) && bundle != null) {
				String string = bundle.getString("deepLink");
				if (string != null) {
					Uri uri = Uri.parse(string);
					if (Intrinsics.areEqual(uri.getHost(), "next") || Intrinsics.areEqual(uri.getHost(), "prev") || Intrinsics.areEqual(uri.getHost(), "dismiss")) {
						return false;
					}
				}
			}
			return true;
		}
		return Intrinsics.areEqual(str, "notification_clicked");
	}

	public static int fillRuns(boolean[] zArr, int i, int[] iArr, boolean z) {
		int fillRuns = 0;
		// Writes alternating runs from index i, lengths taken from iArr, flipping the value after
		// each run; e.g. runs {2, 1} from true give true, true, false and return 3. The array must
		// hold i plus the total.
		for (int i2 : iArr) {
			for (int i3 = 0; i3 < i2; i3++) {
				zArr[i] = z;
				i++;
			}
			fillRuns += i2;
			z = !z;
		}
		return fillRuns;
	}

	public static int readIntBigEndian(int i, byte[] bArr) {
		// Byte i is most significant and needs no mask, since shifting by 24 pushes its sign bits
		// out; 01 02 03 04 reads as 0x01020304.
		return (bArr[i + 3] & 255) | ((bArr[i] << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8));
	}

	public static final RealBufferedSource bufferedSource(Sink sink) {
		Intrinsics.checkNotNullParameter(sink, "$this$buffer");
		return new RealBufferedSource(sink);
	}

	public static final RealBufferedSink bufferedSink(Source source) {
		Intrinsics.checkNotNullParameter(source, "$this$buffer");
		return new RealBufferedSink(source);
	}

	public static final View getRootView2(Activity activity) {
		// Returns null when the class is already shielded, the activity or window is null, or an
		// Exception occurs; any other Throwable shields the class so later calls return null at
		// once.
		if (CrashGuard.isShielded(CodeWriter.class)) {
			return null;
		}
		if (activity == null) {
			return null;
		}
		try {
			Window window = activity.getWindow();
			if (window == null) {
				return null;
			}
			return window.getDecorView().getRootView();
		} catch (Exception unused) {
			return null;
		} catch (Throwable th) {
			CrashGuard.shield(CodeWriter.class, th);
			return null;
		}
	}

	/**
	 * True only if the name is a special name and either its JVM signature is listed with no value
	 * parameters, or it is a builtin override with some overridden descriptor that is itself
	 * special, checked recursively.
	 */
	public static boolean isSpecialBuiltin(CallableMemberDescriptor callableMemberDescriptor) {
		Intrinsics.checkNotNullParameter(callableMemberDescriptor, "callableMemberDescriptor");
		if (!SpecialNames.names.contains(callableMemberDescriptor.getName())) {
			return false;
		}
		if (CollectionsKt.contains((Iterable) SpecialNames.classes, DescriptorUtils.getJvmSignature(callableMemberDescriptor)) && callableMemberDescriptor.getValueParameters().isEmpty()) {
			return true;
		}
		if (BuiltinMethods.isBuiltinOverride(callableMemberDescriptor)) {
			Collection collection = callableMemberDescriptor.getOverriddenDescriptors();
			Intrinsics.checkNotNullExpressionValue(collection, "overriddenDescriptors");
			Iterable iterable = (Iterable) collection;
			if (!((Collection) iterable).isEmpty()) {
				Iterator it = iterable.iterator();
				while (it.hasNext()) {
					CallableMemberDescriptor it2 = (CallableMemberDescriptor)it.next();
					Intrinsics.checkNotNullExpressionValue(it2, "it");
					if (isSpecialBuiltin(it2)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Argument order is value, offset, array; byte casts keep the low 8 bits, so 0x01020304 writes
	 * 01 02 03 04.
	 */
	public static void writeIntBigEndian(int i, int i2, byte[] bArr) {
		bArr[i2] = (byte) (i >>> 24);
		bArr[i2 + 1] = (byte) (i >>> 16);
		bArr[i2 + 2] = (byte) (i >>> 8);
		bArr[i2 + 3] = (byte) i;
	}

	/**
	 * Lowest byte first: 0x01020304 writes 04 03 02 01.
	 */
	public static void writeIntLittleEndian(int i, int i2, byte[] bArr) {
		bArr[i2] = (byte) i;
		bArr[i2 + 1] = (byte) (i >>> 8);
		bArr[i2 + 2] = (byte) (i >>> 16);
		bArr[i2 + 3] = (byte) (i >>> 24);
	}

	public static final boolean isGetsocknameError(AssertionError assertionError) {
		Logger logger = Util.logger;
		// True only when the error has a cause and its message contains getsockname failed,
		// matched case-sensitively.
		return (assertionError.getCause() == null || assertionError.getMessage() == null || !StringsKt.contains(assertionError.getMessage(), "getsockname failed", false)) ? false : true;
	}

	/**
	 * Case-sensitive checks where any one match returns true, except that brand and device must
	 * both start with generic; the last fallback compares the product with google_sdk.
	 */
	public static final boolean isEmulator() {
		String str = Build.FINGERPRINT;
		Intrinsics.checkNotNullExpressionValue(str, "FINGERPRINT");
		if (!StringsKt.startsWith(str, "generic", false) && !StringsKt.startsWith(str, "unknown", false)) {
			String str2 = Build.MODEL;
			Intrinsics.checkNotNullExpressionValue(str2, "MODEL");
			if (!StringsKt.contains(str2, "google_sdk", false) && !StringsKt.contains(str2, "Emulator", false) && !StringsKt.contains(str2, "Android SDK built for x86", false)) {
				String str3 = Build.MANUFACTURER;
				Intrinsics.checkNotNullExpressionValue(str3, "MANUFACTURER");
				if (!StringsKt.contains(str3, "Genymotion", false)) {
					String str4 = Build.BRAND;
					Intrinsics.checkNotNullExpressionValue(str4, "BRAND");
					if (StringsKt.startsWith(str4, "generic", false)) {
						String str5 = Build.DEVICE;
						Intrinsics.checkNotNullExpressionValue(str5, "DEVICE");
						if (StringsKt.startsWith(str5, "generic", false)) {
							return true;
						}
					}
					return "google_sdk".equals(Build.PRODUCT);
				}
				return true;
			}
			return true;
		}
		return true;
	}

	public static int readIntLittleEndian(int i, byte[] bArr) {
		// Byte i + 3 is most significant and unmasked because its sign bits shift out; 04 03 02 01
		// reads as 0x01020304.
		return (bArr[i + 3] << 24) | (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16);
	}

	public static long readLongLittleEndian(int i, byte[] bArr) {
		// Masking each word with 0xFFFFFFFF stops a negative low word from sign-extending into the
		// upper 32 bits.
		return (((long) readIntLittleEndian(i, bArr)) & 4294967295L) | ((((long) readIntLittleEndian(i + 4, bArr)) & 4294967295L) << 32);
	}

	/**
	 * Unlike the int writers, offset comes first and value second; the high word goes at i, the
	 * low word at i + 4.
	 */
	public static void writeLongBigEndian(int i, long j, byte[] bArr) {
		writeIntBigEndian((int) (j >>> 32), i, bArr);
		writeIntBigEndian((int) (j & 4294967295L), i + 4, bArr);
	}

	public static void writeLongLittleEndian(int i, long j, byte[] bArr) {
		writeIntLittleEndian((int) (j & 4294967295L), i, bArr);
		writeIntLittleEndian((int) (j >>> 32), i + 4, bArr);
	}

	public static void checkInputViewParent(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
		// editorInfo is read only when inputConnection is non-null, so a null editorInfo is
		// tolerated only alongside a null connection.
		if (inputConnection != null && editorInfo.hintText == null) {
			for (ViewParent parent = textView.getParent(); parent instanceof View; parent = parent.getParent()) {
			}
		}
	}

	/**
	 * Reads 8192-character chunks until read returns -1, without closing the reader; an empty
	 * reader yields an empty string.
	 */
	public static final String readAll(BufferedReader bufferedReader) throws IOException {
		StringWriter stringWriter = new StringWriter();
		char[] arr = new char[8192];
		int read = bufferedReader.read(arr);
		while (read >= 0) {
			stringWriter.write(arr, 0, read);
			read = bufferedReader.read(arr);
		}
		String stringWriter2 = stringWriter.toString();
		Intrinsics.checkNotNullExpressionValue(stringWriter2, "toString(...)");
		return stringWriter2;
	}

	public static final String classInternalName(ClassDescriptor classDescriptor, String str) {
		Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
		FqNameUnsafe safeFqName = DescriptorUtils.getFqNameSafe(classDescriptor).toUnsafe();
		Intrinsics.checkNotNullExpressionValue(safeFqName, "fqNameSafe.toUnsafe()");
		// A mapped ClassId supplies the internal name; otherwise the descriptor is mapped in
		// DEFAULT mode. The result is that name, a dot and str.
		ClassId classId = ClassMapper.mapToClassId(safeFqName);

		String internalName;

		if (classId != null) {
			ClassNameMapper classNameMapper = ClassNameMapper.fromClassId(classId);
			internalName = classNameMapper.getInternalName();
			Intrinsics.checkNotNullExpressionValue(internalName, "byClassId(it).internalName");
		} else {
			TypeMappingMode typeMappingMode = TypeMappingMode.DEFAULT;
			internalName = ClassMapper.mapInternalName(classDescriptor, typeMappingMode);
		}

		Intrinsics.checkNotNullParameter(internalName, "internalName");
		return internalName + "." + str;
	}

	public static final BufferedSink socketSink(Socket socket) throws IOException {
		Logger logger = Util.logger;
		// Mirrors socketSource: an inner sink over the output stream and an outer sink share one
		// adapter.
		SocketAdapter adapter = new SocketAdapter(socket, 2);
		OutputStream outputStream = socket.getOutputStream();
		Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream()");
		BufferedSink sink = new BufferedSink(1, outputStream, adapter);

		return new BufferedSink(0, adapter, sink);
	}

	/**
	 * Margin width in columns that encode uses when hints carry no MARGIN entry.
	 */
	public int getDefaultMargin() {
		return 10;
	}

	/**
	 * One entry per bar column; encode draws a full-height bar for each true entry.
	 */
	public abstract boolean[] encodeBits(String str);

	@Override
	public BitMatrix encode(String str, int i, EnumMap hints) {
		if (str.isEmpty()) {
			throw new IllegalArgumentException("Found empty contents");
		}

		// The MARGIN hint is read through its toString form, so a non-numeric value makes parseInt
		// throw NumberFormatException.
		int defaultMargin = getDefaultMargin();
		EncodeHintType key = EncodeHintType.MARGIN;
		if (hints.containsKey(key)) {
			defaultMargin = Integer.parseInt(hints.get(key).toString());
		}

		boolean[] expandedBits = encodeBits(str);

		// The requested width is not used; the output is at least 200 wide and 200 high
		int renderWidth = 200;
		int renderHeight = 200;

		int inputWidth = expandedBits.length;
		int outputWidth = Math.max(renderWidth, inputWidth + defaultMargin);
		int outputHeight = Math.max(renderHeight, 1);

		// Columns are stretched and centred; e.g. 95 columns with margin 10 give width 200,
		// multiple 200 / 105 = 1 and left padding (200 - 95) / 2 = 52. Beyond 200, width is
		// columns plus margin and padding is half the margin.
		int multiple = outputWidth / (inputWidth + defaultMargin);
		int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;

		BitMatrix matrix = new BitMatrix(outputWidth, outputHeight);
		for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
			if (expandedBits[inputX]) {
				matrix.setRegion(outputX, 0, multiple, outputHeight);
			}
		}

		return matrix;
	}


	/**
	 * Both ViewListener callbacks are empty, so view updates and resets are ignored unless a
	 * subclass overrides them.
	 */
	@Override  // app.ui.ViewListener
	public void onViewUpdated(View view) {
	}

	@Override
	public void onReset() {

	}
}
