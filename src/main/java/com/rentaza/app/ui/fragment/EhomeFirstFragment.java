/*
 * Builds a shopping home screen. It starts five requests through a thread pool: carousel images,
 * grid buttons, news headlines, one large advertisement and a row of recommended items. Each
 * successful response fills its own view. One Handler serves two messages:
 * PRODUCT_VIEWPAGER_SCROLL advances the image carousel every 5000 ms, and HOME_NEWSINFO_SCROLL,
 * posted by a Timer, advances the news ticker. Four EhomeSubFragment children share the
 * product_des_frg container and are swapped by the tab bar or by the four banner views. Scrolling
 * shows a back-to-top button, hides the host's title bar and recolours the control strip, and taps
 * on content open PubWebActivity with a URL under ADURL.
 */
package com.rentaza.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.rentaza.app.R;
import com.rentaza.app.base.BaseFragment;
import com.rentaza.app.http.HttpRequestParams;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.ui.PubWebActivity;
import com.rentaza.app.ui.entity.BaseEntity;
import com.rentaza.app.ui.entity.MobileBtnsEntity;
import com.rentaza.app.ui.entity.NewsFlashEntity;
import com.rentaza.app.ui.entity.RotationEntity;
import com.rentaza.app.ui.holder.HorizontalListViewAdapter;
import com.rentaza.app.ui.holder.ItemGridviewAdapter;
import com.rentaza.app.utils.DisplayUtil;
import com.rentaza.app.utils.ImageLoaderUtil;
import com.rentaza.app.utils.ImageUrlUtil;
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.UserInfoUtils;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.view.CustomRoundAngleImageView2;
import com.rentaza.app.view.EnhanceTabLayoutRed;
import com.rentaza.app.view.HorizontalListView;
import com.rentaza.app.view.MyGridView;
import com.rentaza.app.view.StickyScrollView;
import com.rentaza.app.view.recycle.XRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pull-to-refresh callbacks have empty bodies. Every view that bindClick registers lands in
 * onClick, which switches on the view id.
 */
public class EhomeFirstFragment extends BaseFragment implements XRefreshLayout.PullLoadMoreListener, View.OnClickListener {

    /**
     * Inflated only once and kept across onCreateView calls, so the fragment returns the same view
     * tree and the state already loaded into it.
     */
    protected View rootView;
    private TextSwitcher textView;
    /**
     * Raw headline list from the last successful news response. Only its entries with isShow equal
     * to 1 are copied into NewsFlashList.
     */
    private List<NewsFlashEntity> allNewsFlashList;
    /**
     * Headlines the ticker cycles through. A successful fetch appends to it and nothing clears it.
     * The ticker and the headline click both read it by index.
     */
    private List<NewsFlashEntity> NewsFlashList = new ArrayList<NewsFlashEntity>();
    private WindowManager wm;
    /**
     * Used both as the ticker's message code and as the value handed to every child in
     * openFragment through setMainData.
     */
    private static final int HOME_NEWSINFO_SCROLL = 999;
    private Timer timer;
    private TextView tv;
    private View imageViewY;
    private HorizontalListView hlv;
    private List<RotationEntity> ExclusiveItemsList;
    /**
     * Bundle key under which every click handler passes the page URL to PubWebActivity.
     */
    public static final String ADURL = "adurl";

    //图片轮播调用相关变量===star
    private int index;
    /**
     * Ticker period in milliseconds, used as the Timer's fixed rate.
     */
    private int times = 4000;
    private LinearLayout lin_control;
    /**
     * Carousel message code. The Handler's switch treats every other code as a ticker step.
     */
    private static final int PRODUCT_VIEWPAGER_SCROLL = 1;
    /**
     * Created once in setHandler. Both the carousel loop and the news Timer post to it, and
     * onDestroy clears its queue.
     */
    private Handler mHandler;
    //图片轮播调用相关变量===end

    private TabLayout desTabEhomeLayout;
    /**
     * Custom tab bar whose four tabs select the four child pages. Its inner TabLayout is reached
     * through getTabLayout().
     */
    private EnhanceTabLayoutRed desTabLayout;
    private LinearLayout desLinearLayout, desLinearEhomeLayout;
    /**
     * ehome-------4个tab的fragment引用
     */
    private EhomeSubFragment ehomeSubfragment1;
    private EhomeSubFragment ehomeSubfragment2;
    private EhomeSubFragment ehomeSubfragment3;
    private EhomeSubFragment ehomeSubfragment4;

    /**
     * Child fragment manager, so the four pages live inside this fragment and are replaced only in
     * product_des_frg.
     */
    private FragmentManager fragmentManager;
    private TextView banner1, banner2, banner3, banner4;
    private MyGridView gview;
    private List<MobileBtnsEntity> MobileBtnsList;
    private List<Map<String, Object>> data_list;
    private SimpleAdapter ItemGridview;
    private ItemGridviewAdapter sim_adapter;
    /**
     * Shared field overwritten on each click. Every handler creates a fresh Bundle before filling
     * it.
     */
    private Bundle bundle;

    private EditText edttextc;

    private LinearLayout banner_title;
    private StickyScrollView scrolview1;
    private ImageView goTopBtn;
    private TextView tvY;
    private CustomRoundAngleImageView2 bannerFire;
    private List<RotationEntity> AdvertisementList;

    /**
     * No-argument constructor used when the system recreates the fragment. In that case
     * banner_title stays null and initView looks it up in the parent fragment's view.
     */
    public EhomeFirstFragment() {
    }

    /**
     * Receives the host's title bar, which the scroll listener shows and hides.
     */
    public EhomeFirstFragment(LinearLayout banner_title) {
        this.banner_title = banner_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view tree only on the first call. Later calls reuse rootView and skip
        // initView, so requests and listeners are not set up twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fire_fragment_ehome_first, null);
            initView();
        }
        // A reused rootView may still be attached to the container of a previous call. It is
        // detached so the framework can attach it again without an already-has-a-parent error.
        ViewGroup vp = (ViewGroup) rootView.getParent();
        if (vp != null) {
            vp.removeView(rootView);
        }
        return rootView;
    }


    /**
     * Order matters. Every view reference is looked up before the listeners and requests use it,
     * the four children are built before showGoodsTabs opens them, and the carousel height is set
     * before any adapter arrives.
     */
    private void initView() {
        // A fragment the system creates again finds the title in its host's layout.
        if (banner_title == null) {
            // Requires the parent fragment's view to exist already, because
            // getParentFragment().getView() is dereferenced directly.
            banner_title = getParentFragment().getView().findViewById(R.id.banner_title);
        }
        // Kept for the scroll listener, which picks its scroll thresholds by comparing the display
        // height with 1400 px.
        wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Log.e("tag", "scrol======" + wm.getDefaultDisplay().getWidth());
        scrolview1 = rootView.findViewById(R.id.scrolview1);
        lin_control = rootView.findViewById(R.id.lin_control);
        fragmentManager = getChildFragmentManager();
        mLayoutInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mViewPager = rootView.findViewById(R.id.product_viewpager);
        mRadioGroup = rootView.findViewById(R.id.product_radiogroup);
        edttextc = rootView.findViewById(R.id.edttextc);
        gview = rootView.findViewById(R.id.gview);
        textView = rootView.findViewById(R.id.home_ts);
        bannerFire = rootView.findViewById(R.id.banner_fire);
        hlv = rootView.findViewById(R.id.id_horizontalScrollView);
        desTabLayout = rootView.findViewById(R.id.enhance_tab_layout);
        desLinearLayout = rootView.findViewById(R.id.product_des_frg);
        banner1 = rootView.findViewById(R.id.banner1);
        banner2 = rootView.findViewById(R.id.banner2);
        banner3 = rootView.findViewById(R.id.banner3);
        banner4 = rootView.findViewById(R.id.banner4);
        goTopBtn = rootView.findViewById(R.id.goTopBtn);
        // The constructor argument 0 to 3 matches the tab position and the banner number that
        // opens each child.
        ehomeSubfragment1 = new EhomeSubFragment(0);
        ehomeSubfragment2 = new EhomeSubFragment(1);
        ehomeSubfragment3 = new EhomeSubFragment(2);
        ehomeSubfragment4 = new EhomeSubFragment(3);
        initViewPager();
        // Starts the five requests, then creates the Handler and the tabs, then shows the first
        // child page.
        yiBuThread();
        setHandler();
        showGoodsTabs();
        // Replaces the container with page F1 again after showGoodsTabs. Each such replace adds
        // another back-stack entry.
        openFragment(ehomeSubfragment1, "F1");
        bindClick();
    }

    private void bindClick() {
        banner1.setOnClickListener(this);
        banner2.setOnClickListener(this);
        banner3.setOnClickListener(this);
        banner4.setOnClickListener(this);
        bannerFire.setOnClickListener(this);
        textView.setOnClickListener(this);
        scrolview1.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, final int scrollY, int oldScrollX, int oldScrollY) {

                // The back-to-top button appears once the content has scrolled 550 px or more.
                // INVISIBLE keeps its layout space while hidden.
                if (scrollY >= 550) {
                    goTopBtn.setVisibility(View.VISIBLE);
                } else {
                    goTopBtn.setVisibility(View.INVISIBLE);
                }
                // The anonymous Runnable is invoked with run() rather than posted, so its body
                // executes immediately on the thread that delivered the scroll event, just like
                // inline code.
                new Runnable() {
                    @Override
                    public void run() {
                        // Screens under 1400 px tall use lower limits. Between the two limits the
                        // title keeps its current visibility, which stops it flickering. Example:
                        // on a 1280 px screen, scrollY 1800 hides it, scrolling back to 1000
                        // leaves it hidden, and only 200 or less shows it again.
                        if (wm.getDefaultDisplay().getHeight() < 1400) {
                            if (scrollY >= 1700) {
                                banner_title.setVisibility(View.GONE);
                            } else if (scrollY <= 200) {
                                banner_title.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (scrollY >= 2600) {
                                banner_title.setVisibility(View.GONE);
                            } else if (scrollY <= 300) {
                                banner_title.setVisibility(View.VISIBLE);
                            }
                        }
                        // The control strip turns white past 1600 px on short screens or 2200 px
                        // on tall ones, and is grey otherwise. Unlike the title rule, this has no
                        // band where the colour is left unchanged.
                        if (wm.getDefaultDisplay().getHeight() < 1400) {
                            if (scrollY >= 1600) {
                                lin_control.setBackgroundResource(R.color.white);
                            } else {
                                lin_control.setBackgroundResource(R.color.color_f2f2f2);
                            }
                        } else {
                            if (scrollY >= 2200) {
                                lin_control.setBackgroundResource(R.color.white);
                            } else {
                                lin_control.setBackgroundResource(R.color.color_f2f2f2);
                            }
                        }
                    }
                }.run();
            }
        });
        goTopBtn.setOnClickListener(this);
        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bundle = new Bundle();
                String Auth = UserInfoUtils.getAuth();
                // An absent or empty token is sent as the literal text null. Example: with no
                // login the URL ends in ?token=null.
                if (UserInfoUtils.getAuth() == null || UserInfoUtils.getAuth().equals("")) {
                    Auth = "null";
                }
                // The grid adapter was built from MobileBtnsList, so the clicked position indexes
                // the same list. The button's path is appended to the shop base address.
                bundle.putString(ADURL, "https://shop.example/" + MobileBtnsList.get(position).getBtnUrl() + "?token=" + Auth);
                IntentUtil.redirectToNextActivity(getActivity(), PubWebActivity.class, bundle);
            }
        });
    }

    private void yiBuThread() {
        // Each pooled task only starts one request, so the five requests begin in parallel. What
        // happens to each response is handled in that request's own callback.
        ExecutorService executorService = Executors.newFixedThreadPool(6);
        // The loop index is captured in the final indexs because an anonymous class can only read
        // effectively final locals. The switch maps indices 1 to 5 to the five requests.
        for (int i = 1; i <= 6; i++) {
            final int indexs = i;
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    switch (indexs) {
                        case 1:
                            getRotation();
                            break;
                        case 2:
                            getMobileBtns();
                            break;
                        case 3:
                            getNewsFlash();
                            break;
                        case 4:
                            getAdvertisement();
                            break;
                        case 5:
                            getExclusiveItems();
                            break;
                    }
                }
            });
        }
        // The pool takes no more tasks; its threads end once these have run.
        executorService.shutdown();
    }

    private void showGoodsTabs() {
        // Adds the four tab titles. Their order must match the positions 0 to 3 used by the tab
        // listener and by selectTab.
        desTabLayout.addTab("\u70ed\u95e8\u5546\u54c1");
        desTabLayout.addTab("\u8d85\u503c\u529b\u8350");
        desTabLayout.addTab("\u4f18\u8d28\u597d\u7269");
        desTabLayout.addTab("\u62a2\u5148\u4e00\u6b65");
        // Opens the pages from F4 down to F1, so F1 is the one left in the container. Each call
        // replaces the previous page and adds a back-stack entry.
        openFragment(ehomeSubfragment4, "F4");
        openFragment(ehomeSubfragment3, "F3");
        openFragment(ehomeSubfragment2, "F2");
        openFragment(ehomeSubfragment1, "F1");
        // Selecting tab 1 and then tab 0 leaves tab 0 selected. Because the listener is only
        // attached afterwards, these selections open no fragment.
        desTabLayout.getTabLayout().getTabAt(1).select();
        desTabLayout.getTabLayout().getTabAt(0).select();
        desTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 3 map to F1 to F4. Any other position opens nothing.
                if (tab.getPosition() == 0) {
                    openFragment(ehomeSubfragment1, "F1");
                } else if (tab.getPosition() == 1) {
                    openFragment(ehomeSubfragment2, "F2");
                } else if (tab.getPosition() == 2) {
                    openFragment(ehomeSubfragment3, "F3");
                } else if (tab.getPosition() == 3) {
                    openFragment(ehomeSubfragment4, "F4");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 打开fragment的方法
     *
     * @param fragment
     * @param fragmentTag
     */
    private void openFragment(BaseFragment fragment, String fragmentTag) {
        // Every child receives HOME_NEWSINFO_SCROLL through setMainData before it is shown.
        fragment.setMainData(HOME_NEWSINFO_SCROLL);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever page is currently in product_des_frg. addToBackStack(null)
        // records each switch so that Back steps through the earlier pages. commit schedules the
        // transaction rather than running it immediately.
        fragmentTransaction.replace(R.id.product_des_frg, fragment, fragmentTag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Runs after ExclusiveItemsList holds at least one item. The adapter receives the screen width
     * in pixels to size its cells.
     */
    private void initHosListView() {
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        HorizontalListViewAdapter adapter = new HorizontalListViewAdapter(getContext(), width, ExclusiveItemsList);
        hlv.setAdapter(adapter);
        hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bundle = new Bundle();
                String urls = ExclusiveItemsList.get(position).getAdURL();
                // A null or empty URL makes the tap do nothing. A URL that already contains the
                // shop base is used as it is, and any other URL is treated as a path and prefixed.
                // Example: /item/5 becomes the base followed by /item/5.
                if (urls != null && !urls.equals("")) {
                    if (urls.contains("https://shop.example")) {
                        bundle.putString(ADURL, urls);
                    } else {
                        bundle.putString(ADURL, "https://shop.example" + urls);
                    }
                    IntentUtil.redirectToNextActivity(getActivity(), PubWebActivity.class, bundle);
                }
            }
        });
    }


    /**
     * After each call, index points one past the headline just shown. Example: with 3 headlines
     * and index 2, the call shows item 2 and sets index to 3, and the next call wraps index to 0
     * and shows item 0.
     */
    private void showNextNews() {
        if (index >= NewsFlashList.size()) {
            index = 0;
        }
        textView.setText(NewsFlashList.get(index).getArticleTitle());
        index++;
    }


    private void setView() {
        // The ticker and its Timer start only when at least one visible headline exists.
        if (NewsFlashList != null && NewsFlashList.size() > 0) {
            setNewsView();
        }
    }

    private Animation anim, anim1;

    /**
     * The TextSwitcher asks the factory for the two views it alternates between. Each is a
     * single-line, left-aligned, 13 sp TextView that ends in an ellipsis when the text is too
     * long.
     */
    private void setNewsView() {
        textView.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                tv = new TextView(getContext());
                tv.setTextSize(13);
                tv.setPadding(0, 35, 0, 0);
                tv.setGravity(Gravity.LEFT);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setSingleLine(true);
                tv.setTextColor(getResources().getColor(R.color.color_33333));
                return tv;
            }
        });

        // R.anim.top animates the incoming headline and R.anim.down animates the outgoing one.
        anim = AnimationUtils.loadAnimation(getContext(), R.anim.down);
        anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.top);
        textView.setInAnimation(anim1);
        textView.setOutAnimation(anim);

        timer = new Timer();
        // The timer runs on its own thread, so it only posts HOME_NEWSINFO_SCROLL and the handler
        // calls setText on the main thread. The first tick comes after 1 ms and then every times
        // ms (4000). Each call to this method creates a new timer, and onDestroy cancels it.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(HOME_NEWSINFO_SCROLL).sendToTarget();//通知主线程更新界面
            }
        }, 1, times);
    }


    /**
     * The carousel height is set to the screen width in pixels, which makes the image area square
     * across the full width.
     */
    private void initViewPager() {
        // 动态设置商品轮播图大小
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height = DisplayUtil.getScreenWidth(getActivity());
        mViewPager.setLayoutParams(params);
    }

    /**
     * Moves one page forward and queues the next step, so the loop keeps running until the queued
     * message is removed by a touch or by onDestroy. Because getCount is Integer.MAX_VALUE, the
     * position can keep growing.
     */
    private void selectNextItem() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        sendSelectNextMessage();
    }

    /**
     * The no-argument Handler binds to the looper of the calling thread. initView runs from
     * onCreateView on the main thread, so handleMessage runs there too.
     */
    private void setHandler() {
        if (mHandler == null) {
            mHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    switch (msg.what) {
                        case PRODUCT_VIEWPAGER_SCROLL:
                            selectNextItem();
                            break;
                        default:
                            // Every message other than PRODUCT_VIEWPAGER_SCROLL, which in practice
                            // means HOME_NEWSINFO_SCROLL from the news timer, advances the ticker.
                            // An empty list is skipped because showNextNews() indexes into it.
                            if (NewsFlashList != null && NewsFlashList.size() > 0) {
                                showNextNews();
                            }
                            break;
                    }
                }
            };
        }
    }

    private void sendSelectNextMessage() {
        // Each carousel step is scheduled 5000 ms after the previous one was handled.
        mHandler.sendEmptyMessageDelayed(PRODUCT_VIEWPAGER_SCROLL, 5000);
    }

    private void setViewPagerView() {
        ProductViewPager adapter = new ProductViewPager();
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (ImageList != null && ImageList.size() > 0) {
                    // Indicator buttons get ids 0 to count-1 in generateIndicator, so the page
                    // position modulo the image count is a valid id. Example: page 7 with 3 images
                    // checks button 1.
                    mRadioGroup.check(position % ImageList.size());
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // 手动滑动时停止自动轮播
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mHandler != null) {
                    mHandler.removeMessages(PRODUCT_VIEWPAGER_SCROLL);
                }
                return false;
            }
        });
        // Automatic paging starts only when there are at least two images.
        if (ImageList != null && ImageList.size() > 1) {
            sendSelectNextMessage();
        }
    }


    private ViewPager mViewPager;
    private LayoutInflater mLayoutInflater;
    private RadioGroup mRadioGroup;


    private List<RotationEntity> ImageList;


    // 自定义一个适配器
    private class ProductViewPager extends PagerAdapter {
        List<RotationEntity> imageListInner = null;

        ProductViewPager() {
            // Keeps the ImageList reference taken at construction, or an empty list when ImageList
            // is null. The indicator dots are built for that size right away.
            imageListInner = ImageList;
            if (imageListInner == null) {
                imageListInner = new ArrayList<RotationEntity>();
            }
            generateIndicator(mRadioGroup, imageListInner.size(), R.drawable.home_banner_indicator_selector);
        }

        @Override
        public int getCount() {
            // Reports Integer.MAX_VALUE pages so the pager never reaches an end. getRealCount
            // gives the actual number of images.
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
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public void startUpdate(View view) {
        }

        @Override
        public void finishUpdate(View view) {
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            View v = mLayoutInflater.inflate(R.layout.product_viewpager_cell,
                    null);

            CustomRoundAngleImageView2 img = (CustomRoundAngleImageView2) v
                    .findViewById(R.id.product_viewpager_img);

            String imageUrl = "";
            if (getRealCount() != 0) {
                // Example: with 3 images, position 7 loads the file of image 1 (7 % 3), prefixed
                // with the shop base. With no images the URL stays empty.
                imageUrl = "https://shop.example/" + imageListInner.get(position % getRealCount()).getAdFile();
            }
            setImageSrc(img, ImageUrlUtil.getImageUrl(imageUrl, 200));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only images whose isOpen is true react to a tap. Their link is prefixed with
                    // the shop base unless it already contains it.
                    if (imageListInner.get(position % getRealCount()).isOpen()) {
                        String UrlStr = imageListInner.get(position % getRealCount()).getAdURL();
                        bundle = new Bundle();
                        if (UrlStr.contains("https://shop.example")) {
                            bundle.putString(ADURL, UrlStr);
                        } else {
                            bundle.putString(ADURL, "https://shop.example" + UrlStr);
                        }
                        IntentUtil.redirectToNextActivity(getActivity(), PubWebActivity.class, bundle);
                    }
                }
            });
            ((ViewPager) container).addView(v, 0);
            return v;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        private void setImageSrc(ImageView img, String path) {
            // An empty or null path clears the image by setting resource 0 instead of starting a
            // load.
            if (path == null || "".equals(path)) {
                img.setImageResource(0);
            } else {
                ImageLoaderUtil.displayImageYuan(path, img, 0, null);
            }
        }

        /**
         * Rebuilds the dots from scratch: one non-clickable RadioButton per image with id i. Each
         * dot is 12 dp square with a 4 dp margin on every side, and the first dot starts checked.
         */
        private void generateIndicator(RadioGroup indicatorGroup, int count,
                                       int indicatorRid) {
            indicatorGroup.removeAllViews();
            if (count > 0) {
                int radius = DisplayUtil.getPxByDp(getActivity(),
                        12);
                int margin = DisplayUtil.getPxByDp(getActivity(), 4);
                for (int i = 0; i < count; i++) {
                    RadioButton rb = new RadioButton(getActivity());
                    rb.setId(i);
                    rb.setButtonDrawable(indicatorRid);
                    rb.setClickable(false);
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                            radius, radius);
                    lp.setMargins(margin, margin, margin, margin);
                    indicatorGroup.addView(rb, lp);
                }
                // Clearing the check before check(0) leaves exactly the first dot selected.
                indicatorGroup.clearCheck();
                indicatorGroup.check(0);
            }
        }
    }


    /**
     * Pull-to-refresh does nothing, and onLoadMore reports that there is nothing more to load.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public boolean onLoadMore() {
        return false;
    }

    /**
     * 获取图片轮播列表
     */
    public void getRotation() {
        HttpRequestParams requestParams = new HttpRequestParams(
                "https://shop.example/weapp/index_restructure/getRotation");
        HttpUtils.post(getActivity(), requestParams, new HttpResponseCallBack() {

            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<BaseEntity<RotationEntity>>>() {
                }.getType();
                // A response is treated as a success only when its status equals 200. For any
                // other status the server's message is shown as a toast. Failed requests are
                // ignored.
                ResultData<BaseEntity<RotationEntity>> result = gson.fromJson(body, type);
                if (result.getStatus() == 200) {
                    // Replaces the image list. setViewPagerView then builds a new adapter over it
                    // and rebuilds the indicator dots.
                    ImageList = result.getData().getData();
                    if (ImageList.size() > 0) {
                        setViewPagerView();
                    }
                } else {
                    XToastUtils.show(getActivity(), result.getMessage());
                }
            }

            @Override
            public void onFailed(String err) {
            }
        });
    }

    /**
     * 获取手机轮播号列表
     */
    public void getMobileBtns() {
        HttpRequestParams requestParams = new HttpRequestParams(
                "https://shop.example/weapp/index_restructure/getMobileBtns");
        HttpUtils.post(getActivity(), requestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<BaseEntity<MobileBtnsEntity>>>() {
                }.getType();
                ResultData<BaseEntity<MobileBtnsEntity>> result = gson.fromJson(body, type);
                if (result.getStatus() == 200) {
                    MobileBtnsList = result.getData().getData();
                    if (MobileBtnsList.size() > 0) {
                        // The grid adapter is only set when at least one button arrived, so an
                        // empty list leaves any earlier grid in place.
                        sim_adapter = new ItemGridviewAdapter(getActivity(), MobileBtnsList, 1);
                        gview.setAdapter(sim_adapter);
                    }
                } else {
                    XToastUtils.show(getActivity(), result.getMessage());
                }
            }

            @Override
            public void onFailed(String err) {
            }
        });
    }

    /**
     * 轮播新闻
     */
    public void getNewsFlash() {
        HttpRequestParams requestParams = new HttpRequestParams(
                "https://shop.example/weapp/index_restructure/getNewsFlash");
        HttpUtils.post(getActivity(), requestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<BaseEntity<NewsFlashEntity>>>() {
                }.getType();
                ResultData<BaseEntity<NewsFlashEntity>> result = gson.fromJson(body, type);
                if (result.getStatus() == 200) {
                    allNewsFlashList = result.getData().getData();
                    if (allNewsFlashList.size() > 0) {
                        for (int i = 0; i < allNewsFlashList.size(); i++) {
                            // Only headlines whose isShow equals 1 go to the ticker. Example: a
                            // response of four items with isShow values 1, 0, 1 and 1 adds three
                            // headlines.
                            if (allNewsFlashList.get(i).getIsShow() == 1) {
                                NewsFlashList.add(allNewsFlashList.get(i));
                            }
                        }
                        setView();
                    }
                } else {
                    XToastUtils.show(getActivity(), result.getMessage());
                }
            }

            @Override
            public void onFailed(String err) {
            }
        });
    }
    /**
     * 获取大广告
     */
    public void getAdvertisement() {
        HttpRequestParams requestParams = new HttpRequestParams(
                "https://shop.example/weapp/index_restructure/getAdvertisement");
        HttpUtils.post(getActivity(), requestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<BaseEntity<RotationEntity>>>() {
                }.getType();
                ResultData<BaseEntity<RotationEntity>> result = gson.fromJson(body, type);
                if (result.getStatus() == 200) {
                    AdvertisementList = result.getData().getData();
                    if (AdvertisementList.size() > 0) {
                        // Only the first advertisement is displayed. The banner_fire click reads
                        // the same element 0.
                        String imgUrl="https://shop.example/" + AdvertisementList.get(0).getAdFile();
                        ImageLoaderUtil.displayImage(imgUrl, bannerFire, 0);
                    }
                } else {
                    XToastUtils.show(getActivity(), result.getMessage());
                }
            }

            @Override
            public void onFailed(String err) {
            }
        });
    }

    /**
     * 超值力荐
     */
    public void getExclusiveItems() {
        HttpRequestParams requestParams = new HttpRequestParams(
                "https://shop.example/weapp/index_restructure/getExclusiveItems");
        HttpUtils.post(getActivity(), requestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<BaseEntity<RotationEntity>>>() {
                }.getType();
                ResultData<BaseEntity<RotationEntity>> result = gson.fromJson(body, type);
                if (result.getStatus() == 200) {
                    ExclusiveItemsList = result.getData().getData();
                    // Both a null list and an empty list skip the horizontal list setup.
                    if (ExclusiveItemsList != null && ExclusiveItemsList.size() > 0) {
                        initHosListView();
                    }
                } else {
                    XToastUtils.show(getActivity(), result.getMessage());
                }
            }

            @Override
            public void onFailed(String err) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_ts:
                // A tap before any headline has loaded does nothing.
                if (NewsFlashList.isEmpty()) {
                    break;
                }
                // showNextNews leaves index one past the headline on screen, so the displayed
                // headline sits at clickPosition minus 1, wrapping to the last item when
                // clickPosition is 0. Example: with 3 headlines and index 3, clickPosition is 0
                // and article 2 opens.
                int clickPosition = index % NewsFlashList.size();
                bundle = new Bundle();
                int articleId;
                if (clickPosition == 0) {
                    articleId = NewsFlashList.get(NewsFlashList.size() - 1).getArticleId();
                } else {
                    articleId = NewsFlashList.get(clickPosition - 1).getArticleId();
                }
                bundle.putString(ADURL, "https://shop.example/mnewsdetail-" + articleId + ".html");
                IntentUtil.redirectToNextActivity(getActivity(), PubWebActivity.class, bundle);
                break;
            case R.id.banner_fire:
                // Only opens when an advertisement exists, its isOpen is true and its URL is
                // non-empty. Relative URLs get the shop base prefixed.
                if (AdvertisementList != null && !AdvertisementList.isEmpty()
                        && AdvertisementList.get(0).isOpen()) {
                    bundle = new Bundle();
                    String urls = AdvertisementList.get(0).getAdURL();
                    if (urls != null && !urls.equals("")) {
                        if (urls.contains("https://shop.example")) {
                            bundle.putString(ADURL, urls);
                        } else {
                            bundle.putString(ADURL, "https://shop.example" + urls);
                        }
                        IntentUtil.redirectToNextActivity(getActivity(), PubWebActivity.class, bundle);
                    }
                }
                break;
            case R.id.banner1:
                // Selecting a different tab already opens its page through the tab listener.
                // Selecting the tab that is already selected only triggers onTabReselected, so the
                // explicit openFragment makes sure the page is shown in that case too.
                selectTab(0);
                openFragment(ehomeSubfragment1, "F1");
                break;
            case R.id.banner2:
                selectTab(1);
                openFragment(ehomeSubfragment2, "F2");
                break;
            case R.id.banner3:
                selectTab(2);
                openFragment(ehomeSubfragment3, "F3");
                break;
            case R.id.banner4:
                selectTab(3);
                openFragment(ehomeSubfragment4, "F4");
                break;
            case R.id.goTopBtn:
                // Jumps straight to the top without animation. The scroll listener then hides the
                // button and restores the title.
                scrolview1.scrollTo(0, 0);
                break;
        }
    }

    /**
     * The Runnable is run directly, not posted, so the tab is selected immediately. position must
     * be 0 to 3, because getTabAt returns null for a missing tab.
     */
    private void selectTab(final int position) {
        new Runnable() {
            @Override
            public void run() {
                desTabLayout.getTabLayout().getTabAt(position).select();
            }
        }.run();
    }

    @Override
    public void setMainData(int intNum) {
        Log.e("kkk", "kkkkkk=" + intNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The news timer and the carousel's pending step would keep this fragment and its views
        // alive.
        if (timer != null) {
            // Stops future ticks. A tick that was already posted is dropped by the following
            // removeCallbacksAndMessages call.
            timer.cancel();
        }
        if (mHandler != null) {
            // A null token removes every pending message and callback, so both carousel steps and
            // ticker steps are dropped.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Left empty, so this fragment loads nothing lazily. All loading starts from initView.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Returns the advance width, in pixels, of str drawn with the given paint's current text size
     * and typeface.
     */
    public float getFontWidth(Paint paint, String str) {
        return paint.measureText(str);
    }


    /**
     * Reads TabLayout's private mTabStrip field by reflection and gives every tab view width 0
     * with weight 1, so the tabs share the width equally. Each tab also gets left and right
     * margins converted from dp. Example: at density 3.0, leftDip 10 becomes 30 px.
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The margins are cast to int, which truncates fractions. Example: 5 dp at density 1.5
        // gives 7 px.
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Padding is cleared before the margins are applied, so the spacing between tabs comes
            // only from those margins.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Casts context to Activity to reach its WindowManager, so a non-Activity context throws
     * ClassCastException. The returned metrics describe the default display.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }


    /**
     * Converts dp to pixels using the context's resource metrics and keeps the fractional part.
     * Example: 8 dp at density 2.0 gives 16.0.
     */
    public static float getPXfromDP(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
