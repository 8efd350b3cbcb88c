// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package u4;

public interface d {
    Object s = null;
    void b1(u4.d p0);
    void O0(String p0, java.io.IOException p1);
    Object r(int p0);
    android.view.ContentInfo v();
    android.content.ClipData d();
    int f();
    int u();
    Object D();
    java.security.KeyPairGenerator c(String algorithm) throws java.security.NoSuchAlgorithmException;
    java.security.MessageDigest H(String algorithm) throws java.security.NoSuchAlgorithmException;
    java.security.cert.CertificateFactory q() throws java.security.cert.CertificateException;
    javax.crypto.Mac h(String algorithm) throws java.security.NoSuchAlgorithmException;
    java.security.MessageDigest i(String algorithm) throws java.security.NoSuchAlgorithmException;
    java.security.AlgorithmParameters A(String algorithm) throws java.security.NoSuchAlgorithmException;
    java.security.Signature E(String algorithm) throws java.security.NoSuchAlgorithmException;
    javax.crypto.Cipher y(String algorithm) throws java.security.NoSuchAlgorithmException, javax.crypto.NoSuchPaddingException;
    javax.crypto.KeyAgreement F(String algorithm) throws java.security.NoSuchAlgorithmException;
    java.security.KeyFactory K(String algorithm) throws java.security.NoSuchAlgorithmException;
    Iterable k(Object item);
    void e();
    void c();
    void g(A5.a_2 error);
    void z(J0.I_2 error, java.util.Map parameter);
    void J(U6.i_2 call, Q6.J_2 response);
    void a(int level);
    void b();
    void j(U6.i_2 call, java.io.IOException e);
    Object t(L5.h descriptor, Object data);
    Object I(L5.g_2 descriptor, Object data);
    Object p(L5.z_2 descriptor, Object data);
    Object r(L5.B_2 descriptor, Object data);
    Object o(I5.t_2 descriptor, Object data);
    Object C(L5.L_2 descriptor, Object data);
    Object x(L5.K_2 descriptor, Object data);
    Object B(L5.x_2 descriptor, Object data);
    Object m(L5.D_2 descriptor, Object data);
    Object n(L5.J_2 descriptor, Object data);
    Object s(w6.s_2 descriptor, Object data);
    Object l(L5.v_2 descriptor, Object data);
    Object G(L5.T_2 descriptor, Object data);
    x4.b_2 w(String contents, int format, java.util.EnumMap hints);
    Object b(Object p0);
}
