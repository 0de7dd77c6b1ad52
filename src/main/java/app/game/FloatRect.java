/*
 * Plain mutable holder for a rectangle's four float edges.
 */
package app.game;

public final class FloatRect {

	public float top;
	public float right;
	public float bottom;
	public float left;
	
}
