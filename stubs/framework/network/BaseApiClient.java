// Stand-in for the framework library's BaseApiClient (not served): the base class of API clients.
package framework.network;

/** Base of the app's API clients; the client builds its own Retrofit service. */
public class BaseApiClient {
}
