// Stand-in for the SDK's obfuscated HTTP client type (b1.Sender): the type its request functions take.
package b1;

public interface Sender {
}
