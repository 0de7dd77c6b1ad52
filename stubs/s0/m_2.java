package s0;

/** Stand-in for androidx.core TypefaceCompatBaseImpl.StyleExtractor as optimised (weight and italic of a font entry). */
public interface m_2 {
    int k(Object font);

    boolean m(Object font);
}
