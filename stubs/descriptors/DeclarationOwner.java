// Skeleton stand-in for a kotlin-reflect internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package descriptors;

public class DeclarationOwner {
}
