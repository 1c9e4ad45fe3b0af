/*
 * Card view holder that shows a single title. bindLogicData takes the title from its first
 * parameter, and setChecked switches the title colour between two colours for the selected and
 * unselected states.
 */
package com.calbedor.main.discovery.view.simpletabs;

import android.content.Context;
import android.widget.TextView;

import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.view.cardView.CardViewHolder;

public class ScrollTypeItemHolder extends CardViewHolder {

    /**
     * Looked up lazily by setTitle or setTitleColor, so either may be called first.
     */
    private TextView mTitleView;


    public ScrollTypeItemHolder(Context context) {
        super(context);
    }

    @Override
    public Integer getLayoutID() {
        return R.layout.discovery_scroll_type_item_layout;
    }

    @Override
    public void bindLogicData(Object... params) {
        // A missing or null first parameter leaves the title unchanged.
        if (params == null || params.length < 1 || params[0] == null) {
            return;
        }
        String title = (String) params[0];

        setTitle(title);
    }

    public void setTitle(String title){
        if(mTitleView==null){
            mTitleView=(TextView) findView(R.id.scroll_type_item_title);
        }
        mTitleView.setText(title);
    }

    /**
     * 高亮
     * @param isChecked
     */
    public void setChecked(boolean isChecked){
        setTitleColor(isChecked);
    }
    private void setTitleColor(boolean checked){
        if(mTitleView==null){
            mTitleView=(TextView) findView(R.id.scroll_type_item_title);
        }
        // Uses textcolor04 when checked and textcolor01 otherwise.
        mTitleView.setTextColor(checked?getResources().getColor(R.color.textcolor04):getResources().getColor(R.color.textcolor01));
    }


    public interface ScrollTypeItemListener {
        void onTypeItemClick(int index);
    }
}
