// Stand-in for an image loading library's shared loader (Glide-like), which the code calls under
// this renamed name.
package imageloader;

public final class ImageLoader {
    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }
}
