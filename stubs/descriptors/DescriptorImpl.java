// Skeleton stand-in for a kotlin-reflect internal class (renamed) that MultiRoleAdapter calls: the error
// function descriptor whose copy builder (MultiRoleAdapter) builds itself. Library code that the app's jobs
// never run.
package descriptors;

public class DescriptorImpl extends DescriptorView {
}
