// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package emoji;

public class EmojiEditableFactory {
    public static Object instance;
    public static Object lock;
    public static Object watcherClass;
}
