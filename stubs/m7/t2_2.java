// Stand-in for an optimiser-named interface of play-services-measurement merged into AppDatabase (not served here):
// the flag supplier AppDatabase's class implements.
package m7;

public interface t2_2 {
    Object zza();
}
