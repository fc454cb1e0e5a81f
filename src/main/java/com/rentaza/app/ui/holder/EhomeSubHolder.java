/*
 * Builds one product cell for a two-column list. Each cell is half the given width and shows the
 * product image, a status badge, the title, a free-shipping tag, the price, the sales count and up
 * to three tip labels. getLayout names the cell layout, and create wraps the inflated view in the
 * inner ViewHolder. That holder looks up its child views once in initView and fills them for each
 * GoodTypeEntity in onBindData. Tapping a cell opens PubWebActivity on that product's detail page.
 */
package com.rentaza.app.ui.holder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.rentaza.app.R;
import com.rentaza.app.ui.PubWebActivity;
import com.rentaza.app.ui.entity.GoodTypeEntity;
import com.rentaza.app.utils.ImageLoaderUtil;
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.UserInfoUtils;
import com.rentaza.app.view.CustomRoundAngleImageView;
import com.rentaza.app.view.recycle.IViewHolder;
import com.rentaza.app.view.recycle.XViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EhomeSubHolder extends IViewHolder {
    private int width;
    private int y;

    /**
     * width is the full pixel width shared by two cells; initView sizes each cell from it.
     */
    public EhomeSubHolder(int width) {
        this.width = width;
    }

    @Override
    public int getLayout() {
        return R.layout.item_ehome_sub_layout;
    }

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return  new ViewHolder(view,adapter);
    }

    /**
     * Holds the child views of one cell. Holders are reused across items, so onBindData sets or
     * resets every view it touches on each bind.
     */
    public class ViewHolder extends XViewHolder<GoodTypeEntity> {
        protected  CustomRoundAngleImageView item_ehome_image;
        protected  TextView tradeTypeTextView;
        protected  TextView titleTextView;
        protected  TextView item_price;
        protected  TextView item_trade;
        protected  TextView shop_baoyou;
        private View view;
        private LinearLayout linearLayout;
        protected  LabelsView labels;

        public ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }
        /**
         * Leading spaces placed before the title, rebuilt on each bind from the item's badge
         * status.
         */
        private String titlePadding;
        /**
         * Tip texts shown in labels; a new list replaces it on each bind that has tips.
         */
        private List<String> label;

        @Override
        protected void initView(final View rootView) {
            // Each cell takes half of width, so two cells fit side by side. Integer division drops
            // an odd pixel: width = 1081 gives 540.
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            //宽度
            lp.width = width/2;
            rootView.setLayoutParams(lp);

            item_ehome_image = (CustomRoundAngleImageView) rootView.findViewById(R.id.item_ehome_image);
            tradeTypeTextView = (TextView)rootView.findViewById(R.id.product_tradetype_textview);
            titleTextView = (TextView) rootView.findViewById(R.id.prodcut_title_textview);
            shop_baoyou= (TextView) rootView.findViewById(R.id.shop_baoyou);
            labels= (LabelsView) rootView.findViewById(R.id.labels);
            item_price= (TextView) rootView.findViewById(R.id.item_price);
            item_trade= (TextView)  rootView.findViewById(R.id.item_trade);

        }

        /**
         * Fills the cell from one item. The badge status decides both the drawable and how many
         * spaces go before the title, so the switch has to run before the title text is built.
         */
        @Override
        protected void onBindData(final GoodTypeEntity itemData) {
            SpannableStringBuilder  style=new SpannableStringBuilder();
            // Item image paths are relative; the host prefix turns them into a full URL for
            // ImageLoaderUtil.
            String  ImgStr="https://shop.example/"+itemData.getGoodsImg();
            ImageLoaderUtil.displayImage(ImgStr,item_ehome_image,0);
            // Reset on every bind so a recycled holder never keeps the previous item's padding. A
            // status outside 0 to 2 leaves the padding empty and shows no badge.
            titlePadding="";
                // Status 0 gets its badge with 8 spaces of padding. Statuses 1 and 2 get other
                // badges with 12 spaces each.
                switch (itemData.getFireCharge_status()){
                    case 0:
                        Drawable rightDrawable1  = mContext.getResources().getDrawable(R.mipmap.xiaohuoniao);
                        tradeTypeTextView.setCompoundDrawablesWithIntrinsicBounds(rightDrawable1, null, null, null);
                        titlePadding="        ";
                        break;
                    case 1:
                        Drawable rightDrawable2  = mContext.getResources().getDrawable(R.mipmap.xiaohuodou);
                        tradeTypeTextView.setCompoundDrawablesWithIntrinsicBounds(rightDrawable2, null, null, null);
                        titlePadding="            ";
                        break;
                    case 2:
                        Drawable rightDrawable3  = mContext.getResources().getDrawable(R.mipmap.fenxiao);
                        tradeTypeTextView.setCompoundDrawablesWithIntrinsicBounds(rightDrawable3, null, null, null);
                        titlePadding="            ";
                        break;
                    default:
                        tradeTypeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        break;
                }
            // Only a value of exactly 1 shows the free-shipping tag. Any other value hides it,
            // which also clears a tag left visible by the previous item.
            if(itemData.getIsFreeShipping()==1){
                shop_baoyou.setVisibility(View.VISIBLE);
            }else{
                shop_baoyou.setVisibility(View.GONE);
            }
            style.append(titlePadding);
            style.append(itemData.getGoodsName());
            // The padding spaces are drawn transparent, so they only reserve blank room at the
            // start of the title; for status 0 the span covers characters 0 to 8. When the padding
            // is empty the span has zero length and colours nothing.
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.transparent)), 0, titlePadding.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            titleTextView.setLineSpacing(0f,1.3f);
            titleTextView.setText(style);

            // Only the first character, the currency sign, gets a fixed size of 29 pixels, so the
            // digits keep the view's own size. For example, price 59.9 gives "￥59.9" with the span
            // over index 0 to 1.
            String prices="￥"+itemData.getShopPrice();
            SpannableString spanString = new SpannableString(prices);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(29);
            spanString.setSpan(span, 0,
                    1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            item_price.setText(spanString);
            item_trade.setText(itemData.getSaleNum()+"人付款");
            // At most the first three tips become labels; with five tips, indexes 0 to 2 are
            // shown. An empty tip list hides the labels view.
            if(itemData.getGoodsTips().size()>0){
                labels.setVisibility(View.VISIBLE);
                label= new ArrayList<String>();
                for (int i = 0; i < Math.min(3, itemData.getGoodsTips().size()); i++) {
                    label.add(i,itemData.getGoodsTips().get(i).getScalar());
                }
                labels.setLabels(label);
            }else{
                labels.setVisibility(View.GONE);
            }
            // The listener is set again on each bind, so a tap always opens the item bound last.
            // The detail URL carries the goods id and reaches PubWebActivity under the key
            // "adurl".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        String  token=null;
                        if(UserInfoUtils.getAuth()==null||UserInfoUtils.getAuth().equals("")){
                            token="null";
                        }else{
                            token=UserInfoUtils.getAuth();
                        }
                        String s="/#/goodsDeForAnd?goodsId="+itemData.getGoodsId()+"&token="+token;
                        bundle.putString("adurl", "https://shop.example/mobile/index/index.html#/goodsDetail?goodsId="+itemData.getGoodsId());
                        IntentUtil.redirectToNextActivity(mContext, PubWebActivity.class, bundle);
                }
            });

        }


    }
}
