/*
 * Builds a card showing up to two group chat entries and two menu buttons, filled from a
 * UsecarChatResponse. The constructor inflates the layout, sets up the two-menu bar with its left
 * and right listeners, and wires both entry containers to one shared click listener. initData
 * stores the response, whose schemes the menu listeners open, and tags each container with its
 * chat bean so the click listener knows which entry was tapped. Each entry's role picks both its
 * button text and the scheme it opens.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.UsecarChatBean;
import com.calbedor.main.discovery.bean.UsecarChatResponse;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.user.UserHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarFriendAreaHandle {

	Context mContext;
	View rootView;
	TextView titleTv;
	UseCarTwoMenuHandle twoMenuHandle;
	TextView name1Tv;
	TextView name2Tv;
	
	TextView info1Tv;
	TextView info2Tv;
	
	TextView btn1Tv;
	TextView btn2Tv;
	
	/**
	 * Base schemes that onClick extends with query parameters; each ends with '?' so the first
	 * parameter follows directly.
	 */
	static final String HOME_SCHEME = "autohome://carfriend/carfansdetail?";
	static final String CHAT_SCHEME = "autohome://carfriend/conversation/group?";
	
	
	
	List<UsecarChatBean> chatBeans = new ArrayList<UsecarChatBean>();
	/**
	 * Stays null until initData runs; the menu listeners skip navigation while it is null.
	 */
	UsecarChatResponse response = null;
	
	View container1ll;
	View container2ll;

	AHPictureView avatar1;
	AHPictureView avatar2;

	public CarFriendAreaHandle(Context context) {
		
		mContext = context;
		rootView = View.inflate(context, R.layout.usecar_car_friend_layout, null);
		titleTv = rootView.findViewById(R.id.usecar_card_title_tv);
		titleTv.setText("车友圈");
		titleTv.getPaint().setFakeBoldText(true);
		twoMenuHandle = new UseCarTwoMenuHandle(rootView);
		
		twoMenuHandle.initMenu(true, "创建圈子", leftListener, "查看全部", rightListener);
		
		name1Tv = rootView.findViewById(R.id.usecar_chatroom1_name_tv);
		name2Tv = rootView.findViewById(R.id.usecar_chatroom2_name_tv);
		name1Tv.getPaint().setFakeBoldText(true);
		name2Tv.getPaint().setFakeBoldText(true);
		
		info1Tv = rootView.findViewById(R.id.usecar_chatroom1_info_tv);
		info2Tv = rootView.findViewById(R.id.usecar_chatroom2_info_tv);
		
		btn1Tv = rootView.findViewById(R.id.usecar_chatroom1_status_btn);
		btn2Tv = rootView.findViewById(R.id.usecar_chatroom2_status_btn);
		btn1Tv.getPaint().setFakeBoldText(true);
		btn2Tv.getPaint().setFakeBoldText(true);
		
		container1ll = rootView.findViewById(R.id.usecar_chatroom1_container);
		container2ll = rootView.findViewById(R.id.usecar_chatroom2_container);
		
		container1ll.setOnClickListener(onClickListener);
		container2ll.setOnClickListener(onClickListener);
		avatar1 = rootView.findViewById(R.id.usecar_friend_avatar_iv1);
		avatar2 = rootView.findViewById(R.id.usecar_friend_avatar_iv2);
		
	}

	public View getView() {
		return rootView;
	}
	/**
	 * Role -1 opens the detail page with socialid and isenablechat=1; any other role opens the
	 * conversation, e.g. targetid 42 and role 1 give CHAT_SCHEME + "targetid=42&title=<UTF-8
	 * encoded title>&pageType=0&role=1". Encoding keeps spaces, '&' and non-ASCII characters in
	 * the title from breaking the query.
	 */
	OnClickListener onClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			UsecarChatBean bean = (UsecarChatBean)v.getTag();
			
			UseCarPVUtil.pvClick("discovery_usecar_cardcarcircle_recommand");
			
			if (bean.getRole() == -1 ) {
				SchemaUtil.invokeActivity(v.getContext(),HOME_SCHEME+"socialid="+bean.getTargetid()+"&isenablechat=1");
			} else {
				try {
					SchemaUtil.invokeActivity(v.getContext(),CHAT_SCHEME+"targetid="+bean.getTargetid()+"&title="+URLEncoder.encode(bean.getTitle(), "utf-8")+"&pageType=0&role="+bean.getRole());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * Logged-out users are sent to login with no click logged; logged-in users log type 1 and open
	 * the add scheme once a response is loaded.
	 */
	OnClickListener leftListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!UserHelper.isLogin()) {
				SchemaUtil.invokeActivity(v.getContext(), "autohome://login/login");
			} else {
				
				HashMap<String, String> paramMap = new HashMap<String, String>();

				paramMap.put("userid#1", UmsAnalytics.getUserId() + "");
				paramMap.put("type#2", "1");
				UseCarPVUtil.pvClick("discovery_usecar_cardcarcircle_button", paramMap);

				if (response != null) {
					SchemaUtil.invokeActivity(v.getContext(), response.getAddscheme());
				}
			}
		}
	};
	
	/**
	 * Unlike the left button, this has no login check; it logs type 2 and opens the list scheme
	 * once a response is loaded.
	 */
	OnClickListener rightListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			HashMap<String, String> paramMap = new HashMap<String, String>();

			paramMap.put("userid#1", UmsAnalytics.getUserId() + "");
			paramMap.put("type#2", "2");
			UseCarPVUtil.pvClick("discovery_usecar_cardcarcircle_button", paramMap);
			
			if (response != null) {
				
				SchemaUtil.invokeActivity(v.getContext(), response.getListscheme());
			}
		}
	};

	/**
	 * Shows at most the first two chats; with one chat the second container is hidden, and with a
	 * null or empty list neither container is changed, so earlier text and tags remain.
	 */
	public void initData(UsecarChatResponse response) {

		this.response = response;
		this.chatBeans = response.getChats();
		if (chatBeans!=null && !chatBeans.isEmpty()) {

			UsecarChatBean bean = chatBeans.get(0);
			container1ll.setTag(bean);
			
			btn1Tv.setText(bean.getRole() == -1 ? "申请加入" : "进入聊天");
			name1Tv.setText(bean.getTitle());
			info1Tv.setText("已有"+bean.getMembercount()+"位车友");
			
			// The same round option is reused for the second avatar below.
			AHDisplayOptions roundOption = DiscoveryRoundUtil.getRoundOption(mContext.getResources(), 90);
			avatar1.setPictureUrl(bean.getCoverimg());
			avatar1.setDisplayOptions(roundOption);

			if (chatBeans.size() > 1) {

				// Made visible again here because an earlier call with a single chat may have
				// hidden it.
				container2ll.setVisibility(View.VISIBLE);
				UsecarChatBean bean2 = chatBeans.get(1);
				container2ll.setTag(bean2);
				
				btn2Tv.setText(bean2.getRole() == -1 ? "申请加入" : "进入聊天");
				name2Tv.setText(bean2.getTitle());
				info2Tv.setText("已有"+bean2.getMembercount()+"位车友");
				avatar2.setPictureUrl(bean2.getCoverimg());
				avatar2.setDisplayOptions(roundOption);
				
			} else {
				
				container2ll.setVisibility(View.GONE);
			}
		}
	}
}
