package app.game;

/**
 * Represents a single line segment.
 */
public final class LineSegment {
    public float startX; // X-coordinate of the starting point

    public float startY; // Y-coordinate of the starting point

    public float endX; // X-coordinate of the ending point

    public float endY; // Y-coordinate of the ending point

    /**
     * Default constructor.
     */
    public LineSegment() {
    }
}
