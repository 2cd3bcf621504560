/*
 * Turns touch gestures on a TextureView or ImageView into pan, pinch-zoom, double-tap zoom and
 * fling changes to that view's transform matrix. Each touch event re-reads the live transform into
 * a working matrix, its values and its on-screen bounds. The scale detector's callbacks only
 * compute a pending factor, which onTouch applies on the next move together with the focus-point
 * translation before writing the matrix back. A baseline matrix, captured on the first layout or
 * the first touch, defines the reset state and the absolute zoom limits. init must run before
 * touches are handled, and a Listener receives single clicks, every transform write and, in some
 * modes, raw touch events.
 */
package cloud.vellafen.cubo.camera.util.fancyscaler.v2

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import androidx.core.view.ScaleGestureDetectorCompat

import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Drives the view it is given: init registers it as that view's touch listener, and the scale
 * detector reports to it through onScale, onScaleBegin and onScaleEnd.
 */
class FancyScaler(private val view: View) : ScaleGestureDetector.OnScaleGestureListener,
    View.OnTouchListener {

    /**
     * Scale limits are multiples of the baseline scale; fling speeds are in pixels per second and
     * durations in milliseconds.
     */
    companion object {
        private const val MIN_SCALE: Float = 1f
        private const val MAX_SCALE: Float = 10f
        private const val FLING_DISTANCE_FACTOR: Int = 15
        private const val FLING_MIN_SPEED: Int = 3000
        private const val FLING_MIN_DURATION: Int = 200
        private const val FLING_VAR_SPEED: Int = 7000
        private const val FLING_VAR_DURATION: Int = 300
        private const val RESET_DURATION: Int = 200
    }

    /**
     * When false, single-finger drags are not panned but forwarded to listener.onTouch; panning
     * then happens only once the gesture has used two or more fingers.
     */
    var isImmersiveMode: Boolean = true
    /**
     * While true, pinch zoom is not applied, the multi-finger flag is held false and raw events go
     * to the listener; every ACTION_UP or ACTION_CANCEL sets it back to false.
     */
    var isPauseZoomAndMovement = false
    /**
     * Ratio of the X scale read at the start of the latest zooming move to the baseline X scale;
     * e.g. baseline 0.5 and current 1.0 give 2. It scales fling distance and decides whether the
     * parent may intercept.
     */
    var currentScaleFactor: Float = 1F
        private set
    /**
     * Working copy of the view's transform, reloaded from the view at the top of each touch event
     * and changed there before being written back.
     */
    var matrix = Matrix()
    private var flingMove: Boolean = true
    private var currentPointerCount: Int = 0
    /**
     * Scale-detector focus point of the previous event; each move pans by the focus's offset from
     * it.
     */
    private var last: PointF = PointF(0f, 0f)
    private var scaleDetector: ScaleGestureDetector? = null
    private var isZoomable: Boolean = false
    private var isTranslatable: Boolean = false
    private var resetAnimator: ValueAnimator? = null
    /**
     * Set on the first tap's release and cleared once the tap is confirmed as single or a
     * double-tap event arrives; while set, events other than up or cancel do not pan or zoom.
     */
    private var singleTapDetected: Boolean = false
    private var doubleTapDetected: Boolean = false
    private var gestureDetector: GestureDetector? = null
    private var flingDx: Float = 0f
    private var flingDy: Float = 0f
    private var velocityTracker: VelocityTracker? = null
    private var startMatrix: Matrix = Matrix()
    private var startValues: FloatArray? = null
    /**
     * Values of the working matrix as read at the start of the current touch event; onScale,
     * currentDisplayedWidth and resetImage all read from it.
     */
    private val matrixValues: FloatArray = FloatArray(9)
    /**
     * On-screen rectangle of the content: translation as left/top, plus view size times scale.
     */
    private val bounds: RectF = RectF()
    /**
     * Pointer count of the previous event; a move pans or zooms only when the count is unchanged,
     * so adding or lifting a finger never makes the focus point jump.
     */
    private var previousPointerCount = 1
    /**
     * X scale when the current pinch began; onScale derives its target from it.
     */
    private var startScale = 1f
    /**
     * Incremental factor the next move applies with postScale; 1 means no zoom, and it returns to
     * 1 when a pinch or touch ends.
     */
    private var scaleBy = 1f
    private var isFignerOneDown: Boolean = false
    /**
     * Becomes true once any event of the current gesture has two or more pointers, and stays so
     * until ACTION_UP or ACTION_CANCEL.
     */
    private var isEverMultipleFinger: Boolean = false
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    var isSurfaceUsage: Boolean = false
    private var srcWidth: Int = 0
    private var srcHeight: Int = 0
    var controllable: Boolean = true
    var restrictBounds: Boolean = false

    private var animateOnReset: Boolean = false
    private var autoCenter: Boolean = false
    /**
     * Letterbox sizes against a 16:9 frame, filled in by the two-argument updateSize.
     */
    private var blackWidth = 0
    private var blackHeight = 0

    /**
     * Whether a double tap zooms the view.
     */
    private var doubleTapToZoom: Boolean = false
    private var minScale: Float = MIN_SCALE
    private var maxScale: Float = MAX_SCALE
    /**
     * Zoom limits in absolute matrix scale: minScale and maxScale times the baseline X scale, set
     * by setStartValues.
     */
    private var calculatedMinScale: Float = MIN_SCALE
    private var calculatedMaxScale: Float = MAX_SCALE
    private var doubleTapToZoomScaleFactor: Float = 0f
    /**
     * 0 means not at a horizontal edge; 1 means the gesture began with the content at its left or
     * right edge; 2 means it has since moved while still at that edge. It is set to 1 or 2 only
     * when restrictBounds is set.
     */
    private var isInXEdge = 0

    var listener: Listener? = null

    /**
     * Tap and fling callbacks; they only set flags or notify the listener, and onTouch acts on the
     * flags.
     */
    private val gestureListener: GestureDetector.OnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(motionEvent: MotionEvent): Boolean {
            return true
        }

        override fun onFling(motionEvent1: MotionEvent?, motionEvent2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (motionEvent1 != null && motionEvent2 != null) {
                flingDx = motionEvent2.x - motionEvent1.x

                flingDy = motionEvent2.y - motionEvent1.y
            }
            return true
        }

        // Marks a possible first tap of a double tap, so onTouch ignores moves until the detector
        // resolves it.
        override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
            singleTapDetected = true
            return false
        }

        // Fires after the double-tap timeout passes with no second tap.
        override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
            singleTapDetected = false
            listener?.onSingleClick()
            return false
        }

        // The double-tap zoom is requested only on the second tap's release, and only when the
        // view is controllable.
        override fun onDoubleTapEvent(motionEvent: MotionEvent): Boolean {
            if (motionEvent.action == MotionEvent.ACTION_UP &&
                controllable
            ) {
                doubleTapDetected = true
            }
            singleTapDetected = false
            return false
        }
    }

    /**
     * A TextureView fills a new Matrix, an ImageView gives its image matrix, and any other view
     * yields a fresh identity matrix.
     */
    val transform: Matrix
        get() {
            return when (view) {
                is TextureView -> {
                    view.getTransform(null)
                }
                is ImageView -> {
                    view.imageMatrix
                }
                else -> {
                    Matrix()
                }
            }
        }

    private val width: Int get() = view.width
    private val height: Int get() = view.height
    private val isEnabled: Boolean get() = view.isEnabled
    private val isClickable: Boolean get() = view.isClickable
    private val context: Context get() = view.context
    private val parent: ViewParent? get() = view.parent

    /**
     * Content size on screen, using the scale from matrixValues as last read.
     */
    private val currentDisplayedWidth: Float get() = width * matrixValues[Matrix.MSCALE_X]
    private val currentDisplayedHeight: Float get() = height * matrixValues[Matrix.MSCALE_Y]
    private val allowTranslate: Boolean get() = isTranslatable
    private val allowZoom: Boolean get() = isZoomable
    /**
     * True only while the last scale/translate animation runs; the single-entry centering
     * animations are not tracked.
     */
    private val isAnimating: Boolean get() = if (resetAnimator != null) resetAnimator!!.isRunning else false

    /**
     * Must be called once before touches are handled: it registers the touch listener, and onTouch
     * needs both detectors and the flags set here.
     */
    fun init(listener: Listener? = null) {
        scaleDetector = ScaleGestureDetector(context, this)
        gestureDetector = GestureDetector(context, gestureListener)

        // Quick scale is turned off, so a double tap followed by a drag goes through the
        // double-tap path instead of zooming.
        ScaleGestureDetectorCompat.setQuickScaleEnabled(scaleDetector, false)

        controllable = true
        isZoomable = true
        isTranslatable = true
        animateOnReset = true
        autoCenter = true
        restrictBounds = false
        doubleTapToZoom = true
        flingMove = true

        minScale = MIN_SCALE
        maxScale = MAX_SCALE
        doubleTapToZoomScaleFactor = 2f

        // Throws if the limits are inconsistent, and clamps the double-tap factor, 2 here, into
        // [minScale, maxScale].
        verifyScaleRange()

        view.setOnTouchListener(this)
        this.listener = listener
    }

    /**
     * Turns a focus movement into a pan delta. With isSurfaceUsage the raw delta is used.
     * Otherwise it is first limited by restrictBounds, then clipped so the content's right edge
     * cannot pass left of 0 and its left edge cannot pass right of the view width. E.g. a right
     * edge at 30 and a delta of -50 give -30, leaving the edge exactly at 0.
     */
    private fun getXDistance(toX: Float, fromX: Float): Float {

        var xDistance = toX - fromX

        if (isSurfaceUsage) {
            return xDistance
        }

        // Adjust the xDistance based on whether restricting bounds is enabled and the current scale
        if (restrictBounds) {
            xDistance = getRestrictedXDistance(xDistance)
        }
        // Ensure the transformed bounds remain within the view's width
        if (bounds.right + xDistance < 0) {
            xDistance = -bounds.right
        } else if (bounds.left + xDistance > width) {
            xDistance = width - bounds.left
        }
        return xDistance
    }

    /**
     * If the content is at least as wide as the view and no pinch runs, the left edge may not move
     * right past 0 and the right edge may not move left past the width, so no gap opens. If the
     * content is narrower and a pinch runs, edges already inside may not cross outward. Otherwise
     * the delta is unchanged.
     */
    private fun getRestrictedXDistance(xDistance: Float): Float {
        var restrictedXDistance = xDistance
        if (scaleDetector != null) {
            when {
                currentDisplayedWidth >= width -> {
                    if (bounds.left <= 0 && bounds.left + restrictedXDistance > 0 && !scaleDetector!!.isInProgress) {
                        restrictedXDistance = -bounds.left
                    } else if (bounds.right >= width && bounds.right + restrictedXDistance < width && !scaleDetector!!.isInProgress) {
                        restrictedXDistance = width - bounds.right
                    }
                }
                scaleDetector!!.isInProgress -> {
                    if (bounds.left >= 0 && bounds.left + restrictedXDistance < 0) {
                        restrictedXDistance = -bounds.left
                    } else if (bounds.right <= width && bounds.right + restrictedXDistance > width) {
                        restrictedXDistance = width - bounds.right
                    }
                }
            }
        }
        return restrictedXDistance
    }

    /**
     * Vertical twin of getXDistance: the bottom edge cannot move above 0 and the top edge cannot
     * move below the view height.
     */
    private fun getYDistance(toY: Float, fromY: Float): Float {
        var yDistance = toY - fromY

        if (isSurfaceUsage) {
            return yDistance
        }

        // Adjust the yDistance based on whether restricting bounds is enabled and the current scale
        if (restrictBounds) {
            yDistance = getRestrictedYDistance(yDistance)
        }
        // Ensure the transformed bounds remain within the view's height
        if (bounds.bottom + yDistance < 0) {
            yDistance = -bounds.bottom
        } else if (bounds.top + yDistance > height) {
            yDistance = height - bounds.top
        }
        return yDistance
    }

    /**
     * Applies the same rule as the horizontal case for tall content; for content shorter than the
     * view, edges already inside are kept inside only while no pinch is in progress.
     */
    private fun getRestrictedYDistance(yDistance: Float): Float {
        var restrictedYDistance = yDistance

        if (scaleDetector != null) {
            when {
                currentDisplayedHeight >= height -> {
                    if (bounds.top <= 0 && bounds.top + restrictedYDistance > 0 && !scaleDetector!!.isInProgress) {
                        restrictedYDistance = -bounds.top
                    } else if (bounds.bottom >= height && bounds.bottom + restrictedYDistance < height && !scaleDetector!!.isInProgress) {
                        restrictedYDistance = height - bounds.bottom
                    }
                }
                !scaleDetector!!.isInProgress -> {
                    if (bounds.top >= 0 && bounds.top + restrictedYDistance < 0) {
                        restrictedYDistance = -bounds.top
                    } else if (bounds.bottom <= height && bounds.bottom + restrictedYDistance > height) {
                        restrictedYDistance = height - bounds.bottom
                    }
                }
            }
        }
        return restrictedYDistance
    }

    /**
     * Animates back to the baseline captured by setStartValues.
     */
    private fun animateToStartMatrix() {
        animateScaleAndTranslationToMatrix(startMatrix, RESET_DURATION)
    }

    private fun animateScaleAndTranslationToMatrix(finalMatrix: Matrix, duration: Int) {
        animateScaleAndTranslationToMatrix(finalMatrix, duration, false)
    }

    /**
     * Computes the start values and deltas for the X and Y scale and translation once. On each
     * frame it rebuilds the initial matrix and blends those four entries by the animated fraction,
     * so all other entries stay as they were. Without restrictBounds an OvershootInterpolator
     * swings past the target and back; with it, motion is linear. The target is set exactly at the
     * end, and after a fling the result is re-read and resetImage snaps back or recenters.
     */
    private fun animateScaleAndTranslationToMatrix(finalMatrix: Matrix, duration: Int, isFling: Boolean) {
        val finalValues: FloatArray = FloatArray(9)
        finalMatrix.getValues(finalValues)
        // Also overwrites matrixValues, so later reads of it see the animation's start state.
        val initialMatrix = Matrix(transform)
        initialMatrix.getValues(matrixValues)
        val startScale = matrixValues[Matrix.MSCALE_X]
        val startTransX = matrixValues[Matrix.MTRANS_X]
        val startTransY = matrixValues[Matrix.MTRANS_Y]
        val deltaScaleX = finalValues[Matrix.MSCALE_X] - startScale
        val deltaScaleY = finalValues[Matrix.MSCALE_Y] - matrixValues[Matrix.MSCALE_Y]
        val deltaTransX = finalValues[Matrix.MTRANS_X] - startTransX
        val deltaTransY = finalValues[Matrix.MTRANS_Y] - startTransY
        // Replaces the previous animator reference, so isAnimating reflects the newest animation.
        resetAnimator = ValueAnimator.ofFloat(0f, 1f)
        resetAnimator?.let {
            if (restrictBounds) {
                it.interpolator = LinearInterpolator()
            } else {
                it.interpolator = OvershootInterpolator()
            }
            it.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                private val matrix: Matrix = Matrix(transform)
                private val values: FloatArray = FloatArray(9)

                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Float
                    matrix.set(initialMatrix)
                    matrix.getValues(values)
                    values[Matrix.MTRANS_X] = startTransX + deltaTransX * value
                    values[Matrix.MTRANS_Y] = startTransY + deltaTransY * value
                    values[Matrix.MSCALE_X] = startScale + deltaScaleX * value
                    // values is reloaded from initialMatrix on each frame, so adding to it gives
                    // start plus delta times fraction, as for the other entries.
                    values[Matrix.MSCALE_Y] += deltaScaleY * value
                    matrix.setValues(values)
                    setTransform(matrix)
                    invalidate()
                }
            })
            it.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    setTransform(finalMatrix)
                    invalidate()
                    if (isFling) {
                        // Here matrix is the outer working matrix, refreshed so that updateBounds
                        // and resetImage judge the fling's end position.
                        matrix.set(transform)
                        matrix.getValues(matrixValues)
                        updateBounds(matrixValues)
                        resetImage()
                    }
                }
            })
            it.duration = duration.toLong()
            it.start()
        }
    }

    /**
     * Truncates the working matrix's translation to whole pixels and is true when the left edge is
     * at 0 or the right edge is at the view width; e.g. translation -500 with displayed width 1500
     * in a 1000-wide view.
     */
    private fun checkIsInXEdge(): Boolean {
        val matrixValues: FloatArray = FloatArray(9)
        matrix.getValues(matrixValues)
        val startTransX = matrixValues[Matrix.MTRANS_X]
        return startTransX.toInt() == 0 ||
                (startTransX + currentDisplayedWidth).toInt() == width
    }

    /**
     * Animates one matrix entry from its value in matrixValues to value over 200 ms. Each frame
     * re-reads the live transform and replaces only that entry, so an X and a Y animation can run
     * together without overwriting each other.
     */
    private fun animateMatrixIndex(index: Int, value: Float) {
        val animator: ValueAnimator = ValueAnimator.ofFloat(matrixValues[index], value)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            private val current: Matrix = Matrix()
            private val values: FloatArray = FloatArray(9)

            override fun onAnimationUpdate(animation: ValueAnimator) {
                current.set(transform)
                current.getValues(values)
                values[index] = animation.animatedValue as Float
                current.setValues(values)
                setTransform(current)
                invalidate()
            }
        })
        animator.duration = 200
        animator.start()
    }

    /**
     * Content wider than the view slides until no gap shows: a left gap moves the left edge to 0,
     * and a right gap moves the right edge to the width via width + left - right, which equals
     * width - displayed width. E.g. width 1000, left -600 and right 900 give -500. Narrower
     * content is centered: displayed width 600 gives (1000 - 600) / 2 = 200.
     */
    private fun animateTranslationX() {
        if (currentDisplayedWidth > width)
            when {
                bounds.left > 0 ->                     // Left edge inside.
                    animateMatrixIndex(Matrix.MTRANS_X, 0f)
                bounds.right < width ->                     // Right edge inside.
                    animateMatrixIndex(
                        Matrix.MTRANS_X,
                        width + bounds.left - bounds.right
                    )
            }
        else
            animateMatrixIndex(
                Matrix.MTRANS_X, (width - currentDisplayedWidth) / 2
            )
    }

    /**
     * Vertical twin of animateTranslationX, using top, bottom and height.
     */
    private fun animateTranslationY() {
        if (currentDisplayedHeight > height)
            when {
                bounds.top > 0 ->                     // Top edge inside.
                    animateMatrixIndex(Matrix.MTRANS_Y, 0f)
                bounds.bottom < height ->                     // Bottom edge inside.
                    animateMatrixIndex(
                        Matrix.MTRANS_Y,
                        height + bounds.top - bounds.bottom
                    )
            }
        else
            animateMatrixIndex(
                Matrix.MTRANS_Y, (height - currentDisplayedHeight) / 2
            )
    }

    /**
     * Runs only with autoCenter on and isSurfaceUsage off.
     */
    private fun center() {
        if (autoCenter && !isSurfaceUsage) {
            animateTranslationX()
            animateTranslationY()
        }
    }

    /**
     * Decides whether the parent may intercept touches. The parent is kept out during multi-finger
     * touch, during a scale/translate animation, or while zoomed past the baseline. With
     * restrictBounds, the zoomed case is lifted once isInXEdge is 2, so a drag that started and
     * stayed at a horizontal edge can pass to the parent.
     */
    private fun disallowParentTouch(): Boolean {
        when {
            restrictBounds -> {
                // Allow ViewPager to swipe only when an image can't be swiped anymore to the opposite side.
                if (currentPointerCount > 1 || (isInXEdge != 2 && currentScaleFactor > 1f) || isAnimating)
                    return true
            }
            currentPointerCount > 1 || currentScaleFactor > 1f || isAnimating ->
                return true
        }
        return false
    }

    /**
     * Without animation, the baseline is applied at once.
     */
    private fun reset(animate: Boolean) {
        if (animate) animateToStartMatrix() else {
            setTransform(startMatrix)
            invalidate()
        }
    }

    /**
     * Resets the image to its starting position, or centers it when it is zoomed in.
     *
     */
    internal fun resetImage() {
        // When zoomed out to or below the baseline it snaps back to the baseline; when zoomed in
        // it only recenters. Nothing happens before a baseline exists.
        if (startValues != null) {
            if (matrixValues[Matrix.MSCALE_X] <= startValues!![Matrix.MSCALE_X]) {
                reset(animateOnReset)
            } else {
                center()
            }
        }
    }

    /**
     * Restricts the matrix translation to the zoomed image's bounds - left, right, top, bottom.
     *
     */
    private fun restrictMatrixBounds() {
        // Clamps translation to [width - displayed width, 0] on each axis, using the displayed
        // size from matrixValues. When content is smaller than the view, both checks fire and the
        // second wins, pinning the translation to width - displayed width.
        if (restrictBounds) {
            val matrixValues = FloatArray(9)
            matrix.getValues(matrixValues)

            // X Translation bounds.
            if (matrixValues[Matrix.MTRANS_X] > 0) {
                matrixValues[Matrix.MTRANS_X] = 0F
            }
            if (matrixValues[Matrix.MTRANS_X] + currentDisplayedWidth < width) {
                matrixValues[Matrix.MTRANS_X] = width - currentDisplayedWidth
            }

            // Y Translation bounds.
            if (matrixValues[Matrix.MTRANS_Y] > 0) {
                matrixValues[Matrix.MTRANS_Y] = 0F
            }
            if (matrixValues[Matrix.MTRANS_Y] + currentDisplayedHeight < height) {
                matrixValues[Matrix.MTRANS_Y] = height - currentDisplayedHeight
            }

            matrix.setValues(matrixValues)
        }
    }

    /**
     * Sets the start values for the current transformation, used when resetting.
     *
     */
    private fun setStartValues() {
        // Captures the current transform as the reset baseline. Limits become multiples of its X
        // scale: a baseline of 0.5 with max 10 gives an absolute maximum of 5.
        startValues = FloatArray(9)
        startMatrix = Matrix(transform)
        startMatrix.getValues(startValues!!)
        startValues?.let {
            calculatedMinScale = minScale * it[Matrix.MSCALE_X]
            calculatedMaxScale = maxScale * it[Matrix.MSCALE_X]
        }
    }

    /**
     * Updates the four bounds [left, right, top, bottom] of the view whenever the matrix changes.
     */
    internal fun updateBounds(matrixValues: FloatArray) {
        // Callers pass values read from the current transform; this runs on each touch event and
        // after a fling.
        bounds.set(
            matrixValues[Matrix.MTRANS_X],
            matrixValues[Matrix.MTRANS_Y],
            matrixValues[Matrix.MTRANS_X] + width * matrixValues[Matrix.MSCALE_X],
            matrixValues[Matrix.MTRANS_Y] + height * matrixValues[Matrix.MSCALE_Y]
        )
    }

    /**
     * Checks that the minimum scale is less than the maximum scale.
     *
     */
    private fun verifyScaleRange() {
        // check throws IllegalStateException with the given message when its condition fails.
        check(minScale < maxScale) { "minScale must be less than maxScale" }
        check(minScale >= 0F) { "minScale must be greater than 0" }
        check(maxScale >= 0F) { "maxScale must be greater than 0" }
        if (doubleTapToZoomScaleFactor > maxScale) doubleTapToZoomScaleFactor = maxScale
        if (doubleTapToZoomScaleFactor < minScale) doubleTapToZoomScaleFactor = minScale
    }


    /**
     * Computes letterbox sizes against 16:9, then fits a source with the screen's own aspect
     * ratio. E.g. for 2400x1080, 1080*16/9 = 1920 is not above 2400, so blackWidth is 480 and
     * blackHeight is 0. For 1080x2400, 2400*16/9 exceeds 1080, so blackWidth is 0 and blackHeight
     * is (2400 - 607.5) truncated, which is 1792.
     */
    fun updateSize(screenWidth: Int, screenHeight: Int) {
        val s1 : Float = screenWidth.toFloat()
        val s2 : Float = screenHeight.toFloat()
        blackWidth = (s1 - s2 * 16 / 9).toInt().absoluteValue
        blackHeight = 0
        if (screenHeight * 16 / 9 > screenWidth) {
            blackWidth = 0
            blackHeight = (s2 - s1 * 9 / 16).toInt().absoluteValue
        }
        updateSize(
            screenWidth,
            screenHeight,
            s1 / s2,
            1f
        )
    }

    /**
     * Fits an rWidth:rHeight source inside the screen, trying full width first and falling back to
     * full height if that is too tall; the transform scales the view to that size and centers it.
     * E.g. 1080x2400 with 4:3 gives 1080x810, scale (1, 0.3375) and a vertical offset of (2400 -
     * 810) / 2 = 795. The baseline is captured only on the first call after construction or reSet.
     */
    fun updateSize(
        screenWidth: Int,
        screenHeight: Int,
        rWidth: Float,
        rHeight: Float
    ) {
        this.screenWidth = screenWidth
        this.screenHeight = screenHeight
        srcWidth = screenWidth
        srcHeight = (screenWidth * rHeight / rWidth).toInt()
        if (srcHeight > screenHeight) {
            srcHeight = screenHeight
            srcWidth = (screenHeight * rWidth / rHeight).toInt()
        }
        view.layoutParams.width = screenWidth
        view.layoutParams.height = screenHeight
        val matrix: Matrix = transform
        matrix.setScale(
            srcWidth / screenWidth.toFloat(),
            srcHeight / screenHeight.toFloat()
        )
        matrix.postTranslate(
            ((screenWidth - srcWidth) / 2).toFloat(),
            ((screenHeight - srcHeight) / 2).toFloat()
        )
        setTransform(matrix)
        if (startValues == null) {
            setStartValues()
        }
        // setTransform has already notified; this second call reports the same matrix with the
        // baseline that may have just been captured.
        listener?.onMatrixChanged(matrix, startMatrix)
        invalidate()
    }

    /**
     * Reports to the listener before applying. Only a TextureView or ImageView receives the
     * matrix; other views are only reported.
     */
    fun setTransform(transform: Matrix) {
        listener?.onMatrixChanged(transform, startMatrix)
        when (view) {
            is TextureView -> {
                view.setTransform(transform)
            }
            is ImageView -> {
                view.imageMatrix = transform
            }
        }
    }

    fun invalidate() {
        view.invalidate()
    }

    /**
     * No-op listener, so animations override only the callbacks they need.
     */
    open inner class SimpleAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {}

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * Control the ScaleGestureDetector.
     */
    override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
        // While onScale returns false, the detector keeps measuring from the pinch start, so
        // scaleFactor is cumulative; dividing by the current scale turns it into the step still
        // needed. E.g. start 2, factor 1.5 and current 2.5 give 3 / 2.5 = 1.2.
        scaleBy = startScale * scaleDetector.scaleFactor / matrixValues[Matrix.MSCALE_X]
        // Absolute limits are enforced here only with autoCenter off; e.g. with a maximum of 5,
        // current 4 and a step of 1.5 would reach 6, so the step becomes 1.25.
        if (!autoCenter) {
            if (scaleBy * matrixValues[Matrix.MSCALE_X] < calculatedMinScale)
                scaleBy = calculatedMinScale / matrixValues[Matrix.MSCALE_X]
            else if (scaleBy * matrixValues[Matrix.MSCALE_X] > calculatedMaxScale)
                scaleBy = calculatedMaxScale / matrixValues[Matrix.MSCALE_X]
        }
        // With restrictBounds, zooming below the minimum is blocked whether or not autoCenter is
        // on.
        if (restrictBounds &&
            scaleBy * matrixValues[Matrix.MSCALE_X] < calculatedMinScale
        ) {
            scaleBy = calculatedMinScale / matrixValues[Matrix.MSCALE_X]
        }
        return false
    }

    override fun onScaleBegin(scaleDetector: ScaleGestureDetector): Boolean {
        // Reads the scale that onTouch loaded just before feeding the detector.
        startScale = matrixValues[Matrix.MSCALE_X]
        return true
    }

    override fun onScaleEnd(scaleDetector: ScaleGestureDetector) {
        scaleBy = 1f
    }

    /**
     * 主要控制touch事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Synchronized
    override fun onTouch(
        view: View,
        motionEvent: MotionEvent
    ): Boolean {
        // Sticky across the gesture, but forced false while zoom is paused.
        isEverMultipleFinger = (isEverMultipleFinger or (motionEvent.pointerCount > 1)) and
            !isPauseZoomAndMovement
        // Outside immersive mode, the listener sees single-finger gestures and every event while
        // paused.
        if (!isImmersiveMode && (!isEverMultipleFinger || isPauseZoomAndMovement)) {
            listener?.onTouch(motionEvent)
        }
        // Returning false leaves the event to the view's own handling when it is clickable,
        // disabled, or has neither zoom nor pan on.
        if (isClickable || !isEnabled || !isZoomable && !isTranslatable) {
            return false
        }

        // When a touch event first occurs when this view is part of a ViewPager.
        if (startValues == null) {
            setStartValues()
        }

        currentPointerCount = motionEvent.pointerCount

        // Reloading on each event picks up changes made by animations or other code since the last
        // event.
        matrix.set(transform)
        matrix.getValues(matrixValues)
        updateBounds(matrixValues)

        if (null != scaleDetector && null != this.gestureDetector && null != startValues) {
            scaleDetector!!.onTouchEvent(motionEvent)
            gestureDetector?.onTouchEvent(motionEvent)

            // The detectors still run, so single clicks reach the listener, but nothing moves.
            if (!controllable) {
                return true
            }

            // A double tap zooms in by the factor around the tap point only when the scale exactly
            // equals the baseline; any other scale resets.
            if (doubleTapToZoom && doubleTapDetected) {
                doubleTapDetected = false
                singleTapDetected = doubleTapDetected

                // Check if view is in its initial scale.
                if (matrixValues[Matrix.MSCALE_X] == startValues!![Matrix.MSCALE_X]) {
                    // Zoom in by the double tap factor
                    val finalMatrix = Matrix(matrix)
                    finalMatrix.postScale(
                        doubleTapToZoomScaleFactor,
                        doubleTapToZoomScaleFactor,
                        scaleDetector!!.focusX,
                        scaleDetector!!.focusY
                    )
                    animateScaleAndTranslationToMatrix(finalMatrix, RESET_DURATION)
                } else {
                    // Zoom to the initial level
                    reset(animateOnReset)
                }
                return true
            }

            // Check to see if the user double tapped instead of only the first pointer
            // tapping instead of all of the fingers.
            if (singleTapDetected &&
                motionEvent.actionMasked != MotionEvent.ACTION_UP && motionEvent.actionMasked != MotionEvent.ACTION_CANCEL
            ) {
                // Do nothing.
            } else {
                // Only a move with the same pointer count as the previous event pans and zooms; a
                // down or a change in count re-anchors last and restarts velocity tracking.
                if (motionEvent.actionMasked != MotionEvent.ACTION_DOWN && currentPointerCount == previousPointerCount) {
                    if (motionEvent.actionMasked == MotionEvent.ACTION_MOVE) {
                        val x: Float = scaleDetector!!.focusX
                        val y: Float = scaleDetector!!.focusY

                        if (allowTranslate) {
                            val dx: Float = getXDistance(x, last.x)
                            val dy: Float = getYDistance(y, last.y)
                            // Outside immersive mode, single-finger drags are left to the listener
                            // and do not pan.
                            if (isImmersiveMode || isEverMultipleFinger) {
                                matrix.postTranslate(dx, dy)
                                if (velocityTracker != null) {
                                    velocityTracker!!.addMovement(motionEvent)
                                }
                                // Units of 1000 give pixels per second, matching the fling
                                // thresholds.
                                velocityTracker?.computeCurrentVelocity(1000)
                            }

                            // Flags that the ImageView hit one of its edges in the X axis.
                            if (restrictBounds && checkIsInXEdge()) {
                                if (isInXEdge == 1) {
                                    isInXEdge = 2
                                }
                            } else {
                                isInXEdge = 0
                            }
                        }
                        // Applies the step from onScale around the current focus; scaleBy is 1
                        // when no pinch is active.
                        if (allowZoom && !isPauseZoomAndMovement) {
                            matrix.postScale(scaleBy, scaleBy, x, y)
                            currentScaleFactor = matrixValues[Matrix.MSCALE_X] / startValues!![Matrix.MSCALE_X]
                        }
                        // Clamps, writes the result back, and stores the focus for the next move's
                        // delta.
                        restrictMatrixBounds()
                        setTransform(matrix)
                        invalidate()
                        last.set(x, y)
                    }
                } else {
                    last.set(scaleDetector!!.focusX, scaleDetector!!.focusY)
                    if (null == velocityTracker) {
                        velocityTracker = VelocityTracker.obtain()
                    } else velocityTracker?.clear()
                    velocityTracker?.addMovement(motionEvent)

                    // If a touch event starts on the left edge and the view is scaled up, this may be used to restrict
                    // the event to the view's onTouch rather than the parent ViewPager's onInterceptTouchEvent.
                    if (restrictBounds && checkIsInXEdge()) {
                        isInXEdge = 1
                    }
                }
                // At the end of a gesture, clears the gesture flags, then either snaps back or
                // recenters, or flings when the release speed is high enough.
                if (motionEvent.actionMasked == MotionEvent.ACTION_UP || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) {
                    isEverMultipleFinger = false
                    isPauseZoomAndMovement = false
                    isInXEdge = 0
                    scaleBy = 1f
                    if (!flingMove) {
                        resetImage()
                    } else {
                        var vX: Float? = velocityTracker?.xVelocity
                        var vY: Float? = velocityTracker?.yVelocity
                        var flingVelocity: Double = 0.0
                        if (null != vX) {
                            flingVelocity += vX.pow(2)
                        }
                        if (null != vY) {
                            flingVelocity += vY.pow(2)
                        }
                        // Release speed is the length of the velocity vector; below 3000 px/s the
                        // content just snaps back or recenters.
                        flingVelocity = sqrt(flingVelocity)

                        if (flingVelocity < FLING_MIN_SPEED) {
                            resetImage()
                        } else {
                            if (null == vX) {
                                vX = 0F
                            }
                            if (null == vY) {
                                vY = 0F
                            }
                            val finalValues = FloatArray(9)
                            val finalMatrix = Matrix(transform)
                            // Travel is velocity times zoom over 15, clipped like a pan; e.g. 4500
                            // px/s at 2x zoom gives 600 px before clipping.
                            finalMatrix.postTranslate(
                                getXDistance(
                                    vX * currentScaleFactor / FLING_DISTANCE_FACTOR, 0f
                                ),
                                getYDistance(
                                    vY * currentScaleFactor / FLING_DISTANCE_FACTOR, 0f
                                )
                            )
                            finalMatrix.getValues(finalValues)

                            // Duration grows from 200 ms at 3000 px/s by 300 ms per 7000 px/s,
                            // capped at 500 ms; e.g. 6500 px/s gives 3500 * 300 / 7000 = 150, so
                            // 350 ms.
                            val duration: Int = min(
                                max(
                                    0,
                                    (flingVelocity.toInt() - FLING_MIN_SPEED) * FLING_VAR_DURATION / FLING_VAR_SPEED
                                ),
                                FLING_VAR_DURATION
                            ) + FLING_MIN_DURATION

                            animateScaleAndTranslationToMatrix(finalMatrix, duration, true)
                        }

                        // The tracker is returned to the pool and obtained again on the next down.
                        if (null != velocityTracker) {
                            velocityTracker!!.recycle()
                        }
                        velocityTracker = null
                    }
                }
            }
            // Tracks whether a first finger is down; a second finger's release also clears it.
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isFignerOneDown = true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                    isFignerOneDown = false
                }
            }
            // With no finger marked down, including after a pointer-up, the parent is always kept
            // out; otherwise disallowParentTouch decides.
            if (!isFignerOneDown) {
                parent?.requestDisallowInterceptTouchEvent(true)
            } else {
                parent?.requestDisallowInterceptTouchEvent(disallowParentTouch())
            }
            // Remembered so the next move can tell whether a finger was added or lifted.
            previousPointerCount = currentPointerCount
            return true
        }
        return true
    }

    /**
     * Resets the transform to identity and the layout size to match the parent, without animation.
     *
     */
    fun reSet() {
        // Clearing startValues makes the next updateSize or touch capture a new baseline.
        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val transform = this.transform
        transform.reset()
        // 终止TextureView的transform并还原
        setTransform(transform)
        startValues = null
        invalidate()
    }

    /**
     * onMatrixChanged gets each written transform with the current baseline; onTouch gets raw
     * events outside immersive mode.
     */
    interface Listener {
        fun onSingleClick()
        fun onMatrixChanged(transform: Matrix, base: Matrix)
        fun onTouch(x: MotionEvent)
    }
}
