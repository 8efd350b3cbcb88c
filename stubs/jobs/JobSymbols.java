// Stand-in for kotlinx.coroutines' job symbols (internal there): the COMPLETING_WAITING_CHILDREN marker.
package jobs;

public class JobSymbols {
    public static final Object waitingChildren = new Object();
}
