/*
 * Fragment base that runs lazyLoad every time the fragment becomes visible to the user, and defers
 * the call to onViewCreated when visibility is reported before the view exists.
 */
package com.rentaza.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment基类：每次对用户可见（且视图已创建）时调用lazyLoad
 */
public abstract class BaseFragment extends Fragment {
    private boolean pendingLoad;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Remembers a visible-but-viewless call; a later invisible hint clears it, so no load runs
        // when the view finally appears.
        pendingLoad = isVisibleToUser && getView() == null;
        if (isVisibleToUser && getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingLoad) {
            pendingLoad = false;
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    public abstract void setMainData(int intNum);
}
