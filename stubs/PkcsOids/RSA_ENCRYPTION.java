// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package PkcsOids;

public class RSA_ENCRYPTION {
}
