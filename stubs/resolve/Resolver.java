// Stand-in for a library class that TypedPair calls under this renamed name: only the members the code calls.
package resolve;

public class Resolver {
}
