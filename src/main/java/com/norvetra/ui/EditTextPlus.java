/*
 * Lets an EditText give its left, top, right and bottom compound drawables fixed pixel sizes taken
 * from XML attributes. The attribute-reading constructors fill eight size fields, then resize
 * whatever compound drawables the base class already loaded, with setDrawableBounds deciding for
 * each side whether to change its bounds. The one-argument constructor reads no attributes, so its
 * drawables keep their own bounds.
 */
package com.norvetra.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norvetra.lanviria.R;

public class EditTextPlus extends EditText {
    
    /**
     * Pixel sizes per side, where -1 means unset; a side is resized only when both its height and
     * width are set.
     */
    private int leftHeight = -1;
    
    private int leftWidth = -1;
    
    private int rightHeight = -1;
    
    private int rightWidth = -1;
    
    private int topHeight = -1;
    
    private int topWidth = -1;
    
    private int bottomHeight = -1;
    
    private int bottomWidth = -1;
    
    public EditTextPlus(Context context) {
        super(context);
    }
    
    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }
    
    public EditTextPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }
    
    /**
     * Runs after super has applied the drawable attributes, so getCompoundDrawables already
     * returns the drawables to resize.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus, defStyleAttr, 0);
        if (a == null) return;
        
        //get all the attributes
        int n = a.getIndexCount();
        for (int i = 0; i<n; i++) {
            // getIndex gives a position in the styleable array: 0 to 7 map to left height and
            // width, right height and width, top height and width, then bottom height and width,
            // and any other index is ignored.
            int attr = a.getIndex(i);
            
            // indices into R.styleable.TextViewPlus
            switch (attr) {
                case 0:
                    leftHeight = a.getDimensionPixelSize(attr, -1);
                    break;
                case 1:
                    leftWidth = a.getDimensionPixelSize(attr, -1);
                    break;
                case 2:
                    rightHeight = a.getDimensionPixelSize(attr, -1);
                    break;
                case 3:
                    rightWidth = a.getDimensionPixelSize(attr, -1);
                    break;
                case 4:
                    topHeight = a.getDimensionPixelSize(attr, -1);
                    break;
                case 5:
                    topWidth = a.getDimensionPixelSize(attr, -1);
                    break;
                case 6:
                    bottomHeight = a.getDimensionPixelSize(attr, -1);
                    break;
                case 7:
                    bottomWidth = a.getDimensionPixelSize(attr, -1);
                    break;
                
            }
            
        }
        
        // The array holds four entries in left, top, right, bottom order, which is how
        // setDrawableBounds numbers positions 0 to 3.
        final Drawable[] drawables = getCompoundDrawables();
        int position = 0;
        for (Drawable drawable : drawables) {
            setDrawableBounds(drawable, position);
            position++;
        }
        // Setting the drawables again makes the view use the new bounds, since
        // setCompoundDrawables takes each drawable's bounds as already set.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
    
    private void setDrawableBounds(Drawable drawable, int position) {
        if (drawable == null) {
            return;
        }
        int height = -1;
        int width = -1;
        switch (position) {
            case 0://left
                height = leftHeight;
                width = leftWidth;
                break;
            case 1://top
                height = topHeight;
                width = topWidth;
                break;
            case 2://right
                height = rightHeight;
                width = rightWidth;
                break;
            case 3://bottom
                height = bottomHeight;
                width = bottomWidth;
                break;
        }
        // Example: leftWidth 24 with leftHeight -1 leaves the left drawable as it was, while 24
        // and 24 give bounds (0, 0, 24, 24).
        if (width == -1 || height == -1) {//no need to change bounds
            return;
        }
        drawable.setBounds(0, 0, width, height);
    }
}
