/*
 * Draws an editable rectangle over the video as four corner handles kept in colorBalls, indexed 0
 * top-left, 1 top-right, 2 bottom-right and 3 bottom-left. Handles are placed in view pixels,
 * either from detectionZone, which holds the box on a 1920-by-1080 grid, during layout, or as a
 * default box by syncDetectionZonePoints. Dragging a handle resizes the box within a
 * height-to-width ratio range and a minimum size, both of which depend on landscape, and dragging
 * inside the box moves the whole box. On ACTION_UP the top-left and bottom-right handles are
 * scaled back into detectionZone. RegionUpdatedCallback is told of moves and rotations.
 */
package com.cyvitia.app.feature.babyzone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.babygate.view.ColorBall;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneResp;

import java.util.ArrayList;

import timber.log.Timber;

public class DetectionRegionView extends View {
    /**
     * When false, onTouchEvent returns false at once and the box cannot be edited.
     */
    boolean touchEnabled = true;

    Paint paint;

    /**
     * Previous touch position, used to compute the step when the whole box is dragged; set on
     * ACTION_DOWN and advanced on each move that lands inside the box.
     */
    Point lastTouchPoint;

    Context context;

    /**
     * Told on every ACTION_MOVE and after rotateDetectionZone; may be null.
     */
    RegionUpdatedCallback callback;

    /**
     * Resolved once in init from color resources; ballColor tints the handles and the box, and
     * fillColor washes the whole view.
     */
    int ballColor, fillColor;

    /**
     * Chooses the ratio bounds and which view axis each side of the box is checked against; only
     * rotateDetectionZone flips it.
     */
    boolean landscape = true;

    /**
     * Inset applied to the default box and to a full-frame zone so the handles do not start on the
     * view edge; set in onLayout.
     */
    int padding = 0;

    /**
     * Cached from getWidth and getHeight in onLayout and zero until the first layout, which
     * updateDetectionZone uses to tell whether the view has been measured.
     */
    int viewWidth = 0, viewHeight = 0;

    /**
     * Bounds on height divided by width for a handle drag: 9/16 to 12/16 in landscape, 12/9 to
     * 16/9 in portrait.
     */
    float maxRatio = 0, minRatio = 0;

    // array that holds the balls
    private ArrayList<ColorBall> colorBalls = new ArrayList<>();

    // variable to know what ball is being dragged
    private int balID = 0;

    // depending on the movement of a point, its paired point will
    // follow
    private int groupId = -1;

    /**
     * Box on the 1920-by-1080 grid; updateCurrentDetectionZone writes into this same object, so
     * the one passed to updateDetectionZone and the one returned by getDetectionZonePoints see the
     * edits.
     */
    SMsgAVIoctrlGetDetectionZoneResp detectionZone = null;

    public DetectionRegionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DetectionRegionView(Context context) {
        super(context);
        init(context);
    }

    public DetectionRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Accepts a box only if each side is at least half the matching view side, with the view axes
     * swapped in portrait. Example: a 1080 by 607 view in landscape needs a width of at least 540
     * and a height of at least 303, using integer halves.
     */
    private boolean checkDetectionSizeRange(float newWidth, float newHeight) {
        if (landscape) {
            return !(newWidth < viewWidth / 2) && !(newHeight < viewHeight / 2);
        } else {
            return !(newWidth < viewHeight / 2) && !(newHeight < viewWidth / 2);
        }
    }

    // check touch point is in rect
    private boolean checkInPoly(int x, int y) {
        int[] points = getMinMaxPosition();
        // Uses the handles' bounding box with strict comparisons, so a touch exactly on an edge
        // counts as outside; with no handles the sentinel bounds make every point fail.
        return (x > points[0] && x < points[2] && y > points[1] && y < points[3]);
    }

    /**
     * Returns while there are fewer than four handles, which is the case before the first layout
     * builds them.
     */
    private void drawBall(Canvas canvas) {
        if (colorBalls.size() < 4)
            return;
        // half the width of the ball
        int halfBall = colorBalls.get(0).getWidthOfBall() / 2;
        Paint paint = new Paint();
        // SRC_IN keeps each bitmap's shape but replaces its pixels with ballColor, so every handle
        // is drawn in that tint.
        paint.setColorFilter(new PorterDuffColorFilter(ballColor, PorterDuff.Mode.SRC_IN));
        // draw all the balls
        for (ColorBall ball : colorBalls) {
            // draw the ball
            canvas.drawBitmap(ball.getBitmap(), ball.getX() - halfBall, ball.getY() - halfBall,
                    paint);
        }
    }

    /**
     * Draws a faint fillColor wash over the whole view, then the path through the four handles in
     * index order, filled and then stroked in ballColor.
     */
    private void drawStrokeRect(Canvas canvas) {
        if (colorBalls.size() < 4)
            return;
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        // setColor also sets alpha, so each setAlpha has to come after its setColor for the
        // translucency to apply.
        paint.setAlpha(40);
        paint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPaint(paint);
        Path path = new Path();
        path.reset();
        path.moveTo(colorBalls.get(0).getX(), colorBalls.get(0).getY());
        path.lineTo(colorBalls.get(1).getX(), colorBalls.get(1).getY());
        path.lineTo(colorBalls.get(2).getX(), colorBalls.get(2).getY());
        path.lineTo(colorBalls.get(3).getX(), colorBalls.get(3).getY());
        path.lineTo(colorBalls.get(0).getX(), colorBalls.get(0).getY());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ballColor);
        paint.setAlpha(100);
        paint.setAntiAlias(true);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ballColor);
        paint.setAlpha(100);
        paint.setAntiAlias(true);
        // The stroke is 5 dp converted to pixels for the current display.
        paint.setStrokeWidth(CommonUtil.convertDpToPixel(5.0F, context));
        canvas.drawPath(path, paint);
    }

    /**
     * Returns {minX, minY, maxX, maxY} over all handles; an empty list leaves the MAX_VALUE and
     * MIN_VALUE sentinels in place.
     */
    private int[] getMinMaxPosition() {
        int[] points = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (ColorBall ball : colorBalls) {
            if (ball.getX() < points[0])
                points[0] = ball.getX();
            if (ball.getY() < points[1])
                points[1] = ball.getY();
            if (ball.getX() > points[2])
                points[2] = ball.getX();
            if (ball.getY() > points[3])
                points[3] = ball.getY();
        }
        return points;
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        this.setFocusable(true);
        ballColor = ResourcesUtils.getColor(context, R.color.colorPrimary);
        fillColor = ResourcesUtils.getColor(context, R.color.colorCode15);
    }

    /**
     * Each move method measures the box from the fixed opposite corner (handle 2 or 0) to the
     * touch point and applies it only when checkDetectionSizeRange passes; otherwise the handles
     * stay where they are.
     */
    private void moveLeftBottomPoint(int pX, int pY) {
        float newWidth = colorBalls.get(2).getX() - pX;
        float newHeight = pY - colorBalls.get(0).getY();
        if (checkDetectionSizeRange(newWidth, newHeight))
            updateLeftBottomPoint(pX, pY, newWidth, newHeight);
    }

    private void moveLeftTopPoint(int pX, int pY) {
        float newWidth = colorBalls.get(2).getX() - pX;
        float newHeight = colorBalls.get(2).getY() - pY;
        if (checkDetectionSizeRange(newWidth, newHeight))
            updateLeftTopPoint(pX, pY, newWidth, newHeight);
    }

    private void moveRightBottomPoint(int pX, int pY) {
        float newWidth = pX - colorBalls.get(0).getX();
        float newHeight = pY - colorBalls.get(0).getY();
        if (checkDetectionSizeRange(newWidth, newHeight))
            updateRightBottomPoint(pX, pY, newWidth, newHeight);
    }

    private void moveRightTopPoint(int pX, int pY) {
        float newWidth = pX - colorBalls.get(0).getX();
        float newHeight = colorBalls.get(2).getY() - pY;
        if (checkDetectionSizeRange(newWidth, newHeight))
            updateRightTopPoint(pX, pY, newWidth, newHeight);
    }

    /**
     * Reads only handles 0 and 2, since the box stays axis-aligned; the zone object is created if
     * none exists and is otherwise overwritten in place.
     */
    private void updateCurrentDetectionZone() {
        Point newTLPosition = convertToDevicePoint(colorBalls.get(0));
        Point newBRPosition = convertToDevicePoint(colorBalls.get(2));
        if (detectionZone == null)
            detectionZone = new SMsgAVIoctrlGetDetectionZoneResp();

        detectionZone.x_min = newTLPosition.x;
        detectionZone.y_min = newTLPosition.y;

        detectionZone.x_max = newBRPosition.x;
        detectionZone.y_max = newBRPosition.y;
    }

    /**
     * Three cases by ratio: below minRatio the right edge moves so that the ratio becomes
     * minRatio, above maxRatio it moves so that the ratio becomes maxRatio, and in range only the
     * dragged corner and its edges follow the touch. Example in landscape: pX 100, height 300 and
     * width 600 give 0.5 < 0.5625, so newX = 100 + 300 / 0.5625 = 633, a 533-wide box.
     */
    private void updateLeftBottomPoint(int pX, int pY, float newWidth, float newHeight) {
        float ratio = newHeight / newWidth;
        if (ratio < minRatio) {
            colorBalls.get(3).setX(pX);
            colorBalls.get(3).setY(pY);
            colorBalls.get(0).setX(pX);
            colorBalls.get(0).setY(colorBalls.get(0).getY());
            int newX = (int) (pX + newHeight / minRatio);
            colorBalls.get(1).setX(newX);
            colorBalls.get(1).setY(colorBalls.get(1).getY());
            colorBalls.get(2).setX(newX);
            colorBalls.get(2).setY(pY);
        } else if (ratio > maxRatio) {
            float proposedX = pX + newHeight / maxRatio;
            // If keeping maxRatio would push the right edge past the view, the whole move is
            // dropped and the box keeps its last shape.
            if (proposedX > viewWidth)
                return;
            colorBalls.get(3).setX(pX);
            colorBalls.get(3).setY(pY);
            colorBalls.get(0).setX(pX);
            colorBalls.get(0).setY(colorBalls.get(0).getY());
            colorBalls.get(1).setX((int) proposedX);
            colorBalls.get(1).setY(colorBalls.get(1).getY());
            colorBalls.get(2).setX((int) proposedX);
            colorBalls.get(2).setY(pY);
        } else if (ratio >= minRatio && ratio <= maxRatio) {
            colorBalls.get(3).setX(pX);
            colorBalls.get(3).setY(pY);
            colorBalls.get(0).setX(pX);
            colorBalls.get(0).setY(colorBalls.get(0).getY());
            colorBalls.get(2).setX(colorBalls.get(2).getX());
            colorBalls.get(2).setY(pY);
        }
    }

    /**
     * Uses the same three cases as updateLeftBottomPoint, but here the top edge follows pY and the
     * right edge (handles 1 and 2) is recomputed.
     */
    private void updateLeftTopPoint(int pX, int pY, float newWidth, float newHeight) {
        float ratio = newHeight / newWidth;
        if (ratio < minRatio) {
            colorBalls.get(0).setX(pX);
            colorBalls.get(0).setY(pY);
            int newX = (int) (pX + newHeight / minRatio);
            colorBalls.get(1).setX(newX);
            colorBalls.get(1).setY(pY);
            colorBalls.get(2).setX(newX);
            colorBalls.get(2).setY(colorBalls.get(2).getY());
            colorBalls.get(3).setX(pX);
            colorBalls.get(3).setY(colorBalls.get(3).getY());
        } else if (ratio > maxRatio) {
            float proposedX = pX + newHeight / maxRatio;
            if (proposedX > viewWidth)
                return;
            colorBalls.get(0).setX(pX);
            colorBalls.get(0).setY(pY);
            colorBalls.get(1).setX((int) proposedX);
            colorBalls.get(1).setY(pY);
            colorBalls.get(2).setX((int) proposedX);
            colorBalls.get(2).setY(colorBalls.get(2).getY());
            colorBalls.get(3).setX(pX);
            colorBalls.get(3).setY(colorBalls.get(3).getY());
        } else if (ratio >= minRatio && ratio <= maxRatio) {
            colorBalls.get(0).setX(pX);
            colorBalls.get(0).setY(pY);
            colorBalls.get(1).setX(colorBalls.get(1).getX());
            colorBalls.get(1).setY(pY);
            colorBalls.get(3).setX(pX);
            colorBalls.get(3).setY(colorBalls.get(3).getY());
        }
    }

    /**
     * Mirrors the left-side updates: the left edge (handles 0 and 3) is recomputed as pX minus
     * height over the ratio, and a maxRatio move is dropped if that edge would fall below 0.
     */
    private void updateRightBottomPoint(int pX, int pY, float newWidth, float newHeight) {
        float ratio = newHeight / newWidth;
        if (ratio < minRatio) {
            colorBalls.get(2).setX(pX);
            colorBalls.get(2).setY(pY);
            int newX = (int) (pX - newHeight / minRatio);
            colorBalls.get(0).setX(newX);
            colorBalls.get(0).setY(colorBalls.get(0).getY());
            colorBalls.get(1).setX(pX);
            colorBalls.get(1).setY(colorBalls.get(1).getY());
            colorBalls.get(3).setX(newX);
            colorBalls.get(3).setY(pY);
        } else if (ratio > maxRatio) {
            float proposedX = pX - newHeight / maxRatio;
            if (proposedX < 0)
                return;
            colorBalls.get(2).setX(pX);
            colorBalls.get(2).setY(pY);
            colorBalls.get(0).setX((int) proposedX);
            colorBalls.get(0).setY(colorBalls.get(0).getY());
            colorBalls.get(1).setX(pX);
            colorBalls.get(1).setY(colorBalls.get(1).getY());
            colorBalls.get(3).setX((int) proposedX);
            colorBalls.get(3).setY(pY);
        } else if (ratio >= minRatio && ratio <= maxRatio) {
            colorBalls.get(2).setX(pX);
            colorBalls.get(2).setY(pY);
            colorBalls.get(1).setX(pX);
            colorBalls.get(1).setY(colorBalls.get(1).getY());
            colorBalls.get(3).setX(colorBalls.get(3).getX());
            colorBalls.get(3).setY(pY);
        }
    }

    /**
     * Works like updateRightBottomPoint, but the top edge is dragged, so handles 0 and 1 take pY.
     */
    private void updateRightTopPoint(int pX, int pY, float newWidth, float newHeight) {
        float ratio = newHeight / newWidth;
        if (ratio < minRatio) {
            colorBalls.get(1).setX(pX);
            colorBalls.get(1).setY(pY);
            int newX = (int) (pX - newHeight / minRatio);
            colorBalls.get(0).setX(newX);
            colorBalls.get(0).setY(pY);
            colorBalls.get(2).setX(pX);
            colorBalls.get(2).setY(colorBalls.get(2).getY());
            colorBalls.get(3).setX(newX);
            colorBalls.get(3).setY(colorBalls.get(3).getY());
        } else if (ratio > maxRatio) {
            float proposedX = pX - newHeight / maxRatio;
            if (proposedX < 0)
                return;
            colorBalls.get(1).setX(pX);
            colorBalls.get(1).setY(pY);
            colorBalls.get(0).setX((int) proposedX);
            colorBalls.get(0).setY(pY);
            colorBalls.get(2).setX(pX);
            colorBalls.get(2).setY(colorBalls.get(2).getY());
            colorBalls.get(3).setX((int) proposedX);
            colorBalls.get(3).setY(colorBalls.get(3).getY());
        } else if (ratio >= minRatio && ratio <= maxRatio) {
            colorBalls.get(1).setX(pX);
            colorBalls.get(1).setY(pY);
            colorBalls.get(0).setX(colorBalls.get(0).getX());
            colorBalls.get(0).setY(pY);
            colorBalls.get(2).setX(pX);
            colorBalls.get(2).setY(colorBalls.get(2).getY());
        }
    }

    /**
     * Scales view pixels onto the 1920-by-1080 grid in integers, multiplying before dividing to
     * keep precision. Example: x 540 in a 1080-wide view gives 540 * 1920 / 1080 = 960. It divides
     * by viewWidth and viewHeight, so it expects the view to have been laid out.
     */
    public Point convertToDevicePoint(ColorBall mobilePoint) {
        Point devicePos = new Point();
        devicePos.x = mobilePoint.getX() * 1920 / viewWidth;
        devicePos.y = mobilePoint.getY() * 1080 / viewHeight;
        return devicePos;
    }

    /**
     * Inverse of convertToDevicePoint, truncating toward zero; 960 in a 1080-wide view maps back
     * to 540.
     */
    public Point convertToMobilePoint(int dX, int dY) {
        Point mobilePos = new Point();
        mobilePos.x = dX * viewWidth / 1920;
        mobilePos.y = dY * viewHeight / 1080;
        return mobilePos;
    }

    /**
     * Null until a zone is passed in, a drag ends or rotateDetectionZone runs.
     */
    public SMsgAVIoctrlGetDetectionZoneResp getDetectionZonePoints() {
        return detectionZone;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStrokeRect(canvas);
        drawBall(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every layout rebuilds the handles from detectionZone, which discards any drag not yet
        // committed by ACTION_UP. The ratio bounds are reset to the current orientation's values here.
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Landscape allows a height of 9/16 to 12/16 of the width, and portrait allows the
        // reciprocal range, 12/9 to 16/9, for an upright box.
        minRatio = landscape ? (float) 9 / 16 : (float) 12 / 9;
        maxRatio = landscape ? (float) 12 / 16 : (float) 16 / 9;

        if (detectionZone != null) {
            // A zone that covers the whole 1920-by-1080 grid has the medium padding added or
            // subtracted on each side in grid units before conversion, so its handles start inside
            // the view; any other zone is mapped exactly.
            if (detectionZone.x_min == 0 && detectionZone.y_min == 0 && detectionZone.x_max == 1920 && detectionZone.y_max == 1080)
                padding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium);
            else
                padding = 0;
            Point topLeft = convertToMobilePoint(detectionZone.x_min + padding, detectionZone.y_min + padding);
            Point topRight = convertToMobilePoint(detectionZone.x_max - padding, detectionZone.y_min + padding);
            Point bottomRight = convertToMobilePoint(detectionZone.x_max - padding, detectionZone.y_max - padding);
            Point bottomLeft = convertToMobilePoint(detectionZone.x_min + padding, detectionZone.y_max - padding);
            updateBalls(topLeft, topRight, bottomRight, bottomLeft);
        } else {
            // With no zone yet, a default box for the current orientation is built in view pixels;
            // detectionZone stays null until a drag ends or a rotation writes it.
            padding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium);
            syncDetectionZonePoints();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled)
            return false;

        // Without four handles there is nothing to hit, so the event is left to other views.
        if (colorBalls.size() < 4)
            return false;
        // Disable touching of other view while on this view
        getParent().requestDisallowInterceptTouchEvent(true);
        // Actions other than down, move and up skip the switch, but they still trigger the final
        // invalidate and are consumed.
        int action = event.getAction();

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // in case we grab a new ball without letting go of the last
                // one
                balID = -1;
                groupId = -1;
                // Reset on every down so that a whole-box drag measures its first step from where
                // the finger landed.
                lastTouchPoint = new Point(x, y);
                // check if we are in the boundary of a ball, if we are, set
                // the id and respective grouping id
                for (ColorBall ball : colorBalls) {
                    int circleCenterX = ball.getX();
                    int circleCenterY = ball.getY();
                    int dis = (int) Math.sqrt(Math.pow((circleCenterX - x), 2)
                            + Math.pow((circleCenterY - y), 2));
                    // A handle is hit within one ball width of its point (x, y), and
                    // the first match wins. Handles 1 and 3 form group 2 (top-right/bottom-left),
                    // and 0 and 2 form group 1.
                    if (dis < ball.getWidthOfBall()) {
                        balID = ball.getID();
                        Timber.d("Current Ball ID: %s", balID);
                        // Move the opposite corner opposite to balID
                        if (balID == 1 || balID == 3) {
                            groupId = 2;
                        } else {
                            groupId = 1;
                        }
                        invalidate();
                        // Leaves the loop at the first hit, and the break after the loop then ends
                        // the case.
                        break;
                    }
                    invalidate();
                }
                break;
            // The callback fires on every move event, even when no handle is held and the touch is
            // outside the box, so listeners also hear of moves that change nothing.
            case MotionEvent.ACTION_MOVE:
                // set the new touch location for the ball
                if (callback != null)
                    callback.onChanged();

                if (balID > -1) {
                    // Clamping keeps a dragged handle inside the view.
                    if (x < 0)
                        x = 0;
                    if (x > viewWidth)
                        x = viewWidth;
                    if (y < 0)
                        y = 0;
                    if (y > viewHeight)
                        y = viewHeight;
                    // Both corners of the held diagonal are offered the same point, and each
                    // applies it only if the box measured from its own fixed opposite corner
                    // passes checkDetectionSizeRange; groupId picks the diagonal, not the corner.
                    if (groupId == 1) {
                        moveRightBottomPoint(x, y);
                        moveLeftTopPoint(x, y);
                    } else {
                        moveRightTopPoint(x, y);
                        moveLeftBottomPoint(x, y);
                    }
                } else {
                    // Touching anywhere inside the box without holding a handle drags the whole
                    // box by the step since the last point.
                    if (checkInPoly(x, y) && lastTouchPoint != null) {
                        int dx = x - lastTouchPoint.x;
                        int dy = y - lastTouchPoint.y;
                        lastTouchPoint.x = x;
                        lastTouchPoint.y = y;
                        int[] points = getMinMaxPosition();
                        for (int i = 0; i < 4; i++) {
                            // Each axis is checked against the bounding box separately with strict
                            // bounds, so the box can keep sliding on one axis while it is blocked
                            // on the other. Example: minX 10 with dx -15 gives -5, which fails, so
                            // x stays while y may still move.
                            if (points[0] + dx > 0 && points[2] + dx < viewWidth)
                                colorBalls.get(i).addX(dx);
                            if (points[1] + dy > 0 && points[3] + dy < viewHeight)
                                colorBalls.get(i).addY(dy);
                        }
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // touch drop - just do things here after dropping
                updateCurrentDetectionZone();
                break;
        }
        // redraw the canvas
        invalidate();
        return true;
    }

    /**
     * Flips the orientation, replaces the handles with that orientation's default box, writes that
     * box into detectionZone and notifies the callback; the user's previous box is discarded.
     */
    public void rotateDetectionZone() {
        landscape = !landscape;
        syncDetectionZonePoints();
        updateCurrentDetectionZone();
        if (callback != null)
            callback.onChanged();
    }

    public void setCallback(RegionUpdatedCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds a default box from the view size and the current orientation, ignoring detectionZone,
     * and sets the same ratio bounds as onLayout. Landscape uses the full view inset by padding.
     * Portrait uses a centered upright box that is half the view width tall and 3/4 of that wide.
     * Example: a 1080 by 607 view gives 540 tall and 405 wide, x 337 to 742 and y 33 to 573, ratio
     * 540/405 = 12/9, exactly minRatio.
     */
    public void syncDetectionZonePoints() {
        if (landscape) {
            minRatio = (float) 9 / 16;
            maxRatio = (float) 12 / 16;
            Point topLeft = new Point();
            topLeft.x = padding;
            topLeft.y = padding;
            Point topRight = new Point();
            topRight.x = viewWidth - padding;
            topRight.y = padding;
            Point bottomRight = new Point();
            bottomRight.x = viewWidth - padding;
            bottomRight.y = viewHeight - padding;
            Point bottomLeft = new Point();
            bottomLeft.x = padding;
            bottomLeft.y = viewHeight - padding;
            updateBalls(topLeft, topRight, bottomRight, bottomLeft);
        } else {
            minRatio = (float) 12 / 9;
            maxRatio = (float) 16 / 9;
            int originDecodedBitmapW = viewWidth / 2;
            int originDecodedBitmapH = (int) (originDecodedBitmapW * (9 / (float) 12));
            Point topLeft = new Point();
            topLeft.x = (viewWidth - originDecodedBitmapH) / 2;
            topLeft.y = (viewHeight - originDecodedBitmapW) / 2;
            Point topRight = new Point();
            topRight.x = topLeft.x + originDecodedBitmapH;
            topRight.y = topLeft.y;
            Point bottomRight = new Point();
            bottomRight.x = topRight.x;
            bottomRight.y = originDecodedBitmapW + ((viewHeight - originDecodedBitmapW) / 2);
            Point bottomLeft = new Point();
            bottomLeft.x = topLeft.x;
            bottomLeft.y = bottomRight.y;
            updateBalls(topLeft, topRight, bottomRight, bottomLeft);
        }
    }

    /**
     * Replaces all four handles, so their IDs always match list indexes 0 to 3, running clockwise
     * from top-left, which the move, hit-test and drawing code rely on.
     */
    public void updateBalls(Point topLeft, Point topRight, Point bottomRight, Point bottomLeft) {
        colorBalls.clear();
        // topleft
        colorBalls.add(0, new ColorBall(context, R.drawable.oval, topLeft, 0));
        // topright
        colorBalls.add(1, new ColorBall(context, R.drawable.oval, topRight, 1));
        // bottomright
        colorBalls.add(2, new ColorBall(context, R.drawable.oval, bottomRight, 2));
        // bottomleft
        colorBalls.add(3, new ColorBall(context, R.drawable.oval, bottomLeft, 3));
        invalidate();
    }

    /**
     * Stores the zone. Once a layout has set viewHeight, it resets the handles to the default box
     * and requests a layout, whose onLayout rebuilds them from the stored zone; before the first
     * layout, onLayout applies the zone.
     */
    public void updateDetectionZone(SMsgAVIoctrlGetDetectionZoneResp detectionZone) {
        this.detectionZone = detectionZone;
        if (viewHeight != 0) {
            syncDetectionZonePoints();
            requestLayout();
        }
    }

    /**
     * Fired on each drag move and on rotation, not on release.
     */
    public interface RegionUpdatedCallback {
        void onChanged();
    }
}
