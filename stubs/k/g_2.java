package k;

/** Stand-in for the optimised Runnable that opens the next cascading submenu (CallbackRouter's hover case). */
public class g_2 implements Runnable {
    public g_2(Object owner, h_2 next, q_2 item, o_2 menu, int kind) {
    }

    /**
     * Empty; androidx's runnable acts on the item.
     */
    @Override
    public void run() {
    }
}
