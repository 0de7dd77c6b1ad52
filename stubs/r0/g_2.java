package r0;

/** Stand-in for androidx.core FontsContractCompat.FontInfo as optimised: weight and italic. */
public class g_2 {
    public int b;
    public boolean c;
}
