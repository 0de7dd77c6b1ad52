/*
 * A subclass of WorkRecordBase that declares no members of its own.
 */
package app.work;

public final class CompletedWorkRecord extends WorkRecordBase
{
}
