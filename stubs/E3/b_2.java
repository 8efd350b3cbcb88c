// Stand-in for the Tink Aead (encrypt/decrypt with associated data), called under this renamed name.
package E3;

public class b_2 {
}
