/*
 * Ordered list of PathPoint values; ViewCurveAnimation$Builder appends curves to it.
 */
package by.dorrinix.catalog.ui.view.syrobex.path;

import java.util.ArrayList;

public class AnimatorPath {
    public ArrayList<PathPoint> points;

    public AnimatorPath() {
        points = new ArrayList<>();
    }
}
