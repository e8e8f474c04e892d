/*
 * Subclass of the framework PointF with its two constructors, used for float screen positions such
 * as text origins.
 */
package com.telvorio.pandemic.functions;

/**
 * A point with float coordinates, as android.graphics.PointF gives it.
 */
public class PointF extends android.graphics.PointF {

    public PointF() {
    }

    public PointF(float x, float y) {
        super(x, y);
    }
}
