// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package I5;

public interface TypeParameterDescriptor {
    Object typeConstructor();

    Object getDefaultType();
}
