// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package module;

public class ModuleInfo {
}
