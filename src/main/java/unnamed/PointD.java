/*
 * A mutable pair of double coordinates with setters and a conversion to android.graphics.Point.
 * The no-argument constructor leaves both at 0.0.
 */
package unnamed;

import android.graphics.Point;

/**
 * Class used as a point, but with double values.
 */
public class PointD {

    public double x;
    public double y;

    /**
     * Standard constructor.
     * @param x
     * @param y
     */
    public PointD(double x, double y) {
	this.x = x;
	this.y = y;
    }
    
    public PointD() {
	
    }

    /**
     * Returns a Point object (with int values) with the same x and y as this
     * class with double values.
     * 
     * @return
     */
    public Point toPoint() {
	// The casts truncate toward zero, so (2.9, -2.9) becomes (2, -2).
	return new Point((int) x, (int) y);
    }
    
    public void setY(double allignY) {
	y = allignY;		
    }
    
    public void setXY(double x, double y) {
	this.x = x;
	this.y = y;		
    }
    
    public void setX(double x) {
	this.x = x;		
    }

}
