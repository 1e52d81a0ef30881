// Stand-in for the licensing library's callback interface: the app is told the outcome of a check.
package callback;

public interface LicenseListener {
    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
