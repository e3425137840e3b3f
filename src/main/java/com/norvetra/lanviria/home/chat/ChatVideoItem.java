/*
 * Displays a video message thumbnail with a progress ring, sized from dimension resources. An XML
 * flag picks right alignment once, at construction. loadImage calls setVisibility(boolean) to show
 * either the horizontal or the vertical image view, resize the progress view and store the item
 * size, then loads the URL into the view it just showed. onMeasure uses that stored size when the
 * parent fixes neither dimension, and updateProgress shows the ring until progress reaches 100.
 */
package com.norvetra.lanviria.home.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.ui.customview.TasksCompletedView;
import com.norvetra.util.image.ImageLoaderProxy;

/**
 * 功能：聊天视频item
 */

public class ChatVideoItem extends RelativeLayout{
    private final Context context;
    private final boolean alignRight;
    private final View rootView;
    private final FrameLayout messageContainer;
    private final ImageView horizontalImage;
    private final ImageView verticalImage;
    private final TasksCompletedView progressView;
    /**
     * Size reported by onMeasure in the non-exact case. It starts at the landscape dimens and is
     * rewritten by every setVisibility(boolean) call.
     */
    private int itemWidth,itemHeight;

    public ChatVideoItem(Context context) {
        this(context, null);
    }

    public ChatVideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatVideoItem);

        // Reads the first attribute of the ChatVideoItem styleable by index and defaults to left
        // alignment when the attribute is absent.
        alignRight = typedArray.getBoolean(0, false);
        typedArray.recycle();

        rootView = View.inflate(this.context, R.layout.chat_item_video_message, this);

        messageContainer = (FrameLayout) rootView.findViewById(R.id.item_message_fl);
        horizontalImage = (ImageView) rootView.findViewById(R.id.item_message_iv);
        verticalImage =(ImageView) rootView.findViewById(R.id.item_message_iv_vertical);
        progressView =(TasksCompletedView) rootView.findViewById(R.id.chat_image_progress);
         itemWidth= (int) context.getResources().getDimension(R.dimen.chat_item_video_w);
         itemHeight= (int) context.getResources().getDimension(R.dimen.chat_item_video_h);
        if(alignRight){
            // The cast assumes messageContainer sits directly in a RelativeLayout, so its params
            // accept RelativeLayout rules such as ALIGN_PARENT_RIGHT.
            RelativeLayout.LayoutParams params = (LayoutParams) messageContainer.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            messageContainer.setLayoutParams(params);
        }
    }

    public TasksCompletedView getChatImageProgress(){
        return progressView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel =MeasureSpec.getMode(heightMeasureSpec);


        int heightSize =MeasureSpec.getSize(heightMeasureSpec);

        // The size is forced to itemWidth by itemHeight only when both specs are AT_MOST or
        // UNSPECIFIED. If either one is EXACTLY, the size from super.onMeasure stands.
        if(widthModel!= MeasureSpec.EXACTLY && heightModel !=MeasureSpec.EXACTLY){
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension( itemWidth,itemHeight);
            Log.e("video", "onMeasure:");
        }
    }

    /**
     * Overloads View.setVisibility(int) rather than overriding it. true shows the vertical image
     * and swaps the two dimens for the progress view, so w by h becomes h by w. itemWidth and
     * itemHeight take the new size for the next measure.
     */
    public void setVisibility(boolean orientation) {
        if(orientation){
            horizontalImage.setVisibility(GONE);
            verticalImage.setVisibility(VISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) progressView.getLayoutParams();
            lp.width= (int) context.getResources().getDimension(R.dimen.chat_item_video_h);
            lp.height= (int) context.getResources().getDimension(R.dimen.chat_item_video_w);
            progressView.setLayoutParams(lp);
            itemWidth=lp.width;
            itemHeight=lp.height;

        } else{
            horizontalImage.setVisibility(VISIBLE);
            verticalImage.setVisibility(GONE);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) progressView.getLayoutParams();
            lp.width= (int) context.getResources().getDimension(R.dimen.chat_item_video_w);
            lp.height= (int) context.getResources().getDimension(R.dimen.chat_item_video_h);
            progressView.setLayoutParams(lp);
            itemWidth=lp.width;
            itemHeight=lp.height;
            Log.e("setOrientation", "setOrientation: w"+lp.width );
        }
    }

    public void loadImage(boolean orientation,String url) {
            Log.e("ChatVideoItem", "setOrientation: "+orientation+url);
            setVisibility(orientation);
            // The URL goes only into the image view that setVisibility just made visible, with
            // img_loading as the placeholder.
            if (orientation){
                ImageLoaderProxy.getInstance().displayAsBitmap(verticalImage, url, R.drawable.img_loading, AppContext.application);
            }else {
                ImageLoaderProxy.getInstance().displayAsBitmap(horizontalImage, url, R.drawable.img_loading, AppContext.application);
            }
    }

    /**
     * Every call makes the ring visible and sets the value. Only exactly 100 hides it again, so 99
     * keeps it shown, and any later call shows it again.
     */
    public void updateProgress(int progress) {
        Log.e("showProgress", "showProgress: 0"+progressView );
        if(progressView!=null) {
            progressView.setVisibility(VISIBLE);
            progressView.setProgress(progress);
            Log.e("showProgress", "showProgress: " );
            if (progress == 100) {
                progressView.setVisibility(GONE);
            }
        }
    }
}
