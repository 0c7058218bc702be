/*
 * Turns an OkHttp response into a T; an implementation may throw any Throwable.
 */
package unnamed;

import okhttp3.Response;

public interface ResponseParser<T> {

    T parse(Response response) throws Throwable;
}
