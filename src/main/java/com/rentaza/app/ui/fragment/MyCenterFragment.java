/*
 * Builds the personal center tab. On the first onCreateView call it inflates the layout, binds
 * every view and registers the click listeners, then posts a request for the user's details. When
 * the reply has status 200, the parsed entity is stored in UserDetails and showUserDetails fills
 * the labels, the badges and the agent panel from it. A network failure sets detailsFailed, and
 * lazyLoad reads that flag to ask again. rootView is kept across onCreateView calls. UserDetails
 * is read by both showUserDetails and onClick.
 */
package com.rentaza.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.base.BaseFragment;
import com.rentaza.app.http.HttpRequestParams;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.ui.entity.QueryUserDetailsEntity;
import com.rentaza.app.ui.myaccount.MySetActivity;
import com.rentaza.app.utils.ImageLoaderUtil;
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.view.RoundImageView;
import com.rentaza.app.view.recycle.XRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MyCenterFragment extends BaseFragment implements XRefreshLayout.PullLoadMoreListener,View.OnClickListener{
    /**
     * Stays null until the first onCreateView call. After that it holds the one inflated tree that
     * later calls return.
     */
    protected View rootView;      // 总的布局

    private LinearLayout lin_recve_shop,lin_recve_mid,lin_recve_jilu,lin_daili;

    private TextView all_order;

    private TextView dianpu_txt,zican_yongjin;

    private TextView shop_txt;

    private TextView liulan_txt;

    private TextView id;

    private TextView shop_yue;

    private LinearLayout fapiao,address,bankcar;

    private ImageView zhuye_set;

    private FrameLayout zhuye_xiaoxi;

    private TextView red_xiaoxi;

    private RoundImageView image_clcle;

    private LinearLayout share_url;

    private TextView over_riqi;

    private TextView sum_shop;

    private TextView liushui;

    private TextView honeli;

    private TextView shop_hongli;

    private TextView all_hongli;

    private TextView record;

    private LinearLayout order_topushu,order1,order2,order3,order4,order5;

    private TextView order1_txt,order2_txt,order3_txt,order4_txt,order5_txt;

    private TextView zican_huodou,zican_yandou,zican_yue;

    private TextView shengdai;
    private TextView nicheng;

    /**
     * Null until the first successful response, and replaced by each later one. onClick reads it
     * before it may be set.
     */
    private QueryUserDetailsEntity UserDetails;
    /**
     * Set only by onFailed and cleared by lazyLoad, so each failure leads to at most one retry per
     * call of lazyLoad.
     */
    private boolean detailsFailed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, its listeners and the details request are created only on the first call.
        // Later calls reuse the same view, so the data is not requested again when the tab is
        // shown again, unless the request failed (see lazyLoad).
        if(rootView==null){
            // The layout is inflated with a null parent because the same view may later be
            // attached to different containers.
            rootView = inflater.inflate(R.layout.fire_fragment_my, null);
            // initView runs only once, on this first creation, so listeners are not registered
            // twice and the request is not posted twice.
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            // Detaching here lets the container attach the cached view again without an exception
            // from a view that already has a parent.
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Every view field must be assigned before showUserDetails runs, because the response callback
     * writes to those fields directly.
     */
    private void initView(){
        id=rootView.findViewById(R.id.id);
        zhuye_set=rootView.findViewById(R.id.zhuye_set);
        zhuye_xiaoxi=rootView.findViewById(R.id.zhuye_xiaoxi);
        red_xiaoxi=rootView.findViewById(R.id.red_xiaoxi);
        shengdai=rootView.findViewById(R.id.shengdai);
        nicheng=rootView.findViewById(R.id.nicheng);
        image_clcle=rootView.findViewById(R.id.image_clcle);
        share_url=rootView.findViewById(R.id.share_url);
        lin_recve_shop=rootView.findViewById(R.id.lin_recve_shop);
        dianpu_txt=rootView.findViewById(R.id.dianpu_txt);
        lin_recve_mid=rootView.findViewById(R.id.lin_recve_mid);
        shop_txt=rootView.findViewById(R.id.shop_txt);
        lin_recve_jilu=rootView.findViewById(R.id.lin_recve_jilu);
        liulan_txt=rootView.findViewById(R.id.liulan_txt);
        all_order=rootView.findViewById(R.id.all_order);
        lin_daili=rootView.findViewById(R.id.lin_daili);
        sum_shop=rootView.findViewById(R.id.sum_shop);
        over_riqi=rootView.findViewById(R.id.over_riqi);
        liushui=rootView.findViewById(R.id.liushui);
        honeli=rootView.findViewById(R.id.honeli);
        shop_hongli=rootView.findViewById(R.id.shop_hongli);
        all_hongli=rootView.findViewById(R.id.all_hongli);
        shop_yue=rootView.findViewById(R.id.shop_yue);
        record=rootView.findViewById(R.id.record);
        zican_huodou=rootView.findViewById(R.id.zican_huodou);
        zican_yandou=rootView.findViewById(R.id.zican_yandou);
        zican_yue=rootView.findViewById(R.id.zican_yue);
        zican_yongjin=rootView.findViewById(R.id.zican_yongjin);
        fapiao=rootView.findViewById(R.id.fapiao);
        address=rootView.findViewById(R.id.address);
        bankcar=rootView.findViewById(R.id.bankcar);
        order_topushu=rootView.findViewById(R.id.order_topushu);
        order1=rootView.findViewById(R.id.order1);
        order2=rootView.findViewById(R.id.order2);
        order3=rootView.findViewById(R.id.order3);
        order4=rootView.findViewById(R.id.order4);
        order5=rootView.findViewById(R.id.order5);
        order1_txt=rootView.findViewById(R.id.order1_txt);
        order2_txt=rootView.findViewById(R.id.order2_txt);
        order3_txt=rootView.findViewById(R.id.order3_txt);
        order4_txt=rootView.findViewById(R.id.order4_txt);
        order5_txt=rootView.findViewById(R.id.order5_txt);
        // Listeners and the request come last, after every view field is set, because
        // showUserDetails writes to those fields when the response arrives.
        setOnClickListeners();
        getQueryUserDetails();
    }
    /**
     * Called only after UserDetails is set to a successful response. It dereferences getMsg(),
     * getOrder() and getAgentArr() without checks, so each of them must be present in the data.
     */
    private void showUserDetails(){
        // The message dot is only switched on here and is never hidden. A later response with a
        // count of zero leaves it visible.
        if(UserDetails.getMsg().getNum()>0){
            red_xiaoxi.setVisibility(View.VISIBLE);
        }
        // Prefixing with an empty string turns numbers into text. A null name is shown as the word
        // "null".
        nicheng.setText(""+UserDetails.getUserName());
        // The province label is shown only for agents. For an agent whose address is "X" and agent
        // name is "Y", it reads "X(Y)".
        if(UserDetails.isAgent_status()){
            shengdai.setVisibility(View.VISIBLE);
            shengdai.setText(""+UserDetails.getAgentAddres()+"("+UserDetails.getAgentName()+")");
        }else{
            shengdai.setVisibility(View.GONE);
        }
        String imageStr=UserDetails.getUserPhoto();
        ImageLoaderUtil.displayImage(imageStr,image_clcle,0);
        dianpu_txt.setText(""+UserDetails.getFollowShopNum());
        shop_txt.setText(""+UserDetails.getFollowGoodsNum());
        liulan_txt.setText(""+UserDetails.getLookNum());
        // Each of the five order badges follows its own count. For example, a waitPay of 3 shows
        // order1_txt and a waitPay of 0 hides it. The other four counts work the same way.
        if(UserDetails.getOrder().getWaitPay()>0){
            order1_txt.setVisibility(View.VISIBLE);
        }else{
            order1_txt.setVisibility(View.GONE);
        }
        if(UserDetails.getOrder().getWaitSend()>0){
            order2_txt.setVisibility(View.VISIBLE);
        }else{
            order2_txt.setVisibility(View.GONE);
        }
        if(UserDetails.getOrder().getWaitReceive()>0){
            order3_txt.setVisibility(View.VISIBLE);
        }else{
            order3_txt.setVisibility(View.GONE);
        }
        if(UserDetails.getOrder().getWaitAppraise()>0){
            order4_txt.setVisibility(View.VISIBLE);
        }else{
            order4_txt.setVisibility(View.GONE);
        }
        if(UserDetails.getOrder().getCancelRejection()>0){
            order5_txt.setVisibility(View.VISIBLE);
        }else{
            order5_txt.setVisibility(View.GONE);
        }
        // The user id is shown behind an "ID:" prefix.
        id.setText("ID:"+UserDetails.getStj_userId());
        zican_huodou.setText(UserDetails.getFireMoney());
        zican_yandou.setText(UserDetails.getFlamingMoney());
        zican_yue.setText(UserDetails.getUserMoney());
        zican_yongjin.setText(UserDetails.getDistributMoney());
        // For agents, the agent panel is made visible and its date and shop count are filled in.
        // The panel is hidden for all other users.
        if(UserDetails.isAgent_status()){
            lin_daili.setVisibility(View.VISIBLE);
            liushui=rootView.findViewById(R.id.liushui);
            honeli=rootView.findViewById(R.id.honeli);
            shop_hongli=rootView.findViewById(R.id.shop_hongli);
            all_hongli=rootView.findViewById(R.id.all_hongli);
            shop_yue=rootView.findViewById(R.id.shop_yue);
            record=rootView.findViewById(R.id.record);
            over_riqi.setText(""+UserDetails.getAgentArr().getDate());
            sum_shop.setText(""+UserDetails.getAgentArr().getShopNum());
        }else{
            lin_daili.setVisibility(View.GONE);
        }
        // These agent figures are written whatever the agent status is, so getAgentArr() is read
        // for every user, even while the panel is hidden.
        liushui.setText(""+UserDetails.getAgentArr().getMoney());
        honeli.setText(""+UserDetails.getAgentArr().getWaterProfit());
        shop_hongli.setText(UserDetails.getAgentArr().getShopProfit());
        all_hongli.setText(UserDetails.getAgentArr().getAverageProfit());
        shop_yue.setText(""+UserDetails.getAgentArr().getShopMoney());
        record.setText(UserDetails.getAgentArr().getRecommendProfit());
    }
    @Override
    protected void lazyLoad() {
        // Details that failed to load are asked for again when the tab shows again.
        if (detailsFailed) {
            // The flag is cleared before the request, so a new failure sets it again through
            // onFailed and the next lazyLoad tries once more.
            detailsFailed = false;
            getQueryUserDetails();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean onLoadMore() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setMainData(int intNum) {

    }


    @Override
    public void onClick(View v) {
      // Only the settings icon is handled. The other views registered in setOnClickListeners reach
      // this method and do nothing.
      if(v.getId()==R.id.zhuye_set){
          Bundle bundle=new Bundle();
          // If UserDetails has not arrived yet, getUserName throws a NullPointerException. The
          // catch then opens settings without the extras.
          try{
              bundle.putString("name",UserDetails.getUserName());
              // The account id is passed as a string by concatenating it with an empty string.
              bundle.putString("zhanghao",""+UserDetails.getStj_userId());
              bundle.putString("tupian",UserDetails.getUserPhoto());
              IntentUtil.redirectToNextActivity(getActivity(), MySetActivity.class,bundle);
          }catch(Exception e){
              IntentUtil.redirectToNextActivity(getActivity(), MySetActivity.class);
          }
      }
    }

    //查询个人中心
    private void getQueryUserDetails(){
       // The request is posted with no extra parameters.
       HttpRequestParams httpRequestParams=
               new HttpRequestParams("https://dev.shop.example/weapp/user/queryUserDetails");
        HttpUtils.post(getActivity(), httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson=new Gson();
                // The anonymous TypeToken subclass captures the full generic type, so Gson builds
                // a ResultData whose data field is a QueryUserDetailsEntity rather than a generic
                // map.
                Type type = new TypeToken<ResultData<QueryUserDetailsEntity>>() {}.getType();
                ResultData<QueryUserDetailsEntity> resultData = gson.fromJson(result, type);
                // Only status 200 is treated as success. Any other status shows the server's
                // message and keeps the previous UserDetails. detailsFailed is not set in that
                // case, so lazyLoad will not retry.
                if(resultData.getStatus()==200){
                    UserDetails=resultData.getData();
                    showUserDetails();
                }else{
                    XToastUtils.show(getActivity(),resultData.getMessage());
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                // A transport failure marks the details as missing, so the next lazyLoad posts the
                // request again.
                detailsFailed = true;
                XToastUtils.show(getActivity(), failedMsg);
            }
        });
    }
    /**
     * All sixteen views share this fragment as their listener, and onClick tells them apart by
     * view id.
     */
    private void setOnClickListeners(){
        fapiao.setOnClickListener(this);
        address.setOnClickListener(this);
        bankcar.setOnClickListener(this);
        order_topushu.setOnClickListener(this);
        zhuye_xiaoxi.setOnClickListener(this);
        zhuye_set.setOnClickListener(this);
        share_url.setOnClickListener(this);
        lin_recve_shop.setOnClickListener(this);
        lin_recve_mid.setOnClickListener(this);
        lin_recve_jilu.setOnClickListener(this);
        all_order.setOnClickListener(this);
        order1.setOnClickListener(this);
        order2.setOnClickListener(this);
        order3.setOnClickListener(this);
        order4.setOnClickListener(this);
        order5.setOnClickListener(this);
    }
}
