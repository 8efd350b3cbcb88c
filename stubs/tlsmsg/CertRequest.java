// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package tlsmsg;

public class CertRequest {
    public Object authorities;
    public Object requestContext;
    public Object certificateTypes;
}
