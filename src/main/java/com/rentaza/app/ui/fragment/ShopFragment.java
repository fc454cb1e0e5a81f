/*
 * Shows a shopping cart grouped by shop in an expandable list, next to a two-column grid of
 * recommended goods that pages through pull-to-refresh and load-more. lazyLoad asks for a page of
 * recommendations and then calls getCartIndex, which replaces the shared mCartOutEntity, builds a
 * fresh ExpandAdapter over it and resets the bottom bar. Row and button handlers change check
 * flags or counts and post them to the server. Their reply callbacks keep, undo or reload the
 * local change, then refresh the master checkbox, the total price and the list. Edit mode swaps
 * the bottom buttons so the checked items can be deleted or moved to favourites; on a 200 status
 * both remove those items from the model.
 */
package com.rentaza.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentaza.app.Constant;
import com.rentaza.app.R;
import com.rentaza.app.base.BaseFragment;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.ParamsMap;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.http.ResultPageData;
import com.rentaza.app.ui.entity.CartOutEntity;
import com.rentaza.app.ui.entity.CartsEntity;
import com.rentaza.app.ui.entity.GoodTypeEntity;
import com.rentaza.app.ui.entity.ShopListEntity;
import com.rentaza.app.ui.holder.EhomeSubHolder;
import com.rentaza.app.utils.DisplayUtil;
import com.rentaza.app.utils.ImageLoaderUtil;
import com.rentaza.app.utils.StringUtil;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.view.CustomRoundAngleImageView2;
import com.rentaza.app.view.NestedExpandaleListView;
import com.rentaza.app.view.recycle.XRecyclerView;
import com.rentaza.app.view.recycle.XRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is its own pull/load-more listener for the recommendation grid and its own click
 * listener for the bottom-bar buttons, the master-checkbox row and the back-to-top button.
 */
public class ShopFragment extends BaseFragment implements XRefreshLayout.PullLoadMoreListener, View.OnClickListener {
    /**
     * Kept across onCreateView calls, so the layout is inflated and initView runs only the first
     * time a view is needed.
     */
    protected View rootView;
    protected XRecyclerView mXRecyclerView;
    private int cellWidth;
    /**
     * The 1-based page of the recommendation list. onRefresh resets it to 1, onLoadMore raises it,
     * and a failed load steps it back.
     */
    private int page = 1;
    /**
     * The cart model that every handler reads and changes. The adapter holds the same reference it
     * was built with, so changes made here show up after notifyDataSetChanged. initView sets an
     * empty instance, and getCartIndex replaces it with the loaded cart.
     */
    private CartOutEntity mCartOutEntity;
    private CartOutEntity mMoveCartOutEntity;
    /**
     * The last page number reported by the server; onLoadMore asks for no page past it.
     */
    private int totalPage;
    private NestedExpandaleListView expList;
    /**
     * The goods from the most recently loaded recommendation page.
     */
    private List<GoodTypeEntity> GoodTypeEntityList;
    private TextView bianji, jiesuan, total_price, go_price, heji;
    private LinearLayout bottom_layout, cart_linearlayout, cart_empty, foryou, out_lin;
    private CheckBox out_checkbox;
    private int screenWidth;
    private DisplayMetrics displayMetrics;
    /**
     * 1 when the last master-checkbox click asked to check everything, 0 when it asked to clear
     * everything. batchCheckAll's reply sets out_checkbox from it.
     */
    private int allCheck;
    /**
     * Comma-terminated cart ids built by quanxuanBtn for the select-all request. It is set back to
     * null when batchCheckAll gets a reply or fails.
     */
    private String ids = null;
    /**
     * True while the bottom bar shows the delete and move buttons. It decides whether jiesuan
     * deletes.
     */
    private boolean isEditMode = false;
    /**
     * Built anew on each non-empty cart load. The row handlers and reply callbacks call
     * notifyDataSetChanged on it.
     */
    private ExpandAdapter adapter;
    private ImageView goTopBtn;
    /**
     * initView points both fields at the same scroll view, so they can be used interchangeably.
     */
    private NestedScrollView scrols_cart,scrolview1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment's view is created again, the view inflated the first time is reused,
        // along with its listeners and current state.
        if (rootView == null) {
            // Inflated with no parent, so the container does not set the root's layout params.
            rootView = inflater.inflate(R.layout.fire_fragment_shop, null);
            initView();
        }
        // A reused rootView can still be attached to the old container. It is detached first,
        // because Android throws IllegalStateException when a view that already has a parent is
        // added to another.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView() {
        goTopBtn= (ImageView) rootView.findViewById(R.id.goTopBtn);
        // The view with id scrols_cart is used here as the scroll container that the back-to-top
        // button watches and resets.
        scrolview1 = (NestedScrollView) rootView.findViewById(R.id.scrols_cart);
        scrols_cart = scrolview1;
        mCartOutEntity = new CartOutEntity();
        bottom_layout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        foryou = (LinearLayout) rootView.findViewById(R.id.foryou);
        cart_linearlayout = (LinearLayout) rootView.findViewById(R.id.cart_linearlayout);
        out_lin = (LinearLayout) rootView.findViewById(R.id.out_lin);
        out_checkbox = (CheckBox) rootView.findViewById(R.id.out_checkbox);
        cart_empty = (LinearLayout) rootView.findViewById(R.id.cart_empty);
        expList = (NestedExpandaleListView) rootView.findViewById(R.id.list);
        total_price = (TextView) rootView.findViewById(R.id.total_price);
        go_price = (TextView) rootView.findViewById(R.id.go_price);
        bianji = (TextView) rootView.findViewById(R.id.bianji);
        jiesuan = (TextView) rootView.findViewById(R.id.jiesuan);
        heji = (TextView) rootView.findViewById(R.id.heji);
        mMoveCartOutEntity = new CartOutEntity();
        // The screen width in pixels is read from the resources' display metrics and used for the
        // grid cell width below.
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        // cellWidth is the screen width in pixels minus DisplayUtil.getPxByDp(getActivity(), 17).
        // It is passed to EhomeSubHolder.
        cellWidth = screenWidth - DisplayUtil.getPxByDp(getActivity(), 17);
        mXRecyclerView = (XRecyclerView) rootView.findViewById(R.id.mXRecyclerView);
        // Two columns, laid out vertically and staggered, so the recommendation cells can have
        // different heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mXRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
        // Each grid cell is drawn by an EhomeSubHolder created with cellWidth.
        mXRecyclerView.getAdapter().bindHolder(new EhomeSubHolder(cellWidth));
        // The grid's pull-to-refresh and load-more events come back to onRefresh and onLoadMore.
        mXRecyclerView.setOnPullLoadMoreListener(this);
        out_lin.setOnClickListener(this);
        bianji.setOnClickListener(this);
        jiesuan.setOnClickListener(this);
        go_price.setOnClickListener(this);

        // Shows or hides goTopBtn by the vertical scroll offset in pixels. For example, 549 hides
        // it and 550 shows it.
        scrolview1.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY>=550){
                    goTopBtn.setVisibility(View.VISIBLE);
                }else {
                    goTopBtn.setVisibility(View.GONE);
                }
            }
        });


        goTopBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Each id here matches one of the views given
        // this listener in initView.
        switch (v.getId()) {
            case R.id.goTopBtn:
                    // Jumps straight to the top without animation. The scroll listener then sees
                    // an offset of 0 and hides the button.
                    scrolview1.scrollTo(0,0);
                break;
            case R.id.jiesuan:
                // The jiesuan button deletes only when isEditMode is true. In the other state it
                // only shows a toast.
                if (isEditMode) {
                    bianji(2);
                } else {
                    XToastUtils.show(getActivity(), "未开发");
                }
                break;
            // out_lin is the row around the master checkbox. Clicking it selects or clears the
            // whole cart.
            case R.id.out_lin:
                quanxuanBtn();
                break;
            // Switches between normal mode and edit mode.
            case R.id.bianji:
                bianji(1);
                break;
            // go_price is visible only in edit mode. It moves the checked items to favourites.
            case R.id.go_price:
                bianji(3);
                break;
            default:
                break;
        }
    }

    /**
     * ctrInt picks the action: 1 toggles edit mode, 2 deletes the checked items and 3 moves them
     * to favourites. Any other value does nothing.
     */
    private void bianji(int ctrInt) {
        if (ctrInt == 1) {
            String bianjiStr = bianji.getText().toString().trim();
            // The current mode is read from the button's label. A label equal to R.string.bianji
            // means normal mode, so this click enters edit mode; any other label leaves it.
            if (bianjiStr.equals(getActivity().getResources().getString(R.string.bianji))) {
                isEditMode = true;
                // In edit mode bianji reads wancheng and jiesuan reads shanchu. The total and its
                // caption are hidden and the move button is shown.
                bianji.setText(getActivity().getResources().getString(R.string.wancheng));
                jiesuan.setText(getActivity().getResources().getString(R.string.shanchu));
                heji.setVisibility(View.GONE);
                go_price.setVisibility(View.VISIBLE);
                total_price.setVisibility(View.GONE);
            } else {
                // Leaving edit mode restores the labels and visibilities that getCartIndex also
                // sets after a load.
                isEditMode = false;
                bianji.setText("" + getActivity().getResources().getString(R.string.bianji));
                jiesuan.setText(getActivity().getResources().getString(R.string.goover));
                heji.setVisibility(View.VISIBLE);
                go_price.setVisibility(View.GONE);
                total_price.setVisibility(View.VISIBLE);
            }
        } else if (ctrInt == 2) {//删除
            String catesId = null;
            // Walks every shop group and every item in it, collecting the cart ids of checked
            // items in display order. For example, checked items with cart ids 12 and 15 give
            // "12,15,".
            for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
                for (int j = 0; j < mCartOutEntity.getCarts().get(i).getList().size(); j++) {
                    if (mCartOutEntity.getCarts().get(i).getList().get(j).isCheck()) {
                        if (catesId == null) {
                            catesId = mCartOutEntity.getCarts().get(i).getList().get(j).getCartId() + ",";
                        } else {
                            catesId = catesId + mCartOutEntity.getCarts().get(i).getList().get(j).getCartId() + ",";
                        }
                    }
                }
            }
            delcart(catesId);
        } else if (ctrInt == 3) {//移入收藏
            // Goods ids and cart ids are collected in one pass, so the nth entry of each list
            // belongs to the same item. For example, items (goods 7, cart 12) and (goods 9, cart
            // 15) give "7,9," and "12,15,".
            String goodsId = null;
            String catesId = null;
            for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
                for (int j = 0; j < mCartOutEntity.getCarts().get(i).getList().size(); j++) {
                    if (mCartOutEntity.getCarts().get(i).getList().get(j).isCheck()) {
                        if (goodsId == null) {
                            goodsId = mCartOutEntity.getCarts().get(i).getList().get(j).getGoodsId() + ",";
                        } else {
                            goodsId = goodsId + mCartOutEntity.getCarts().get(i).getList().get(j).getGoodsId() + ",";
                        }
                        if (catesId == null) {
                            catesId = mCartOutEntity.getCarts().get(i).getList().get(j).getCartId() + ",";
                        } else {
                            catesId = catesId + mCartOutEntity.getCarts().get(i).getList().get(j).getCartId() + ",";
                        }
                    }
                }
            }
            movetofavorites(goodsId, catesId);
        }
    }

    /**
     * Every item's cart id goes into ids, whichever way the flags are set. The server is told the
     * new state for the whole cart in one batchCheckAll request.
     */
    private void quanxuanBtn() {
        ids = null;
        // Here isChecked() is the state before this handler runs. If it was checked, every item is
        // cleared and allCheck becomes 0. Otherwise every item is checked and allCheck becomes 1.
        if (out_checkbox.isChecked()) {
            out_checkbox.setChecked(true);
            // Local check flags are changed before the request is sent. Only the master checkbox
            // is synced again in the callback, and a refused or failed request loads the cart
            // again. ids collects every cart id either way, e.g. "4,9,".
            for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
                // The group flag is cleared along with its items, so the group checkboxes agree
                // with the children before the list is redrawn.
                mCartOutEntity.getCarts().get(i).setChecked(false);
                for (int j = 0; j < mCartOutEntity.getCarts().get(i).getList().size(); j++) {
                    mCartOutEntity.getCarts().get(i).getList().get(j).setCheck(false);
                    if (ids == null) {
                        ids = mCartOutEntity.getCarts().get(i).getList().get(j).getCartId() + ",";
                    } else {
                        ids = ids + mCartOutEntity.getCarts().get(i).getList().get(j).getCartId() + ",";
                    }
                }
            }
            // Records that this click cleared the cart, for batchCheckAll's reply.
            allCheck = 0;
        } else {
            out_checkbox.setChecked(false);
            for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
                // The group flag is set along with its items, so the group checkboxes agree with
                // the children before the list is redrawn.
                mCartOutEntity.getCarts().get(i).setChecked(true);
                for (int j = 0; j < mCartOutEntity.getCarts().get(i).getList().size(); j++) {
                    mCartOutEntity.getCarts().get(i).getList().get(j).setCheck(true);
                    if (ids == null) {
                        ids = mCartOutEntity.getCarts().get(i).getList().get(j).getCartId() + ",";
                    } else {
                        ids = ids + mCartOutEntity.getCarts().get(i).getList().get(j).getCartId() + ",";
                    }
                }
            }
            // Records that this click checked the whole cart, for batchCheckAll's reply.
            allCheck = 1;
        }
        //批量选择商品
        batchCheckAll(allCheck, ids);
    }


    /**
     * Requests one page of recommendations and then reloads the cart. The reply fills the grid's
     * section 0: page 1 replaces its data, and later pages are appended.
     */
    @Override
    protected void lazyLoad() {
        // Sends the current page, the page size from Constant and isNew set to 1.
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("page", page);
        httpRequestParams.put("pagesize", Constant.PAGE_SIZE);
        httpRequestParams.put("isNew", 1);
        HttpUtils.post(getActivity(), "https://shop.example/weapp/cart/recommForYou", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                // The anonymous TypeToken subclass keeps the nested generic type, so Gson can
                // build ResultData of ResultPageData of GoodTypeEntity instead of plain maps.
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<ResultPageData<GoodTypeEntity>>>() {
                }.getType();
                ResultData<ResultPageData<GoodTypeEntity>> resultData = gson.fromJson(result, type);
                if (resultData.getStatus() == 200) {
                    // Saved for onLoadMore, which stops once page reaches this value.
                    totalPage = resultData.getData().getLast_page();
                    GoodTypeEntityList = resultData.getData().getData();
                    // A null or empty page hides the recommendation section and leaves the grid's
                    // data as it was.
                    if (GoodTypeEntityList != null && GoodTypeEntityList.size() > 0) {
                        foryou.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            mXRecyclerView.getAdapter().setData(0, GoodTypeEntityList);
                        } else {
                            mXRecyclerView.getAdapter().addDataAll(0, GoodTypeEntityList);
                        }
                    } else {
                        foryou.setVisibility(View.GONE);
                    }

                    // Ends the refresh or load-more indicator after a successful page.
                    mXRecyclerView.setPullLoadMoreCompleted();
                } else {
                    // A non-200 status shows the server message and then takes the same path as a
                    // network failure, so the page number is stepped back too.
                    XToastUtils.show(getActivity(), resultData.getMessage());
                    onFailed(resultData.getMessage());
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                // The pull/load indicator is cleared, and a page that failed is asked for again by
                // the next load-more.
                if (page > 1) {
                    page--;
                }
                mXRecyclerView.setPullLoadMoreCompleted();
            }
        });
        // Called right after the request is posted, not from its callback. The cart therefore
        // reloads on each refresh and load-more, whether or not the recommendation request
        // succeeds.
        getCartIndex();
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes the reply replace the grid's data instead of appending
        // to it.
        page = 1;
        lazyLoad();
    }

    @Override
    public boolean onLoadMore() {
        if (page < totalPage) {
            page++;
            lazyLoad();
            return true;
        }
        return false;
    }

    @Override
    public void setMainData(int intNum) {

    }

    /**
     * Sums price times count over the checked items only. For example, one checked item at "12.50"
     * with count 2 and one at "3.00" with count 1 give 28.0. Float.valueOf throws
     * NumberFormatException if a stored price is not numeric.
     */
    private void showTotalPrice() {
        float sumPrice = 0;
        for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
            for (int j = 0; j < mCartOutEntity.getCarts().get(i).getList().size(); j++) {
                if (mCartOutEntity.getCarts().get(i).getList().get(j).isCheck()) {
                    float linPrice = Float.valueOf(mCartOutEntity.getCarts().get(i).getList().get(j).getShopPrice()) * mCartOutEntity.getCarts().get(i).getList().get(j).getCartNum();
                    sumPrice = sumPrice + linPrice;
                }
            }
        }
        SpannableString spanString = new SpannableString(StringUtil.priceToString(sumPrice));
        // The int constructor of AbsoluteSizeSpan takes a size in pixels. It is applied to the
        // first character of the formatted price only.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(29);
        spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The cast needs total_price to sit directly inside a LinearLayout; any other parent
        // throws ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) total_price.getLayoutParams();
        // The width is measured from the summed price shown below. The extra 60 px of padding is
        // added on top of that measurement.
        linearParams.width = (int) total_price.getPaint().measureText(StringUtil.priceToString(sumPrice)) + 60;
        total_price.setLayoutParams(linearParams);
        total_price.setText(spanString);
    }

    /**
     * Loads the cart with issett set to false. On a 200 status it swaps in the new model and shows
     * either the filled cart or the empty state.
     */
    public void getCartIndex() {
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("issett", false);
        HttpUtils.post(getActivity(), "https://shop.example/weapp/cart/index", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<CartOutEntity>>() {
                }.getType();
                ResultData<CartOutEntity> resultData = gson.fromJson(result, type);
                if (resultData.getStatus() == 200) {
                    // The old model is dropped here. Because a new adapter is built from this
                    // reference below, the adapter and the fragment keep reading the same object.
                    mCartOutEntity = resultData.getData();
                    // A null or empty carts list shows the empty-cart layout and hides the edit
                    // button and bottom bar.
                    if (mCartOutEntity.getCarts() != null && mCartOutEntity.getCarts().size() > 0) {
                        // Reloading always leaves edit mode, so the labels and visibilities
                        // are reset to match it.
                        isEditMode = false;
                        bianji.setText("" + getActivity().getResources().getString(R.string.bianji));
                        jiesuan.setText(getActivity().getResources().getString(R.string.goover));
                        heji.setVisibility(View.VISIBLE);
                        go_price.setVisibility(View.GONE);
                        total_price.setVisibility(View.VISIBLE);
                        // updateAllCheckBox() must run after mCartOutEntity is replaced, since it
                        // reads the new item flags to set the master checkbox.
                        updateAllCheckBox();
                        // A fresh adapter on each load, bound to the model that was just received.
                        adapter = new ExpandAdapter(getActivity(), mCartOutEntity);
                        expList.setAdapter(adapter);
                        // Each group is expanded, with animation, so every item row is visible
                        // without tapping the shop headers.
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            expList.expandGroup(i, true);
                        }
                        bianji.setVisibility(View.VISIBLE);
                        bottom_layout.setVisibility(View.VISIBLE);
                        cart_linearlayout.setVisibility(View.VISIBLE);
                        cart_empty.setVisibility(View.GONE);
                        // The total is computed from the new model's check flags.
                        showTotalPrice();
                    } else {
                        bianji.setVisibility(View.GONE);
                        bottom_layout.setVisibility(View.GONE);
                        cart_linearlayout.setVisibility(View.GONE);
                        cart_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-200 status only shows the message. The previous model, adapter and
                    // layout stay as they were.
                    XToastUtils.show(getActivity(), resultData.getMessage());
                }
            }

            @Override
            public void onFailed(String failedMsg) {

            }
        });
    }

    /**
     * Sends a new count for one cart item, together with its current check state. The local count
     * is updated only when the server replies with status 200. A random value goes out as rnd on
     * each call.
     */
    public void changeCartNum(ShopListEntity mShopListEntity, int id, int isCheck, int buyNum, int goodsId) {
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("id", id);
        httpRequestParams.put("isCheck", isCheck);
        httpRequestParams.put("buyNum", buyNum);
        httpRequestParams.put("goodsId", goodsId);
        httpRequestParams.put("rnd", Math.random());
        HttpUtils.post(getActivity(), "https://shop.example/weapp/cart/changeCartGoods", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData>() {
                }.getType();
                ResultData resultData = gson.fromJson(result, type);
                if (resultData.getStatus() == 200) {
                    // The model takes the new count, so the total and the redrawn row both use it.
                    mShopListEntity.setCartNum(buyNum);
                    showTotalPrice();
                } else {
                    XToastUtils.show(getActivity(), resultData.getMessage());
                }
                // The list is redrawn on both branches. After a refusal the quantity field goes
                // back to the count still held by the model.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String failedMsg) {
                // The row is drawn again from the model, which still holds the stored count.
                XToastUtils.show(getActivity(), failedMsg);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets every item in one shop group to isCheck (1 checks, 0 clears) on the server. The
     * children's flags here change only on a 200 status.
     */
    public void batchCheckShop(int isCheck, String cartIds, int groupPosition) {
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("isCheck", isCheck);
        httpRequestParams.put("ids", cartIds);
        HttpUtils.post(getActivity(), "https://shop.example/weapp/cart/batchChangeCartGoods", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData>() {
                }.getType();
                ResultData resultData = gson.fromJson(result, type);
                if (resultData.getStatus() == 200) {
                    // Other isCheck values leave the item flags as they are.
                    if (isCheck == 1) {
                        for (int i = 0; i < mCartOutEntity.getCarts().get(groupPosition).getList().size(); i++) {
                            mCartOutEntity.getCarts().get(groupPosition).getList().get(i).setCheck(true);
                        }
                    } else if (isCheck == 0) {
                        for (int i = 0; i < mCartOutEntity.getCarts().get(groupPosition).getList().size(); i++) {
                            mCartOutEntity.getCarts().get(groupPosition).getList().get(i).setCheck(false);
                        }
                    }
                    // The total and the master checkbox are worked out again from the changed
                    // flags.
                    showTotalPrice();
                    updateAllCheckBox();
                } else {
                    XToastUtils.show(getActivity(), resultData.getMessage());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String failedMsg) {
                // Only a redraw. getGroupView works the group flag out again from its children, so
                // the group checkbox goes back to match them.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks or clears one cart item on the server, with cartIds holding that single id.
     */
    public void batchCheckItem(int isCheck, String cartIds, int groupPosition, ShopListEntity mShopListEntitys) {
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("isCheck", isCheck);
        httpRequestParams.put("ids", cartIds);
        HttpUtils.post(getActivity(), "https://shop.example/weapp/cart/batchChangeCartGoods", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData>() {
                }.getType();
                ResultData resultData = gson.fromJson(result, type);
                // The item's flag was already flipped in the row's click handler. This sets it
                // again from isCheck once the server agrees, and flips it back when it doesn't.
                if (resultData.getStatus() == 200) {
                    if (isCheck == 1) {
                        mShopListEntitys.setCheck(true);
                    } else if (isCheck == 0) {
                        mShopListEntitys.setCheck(false);
                    }
                    showTotalPrice();
                    updateAllCheckBox();
                } else {
                    // The flag goes back to its value before the click. isCheck 1 means the item
                    // was unchecked, so it is set false; isCheck 0 sets it true.
                    mShopListEntitys.setCheck(isCheck == 0);
                    XToastUtils.show(getActivity(), resultData.getMessage());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String failedMsg) {
                // A network failure undoes the click the same way a refused request does.
                mShopListEntitys.setCheck(isCheck == 0);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the select-all or clear-all state for the given cart ids. quanxuanBtn has already
     * changed every local flag before this runs.
     */
    public void batchCheckAll(int isCheck, String cartIds) {
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("isCheck", isCheck);
        httpRequestParams.put("ids", cartIds);
        HttpUtils.post(getActivity(), "https://shop.example/weapp/cart/batchChangeCartGoods", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                // The id list has been sent, so it is cleared whatever the reply says.
                ids = null;
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData>() {
                }.getType();
                ResultData resultData = gson.fromJson(result, type);
                if (resultData.getStatus() == 200) {
                    // The total is worked out from the flags quanxuanBtn already changed.
                    showTotalPrice();
                } else {
                    XToastUtils.show(getActivity(), resultData.getMessage());
                    // The items were all changed before the request; the cart is loaded again.
                    getCartIndex();
                }
                // The master checkbox follows allCheck on both success and a non-200 status, so it
                // shows what was asked for.
                if (allCheck == 1) {
                    out_checkbox.setChecked(true);
                } else {
                    out_checkbox.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String failedMsg) {
                // Reloading the cart replaces the local flags, which were changed before the
                // request, with the server's state.
                ids = null;
                getCartIndex();
            }
        });
    }

    /**
     * Sends the goods ids and cart ids of the checked items. On a 200 status it removes them from
     * the model, drops shop groups left empty and switches to the empty layout when nothing is
     * left.
     */
    public void movetofavorites(String goodsId, String cateId) {
        ParamsMap httpRequestParams = new ParamsMap();
        // Concatenating with "" turns the comma-terminated lists into the string values the
        // request sends.
        httpRequestParams.put("goodsIds", "" + goodsId);
        httpRequestParams.put("cartIds", "" + cateId);
        HttpUtils.post(getActivity(), "https://shop.example/weapp/cart/moveToFavorites", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData>() {
                }.getType();
                ResultData resultData = gson.fromJson(result, type);
                if (resultData.getStatus() == 200) {
                    for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
                        // Removing through the iterator lets items be dropped while walking the
                        // list; calling the list's remove inside a for-each would throw
                        // ConcurrentModificationException.
                        for (Iterator<ShopListEntity> it = mCartOutEntity.getCarts().get(i).getList().iterator(); it.hasNext(); ) {
                            ShopListEntity values = it.next();
                            if (values.isCheck()) {
                                it.remove();
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // After a removal, i is stepped back so the group that moved into slot i is
                    // checked too. For example, two empty groups are both removed at index 0.
                    for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
                        if (mCartOutEntity.getCarts().get(i).getList().size() == 0) {
                            mCartOutEntity.getCarts().remove(i);
                            i--;
                        }
                    }
                    int lastGroupSize=0;
                    // As in delcart, this ends as the size of the last group left. For example,
                    // groups of sizes 4 and 1 leave 1, so the cart stays visible.
                    for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
                        for (int j = 0; j < mCartOutEntity.getCarts().get(i).getList().size(); j++) {
                            lastGroupSize= mCartOutEntity.getCarts().get(i).getList().size();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (lastGroupSize<=0){
                        bianji.setVisibility(View.GONE);
                        bottom_layout.setVisibility(View.GONE);
                        cart_linearlayout.setVisibility(View.GONE);
                        cart_empty.setVisibility(View.VISIBLE);
                    }else {
                        bianji.setVisibility(View.VISIBLE);
                        bottom_layout.setVisibility(View.VISIBLE);
                        cart_linearlayout.setVisibility(View.VISIBLE);
                        cart_empty.setVisibility(View.GONE);
                    }
                    // Every checked item was removed above, so the total computed here comes to 0.
                    showTotalPrice();
                        XToastUtils.show(getActivity(), resultData.getMessage());
                } else {
                    XToastUtils.show(getActivity(), resultData.getMessage());
                }
                adapter.notifyDataSetChanged();
                // Posted with a 200 ms delay, so the scroll runs on the view's thread after this
                // callback has returned and the list change above has been handed to the view.
                scrols_cart.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrols_cart.scrollTo(0, 0);
                    }
                }, 200);
                scrolview1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrolview1.scrollTo(0, 0);
                    }
                }, 200);
            }

            @Override
            public void onFailed(String failedMsg) {

            }
        });
    }

    /**
     * Deletes the cart items whose ids are in cateId, a comma-terminated list sent as id. On a 200
     * status it removes the checked items and empty groups from the model, then updates the layout
     * and total.
     */
    public void delcart(String cateId) {
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("id", "" + cateId);
        HttpUtils.post(getActivity(), "https://shop.example/weapp/cart/delCart", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData>() {
                }.getType();
                ResultData resultData = gson.fromJson(result, type);
                if (resultData.getStatus() == 200) {
                    // Removes every checked item in each group through its iterator, matching what
                    // the server was asked to delete.
                    for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
                        for (Iterator<ShopListEntity> it = mCartOutEntity.getCarts().get(i).getList().iterator(); it.hasNext(); ) {
                            ShopListEntity values = it.next();
                            if (values.isCheck()) {
                                it.remove();
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Groups emptied by the removal are dropped. i steps back after each removal
                    // so the next group, now at the same index, is not skipped.
                    for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
                        if (mCartOutEntity.getCarts().get(i).getList().size() == 0) {
                            mCartOutEntity.getCarts().remove(i);
                            i--;
                        }
                    }
                    // After the loop, lastGroupSize holds the item count of the last remaining
                    // group, not a total. Empty groups are already gone by this point, so it is 0
                    // only when no groups are left. For example, groups of sizes 2 and 3 leave
                    // lastGroupSize at 3.
                    int lastGroupSize=0;
                    for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
                        for (int j = 0; j < mCartOutEntity.getCarts().get(i).getList().size(); j++) {
                            lastGroupSize= mCartOutEntity.getCarts().get(i).getList().size();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (lastGroupSize<=0){
                        bianji.setVisibility(View.GONE);
                        bottom_layout.setVisibility(View.GONE);
                        cart_linearlayout.setVisibility(View.GONE);
                        cart_empty.setVisibility(View.VISIBLE);
                    }else {
                        bianji.setVisibility(View.VISIBLE);
                        bottom_layout.setVisibility(View.VISIBLE);
                        cart_linearlayout.setVisibility(View.VISIBLE);
                        cart_empty.setVisibility(View.GONE);
                    }
                    // The total comes to 0, because all checked items were just removed.
                    showTotalPrice();
                    XToastUtils.show(getActivity(), resultData.getMessage());
                } else {
                    XToastUtils.show(getActivity(), resultData.getMessage());
                }
                adapter.notifyDataSetChanged();
                // Posted 200 ms later so the scroll back to the top runs after this callback
                // returns.
                scrols_cart.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrols_cart.scrollTo(0, 0);
                    }
                }, 200);
                scrolview1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrolview1.scrollTo(0, 0);
                    }
                }, 200);
            }

            @Override
            public void onFailed(String failedMsg) {

            }
        });
    }

    /**
     * Sets the master checkbox to true unless at least one item is unchecked. For example, flags
     * [true, false] clear it. A cart with no items leaves flagBool true, so the box is checked.
     */
    private void updateAllCheckBox() {
        boolean flagBool = true;
        // The label lets the inner loop leave both loops at the first unchecked item.
        out:
        for (int i = 0; i < mCartOutEntity.getCarts().size(); i++) {
            if (!flagBool) {
                break;
            }
            for (int j = 0; j < mCartOutEntity.getCarts().get(i).getList().size(); j++) {
                if (!mCartOutEntity.getCarts().get(i).getList().get(j).isCheck()) {
                    flagBool = false;
                    break out;
                } else {
                    flagBool = true;
                }
            }
        }
        if (flagBool) {
            out_checkbox.setChecked(true);
        } else {
            out_checkbox.setChecked(false);
        }
    }


    /**
     * Presents mCartOutEntity with one group per shop (getCarts) and one child per cart item
     * (getList). Its click handlers call back into the fragment's request methods, and those
     * callbacks redraw through notifyDataSetChanged.
     */
    class ExpandAdapter extends BaseExpandableListAdapter {
        private Context context;
        private CartOutEntity mCartOutEntity;

        /**
         * The context is used only to inflate row layouts. The model reference is shared with the
         * fragment, not copied.
         */
        public ExpandAdapter(Context applicationContext, CartOutEntity mCartOutEntity) {
            context = applicationContext;
            this.mCartOutEntity = mCartOutEntity;
        }

        @Override
        public int getGroupCount() {
            return mCartOutEntity.getCarts().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mCartOutEntity.getCarts().get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are their positions.
            return groupPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mCartOutEntity.getCarts().get(groupPosition).getList().size();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mCartOutEntity.getCarts().get(groupPosition).getList().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderL holder;
            // A recycled header view brings its holder in its tag; a new view gets a new holder.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.activity_preaen_layout, null);
                holder = new ViewHolderL();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderL) convertView.getTag();
            }
            holder.name= (TextView)convertView.findViewById(R.id.dianpu_name);
            holder.checkBox= (CheckBox)convertView.findViewById(R.id.check_boxf);
            holder.name.setText(""+mCartOutEntity.getCarts().get(groupPosition).getShopName());

               // A one-element array, because the anonymous click listener cannot assign to a
               // captured local variable.
               final String[] chekNum = new String[1];
               // The group starts as checked and is cleared at its first unchecked item, so a
               // group is checked only when all its items are. An empty group stays checked.
               mCartOutEntity.getCarts().get(groupPosition).setChecked(true);
                holder.checkBox.setChecked(true);
                for (int i = 0; i < mCartOutEntity.getCarts().get(groupPosition).getList().size(); i++) {
                    if (!mCartOutEntity.getCarts().get(groupPosition).getList().get(i).isCheck()) {
                        holder.checkBox.setChecked(false);
                        mCartOutEntity.getCarts().get(groupPosition).setChecked(false);
                        break;
                    }
                }
                  // The listener is set again on each bind, so a recycled header acts on its
                  // current groupPosition.
                  holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chekNum[0] = null;
                        // The ids of every item in the group are collected, whatever their current
                        // flags. For example, items with cart ids 12 and 15 give "12,15,".
                        for (int i = 0; i < mCartOutEntity.getCarts().get(groupPosition).getList().size(); i++) {
                            if (chekNum[0] == null) {
                                chekNum[0] = mCartOutEntity.getCarts().get(groupPosition).getList().get(i).getCartId() + ",";
                            } else {
                                chekNum[0] = chekNum[0] + mCartOutEntity.getCarts().get(groupPosition).getList().get(i).getCartId() + ",";
                            }
                        }
                        int cheInt = 0;
                        // The group flag is flipped before the request. The children follow only
                        // on success, in batchCheckShop; the redraw after the reply works the
                        // flag out again from them.
                        if (mCartOutEntity.getCarts().get(groupPosition).isChecked()) {
                            cheInt = 0;
                            mCartOutEntity.getCarts().get(groupPosition).setChecked(false);
                        } else {
                            cheInt = 1;
                            mCartOutEntity.getCarts().get(groupPosition).setChecked(true);
                        }
                        batchCheckShop(cheInt, chekNum[0], groupPosition);
                    }
                });
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ViewHolderL holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.activity_child_layout, null);
                holder = new ViewHolderL();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderL) convertView.getTag();
            }
            // Views are looked up again on each bind, even when the holder comes from a recycled
            // row.
            holder.image_carts = (CustomRoundAngleImageView2) convertView.findViewById(R.id.image_carts);
            holder.check_box = (CheckBox) convertView.findViewById(R.id.check_box);
            holder.name_cart = (TextView) convertView.findViewById(R.id.name_cart);
            holder.name_lable = (TextView) convertView.findViewById(R.id.name_lable);
            holder.price_item = (TextView) convertView.findViewById(R.id.price_item);
            holder.sub_num = (ImageView) convertView.findViewById(R.id.sub_num);
            holder.add_num = (ImageView) convertView.findViewById(R.id.add_num);
            holder.text_num = (EditText) convertView.findViewById(R.id.text_num);
            // Captured as final so the listeners below act on the item this row was bound to.
            final ShopListEntity mShopListEntity = mCartOutEntity.getCarts().get(groupPosition).getList().get(childPosition);
            holder.name_cart.setText(mShopListEntity.getGoodsName());
            // The image path is added to a fixed base address before loading.
            ImageLoaderUtil.displayImage("https://shop.example/" + mShopListEntity.getGoodsImg(), holder.image_carts, 0);
            holder.text_num.setText("" + mShopListEntity.getCartNum());
            holder.name_lable.setText("" + mShopListEntity.getSpecName());
            // The price gets a leading currency sign, and the 29 px span enlarges only that first
            // character.
            String prices = "￥" + mShopListEntity.getShopPrice();
            SpannableString spanString = new SpannableString(prices);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(29);
            spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.price_item.setText(spanString);
            // A one-element array so the listeners can assign the check flag they send with a
            // count change.
            final int[] innerInt = {0};
            // ImageView.setAlpha(int) takes 0 to 255. The minus button is dimmed to 130 at a count
            // of 1 or less and shown fully otherwise.
            if (mShopListEntity.getCartNum() <= 1) {
                holder.sub_num.setAlpha(130);
            }else{
                holder.sub_num.setAlpha(255);
            }
            // Sends the typed count when the keyboard's Done action is pressed. Other actions
            // return false so the default handling runs.
            holder.text_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // The soft keyboard is hidden before the request is sent.
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        // The isCheck value sent with the count mirrors the row's check box.
                        if (holder.check_box.isChecked()) {
                            innerInt[0] = 1;
                        } else {
                            innerInt[0] = 0;
                        }
                         // An empty field sends the stored count again.
                         int linTxtInt = typedNum(v, mShopListEntity);
                        changeCartNum(mShopListEntity, mShopListEntity.getCartId(), innerInt[0], linTxtInt, mShopListEntity.getGoodsId());
                        return true;
                    }
                    return false;
                }
            });
            // Lowers the count by one only when the stored count is above 1, so this button never
            // sends a count below 1. For example, a count of 3 sends 2, while a count of 1 only
            // dims the button.
            holder.sub_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   int linInt = mShopListEntity.getCartNum();
                    if (linInt > 1) {
                        holder.sub_num.setAlpha(255);
                        linInt--;
                        if (holder.check_box.isChecked()) {
                            innerInt[0] = 1;
                        } else {
                            innerInt[0] = 0;
                        }
                        changeCartNum(mShopListEntity, mShopListEntity.getCartId(), innerInt[0], linInt, mShopListEntity.getGoodsId());
                        // The field shows the new count at once. The model changes only when
                        // changeCartNum succeeds, and the redraw after the reply then shows the
                        // stored count.
                        holder.text_num.setText("" + linInt);
                    } else {
                        holder.sub_num.setAlpha(130);
                    }
                }
            });
            // The new count is the stored count plus one, not the field's text. For example, a
            // stored count of 2 sends 3, even if 5 was typed and not sent.
            holder.add_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int linInt = mShopListEntity.getCartNum() + 1;
                    if (holder.check_box.isChecked()) {
                        innerInt[0] = 1;
                    } else {
                        innerInt[0] = 0;
                    }
                    changeCartNum(mShopListEntity, mShopListEntity.getCartId(), innerInt[0], linInt, mShopListEntity.getGoodsId());
                    holder.text_num.setText("" + linInt);
                    // Once the count is above 1, the minus button is shown at full opacity.
                    holder.sub_num.setAlpha(255);
                }
            });
            // Flips this item's check flag locally and sends only its own cart id.
            holder.check_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any number typed but not yet sent is copied into the model first, so the
                    // redraw after the reply keeps it. An empty field keeps the stored count.
                    mShopListEntity.setCartNum(typedNum(holder.text_num, mShopListEntity));
                    int cheInt = 0;
                    if (mShopListEntity.isCheck()) {
                        cheInt = 0;
                        mShopListEntity.setCheck(false);
                    } else {
                        // cheInt is 1 when the item goes from unchecked to checked and 0 for the
                        // reverse. batchCheckItem uses the same value to undo the flip if the
                        // request fails.
                        cheInt = 1;
                        mShopListEntity.setCheck(true);
                    }
                    mShopListEntity.setCartNum(typedNum(holder.text_num, mShopListEntity));
                    batchCheckItem(cheInt, String.valueOf(mShopListEntity.getCartId()), childPosition, mShopListEntity);
                }
            });
            // The box is set from the model after the listeners are attached. A click listener
            // does not fire on setChecked, so this binding sends no request.
            if (mShopListEntity.isCheck()) {
                holder.check_box.setChecked(true);
            } else {
                holder.check_box.setChecked(false);
            }
            return convertView;
        }

        /**
         * The count in the quantity field, or the stored count while the field is empty.
         */
        private int typedNum(TextView v, ShopListEntity mShopListEntity) {
            String linTxt = v.getText().toString().trim();
            // Integer.parseInt throws NumberFormatException for text that is not a whole number.
            // For example, "3" gives 3.
            return linTxt.isEmpty() ? mShopListEntity.getCartNum() : Integer.parseInt(linTxt);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable as a whole; their own check boxes, buttons and field handle
            // input.
            return false;
        }

        /**
         * One holder type is shared by both row kinds. Headers use name and checkBox, and item
         * rows use the other fields.
         */
        class ViewHolderL {
            CustomRoundAngleImageView2 image_carts;
            CheckBox check_box,checkBox;
            TextView name_cart,name;
            TextView name_lable;
            TextView price_item;
            EditText text_num;
            ImageView sub_num;
            ImageView add_num;
        }
    }

}
