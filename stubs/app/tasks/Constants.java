// Stand-in for a Google library class merged into TaskResultListener case 5 under an invented name (not served here): the
// constant that code reads.
package app.tasks;

public final class Constants {
    public static int code;

    private Constants() {
    }
}
