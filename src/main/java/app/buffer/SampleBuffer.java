/*
 * Keeps an int array as given, its length, and a zero-filled float array of that length.
 */
package app.buffer;

public final class SampleBuffer {
    public float[] output;
    public int size;
    public int[] values;

    public SampleBuffer(int[] input) {
        this.values = input;
        this.size = input.length;
        this.output = new float[this.size];
    }
}
