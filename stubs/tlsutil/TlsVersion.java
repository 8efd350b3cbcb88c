// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package tlsutil;

public class TlsVersion {
}
