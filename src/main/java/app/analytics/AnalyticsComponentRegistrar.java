/*
 * Supplies one shared, stateless factory; its create call passes the dependency container to the
 * analytics connector registrar's component lambda and returns whatever that builds.
 */
package app.analytics;

import components.DependencyContainer;
import components.InstanceFactory;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

public final /* synthetic */ class AnalyticsComponentRegistrar implements InstanceFactory {
  public static final /* synthetic */ AnalyticsComponentRegistrar INSTANCE;
  
  static {
    INSTANCE = new AnalyticsComponentRegistrar();
  }
  
  @Override
  public final Object create(final DependencyContainer componentContainer) {
    return AnalyticsConnectorRegistrar._lambda$getComponents$0(componentContainer);
  }
}
