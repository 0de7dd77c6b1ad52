/*
 * Draws lines over a matching game, with one view type serving four fragment types. The
 * constructor used sets kind, and onDraw later uses it to cast owner back and read that fragment's
 * public coordinate fields and segment list. Each draw renders the segments already stored in the
 * fragment's list. While the fragment's flag is false, the draw also renders the segment given by
 * the fragment's current coordinates and appends it, so the list grows by one on each such draw.
 * Some fragment fields are overwritten along the way as loop variables.
 */
package app.game;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * This class is extended from View and draws the straight lines
 * that connect matched items on the Canvas.
 */
public final class LineDrawView extends View {
    /**
     * Set up the same way by every constructor: a fixed colour parsed from a hex string and a
     * stroke width of 10.
     */
    public final Paint paint;
    /**
     * Holds one of four fragment types. Its runtime type must match kind, because onDraw casts it
     * without checking.
     */
    public final androidx.fragment.app.Fragment owner;
    /**
     * 0 is ImageMatchFragment, 1 ImageMatchFragment2, 2 WordMatchChallengeFragment, 3
     * MatchTextGameFragment; the default branch of onDraw handles 3.
     */
    public final int kind;

    /**
     * @param dotMatrix1 the fragment whose line segments are drawn.
     */
    public LineDrawView(ImageMatchFragment dotMatrix1, Activity activity) {
        // The four constructors differ only in the kind they store and the owner type they accept;
        // the activity is passed to View as its Context.
        super(activity);
        this.kind = 0;
        paint = new Paint(); // create a paint object
        owner = dotMatrix1;

        // parseColor throws IllegalArgumentException for a badly formed string, so the
        // concatenated text must stay a valid hex colour.
        paint.setColor(Color.parseColor("#" + "009E63")); // set the brush color
        paint.setStrokeWidth(10); // set the stroke width

    }

    public LineDrawView(ImageMatchFragment2 dotMatrix1, Activity activity) {
        super(activity);
        this.kind = 1;
        paint = new Paint(); // create a paint object
        owner = dotMatrix1;

        paint.setColor(Color.parseColor("#" + "009E63")); // set the brush color
        paint.setStrokeWidth(10); // set the stroke width

    }
    /**
     * The constructor used by the answer branch of GameButtonListener5 after each correct match.
     */
    public LineDrawView(WordMatchChallengeFragment dotMatrix1, Activity activity) {
        super(activity);
        this.kind = 2;
        paint = new Paint(); // create a paint object
        owner = dotMatrix1;

        paint.setColor(Color.parseColor("#" + "009E63")); // set the brush color
        paint.setStrokeWidth(10); // set the stroke width

    }
    public LineDrawView(MatchTextGameFragment dotMatrix1, Activity activity) {
        super(activity);
        this.kind = 3;
        paint = new Paint(); // create a paint object
        owner = dotMatrix1;

        paint.setColor(Color.parseColor("#" + "009E63")); // set the brush color
        paint.setStrokeWidth(10); // set the stroke width

    }

    /**
     * Draws the stored line segments of the owning fragment. Unless the
     * owner's flag is set, the current segment is drawn as well and stored.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Copied into locals before the switch. Every case returns, so each draw handles exactly
        // one fragment.
        Paint paint1 = paint;
        int kind = this.kind;
        switch (kind) {
            case 0:
                ImageMatchFragment imageMatchFragment = (ImageMatchFragment) owner;
                // With isAnswering false, stored segments are drawn using offsetX, offsetY, scaleX
                // and scaleY as loop variables, then the current segment from (lastX, lastY) to
                // (downX, downY) is drawn and stored.
                if (!imageMatchFragment.isAnswering) {
                    super.onDraw(canvas);
                    for (int i = 0; i < imageMatchFragment.categoryList.size(); i++) {
                        imageMatchFragment.offsetX = (imageMatchFragment.categoryList.get(i)).startX;
                        imageMatchFragment.offsetY = (imageMatchFragment.categoryList.get(i)).startY;
                        imageMatchFragment.scaleX = (imageMatchFragment.categoryList.get(i)).endX;
                        imageMatchFragment.scaleY = (imageMatchFragment.categoryList.get(i)).endY;
                        System.out.println(" coodinates :" + imageMatchFragment.lastX + " " + imageMatchFragment.lastY + " " + imageMatchFragment.downX + " " + imageMatchFragment.downY);
                        canvas.drawLine(imageMatchFragment.offsetX, imageMatchFragment.offsetY, imageMatchFragment.scaleX, imageMatchFragment.scaleY, paint1); // draw the segments on
                    }
                    canvas.drawLine(imageMatchFragment.lastX, imageMatchFragment.lastY, imageMatchFragment.downX, imageMatchFragment.downY, paint1); // draw the segments on
                    // Appended after drawing, so it is drawn again as a stored segment on the next
                    // pass. For example, two stored segments plus one pass here leave three in
                    // categoryList.
                    LineSegment segment = new LineSegment();
                    segment.startX = imageMatchFragment.lastX;
                    segment.startY = imageMatchFragment.lastY;
                    segment.endX = imageMatchFragment.downX;
                    segment.endY = imageMatchFragment.downY;
                    imageMatchFragment.categoryList.add(segment);
                } else {
                    // With isAnswering true, only stored segments are drawn. lastX, lastY, downX
                    // and downY end up holding the last segment's values, or keep theirs if the
                    // list is empty.
                    for (int i = 0; i < imageMatchFragment.categoryList.size(); i++) {
                        imageMatchFragment.lastX = (imageMatchFragment.categoryList.get(i)).startX;
                        imageMatchFragment.lastY = (imageMatchFragment.categoryList.get(i)).startY;
                        imageMatchFragment.downX = (imageMatchFragment.categoryList.get(i)).endX;
                        imageMatchFragment.downY = (imageMatchFragment.categoryList.get(i)).endY;
                        System.out.println(" coodinates :" + imageMatchFragment.lastX + " " + imageMatchFragment.lastY + " " + imageMatchFragment.downX + " " + imageMatchFragment.downY);
                        canvas.drawLine(imageMatchFragment.lastX, imageMatchFragment.lastY, imageMatchFragment.downX, imageMatchFragment.downY, paint1); // draw the segments on

                    }
                }
                return;
            case 1:
                ImageMatchFragment2 imageMatchFragment2 = (ImageMatchFragment2) owner;
                // Same scheme for kind 1, with isLoaded as the flag, tempList as the store and
                // ViewBounds as the segment type. touchX, touchY, scaleX and scaleY serve as loop
                // variables.
                if (!imageMatchFragment2.isLoaded) {
                    super.onDraw(canvas);
                    for (int i = 0; i < imageMatchFragment2.tempList.size(); i++) {
                        imageMatchFragment2.touchX = (imageMatchFragment2.tempList.get(i)).left;
                        imageMatchFragment2.touchY = (imageMatchFragment2.tempList.get(i)).top;
                        imageMatchFragment2.scaleX = (imageMatchFragment2.tempList.get(i)).right;
                        imageMatchFragment2.scaleY = (imageMatchFragment2.tempList.get(i)).bottom;
                        System.out.println(" coodinates :" + imageMatchFragment2.dragStartX + " " + imageMatchFragment2.dragStartY + " " + imageMatchFragment2.dragEndX + " " + imageMatchFragment2.dragEndY);
                        canvas.drawLine(imageMatchFragment2.touchX, imageMatchFragment2.touchY, imageMatchFragment2.scaleX, imageMatchFragment2.scaleY, paint1); // draw the segments on
                    }
                    // The current segment runs from the drag start to the drag end and is then
                    // stored in tempList.
                    canvas.drawLine(imageMatchFragment2.dragStartX, imageMatchFragment2.dragStartY, imageMatchFragment2.dragEndX, imageMatchFragment2.dragEndY, paint1); // draw the segments on
                    ViewBounds segment = new ViewBounds();
                    segment.left = imageMatchFragment2.dragStartX;
                    segment.top = imageMatchFragment2.dragStartY;
                    segment.right = imageMatchFragment2.dragEndX;
                    segment.bottom = imageMatchFragment2.dragEndY;
                    imageMatchFragment2.tempList.add(segment);
                } else {
                    // With isLoaded true, only stored segments are drawn, and the four drag fields
                    // end up set to the last segment.
                    for (int i = 0; i < imageMatchFragment2.tempList.size(); i++) {
                        imageMatchFragment2.dragStartX = (imageMatchFragment2.tempList.get(i)).left;
                        imageMatchFragment2.dragStartY = (imageMatchFragment2.tempList.get(i)).top;
                        imageMatchFragment2.dragEndX = (imageMatchFragment2.tempList.get(i)).right;
                        imageMatchFragment2.dragEndY = (imageMatchFragment2.tempList.get(i)).bottom;
                        System.out.println(" coodinates :" + imageMatchFragment2.dragStartX + " " + imageMatchFragment2.dragStartY + " " + imageMatchFragment2.dragEndX + " " + imageMatchFragment2.dragEndY);
                        canvas.drawLine(imageMatchFragment2.dragStartX, imageMatchFragment2.dragStartY, imageMatchFragment2.dragEndX, imageMatchFragment2.dragEndY, paint1); // draw the segments on

                    }
                }
                return;
            case 2:
                WordMatchChallengeFragment transparentView1 = (WordMatchChallengeFragment) owner;
                // Unlike the other kinds, kind 2 draws every stored segment before checking its
                // flag, so with resumeRequested true each stored segment is drawn by both loops.
                for (int i = 0; i < transparentView1.wordList.size(); i++) {
                    transparentView1.lineStartX = (transparentView1.wordList.get(i)).left;
                    transparentView1.lineStartY = (transparentView1.wordList.get(i)).top;
                    transparentView1.lineEndX = (transparentView1.wordList.get(i)).right;
                    transparentView1.lineEndY = (transparentView1.wordList.get(i)).bottom;
                    System.out.println(" coodinates :" + transparentView1.rightEdge + " " + transparentView1.topEdge + " " + transparentView1.leftEdge + " " + transparentView1.bottomEdge);
                    canvas.drawLine(transparentView1.lineStartX, transparentView1.lineStartY, transparentView1.lineEndX, transparentView1.lineEndY, paint1); // draw the segments on
                }
                // With resumeRequested false, which the answer listener sets before adding this
                // view, the segment from (rightEdge, topEdge) to (leftEdge, bottomEdge) is drawn
                // and stored as a FloatRect, with left and top holding the start point.
                if (!transparentView1.resumeRequested) {
                    super.onDraw(canvas);
                    canvas.drawLine(transparentView1.rightEdge, transparentView1.topEdge, transparentView1.leftEdge, transparentView1.bottomEdge, paint1); // draw the segments on
                    FloatRect segment = new FloatRect();
                    segment.left = transparentView1.rightEdge;
                    segment.top = transparentView1.topEdge;
                    segment.right = transparentView1.leftEdge;
                    segment.bottom = transparentView1.bottomEdge;
                    transparentView1.wordList.add(segment);
                } else {
                    // With resumeRequested true, the four edge fields are overwritten by each
                    // stored segment and end up holding the last one.
                    for (int i = 0; i < transparentView1.wordList.size(); i++) {
                        transparentView1.rightEdge = (transparentView1.wordList.get(i)).left;
                        transparentView1.topEdge = (transparentView1.wordList.get(i)).top;
                        transparentView1.leftEdge = (transparentView1.wordList.get(i)).right;
                        transparentView1.bottomEdge = (transparentView1.wordList.get(i)).bottom;
                        System.out.println(" coodinates :" + transparentView1.rightEdge + " " + transparentView1.topEdge + " " + transparentView1.leftEdge + " " + transparentView1.bottomEdge);
                        canvas.drawLine(transparentView1.rightEdge, transparentView1.topEdge, transparentView1.leftEdge, transparentView1.bottomEdge, paint1); // draw the segments on

                    }
                }
                return;
            default:
                // Kind 3 uses isGameOver as the flag, wordList of ViewRect as the store, and
                // deltaX, deltaY, xOffset and yOffset as loop variables.
                MatchTextGameFragment matchTextGameFragment = (MatchTextGameFragment) owner;
                if (!matchTextGameFragment.isGameOver) {
                    super.onDraw(canvas);
                    for (int i = 0; i < matchTextGameFragment.wordList.size(); i++) {
                        matchTextGameFragment.deltaX = (matchTextGameFragment.wordList.get(i)).left;
                        matchTextGameFragment.deltaY = (matchTextGameFragment.wordList.get(i)).top;
                        matchTextGameFragment.xOffset = (matchTextGameFragment.wordList.get(i)).right;
                        matchTextGameFragment.yOffset = (matchTextGameFragment.wordList.get(i)).bottom;
                        System.out.println(" coodinates :" + matchTextGameFragment.startX + " " + matchTextGameFragment.startY + " " + matchTextGameFragment.endX + " " + matchTextGameFragment.endY);
                        canvas.drawLine(matchTextGameFragment.deltaX, matchTextGameFragment.deltaY, matchTextGameFragment.xOffset, matchTextGameFragment.yOffset, paint1); // draw the segments on
                    }
                    // The current segment from (startX, startY) to (endX, endY) is drawn and then
                    // appended to wordList.
                    canvas.drawLine(matchTextGameFragment.startX, matchTextGameFragment.startY, matchTextGameFragment.endX, matchTextGameFragment.endY, paint1); // draw the segments on
                    ViewRect segment = new ViewRect();
                    segment.left = matchTextGameFragment.startX;
                    segment.top = matchTextGameFragment.startY;
                    segment.right = matchTextGameFragment.endX;
                    segment.bottom = matchTextGameFragment.endY;
                    matchTextGameFragment.wordList.add(segment);
                } else {
                    // With isGameOver true, only stored segments are drawn, and startX, startY,
                    // endX and endY end up set to the last one.
                    for (int i = 0; i < matchTextGameFragment.wordList.size(); i++) {
                        matchTextGameFragment.startX = (matchTextGameFragment.wordList.get(i)).left;
                        matchTextGameFragment.startY = (matchTextGameFragment.wordList.get(i)).top;
                        matchTextGameFragment.endX = (matchTextGameFragment.wordList.get(i)).right;
                        matchTextGameFragment.endY = (matchTextGameFragment.wordList.get(i)).bottom;
                        System.out.println(" coodinates :" + matchTextGameFragment.startX + " " + matchTextGameFragment.startY + " " + matchTextGameFragment.endX + " " + matchTextGameFragment.endY);
                        canvas.drawLine(matchTextGameFragment.startX, matchTextGameFragment.startY, matchTextGameFragment.endX, matchTextGameFragment.endY, paint1); // draw the segments on

                    }
                }
                return;
        }
    }
}
