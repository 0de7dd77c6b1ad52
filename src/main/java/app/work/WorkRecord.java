/*
 * Holds a unit of work's UUID, its r_2 spec and its tag set as final fields. Each constructor
 * argument is passed to l0_2.n with a label before it is stored.
 */
package app.work;

import ea.l0_2;

import g3.r_2;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRecord
{
    public final UUID workId;
    public final r_2 workSpec;
    public final Set tags;

    public WorkRecord(UUID workId, r_2 workInfo, LinkedHashSet tags) {
        l0_2.n(workId, "id");
        l0_2.n(workInfo, "workSpec");
        l0_2.n(tags, "tags");
        this.workId = workId;
        this.workSpec = workInfo;
        this.tags = tags;
    }
}
