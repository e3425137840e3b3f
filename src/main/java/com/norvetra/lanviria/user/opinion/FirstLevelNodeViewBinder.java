/*
 * Builds the row for a top-level tree node and turns its arrow as the node opens or closes.
 * createNodeView inflates the row, sets the name and keeps the arrow ImageView in arrowView.
 * toggle rotates that stored view, so it relies on createNodeView having run first.
 */
package com.norvetra.lanviria.user.opinion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.unnamed.b.atv.model.TreeNode;

public class FirstLevelNodeViewBinder extends TreeNode.BaseNodeViewHolder<NodeData>{

    private ImageView arrowView;

    public FirstLevelNodeViewBinder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, NodeData nodeData) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_first_level, null, false);
        TextView nameTextView = view.findViewById(R.id.tv_node_name);
        nameTextView.setText(nodeData.name);
        arrowView = view.findViewById(R.id.iv_arrow);
        return view;
    }

    @Override
    public void toggle(boolean active) {
        if (active) {
            // Opening turns the arrow to 90 degrees over 200 ms, and closing turns it back to 0.
            arrowView.animate().rotation(90).setDuration(200).start();
        } else {
            arrowView.animate().rotation(0).setDuration(200).start();
        }
    }
}
