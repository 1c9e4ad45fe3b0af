/*
 * Holds one page of card data for a video list: the parsed cards, a list wrapper, the return code
 * and message, a page-view id and a load-more flag.
 */
package com.calbedor.main.discovery.servant.video;

import com.calbedor.main.discovery.bean.card.BaseCardViewData;
import com.calbedor.mainlib.common.bean.CommonResultEntity;

import java.util.ArrayList;

public class DataResult extends CommonResultEntity {
	public ListNewDataResult<BaseCardViewData> newList = new ListNewDataResult<BaseCardViewData>();
	public ArrayList<BaseCardViewData> cardList = new ArrayList<BaseCardViewData>();
	public int returnCode;
	public String returnMessage;
	public String newslistpvid;

	public boolean isLoadMore = false;

	public void setLoadMore(boolean isLoadMore) {
		this.isLoadMore = isLoadMore;
	}
}
