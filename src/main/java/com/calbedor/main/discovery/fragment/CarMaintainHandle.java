package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.activity.UseCarActivity;
import com.calbedor.main.discovery.bean.MaintainResponse;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.main.discovery.bean.UsecarMaintainBean;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.FontsUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarMaintainHandle {
	
    /**
     * Set only by initData and read by both click listeners; the manual and create branches use
     * its specid, autoid, certid and fileid.
     */
    MaintainResponse maintainResponse;
	/**
	 * Replaced by response.getList() in initData, so it can become null; only the first one or two
	 * entries are ever shown.
	 */
	List<UsecarMaintainBean> maintainBeans = new ArrayList<UsecarMaintainBean>();
	/**自定义的，具体见布局文件*/
	LinearLayout container = null;
	/**自定义的，具体见布局文件*/
	View emptyView = null;
	View rootView;

	/**
	 * Header views for the response-wide values; getItemView uses its own local views with the
	 * same ids inside each row layout.
	 */
	TextView titleTv,priceTv,mileageTv;
	/**自定义的，具体见布局文件*/
	LinearLayout topContainer = null;
	
	/**
	 * The context must be a UseCarActivity, because the create-button branch and initData cast
	 * rootView's context to it.
	 */
	public CarMaintainHandle(Context context) {
		rootView = View.inflate(context, R.layout.usecar_card_maintain_layout, null);
		titleTv = (TextView) rootView.findViewById(R.id.usecar_card_title_tv);
		titleTv.setText("保养方案");
		titleTv.getPaint().setFakeBoldText(true);
		emptyView = rootView.findViewById(R.id.usecar_maintain_empty);
		container = (LinearLayout) rootView.findViewById(R.id.usecar_maintain_container);
		manualBtn = rootView.findViewById(R.id.usecar_maintain_manual_btn);
		createBtn = rootView.findViewById(R.id.usecar_maintain_create_btn);
		listBtn = rootView.findViewById(R.id.usecar_maintain_list_btn);
		topContainer = (LinearLayout) rootView.findViewById(R.id.usecar_maintain_top_container);
		priceTv = (TextView) rootView.findViewById(R.id.usecar_maintain_price_tv);
		priceTv.setTypeface(FontsUtil.getCondensedBoldFont());
		mileageTv = (TextView) rootView.findViewById(R.id.usecar_maintain_mileage_tv);
		mileageTv.setTypeface(FontsUtil.getCondensedBoldFont());

		// The listener field is set by its initializer before this constructor body runs, so it is
		// non-null here; the three buttons are told apart by view id.
		manualBtn.setOnClickListener(menuClickListener);
		createBtn.setOnClickListener(menuClickListener);
		listBtn.setOnClickListener(menuClickListener);
	}

	View manualBtn;
	View createBtn;
	View listBtn;
	
	/**行车手册、保养推荐、创建保养 点击事件*/
	View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A specid of 0 means no car is chosen; only the manual-button branch uses this local
			// value.
			int specid = maintainResponse.specid;
				switch (v.getId()) {
				case R.id.usecar_maintain_manual_btn:
					// The click is logged before the specid and login checks, so it is counted
					// even when the user only sees a toast or the login page.
					pvType("1");
					if (specid == 0) {
						Toast.makeText(v.getContext(), "请先添加一辆爱车", Toast.LENGTH_SHORT).show();
					} else {
						//行车手册
						try {
							SchemaUtil.invokeActivity(v.getContext(), "autohome://rninsidebrowser?url=" + URLEncoder.encode("rn://CarMaintenanceCostRN/CarManual?specid=" + specid + "&source=1", "utf-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					break;
				case R.id.usecar_maintain_list_btn:
					pvType("2");
					// A logged-out user is sent to login and the method returns, so no list page
					// opens.
					if (!UserHelper.isLogin()) {
						SchemaUtil.invokeActivity(v.getContext(),"autohome://login/login");
						return;
					}
					//保养列表
					if (maintainResponse != null ) {
						// This runs only after the login check, so UserHelper.getUser() refers to
						// the logged-in user who becomes visitorid.
						String rnscheme = "rn://CarService_GarageRN/MaintenanceTab?fileid=" + maintainResponse.fileid 
								+ "&specid=" + maintainResponse.specid + "&visitorid=" + UserHelper.getUser().getUserId();
						try {
							rnscheme = "autohome://rninsidebrowser?url=" + URLEncoder.encode(rnscheme, "utf-8");
							SchemaUtil.invokeActivity(v.getContext(), rnscheme);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					break;
				case R.id.usecar_maintain_create_btn:
					pvType("3");
					// This cast has no try block here, unlike the one in initData.
					UseCarActivity useCarActivity = (UseCarActivity) rootView.getContext();
	                MyCarEntity myCarEntity =useCarActivity.currentMyCarEntity;
	                if (!UserHelper.isLogin()) {
	                    SchemaUtil.invokeActivity(v.getContext(),"autohome://login/login");
	                    return;
	                }
	                
	                // There are three outcomes. With no current car, the add page opens with only
	                // informsource=8. With a car that has specid 0 or an empty plate number, a
	                // toast asks for complete data. Otherwise the add page opens prefilled from
	                // the response and the car.
	                if (myCarEntity == null) {
	                    // 添加 qichezhuli
	                    String rnscheme = "rn://CarService_GarageRN/MaintainAddPage?informsource=8";
	                    try{
	                        rnscheme = "autohome://rninsidebrowser?url="+ URLEncoder.encode(rnscheme, "utf-8");
	                        SchemaUtil.invokeActivity(v.getContext(),rnscheme);
	                    }catch (UnsupportedEncodingException e) {
	                        e.printStackTrace();
	                    }     
	                } else if (myCarEntity.getSpecid() == 0|| TextUtils.isEmpty(myCarEntity.getCarnumber())){
	                    Toast.makeText(v.getContext(), "车辆信息不完整，请补全后再添加", Toast.LENGTH_SHORT).show();
	                } else {
	                    if (maintainResponse != null) {
	                        // The plate number and series name go into the inner URL unencoded;
	                        // the outer URLEncoder.encode call escapes them along with the rest.
	                        String rnscheme = "rn://CarService_GarageRN/MaintainAddPage?"
	                                + "specid="+ maintainResponse.specid
	                                + "&autoid=" + maintainResponse.autoid
	                                + "&certid=" + maintainResponse.certid
	                                + "&fileid=" + maintainResponse.fileid
	                                + "&licensenum=" + myCarEntity.getCarnumber()
	                                + "&seriesname=" + myCarEntity.getSeriesname()
	                                + "&informsource=8";
	                        try {
	                            rnscheme = "autohome://rninsidebrowser?url="+ URLEncoder.encode(rnscheme, "utf-8");
	                            SchemaUtil.invokeActivity(v.getContext(),rnscheme);
	                        } catch (UnsupportedEncodingException e) {
	                            e.printStackTrace();
	                        }
	                    }
	                }
					break;
				}
		}
	};

	/**
	 * Can be called again with a new response; the views are reset on each call.
	 */
	public void initData(MaintainResponse response) {
		maintainResponse = response;

		 // The header shows only when both values are non-empty and not "0"; for example, price
		 // "350" with mileage "0" hides it.
		 if (TextUtils.isEmpty(response.getAverageprice()) || "0".equals(response.getAverageprice()) || TextUtils.isEmpty(response.getMileage()) || "0".equals(response.getMileage())) {
			topContainer.setVisibility(View.GONE);
		}else {
			mileageTv.setText(response.getMileage());
			priceTv.setText(response.getAverageprice());
			topContainer.setVisibility(View.VISIBLE);
		}
		
		// Clears rows from any earlier call so repeated calls don't stack items.
		container.removeAllViews();
		Context context = rootView.getContext();
		maintainBeans = response.getList();
		// If the cast fails or the series name lookup throws, the exception is swallowed and the
		// title keeps its current text.
		try {
			UseCarActivity useCarActivity = (UseCarActivity) rootView.getContext();
			if (useCarActivity.currentMyCarEntity != null) {
				titleTv.setText(useCarActivity.currentMyCarEntity.getSeriesname() + "保养方案");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView usercountTv = (TextView) rootView.findViewById(R.id.usecar_maintain_tips_tv);
		// An owner count of "0" or an empty count hides the tip; "12" shows "12名车主发布了保养动态".
		if (TextUtils.isEmpty(response.usercount) || "0".equals(response.usercount)) {
			usercountTv.setVisibility(View.GONE);
		} else {
			usercountTv.setText(response.usercount + "名车主发布了保养动态");
			usercountTv.setVisibility(View.VISIBLE);
		}
		// One entry gives a single row with isOne true, which may show pictures. Two or more
		// entries give just the first two rows with isOne false. An empty or null list shows
		// emptyView and also hides the count tip.
		if (maintainBeans != null && !maintainBeans.isEmpty()) {
			switch (maintainBeans.size()) {
			case 1:
				emptyView.setVisibility(View.GONE);
				container.setVisibility(View.VISIBLE);
				container.addView(getItemView(context, true,maintainBeans.get(0)));
				break;
			case 2:
			default:
				emptyView.setVisibility(View.GONE);
				container.setVisibility(View.VISIBLE);
				container.addView(getItemView(context, false,maintainBeans.get(0)));
				container.addView(getItemView(context, false,maintainBeans.get(1)));
				break;
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			container.setVisibility(View.GONE);
			usercountTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Row click handler; it reads the bean that getItemView stores as the row's tag.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UseCarPVUtil.pvClick("discovery_usecar_cardmaintain_recommand");
			if (UserHelper.isLogin()) {
				UsecarMaintainBean maintainBean = (UsecarMaintainBean) v.getTag();
				int userid = UserHelper.getUser().getUserId();
				// ownerstate is 1 when the logged-in user wrote this maintenance record and 0
				// otherwise.
				String rnscheme = "rn://CarService_GarageRN/MaintenanceDetail?visitorid=" + userid
						+ "&maintenanceid=" + maintainBean.getMaintenanceid()
						+"&ownerstate=" + ((userid == maintainBean.getUserid()) ? 1 : 0)
						+ "&specid=" + maintainResponse.specid;
				try {
					SchemaUtil.invokeActivity(v.getContext(), "autohome://rninsidebrowser?url="+ URLEncoder.encode(rnscheme, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}else {
				SchemaUtil.invokeActivity(v.getContext(),"autohome://login/login");
			}
		}
	};

	/**
	 * Inflates one maintenance row; isOne allows the three-picture strip, while otherwise the row
	 * shows a text note and an arrow.
	 */
	private View getItemView(Context context, boolean isOne ,UsecarMaintainBean maintainBean) {
		View view = View.inflate(context, R.layout.usecar_maintain_item_layout, null);
		
		AHPictureView avatar = (AHPictureView) view.findViewById(R.id.usecar_maintain_avatar);
		// Round avatar style, using the default user picture both while loading and when loading
		// fails.
		AHDisplayOptions options = DiscoveryRoundUtil.getRoundOption(context.getResources(), 90);
		options.setPlaceholderImage(R.drawable.user_default_pic);
		options.setFailureImage(R.drawable.user_default_pic);
		avatar.setPictureUrl(maintainBean.getUserpic());
		avatar.setDisplayOptions(options);
		
		TextView mileageTv = (TextView) view.findViewById(R.id.usecar_maintain_mileage_tv);
		mileageTv.getPaint().setFakeBoldText(true);
		mileageTv.setText( maintainBean.getKilometrenumber() + "公里 / ");
		TextView priceTv = (TextView) view.findViewById(R.id.usecar_maintain_price_tv);
		priceTv.getPaint().setFakeBoldText(true);
		// A total cost of "0" shows 首保免费 when isfirst is "1" and 免费 otherwise; any other value
		// gets 元 appended, for example "420" becomes "420元".
		if ("0".equals(maintainBean.getTotalcost())) {
			if ("1".equals(maintainBean.getIsfirst())) {
				priceTv.setText("首保免费");
			}else {
				priceTv.setText("免费");
			}
		}else {
			priceTv.setText(maintainBean.getTotalcost() + "元");
		}
		TextView projectTv= (TextView) view.findViewById(R.id.usecar_maintain_project_tv);
		StringBuilder sb = new StringBuilder("项目: ");
		// The null check runs on each pass, and a comma goes between names with none after the
		// last. Items A, B and C give "项目: A,B,C", and a null list gives "项目: ".
		for (int i = 0; maintainBean.getMaintainitems() != null && i < maintainBean.getMaintainitems().size(); i++) {
			sb.append(maintainBean.getMaintainitems().get(i).getItemname());
			if (i!=maintainBean.getMaintainitems().size()-1) {
				sb.append(",");
			}
		}
		projectTv.setText(sb);
		
		TextView expriceTv = (TextView) view.findViewById(R.id.usecar_maintain_experience_tv);
		final View pictureContainer = view.findViewById(R.id.usecar_maintain_mpic_container);
		// Pictures appear only for a single row with three or more images; only the first three
		// are used.
		if (isOne && maintainBean.getMpiclist() != null && maintainBean.getMpiclist().size() >= 3) { //显示图片
			// Three equal tiles fill the screen width minus 44dp, at a 100:82 ratio. On a 1080px
			// screen at density 3, 44dp is 132px, so the width is (1080-132)/3 = 316 and the
			// height is (int)(3.16*82) = 259.
			int viewWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(context, 44)) / 3;
			int viewheight = (int) ((viewWidth / 100.0f) * 82);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewheight);
			int dp4 = (int) ScreenUtils.dpToPx(context, 4);
			options = AHDisplayOptions.newInstance(context.getResources(), ImageView.ScaleType.FIT_CENTER);
			// The first and third images get 4dp rounding on mirrored corner pairs; the middle
			// image gets no display options here.
			AHRoundingParams roundLeft = AHRoundingParams.fromCornersRadii(dp4, 0.0f,0.0f,dp4);
			options.setRoundingParams(roundLeft);
			AHPictureView image1 = (AHPictureView) view.findViewById(R.id.usecar_maintain_left_iv);
			image1.setLayoutParams(params);
			// Appending "" makes the URL a String, so a null URL becomes the text "null".
			image1.setPictureUrl(maintainBean.getMpiclist().get(0).getMpicurl()+"");
			image1.setDisplayOptions(options);  
			AHPictureView image2 = (AHPictureView) view.findViewById(R.id.usecar_maintain_middle_iv);
			image2.setLayoutParams(params);
			image2.setPictureUrl(maintainBean.getMpiclist().get(1).getMpicurl()+"");
			
			options = AHDisplayOptions.newInstance(context.getResources(), ImageView.ScaleType.FIT_CENTER);
			AHRoundingParams roundRight = AHRoundingParams.fromCornersRadii(0.0f, dp4,dp4,0.0f);
			options.setRoundingParams(roundRight);
			AHPictureView image3 = (AHPictureView) view.findViewById(R.id.usecar_maintain_right_iv);
			image3.setLayoutParams(params);
			image3.setPictureUrl(maintainBean.getMpiclist().get(2).getMpicurl()+"");
			image3.setDisplayOptions(options);  
			
			expriceTv.setVisibility(View.GONE);
			pictureContainer.setVisibility(View.VISIBLE);
			view.findViewById(R.id.usecar_iv_arrow).setVisibility(View.GONE);
		}else { // 无图
			if (TextUtils.isEmpty(maintainBean.getComment() )) {
				expriceTv.setVisibility(View.GONE);
			}else {
				expriceTv.setVisibility(View.VISIBLE);
				expriceTv.setText("心得: " + maintainBean.getComment() );
			}
			pictureContainer.setVisibility(View.GONE);
			view.findViewById(R.id.usecar_iv_arrow).setVisibility(View.VISIBLE);
		}
		
		view.setOnClickListener(onClickListener);
		// onClickListener reads this tag back to know which record was tapped.
		view.setTag(maintainBean);
		return view;
	}

    /**
     * 行车手册、保养推荐、创建保养
     * @param type
     * 1:行车手册
     * 2:保养推荐
     * 3:创建保养
     */
    private void pvType(String type) {
        // Keys are sent exactly as written, including their #1 and #2 suffixes, along with the
        // event name.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid#1", "" + UmsAnalytics.getUserId());
        map.put("type#2", type);
        UseCarPVUtil.pvClick("discovery_usecar_cardmaintain_button" , map);
	}

    public View getView() {
        return rootView;
    }
}
