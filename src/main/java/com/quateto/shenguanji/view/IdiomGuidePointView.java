/*
 * Draws a row of four small dots across its width and marks one of them in a darker colour, as a
 * page indicator. onSizeChanged stores half the view's width and height in dp. drawPoints spaces
 * the dots at fifths of the width and converts those positions back to pixels. setPointIndex picks
 * the marked dot and redraws, while both paints are built once in the constructor and reused on
 * every draw.
 */
package com.quateto.shenguanji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class IdiomGuidePointView extends AppCompatTextView {
    //此处 定义要在构造函数外 使用的变量
    float pointIndex = 1f;
    Paint normalPaint;
    Paint selectedPaint;
    private int normalColor;
    private int selectedColor;
    /**
     * Kept in dp; 200 is used until the first onSizeChanged.
     */
    private float centerX = 200, centerY = 200;

    public IdiomGuidePointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int pxToDp(float px) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest dp: 1001 px at density 2.5 is 400.4,
        // which gives 400.
        return (int) (px / density + 0.5f);
    }

    /**
     * 绘制指示点
     *
     * @param canvas Canvas
     * @param paint  Paint
     */
    private void drawPoints(Canvas canvas, Paint paint) {
        // step is a fifth of the width in dp, so the dots sit at 1/5 to 4/5 of it; width 1000 px
        // at density 2.5 gives centerX 200 and step 80, so the dots are at 80, 160, 240 and 320
        // dp, or 200, 400, 600 and 800 px.
        float step = centerX * 2 / 5;
        for (int i = 1; i <= 4; i++) {
            if (i == pointIndex) {
                // The marked dot uses the selectedPaint field regardless of the paint argument,
                // which applies only to the other dots.
                canvas.drawCircle(dpToPx(step * i), dpToPx(centerY), dpToPx(2), selectedPaint);
            } else
                canvas.drawCircle(dpToPx(step * i), dpToPx(centerY), dpToPx(2), paint);
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        normalColor = Color.parseColor("#F1EFE8");
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);        // 消除锯齿
        normalPaint.setColor(normalColor);    //画笔颜色
        normalPaint.setStyle(Paint.Style.STROKE);     //设置样式
        // In STROKE style a 9 dp line around a 2 dp radius overlaps the centre, so each circle
        // appears as a solid dot about 13 dp across.
        normalPaint.setStrokeWidth(dpToPx(9));  //设置宽度

        selectedColor = Color.parseColor("#837348");
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);        // 消除锯齿
        selectedPaint.setColor(selectedColor);    //画笔颜色
        selectedPaint.setStyle(Paint.Style.STROKE);     //设置样式
        selectedPaint.setStrokeWidth(dpToPx(9));  //设置宽度

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPoints(canvas, normalPaint);//调用绘制
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getWidth();
        int height = getHeight();
        pxToDp(width / 2);
        pxToDp(height / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // pxToDp returns an int, so the halving is integer division and an odd dp width loses half
        // a dp.
        centerX = pxToDp(w) / 2;
        centerY = pxToDp(h) / 2;
    }

    public void setPointIndex(float percent) {
        // Any value is stored, but only 1 to 4 visibly mark a dot.
        pointIndex = percent;
        //刷新
        invalidate();
    }

    /**
     * dp转px
     *
     * @param dpValue dp
     * @return px
     */
    public int dpToPx(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public IdiomGuidePointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化画笔
        initPaints();
        //背景设置为透明
        setBackgroundColor(Color.parseColor("#00000000"));
    }
}
