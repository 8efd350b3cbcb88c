// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.scopes;

public class ResolutionContext {
    public reflect.resolve.LazyContext context;
    public reflect.descriptors.impl.CampaignState packageFragment;
}
