/*
 * A card with a title above a five-column grid of tool entries that reuses its grid cells across
 * binds. setCustomView creates ten cells in advance. bindLogicData binds a DiscoveryToolbarEntity,
 * and setList fills cells in order: it appends cells when the list is longer than the cells
 * created so far and hides the unused ones. When isHasMoreButton is set, a list longer than ten is
 * cut to nine entries plus a synthetic entry titled 全部. Clicks go to the ToolbarItemListener with
 * mCategoryPosition and the cell index.
 */
package com.calbedor.main.discovery.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.DiscoveryFunctionEntity;
import com.calbedor.main.discovery.bean.DiscoveryToolbarEntity;
import com.calbedor.main.discovery.view.cardView.CardViewHolder;
import com.calbedor.mainlib.common.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class ToolbarHolder extends CardViewHolder {
    private static final int COLUMN_COUNT = 5;

    /**
     * DEFAULT_ITEM_COUNT is both the number of cells created in advance and the list length above
     * which the more button applies.
     */
    private static final int DEFAULT_ITEM_COUNT = 10;
    /**
     * When the more button applies, MORE_SIZE - 1 real entries are kept.
     */
    private static final int MORE_SIZE = 10;

    private TextView mTitleView;
    private GridLayout mGridLayout;
    /**
     * Keyed by grid child index, so key i holds the holder of the i-th cell.
     */
    private SparseArray<ToolbarItemHolder> mItemHolders;

    private ToolbarItemListener mToolbarItemListener;

    /**
     * Set by the owner and passed back unchanged in every click callback.
     */
    public int mCategoryPosition = 0;
    public boolean isHasMoreButton = false;

    /**
     * -1 before the first bind; after that, the number of grid cells created so far.
     */
    private int currentItemCount = -1;

    /**
     * Set by hideTitle and never cleared, so the title stays hidden on every later bind.
     */
    private boolean isHideTitle = false;


    public ToolbarHolder(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public ToolbarHolder(Context context) {
       this(context, null);
    }

    @Override
    public Integer getLayoutID() {
        return R.layout.discovery_toolbar_layout;
    }

    @Override
    protected void setCustomView() {
        mTitleView = (TextView) findView(R.id.discovery_toolbar_title);
        mGridLayout = (GridLayout) findView(R.id.discovery_toolbar_gridlayout);
        mGridLayout.setColumnCount(COLUMN_COUNT);
        mItemHolders = new SparseArray<>();
        addDefaultBarItems();
    }

    /**
     * 添加默认的10个item,方便后面浏览处理
     */
    private void addDefaultBarItems() {
        // Each call appends one cell and registers its holder.
        for(int i=0; i <DEFAULT_ITEM_COUNT; i++){
            addBarItem();
        }
    }

    private View addBarItem(){
        ToolbarItemHolder itemHolder = new ToolbarItemHolder(mContext);
        View itemView = itemHolder.getCardView();
        // Each cell is a fifth of the screen width; for example, a 1080 px screen gives 216 px
        // cells.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(mContext) / COLUMN_COUNT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mGridLayout.addView(itemView, params);

        // Cells are only ever appended, so the new child's index is the last one and serves as its
        // holder key.
        int position = mGridLayout.getChildCount() - 1;
        mItemHolders.put(position, itemHolder);
        return itemView;
    }

    @Override
    public void bindLogicData(Object... datas) {
        if(datas == null || datas.length <1 || datas[0] == null){
            return;
        }

        // 默认10个项套, 默认的显示要是10个
        if (-1 == currentItemCount) {
            currentItemCount = DEFAULT_ITEM_COUNT;
        }
        mGridLayout.setBackgroundColor(ResUtil.getColor(mContext,"ahlib_bgcolor41"));

        DiscoveryToolbarEntity toolbarEntity = (DiscoveryToolbarEntity)(datas[0]);
        setTitle(toolbarEntity.title);
        setList(toolbarEntity.entrylist);
        // Both views are shown first, then hidden again if there are no entries.
        mTitleView.setVisibility(View.VISIBLE);
        mGridLayout.setVisibility(View.VISIBLE);
        if (toolbarEntity.entrylist == null || toolbarEntity.entrylist.size() == 0) {
            mGridLayout.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
        }
        // hideTitle overrides the visibility chosen above.
        if (isHideTitle) {
            mTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏标题栏
     */
    public void hideTitle() {
        this.isHideTitle = true;
    }


    private void setTitle(String title){
        if( mTitleView != null){
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
    }

    public void alignTileLeft() {
        if (mTitleView != null) {
            mTitleView.setGravity(Gravity.LEFT);
        }
    }

    private void setList(List<DiscoveryFunctionEntity> list){
        if (list == null){
            return;
        }
        // May replace the list with a shorter copy that ends in the more entry.
        list = handleMoreButton(list);
        if(list == null || list.size() == 0){
            return;
        }

        int size = list.size();
        for(int i=0; i<size; i++)
        {
            View itemView;
            // Cells below currentItemCount already exist and are reused; for example, with 10
            // cells and 13 entries, indexes 10 to 12 append cells and the count ends at 13.
            if(i < currentItemCount){ //已经加载过了
                itemView = mGridLayout.getChildAt(i);
            } else { //新加载的,没有加载过
                itemView = addBarItem();
                currentItemCount++;
            }
            itemView.setVisibility(View.VISIBLE);
            DiscoveryFunctionEntity entity = list.get(i);
            // Holder and view share index i, so binding and listener target the same cell.
            ToolbarItemHolder itemHolder = mItemHolders.get(i);
            itemHolder.bindData(entity);
            addItemListener(i, entity, itemView);
        }

        // Cells are never removed, only hidden; for example, with 13 cells and 6 entries, cells 6
        // to 12 become GONE.
        if (size < currentItemCount) { //新请求过来的数据,没有全部利用
            for (int i = size; i < currentItemCount; i++) {
                mGridLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 有更多按钮的,超过10个只取9个
     * @param list
     * @return
     */
    private List<DiscoveryFunctionEntity> handleMoreButton(List<DiscoveryFunctionEntity> list) {
        if (list == null) {
            return null;
        }
        int size = list.size();
        List<DiscoveryFunctionEntity> result = null;
        if (isHasMoreButton){
            if (size > DEFAULT_ITEM_COUNT) {
                // For example, 12 entries keep entries 0 to 8 plus the more entry, filling ten
                // cells; a list of exactly ten is kept whole. The copy leaves the caller's list
                // unchanged.
                result = new ArrayList<>(list.subList(0, MORE_SIZE - 1));
                DiscoveryFunctionEntity moreEn = new DiscoveryFunctionEntity();
                moreEn.setTitle("全部");
                // Marks the synthetic entry so click handling can tell it from real tools.
                moreEn.isMoreButton = true;
                result.add(moreEn);
            } else {
                result = list;
            }
        } else {
            result = list;
        }

        return result;
    }

    private void addItemListener(final int position, final DiscoveryFunctionEntity entity, final View itemView){
        if(itemView == null || entity == null)
            return;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until setToolbarItemListener has been called, clicks do nothing.
                if(null != mToolbarItemListener){
                    mToolbarItemListener.onToolbarItemClick(mCategoryPosition, position, entity, itemView);
                }
            }
        });
    }

    public void setToolbarItemListener(ToolbarItemListener toolbarItemListener){
        this.mToolbarItemListener = toolbarItemListener;
    }
}
