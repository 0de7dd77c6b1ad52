package callbacks;

/** A sign-in by email failed on its password. */
public interface ErrorListener {
    /**
     * Handed the exception that the sign-in by email failed with.
     */
    void onPasswordError(Exception exception);
}
