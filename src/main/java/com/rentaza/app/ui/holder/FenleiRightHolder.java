/*
 * Shows one category group in the right-hand column, with its name as a header and its
 * sub-categories in a GridView filled by FenleiGridviewAdapter. getLayout names the row layout,
 * and create wraps the inflated view in the inner ViewHolder. The holder finds its views in
 * initView and binds one group in onBindData.
 */
package com.rentaza.app.ui.holder;

import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.ui.entity.ChildListEntity;
import com.rentaza.app.ui.entity.ChildSubListEntity;
import com.rentaza.app.view.recycle.IViewHolder;
import com.rentaza.app.view.recycle.XViewHolder;

public class FenleiRightHolder  extends IViewHolder {
    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, ContactsContract.CommonDataKinds.Note note, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayout() {
        return R.layout.item_fenlei_right_layout;
    }

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return  new ViewHolder(view,adapter);

    }

    /**
     * Each item is a ChildListEntity whose children are ChildSubListEntity values, which is the
     * list type FenleiGridviewAdapter takes.
     */
    public class ViewHolder extends XViewHolder<ChildListEntity<ChildSubListEntity>> {
        protected  TextView list_text2;
        private View view_lins;
        private GridView gview ;
        private FenleiGridviewAdapter sim_adapter;

        public ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }


        @Override
        protected void initView(final View rootView) {
            list_text2 = (TextView)rootView.findViewById(R.id.list_text2);
            gview = (GridView) rootView.findViewById(R.id.gview);
            view_lins=rootView.findViewById(R.id.view_lins);
        }

        /**
         * Each bind builds a new FenleiGridviewAdapter over the group's child list and sets it on
         * the grid, so a reused holder drops the previous group's cells.
         */
        @Override
        protected void onBindData(final ChildListEntity<ChildSubListEntity> itemData) {
                list_text2.setText(itemData.getCatName());
                sim_adapter=new FenleiGridviewAdapter(mContext,itemData.getChildList());
                gview.setAdapter(sim_adapter);

        }

    }

}
