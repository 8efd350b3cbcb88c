// Stand-in for a renamed kotlin-reflect / Facebook SDK class as app.reporting2.ReportHelper calls it:
// only the called members.
package metadata;

public final class VersionNumbers {
    public final int[] numbers;

    public VersionNumbers(int... numbers) {
        this.numbers = numbers;
    }
}
