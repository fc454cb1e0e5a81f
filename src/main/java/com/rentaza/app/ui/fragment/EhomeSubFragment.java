/*
 * Shows one paged, pull-to-refresh list of GoodTypeEntity items in a two-column staggered grid,
 * for the goods category given by dataType. onCreateView inflates and sets up the view only once
 * and hands back the same view on later calls. initView reads dataType back from the arguments,
 * starts the first request through lazyLoad and binds EhomeSubHolder to the list. lazyLoad posts
 * page, page size and dataType, and its callback either fills or extends the list, then ends the
 * refresh state. onRefresh resets page to 1 and onLoadMore advances it while it is below
 * totalPage, so these two fields are the state that links the listener calls to the request.
 */
package com.rentaza.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentaza.app.Constant;
import com.rentaza.app.R;
import com.rentaza.app.base.BaseFragment;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.PageData;
import com.rentaza.app.http.ParamsMap;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.http.ResultPageData;
import com.rentaza.app.ui.entity.GoodTypeEntity;
import com.rentaza.app.ui.holder.EhomeSubHolder;
import com.rentaza.app.utils.DisplayUtil;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.view.recycle.XRecyclerView;
import com.rentaza.app.view.recycle.XRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class EhomeSubFragment extends BaseFragment implements XRefreshLayout.PullLoadMoreListener,View.OnClickListener {

    /**
     * Category sent with every request; initView overwrites it with the "dataType" argument before
     * the first request is built.
     */
    private int dataType;
    private List<GoodTypeEntity> GoodTypeEntityList;
    public EhomeSubFragment() {
    }

    public EhomeSubFragment(int dataType) {
        super();
        this.dataType = dataType ;
        // Kept in the arguments too, so a fragment the system creates again shows the same goods.
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        setArguments(args);
    }
    protected XRecyclerView mXRecyclerView;

    protected View rootView;

    private DisplayMetrics displayMetrics;
    private int screenWidth;
    private int itemWidth;
    //定义变量：当前页，页面总数
    private int page = 1;
    /**
     * Last page number reported by the server; it stays 0 until the first successful response, so
     * onLoadMore refuses to load more before then.
     */
    private int totalPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and requested only the first time, so a later onCreateView returns the
        // same list with its loaded pages instead of fetching again.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fire_fragment_ehome_sub, null);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，
        // 要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    private void initView() {
        dataType = getArguments().getInt("dataType");
        lazyLoad();
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        // For example, if DisplayUtil returns 75 for 25 on a 1080-pixel-wide screen, itemWidth is
        // 1005, and that value is handed to the holder.
        itemWidth =  screenWidth - DisplayUtil.getPxByDp(getActivity(),25);
        mXRecyclerView = (XRecyclerView) rootView.findViewById(R.id.mXRecyclerView);
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mXRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
        mXRecyclerView.getAdapter().bindHolder( new EhomeSubHolder(itemWidth));
        mXRecyclerView.setOnPullLoadMoreListener(this);

    }

    @Override
    protected void lazyLoad() {
        //http请求
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("page", page+"");
        httpRequestParams.put("pagesize", Constant.PAGE_SIZE);
        httpRequestParams.put("dataType", dataType);

        HttpUtils.post(getActivity(), "https://dev.shop.example/weapp/index_restructure/getGoodType", httpRequestParams, new HttpResponseCallBack() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<PageData<ResultPageData<GoodTypeEntity>>>>() {
                }.getType();
                ResultData<PageData<ResultPageData<GoodTypeEntity>>> resultData = gson.fromJson(result, type);

                if (resultData.getStatus() == 200) {
                    //网络操作成功

                   totalPage = resultData.getData().getData().getLast_page();
                    GoodTypeEntityList = resultData.getData().getData().getData();
                    // An empty or missing list leaves the shown items untouched, but the loading
                    // state is still completed below.
                    if (GoodTypeEntityList != null && GoodTypeEntityList.size() > 0) {
                             // Page 1, from the first load or from onRefresh, goes through
                             // setData; later pages from onLoadMore go through addDataAll.
                             if (page == 1) {
                                mXRecyclerView.getAdapter().setData(0,GoodTypeEntityList);
                             }else {
                                 mXRecyclerView.getAdapter().addDataAll(0,GoodTypeEntityList);
                             }
                    }

                    mXRecyclerView.setPullLoadMoreCompleted();

                } else {
                    //网络操作失败
                    XToastUtils.show(getActivity(), resultData.getMessage());
                    // A non-200 status is passed on as a failure, so the page counter also steps
                    // back.
                    onFailed(resultData.getMessage());
                }

            }

            @Override
            public void onFailed(String failedMsg) {
                // The pull or load state is completed, and a page that failed is asked for again
                // by the next load-more.
                if (page > 1) {
                    // Undoes onLoadMore's increment, e.g. a failed page 3 returns the counter to
                    // 2, so the next load-more asks for page 3 again; page 1 is never lowered.
                    page--;
                }
                mXRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        lazyLoad();
    }

    @Override
    public boolean onLoadMore() {
        // With totalPage 3, page 2 becomes 3, a request is sent and true is returned; at page 3
        // the method returns false and sends nothing.
        if (page < totalPage) {
            //有更多
            page++;
            lazyLoad();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public  void setMainData(int intNum) {

    }
}
