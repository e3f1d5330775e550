/*
 * One vertex of an animation path: an end position plus, for curves, two control points, with type
 * choosing how PathEvaluator reaches it.
 */
package by.dorrinix.catalog.ui.view.syrobex.path;

public class PathPoint {

    static public final int CURVE = 2;

    public float controlX1;
    public float controlX2;
    public float controlY1;
    public float controlY2;
    public float endX;
    public float endY;
    public int type;

    /**
     * Control fields stay 0; used for evaluator output and for non-curve points.
     */
    public PathPoint(int type, float endX, float endY) {
        this.type = type;
        this.endX = endX;
        this.endY = endY;
    }

    /**
     * Always type CURVE; arguments give each control's X then Y.
     */
    public PathPoint(float controlX1, float controlY1, float controlX2, float controlY2, float endX, float endY) {
        this.controlX1 = controlX1;
        this.controlY1 = controlY1;
        this.controlX2 = controlX2;
        this.controlY2 = controlY2;
        this.endX = endX;
        this.endY = endY;
        this.type = CURVE;
    }
}
