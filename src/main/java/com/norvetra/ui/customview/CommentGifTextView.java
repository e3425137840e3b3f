/*
 * Sizes a comment text view from an estimated line count rather than the height the layout pass
 * produced. onMeasure runs the normal measure, then asks calculateTextHeight for a text height and
 * adds compound padding plus 15dp. calculateTextHeight divides the summed glyph widths from
 * measureTextWidth by a width derived from the screen and the parent's and own padding. It then
 * adds lines for newlines and bracket markers.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.AppSession;
import com.norvetra.ui.gif.GifTextView;
import com.norvetra.util.common.CommonUtils;

public class CommentGifTextView extends GifTextView {
    private int lineCount;


    public CommentGifTextView(Context context) {
        super(context);
    }

    public CommentGifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentGifTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //先调用父方法获取Layout实例
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super must run first so getLayout exists; until then the estimate is skipped and super's
        // size stands.
        if (getLayout() != null) {
            int fixedHeight = (int) Math.ceil(calculateTextHeight(getText().toString()))
                    + getCompoundPaddingTop()
                    + getCompoundPaddingBottom()+ CommonUtils.dpToPx(getContext(),15.0F);
            Log.d("height", fixedHeight + "...........");
            // Only the height is replaced; the width super chose is kept.
            setMeasuredDimension(getMeasuredWidth(), fixedHeight);
        }
    }

    // Estimates the text height from the total glyph width, line breaks and emoticon markers
    private float calculateTextHeight(String str) {
        float maxW = AppSession.screenWidth;
        // The parent must be a LinearLayout or this cast throws; 36dp on the left and 280dp more
        // below are reserved beyond the paddings.
        float paddingLeft = ((LinearLayout) getParent()).getPaddingLeft() + getPaddingLeft()+
                CommonUtils.dpToPx(getContext(),36.0F);
        float paddingRight = ((LinearLayout) getParent()).getPaddingRight() + getPaddingRight();
        float availableWidth = maxW - paddingLeft - paddingRight
                -CommonUtils.dpToPx(getContext(),280.0F);
        float textWidth = measureTextWidth(getPaint(), str);
        // If the reserved widths leave no positive space, any non-empty text counts as one line
        // and empty text as zero. Example: 750px of text over 300px gives 2.5, rounded up to 3
        // lines; one newline makes 4, and a '[' anywhere in the text makes 5.
        float residual = availableWidth > 0 ? textWidth / availableWidth : (textWidth > 0 ? 1 : 0);
        int lineCount = (int) Math.ceil(residual);
        if (str.contains("\n")) {
            lineCount += CommonUtils.countOccurrences(str, "\n", true);
        }

        if (str.contains("[")) {
            lineCount += 1;
        }
        // Each line is charged the font's descent minus ascent, with no extra line spacing.
        float textHeight = ((getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent) * lineCount);
        Log.d("str", str);
        Log.d("line_height", lineCount + ".........." + textHeight);
        return textHeight;
    }

    public static int measureTextWidth(Paint paint, String text) {
        int iRet = 0;
        // Each character width is rounded up before summing, so the total can exceed the unrounded
        // width; null or empty text gives 0.
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Measures content in a throwaway TextView at the given pixel text size, capped at rightWidth
     * with unbounded height, and returns that view's measured height.
     */
    private int measureTextHeight(String content, int textSize, int rightWidth) {
        TextView tv = new TextView(getContext());
        tv.setText(content);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.measure(View.MeasureSpec.makeMeasureSpec(rightWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return tv.getMeasuredHeight();
    }
}
