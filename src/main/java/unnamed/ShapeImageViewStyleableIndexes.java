/*
 * Supplies the ShapeImageView attribute indexes from the shape library's generated R.styleable
 * class, one getter per attribute, through the StyleableIndexProvider interface. Each value is a
 * position inside the ShapeImageView styleable array, not a resource ID. It is meant for use with
 * a TypedArray obtained for that array. Code written against the interface can therefore read
 * these attributes without naming ShapeImageView's generated constants.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * Has no state: each getter returns a static final int from R.styleable, so all instances behave
 * the same and the values change only when the library's resources are rebuilt.
 */
public final class ShapeImageViewStyleableIndexes implements StyleableIndexProvider {

    @Override
    public int getShape() {
        // The returned index only makes sense with a TypedArray built from
        // R.styleable.ShapeImageView. With another view's array, the same number would read a
        // different attribute.
        return R.styleable.ShapeImageView_shape;
    }

    @Override
    public int getCenterX() {
        return R.styleable.ShapeImageView_shape_centerX;
    }

    @Override
    public int getCenterY() {
        return R.styleable.ShapeImageView_shape_centerY;
    }

    @Override
    public int getAngle() {
        return R.styleable.ShapeImageView_shape_angle;
    }

    @Override
    public int getCenterColor() {
        return R.styleable.ShapeImageView_shape_centerColor;
    }

    @Override
    public int getStartColor() {
        return R.styleable.ShapeImageView_shape_startColor;
    }

    @Override
    public int getEndColor() {
        return R.styleable.ShapeImageView_shape_endColor;
    }

    @Override
    public int getRadius() {
        return R.styleable.ShapeImageView_shape_radius;
    }

    @Override
    public int getInnerRadiusRatio() {
        // Each getter name mirrors the attribute suffix after ShapeImageView_shape_, as here for
        // innerRadiusRatio. Renaming or removing that attribute in the library breaks this class
        // at compile time.
        return R.styleable.ShapeImageView_shape_innerRadiusRatio;
    }

    @Override
    public int getThicknessRatio() {
        return R.styleable.ShapeImageView_shape_thicknessRatio;
    }

    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeImageView_shape_innerRadius;
    }

    @Override
    public int getThickness() {
        return R.styleable.ShapeImageView_shape_thickness;
    }

    @Override
    public int getUseLevel() {
        return R.styleable.ShapeImageView_shape_useLevel;
    }

    @Override
    public int getGradientRadius() {
        return R.styleable.ShapeImageView_shape_gradientRadius;
    }

    @Override
    public int getGradientType() {
        return R.styleable.ShapeImageView_shape_gradientType;
    }

    @Override
    public int getTopLeftRadius() {
        // The four corner getters return indexes separate from getRadius, so each corner attribute
        // can be read on its own.
        return R.styleable.ShapeImageView_shape_topLeftRadius;
    }

    @Override
    public int getTopRightRadius() {
        return R.styleable.ShapeImageView_shape_topRightRadius;
    }

    @Override
    public int getBottomLeftRadius() {
        return R.styleable.ShapeImageView_shape_bottomLeftRadius;
    }

    @Override
    public int getBottomRightRadius() {
        return R.styleable.ShapeImageView_shape_bottomRightRadius;
    }

    @Override
    public int getStrokeWidth() {
        return R.styleable.ShapeImageView_shape_strokeWidth;
    }

    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeImageView_shape_strokeColor;
    }

    @Override
    public int getStrokeCenterColor() {
        return R.styleable.ShapeImageView_shape_strokeCenterColor;
    }

    @Override
    public int getStrokeStartColor() {
        return R.styleable.ShapeImageView_shape_strokeStartColor;
    }

    @Override
    public int getStrokeEndColor() {
        return R.styleable.ShapeImageView_shape_strokeEndColor;
    }

    @Override
    public int getStrokeSelectedColor() {
        return R.styleable.ShapeImageView_shape_strokeSelectedColor;
    }

    @Override
    public int getStrokeDisabledColor() {
        return R.styleable.ShapeImageView_shape_strokeDisabledColor;
    }

    @Override
    public int getDashWidth() {
        return R.styleable.ShapeImageView_shape_dashWidth;
    }

    @Override
    public int getDashGap() {
        return R.styleable.ShapeImageView_shape_dashGap;
    }

    @Override
    public int getWidth() {
        return R.styleable.ShapeImageView_shape_width;
    }

    @Override
    public int getHeight() {
        return R.styleable.ShapeImageView_shape_height;
    }

    @Override
    public int getShadowSize() {
        // The four shadow indexes point into the same styleable array as the shape attributes, so
        // one TypedArray serves both.
        return R.styleable.ShapeImageView_shape_shadowSize;
    }

    @Override
    public int getShadowColor() {
        return R.styleable.ShapeImageView_shape_shadowColor;
    }

    @Override
    public int getShadowOffsetX() {
        return R.styleable.ShapeImageView_shape_shadowOffsetX;
    }

    @Override
    public int getShadowOffsetY() {
        return R.styleable.ShapeImageView_shape_shadowOffsetY;
    }

    @Override
    public int getSolidColor() {
        return R.styleable.ShapeImageView_shape_solidColor;
    }

    @Override
    public int getSolidPressedColor() {
        return R.styleable.ShapeImageView_shape_solidPressedColor;
    }

    @Override
    public int getSolidSelectedColor() {
        return R.styleable.ShapeImageView_shape_solidSelectedColor;
    }

    @Override
    public int getSolidDisabledColor() {
        return R.styleable.ShapeImageView_shape_solidDisabledColor;
    }

    @Override
    public int getStrokePressedColor() {
        return R.styleable.ShapeImageView_shape_strokePressedColor;
    }

    @Override
    public int getSolidFocusedColor() {
        return R.styleable.ShapeImageView_shape_solidFocusedColor;
    }

    @Override
    public int getStrokeFocusedColor() {
        // A method added to StyleableIndexProvider needs a matching override here, or this final
        // class stops compiling.
        return R.styleable.ShapeImageView_shape_strokeFocusedColor;
    }
}
