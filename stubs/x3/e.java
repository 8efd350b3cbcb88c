// Stand-in for Material's clear-text end-icon delegate (obfuscated x3.e): d animates the icon in or
// out. Material is not in this build, so nothing creates one.
package x3;

public class e {
    public boolean shown;

    public void d(boolean show) {
        shown = show;
    }
}
