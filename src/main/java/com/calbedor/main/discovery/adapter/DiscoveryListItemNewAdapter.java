/*
 * Feeds a list view with one mixed list of row objects: operation cards (BaseCardEntity), title,
 * footer, goods, default-car, toolbar and business-port rows, and info-stream articles.
 * getItemViewType gives each row a view type: a card gets its numeric cardtype minus one, and any
 * other row gets the type from DiscoveryListItemViewType. getView then sends operate types to
 * createOperateCard and the rest to createUnOperateCard, and each reuses convertView and the
 * holder tagged on it when one is given. Card rows and info-stream rows are held apart and joined
 * into mList with the cards first. Red-dot badges on card items are driven by RedDotCache, and
 * taps post analytics events.
 */
package com.calbedor.main.discovery.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.AHBadgeView;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.activity.DiscoveryActivity;
import com.calbedor.main.discovery.bean.CardsInfoFlowsBean;
import com.calbedor.main.discovery.bean.DBTypeEnum;
import com.calbedor.main.discovery.bean.DiscoveryInfoStreamEntity;
import com.calbedor.main.discovery.bean.DiscoveryDefaultCarInfoEntity;
import com.calbedor.main.discovery.bean.DiscoveryFunctionEntity;
import com.calbedor.main.discovery.bean.DiscoveryFunctionListEntity;
import com.calbedor.main.discovery.bean.DiscoveryGoodsEntity;
import com.calbedor.main.discovery.bean.DiscoveryListItemFooterEntity;
import com.calbedor.main.discovery.bean.DiscoveryListItemTitleEntity;
import com.calbedor.main.discovery.bean.DiscoveryListItemViewType;
import com.calbedor.main.discovery.bean.DiscoveryToolbarEntity;
import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.main.discovery.util.BindCardViewUtils;
import com.calbedor.main.discovery.util.HistoryCache;
import com.calbedor.main.discovery.util.ProviderUtil;
import com.calbedor.main.discovery.util.RedDotCache;
import com.calbedor.main.discovery.util.StringUtil;
import com.calbedor.main.discovery.video.VideoPreloadUtils;
import com.calbedor.main.discovery.video.listener.FirstPlayStateListener;
import com.calbedor.main.discovery.video.util.ContinuedPlayUtils;
import com.calbedor.main.discovery.view.DiscoveryDefaultCarImageBanner;
import com.calbedor.main.discovery.view.DiscoveryImageBanner;
import com.calbedor.main.discovery.view.toolbar.ToolBarUtil;
import com.calbedor.main.discovery.view.toolbar.ToolbarHolder;
import com.calbedor.main.discovery.view.toolbar.ToolbarItemListener;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.cardbox.nonoperate.ArticleCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardViewHolder_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.ICardViewHolder_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.ImageCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.MultiImageCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.TextSimpleCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.VideoBizCardView_V2;
import com.calbedor.mainlib.business.cardbox.operate.cardholder.CardViewHolder;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.base.BaseCardView;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.base.CardViewWrapper;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.common.AdvertBannerView;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.common.BusinessItemRedDotListener;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.common.Card16View;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.common.Card17View;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.flexview.FlexCardView;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.flexview.FlexCardViewHotDotListener;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.flexview.FlexCardWrapper;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.horiscroll.HorizontalScrollCardView;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.viewpager.pager.SimplePagerCardView;
import com.calbedor.mainlib.business.cardbox.operate.factory.CardFactory;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.calbedor.mainlib.business.cardbox.operate.model.CardItemData;
import com.calbedor.mainlib.business.cardbox.operate.util.SchemeUtil;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.business.ui.selectimg.view.FixedScaleRemoteImageView;
import com.calbedor.mainlib.business.view.videoplayer.model.VideoBizViewData;
import com.calbedor.mainlib.business.view.videoplayer.model.VideoInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;
import com.calbedor.mainlib.common.location.LocationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ToolbarItemListener because the toolbar row registers this adapter as its item
 * listener, so toolbar taps come back to onToolbarItemClick.
 */
public class DiscoveryListItemNewAdapter extends ArrayListAdapter<Object> implements
ToolbarItemListener{
    //widget
	private Activity mContext;
    /**
     * Toolbar view of the most recently bound business row; refreshToolbar and onToolbarItemClick
     * rebind it later without waiting for getView.
     */
    private ToolbarHolder mHeaderToolbar;
    /**
     * Function list last read from a business row, kept so refreshToolbar can rebind the same data
     * after a red-dot click.
     */
    private ArrayList<DiscoveryFunctionEntity> mDataListToobar;
	//data
    private DefaultCarViewHolder mDefaultCarViewHolder;
	private int count = 0;
	/**
	 * Overwritten by getItemViewType with the last operation-card type it computed; getView and
	 * createOperateCard use their own local type instead.
	 */
	private int type = 0;
	/**
	 * Key prefix handed to RedDotCache for flex-card and card-17 badges, so their shown and
	 * clicked state stays apart from the business cards' state.
	 */
	private String cardtype="100";
	/**
	 * Separate RedDotCache key prefix for the horizontal-scroll and pager business cards wired in
	 * setupCardView.
	 */
	private String businesscardtype = "10000";
	/**
	 * Chosen by setFlexCardViewCanExtend; decides the grid size of flex cards built from now on
	 * and is copied into each flex entity's iscanextend.
	 */
	private Boolean isFlexCardViewCanExtend = false;
	/**
	 * One-shot flag set through setRefresh: the next bind of a card-17 style row clears its index
	 * record, and createOperateCard resets the flag to false after doing so.
	 */
	private boolean isRefresh = false;
    private RedDotCache mRedDotCache;
    private FlexCardViewHotDotListener mFlexCardViewHotDotListener;

    // 默认车 自动切车开关
    private boolean defaultCarAutoJumpSwitch = false;
    /**
     * Today's restricted plate numbers of the located city for the default-car row: null when the
     * city could not be located, empty when there are none.
     */
    public List<String> num;
    /**
     * Card rows and info-stream rows are kept apart and joined by updateList; neither setter lets
     * either field become null.
     */
    private ArrayList<Object> mCardData = new ArrayList<>();
    private List<Object> mInfoStreamData = new ArrayList<>();
    /**
     * Read at click time rather than at inflation, so a listener set after the business-port row
     * exists still gets taps.
     */
    private OnBuPortClick mBuPortClick;
    /**
     * Also read at click time, so the default-car row reaches whatever listener is current when it
     * is tapped.
     */
    private View.OnClickListener mClickRefreshDefaultCar;
    private boolean isVisibleToUser = false;
	/**
	 * With this constructor mRedDotCache and mFlexCardViewHotDotListener stay null, so flex and
	 * card-17 rows receive a null hot-dot listener.
	 */
	public DiscoveryListItemNewAdapter(Activity context) {
        super(context);
        this.mContext = context;
	}

	/**
	 * Builds one shared flex hot-dot listener that every flex, card-16 and card-17 row reuses; it
	 * reads mRedDotCache when a badge is drawn, not when the listener is built.
	 */
	public DiscoveryListItemNewAdapter(Activity context,RedDotCache redDotCache) {
		super(context);
		this.mContext = context;
		this.mRedDotCache = redDotCache;
		this.mFlexCardViewHotDotListener = new FlexCardViewHotDotListener() {
			
			@Override
			public void itemHotDotLogic(AHBadgeView hotDot, CardItemData itemData) {
              // cardlabel must be numeric text, since Integer.parseInt throws on anything else; a
              // label of "0", a missing tag or no cache hides the badge.
              if(itemData.cardtag == null ||Integer.parseInt(itemData.cardtag.cardlabel) == 0 || mRedDotCache == null){
                  hotDot.hideBadge();
              }else{
                  // Labels "1", "2" and "3" give a plain dot, a "New" text badge and a "Hot" text
                  // badge. Each is shown only while showBubble, keyed by cardtype, bind id,
                  // timestamp and label, returns true. Any other label leaves the badge as the
                  // recycled view had it.
                  switch(itemData.cardtag.cardlabel){
                    case "1":
                      // 小红点
                      if(mRedDotCache.showBubble(cardtype, 
                              itemData.carddatabindid,
                              itemData.cardtag.labeltimestamp,
                              itemData.cardtag.cardlabel)){
                        hotDot.showCircleDotBadge();
                      }else{
                        hotDot.hideBadge();
                      }
                      break;
                    case "2":
                      if(mRedDotCache.showBubble(cardtype, 
                              itemData.carddatabindid,
                              itemData.cardtag.labeltimestamp,
                              itemData.cardtag.cardlabel)){
                        hotDot.showTextBadge("New", true);
                      }else{
                        hotDot.hideBadge();
                      }
                      break;
                    case "3":
                      if(mRedDotCache.showBubble(cardtype, 
                              itemData.carddatabindid,
                              itemData.cardtag.labeltimestamp,
                              itemData.cardtag.cardlabel)){
                        hotDot.showTextBadge("Hot", true);
                      }else{
                        hotDot.hideBadge();
                      }
                      break;
                    default:
                      
                      break;
                  }
              }
          }
			
			// Header hot dots have no logic here: both header callbacks leave the view untouched.
			@Override
            public void headerRightHotDotLogic(ImageView hotDot,BaseCardEntity cardData) {
			  
            }
			

			@Override
            public void onItemHotDotViewClicked(AHBadgeView hotDot, CardItemData itemData) {
                // The badge is hidden even when itemData is null; only the cache record needs the
                // item's bind id.
                hotDot.hideBadge();
                // 以后不再显示
                if(itemData != null){
                    mRedDotCache.bubbleClick(cardtype, itemData.carddatabindid);
                }
            }
			

			@Override
            public void onHeaderRightHotDotViewClicked(ImageView hotDot,BaseCardEntity cardData) {
			}
		};
		
	}
	
	@Override
	public int getItemViewType(int position) {
	    
	    // Rows come from mList, which setList or updateList replaces as a whole.
	    Object data = mList.get(position);
	    int type = 0;
        if (data instanceof BaseCardEntity) {
            // cardtype must be numeric text. Example: cardtype "14" gives type 13, the flex grid
            // in createOperateCard, and "4" gives type 3, the custom card built by getCard4View.
            String cardType = ((BaseCardEntity)mList.get(position)).cardtype ;
            this.type = Integer.parseInt(cardType) - 1;
          return this.type;
        }else {
            type = DiscoveryListItemViewType.getItemTypeByData(data);
        }
		
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Android requires every value getItemViewType returns, including each cardtype minus one,
		// to be below this count, or the list's view recycling fails.
		return DiscoveryListItemViewType.getViewTypeCount();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        // The type decides both which builder runs and which recycled view the list passes in, so
        // a convertView always came from a row of the same type.
        int type = getItemViewType(position);
        //operate
        if(DiscoveryListItemViewType.isOperateCard(type)){
            //Operate card
            v = createOperateCard(convertView,type, position);

        }else{
            //unoperate card
            v =  createUnOperateCard(convertView, type,position);
        }
		return v;
	}

    /**
     * Builds or rebinds every row that is not an operation card; each branch inflates a layout
     * when convertView is null and otherwise takes its holder from the view tag set at inflation.
     */
    private View createUnOperateCard(View convertView, int type,int position) {
        View view = convertView;

        Object data = mList.get(position);
        if(type == DiscoveryListItemViewType.LIST_ITEM_TITLE){
        	final DiscoveryListItemTitleEntity titleEntity = (DiscoveryListItemTitleEntity)data;
    		TitleViewHolder holder;
    		if (convertView == null) {
    			// Inflated with a null parent, so the row layout gets the list's default layout
    			// params.
    			view = mContext.getLayoutInflater().inflate(R.layout.discovery_listitem_title, null);
    			holder = new TitleViewHolder();

    			holder.cutoffline = view.findViewById(R.id.discovery_listitem_title_cutoffline1);
    			holder.block = view.findViewById(R.id.discovery_listitem_title_block);

    			holder.title = (TextView) view.findViewById(R.id.discovery_listitem_title);
    			view.setTag(holder);
    		} else {
    			holder = (TitleViewHolder) convertView.getTag();
    		}
    			
    		holder.title.setText(titleEntity.getTitle());
    		// The block view is hidden on every bind, so a recycled title row never shows it.
    		holder.block.setVisibility(View.GONE);
        } else if(type == DiscoveryListItemViewType.LIST_ITEM_FOOTER){
            final DiscoveryListItemFooterEntity mFooterEntity = (DiscoveryListItemFooterEntity) data;
            FooterViewHolder mFooterViewHolder = null;

            if (convertView == null) {
                view = mContext.getLayoutInflater().inflate(R.layout.discovery_footerview, null, false);
                mFooterViewHolder = new FooterViewHolder();
                mFooterViewHolder.mFooterRoot = (RelativeLayout) view
                        .findViewById(R.id.discovery_footer_root_layout);
                mFooterViewHolder.mFooterLayout = (LinearLayout) view.findViewById(R.id.discovery_footer_layout);
                mFooterViewHolder.mFooterCutoffline = (View) view.findViewById(R.id.discovery_footer_cutoffline);
                view.setTag(mFooterViewHolder);
            } else {
                mFooterViewHolder = (FooterViewHolder) convertView.getTag();
            }
            
            // A new listener is set on each bind so a recycled footer opens the URL of its current
            // entity rather than of an earlier one.
            mFooterViewHolder.mFooterLayout.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // URLs starting with "http" open in the in-app browser; anything else is
                    // treated as an app scheme, normalised by handleUrl and then opened.
                    if (mFooterEntity.getCarmallurl().startsWith("http")) {
                        CommBrowserActivity.invoke(mContext, mFooterEntity.getCarmallurl());
                    } else {
                        SchemeUtil.turnToDetail(mContext, SchemeUtil.handleUrl(mFooterEntity.getCarmallurl()));
                    }
                    // Type id 4 with position 0, which analyticsClickPvParamsCommon reports as
                    // position 1.
                    analyticsClickPvParamsCommon(4,0,mFooterEntity.getCarmallurl());
                }
            });
        }else if(type == DiscoveryListItemViewType.LIST_ITEM_GOODS){
        	
        	final DiscoveryGoodsEntity goodsEntity = (DiscoveryGoodsEntity)data;
    		GoodsViewHolder holder;
    		if (convertView == null) {
    			view = mContext.getLayoutInflater().inflate(R.layout.discovery_listitem_goods, null);
    			holder = new GoodsViewHolder();
    			
    			holder.rootLayout = (FrameLayout) view.findViewById(R.id.discovery_listitem_goods_layout);
    			holder.cutofflienHorizontal = view.findViewById(R.id.discovery_listitem_goods_horizontal_cutoffline);
    			
    			holder.carImg = (FixedScaleRemoteImageView) view.findViewById(R.id.discovery_listitem_goods_img);
    			holder.historyImg = (ImageView) view.findViewById(R.id.discovery_listitem_goods_img_history);
    			holder.title = (TextView) view.findViewById(R.id.discovery_listitem_goods_title);
    			holder.ad = (TextView) view.findViewById(R.id.discovery_listitem_goods_ad);
    			holder.price = (TextView) view.findViewById(R.id.discovery_listitem_goods_price);
    			holder.fctprice = (TextView) view.findViewById(R.id.discovery_listitem_goods_fctprice);
    			view.setTag(holder);
    		} else {
    			holder = (GoodsViewHolder) convertView.getTag();
    		}
    		
    		// The history mark is set both ways, since a recycled row may still show the previous
    		// row's state.
    		if(goodsEntity.isIshistory()){
    			holder.historyImg.setVisibility(View.VISIBLE);
    		}else{
    			holder.historyImg.setVisibility(View.GONE);
    		}
    		// The placeholder is set before the URL so a recycled row does not flash the previous
    		// row's picture while the new one loads.
    		holder.carImg.setImageResource(R.drawable.default_6_200);
    		holder.carImg.setImageUrl(goodsEntity.getLogo());
    		// A ratio of 0.75 fixes the image height at three quarters of its width.
    		holder.carImg.setRatio(0.75f);

    		holder.title.setText(goodsEntity.getTitle());
    		holder.ad.setText(goodsEntity.getAdinfo());
    		holder.price.setText(goodsEntity.getPrice());
    		holder.fctprice.setText(goodsEntity.getFctprice());
    		// The factory price is drawn struck through and is only shown when it differs from the
    		// sale price.
    		holder.fctprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    		holder.fctprice.getPaint().setAntiAlias(true);//抗锯齿

    		// Equal prices, compared ignoring case, hide the factory price with INVISIBLE rather
    		// than GONE, so the row keeps its layout. Both prices must be non-null here.
    		if(goodsEntity.getPrice().equalsIgnoreCase(goodsEntity.getFctprice())){
    			holder.fctprice.setVisibility(View.INVISIBLE);
    		}else{
    			holder.fctprice.setVisibility(View.VISIBLE);
    		}
    		holder.rootLayout.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    			    if(goodsEntity.getMurl().startsWith("http")){
    			        CommBrowserActivity.invoke(mContext, goodsEntity.getMurl());
    			    }else{
    	                SchemeUtil.turnToDetail(mContext, SchemeUtil.handleUrl(goodsEntity.getMurl()));
                    }
                    // Reports the item type as the entity's type plus one and the module id as
                    // "3"; the other ids are turned into strings from the entity.
                    AnalyticsClickPvParamsCustormModule(goodsEntity.getPvid(),
                            String.valueOf((goodsEntity.getType()+1)), "3",
                            String.valueOf(goodsEntity.getId()), String.valueOf(goodsEntity.getPosition()),String.valueOf(goodsEntity.getIsoperation()));
    				UMengHelper.addUMengCount("discovery_custom_module_click","discovery_custom_module_click");
    			}
    		});

        }else if(type == DiscoveryListItemViewType.LIST_ITEM_DEFAULT_CAR_VIEW){ //默认车
            if(view == null){
                view =  mContext.getLayoutInflater().inflate(
                        R.layout.discovery_listitem_defaultcarview, null);
                mDefaultCarViewHolder = new DefaultCarViewHolder();
                mDefaultCarViewHolder.rootLayout = (LinearLayout) view.findViewById(R.id.discovery_listitem_defaultcar_root);
                mDefaultCarViewHolder.defaultCarView = (DiscoveryDefaultCarImageBanner) view.findViewById(R.id.discovery_listitem_defaultcar);
              
                view.setTag(mDefaultCarViewHolder);
            }else{
              mDefaultCarViewHolder = (DefaultCarViewHolder) convertView.getTag();
            }
            
            // The auto-jump switch is passed to the view only once and then cleared, so it acts on
            // the next bind after setDefaultCarAutoJumpSwitch(true) and not on later ones.
            if(defaultCarAutoJumpSwitch){
              mDefaultCarViewHolder.defaultCarView.setDefaultCarAutoJumpSwitch(defaultCarAutoJumpSwitch);
              defaultCarAutoJumpSwitch = false;
            }
            // 单击重新获取车型，強制刷新
            mDefaultCarViewHolder.defaultCarView.setClickRefreshListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View view) {
                    if(mClickRefreshDefaultCar != null){
                        mClickRefreshDefaultCar.onClick(view);
                    }
                }
            });
            
            // The row is given the restricted plate list in num as it stands at bind time; a null
            // list means the city was not located.
            mDefaultCarViewHolder.defaultCarView.setData((DiscoveryDefaultCarInfoEntity)mList.get(position), num);
            
        } else if(type ==  DiscoveryListItemViewType.LIST_ITEM_BUSSINESS_VIEW){
            DiscoveryFunctionListEntity entity = (DiscoveryFunctionListEntity)mList.get(position);
            ToolbarViewHolder holder ;
            if (view == null) {
                view = mContext.getLayoutInflater().inflate(R.layout.discovery_listitem_toolbar, null);
                holder = new ToolbarViewHolder();                
                holder.rootLayout = (LinearLayout) view.findViewById(R.id.discovery_listitem_toolbar_root);
                holder.toolbarHolderView = (ToolbarHolder) view.findViewById(R.id.discovery_listitem_toobar);

                view.setTag(holder);
            } else {
                holder = (ToolbarViewHolder) convertView.getTag();
            }
            // Remembers this row's toolbar and data so refreshToolbar can rebind them after a
            // red-dot click changes the saved dot state.
            mHeaderToolbar = holder.toolbarHolderView;
            holder.toolbarHolderView.hideTitle();
            holder.toolbarHolderView.setToolbarItemListener(this);
            // Bound through refreshToolbar, which hides the toolbar when the list is null or
            // empty.
            mDataListToobar = entity.getFunctionList();
            refreshToolbar();
        } else if (type == DiscoveryListItemViewType.LIST_ITEM_BUSINESSPORT) {
            if (view == null) {
                view = mContext.getLayoutInflater().inflate(R.layout.discovery_listitem_buports, null);
                // Listeners are attached only when the row is inflated; a recycled view keeps
                // them, and each tap forwards the tapped button's view id.
                View.OnClickListener buPortListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBuPortClick != null) {
                            mBuPortClick.onClick(v.getId());
                        }
                    }
                };
                view.findViewById(R.id.ll_bbgl).setOnClickListener(buPortListener);
                view.findViewById(R.id.ll_czxc).setOnClickListener(buPortListener);
                view.findViewById(R.id.ll_phb).setOnClickListener(buPortListener);
            }
        } else if (data instanceof DiscoveryInfoStreamEntity || data instanceof CardsInfoFlowsBean) {
            // An info-stream row is picked by the data's class rather than by type; its card class
            // is then chosen from the type.
            view = createInfoStreamView(convertView, type, data, position);
        }else{
        	// Unknown rows get an empty plain View; convertView is not reused for them.
        	view = new View(mContext);
        }
        return view;
    }

    /**
     * 信息流行：带图、左文右图和左文右视频为文章卡片，纯文字为文字卡片，上文下三图为三图卡片，上文下图为大图卡片，
     * 上文下视频为静音播放的视频卡片；浏览历史里有的行显示为已读
     */
    private View createInfoStreamView(View convertView, int type, Object data, int position) {
        // A card is built from the type only when nothing is recycled. The list only recycles
        // views of the same type, so a reused card already has the right class.
        View card = convertView;
        if (card == null) {
            if (type == DiscoveryListItemViewType.LIST_ITEM_INFOSTREAM_TEXT) {
                card = new TextSimpleCardView_V2(mContext);
            } else if (type == DiscoveryListItemViewType.LIST_ITEM_INFOSTREAM_TOPTEXT_TIRIMAGE) {
                card = new MultiImageCardView_V2(mContext);
            } else if (type == DiscoveryListItemViewType.LIST_ITEM_INFOSTREAM_TOPTEXT_BOTTOMIMG) {
                card = new ImageCardView_V2(mContext);
            } else if (type == DiscoveryListItemViewType.LIST_ITEM_INFOSTREAM_TOPTEXT_BOTTOVIDEO) {
                card = new VideoBizCardView_V2(mContext);
            } else {
                card = new ArticleCardView_V2(mContext);
            }
            // List-view layout params are set by hand because these cards are created in code
            // rather than inflated into the list.
            card.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        // Every card class built above gives access to a shared holder for title, source, comment
        // count and read state.
        BaseCardViewHolder_V2 holder = ((ICardViewHolder_V2<BaseCardViewHolder_V2>) card).getViewHolder();
        String imgUrl;
        if (data instanceof DiscoveryInfoStreamEntity) {
            DiscoveryInfoStreamEntity entity = (DiscoveryInfoStreamEntity) data;
            // The read state is also stored on the entity; for these entities history is looked up
            // as non-video.
            entity.isReadStatus = isRead(entity.getInfoflow_type(), entity.getTopicid(), false);
            holder.getTitle().setText(entity.getInfoflow_title());
            holder.getSource().setText(entity.getInfoflow_time());
            holder.getCommentCount().setText(entity.getInfoflow_replycount() + "评论");
            holder.setReadedState(entity.isReadStatus);
            imgUrl = entity.getInfoflow_imgurl();
        } else {
            CardsInfoFlowsBean bean = (CardsInfoFlowsBean) data;
            // Card types 1 and 4 count as video: read state is checked in the video history, the
            // video cover is used as the image, and an article card shows the video duration as
            // its category.
            boolean isVideo = bean.getInfoFlowCardType() == 1 || bean.getInfoFlowCardType() == 4;
            holder.getTitle().setText(bean.getInfoFlowTitle());
            holder.getSource().setText(bean.getInfoFlowTime());
            holder.getCommentCount().setText(bean.getInfoFlowReplyCount() + "评论");
            // The topic type is turned into text so isRead can test it against "2".
            holder.setReadedState(isRead(String.valueOf(bean.getInfoFlowTopicType()), bean.getInfoFlowTopicId(), isVideo));
            imgUrl = isVideo ? bean.getVideoImgUrl() : bean.getInfoFlowImgUrl();
            // Only the card-specific extras differ here: video cards load the player, image cards
            // take the picture scale as their aspect ratio, and other video items show the
            // duration.
            if (card instanceof VideoBizCardView_V2) {
                bindVideoView((VideoBizCardView_V2) card, bean, position);
            } else if (card instanceof ImageCardView_V2) {
                BindCardViewUtils.setImageRatio(((ImageCardView_V2) card).getViewHolder(), bean.getPictureScale());
            } else if (isVideo) {
                ((ArticleCardView_V2) card).getViewHolder().setCategory(bean.getVideoDuration());
            }
        }
        // Text cards get no picture; the image URL is only applied to article, large-image and
        // three-image cards.
        if (card instanceof ArticleCardView_V2) {
            ((ArticleCardView_V2) card).getViewHolder().getThumbPic().setPictureUrl(imgUrl);
        } else if (card instanceof ImageCardView_V2) {
            ((ImageCardView_V2) card).getViewHolder().getImage().setPictureUrl(imgUrl);
        } else if (card instanceof MultiImageCardView_V2) {
            MultiImageCardView_V2.MultiImageCardViewHolder_V2 multiHolder = ((MultiImageCardView_V2) card).getViewHolder();
            // The URL field is split into up to three picture URLs. Slots past the end of the
            // list, or all of them when the result is null, get null so a recycled card drops its
            // old pictures.
            String[] picList = BindCardViewUtils.dynamicObtainMultiPic(false, imgUrl, null);
            AHPictureView[] pictures = {multiHolder.getImageFirst(), multiHolder.getImageSecond(), multiHolder.getImageThird()};
            for (int i = 0; i < pictures.length; i++) {
                pictures[i].setPictureUrl(picList != null && i < picList.length ? picList[i] : null);
            }
        }
        return card;
    }

    /**
     * 上文下视频：静音播放器，位置记在播放器上，滑出可视区域时据此释放
     */
    private void bindVideoView(VideoBizCardView_V2 card, CardsInfoFlowsBean bean, int position) {
        AHVideoBizView videoView = card.getVideoView();
        // The list position is stored on the player before the early return below, so it stays
        // current even when the same video is kept playing.
        videoView.setTag(position);
        // When the player already holds this URL it is left as it is, so rebinding during
        // scrolling does not restart playback.
        if (ContinuedPlayUtils.isEqualData(bean.getVideoUrl(), videoView.getCurrentVideoInfo())) {
            return;
        }
        // The previous video and its progress listeners are cleared first, so callbacks for the
        // old row stop before the new video is loaded.
        videoView.resetVideoView();
        videoView.unregisterProgressChangeListenerAll();
        videoView.setQuietPlayMode(true);
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setPlayurl(bean.getVideoUrl());
        // The video id is derived from the URL by VideoPreloadUtils, so the same URL always maps
        // to the same id.
        videoInfo.setId(VideoPreloadUtils.generateVideoId(bean.getVideoUrl()));
        // The player takes a list of copies; here it holds the single URL of this item.
        ArrayList<VideoInfo> copies = new ArrayList<VideoInfo>();
        copies.add(videoInfo);
        VideoBizViewData viewData = new VideoBizViewData();
        viewData.setCopieslist(copies);
        videoView.setFirstFrame(bean.getVideoImgUrl());
        videoView.initVideoViewData(viewData, null, true);
        // A new state listener is registered each time the video changes; the old ones went with
        // unregisterProgressChangeListenerAll and resetVideoView above.
        videoView.registerPlayBizStateListener(new FirstPlayStateListener(card, bean));
        card.showVideoDuration(true);
    }

    /**
     * 浏览历史：话题（类型 2）问论坛插件的历史，文章和视频查本地历史表
     */
    private boolean isRead(String topicType, String contentId, boolean isVideo) {
        // A missing or non-numeric id falls back to 0 through StringUtil.getInt.
        int id = StringUtil.getInt(contentId, 0);
        // Topic type "2" is checked against the forum plugin's history; the isVideo flag matters
        // only for the other types.
        if ("2".equals(topicType)) {
            return ProviderUtil.isTieZiHistoryExist(DBTypeEnum.Topic.value(), id);
        }
        // Other content is checked in HistoryCache under the video table when isVideo is true,
        // otherwise under the news table.
        return HistoryCache.getInstance().isHistory(id, isVideo ? DBTypeEnum.Video.value() : DBTypeEnum.News.value());
    }
    
    /**
	 * 渲染运营卡片
	 */
	private View createOperateCard(View view,int type,int position){
		
	    // Cases are view types, that is cardtype minus one: 16 and 18 are cardtypes "17" and "19",
	    // 17 is the advert banner, 13 is the flex grid and 3 is the custom card.
	    switch (type) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 15:
            case 16:
            case 17:
            case 18:{
				// 获取对应的运营卡片数据
				BaseCardEntity cardEntity = (BaseCardEntity) mList.get(position);
				View cardView = view;
				CardViewHolder viewHolder;
                if (cardView == null) {
                    // The factory picks the card from cardtype and item count; the holder inside
                    // the wrapper owns the real item view, which is tagged so a recycled view
                    // gives the holder back.
                    BaseCardView card = CardFactory.getInstance().getCardView(
                            mContext, cardEntity.cardtype, cardEntity.data.size());
                    viewHolder = ((CardViewWrapper) card).mCardViewHolder;
                    cardView = viewHolder.getCardView();
                    CardFactory.getInstance().setParamsForListItem(cardView, cardEntity.cardtype);
                    cardView.setTag(viewHolder);
                } else {
                    viewHolder = (CardViewHolder) cardView.getTag();
                }
                
                // 设置卡片的后续操作，为点击红点做准备
                setupCardView(viewHolder, position, cardEntity);
                // Card-17 style rows are rebound only when cardid or the item hashes differ from
                // the data they already hold, so an unchanged card keeps its state and plays no
                // animation.
                if (type == 16 || type == 18) {
                    Card17View card17Holder = (Card17View) viewHolder;
                    if (card17Holder.getData() != null && isCardEntityEqual(card17Holder.getData(), cardEntity)) {
                        // 没有真正刷新数据就不要重新刷新数据了, 也不做动画
                        if (isRefresh) {
                            // A refresh with unchanged data still clears the index record;
                            // isRefresh is then reset so later binds leave it alone.
                            card17Holder.cleanIndexRecord();
                            isRefresh = false;
                        }
                    } else {
                        viewHolder.bindData(cardEntity);
                    }
                } else {
                    viewHolder.bindData(cardEntity);
                    if (type == 17) {
                        // 广告轮播卡片启动自动滚动
                        AdvertBannerView card15Holder = (AdvertBannerView) viewHolder;
                        // The banner starts scrolling after each bind, including binds of a
                        // recycled view.
                        card15Holder.startScroll();
                    }
                }
				
				if (mContext != null) {
				    return cardView;
				}
				// 没有 Context 时继续按 FlexCardView 处理
            }
    		
            case 13:{
				// 获取对应的运营卡片数据
				BaseCardEntity cardEntitytmp = (BaseCardEntity) mList.get(position);
                
                // scaling is read as width:height, for example "16:9" gives 16 / 9 = about 1.78
                // and "4:3" about 1.33. An empty value or one that does not split into two
                // digit-only parts keeps 1.0.
                float ratio = 1.0f;
                if(!TextUtils.isEmpty(cardEntitytmp.scaling)){
                	String[] ratios = cardEntitytmp.scaling.split(":");	
                	if(ratios.length == 2){
                		if(isNumeric(ratios[0]) && isNumeric(ratios[1])){
                		    int tmp1 = Integer.parseInt(ratios[0]);
                		    int tmp2 = Integer.parseInt(ratios[1]);
	                	    ratio = 1.0f * tmp1 / tmp2;
                		}
                	}
                }
    			
    			if(view == null){
    				// The grid size is fixed when the view is built: 3 rows of 4 when extending is
    				// off, otherwise enough rows of 4 to hold every item. A recycled view keeps
    				// the size it was built with.
    				if(!isFlexCardViewCanExtend){
    					BaseCardView card = CardFactory.getInstance().
    		                    getFlexCardView(mContext, 3, 4,ratio);
    		                FlexCardWrapper flexCardWrapper = (FlexCardWrapper)card;
    		                view = flexCardWrapper;
    				}else{
    					int size = cardEntitytmp.data.size();
    					int line = 0;
    					
    					// Row count is the item count divided by four, rounded up: 8 items give 2
    					// rows, 10 items give 2 + 1 = 3.
    					if(size%4 == 0){
    						line = size/4;
    					}else{
    						line = size/4 + 1;
    					}
	    			    BaseCardView card = CardFactory.getInstance().
	    		                getFlexCardView(mContext, line, 4,ratio);
	    		        FlexCardWrapper flexCardWrapper = (FlexCardWrapper)card;
	    		        view = flexCardWrapper;
    				}
    		         
    			}
    			if (view instanceof FlexCardWrapper) {
    				// The entity is told whether it may extend, so it matches the grid this
    				// adapter built.
    				cardEntitytmp.iscanextend = isFlexCardViewCanExtend;
                    FlexCardView holder = (FlexCardView)((FlexCardWrapper) view).mCardViewHolder;
                    holder.setFlexHotDotListener(mFlexCardViewHotDotListener);
                    // The shared hot-dot listener and the row index are set on every bind, so a
                    // recycled grid reports the right position.
                    holder.setIndex(position);
                    // 数据有变化时才重新设置数据
                    if(holder.getmData() == null){
                        holder.setmData(cardEntitytmp);
                        ((FlexCardWrapper) view).setCardData(cardEntitytmp);
                    } else  if(!isCardEntityEqual(holder.getmData(), cardEntitytmp)){
                        holder.setmData(cardEntitytmp);
                        ((FlexCardWrapper) view).setCardData(cardEntitytmp);
                    }
                }
                // Leaves the switch and returns the flex view through the common return at the end
                // of the method.
                break;
			}

            case 3:
                // Custom cards are built fresh on every call and ignore the recycled view;
                // getCard4View gives null when the row's entity is null.
                return getCard4View(position);
     
  	        default:{
  	        	view = new View(mContext);
		        break;
            }
		}
        
        return view;
	}


    /**
     * Wires badge listeners into a card holder before it is bound, chosen by the entity's cardtype
     * string rather than by the view type.
     */
    private void setupCardView(CardViewHolder cardViewHolder,
                               final int position, 
                               BaseCardEntity cardEntity) {
        switch(cardEntity.cardtype){
            case "16":
                if(cardViewHolder instanceof Card16View){
                  ((Card16View)cardViewHolder).setFlexHotDotListener(mFlexCardViewHotDotListener);
                }
                break;
            case "13":
            case "1":
            case "2":
                // One listener object is made per bind and shared by the horizontal-scroll and
                // pager holders of this card.
                BusinessItemRedDotListener mBusinessItemRedDotListener = new BusinessItemRedDotListener(){

					@Override
					public void itemHotDotLogic(ImageView hotDot,
							CardItemData itemData) {
						
						  // Same numeric-label rule as the flex listener, but only label "1" can
						  // show the dot and the state is keyed by businesscardtype; other
						  // non-zero labels leave the dot as it was.
						  if(itemData.cardtag == null ||Integer.parseInt(itemData.cardtag.cardlabel) == 0 || mRedDotCache == null){
				                hotDot.setVisibility(View.GONE);
				            }else{
				                switch(itemData.cardtag.cardlabel){
				                  case "1":
				                    // 小红点
				                    if(mRedDotCache.showBubble(businesscardtype, 
				                            itemData.carddatabindid,
				                            itemData.cardtag.labeltimestamp,
				                            itemData.cardtag.cardlabel)){
				                      hotDot.setVisibility(View.VISIBLE);
				                    }else{
				                      hotDot.setVisibility(View.GONE);
				                    }
				                    break;
				                  default:
				                    break;
				                }
				            }
					}

					@Override
					public void onItemHotDotViewClicked(ImageView hotDot,
							CardItemData itemData) {
						// Without a tag or a cache the tap changes nothing; otherwise the dot is
						// hidden and the click recorded, so later showBubble checks for this item
						// report false.
						if(itemData.cardtag == null || mRedDotCache == null){
						}else{
						    hotDot.setVisibility(View.GONE);
						    mRedDotCache.bubbleClick(businesscardtype, itemData.carddatabindid);
						}
					}
                };
                
                if(cardViewHolder instanceof HorizontalScrollCardView){
                    ((HorizontalScrollCardView)cardViewHolder).setRedDotListener(mBusinessItemRedDotListener);
                }
                
                if(cardViewHolder instanceof SimplePagerCardView){
                    ((SimplePagerCardView)cardViewHolder).setRedDotListener(mBusinessItemRedDotListener);
                }
                break;
            case "17":
            case "19":
                if (cardViewHolder instanceof Card17View) {
                    ((Card17View) cardViewHolder).setRedDotListener(mFlexCardViewHotDotListener);
                    // Clears the index record on every bind while isRefresh is set; isRefresh
                    // itself is reset only in createOperateCard.
                    if (isRefresh) {
                        ((Card17View) cardViewHolder).cleanIndexRecord();
                    }
                }
                break;
            default:break;
                
        }
    }
    
    /**
     * Set before new data is pushed so card-17 style rows drop their index record on the next
     * bind.
     */
    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

	/**
	 * Replaces the rows as a whole and redraws; calling it directly bypasses the card and
	 * info-stream split until the next updateList rebuilds mList.
	 */
	public void setList(List<Object> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

    /**
     * The card rows, shown above the info-stream rows.
     */
    public void setCardData(ArrayList<Object> cardData) {
        // Null is stored as an empty list so updateList and getAdOffset can read the field without
        // null checks.
        mCardData = cardData == null ? new ArrayList<Object>() : cardData;
        updateList();
    }

    /**
     * The info-stream rows, shown below the card rows.
     */
    public void setInfoStreamData(List<Object> infoStreamData) {
        mInfoStreamData = infoStreamData == null ? new ArrayList<Object>() : infoStreamData;
        updateList();
    }

    private void updateList() {
        // A new list is built on each update, so mList is not the same object as either part.
        List<Object> list = new ArrayList<>(mCardData);
        list.addAll(mInfoStreamData);
        setList(list);
    }

    /**
     * The position of the first info-stream row, where the ad positions count from; -1 when there
     * is no info stream.
     */
    public int getAdOffset() {
        // With 5 card rows and any info-stream rows the offset is 5; with an empty info stream it
        // is -1, whatever the card count.
        return mInfoStreamData.isEmpty() ? -1 : mCardData.size();
    }

    public void setBuPortClick(OnBuPortClick buPortClick) {
        mBuPortClick = buPortClick;
    }

    /**
     * Called when the default-car row asks to load the car again.
     */
    public void setClickRefreshDefaultCar(View.OnClickListener clickRefreshDefaultCar) {
        mClickRefreshDefaultCar = clickRefreshDefaultCar;
    }

    /**
     * Whether the list is in front of the user.
     */
    public void setVisibleToUser(boolean visibleToUser) {
        isVisibleToUser = visibleToUser;
    }

    /**
     * A tap on a button of the business-port row, by the button's view id.
     */
    public interface OnBuPortClick {
        void onClick(int viewid);
    }
	
    static class BannerViewHolder{
        public View rootLayout;
        public DiscoveryImageBanner bannerView;
    }
    
	static class TitleViewHolder {
		public View cutoffline;
		public View block;
		public TextView title;
	}

	static class GoodsViewHolder {
		public FixedScaleRemoteImageView carImg;
		public FrameLayout rootLayout;
		public View cutofflienHorizontal;
		public TextView title;
		public TextView ad;
		public TextView price;
		public TextView fctprice;
		public ImageView historyImg;
	}
	
	static class ToolbarViewHolder{
        public LinearLayout rootLayout;
        public ToolbarHolder toolbarHolderView;
    }
	
    static class FooterViewHolder{
        private RelativeLayout mFooterRoot;
        private LinearLayout mFooterLayout;
        private TextView mFooterTv;
        private View mFooterCutoffline;
    }
    
    static class DefaultCarViewHolder {
        public LinearLayout rootLayout;
        public DiscoveryDefaultCarImageBanner defaultCarView;
    }
    
    @Override
    public int getCount() {
        // A null mList gives zero rows, so the list can be shown before any data arrives.
        return mList == null ? 0: mList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return mList != null ?  mList.get(position):null;
    }
    
    @Override
    public void onToolbarItemClick(int categorypos, int frompos,
            DiscoveryFunctionEntity entity,View view) {
        if (entity != null) {
            // Only the first tap on the item whose dot id is saved, while the dot is not yet
            // marked clicked, records the click. The toolbar is rebound only when the adapter runs
            // inside DiscoveryActivity.
            if(SpHelper.getDiscoveryToobarDotId() == entity.getId()
                      && !SpHelper.getDiscoveryToobarDotClicked()){
                SpHelper.saveDiscoveryToobarDot(null, entity.getId(), true);
                if(mContext instanceof DiscoveryActivity){
                    refreshToolbar();
                }
            }
            // The item's action and the analytics event run on every tap with a non-null entity,
            // whether or not a dot was cleared.
            ToolBarUtil.handleItemClick(mContext, entity);
            int fucID= entity.getId();
            // The tap is reported with the position the toolbar passed in as frompos.
            ToolBarUtil.analyticsClickPvParamsToolbarBussiness(1,fucID,entity.getUrl(),frompos,1);
        }
    }
    
    public void refreshToolbar(){
        // Does nothing until a business row has been bound and has set mHeaderToolbar.
        if (mHeaderToolbar != null) {
            if(mDataListToobar == null || mDataListToobar.size() == 0 ){
                mHeaderToolbar.setVisibility(View.GONE); 
            }else{
                DiscoveryToolbarEntity mDiscoveryEntity = new DiscoveryToolbarEntity();
                // The function list is wrapped in a toolbar entity because that is the type the
                // toolbar binds.
                mDiscoveryEntity.entrylist = mDataListToobar;
                mHeaderToolbar.bindData(mDiscoveryEntity);
                mHeaderToolbar.setVisibility(View.VISIBLE);
            }
        }
    }

	/**
	 * Affects only flex grids built after the call; existing grids keep their row count but
	 * receive the new value in their entity's iscanextend.
	 */
	public void setFlexCardViewCanExtend(Boolean canExtend) {
        isFlexCardViewCanExtend = canExtend;
    }
    
	/**
	 * 使用自定义的view
	 */
	private View getCard4View(final int position){
		 // 获取对应的运营卡片数据
        BaseCardEntity cardEntity = (BaseCardEntity) mList.get(position);
        if (cardEntity == null) {
            return null;
        }
        
        CardViewHolder viewHolder;
        View itemView;
        // Each call builds a new card from cardtype and item count, so this type gets no view
        // recycling.
        BaseCardView card = CardFactory.getInstance().getCardView(
                mContext,  cardEntity.cardtype, cardEntity.data.size());

        viewHolder = ((CardViewWrapper) card).mCardViewHolder;
        itemView = viewHolder.getCardView();
        itemView.setTag(viewHolder);

        CardFactory.getInstance().setParamsForListItem(itemView, cardEntity.cardtype);
        viewHolder.bindData(cardEntity);
        
        return itemView;
	}

    // 设置车型切换开关
    public void setDefaultCarAutoJumpSwitch(boolean autoJumpSwitch) {
      // Consumed by the next default-car bind, which passes it to the view and clears it.
      defaultCarAutoJumpSwitch = autoJumpSwitch;
    }
    
    public  boolean isNumeric(String title) {
        // The pattern allows zero or more digits, so an empty string counts as numeric and signs
        // or decimal points do not.
        Pattern pattern = Pattern.compile("[0-9]*");
    
        Matcher isNum = pattern.matcher(title);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
    /**
     * Posts the custom-module click event with its seven fields in the fixed order 1 to 7 that
     * DiscoveryUmsParam takes.
     */
    private  void AnalyticsClickPvParamsCustormModule(String pvid,String itemtypeid,String moduleid,String itemid,String posid,String isid){
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("pvid",pvid,1);
        params.put("userid",String.valueOf(UmsAnalytics.getUserId()),2);
        params.put("item_typeid",itemtypeid,3);
        params.put("moduleid",moduleid,4);
        params.put("item_id",itemid,5);
        params.put("pos_id",posid,6);
        params.put("is_id",isid,7);
        UmsAnalytics.postEventWithParams("discovery_custom_module", params);
    }
    /**
     * Static so other classes can post the promotion event; position is made 1-based, and the
     * user's current latitude, longitude and city id are added from LocationHelper.
     */
    public static void  analyticsClickPvParamsCommon(int typeid,int position,String url){
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("typeid",String.valueOf(typeid),1);
        params.put("userid",String.valueOf(UmsAnalytics.getUserId()),2);
        params.put("position",String.valueOf(position+1),3);
        params.put("url",url,4);
        params.put("latid",LocationHelper.getInstance().getCurrentLatitude(),5);
        params.put("lotid",LocationHelper.getInstance().getCurrentLongitude(),6);
        params.put("cityid",LocationHelper.getInstance().getCurrentCityId(),7);
        UmsAnalytics.postEventWithParams("discovery_promotion", params);
    }


    /**
     * 返回 oldBaseCardEntity 与 newBaseCardEntity 的值是否一样
     */
    private boolean isCardEntityEqual(BaseCardEntity oldBaseCardEntity, BaseCardEntity newBaseCardEntity) {
        // The first three checks settle null cases: two nulls are equal, one null is not.
        if (oldBaseCardEntity == null && newBaseCardEntity == null) {
            return true;
        }
        if (oldBaseCardEntity == null && newBaseCardEntity != null) {
            return false;
        }
        if (oldBaseCardEntity != null && newBaseCardEntity == null) {
            return false;
        }
        // Different card ids are never equal, whatever their items.
        if (! TextUtils.equals(oldBaseCardEntity.cardid, newBaseCardEntity.cardid)) {
            return false;
        }
        
        List<CardItemData> oldDataList = oldBaseCardEntity.data;
        List<CardItemData> newDataList = newBaseCardEntity.data;
        // With the same cardid, two null item lists count as equal and a single null list does
        // not.
        if (oldDataList == null && newDataList == null) {
            return true;
        }
        if (oldDataList == null && newDataList != null) {
            return false;
        }
        if (oldDataList != null && newDataList == null) {
            return false;
        }
        if (oldDataList.size() != newDataList.size()){
            return false;
        }
        
        // Items are compared pairwise by position using CardItemData.hashCode, so equal hashes at
        // every index count as the same data and the card is not rebound.
        for (int i = 0 ;  i < oldDataList.size(); i++) {
            if (oldDataList.get(i).hashCode() != newDataList.get(i).hashCode() ){
                return false;
            }
        }
        return true;
    }
}
