package a1;

/** Stand-in for androidx.core WindowInsetsCompat.BuilderImpl30 as optimised (ItemClickHandler's int constructor). */
public class a2_2 {
}
