package result;

/** Stand-in for a Firebase library's result holder (a value and an error), set by ResultSuccessListener's mode 3. */
public class ResultWrapper {
    public final String value;
    public final Object error;

    public ResultWrapper(String value, Object error) {
        this.value = value;
        this.error = error;
    }
}
