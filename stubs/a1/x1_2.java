package a1;

/** Stand-in for androidx.core WindowInsetsCompat.BuilderImpl20 as optimised (ItemClickHandler's int constructor). */
public class x1_2 {
}
