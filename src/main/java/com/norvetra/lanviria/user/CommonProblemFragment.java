/*
 * Shows a common-problems help page as an expandable three-level tree inside a lazily loaded
 * fragment. onInitArgs creates and attaches the presenter, loadData asks it for problems once per
 * fragment instance, and the answer comes back through showProblems or dismissLoading.
 * showProblems turns each group into a top node and each entry's title into a second-level node.
 * Each entry's content becomes that node's single child. It then switches the status view to
 * content or empty, and onDestroy detaches the presenter.
 */
package com.norvetra.lanviria.user;

import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.ProblemHelpModel;
import com.norvetra.lanviria.user.contract.ProblemHelpContract;
import com.norvetra.lanviria.user.opinion.FirstLevelNodeViewBinder;
import com.norvetra.lanviria.user.opinion.NodeData;
import com.norvetra.lanviria.user.opinion.SecondLevelNodeViewBinder;
import com.norvetra.lanviria.user.opinion.ThirdLevelNodeViewBinder;
import com.norvetra.lanviria.user.presenter.ProblemHelpPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

public class CommonProblemFragment extends BaseLazyFragment implements ProblemHelpContract.View2 {

    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RelativeLayout mViewGroup;
    private TreeNode rootNode;
    private ProblemHelpPresenter presenter;
    /**
     * Set before the first request and never reset, so later loadData calls start no further load.
     */
    private boolean dataLoaded = false;

    public static CommonProblemFragment newInstance() {
        return new CommonProblemFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_problem;
    }

    @Override
    protected void onInitArgs() {
        presenter = new ProblemHelpPresenter();
        presenter.attachView(this);
    }

    @Override
    public void loadData() {
        // The base class's work runs before the one-time request below.
        super.loadData();
        if (!dataLoaded) {
            dataLoaded = true;
            showLoadingView();
            requestData();
        }
    }

    private void showLoadingView() {
        mMultipleStatusView.showLoading();
    }

    private void requestData() {
        presenter.loadProblems();
    }


    @Override
    public void showProblems(ProblemHelpModel model) {
        // Each call builds a fresh root and adds the resulting tree view to mViewGroup.
        rootNode = TreeNode.root();
        buildTree(model);
        AndroidTreeView tView = new AndroidTreeView(context, rootNode);
        tView.setDefaultAnimation(true);
        mViewGroup.addView(tView.getView());
        // A null or empty list still produces a tree with no nodes, but the status view shows the
        // empty state instead of content.
        if (model.getPage_list() == null || model.getPage_list().size() == 0)
            mMultipleStatusView.showEmpty();
        else
            mMultipleStatusView.showContent();
    }

    @Override
    public void dismissLoading() {
        // On this screen, ending the load through this callback shows the error state.
        // showProblems sets content or empty on its own.
        mMultipleStatusView.showError();
    }

    /**
     * Example: two groups, the first with entries A and B, give root → group 1 (expanded) → A →
     * A's content and B → B's content, plus a collapsed group 2 with its own entries.
     */
    private void buildTree(ProblemHelpModel model) {
        //添加一级节点
        List<ProblemHelpModel.PageListBean> pageListBeanList = model.getPage_list();
        if (pageListBeanList != null)
            for (int i = 0; i < pageListBeanList.size(); i++) {
                // Each depth has its own view binder, which decides how nodes at that level are
                // drawn.
                TreeNode firstNode = new TreeNode(new NodeData(pageListBeanList.get(i).getName())).setViewHolder(new FirstLevelNodeViewBinder(context));
                if (i == 0)//默认展开第一组
                    firstNode.setExpanded(true);
                //添加二级节点、三级节点
                List<ProblemHelpModel.PageListBean.ListBean> listBeanList = pageListBeanList.get(i).getList();
                if (listBeanList != null)
                    for (int j = 0; j < listBeanList.size(); j++) {
                        TreeNode secondNode = new TreeNode(new NodeData(listBeanList.get(j).getTitle())).setViewHolder(new SecondLevelNodeViewBinder(context));
                        // Each entry's content is the only child of its title node, so expanding a
                        // title reveals its answer.
                        TreeNode thirdNode = new TreeNode(new NodeData(listBeanList.get(j).getContent())).setViewHolder(new ThirdLevelNodeViewBinder(context));
                        secondNode.addChildren(new TreeNode[]{thirdNode});
                        firstNode.addChildren(new TreeNode[]{secondNode});//添加二级节点以及三级节点
                    }
                rootNode.addChildren(new TreeNode[]{firstNode});//添加一级节点
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before onInitArgs created the presenter.
        if (presenter != null) presenter.detachView();
    }
}
