/*
 * Computes the view position between two consecutive path points for the property animator. The
 * end point's type picks the formula: 2 traces a cubic Bezier, 1 a straight line, and any other
 * value jumps to the end point. The result is a new type 0 point that carries only the position.
 */
package by.dorrinix.catalog.ui.view.syrobex.path;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        PathPoint startValue = (PathPoint) start;
        PathPoint endValue = (PathPoint) end;
        int type = endValue.type;
        float x, y;

        if (type == 2) {
            // Cubic Bezier from the previous end point through this point's controls
            float oneMinusT = 1.0F - fraction;
            float oneMinusTCub = oneMinusT * oneMinusT * oneMinusT;
            float threeOneMinusT = 3.0F * oneMinusT;
            // These are the Bernstein weights. At fraction 0.5 they come to 0.125, 0.375, 0.375
            // and 0.125, which sum to 1, so x and y are weighted averages of the four points.
            float control1Weight = oneMinusT * threeOneMinusT * fraction;
            float control2Weight = threeOneMinusT * fraction * fraction;
            float fractionCub = fraction * fraction * fraction;

            x = oneMinusTCub * startValue.endX
                    + control1Weight * endValue.controlX1
                    + control2Weight * endValue.controlX2
                    + fractionCub * endValue.endX;

            y = oneMinusTCub * startValue.endY
                    + control1Weight * endValue.controlY1
                    + control2Weight * endValue.controlY2
                    + fractionCub * endValue.endY;
        } else if (type == 1) {
            // Straight line between the two end points
            x = (endValue.endX - startValue.endX) * fraction + startValue.endX;
            y = (endValue.endY - startValue.endY) * fraction + startValue.endY;
        } else {
            // No interpolation: the position sits at the end point for the whole segment.
            x = endValue.endX;
            y = endValue.endY;
        }

        // Only endX and endY matter here, since setViewLoc reads just those.
        return new PathPoint(0, x, y);
    }
}
