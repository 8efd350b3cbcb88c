// Skeleton stand-in for kotlin-reflect's DeclarationDescriptorVisitor under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package I5;

public interface l_2 {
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
}
