/*
 * Decides whether a shape given as a list of points overlaps a rectangular cell. isCrossed is the
 * entry point and treats one point, two points and three or more points as a point, a segment and
 * a polygon. For a polygon it tests the vertices against the rectangle, splits the polygon into a
 * fan of triangles, then tests the rectangle corners against those triangles and each triangle
 * edge against the rectangle. The geometry helpers work on integer Points and share only mRect and
 * the corner list the constructor sets up.
 */
package com.tutk.IOTC.messages.data;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import java.util.LinkedList;

public class RegionCell {

    public static final String TAG = "RegionCell";
    /**
     * The four corners of mRect, filled once by the constructor.
     */
    public LinkedList<Point> frameVertexList;
    public Rect mRect;


    /**
     * Stores a copy of rect, so later changes to the caller's Rect do not move the cell. Corners
     * are added top-right, top-left, bottom-right, bottom-left. The order does not matter because
     * every corner is tested.
     */
    public RegionCell(Rect rect) {
        this.frameVertexList = new LinkedList<Point>();
        this.mRect = new Rect(rect);
        this.frameVertexList.add(new Point(rect.right, rect.top));
        this.frameVertexList.add(new Point(rect.left, rect.top));
        this.frameVertexList.add(new Point(rect.right, rect.bottom));
        this.frameVertexList.add(new Point(rect.left, rect.bottom));
    }

    /**
     * Segment test in parametric form. d is the cross product of the two directions, and r and s
     * are where the crossing falls along each segment. For (0,0)-(10,10) against (0,10)-(10,0), q
     * = -100 and d = -200, so r = 0.5. The second q is also -100, so s = 0.5 and the result is
     * true. Endpoints count as touching, since 0 and 1 are accepted.
     */
    public boolean LineIntersectsLine(Point l1p1, Point l1p2, Point l2p1, Point l2p2) {
        float q = (l1p1.y - l2p1.y) * (l2p2.x - l2p1.x) - (l1p1.x - l2p1.x) * (l2p2.y - l2p1.y);
        float d = (l1p2.x - l1p1.x) * (l2p2.y - l2p1.y) - (l1p2.y - l1p1.y) * (l2p2.x - l2p1.x);

        // Parallel or collinear segments give d = 0 and are reported as not intersecting, even
        // when they overlap.
        if (d == 0) {
            return false;
        }

        float r = q / d;

        q = (l1p1.y - l2p1.y) * (l1p2.x - l1p1.x) - (l1p1.x - l2p1.x) * (l1p2.y - l1p1.y);
        float s = q / d;

        if (r < 0 || r > 1 || s < 0 || s > 1) {
            return false;
        }

        return true;
    }

    /**
     * True when the segment crosses any of the four edges of rect or has both ends inside it.
     */
    public boolean RectContainsLine(Rect rect, Point l1p1, Point l1p2) {

        if (this.LineIntersectsLine(l1p1, l1p2, new Point(rect.left, rect.top),
                new Point(rect.right, rect.top))) {
            return true;
        }

        if (this.LineIntersectsLine(l1p1, l1p2, new Point(rect.left, rect.top),
                new Point(rect.left, rect.bottom))) {
            return true;
        }

        if (this.LineIntersectsLine(l1p1, l1p2, new Point(rect.right, rect.top),
                new Point(rect.right, rect.bottom))) {
            return true;
        }

        if (this.LineIntersectsLine(l1p1, l1p2, new Point(rect.left, rect.bottom),
                new Point(rect.right, rect.bottom))) {
            return true;
        }

        // Catches a segment that lies wholly inside without crossing an edge. Rect.contains
        // excludes the right and bottom edges, so a point on them does not count as inside.
        if (rect.contains(l1p1.x, l1p1.y) && rect.contains(l1p2.x, l1p2.y)) {
            return true;
        }

        return false;
    }

    /**
     * Each element must be a LinkedList of at least three Points. Returns true as soon as any
     * corner of the cell lies in any triangle. This catches a polygon that surrounds the cell with
     * none of its vertices inside it.
     */
    public boolean frameVertexInTriangleList(LinkedList<Object> triangleList) {
        int num = triangleList.size();
        for (int i = 0; i < num; i++) {
            LinkedList<Point> triangle = (LinkedList<Point>) triangleList.get(i);
            Point p1 = triangle.get(0);
            Point p2 = triangle.get(1);
            Point p3 = triangle.get(2);

            int fnum = this.frameVertexList.size();

            for (int k = 0; k < fnum; k++) {
                if (this.pointInTriangle(this.frameVertexList.get(k), p1, p2, p3)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCrossed(LinkedList<Point> vertextList) {
        int num;

        // A null list is handled like an empty one.
        if (vertextList == null) {
            num = 0;
        } else {
            num = vertextList.size();
        }

        if (num == 0) {
            Log.d(TAG, "no points");
            return false;
        } else if (num == 1) {
            Point point = vertextList.get(0);
            return this.mRect.contains(point.x, point.y);
        } else if (num == 2) {
            Point point_1 = vertextList.get(0);
            Point point_2 = vertextList.get(1);
            return this.RectContainsLine(this.mRect, point_1, point_2);
        } else {

            //any polygon vertex inside the frame means the polygon crosses it
            if (this.polygonVertexInFrame(vertextList)) {
                return true;
            }

            // split the polygon into a triangle fan around its first vertex
            LinkedList<Object> triangleList = new LinkedList<Object>();

            // The fan around vertex 0 gives num - 2 triangles. For vertices A, B, C, D it builds
            // (A, B, C) and (A, C, D). For a convex polygon these triangles cover exactly its
            // area.
            int i = 0;
            while (i < num - 2) {
                LinkedList<Point> triangle = new LinkedList<Point>();
                triangle.add(vertextList.get(0));
                triangle.add(vertextList.get(i + 1));
                triangle.add(vertextList.get(i + 2));
                triangleList.add(triangle);
                i++;
            }

            if (this.frameVertexInTriangleList(triangleList)) {
                return true;
            }

            // Last check: a triangle edge that crosses or lies inside the cell. This catches a
            // thin polygon that passes through the cell with no vertex or corner inside the other.
            if (this.triangleEdgeCrossFrame(triangleList)) {
                return true;
            }

            return false;
        }
    }


    /**
     * Same-side test: pt is inside when the three signs agree, either all negative or all
     * non-negative. For triangle (0,0), (10,0), (0,10) and pt (1,1), the signs are 10, 80 and 10,
     * so it is inside. For pt (20,20), the first two are 200 and -300, so it is outside. A sign of
     * zero, for a point on an edge line, counts as non-negative.
     */
    public boolean pointInTriangle(Point pt, Point v1, Point v2, Point v3) {
        boolean b1, b2, b3;

        b1 = this.sign(pt, v1, v2) < 0.0f;
        b2 = this.sign(pt, v2, v3) < 0.0f;
        b3 = this.sign(pt, v3, v1) < 0.0f;

        return ((b1 == b2) && (b2 == b3));
    }

    public boolean polygonVertexInFrame(LinkedList<Point> vertextList) {
        int num = vertextList.size();
        for (int i = 0; i < num; i++) {
            Point p = vertextList.get(i);
            if (this.mRect.contains(p.x, p.y)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Twice the signed area of triangle p1, p2, p3, computed in int and returned as float. Its
     * sign tells which side of the line through p2 and p3 the point p1 lies on.
     */
    public float sign(Point p1, Point p2, Point p3) {
        return (p1.x - p3.x) * (p2.y - p3.y) - (p2.x - p3.x) * (p1.y - p3.y);
    }

    /**
     * Checks all three edges of every triangle with RectContainsLine, including fan diagonals such
     * as p1-p3.
     */
    public boolean triangleEdgeCrossFrame(LinkedList<Object> triangleList) {
        int num = triangleList.size();
        for (int i = 0; i < num; i++) {
            LinkedList<Point> triangle = (LinkedList<Point>) triangleList.get(i);
            Point p1 = triangle.get(0);
            Point p2 = triangle.get(1);
            Point p3 = triangle.get(2);

            if (this.RectContainsLine(this.mRect, p1, p2)) {
                return true;
            }

            if (this.RectContainsLine(this.mRect, p2, p3)) {
                return true;
            }

            if (this.RectContainsLine(this.mRect, p1, p3)) {
                return true;
            }
        }

        return false;
    }


}
