// Stand-in for a renamed library class (BouncyCastle TLS / Facebook SDK / kotlin-reflect / Play
// services) as app.reporting2.ReportHelper calls it: only the called members.
package app.token;

import java.util.Date;
import java.util.List;

public class AccessToken {
    public final String token;
    public final String applicationId;
    public final String userId;
    public final List<String> permissions;
    public final List<String> declinedPermissions;
    public final List<String> expiredPermissions;
    public final TokenSource source;
    public final Date expires;
    public final Date lastRefresh;
    public final Date dataAccessExpirationTime;
    public final String graphDomain;

    public AccessToken(String token, String applicationId, String userId, List<String> permissions, List<String> declinedPermissions,
            List<String> expiredPermissions, TokenSource source, Date expires, Date lastRefresh, Date dataAccessExpirationTime, String graphDomain) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = permissions;
        this.declinedPermissions = declinedPermissions;
        this.expiredPermissions = expiredPermissions;
        this.source = source;
        this.expires = expires;
        this.lastRefresh = lastRefresh;
        this.dataAccessExpirationTime = dataAccessExpirationTime;
        this.graphDomain = graphDomain;
    }
}
