/*
 * Shows one product category's page under a sticky scroll view with a back-to-top button. The page
 * holds a square auto-advancing ad carousel, a grid of sub-categories, a horizontal strip of
 * hot-sale goods and a paged two-column goods list. onCreateView inflates the layout once, and
 * initView wires the views and then calls getData, which starts four independent requests from a
 * thread pool. Each response stores its list in a field and fills its section, or hides the
 * section when the list is empty. Only the goods list is paged: onRefresh and onLoadMore set page,
 * and lazyLoad's callback replaces or appends rows.
 */
package com.rentaza.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentaza.app.Constant;
import com.rentaza.app.R;
import com.rentaza.app.base.BaseFragment;
import com.rentaza.app.http.HttpRequestParams;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.PageData;
import com.rentaza.app.http.ParamsMap;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.http.ResultPageData;
import com.rentaza.app.ui.PubWebActivity;
import com.rentaza.app.ui.entity.BaseEntity;
import com.rentaza.app.ui.entity.GoodTypeEntity;
import com.rentaza.app.ui.entity.GoodTypeListEntity;
import com.rentaza.app.ui.entity.RotationEntity;
import com.rentaza.app.ui.holder.EhomeSubHolder;
import com.rentaza.app.ui.holder.HorizontalListViewHotAdapter;
import com.rentaza.app.ui.holder.ItemGridviewAdapter;
import com.rentaza.app.utils.DisplayUtil;
import com.rentaza.app.utils.ImageLoaderUtil;
import com.rentaza.app.utils.ImageUrlUtil;
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.view.CustomRoundAngleImageView2;
import com.rentaza.app.view.HorizontalListView;
import com.rentaza.app.view.MyGridView;
import com.rentaza.app.view.StickyScrollView;
import com.rentaza.app.view.recycle.XRecyclerView;
import com.rentaza.app.view.recycle.XRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves as its own pull-to-refresh and load-more listener for the goods list, and as the click
 * listener for the back-to-top button.
 */
public class EhomeSecondFragment extends BaseFragment implements XRefreshLayout.PullLoadMoreListener, View.OnClickListener {


    // 商品类别数据
    private List<GoodTypeEntity> GoodTypeEntityList = null;
    // 商品类别列表数据
    private List<GoodTypeListEntity> GoodTypeListEntityList = null;
    // 热销商品类别数据
    private List<GoodTypeEntity> HotsaleGoodList = null;
    // 广告列表数据
    private List<RotationEntity> ImageList = null;

    protected XRecyclerView mXRecyclerView;
    // 当前的分页数
    private int totalPage, page = 1;
    private View inflater;
    // 商品列表控件
    private MyGridView gview;
    private StickyScrollView scrolview1;
    private HorizontalListView hlv;
    private List<String> list = null;
    private ItemGridviewAdapter sim_adapter;
    private int screenWidth, posX, posY;
    private DisplayMetrics displayMetrics;
    private List<Map<String, Object>> data_list;
    private List<GoodTypeEntity> label;
    private List<String> Linlabel;
    private Context context;
    private Bundle bundle;
    private LinearLayout linlaout, lin_liebiao, lin_hos, lin_viewpage;
    private ImageView goTopBtn;
    private LayoutInflater mLayoutInflater;
    String storeblanke1 = "      ";

    /**
     * Category id sent with the goods, sub-category and hot-sale requests.
     */
    private int catId;

    /**
     * Cached across onCreateView calls so that initView and its requests run once per fragment
     * instance.
     */
    protected View rootView;

    public EhomeSecondFragment() {
    }

    public EhomeSecondFragment(int catId) {
        this.catId = catId;
        // Kept in the arguments too, so a fragment the system creates again shows the same category.
        Bundle args = new Bundle();
        args.putInt("catId", catId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and wires the views; later calls reuse the same view tree
        // with the data it already shows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fire_fragment_ehome_second,
                    null);
            initView();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView() {
        // The argument saved by the one-argument constructor sets the field, so an instance the
        // system creates again gets its category back.
        catId = getArguments().getInt("catId");
        mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gview = (MyGridView) rootView.findViewById(R.id.gview2);
        mViewPager = (ViewPager) rootView.findViewById(R.id.fenlei_viewpager);
        linlaout = (LinearLayout) rootView.findViewById(R.id.linlaout);
        lin_viewpage = (LinearLayout) rootView.findViewById(R.id.lin_viewpage);
        // 滑动容器
        scrolview1 = (StickyScrollView) rootView.findViewById(R.id.scrolview1);
        goTopBtn = (ImageView) rootView.findViewById(R.id.goTopBtn);
        lin_liebiao = (LinearLayout) rootView.findViewById(R.id.lin_liebiao);
        lin_hos = (LinearLayout) rootView.findViewById(R.id.lin_hos);
        // 横向滑动
        hlv = (HorizontalListView) rootView
                .findViewById(R.id.id_horizontalScrollView2);
        // 监听滑动改变方法
        scrolview1.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // 550 px of vertical scroll is the threshold: at 550 or more the back-to-top
                // button shows, below that it hides.
                if (scrollY >= 550) {
                    goTopBtn.setVisibility(View.VISIBLE);
                } else {
                    goTopBtn.setVisibility(View.GONE);
                }
            }
        });
        goTopBtn.setOnClickListener(this);//回到顶部

        // The pager size and the Handler are set before getData starts, because the ad callback
        // calls setViewPagerView, which uses the pager and, through sendSelectNextMessage,
        // mHandler.
        initViewPager();
        setHandler();
        getData();
        // If ImageList is still null here the adapter starts empty; the ad callback builds a fresh
        // adapter once the list arrives.
        setViewPagerView();

        initRecleView();
    }

    private void getData() {
        // The pool gets six tasks numbered 1 to 6, and the switch maps indexes 1 to 4 onto the
        // ads, sub-category, goods-page and hot-sale requests.
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);
        for (int i = 1; i <= 6; i++) {
            // i is copied into a final local because the anonymous Runnable can capture only
            // effectively final values, and i keeps changing.
            final int index = i;
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    switch (index) {
                        case 1:
                            // 广告请求
                            getGoodTypeAdvertisement();
                            break;

                        case 2:
                            // 商品类别列表
                            getGoodTypeList();
                            break;

                        case 3:
                            // 商品列表
                            lazyLoad();
                            break;

                        case 4:
                            // 热销商品列表
                            getHotSaleGood();
                            break;

                    }
                }
            });
        }
        // The pool takes no more tasks; its threads end once these have run.
        fixedThreadPool.shutdown();
    }

    private void initRecleView() {
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        // 25 dp is converted to pixels and taken off the screen width. If the conversion uses
        // density 3, a 1080 px screen gives 1080 − 75 = 1005 px for EhomeSubHolder.
        cellWidth = screenWidth - DisplayUtil.getPxByDp(getActivity(), 25);
        mXRecyclerView = (XRecyclerView) rootView.findViewById(R.id.mXRecyclerView2);
        // Two columns stacked vertically, with items of uneven height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mXRecyclerView.getRecyclerView().setLayoutManager(staggeredGridLayoutManager);
        mXRecyclerView.getAdapter().bindHolder(new EhomeSubHolder(cellWidth));
        // Pull-to-refresh and load-more events come back to onRefresh and onLoadMore.
        mXRecyclerView.setOnPullLoadMoreListener(this);
    }

    private void initHosListView() {
        // The default display's width in pixels is handed to the adapter together with the
        // hot-sale list it shows.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay()
                .getWidth();
        HorizontalListViewHotAdapter horizontalListViewAdapter = new HorizontalListViewHotAdapter(
                getContext(), screenWidth, HotsaleGoodList);
        hlv.setAdapter(horizontalListViewAdapter);
        hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });

    }

    private int cellWidth;


    /******************
     * Gallery、ViewPager
     ****************/

    private ViewPager mViewPager;
    /**
     * The message code the carousel Handler reacts to; removing messages with this code stops
     * auto-advance.
     */
    private static final int PRODUCT_VIEWPAGER_SCROLL = 2;//广告条
    private Handler mHandler;

    // 初始化viewPage
    private void initViewPager() {
        // The height is set to the full screen width, so the pager is square when it spans the
        // screen.
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        //屏幕宽度的比例
        params.height = DisplayUtil.getScreenWidth(getActivity());
        mViewPager.setLayoutParams(params);
    }

    /**
     * Moves one page forward and queues the next move, so once started the carousel steps every
     * ten seconds until the message is removed.
     */
    private void selectNextItem() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        sendSelectNextMessage();
    }

    private void setHandler() {
        if (mHandler == null) {
            // Built with no Looper argument, so it is bound to the looper of the thread that runs
            // initView from onCreateView.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == PRODUCT_VIEWPAGER_SCROLL) {
                        selectNextItem();
                    }
                }
            };
        }

    }

    private void sendSelectNextMessage() {
        // The delay is 10000 ms; each call queues one more message, independent of any that is
        // already pending.
        mHandler.sendEmptyMessageDelayed(PRODUCT_VIEWPAGER_SCROLL, 10000);
    }

    /**
     * An endless carousel: getCount reports Integer.MAX_VALUE, and each position is mapped onto
     * the real ad list by modulo.
     */
    private class ProductViewPager extends PagerAdapter {
        List<RotationEntity>
                imageListInner = null;

        ProductViewPager() {

            // Keeps the reference ImageList holds at construction; a later reassignment of
            // ImageList is not seen by this adapter.
            imageListInner = ImageList;
            if (imageListInner == null) {
                imageListInner = new ArrayList<RotationEntity>();
            }

        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        public int getRealCount() {
            return imageListInner.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object arg1) {
            return view == arg1;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public Object instantiateItem(View container, final int position) {
            // Each position inflates a new cell, and destroyItem removes it from the pager when
            // the pager lets it go.
            View view = mLayoutInflater.inflate(R.layout.product_viewpager_cell, null);
            CustomRoundAngleImageView2 imageView = (CustomRoundAngleImageView2) view.findViewById(R.id.product_viewpager_img);
            String imageUrl = "";
            // With no ads the URL stays empty. Otherwise the position wraps: position 7 with 3 ads
            // shows ad 7 % 3 = 1.
            if (getRealCount() != 0) {
                imageUrl = "https://shop.example" + imageListInner.get(position % getRealCount()).getAdFile();
            }

            setImageSrc(imageView, ImageUrlUtil.getImageUrl(imageUrl, 200));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only ads flagged open react to a tap, and the same modulo finds which ad was
                    // tapped.
                    if (imageListInner.get(position % getRealCount()).isOpen()) {
                        // 跳转到外链
                        String UrlStr = imageListInner.get(position % getRealCount()).getAdURL();
                        bundle = new Bundle();
                        // An ad URL that already contains the site prefix is passed on as it is;
                        // any other URL is treated as a path and gets the prefix in front.
                        if (UrlStr.contains("https://shop.example")) {
                            bundle.putString("adurl", UrlStr);
                        } else {
                            bundle.putString("adurl", "https://shop.example" + UrlStr);
                        }
                        IntentUtil.redirectToNextActivity(getActivity(),
                                PubWebActivity.class, bundle);
                    }
                }
            });

            ((ViewPager) container).addView(view, 0);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        private void setImageSrc(ImageView imageView, String imageCode) {
            // A null or empty code clears the image instead of loading one.
            if (imageCode != null && !"".equals(imageCode)) {
                ImageLoaderUtil.displayImageYuan(imageCode, imageView, 0, null);
            } else {
                imageView.setImageResource(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goTopBtn:
                // Jumping to the top brings scrollY below 550, so the scroll listener hides the
                // button again.
                scrolview1.scrollTo(0, 0);
                return;

            default:
                return;
        }

    }

    private void setViewPagerView() {
        ProductViewPager s_adapter = new ProductViewPager();
        // A new adapter replaces any earlier one, which is how a reloaded ImageList reaches the
        // pager.
        mViewPager.setAdapter(s_adapter);

        // Any touch drops the pending step and returns false so the pager still handles the swipe.
        // Auto-advance resumes only when setViewPagerView queues a message again.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (mHandler != null) {
                    mHandler.removeMessages(PRODUCT_VIEWPAGER_SCROLL);
                }
                return false;
            }
        });

        // 多于一张图时自动轮播
        if (ImageList != null && ImageList.size() > 1) {
            sendSelectNextMessage();
        }
    }


    @Override
    protected void lazyLoad() {
        // 商品列表
        ParamsMap map = new ParamsMap();
        // One method serves the first load, refresh and load-more; the three differ only in the
        // page value sent.
        map.put("page", page + "");
        map.put("pagesize", Constant.PAGE_SIZE);
        map.put("catId", catId);

        String url = "https://shop.example/weapp/index_restructure/getGoodList";
        HttpUtils.post(getActivity(), url, map, new HttpResponseCallBack() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<ResultPageData<GoodTypeEntity>>>() {
                }.getType();
                ResultData<ResultPageData<GoodTypeEntity>> classData = gson.fromJson(result, type);
                // Success is status 200 inside the response body. Any other status shows the
                // server message and goes through onFailed, so the page number is rolled back.
                if (classData.getStatus() == 200) {
                    // totalPage is the limit onLoadMore checks before asking for another page. Only
                    // the goods list sets it.
                    totalPage = classData.getData().getLast_page();
                    GoodTypeEntityList = classData.getData().getData();
                    if (GoodTypeEntityList != null && GoodTypeEntityList.size() > 0) {
                        lin_liebiao.setVisibility(View.VISIBLE);
                        // Page 1 replaces the rows, as after onRefresh; any later page is
                        // appended.
                        if (page == 1) {
                            mXRecyclerView.getAdapter().setData(0, GoodTypeEntityList);
                        } else {
                            mXRecyclerView.getAdapter().addDataAll(0, GoodTypeEntityList);
                        }
                    } else {
                        // An empty page hides the whole list section, on a load-more as well.
                        lin_liebiao.setVisibility(View.GONE);
                    }
                    mXRecyclerView.setPullLoadMoreCompleted();
                } else {
                    XToastUtils.show(getActivity(), classData.getMessage());
                    onFailed(classData.getMessage());
                }

            }

            @Override
            public void onFailed(String failedMsg) {
                // The pull or load state is completed, and a page that failed is asked for again
                // by the next load-more.
                if (page > 1) {
                    // If page 3 fails, page drops back to 2, so the next onLoadMore asks for page
                    // 3 again; page 1 is never lowered.
                    page--;
                }
                mXRecyclerView.setPullLoadMoreCompleted();
            }

        });


    }

    /**
     * 获取商品类别列表
     */
    private void getGoodTypeList() {
        ParamsMap map = new ParamsMap();
        // Sub-categories are fetched as a single first page, and no later page is requested.
        map.put("page", "1");
        map.put("pagesize", Constant.PAGE_SIZE);
        map.put("catId", catId);

        String url = "https://shop.example/weapp/index_restructure/getGoodTypeList";

        HttpUtils.post(getActivity(), url, map, new HttpResponseCallBack() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<PageData<ResultPageData<GoodTypeListEntity>>>>() {
                }.getType();
                ResultData<PageData<ResultPageData<GoodTypeListEntity>>> classData = gson.fromJson(result, type);
                if (classData.getStatus() == 200) {
                    // The list sits two PageData levels below the response data.
                    GoodTypeListEntityList = classData.getData().getData().getData();

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linlaout.getLayoutParams();
                    // More than three entries get a 550 px container and three or fewer get 285
                    // px. The cast requires linlaout's layout params to be FrameLayout params.
                    if (GoodTypeListEntityList.size() > 3) {
                        layoutParams.height = 550;
                    } else {
                        layoutParams.height = 285;
                    }
                    linlaout.setLayoutParams(layoutParams);

                    sim_adapter = new ItemGridviewAdapter(getActivity(), GoodTypeListEntityList, 2);
                    gview.setAdapter(sim_adapter);
                } else {
                    XToastUtils.show(getActivity(), classData.getMessage());
                }
            }

            @Override
            public void onFailed(String failedMsg) {
            }
        });

    }


    /**
     * 广告请求
     */
    public void getGoodTypeAdvertisement() {
        // The ad request sends no parameters, so the carousel does not depend on catId.
        HttpRequestParams params = new HttpRequestParams("https://shop.example/weapp/index_restructure/getGoodTypeAdvertisement");
        HttpUtils.post(getActivity(), params, new HttpResponseCallBack() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<BaseEntity<RotationEntity>>>() {
                }.getType();
                ResultData<BaseEntity<RotationEntity>> classData = gson.fromJson(result, type);
                if (classData.getStatus() == 200) {
                    ImageList = classData.getData().getData();
                    // An empty list hides the carousel. A non-empty list shows it and rebuilds the
                    // adapter, and auto-advance starts only when there are two or more ads.
                    if (ImageList.size() > 0) {
                        lin_viewpage.setVisibility(View.VISIBLE);
                        setViewPagerView();
                    } else {
                        lin_viewpage.setVisibility(View.GONE);

                    }
                } else {
                    XToastUtils.show(getActivity(), classData.getMessage());
                }
            }

            @Override
            public void onFailed(String failedMsg) {
            }
        });
    }

    /**
     * 热销商品类别请求
     */
    private void getHotSaleGood() {
        ParamsMap map = new ParamsMap();
        // Hot-sale goods send only a page size and the category, with no page number.
        map.put("pagesize", Constant.PAGE_SIZE);
        map.put("catId", catId);
        String url = "https://shop.example/weapp/index_restructure/getHotsaleGood";
        HttpUtils.post(getActivity(), url, map, new HttpResponseCallBack() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<ResultPageData<GoodTypeEntity>>>() {
                }.getType();
                ResultData<ResultPageData<GoodTypeEntity>> classData = gson.fromJson(result, type);
                if (classData.getStatus() == 200) {
                    HotsaleGoodList = classData.getData().getData();
                    if (HotsaleGoodList != null && HotsaleGoodList.size() > 0) {
                        lin_hos.setVisibility(View.VISIBLE);
                        // The strip's adapter is created only after its data arrives.
                        initHosListView();
                    } else {
                        lin_hos.setVisibility(View.GONE);
                    }

                } else {
                    XToastUtils.show(getActivity(), classData.getMessage());
                }
            }

            @Override
            public void onFailed(String failedMsg) {
            }
        });

    }

    @Override
    public void onRefresh() {
        // Refresh restarts paging, so lazyLoad's callback replaces the list.
        page = 1;
        lazyLoad();
    }

    @Override
    public boolean onLoadMore() {
        // With totalPage 3, load-more asks for pages 2 and 3; once page is 3 it returns false and
        // sends no request.
        if (page < totalPage) {
            page++;
            lazyLoad();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMainData(int intNum) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The carousel's pending step would keep this fragment and its views alive.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
