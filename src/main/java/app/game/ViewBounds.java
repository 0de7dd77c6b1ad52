package app.game;

/*
    Holds four float boundaries of a view:
    left, top, right and bottom.
 */

 public final class ViewBounds {

     // Left boundary of the view
     public float left;

     // Top boundary of the view
     public float top;

     // Right boundary of the view
     public float right;

     // Bottom boundary of the view
     public float bottom;
 }
