package x0;

/** Stand-in for androidx.core FontResourcesParserCompat.FontFileResourceEntry as optimised: weight and italic. */
public class h_2 {
    public int c;
    public boolean d;
}
