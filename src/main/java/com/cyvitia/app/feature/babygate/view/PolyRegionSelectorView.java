/*
 * Shows and edits a four-cornered zone over the video, using four draggable balls kept in a list
 * whose order is the outline order and whose IDs equal their list indices. A touch either drags
 * the ball under the finger, trading places with a neighbour when it crosses a check line, or
 * moves all four when it lands inside their bounding box. On release the corners are scaled into
 * 1920x1080 device space and written into dZonePoints. On layout or updateDZone that object is
 * scaled back to view pixels and the balls are rebuilt. The callback hears when a touch starts and
 * ends.
 */
package com.cyvitia.app.feature.babygate.view;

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
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.tutk.IOTC.messages.data.p2p_dzone_select_points_t;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class PolyRegionSelectorView extends View {
    Paint paint;
    /**
     * View size in pixels, zero until onLayout; the conversions to and from device space divide by
     * or scale with these.
     */
    int viewWidth = 0;
    int viewHeight = 0;
    /**
     * Built on ACTION_DOWN over a ball and cleared on ACTION_UP; checkBallCross reads them only
     * while a ball is being dragged.
     */
    LineFormula leftLine;
    LineFormula rightLine;
    Context context;
    /**
     * Last finger position for moving the whole area; updated after each applied move, so each
     * delta covers one event.
     */
    Point lastTouchPoint;
    PolyRegionSelectorCallback callback;
    int fillColor;
    int strokeColor;
    boolean touchEnabled = true;

    public void setCallback(PolyRegionSelectorCallback callback) {
        this.callback = callback;
    }

    /**
     * A straight line through two balls, written as A·x + B·y + C = 0; the sign of A·x + B·y + C
     * at a point tells which side of the line it is on.
     */
    class LineFormula {

        ColorBall startBall;
        ColorBall endBall;
        float coefA = 0.0f;
        float coefB = 0.0f;
        float coefC = 0.0f;
        float lastSide = 0.0f;

        public LineFormula(ColorBall ball1, ColorBall ball2) {
            startBall = ball1;
            endBall = ball2;

            // The coefficients are fixed from the balls' positions at construction, so moving
            // those balls later does not move the line. For balls (0,0) and (10,0): A = 0, B =
            // -10, C = 0, so a point at y = 5 gives -50 and one at y = -5 gives 50.
            this.coefA = this.endBall.getY() - this.startBall.getY();
            this.coefB = this.startBall.getX() - this.endBall.getX();
            this.coefC = this.endBall.getX() * this.startBall.getY() - this.endBall.getY() * this.startBall.getX();
        }

        public int getEndBallID() {
            return this.endBall.getID();
        }

        /**
         * Reports true only when this sample's sign is opposite to the last non-zero one. lastSide
         * starts at 0, so the first sample only records a side; a sample exactly on the line
         * returns false and leaves lastSide unchanged.
         */
        public boolean getSideChange(int X, int Y) {
            float res = this.coefA * X + this.coefB * Y + this.coefC;

            if (res != 0 && this.lastSide * res < 0) {
                this.lastSide = res;
                return true;
            }

            if (res == 0.0f)
                return false;

            this.lastSide = res;
            return false;
        }
    }

    /**
     * Holds four balls once they are built; touch handling and drawing do nothing with fewer.
     */
    private ArrayList<ColorBall> colorBalls = new ArrayList<ColorBall>();
    /**
     * Index, equal to ID, of the ball being dragged, or -1 when the touch started away from every
     * ball.
     */
    private int balID = 0;

    /**
     * Zone corners in 1920x1080 device space; null until updateDZone or the first finished drag,
     * after which updateCurrentDzone writes into this same object.
     */
    private p2p_dzone_select_points_t dZonePoints = null;

    public PolyRegionSelectorView(Context ctx) {
        super(ctx);
        init(ctx);
    }

    public PolyRegionSelectorView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx);
    }

    public PolyRegionSelectorView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        init(ctx);
    }

    private void init(Context ctx) {
        context = ctx;
        paint = new Paint();
        setFocusable(true);

        // init fill color
        fillColor = ResourcesUtils.getColor(ctx, R.color.colorCode15);
    }

    public p2p_dzone_select_points_t getDZonePoints() {
        return dZonePoints;
    }

    /**
     * Called to do the drawing on the View.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawStrokePoly(canvas);
        drawBall(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        // Every layout rebuilds the balls from dZonePoints, so a dragged position survives a
        // layout only after ACTION_UP has written it back.
        syncDZonePoints();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.touchEnabled) return false;
        // With fewer than four balls, such as before the first layout with points, the event is
        // declined, so later events of that gesture are not delivered here.
        if (colorBalls.size() < 4)
            return false;
        // Stops ancestors from intercepting the rest of this gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getAction();
        int imageX = (int) event.getX();
        int imageY = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                callback.onKeyDown();

                balID = -1;
                lastTouchPoint = new Point(imageX, imageY);
                for (ColorBall ball : colorBalls) {
                    int ballCenterX = ball.getX();
                    int ballCenterY = ball.getY();
                    // Hits are measured from getX/getY, the drawn centre. The first ball
                    // within one ball width wins.
                    int distance = (int) Math.sqrt((ballCenterX - imageX) * (ballCenterX - imageX) + (ballCenterY - imageY) * (ballCenterY - imageY));
                    if (distance < ball.getWidthOfBall()) {
                        balID = ball.getID();
                        Timber.d("Current Ball ID: %s", balID);
                        invalidate();
                        // Builds the two check lines for the grabbed ball from where the other
                        // three sit now.
                        getTargetCrossCheckLine(balID);
                        break;
                    }

                    invalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:

                // touch on a ball
                if (balID > -1) {
                    // Each axis is applied only while strictly inside the view, so a finger past
                    // one edge leaves that coordinate where it was while the other coordinate can
                    // still follow.
                    if (imageX > 0 && imageX < viewWidth)
                        colorBalls.get(balID).setX(imageX);
                    if (imageY > 0 && imageY < viewHeight)
                        colorBalls.get(balID).setY(imageY);

                    checkBallCross(imageX, imageY);
                }
                // move the area
                else {
                    // An area move can start anywhere inside the corners' bounding box, not only
                    // inside the drawn shape.
                    if (checkInPoly(imageX, imageY) && lastTouchPoint != null) {
                        int deltaX = imageX - lastTouchPoint.x;
                        int deltaY = imageY - lastTouchPoint.y;
                        lastTouchPoint.x = imageX;
                        lastTouchPoint.y = imageY;

                        // The box is measured once before the loop, so all four corners get the
                        // same test and move together.
                        int[] polyMinMax = getMinMaxPosition();

                        for (int index = 0; index < 4; ++index) {
                            // Each axis moves only if the whole box stays strictly inside the view
                            // afterwards: with minX 100, maxX 500, viewWidth 1080 and deltaX 600,
                            // 1100 is not below 1080, so x stays put while y may still move.
                            if (polyMinMax[0] + deltaX > 0 && polyMinMax[2] + deltaX < viewWidth)
                                colorBalls.get(index).addX(deltaX);
                            if (polyMinMax[1] + deltaY > 0 && polyMinMax[3] + deltaY < viewHeight)
                                colorBalls.get(index).addY(deltaY);
                        }

                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                leftLine = null;
                rightLine = null;
                // IDs are made equal to list indices again before the corners are read out in list
                // order.
                reorderBallID();
                updateCurrentDzone();
                if (callback != null) {
                    callback.onKeyUp();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            default:
                break;
        }

        invalidate();
        return true;
    }

    /**
     * Tints the whole view with fillColor at alpha 40, then fills and outlines the corners in list
     * order with strokeColor at alpha 100. Each setAlpha follows a setColor because setColor
     * resets alpha.
     */
    private void drawStrokePoly(Canvas canvas) {
        if (colorBalls.size() < 4)
            return;
        // translucent paint, for background
        paint.setColor(this.fillColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(40);
        paint.setStrokeJoin(Paint.Join.ROUND); // set the join to round

        canvas.drawPaint(paint);


        // Build the polygon path
        Path poly = new Path();
        poly.reset();

        poly.moveTo(colorBalls.get(0).getX(),
                colorBalls.get(0).getY());

        poly.lineTo(colorBalls.get(1).getX(),
                colorBalls.get(1).getY());

        poly.lineTo(colorBalls.get(2).getX(),
                colorBalls.get(2).getY());

        poly.lineTo(colorBalls.get(3).getX(),
                colorBalls.get(3).getY());

        poly.lineTo(colorBalls.get(0).getX(),
                colorBalls.get(0).getY());

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.strokeColor);
        paint.setAlpha(100);
        paint.setAntiAlias(true);
        // Draw the filled path
        canvas.drawPath(poly, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.strokeColor);
        paint.setAlpha(100);
        paint.setAntiAlias(true);
        // The outline width is 5 dp converted to pixels.
        paint.setStrokeWidth(CommonUtil.convertDpToPixel(5.0f, context));
        // Draw the outline
        canvas.drawPath(poly, paint);
    }

    private void drawBall(Canvas canvas) {
        if (colorBalls.size() < 4)
            return;
        // Every bitmap is shifted by half of ball 0's width so it is centred on its ball's
        // position.
        int ballOffset = colorBalls.get(0).getWidthOfBall() / 2;
        Paint p = new Paint();

        // SRC_IN keeps the bitmap's shape and paints it in strokeColor, so the corners match the
        // outline.
        p.setColorFilter(new PorterDuffColorFilter(this.strokeColor, PorterDuff.Mode.SRC_IN));
        for (ColorBall ball : colorBalls) {
            canvas.drawBitmap(ball.getBitmap(), ball.getX() - ballOffset, ball.getY() - ballOffset, p);
        }
    }

    /**
     * Uses the bounding box with strict bounds, so points on its edge count as outside.
     */
    private boolean checkInPoly(int X, int Y) {
        int[] polyMinMax = getMinMaxPosition();

        if (X > polyMinMax[0] && X < polyMinMax[2] && Y > polyMinMax[1] && Y < polyMinMax[3])
            return true;
        return false;
    }

    /**
     * Falls back to the first ball when no ID matches.
     */
    private ColorBall getBallByID(int id) {
        for (ColorBall ball : colorBalls) {
            if (ball.getID() == id)
                return ball;
        }
        return colorBalls.get(0);
    }

    private void getTargetCrossCheckLine(int ballID) {
        if (ballID == 0) {
            leftLine = new LineFormula(getBallByID(2), getBallByID(1));
            rightLine = new LineFormula(getBallByID(2), getBallByID(3));
        } else if (ballID == 1) {
            leftLine = new LineFormula(getBallByID(3), getBallByID(2));
            rightLine = new LineFormula(getBallByID(3), getBallByID(0));
        } else if (ballID == 2) {
            leftLine = new LineFormula(getBallByID(0), getBallByID(3));
            rightLine = new LineFormula(getBallByID(0), getBallByID(1));
        } else if (ballID == 3) {
            leftLine = new LineFormula(getBallByID(1), getBallByID(0));
            rightLine = new LineFormula(getBallByID(1), getBallByID(2));
        }
    }

    /**
     * Reached only with balID above -1, after ACTION_DOWN has built both lines. When the dragged
     * ball crosses a line, it trades list places with that line's end ball, taking that
     * neighbour's place in the outline order. If both lines are crossed in one move, the right
     * swap uses the balID already updated by the left one. IDs are then renumbered and new lines
     * are built, which also resets their side memory.
     */
    private void checkBallCross(int curX, int curY) {
        boolean leftCross = leftLine.getSideChange(curX, curY);
        boolean rightCross = rightLine.getSideChange(curX, curY);

        if (leftCross) {
            Collections.swap(colorBalls, balID, leftLine.getEndBallID());
            balID = leftLine.getEndBallID();
        }

        if (rightCross) {
            Collections.swap(colorBalls, balID, rightLine.getEndBallID());
            balID = rightLine.getEndBallID();
        }

        if (leftCross || rightCross) {
            reorderBallID();
            getTargetCrossCheckLine(balID);
        }
    }

    private void reorderBallID() {
        for (int index = 0; index < 4; ++index)
            colorBalls.get(index).setID(index);
    }

    private int[] getMinMaxPosition() {
        // Returns {minX, minY, maxX, maxY}; with no balls the starting values remain, so the
        // minimums stay above the maximums.
        int[] polyMinMax = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};

        for (ColorBall ball : colorBalls) {
            if (ball.getX() < polyMinMax[0])
                polyMinMax[0] = ball.getX();
            if (ball.getY() < polyMinMax[1])
                polyMinMax[1] = ball.getY();
            if (ball.getX() > polyMinMax[2])
                polyMinMax[2] = ball.getX();
            if (ball.getY() > polyMinMax[3])
                polyMinMax[3] = ball.getY();
        }

        return polyMinMax;
    }

    /**
     * List positions 0 to 3 become points 1 to 4 of the struct. A null struct is created first;
     * otherwise the existing object is changed in place.
     */
    private void updateCurrentDzone() {
        Point tl = convertToDevicePoint(colorBalls.get(0));
        Point tr = convertToDevicePoint(colorBalls.get(1));
        Point br = convertToDevicePoint(colorBalls.get(2));
        Point bl = convertToDevicePoint(colorBalls.get(3));

        if (dZonePoints == null) {
            dZonePoints = new p2p_dzone_select_points_t();
        }

        dZonePoints.x1 = tl.x;
        dZonePoints.y1 = tl.y;
        dZonePoints.x2 = tr.x;
        dZonePoints.y2 = tr.y;
        dZonePoints.x3 = br.x;
        dZonePoints.y3 = br.y;
        dZonePoints.x4 = bl.x;
        dZonePoints.y4 = bl.y;
    }

    public Point convertToDevicePoint(ColorBall ball) {
        Point deviceBall = new Point();

        // Integer math, multiplying before dividing: x 540 in a 1080-wide view gives 540 * 1920 /
        // 1080 = 960. viewWidth and viewHeight are the divisors, so the view must already be laid
        // out.
        deviceBall.x = ball.getX() * 1920 / viewWidth;
        deviceBall.y = ball.getY() * 1080 / viewHeight;

        return deviceBall;
    }

    public Point convertToMobilePoint(int dX, int dY) {
        Point mobileBall = new Point();

        // The inverse scale, also truncating: device x 960 in a 1080-wide view gives 540.
        mobileBall.x = (dX * viewWidth) / 1920;
        mobileBall.y = (dY * viewHeight) / 1080;

        return mobileBall;
    }

    /**
     * TYPE_SAFE_ZONE picks colorPrimary and every other value picks colorEventAlert; this colour
     * is used for the shape, the outline and the ball tint.
     */
    public void changeType(int type) {
        if (type == BabyGateView.TYPE_SAFE_ZONE) {
            this.strokeColor = ResourcesUtils.getColor(context, R.color.colorPrimary);
        } else {
            this.strokeColor = ResourcesUtils.getColor(context, R.color.colorEventAlert);
        }
        invalidate();
    }

    public void syncDZonePoints() {
        if (dZonePoints == null)
            return;

        // When the first two corners share an x, the stored points are not used and a default
        // rectangle covering the lower-right quarter of the frame is placed instead, from device
        // (960, 540) to (1920, 1080). In a 1080x607 view that gives (540, 303), (1080, 303),
        // (1080, 607) and (540, 607).
        if (dZonePoints.x1 == dZonePoints.x2) {
            int deviceBallStartX = 1920 / 2;
            int deviceBallStartY = 1080 / 2;

            Point start = convertToMobilePoint(deviceBallStartX, deviceBallStartY);
            Point right = convertToMobilePoint(deviceBallStartX * 2, deviceBallStartY);
            Point left = convertToMobilePoint(deviceBallStartX * 2, deviceBallStartY * 2);
            Point end = convertToMobilePoint(deviceBallStartX, deviceBallStartY * 2);
            updateBalls(start, right, left, end);
        } else {
            Point tl = convertToMobilePoint(dZonePoints.x1, dZonePoints.y1);
            Point tr = convertToMobilePoint(dZonePoints.x2, dZonePoints.y2);
            Point br = convertToMobilePoint(dZonePoints.x3, dZonePoints.y3);
            Point bl = convertToMobilePoint(dZonePoints.x4, dZonePoints.y4);
            updateBalls(tl, tr, br, bl);
        }
    }

    /**
     * Replaces all four balls; the arguments become list positions and IDs 0 to 3 in the order
     * given, which is the outline order.
     */
    public void updateBalls(Point start, Point right, Point left, Point end) {
        colorBalls.clear();
        ColorBall s = new ColorBall(context, R.drawable.oval, start, 0);
        ColorBall r = new ColorBall(context, R.drawable.oval, right, 1);
        ColorBall l = new ColorBall(context, R.drawable.oval, left, 2);
        ColorBall e = new ColorBall(context, R.drawable.oval, end, 3);

        colorBalls.add(0, s);
        colorBalls.add(1, r);
        colorBalls.add(2, l);
        colorBalls.add(3, e);
        invalidate();
    }

    public void updateDZone(p2p_dzone_select_points_t dzone) {
        dZonePoints = dzone;
        // Before the first layout viewHeight is 0, so the sync is left to onLayout.
        if (viewHeight != 0)
            syncDZonePoints();
    }

    public interface PolyRegionSelectorCallback {

        /**
         * Called when a touch starts on the selector while four corners are present.
         */
        void onKeyDown();

        /**
         * Called after the release has been written into the zone points.
         */
        void onKeyUp();
    }
}
