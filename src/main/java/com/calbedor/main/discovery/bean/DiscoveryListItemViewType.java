/*
 * Assigns view-type ids to discovery list rows. Ids from 0 up to the operate-card count from
 * CardFactory belong to operate cards. The static block runs once, when the class is first used,
 * and numbers this page's own row types one after another above that offset. getItemTypeByData
 * picks an id from a row object's class (and, for some classes, from its content),
 * getViewTypeCount gives the total, and isOperateCard tells operate-card ids apart.
 */
package com.calbedor.main.discovery.bean;

import android.text.TextUtils;

import com.calbedor.mainlib.business.cardbox.operate.factory.CardFactory;

import java.util.ArrayList;

public class DiscoveryListItemViewType {
  
    /**
     * Set once from CardFactory in the static block. Every other id and isOperateCard depend on
     * it.
     */
    private static int offset=0;
	//==================标题列表=======================

	public static int LIST_ITEM_TITLE = 0;
	
	public static int LIST_ITEM_GOODS = 0;

	//==========================全局其他=============================================
	public static int LIST_ITEM_FOOTER = 0;
	public static int LIST_ITEM_BANNER_IMAGEVIEW = 0;

	//==========================信息流==============================================
	/**
	 * 业务码头
	 */
	public static int LIST_ITEM_BUSSINESS_VIEW = 0;
	/**
	 * 我的车
	 */
	public static int LIST_ITEM_DEFAULT_CAR_VIEW = 0;
	
	/**
	 * 信息流带图
	 */
	public static int LIST_ITEM_INFOSTREAM = 0;
	
	/**
	 * 信息流纯文字
	 */
	public static int LIST_ITEM_INFOSTREAM_TEXT = 0;

	/**
	 *左文右视频
	 */
	public static int LIST_ITEM_INFOSTREAM_LEFTTEXT_RIGHTVIDEO = 0;
	/**
	 *左文右图
	 */
	public static int LIST_ITEM_INFOSTREAM_LEFTTEXT_RIGHTIMG = 0;
	/**
	 * 上文下三图
	 */

	public static int LIST_ITEM_INFOSTREAM_TOPTEXT_TIRIMAGE = 0;
	/**
	 *上文下图
	 */

	public static int LIST_ITEM_INFOSTREAM_TOPTEXT_BOTTOMIMG = 0;
	/**
	 *上文下视频
	 */

	public static int LIST_ITEM_INFOSTREAM_TOPTEXT_BOTTOVIDEO = 0;


	//=========================经销商业务模块===========================================
	/**
	 * 经销商业务码头
	 */
	public static int LIST_ITEM_BUSINESSPORT = 0;
	
	/**
	 * Number of this class's own row types. The constants below run from offset+1 to offset+14.
	 */
	private static int unoperatortypecount = 14;
	
	private static int typeCount=0;
	
    public ArrayList<Object> dataList;
    
    static{
    	// Each id is one above the one before it, so the order of these assignments fixes every
    	// id. A new row type needs a constant here and a higher unoperatortypecount, or the total
    	// will not cover it.
    	offset=CardFactory.getCardTypeCount();
    	LIST_ITEM_TITLE = offset+1;
    	LIST_ITEM_GOODS = LIST_ITEM_TITLE+1;		//商品
    	LIST_ITEM_FOOTER = LIST_ITEM_GOODS+1;
    	LIST_ITEM_BANNER_IMAGEVIEW = LIST_ITEM_FOOTER+1;
    	LIST_ITEM_BUSSINESS_VIEW = LIST_ITEM_BANNER_IMAGEVIEW+1;
    	LIST_ITEM_DEFAULT_CAR_VIEW = LIST_ITEM_BUSSINESS_VIEW+1;
    	LIST_ITEM_INFOSTREAM = LIST_ITEM_DEFAULT_CAR_VIEW+1;
    	LIST_ITEM_INFOSTREAM_TEXT = LIST_ITEM_INFOSTREAM+1;
		LIST_ITEM_INFOSTREAM_LEFTTEXT_RIGHTIMG = LIST_ITEM_INFOSTREAM_TEXT+1;
		LIST_ITEM_INFOSTREAM_LEFTTEXT_RIGHTVIDEO = LIST_ITEM_INFOSTREAM_LEFTTEXT_RIGHTIMG+1;
		LIST_ITEM_INFOSTREAM_TOPTEXT_TIRIMAGE = LIST_ITEM_INFOSTREAM_LEFTTEXT_RIGHTVIDEO+1;
		LIST_ITEM_INFOSTREAM_TOPTEXT_BOTTOMIMG = LIST_ITEM_INFOSTREAM_TOPTEXT_TIRIMAGE+1;
		LIST_ITEM_INFOSTREAM_TOPTEXT_BOTTOVIDEO = LIST_ITEM_INFOSTREAM_TOPTEXT_BOTTOMIMG+1;
    	LIST_ITEM_BUSINESSPORT = LIST_ITEM_INFOSTREAM_TOPTEXT_BOTTOVIDEO+1;
    	// With 20 operate card types, offset is 20, LIST_ITEM_TITLE is 21, LIST_ITEM_BUSINESSPORT
    	// is 34, and the count is 14+20+1=35, which covers ids 0 through 34.
    	typeCount=unoperatortypecount+CardFactory.getCardTypeCount()+1;
    }
    
    public ArrayList<Object> getDataList() {
        return dataList;
    }
    
    public void setDataList(ArrayList<Object> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns -1 for null, for any class not listed, and for a CardsInfoFlowsBean whose card type
     * is outside 0 to 4. An info-stream entity with an empty or null image URL maps to the
     * text-only type.
     */
    public static int getItemTypeByData(Object data) {
    	int type=-1;
    	if(data instanceof DiscoveryListItemTitleEntity){									//标题
    		type=LIST_ITEM_TITLE;
    	}else if(data instanceof DiscoveryGoodsEntity){												//商品
    		type=LIST_ITEM_GOODS;
    	}else if(data instanceof DiscoveryListItemFooterEntity){
    		type=LIST_ITEM_FOOTER;
    	}else if(data instanceof DiscoveryFunctionListEntity){
    		type=LIST_ITEM_BUSSINESS_VIEW;
    	}else if(data instanceof DiscoveryDefaultCarInfoEntity){
    		type = LIST_ITEM_DEFAULT_CAR_VIEW;
    	}else if(data instanceof DiscoveryInfoStreamEntity){
            String url=((DiscoveryInfoStreamEntity) data).getInfoflow_imgurl();
    		type = TextUtils.isEmpty(url)?LIST_ITEM_INFOSTREAM_TEXT:LIST_ITEM_INFOSTREAM;
    	}else if(data instanceof CardsInfoFlowsBean){
            if (((CardsInfoFlowsBean) data).getInfoFlowCardType() == 0) {
                type = LIST_ITEM_INFOSTREAM_LEFTTEXT_RIGHTIMG;
            }else if(((CardsInfoFlowsBean) data).getInfoFlowCardType() == 1) {
				type = LIST_ITEM_INFOSTREAM_LEFTTEXT_RIGHTVIDEO;
			}else if(((CardsInfoFlowsBean) data).getInfoFlowCardType() == 2) {
				type = LIST_ITEM_INFOSTREAM_TOPTEXT_TIRIMAGE;
			}else if(((CardsInfoFlowsBean) data).getInfoFlowCardType() == 3) {
				type = LIST_ITEM_INFOSTREAM_TOPTEXT_BOTTOMIMG;
			}else if(((CardsInfoFlowsBean) data).getInfoFlowCardType() == 4) {
				type = LIST_ITEM_INFOSTREAM_TOPTEXT_BOTTOVIDEO;
			}
		}else if(data instanceof BusinessPortBean){
    		type =LIST_ITEM_BUSINESSPORT;
    	}
    	return type;
    }
    
    public static int getViewTypeCount(){
    	return typeCount;
    }
    
    /**
     * True only for ids from 0 to offset-1, the range held by operate cards. -1 and this class's
     * own ids give false.
     */
    public static boolean isOperateCard(int type){
    	return type>=0 && type<offset;
    }
    
    
}
