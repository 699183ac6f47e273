/*
 * Stand-in replacement of the recipe API, for tests and the start command: one endpoint.
 * Each feature of the API is a small Handler over the server's Data, added to the Router by path.
 */
package stubs.server;

public interface Handler {

    /**
     * Builds the answer to one request from the data as it stands now.
     */
    Response handle(Request request, Data data) throws Exception;
}
