package k;

/** Stand-in for androidx.appcompat MenuBuilder as optimised. */
public class o_2 {
}
