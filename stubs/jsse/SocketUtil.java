// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package jsse;

public class SocketUtil {
    public static java.lang.reflect.Method parametersMethod;
    public static java.lang.reflect.Method sessionMethod;
}
