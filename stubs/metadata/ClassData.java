// Stand-in for a library class that ClassKey calls under this renamed name: only the members the code calls.
package metadata;

public class ClassData {
}
