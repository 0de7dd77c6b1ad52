// Stand-in for a class of a library merged into MultiAction under an invented name (not served here): the member it calls.
package options;

public class OptionsBase {
    public void setState(int state) {
    }
}
