/*
 * A circular progress display: an arc that sweeps clockwise from twelve o'clock in proportion to
 * progress / maxProgress, with the percentage written in the centre. Sizes and colours come from
 * styled attributes read once in the constructor, and the paints are built from them right after,
 * so initAttrs must run before initVariable. setProgress and setCompleted only store state and
 * post a redraw. At zero progress nothing is drawn unless setCompleted was called, in which case
 * 0% is shown.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvetra.lanviria.R;

public class TasksCompletedView extends View {

	// 画实心圆的画笔
	private Paint fillPaint;

	// 画圆弧的画笔
	private Paint arcPaint;

	// 画字体的画笔
	private Paint textPaint;

	// 圆半径
	private float radius;

	/**
	 * Radius of the ring's centre line: radius plus half the stroke width, so the stroke's inner
	 * edge sits at radius. With the defaults this is 60 + 15 / 2 = 67.5.
	 */
	private float arcRadius ;
	
	// 画笔宽度
	
	private float strokeWidth;

	// 圆心x坐标
	private int centerX;

	// 圆心y坐标
	private int centerY;

	// 字的长度
	private float textWidth;

	// 字的高度
	private float textHeight;

	// 当前进度
	private int progress;
	
	//圆环颜色
	private int arcColor;
	
	//内圆颜色
	private int fillColor;
	
	//圆环最多进度
	private int maxProgress =100;
	
	private boolean completed;

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义的属性
        initAttrs(context, attrs);

        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TasksCompletedView, 0, 0);
        // Indices 0 to 3 follow the attribute order of the styleable array, and the fallbacks are
        // raw pixel values.
        radius = typedArray.getDimension(0, 60);
        strokeWidth = typedArray.getDimension(1, 15);
        fillColor = typedArray.getColor(2, 0xff000000);
        arcColor = typedArray.getColor(3, 0xff41ba13);
        
        //圆环半径加圆环舍宽度
        arcRadius = radius + strokeWidth / 2;
    }

    private void initVariable() {

        //内圆，填充颜色
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);


        //圆环
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        //文字显示
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
        // Text size is half the radius. The textHeight taken from the font metrics is used later
        // to centre the label vertically.
        textPaint.setTextSize(radius / 2);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // The oval is a square of side 2 * arcRadius around the view centre. The sweep is the
        // progress share of 360 degrees, starting at -90 (the top): progress 25 of 100 gives 90
        // degrees.
        if (progress > 0) {
            RectF oval = new RectF();
            oval.left = centerX - arcRadius;
            oval.top = centerY - arcRadius;
            oval.right = arcRadius * 2 + (centerX - arcRadius);
            oval.bottom = arcRadius * 2 + (centerY - arcRadius);
            canvas.drawArc(oval, -90, ((float) progress / maxProgress) * 360, false, arcPaint);
          //文字显示
            String text = (int) ((float) progress / maxProgress*100) + "%";
            // The label is the truncated percentage, so progress 1 of 3 shows 33%, and values
            // above maxProgress are not clamped (150 of 100 shows 150%). Adding textHeight / 4 to
            // centerY lowers the baseline toward the vertical middle.
            textWidth = textPaint.measureText(text, 0, text.length());
            canvas.drawText(text, centerX - textWidth /2, centerY + textHeight / 4, textPaint);
        } else if(completed){
        	String text="0%";
        	textWidth = textPaint.measureText(text, 0, text.length());
            canvas.drawText(text, centerX - textWidth /2, centerY + textHeight / 4, textPaint);
        }
      

    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }
    
    public void setCompleted() {
        completed = true;
        postInvalidate();
    }
    
   
    /**
     * Does not redraw; the new maximum takes effect on the next draw. It is used as a float
     * divisor in onDraw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }
}
