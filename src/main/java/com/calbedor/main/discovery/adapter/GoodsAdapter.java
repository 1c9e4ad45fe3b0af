/*
 * Renders a short product row: setList keeps the first maxCount products and appends an empty
 * ProductsBean, which becomes a trailing "more" cell. getItemViewType tells the two kinds of cell
 * apart by position alone, and getView builds each kind from its own layout. Product cells are
 * sized from the screen width, show a discount tag worked out from the percent string, and carry
 * their bean as a keyed view tag. mClickListener reads that tag back to post an analytics event
 * and open the product link. getCount reads mList directly, so setList must first run with a
 * non-empty list.
 */
package com.calbedor.main.discovery.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.ProductsBean;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.util.UmsAnalyticUtil;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.business.cardbox.operate.util.SchemeUtil;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.util.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows at most maxCount products plus one trailing "more" cell; that cell is always the last
 * position once setList has run.
 */
public class GoodsAdapter extends BaseAdapter {


    /**
     * Stays null until setList gets a non-empty list; after that it holds up to maxCount products
     * plus the placeholder bean.
     */
    private List<ProductsBean> mList;
    private Context mContext;
    /**
     * Read only in the constructor, so it keeps the width the screen had when the adapter was
     * created.
     */
    int screenW = 0;
    //单位像素
    int mPaddingScreen = 0;
    /**
     * Converted from 16 dp and 8 dp; with mPaddingScreen they are subtracted twice each from
     * screenW to size the three-column cells.
     */
    int mBorderPadding = 0;
    int mItemPadding = 0;
    private int maxCount = 5;//最多展示五个商品。

    /**
     * With "#.0" the format always prints one decimal digit and drops a leading zero, so 7 prints
     * as "7.0" and 0.5 as ".5".
     */
    private DecimalFormat mDecimalFormat;//设置小数位数控制
    public GoodsAdapter(Context context) {
        mContext = context;
        screenW = ScreenUtils.getScreenWidth(mContext);
        mPaddingScreen = ScreenUtils.dpToPxInt(mContext, 20f);
        mBorderPadding = ScreenUtils.dpToPxInt(mContext, 16f);
        mItemPadding = ScreenUtils.dpToPxInt(mContext, 8f);
        mDecimalFormat = new DecimalFormat("#.0");

    }


    /**
     * When CollectionUtils reports the list empty, nothing changes and the old cells stay. With 8
     * products, 5 are kept and the placeholder added, so getCount is 6; with 3 products it is 4.
     */
    public void setList(ArrayList<ProductsBean> list){
        if(!CollectionUtils.isEmpty(list)){
            int count = Math.min(list.size(), maxCount);
            // A copy, so that the placeholder below stays out of the caller's list.
            mList = new ArrayList<>(list.subList(0,count));
            // An empty bean marks the "more" cell, the last one.
            mList.add(new ProductsBean());
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Only types 1 and 2 are returned, so the count has to exceed 2 for the list widget to
        // accept type 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 products plus the placeholder, getCount is 6 and only position 5 gets type 2.
        return position ==getCount()-1?2:1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.d("GoodsAdapter", "getView >>>> position  :  "+position);
        int ti = getItemViewType(position);
        if(ti==2){
            // The more cell is inflated anew on each call, ignoring convertView, and gets the
            // fixed-link listener.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.caractivity_more,null);
            convertView.setOnClickListener(mMoreClickListener);
        }else if(ti==1){
            // The holder is built only for a freshly inflated view; a recycled type-1 view already
            // carries it as its plain tag.
            if(convertView==null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.caractivity_item,null);
                GoodsHolder holder = new GoodsHolder();
                holder.fl_ivcontainer = (FrameLayout) convertView.findViewById(R.id.fl_ivcontainer);
                holder.iv_good = (AHPictureView) convertView.findViewById(R.id.iv_good);
                holder.tv_tag  = (TextView) convertView.findViewById(R.id.tv_tag);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tv_oldprice = (TextView) convertView.findViewById(R.id.tv_oldprice);
                convertView.setTag(holder);
            }
            GoodsHolder holder = (GoodsHolder) convertView.getTag();
            // A cell is a third of the width left after two screen paddings, two border paddings
            // and two item gaps. At 1080 px and 3 px per dp this is floor((1080-120-96-48)/3.0) =
            // 272, and the height is floor(272*0.75) = 204.
            int gridW = (int)Math.floor((screenW-mPaddingScreen*2-mBorderPadding*2-mItemPadding*2)/3.0);
            int gridH = (int)Math.floor(gridW*3.0/4);
            LinearLayout.LayoutParams containerlayotuparam = new LinearLayout.LayoutParams(gridW,gridH);
            holder.fl_ivcontainer.setLayoutParams(containerlayotuparam);

            // The picture is a square whose side is the cell height, not its width, so it is 204 x
            // 204 inside a 272 x 204 cell in the example above.
            FrameLayout.LayoutParams layutgrid = (FrameLayout.LayoutParams) holder.iv_good.getLayoutParams();
            layutgrid.width = gridH;
            layutgrid.height = gridH;
            holder.iv_good.setLayoutParams(layutgrid);


            ProductsBean data = mList.get(position);
            // It is stored under a key so the holder tag is not overwritten; mClickListener reads
            // it back from the clicked view.
            convertView.setTag(R.id.goodlist_itemtag,data);
            AHDisplayOptions options = DiscoveryRoundUtil.getRoundOption(mContext.getResources(), 2);
            holder.iv_good.setPictureUrl(data.getProduct_thumbnail());
            holder.iv_good.setDisplayOptions(options);

            holder.tv_title.setText(data.getProduct_name());
            holder.tv_price.setText("￥"+data.getProduct_seckill_price());
            holder.tv_oldprice.setText("￥"+data.getProduct_original_price());
            // OR-ing in the strike-through flag keeps the other paint flags and changes nothing on
            // a recycled view that already has it.
            holder.tv_oldprice.setPaintFlags( holder.tv_oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            String discountStr = data.getDiscount_percent();
            if(TextUtils.isEmpty(discountStr)){
                holder.tv_tag.setVisibility(View.GONE);
            }else{
                holder.tv_tag.setVisibility(View.VISIBLE);
                // The first and last characters are dropped and the rest is parsed as a whole
                // percent. A middle of "30" gives (100-30)/10.0 = 7.0, shown as "7.0折", and "25"
                // gives "7.5折".
                String disStr = discountStr.substring(1,discountStr.length()-1);
                try {
                    int disNum = Integer.parseInt(disStr);
                    float disF = (float) ((100 - disNum) / 10.0);
                    String simpleDis = mDecimalFormat.format(disF);
                    holder.tv_tag.setText(simpleDis+"折");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            convertView.setOnClickListener(mClickListener);
        }else {
            convertView = new View(mContext);
        }
        return convertView;
    }



    static class GoodsHolder{
        public FrameLayout fl_ivcontainer;
        public AHPictureView iv_good;
        public TextView tv_tag;
        public TextView tv_oldprice;
        public TextView tv_title;
        public TextView tv_price;
    }


    /**
     * Depends on getView having set the bean tag. It posts the user id and product id, then sends
     * links starting with "http" to the in-app browser and any other link to the scheme handler.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProductsBean data = (ProductsBean) v.getTag(R.id.goodlist_itemtag);

            String scheme = data.getDetail_url();
            UmsParams params = new UmsParams();
            params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
            params.put("id",  String.valueOf(data.getProduct_id()), 2);
            UmsAnalyticUtil.postPVClick("discovery_usecar_cardactivity_item", params);
            if(scheme.startsWith("http")){
                CommBrowserActivity.invoke(mContext, scheme);
            }else{
                SchemeUtil.jumpToScheme(mContext,scheme);
            }
        }
    };


    /**
     * Posts only the user id, then opens one fixed scheme URL whatever products are shown.
     */
    View.OnClickListener mMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmsParams params = new UmsParams();
            params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
            UmsAnalyticUtil.postPVClick("discovery_usecar_cardactivity_morebutton", params);
            String scheme = "autohome://insidebrowser?url=https%3a%2f%2fwz.carshop.example%2fcarproducts%2fseckillAll";
            SchemeUtil.jumpToScheme(mContext,scheme);
        }
    };






}
