// Stand-in for the Facebook SDK's in-app-purchase product type (renamed): in-app items or
// subscriptions, as the billing calls are made for.
package app.util3;

public enum ReflectedTarget {
    INAPP,
    SUBS
}
