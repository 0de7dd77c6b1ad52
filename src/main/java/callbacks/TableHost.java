package callbacks;

/** The screen holding the Potpourri table whose cells Turbo Play highlights. */
public interface TableHost {
}
