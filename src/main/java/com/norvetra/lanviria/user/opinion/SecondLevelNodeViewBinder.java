/*
 * Builds the row for a second-level tree node from item_second_level and animates its arrow on
 * expand and collapse. createNodeView keeps the arrow in arrowView, and toggle later rotates that
 * same view, so toggle needs createNodeView to have run first.
 */
package com.norvetra.lanviria.user.opinion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.unnamed.b.atv.model.TreeNode;

public class SecondLevelNodeViewBinder extends TreeNode.BaseNodeViewHolder<NodeData>{

    private ImageView arrowView;

    public SecondLevelNodeViewBinder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, NodeData nodeData) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_second_level, null, false);
        TextView nameTextView = view.findViewById(R.id.tv_node_name);
        nameTextView.setText(nodeData.name);
        arrowView = view.findViewById(R.id.iv_arrow);
        return view;
    }

    @Override
    public void toggle(boolean active) {
        if (active) {
            // The arrow turns to 90 degrees when the node opens and back to 0 when it closes, each
            // over 200 ms.
            arrowView.animate().rotation(90).setDuration(200).start();
        } else {
            arrowView.animate().rotation(0).setDuration(200).start();
        }
    }
}
