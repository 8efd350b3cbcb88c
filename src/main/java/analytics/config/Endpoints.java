/*
 * Holds the five service endpoint strings from the remote config: dback, user, personalization,
 * recommendation and cstudio. Any of them may be null here, but RemoteConfigSuccessCallback passes
 * a config to onSuccess only when dback is non-null and not blank. equals and hashCode compare all
 * five fields and treat two nulls as equal.
 */
package analytics.config;

import java.util.Objects;

public final class Endpoints {

    public final String dback;

    public final String user;

    public final String personalization;

    public final String recommendation;

    public final String cstudio;

    public Endpoints(String dback, String user, String personalization, String recommendation, String cstudio) {
        this.dback = dback;
        this.user = user;
        this.personalization = personalization;
        this.recommendation = recommendation;
        this.cstudio = cstudio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Endpoints)) {
            return false;
        }
        Endpoints other = (Endpoints) o;
        if (!Objects.equals(dback, other.dback)) {
            return false;
        }
        if (!Objects.equals(user, other.user)) {
            return false;
        }
        if (!Objects.equals(personalization, other.personalization)) {
            return false;
        }
        if (!Objects.equals(recommendation, other.recommendation)) {
            return false;
        }
        return Objects.equals(cstudio, other.cstudio);
    }

    @Override
    public int hashCode() {
        // The hash folds the fields in declaration order with multiplier 31, counting null as 0.
        // For example, with only cstudio set, every earlier step stays 0 and the result is
        // cstudio.hashCode().
        int result = (dback == null ? 0 : dback.hashCode()) * 31;
        result = (result + (user == null ? 0 : user.hashCode())) * 31;
        result = (result + (personalization == null ? 0 : personalization.hashCode())) * 31;
        result = (result + (recommendation == null ? 0 : recommendation.hashCode())) * 31;
        return result + (cstudio != null ? cstudio.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Endpoints(dback=" + dback + ", user=" + user + ", personalization=" + personalization
                + ", recommendation=" + recommendation + ", cstudio=" + cstudio + ")";
    }
}
