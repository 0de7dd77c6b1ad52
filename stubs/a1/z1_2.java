package a1;

/** Stand-in for androidx.core WindowInsetsCompat.BuilderImpl29 as optimised (ItemClickHandler's int constructor). */
public class z1_2 {
}
