// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package referrer;

public class ReferrerClient {
    public Object getReferrerDetails() {
        return null;
    }
    public Object state;
    public Object connection;
    public Object context;
    public Object service;
}
