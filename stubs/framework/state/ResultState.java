// Stand-in for the framework library's ResultState (not served): the state of one request.
package framework.state;

/** A request's state: loading, its data on success, or its error. */
public abstract class ResultState<T> {

    public static final class Loading<T> extends ResultState<T> {
    }

    public static final class Success<T> extends ResultState<T> {
        public final T data;

        public Success(T data) {
            this.data = data;
        }
    }

    public static final class Error<T> extends ResultState<T> {
        public final Throwable error;

        public Error(Throwable error) {
            this.error = error;
        }
    }
}
