// Stand-in for a class of firebase-ui-auth merged into the app's listeners under an invented name (not served here): only the members that code uses. A view model's result (success, error, loading).
package auth.data;

public class Result {
    public final Object value;
    public final Exception error;

    private Result(Object value, Exception error) {
        this.value = value;
        this.error = error;
    }

    public static Result success(Object value) {
        return new Result(value, null);
    }

    public static Result error(Exception error) {
        return new Result(null, error);
    }

    public static Result loading() {
        return new Result(null, null);
    }
}
