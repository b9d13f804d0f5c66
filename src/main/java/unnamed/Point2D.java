/*
 * Holds one mutable point as two double coordinates set by the constructor.
 */
package unnamed;

class Point2D {
    double x;  //x的坐标
    double y;
    Point2D(double a, double b){
        x = a;
        y = b;
    }
}
