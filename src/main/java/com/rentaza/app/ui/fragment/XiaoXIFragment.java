/*
 * Shows a tab that inflates its layout anew on every onCreateView call and looks up one text view.
 * The click, lazy-load, refresh, load-more and main-data callbacks do nothing.
 */
package com.rentaza.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.base.BaseFragment;
import com.rentaza.app.view.recycle.XRefreshLayout;

public class XiaoXIFragment extends BaseFragment implements XRefreshLayout.PullLoadMoreListener,View.OnClickListener{
    protected View rootView;
    private TextView txt1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No view is cached here, so every call returns a fresh tree and no parent has to be
        // detached.
        rootView = inflater.inflate(R.layout.fire_fragment_xiaoxi, null);
        initView();
        return rootView;
    }

    private void initView(){
        txt1=rootView.findViewById(R.id.fire_shop_txt);
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean onLoadMore() {
        // Returning false reports that no further page is loaded.
        return false;
    }

    @Override
    public void setMainData(int intNum) {

    }
}
