/*
 * Renders a third-level tree node whose name holds HTML and routes taps on its links.
 * createNodeView passes the text through HtmlText into the TextView and hands each link click to
 * openLink. openLink sends links that start with "anglerapp" to a thread, article or video screen,
 * chosen by the link text. The part after the first "=" is passed as the id. Every other link
 * opens as a URL in a separate screen.
 */
package com.norvetra.lanviria.user.opinion;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

import me.wcy.htmltext.HtmlText;
import me.wcy.htmltext.OnTagClickListener;

public class ThirdLevelNodeViewBinder extends TreeNode.BaseNodeViewHolder<NodeData>{

    public ThirdLevelNodeViewBinder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, NodeData nodeData) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_third_level, null, false);
        TextView nameTextView = view.findViewById(R.id.tv_node_name);
        String content = nodeData.name;
        // LinkMovementMethod lets the TextView deliver taps on its link spans; without it the
        // links would show but not respond.
        nameTextView.setMovementMethod(LinkMovementMethod.getInstance());
        HtmlText.from(content)
                .setOnTagClickListener(new OnTagClickListener() {
                    @Override
                    public void onImageClick(Context context, List<String> imgList, int clickIndex) {
                    }

                    @Override
                    public void onLinkClick(Context context, String link) {
                        Log.e("onLinkClick", "url:" + link);
                        openLink(context, link);
                    }
                })
                .into(nameTextView);
        return view;
    }

    private void openLink(Context context, String link) {
        if (link.startsWith("anglerapp")) {
            // Takes everything after the first "=", so a link ending in "id=42" gives "42". With
            // no "=", indexOf returns -1 and the whole link is used.
            String sourceId = link.substring(link.indexOf("=") + 1);
            // The checks run in order: thread, then article, then video. An "anglerapp" link that
            // matches none of them starts nothing.
            if (link.contains("anglerapp://thread")) {
                //帖子
                Intent toDetail = new Intent(context, ThreadHtmlActivity.class);
                toDetail.putExtra("ARTICLE_ID", sourceId);
                // Starting an activity from a Context that is not an Activity requires NEW_TASK,
                // and the callback's Context is not known to be an Activity.
                toDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toDetail);
            } else if (link.contains("anglerapp://article")) {
                Intent toDetail = new Intent(context, ArticleDetailHtmlActivity.class);
                toDetail.putExtra("ARTICLE_ID", sourceId);
                toDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toDetail);
            } else if (link.contains("anglerapp://video")) {
                // A source such as "7,2" splits into ARTICLE_ID "7" and origin "2". Any other
                // number of parts sends the whole source as the id.
                String[] results = sourceId.split(",");
                Intent intent = new Intent(context, NewVideoDetailHtmlActivity.class);
                if (results.length == 2) {
                    intent.putExtra("ARTICLE_ID", results[0]);
                    intent.putExtra("origin", results[1]);
                } else {
                    intent.putExtra("ARTICLE_ID", sourceId);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            // Any link that does not start with "anglerapp" is passed whole under URL_ADDRESS.
            Intent toWebView = new Intent(context, ArticleDetailVideoSkipActivity.class);
            toWebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toWebView.putExtra("URL_ADDRESS", link);
            context.startActivity(toWebView);
        }
    }
}
