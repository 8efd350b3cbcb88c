// Stand-in for Firebase's AnalyticsConnector interface (obfuscated Q3.b_2).
package Q3;

public interface b_2 {

}
