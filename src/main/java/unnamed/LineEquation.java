/*
 * Represents a line as slope·x + offset − yScale·y = 0, built from two points and evaluated at any
 * point.
 */
package unnamed;

class LineEquation {
    double slope;
    double yScale;
    double offset;

    LineEquation(double slope, double offset, double yScale) {
        this.slope = slope;
        this.offset = offset;
        this.yScale = yScale;
    }


    /**
     * 根据两点求出直线方程
     */
    static LineEquation fromPoints(Point2D A, Point2D B) {
        double slope, offset, yScale;
        // Identical points give 0/0, which is NaN and throws; equal x values give an infinite
        // slope, which is stored as x − A.x = 0. Example: (0,1) and (2,5) give slope 2 and offset
        // 1, i.e. y = 2x + 1.
        slope = (A.y - B.y) / (A.x - B.x);
        // 检测是否收入相同点
        if (Double.isNaN(slope)) throw new NumberFormatException("输入的两点有重合");
        if (Double.isInfinite(slope)) {
            offset = -A.x;
            slope = 1;
            yScale = 0;
        } else {
            offset = (A.x * B.y - B.x * A.y) / (A.x - B.x);
            yScale = 1;
        }
        return new LineEquation(slope, offset, yScale);
    }

    /**
     * 代入点计算equation值
     */
    static double evaluateAt(LineEquation equation, Point2D A) {
        // The result is zero on the line and its sign shows the side; e.g. (0,0) gives 1.
        return equation.slope * A.x + equation.offset - equation.yScale * A.y;
    }
}
