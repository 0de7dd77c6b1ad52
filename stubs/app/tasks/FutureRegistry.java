package app.tasks;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a Google library's table of scheduled futures by key (TaskCompleteListener's mode 2 removes one). */
public class FutureRegistry {
    public final Map futures = new HashMap();
}
