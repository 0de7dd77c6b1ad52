package ea;

/** Stand-in for kotlin.ResultKt as optimised (s = createFailure), used by TaskCompleteCallback's last mode. */
public final class l0_2 {
    public static Object s(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
