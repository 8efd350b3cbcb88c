// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.scopes;

public class ResolutionContext {
    public reflect.resolve.LazyContext context;
    public reflect.descriptors.impl.CampaignState packageFragment;
}
