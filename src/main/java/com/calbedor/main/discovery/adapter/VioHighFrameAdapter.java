/*
 * Lists violation entries, each showing a proportion as a percentage, a description, and a payment
 * and score figure. getView inflates a row once, and the ViewHolder stores itself as the row's
 * tag, so recycled rows reuse its four text views.
 */
package com.calbedor.main.discovery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.VioHighFramePoint;

import java.util.ArrayList;
import java.util.List;

public class VioHighFrameAdapter extends BaseAdapter{

    List<VioHighFramePoint.ContentsBean> points = new ArrayList<>();
    Context context;

    /**
     * The given list replaces the empty default and is kept as it is, not copied. It must be
     * non-null, and later changes to it appear after notifyDataSetChanged.
     */
    public VioHighFrameAdapter(List<VioHighFramePoint.ContentsBean> list,Context context){
        points = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @Override
    public VioHighFramePoint.ContentsBean getItem(int position) {
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VioHighFramePoint.ContentsBean contentsBean = points.get(position);
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.discover_vio_highpro,null);
            viewHolder = new ViewHolder(convertView);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvPrecent.setText(contentsBean.getProportion()+"%");
        viewHolder.tvInfo.setText(contentsBean.getContent());
        // The string "-1" shows as 未知; any other value gets a leading minus, so "200" becomes
        // "-200". The score below follows the same rule.
        if("-1".equals(contentsBean.getPay())){
            viewHolder.tvPay.setText("未知");
        }else{
            viewHolder.tvPay.setText("-"+contentsBean.getPay());
        }
        if("-1".equals(contentsBean.getScore())){
            viewHolder.tvScover.setText("未知");
        }else{
            viewHolder.tvScover.setText("-"+contentsBean.getScore());
        }

        return convertView;
    }

    class ViewHolder{
        TextView tvPrecent;
        TextView tvPay;
        TextView tvScover;
        TextView tvInfo;

        ViewHolder(View view){
            tvPrecent = (TextView) view.findViewById(R.id.discovery_precent);
            tvPay = (TextView) view.findViewById(R.id.discovery_pay);
            tvScover = (TextView) view.findViewById(R.id.discovery_scoer);
            tvInfo = (TextView) view.findViewById(R.id.discovery_vioinfo);

            view.setTag(this);
        }
    }

}
