// Stand-in for the licensing library's policy interface: it records each check's outcome and says
// whether the last one allows use.
package policy;

public interface LicensePolicy {
    /**
     * The codes here are 0, 1 and 2, and b gets no response data, unlike the licensing library's
     * Policy, which uses other code values and also passes the response data.
     */
    int LICENSED = 0;
    int NOT_LICENSED = 1;
    // No answer came (the service could not be reached or did not answer in time).
    int RETRY = 2;

    boolean a();

    void b(int responseCode);
}
