/*
 * Draws a horizontal progress bar with a bubble image above the end of the fill and a caption
 * reading 仅差…元 inside the bubble. Sizes and positions are kept in dp: onLayout converts the view's
 * size and padding down from pixels, the constructor converts the bitmap size, and every draw step
 * scales back to pixels with scaleDp. onSizeChanged builds the source rectangle the bubble is
 * drawn from. setProgressNum and setTipText change the fill and the amount, then request a redraw.
 */
package com.quateto.shenguanji.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quateto.shenguanji.R;

public class WithdrawalProgressBar extends View {
    //此处 定义要在构造函数外 使用的变量
    Bitmap tipBitmap;
    Paint redPaint;
    Paint yellowPaint;
    Paint textPaint;
    int viewWidth;//总宽度
    int viewHeight;//总高度
    private int redColor;
    private int yellowColor;
    private int textColor;
    /**
     * spToPx gives 11 sp in pixels and dpToPx divides that by density, so textSize ends up in dp:
     * 11 whenever scaledDensity equals density, and scaleDp turns it back into pixels for the
     * paint.
     */
    int textSize = dpToPx(spToPx(11));
    /**
     * In dp; the bar is this tall and also sits this far above the bottom padding.
     */
    int barHeight = 13;//进度条宽度
    int barMargin = 40;//进度条左右边距
    /**
     * Fraction of viewWidth at which the fill and the bubble end; 0.7 until setProgressNum is
     * called.
     */
    float progress = 0.7f;//进度
    String tipText = "4.5";//提示语
    /**
     * Shared by the bubble and the caption so that both shift left together, in dp.
     */
    int tipOffset = 29;
    private int bitmapWidth;// 源头尺寸
    private int bitmapHeight;// 源头尺寸
    private Rect srcRect;
    private RectF destRect;
    //底部边距
    int paddingBottom;
    //左边距
    int paddingLeft;
    //右边距
    int paddingRight;

    public WithdrawalProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        redColor = Color.parseColor("#C7362B");
        redPaint = new Paint();
        redPaint.setColor(redColor);    //画笔颜色
        redPaint.setStrokeWidth(20f);  //设置宽度

        yellowColor = Color.parseColor("#FFC936");
        yellowPaint = new Paint();
        yellowPaint.setColor(yellowColor);
        yellowPaint.setStrokeWidth(20f);

        textColor = Color.parseColor("#FF0000");
        textPaint = new Paint();
        textPaint.setColor(textColor);    //画笔颜色
        textPaint.setTextSize(scaleDp(textSize));       //设置文本的大小
        Typeface localTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        textPaint.setTypeface(localTypeface);
        textPaint.setStrokeWidth(scaleDp(80));

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //获取提示语贴图
        tipBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.baiyuan_yellowbg);
        // Stored in dp: a 300 px wide image at density 3 gives 100, and scaleDp later restores
        // 300.
        bitmapWidth = dpToPx(tipBitmap.getWidth());//源头尺寸
        bitmapHeight = dpToPx(tipBitmap.getHeight());//源头尺寸
    }

    /**
     * px转dp
     *
     * @param dpValue px
     * @return dp
     */
    private int dpToPx(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Divides by density, turning pixels into dp with rounding: 1080 px at density 3 is 360.
        return (int) (dpValue / scale + 0.5f);
    }

    /**
     * 绘制提示语
     *
     * @param canvas Canvas
     * @param paint  paint
     */
    private void drawTipText(Canvas canvas, Paint paint) {
        // Baseline in dp: with viewHeight 100, no padding and textSize 11 it is 100 − 13 − 26.4 −
        // 2 = 58.6, which places the text above the bar.
        float height = (float) (viewHeight - paddingBottom - barHeight - textSize * 2.4 - 2);
        float width = viewWidth * progress - barMargin;
        // Estimated caption width, one textSize per character plus 3 for 仅差 and 元: tipText 4.5
        // gives 11 × 6 = 66.
        int txtLen = textSize * (tipText.length() + 3);
        // Example: viewWidth 360 and progress 0.7 give width 212, so x = 212 − 66 / 3.8 − 29 ≈
        // 165.6 dp before scaleDp converts it.
        canvas.drawText("仅差" + tipText + "元", scaleDp((float) (width - txtLen / 3.8 - tipOffset)), scaleDp((float) height), paint);
    }

    /**
     * 绘制轨道
     *
     * @param canvas Canvas
     * @param paint  Paint
     */
    private void drawTrack(Canvas canvas, Paint paint) {
        // The track runs barMargin inside each padding edge and is barHeight tall, ending
        // barHeight above the bottom padding; its 80 dp corner radius exceeds that height.
        RectF trackRectF = new RectF(scaleDp(barMargin + paddingLeft), scaleDp(viewHeight - barHeight - barHeight - paddingBottom), scaleDp(viewWidth - barMargin - paddingRight), scaleDp(viewHeight - barHeight - paddingBottom));
        canvas.drawRoundRect(trackRectF, scaleDp(80), scaleDp(80), paint);
    }

    private int spToPx(float spValue) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 绘制已经完成的进度
     *
     * @param canvas Canvas
     * @param paint  Paint
     */
    private void drawProgress(Canvas canvas, Paint paint) {
        // Same top, bottom and left edges as the track, but the right edge is viewWidth × progress
        // − barMargin − paddingRight: width 360, progress 0.7 and no padding fill 40 to 212 dp of
        // a 40 to 320 dp track.
        RectF trackRectF = new RectF(scaleDp(barMargin + paddingLeft), scaleDp(viewHeight - barHeight - barHeight - paddingBottom), scaleDp(viewWidth * progress - barMargin - paddingRight), scaleDp(viewHeight - barHeight - paddingBottom));
        canvas.drawRoundRect(trackRectF, scaleDp(80), scaleDp(80), paint);
    }

    /**
     * 绘制提示气泡
     *
     * @param canvas Canvas
     */
    private void drawTip(Canvas canvas) {
        //气泡图
        float px = viewWidth * progress - bitmapWidth / 2;
        int txtLen = textSize * (tipText.length() + 3);
        // Right minus left works out to bitmapWidth + 15, and the height to about 0.9 ×
        // bitmapHeight + 6; both edges share txtLen / 4 and tipOffset with the caption, so the
        // bubble moves with the text.
        destRect = new RectF(scaleDp((float) (px - bitmapWidth + txtLen / 4 - 6 - 3 - tipOffset)), scaleDp((float) (viewHeight - paddingBottom - barHeight - bitmapHeight * 1.7 - 9)), scaleDp((float) (px - bitmapWidth + bitmapWidth + txtLen / 4 + 6 - tipOffset)), scaleDp((float) (viewHeight - paddingBottom - barHeight - bitmapHeight * 1.5 + bitmapHeight * 0.2 + bitmapHeight / 2 + 5 - 9 + 1)));
        // srcRect comes from onSizeChanged and covers roughly the whole bitmap, because scaleDp
        // undoes the earlier division by density.
        canvas.drawBitmap(tipBitmap, srcRect, destRect, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画轨道
        drawTrack(canvas, redPaint);
        drawProgress(canvas, yellowPaint);
        drawTip(canvas);
        drawTipText(canvas, textPaint);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = dpToPx(getWidth());
        //最小100
        viewHeight = dpToPx(getHeight()) >= 100 ? dpToPx(getHeight()) : 100;
        paddingBottom = dpToPx(getPaddingBottom());
        paddingLeft = dpToPx(getPaddingLeft());
        paddingRight = dpToPx(getPaddingRight());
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
        int centerX = dpToPx(w) / 2;
        int centerY = dpToPx(h) / 2;
        // Converting the dp size back to pixels gives the bitmap's own dimensions, give or take
        // rounding.
        srcRect = new Rect(0, 0, scaleDp(bitmapWidth), scaleDp(bitmapHeight));
    }

    public void setProgressNum(float progressNum) {
        // Multiplied by viewWidth in every draw step, so it is a fraction; nothing here clamps it.
        progress = progressNum;
        //刷新
        invalidate();
    }

    public void setTipText(String text) {
        // drawTipText reads text.length(), so a null value makes the next draw throw.
        tipText = text;
        invalidate();
    }

    public int scaleDp(float inputPx) {
        //scale是手机的屏幕密度
        final float scale = getResources().getDisplayMetrics().density;
        //计算时+0.5f是为了四舍五入
        return (int) (inputPx * scale + 0.5f);
    }

    public WithdrawalProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化画笔
        initPaints();
        //背景设置为透明
        setBackgroundColor(Color.parseColor("#00000000"));
    }
}
