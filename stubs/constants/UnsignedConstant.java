// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package constants;

public class UnsignedConstant {
    public UnsignedConstant(byte p0) {
    }
    public UnsignedConstant() {
    }
    public UnsignedConstant(short p0) {
    }
    public UnsignedConstant(int p0) {
    }
    public UnsignedConstant(long p0) {
    }
}
