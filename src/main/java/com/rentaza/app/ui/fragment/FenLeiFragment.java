/*
 * Category screen with a left column of parent categories, a right column showing the child
 * categories of the selected parent, a search field and a message indicator. initView finds the
 * views, then sends two requests that update separate views. getGoodScatIndex fills the left
 * column through FruitAdapter and preloads the right column with the first parent's children.
 * getSysMsg shows or hides msg_txt. Selection is tracked in selectedIcon, selectedText,
 * selectedRow and firstRowHighlighted: FruitAdapter draws row 0 as selected on its first bind, and
 * the click handler restyles the old and new rows and swaps the right column's data. Tapping the
 * search field opens a search page in PubWebActivity.
 */
package com.rentaza.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.base.BaseFragment;
import com.rentaza.app.http.HttpRequestParams;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.ParamsMap;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.http.ResultListData;
import com.rentaza.app.ui.PubWebActivity;
import com.rentaza.app.ui.entity.MessageEntity;
import com.rentaza.app.ui.entity.PreantListEntity;
import com.rentaza.app.ui.holder.FenleiRightHolder;
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.view.recycle.XRecyclerView;
import com.rentaza.app.view.recycle.XRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FenLeiFragment extends BaseFragment implements XRefreshLayout.PullLoadMoreListener,View.OnClickListener {

    private RecyclerView mXRecyclerViewLeft;
    private XRecyclerView mXRecyclerViewRight;
    private EditText edttextc;
    protected View rootView;
    protected List<PreantListEntity> labelList;
    private TextView msg_txt;
    /**
     * True while the adapter's initial highlight of row 0 is still drawn but not held in the
     * selected* fields; the first click clears it once and sets this to false.
     */
    private boolean firstRowHighlighted = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and both requests are sent only the first time; later calls reuse the
        // same view and its loaded lists.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fire_fragment_fenlei, null);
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
        edttextc = (EditText) rootView.findViewById(R.id.edttextc);
        msg_txt = (TextView) rootView.findViewById(R.id.msg_txt);
        mXRecyclerViewLeft = (RecyclerView) rootView.findViewById(R.id.left_class_recyvler);
        mXRecyclerViewRight = (XRecyclerView) rootView.findViewById(R.id.right_class_recyvler);
        mXRecyclerViewRight.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mXRecyclerViewRight.getAdapter().bindHolder(new FenleiRightHolder());
        edttextc.setOnClickListener(this);
        // Each request updates only its own views, so neither depends on the other finishing
        // first.
        getGoodScatIndex();
        //查询系统—消息
        getSysMsg();

    }
    /**
     * Views of the row the user last tapped; they stay null until the first click and are always
     * assigned together in the click handler.
     */
    private ImageView selectedIcon;
    private TextView selectedText;
    private View selectedRow;
    private void getGoodScatIndex() {
        //http请求
        ParamsMap httpRequestParams = new ParamsMap();

        HttpUtils.post(getActivity(), "https://dev.shop.example/weapp/goodscat/index", httpRequestParams, new HttpResponseCallBack() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultListData<PreantListEntity>>() {
                }.getType();
                // Declared final so the click listener created below can read the child lists on
                // later clicks.
                final ResultListData<PreantListEntity> resultData = gson.fromJson(result, type);

                if (resultData.getStatus() == 200) {
                    //网络操作成功
                    labelList = resultData.getData();
                    // An empty or missing list leaves both columns unpopulated and no row gets a
                    // click handler.
                    if (labelList != null && labelList.size() > 0) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        mXRecyclerViewLeft.setLayoutManager(layoutManager);
                        // Passing true makes the adapter draw position 0 as selected on its first
                        // bind, matching the right column, which is preloaded below with item 0's
                        // children.
                        FruitAdapter adapter = new FruitAdapter(labelList, true);
                        mXRecyclerViewLeft.setAdapter(adapter);
                        adapter.setOnItemClickListener(new FruitAdapter.OnItemMyClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                TextView tw = (TextView) view.findViewById(R.id.list_text);
                                ImageView vw = (ImageView) view.findViewById(R.id.image_icons);
                             if (firstRowHighlighted){
                                 // getChildAt indexes the RecyclerView's current child views, so
                                 // this resets the first row view on screen to the unselected
                                 // look: 14 text size, not bold, grey background, icon hidden.
                                 TextView txt = (TextView) mXRecyclerViewLeft.getChildAt(0).findViewById(R.id.list_text);
                                 txt.setTextSize(14);
                                 TextPaint tp = txt.getPaint();
                                 tp.setFakeBoldText(false);
                                 mXRecyclerViewLeft.getChildAt(0).setBackgroundResource(R.color.color_f4f0f0);
                                 mXRecyclerViewLeft.getChildAt(0).findViewById(R.id.image_icons).setVisibility(View.GONE);
                                 firstRowHighlighted=false;
                             }
                                // All three views are assigned together below, so checking
                                // selectedIcon covers the other two.
                                if (selectedIcon != null){
                                    // The earlier selection is put back to the unselected look
                                    // before the tapped row takes the selected one, so only one
                                    // row looks selected.
                                    selectedText.setTextSize(14);
                                    TextPaint tp = selectedText.getPaint();
                                    tp.setFakeBoldText(false);
                                    selectedIcon.setVisibility(View.GONE);
                                    selectedRow.setBackgroundResource(R.color.color_f4f0f0);
                                }
                                // Selected look: 16 text size, bold, icon shown, white background,
                                // the reverse of the unselected look above.
                                tw.setTextSize(16);
                                tw.getPaint().setFakeBoldText(true);
                                vw.setVisibility(View.VISIBLE);
                                selectedIcon = vw;
                                selectedText = tw;
                                view.setBackgroundResource(R.color.white);
                                selectedRow = view;
                                // position indexes the same list the adapter shows, so the right
                                // column gets exactly the tapped parent's child list;
                                // notifyDataSetChanged makes it redraw.
                                mXRecyclerViewRight.getAdapter().setData(0, resultData.getData().get(position).getChildList());
                                mXRecyclerViewRight.getAdapter().notifyDataSetChanged();
                            }
                        });
                        // Shows the first parent's children before any click, so the right column
                        // is not empty after loading.
                        mXRecyclerViewRight.getAdapter().setData(0, resultData.getData().get(0).getChildList());
                    }
                } else {
                    //网络操作失败
                    XToastUtils.show(getActivity(), resultData.getMessage());
                }

            }

            @Override
            public void onFailed(String failedMsg) {
                // The failure message is shown as a toast, and both columns stay as they were.
                XToastUtils.show(getActivity(), failedMsg);
            }
        });
    }


    /**
     * Adapter for the left column that only styles rows and reports taps with the bound position,
     * leaving selection tracking to the fragment.
     */
    static class FruitAdapter extends RecyclerView.Adapter<FruitAdapter.ViewHolder> {
        private List<PreantListEntity> mFruitList;

        /**
         * Cleared on the first bind of position 0, so if that row is bound again (e.g. after
         * scrolling back) it gets the unselected look unless the fragment restyles it.
         */
        private boolean boolFirst;
        public FruitAdapter(List<PreantListEntity> fruitList,boolean boolFirst) {
            mFruitList = fruitList;
            this.boolFirst = boolFirst;
        }
        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            ImageView imagCoin;
            public ViewHolder(View view) {
                super(view);
                imagCoin = (ImageView) view.findViewById(R.id.image_icons);
                name = (TextView) view.findViewById(R.id.list_text);
            }
        }

        /**
         * Null until setOnItemClickListener is called; taps that come before that are ignored.
         */
        private OnItemMyClickListener onItemClickListener = null;

        //提供set方法
        public void setOnItemClickListener(OnItemMyClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        //获取RecyclerView当前绑定的布局文件，这个函数会在初始化的时候调用
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenlei_left_layout, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        //重写onBindViewHolder方法，这个函数主要是用来将获取当前位置的子项，通过holder来传递
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Both branches set text size, boldness, icon visibility and background, because a
            // recycled view still carries the look of the row it showed before.
            if (position == 0 && boolFirst){
                boolFirst = false;
                holder.name.setTextSize(16);
                TextPaint tp = holder.name.getPaint();
                tp.setFakeBoldText(true);
                holder.imagCoin.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.white);
            }else {
                holder.name.setTextSize(14);
                TextPaint tp = holder.name.getPaint();
                tp.setFakeBoldText(false);
                holder.imagCoin.setVisibility(View.GONE);
                holder.itemView.setBackgroundResource(R.color.color_f4f0f0);
            }

            // The name comes from the same list and position that the click callback reports, so
            // the fragment's position lookup matches what is shown.
            PreantListEntity fruit = mFruitList.get(position);

            holder.name.setText( fruit.getCatName());

            // A new listener is set on each bind, so it reports the position of that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v,position);
                    }
                }
            });

        }

        //获取数据的数量
        @Override
        public int getItemCount() {
            return mFruitList.size();
        }
        interface OnItemMyClickListener {
            void onItemClick(View view, int data);
        }
    }


    @Override
    public void onClick(View view) {
        // Only the search field registers this fragment as its click listener in initView.
        if(view.getId() == R.id.edttextc){//搜索
            bundle = new Bundle();
            String url =  "https://dev.shop.example/mobile/index/index.html#/Search";
            // The search page URL is put in the extras under the "adurl" key and handed to
            // IntentUtil with PubWebActivity as the target.
            bundle.putString("adurl",url);
            IntentUtil.redirectToNextActivity(getActivity(), PubWebActivity.class, bundle);
        }
    }

    private Bundle bundle;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();
        // When the fragment resumes, the icon of the last tapped row is made visible again; before
        // any click there is nothing to show.
        if(selectedIcon != null){
            selectedIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected  void lazyLoad() {

    }

    @Override
    public  void setMainData(int intNum) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean onLoadMore() {
        // Returning false means the category lists never load further pages.
        return false;
    }

    /**
     * 查询系统—消息接口
     */
    public void getSysMsg(){
        // The request carries only the URL and has no extra parameters.
        HttpRequestParams httpRequestParams = new HttpRequestParams("https://dev.shop.example/weapp/index_restructure/getSysMsg");

        HttpUtils.post(getActivity(), httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {


                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<MessageEntity>>() {
                }.getType();
                ResultData<MessageEntity> resultData = gson.fromJson(result, type);

                if (resultData.getStatus() == 200) {
                    //网络操作成功
                    if(resultData.getData().isMessage()){
                        msg_txt.setVisibility(View.VISIBLE);
                    }else{
                        msg_txt.setVisibility(View.GONE);
                    }

                } else {
                    //网络操作失败
                    XToastUtils.show(getActivity(), resultData.getMessage());
                }
            }

            @Override
            public void onFailed(String failedMsg) {
            }
        });
    }

}
