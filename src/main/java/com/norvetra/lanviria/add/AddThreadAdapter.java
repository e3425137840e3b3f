/*
 * Drives a RecyclerView for composing a post as an ordered list of AddThread blocks, each either
 * editable text or a picture, followed by one footer row for adding a picture. Adapter positions
 * map to list indices by subtracting headerCount, which is 0 here, and the footer sits at
 * headerCount plus the block count. A per-holder TextWatcher writes typed text back into each
 * block's AddThread, onItemMove swaps entries during drags, and delete buttons remove entries. The
 * footer opens a choice dialog that hands the pick to the PhotoPickListener, which must be set
 * beforehand or the choice is dropped.
 */
package com.norvetra.lanviria.add;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.AddThread;
import com.norvetra.event.listener.DragStartListener;
import com.norvetra.helper.ItemTouchHelperAdapter;
import com.norvetra.helper.ItemTouchViewHolder;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {


    /**
     * View types returned by getItemViewType; with headerCount at 0 no position yields TYPE_TITLE.
     */
    public static final int TYPE_TITLE=0;
    public static final int TYPE_EDIT=1;
    public static final int TYPE_LAST=2;
    public static final int TYPE_PIC=3;

    private Context context;
    private final DragStartListener dragListener;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy, so adds, deletes and swaps made here are visible
     * to whoever passed it in.
     */
    private List<AddThread> threads=new ArrayList<AddThread>();


    /**
     * Dialog entries; the tapped index selects the action in showPickDialog, index 0 for a local
     * image and index 1 for taking a photo.
     */
    private String[] pickOptions =new String[]{"选择本地图片","拍照"};
    private int headerCount=0;
    /**
     * One footer row, the add-picture item shown after the last block.
     */
    private int footerCount=1;

    /**
     * Kept up to date by the title row's watcher and read back with getTitleText.
     */
    private String titleText="";
    private PhotoPickListener pickListener=null;


    public String getTitleText() {
        return titleText;
    }

    public AddThreadAdapter(Context context, DragStartListener dragListener, List<AddThread> threads) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dragListener = dragListener;
        this.threads=threads;
    }

    /**
     * Appends a block and notifies the insert at its adapter position; with 2 blocks and no header
     * the new block lands at position 2, and the footer moves to 3.
     */
    public List<AddThread> addThread(AddThread thread){
        threads.add(thread);
        notifyItemInserted(getThreadCount()-1+headerCount);
        return threads;
    }

    public List<AddThread> getThreads(){
        return threads;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the view
     * afterwards.
     */
    public void setThreads(List<AddThread> threads){
        this.threads=threads;
    }


    /**
     * Takes a list index, not an adapter position.
     */
    public AddThread getThread(int position){
        return threads.get(position);
    }

    public void setThread(int position,AddThread thread){
        threads.set(position,thread);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        // Text and picture rows share ThreadViewHolder; the boolean tells the holder which of its
        // two views to look up.
        if(type==TYPE_TITLE){
            return new TitleViewHolder(inflater.inflate(R.layout.layout_add_title, parent, false));

        }else if(type==TYPE_EDIT){

            return  new ThreadViewHolder(inflater.inflate(R.layout.layout_add_edit, parent, false),false);

        }else if(type==TYPE_PIC){

            return  new ThreadViewHolder(inflater.inflate(R.layout.layout_add_mall_pic, parent, false),true);

        }else if(type==TYPE_LAST){

            return new LastItemViewHolder(inflater.inflate(R.layout.layout_add_mall_pic_last, parent, false));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof TitleViewHolder) {

            ((TitleViewHolder) holder).titleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Copies the whole title into titleText after every edit.
                    AddThreadAdapter.this.titleText = ((TitleViewHolder) holder).titleEdit.getText().toString();

                }
            });


        } else if (holder instanceof ThreadViewHolder) {

            ((ThreadViewHolder) holder).container.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Starts a drag only for a hover-move event; returning false leaves the event
                    // to the row's normal handling, such as focusing the text field.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_HOVER_MOVE) {
                        dragListener.onStartDrag(holder);
                    }
                    return false;
                }
            });

            // getThreadAt subtracts headerCount, so this is the block bound at this adapter
            // position.
            final AddThread addThread=getThreadAt(position);

            if(addThread.type){
                ((ThreadViewHolder) holder).picView.setImageBitmap(addThread.bitmap);
            }else {
                // Detaches the watcher left from the holder's previous binding before setText;
                // otherwise setting the new text on a recycled holder would fire that old watcher
                // and write into the previous block's entry.
                if (((ThreadViewHolder) holder).contentWatcher != null) {
                    ((ThreadViewHolder) holder).contentEdit.removeTextChangedListener(((ThreadViewHolder) holder).contentWatcher);
                }
                ((ThreadViewHolder) holder).contentEdit.setText(addThread.message);

                ((ThreadViewHolder) holder).contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        addThread.message = ((ThreadViewHolder) holder).contentEdit.getText().toString();
                        // Reads the holder's current position rather than the bound one, because
                        // drags and deletes can shift it; NO_POSITION means the holder is being
                        // removed, so the write-back is skipped.
                        int current = holder.getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION) {
                            AddThreadAdapter.this.threads.set(current-headerCount,addThread);
                        }
                    }
                };
                ((ThreadViewHolder) holder).contentEdit.addTextChangedListener(((ThreadViewHolder) holder).contentWatcher);

            }

        } else if (holder instanceof LastItemViewHolder) {

        }



    }

    /**
     * Treats a null list as empty so the counts below never throw on it.
     */
    private int getThreadCount() {
        return threads==null?0:threads.size();
    }

    private int getHeaderAndThreadCount(){
        return getThreadCount()+headerCount;
    }

    private boolean isHeaderPosition(int position) {
        return headerCount != 0 && position < headerCount;
    }

    /**
     * Everything from headerCount plus the block count onward is footer; with 3 blocks and no
     * header, position 3 is the footer.
     */
    private boolean isFooterPosition(int position) {
        return footerCount != 0 && position >= headerCount + getThreadCount();
    }


    /*
    *  头部是标题item
    *  最后一个item是添加帖子
    * */
    @Override
    public int getItemViewType(int position) {

        if(isHeaderPosition(position)){
            return TYPE_TITLE;
        }else if(isFooterPosition(position)){
            return TYPE_LAST;
        }else {
            // Picture blocks have type true and text blocks false.
            AddThread t=threads.get(position-headerCount);
            return t.type?TYPE_PIC:TYPE_EDIT;
        }


    }

    private AddThread getThreadAt(int position){
       return threads.get(position-headerCount);
    }


    @Override
    public void onItemDismiss(int position) {
        // Converts the adapter position to a list index before removing.
        threads.remove(position-headerCount);
        notifyItemRemoved(position);
    }




    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Clamps the drop target. A target inside the header becomes the first thread, and a target
        // on or past the footer becomes the last thread. With 3 threads and no header, target 3
        // becomes 2.
        if (toPosition < headerCount) toPosition =headerCount;

        if(toPosition>=getThreadCount()+headerCount){
            toPosition=getThreadCount()+headerCount-1;
        }

        // Exchanges only the two entries rather than shifting the ones in between.
        Collections.swap(threads,fromPosition-headerCount,toPosition-headerCount);

        notifyItemMoved(fromPosition, toPosition);

        // Returning true reports the move as performed.
        return true;
    }



    @Override
    public int getItemCount() {
        // Header rows, then blocks, then the footer; 3 blocks and no header give 4 items.
        return headerCount+getThreadCount()+footerCount;
    }



    /*

    *     标题viewHolder
    *
    * */

    public class TitleViewHolder extends RecyclerView.ViewHolder{


        private EditText titleEdit;

        public TitleViewHolder(View itemView) {

            super(itemView);

            titleEdit= (EditText) itemView.findViewById(R.id.add_et);

        }


    }





    /*

      *     text/pic  viewHolder
      *
      * */

    public class ThreadViewHolder extends RecyclerView.ViewHolder

            implements View.OnClickListener,ItemTouchViewHolder {


        private EditText contentEdit;

        private ImageView picView;

        private View container;

        private TextView deleteView;

        /**
         * The watcher currently attached to contentEdit, kept so the next bind can remove it.
         */
        private TextWatcher contentWatcher;



        /**
         * Looks up only the view that matches isPic and leaves the other null, so binding must go
         * by the same type flag that chose the view type.
         */
        public ThreadViewHolder(View itemView,boolean isPic) {
            super(itemView);
            container=itemView.findViewById(R.id.add_ll);


            if(isPic){
                 picView=(ImageView) itemView.findViewById(R.id.add_pic);

            }else {
                contentEdit= (EditText) itemView.findViewById(R.id.add_et);
            }


            deleteView= (TextView) itemView.findViewById(R.id.add_delete);



            deleteView.setOnClickListener(this);

            CommonUtils.applyBackground(context,deleteView,R.drawable.bg_material_button_shape_red);

        }

        @Override
        public void highlight() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void clearHighlight() {
            // Restores the background_light color in place of the light gray set by highlight.
            itemView.setBackgroundColor(context.getResources().getColor(R.color.background_light));
        }


        @Override
        public void onClick(View view) {


            switch (view.getId()){
                case R.id.add_delete:
                    // Converts the layout position to a list index; with headerCount at 0 the same
                    // number is also the adapter position given to notifyItemRemoved.
                    int position=getLayoutPosition()-headerCount;
                    threads.remove(position);
                    notifyItemRemoved(position);
                    break;



            }

        }


    }



    /*

      *     最后一个item viewHolder
      *
      * */

    public class LastItemViewHolder extends RecyclerView.ViewHolder

            implements View.OnClickListener{



        public LastItemViewHolder(View itemView) {
            super(itemView);

            // Tapping the footer's container opens the picture-source dialog.
            LinearLayout addPicLL=(LinearLayout)itemView.findViewById(R.id.add_mall_pic_last);

            addPicLL.setOnClickListener(this);
            CommonUtils.applyBackground(context,addPicLL,R.drawable.bg_material_button);

        }




        @Override
        public void onClick(final View view) {


            switch (view.getId()){
                case R.id.add_mall_pic_last:
                    showPickDialog(view);
                    break;

            }

        }


    }




    private void showPickDialog(final View view) {


        // The context is cast to Activity, so the adapter must be built with an Activity context
        // or this throws ClassCastException.
        AlertDialog dialog=new AlertDialog.Builder((Activity)context)

                .setTitle("选择图片")


                .setItems(pickOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                            // i is the index of the tapped entry in pickOptions.
                            switch (i) {

                                case 0:
                                    if (pickListener!=null) pickListener.onPickLocalImage(view);
                                    break;

                                case 1:
                                    if (pickListener!=null) pickListener.onTakePhoto(view);
                                    break;

                                default:
                                    break;


                            }

                    }


                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })

                .create();

        // Centres the dialog window and applies the popwin_anim_style animation before it is
        // shown.
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);

        dialog.show();

    }




    public void setPickListener(PhotoPickListener listener){
        this.pickListener=listener;
    }



    /**
     * Receives the footer view that opened the dialog, once per choice made.
     */
    public interface PhotoPickListener{

        void onPickLocalImage(View view);

        void onTakePhoto(View view);

    }






}
