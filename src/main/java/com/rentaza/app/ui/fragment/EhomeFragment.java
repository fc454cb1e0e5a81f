/*
 * Builds a home screen with a search box, a category button, a message badge and a tab bar whose
 * tabs come from a category list fetched over HTTP. onCreateView inflates the layout once and
 * caches it, and initView then starts two posts: one for the categories and one for the system
 * message state. When the categories arrive they are stored in list, the first content fragment is
 * shown, and one tab is added per entry. Each selected tab replaces the child fragment in
 * banner_des_frg.
 */
package com.rentaza.app.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.base.BaseFragment;
import com.rentaza.app.http.HttpRequestParams;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.ui.EnhanceTabLayout;
import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.ui.PubWebActivity;
import com.rentaza.app.ui.entity.BaseEntity;
import com.rentaza.app.ui.entity.ClassificationEntity;
import com.rentaza.app.ui.entity.MessageEntity;
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.view.recycle.XRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class EhomeFragment extends BaseFragment implements XRefreshLayout.PullLoadMoreListener, View.OnClickListener {
    private FragmentManager fragmentManager;

    private EhomeFirstFragment ehomeFirstFragment;
    private EnhanceTabLayout mEnhanceTabLayout;//TabLayout
    /**
     * Handed to every fragment through setMainData in openFragment before it is committed.
     */
    private static final int PRODUCT_VIEWPAGER_SCROLL = 1;
    private LinearLayout desLinearEhomeLayout;

    /**
     * Filled only when the category request succeeds; tab positions index into it because tabs are
     * added in list order.
     */
    private List<ClassificationEntity> list;
    private ImageView morn_fenlei;
    private EditText edttextc;
    /**
     * Kept across onCreateView calls so the layout, listeners and both requests are set up only
     * once per fragment instance.
     */
    protected View rootView;
    private Bundle bundle;
    private TextView msg_txt;
    private LinearLayout banner_title, linSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent; the parent check below handles reuse of the cached view.
            rootView = inflater.inflate(R.layout.fire_fragment_ehome, null);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void lazyLoad() {

    }


    private void initView() {
        // The success callback reaches showClassificationTabs, which needs fragmentManager and
        // mEnhanceTabLayout assigned below.
        getClassification();
        morn_fenlei = rootView.findViewById(R.id.morn_fenlei);
        banner_title = rootView.findViewById(R.id.banner_title);
        linSearch = rootView.findViewById(R.id.lin_search);
        edttextc = rootView.findViewById(R.id.edttextc);
        fragmentManager = getChildFragmentManager();
        mEnhanceTabLayout = (EnhanceTabLayout) rootView.findViewById(R.id.enhance_tab_layout);
        desLinearEhomeLayout = (LinearLayout) rootView.findViewById(R.id.banner_des_frg);
        msg_txt = rootView.findViewById(R.id.msg_txt);
        // Created once and reused whenever tab 0 is selected; it receives the banner_title view.
        ehomeFirstFragment = new EhomeFirstFragment(banner_title);
        linSearch.setOnClickListener(this);
        edttextc.setOnClickListener(this);
        morn_fenlei.setOnClickListener(this);

        getSysMsg();

    }

    private void showClassificationTabs() {
        openFragment(ehomeFirstFragment, "F10");
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 always reuses ehomeFirstFragment, whatever list.get(0) holds.
                if (tab.getPosition() == 0) {
                    // The tag is "F1" plus the position, so tab 0 gives "F10", the same tag used
                    // by the first open in showClassificationTabs.
                    openFragment(ehomeFirstFragment, "F1" + tab.getPosition());
                } else {
                    // A new fragment is built on every selection from the category id at the same
                    // index, e.g. tab 2 opens list.get(2).getCatId() with tag "F12".
                    openFragment(new EhomeSecondFragment(list.get(tab.getPosition()).getCatId()), "F1" + tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Adding in list order keeps tab position equal to list index, which onTabSelected relies
        // on.
        for (int i = 0; i < list.size(); i++) {
            mEnhanceTabLayout.addTab(list.get(i).getCatName());
        }
    }

    private void openFragment(BaseFragment fragment, String tag) {
        // The value is set before the transaction so the fragment holds it by the time it is
        // attached.
        fragment.setMainData(PRODUCT_VIEWPAGER_SCROLL);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops whatever fragment is in the container, and addToBackStack makes each
        // switch, the first one included, a back-stack entry that Back pops to the previous
        // fragment.
        fragmentTransaction.replace(R.id.banner_des_frg, fragment, tag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public boolean onLoadMore() {
        return false;
    }


    /*获取一级栏目*/
    public void getClassification() {
        String getClassification = "https://dev.shop.example/weapp/index_restructure/getClassification";//获取一级栏目
        HttpRequestParams httpRequestParams = new HttpRequestParams(getClassification);
        HttpUtils.post(getActivity(), httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds
                // the ResultData, BaseEntity and ClassificationEntity layers instead of plain
                // maps.
                Type jsonType = new TypeToken<ResultData<BaseEntity<ClassificationEntity>>>() {
                }.getType();
                ResultData<BaseEntity<ClassificationEntity>> resultData = gson.fromJson(result, jsonType);
                // Only status 200 fills the tab list; any other status shows the server message
                // and no tabs are built, as does a network failure.
                if (resultData.getStatus() == 200) {
                    // The outer getData returns the BaseEntity wrapper and its getData returns the
                    // category list itself.
                    list = resultData.getData().getData();
                    showClassificationTabs();
                } else {
                    XToastUtils.show(getActivity(), resultData.getMessage());
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                // On a network failure the message is toasted, list stays unset and no tabs are
                // built.
                XToastUtils.show(getActivity(), failedMsg);
            }
        });
    }

    /*获取消息*/
    public void getSysMsg() {
        String getSysMsg = "https://dev.shop.example/weapp/index_restructure/getSysMsg";//获取消息
        HttpRequestParams httpRequestParams = new HttpRequestParams(getSysMsg);
        HttpUtils.post(getActivity(), httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Same two-level parse as the category call, but the data here is a single
                // MessageEntity.
                TypeToken<ResultData<MessageEntity>> type = new TypeToken<ResultData<MessageEntity>>() {
                };
                ResultData<MessageEntity> resultData = gson.fromJson(result, type.getType());
                if (resultData.getStatus() == 200) {
                    // The badge tracks the server flag: true shows msg_txt and false removes it
                    // from layout.
                    if (resultData.getData().isMessage()) {
                        msg_txt.setVisibility(View.VISIBLE);
                    } else {
                        msg_txt.setVisibility(View.GONE);
                    }
                } else {
                    XToastUtils.show(getActivity(), resultData.getMessage());
                }
            }

            // Failures are ignored here, so the badge keeps whatever visibility the layout gave
            // it.
            @Override
            public void onFailed(String failedMsg) {
            }
        });
    }


    @Override
    public void setMainData(int intNum) {

    }

    @Override
    public void onClick(View v) {
        // Only morn_fenlei and edttextc have cases; clicks on linSearch, which also uses this
        // listener, match no case and do nothing.
        switch (v.getId()) {
            case R.id.morn_fenlei:
                // The cast requires the fragment to be hosted by MainActivity, which is asked to
                // show the category view.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.getFenLei();
                break;
            case R.id.edttextc:
                bundle = new Bundle();
                // The search page address goes under the key "adurl" for PubWebActivity to load.
                bundle.putString("adurl", "https://dev.shop.example/mobile/index/index.html#/Search");
                IntentUtil.redirectToNextActivity(getActivity(), PubWebActivity.class, bundle);
                break;
        }

    }
}
