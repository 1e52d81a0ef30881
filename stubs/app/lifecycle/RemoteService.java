// Stand-in for the measurement service's interface as the measurement library sees it; calls go
// through RemoteServiceProxy.
package app.lifecycle;

public interface RemoteService
{
}
