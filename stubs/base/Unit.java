// Stand-in for a library class that ProxyHandler calls under this renamed name: only the members the code calls.
package base;

public class Unit {
    public static Object instance;
}
