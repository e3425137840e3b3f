// Stand-in for HtmlText's OnTagClickListener: told about taps on an <img> (with all image sources
// of the text) or on an <a href>.
package me.wcy.htmltext;

import android.content.Context;

import java.util.List;

public interface OnTagClickListener {
    void onImageClick(Context context, List<String> imageUrlList, int position);

    void onLinkClick(Context context, String url);
}
