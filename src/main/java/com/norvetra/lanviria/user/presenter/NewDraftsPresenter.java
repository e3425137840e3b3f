/*
 * Fills the view's RecyclerView with drafts read from the local cache, without a network request.
 * loadEmpty reads the object stored under "Drafts" and wraps it in an AddThreadAdapter that uses
 * the item_drafts row layout. It attaches the adapter with a vertical LinearLayoutManager built
 * from the constructor's context.
 */
package com.norvetra.lanviria.user.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.user.AddThreadAdapter;
import com.norvetra.lanviria.user.contract.EmptyContract;
import com.norvetra.util.log.CacheManager;

import java.util.List;

public class NewDraftsPresenter extends BasePresenter<EmptyContract.View2> implements EmptyContract.Presenter {
    private EmptyContract.View2 view;

    private Context context;

    public NewDraftsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadEmpty() {
        // The view must already be attached, since it is fetched here rather than in the
        // constructor.
        view=getView();
        // getRecyclerView() supplies the RecyclerView to fill here.
        RecyclerView recyclerView=view.getRecyclerView();
        List list= (List) CacheManager.getInstance(AppContext.application).getAsObject("Drafts");
        AddThreadAdapter adapter = new AddThreadAdapter(R.layout.item_drafts,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
}
