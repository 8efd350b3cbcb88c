// Stand-in for BouncyCastle's TlsUtils under a renamed name (the TLS back end app.tls.TaggedHolder belongs to is
// never run by the app's jobs): the uint16 and length-prefixed reads and writes work; the ASN.1 parts are skeletons.
package tlscore;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TlsUtil {
    public static int readUint16(InputStream in) throws IOException {
        int high = in.read(), low = in.read();
        if (low < 0) {
            throw new EOFException();
        }
        return (high << 8) | low;
    }

    public static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] buf = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(buf, read, length - read);
            if (n < 0) {
                throw new EOFException();
            }
            read += n;
        }
        return buf;
    }

    public static byte[] readOpaque16(InputStream in) throws IOException {
        return readFully(in, readUint16(in));
    }

    public static byte[] readNonEmptyOpaque16(InputStream in) throws IOException {
        byte[] value = readOpaque16(in);
        if (value.length < 1) {
            throw new AlertException((short) 50, null, null);
        }
        return value;
    }

    public static boolean isValidUint16(int value) {
        return (value & 0xFFFF) == value;
    }

    public static void checkUint16(int value) throws IOException {
        if (!isValidUint16(value)) {
            throw new AlertException((short) 80, null, null);
        }
    }

    public static void writeUint16(OutputStream out, int value) throws IOException {
        out.write(value >>> 8);
        out.write(value);
    }

    public static void writeOpaque16(OutputStream out, byte[] value) throws IOException {
        checkUint16(value.length);
        writeUint16(out, value.length);
        out.write(value);
    }

    public static asn1.Asn1Primitive readAsn1(byte[] encoding) throws IOException {
        return null;
    }

    /** Refuses an object whose DER encoding is not the given bytes. */
    public static void requireDerEncoding(asn1.Asn1Value value, byte[] encoding) throws IOException {
    }
}
