/*
 * ImageView that clips its content to a rounded rectangle the size of the view; subclasses change
 * the shape by overriding getRadius.
 */
package com.rentaza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class CustomRoundAngleImageView extends ImageView {
    /**
     * These are reused on each draw so that onDraw does not allocate.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 圆角半径（像素）
     */
    protected float getRadius() {
        // 8 dp in pixels, for example 24 px at density 3.
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, getRadius(), getRadius(), Path.Direction.CW);
        // save and restore keep the clip from affecting any drawing after onDraw.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
