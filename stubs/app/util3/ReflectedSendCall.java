// Stand-in for the Facebook SDK's reflective Play Billing "send" query (renamed), like
// ReflectedCall; convert gives the query parameters or null when there is nothing to ask.
package app.util3;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ReflectedSendCall {
    public Object receiver;
    public Class<?> declaringClass;
    public Method callMethod;
    public Class<?> interfaceClass;
    /** The parameters' class and builder, built by reflection (campaign: DispatchTask kind 3). */
    public Class<?> paramsClass;
    public Class<?> builderClass;
    public Method newBuilderMethod;
    public Method setArgumentMethod;
    public Method buildMethod;

    public Object convert(ReflectedTarget target, ArrayList<?> ids) {
        return ids == null || ids.isEmpty() ? null : ids;
    }
}
