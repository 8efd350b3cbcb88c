// Stand-in for Material's dropdown-menu end-icon delegate (obfuscated x3.l_2): a is its
// TextInputLayout, g(boolean) shows or hides the dropdown, i marks a dismissal. Material is not in
// this build, so nothing creates one.
package x3;

public class l_2 {
    public final InputLayout a = new InputLayout();
    public boolean i;
    public boolean showing;

    public void g(boolean show) {
        showing = show;
    }

    /** Material's TextInputLayout, as far as the delegate uses it. */
    public static class InputLayout {
        public boolean endIconActivated;

        public void setEndIconActivated(boolean activated) {
            endIconActivated = activated;
        }
    }
}
