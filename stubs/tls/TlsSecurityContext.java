// Stand-in for a renamed library class (BouncyCastle TLS / Facebook SDK / kotlin-reflect / Play
// services) as app.reporting2.ReportHelper calls it: only the called members.
package tls;

/** A TLS connection's context: its security parameters. */
public interface TlsSecurityContext {
    SecurityParameters securityParameters();

    /** The negotiated secrets and randoms. */
    final class SecurityParameters {
        public TlsSecret masterSecret;
        public byte[] serverRandom;
        public byte[] clientRandom;
        public int prfAlgorithm;
    }

    /** A secret that derives others with the connection's PRF (HMAC-SHA256 P_hash here). */
    final class TlsSecret {
        private final byte[] value;

        public TlsSecret(byte[] value) {
            this.value = value;
        }

        public TlsSecret derive(String label, byte[] seed, int prfAlgorithm, int length) {
            try {
                javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
                mac.init(new javax.crypto.spec.SecretKeySpec(value, "HmacSHA256"));
                byte[] labelSeed = new byte[label.length() + seed.length];
                System.arraycopy(label.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, labelSeed, 0, label.length());
                System.arraycopy(seed, 0, labelSeed, label.length(), seed.length);
                byte[] out = new byte[length];
                byte[] a = labelSeed;
                for (int done = 0; done < length; ) {
                    a = mac.doFinal(a);
                    mac.update(a);
                    byte[] block = mac.doFinal(labelSeed);
                    int n = Math.min(block.length, length - done);
                    System.arraycopy(block, 0, out, done, n);
                    done += n;
                }
                return new TlsSecret(out);
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        public byte[] extract() {
            return value.clone();
        }
    }
}
