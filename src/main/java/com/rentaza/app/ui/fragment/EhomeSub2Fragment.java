/*
 * A category fragment with no behaviour yet: onCreateView inflates its layout on each call and
 * returns it, while every listener and lifecycle hook is empty.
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

public class EhomeSub2Fragment extends BaseFragment implements
        XRefreshLayout.PullLoadMoreListener, View.OnClickListener {

    protected View rootView;

    private TextView txt1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not cached, so each call builds a new view tree.
        rootView = inflater.inflate(R.layout.fire_fragment_fenlei, null);
        initView();
        return rootView;
    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void lazyLoad() {

    }

    @Override

    public boolean onLoadMore() {
        // Returning false reports that no further page is loaded.
        return false;
    }


    @Override
    public void setMainData(int intNum) {

    }

    @Override
    public void onRefresh() {

    }
}
