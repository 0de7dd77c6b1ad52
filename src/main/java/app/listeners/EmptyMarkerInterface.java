/*
 * Interface with no members, so implementing it adds no methods or behaviour.
 */
package app.listeners;

public interface EmptyMarkerInterface {
}
