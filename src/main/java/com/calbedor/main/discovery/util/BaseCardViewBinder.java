/*
 * Base binder for article cards in the discovery feed. Its bind methods do nothing, so subclasses
 * override the ones they need and reuse the protected helpers to fill a BaseCardViewHolder_V2 from
 * a CardEntity whose data is a CommonCardData. setCommonData resets the tag slots, then routes
 * each taginfo element by position to the left, center or right slots, styling each through
 * setTagViewBg and wiring its click through setTagClick. showNegativeFeedbackIcon scans the
 * right-position tags and hooks the holder's extend click to BindCardViewCallBack. Both listeners
 * are read at click time, not bind time, and the styling helpers do nothing while mContext is
 * null.
 */
package com.calbedor.main.discovery.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.ICardViewBinder;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.bean.card.CommonCardData;
import com.calbedor.main.discovery.bean.card.view.TagElement;
import com.calbedor.main.discovery.view.MultipleImageBottomView;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardViewHolder_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.view.TagView;

import java.util.List;

public abstract class BaseCardViewBinder<V extends BaseCardView, E extends AbsArticleCardEntity>
		implements ICardViewBinder<V, E> {

	/**
	 * Position codes compared with TagElement.position: left tags fill tag1 then tag2, center tags
	 * fill category, comment count then source, and right tags go to the more view.
	 */
	protected static final int TAG_BOTTOM_LEFT = 1000;
	protected static final int TAG_BOTTOM_RIGHT = 2000;
	protected static final int TAG_BOTTOM_CENTER = 3000;
	// 标签样式
	public static final int TAG_STYLE_ORIGINAL = 5;
	/**
	 * Style codes handled by setTagViewBg; TAG_STYLE_AD is also forced by setCommonData for cards
	 * whose media name matches the fixed string.
	 */
	protected static final int TAG_STYLE_TOPPING = 6;
	protected static final int TAG_STYLE_AD = 119;

	/**
	 * Needed for tag styling and the extend container; while it is null, setTagViewBg leaves views
	 * untouched and setExtendContainer returns early.
	 */
	protected Context mContext;
	/**
	 * Set through setNegativeFeedbackListener and handed to the static showNegativeFeedbackIcon by
	 * its instance overload.
	 */
	protected BindCardViewCallBack mListener;
	/**
	 * Looked up inside each click handler, so a listener set after binding still receives clicks
	 * from views bound earlier.
	 */
	protected TagClickListener mTagClickListener;

	public BindCardViewCallBack getBindCardViewCallBackListener() {
		return mListener;
	}

	@Override
	public void bind(V view, E data) {
		// no operation by default
	}

	/**
	 * Same no-op as bind(V, E); what the extra int means is left to subclasses.
	 */
	public void bind(V view, E data, int param) {
		// no operation by default
	}

	/**
	 * For an empty scheme the click listener is cleared and the view is no longer clickable, so a
	 * recycled view does not keep the previous card's destination and a tap reaches the card.
	 */
	protected void setTagClick(View view, String scheme) {
		if (view == null) {
			return;
		}
		if (TextUtils.isEmpty(scheme)) {
			view.setOnClickListener(null);
			view.setClickable(false);
			view.setTag(null);
			return;
		}
		// The scheme lives on the view's tag and the handler reads it back through v.getTag(), so
		// rebinding the same view with a new scheme changes where the tap goes; setting a listener
		// also makes the view clickable again.
		view.setTag(scheme);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTagClickListener != null) {
					// Any exception thrown by the callback is swallowed, so the tap is simply
					// dropped.
					try {
						mTagClickListener.tagClickCallBack((String) v.getTag());
					} catch (Exception e) {
					}
				}
			}
		});
	}

	/**
	 * When taginfo is null the tag slots stay hidden and only the read state is refreshed.
	 * entity.data must be a CommonCardData, or the cast throws.
	 */
	protected void setCommonData(BaseCardViewHolder_V2 holder,
			final CardEntity entity) {
		// Every slot is hidden first because the holder is reused, and only slots with a matching
		// tag are shown again below.
		holder.getTag1().setVisibility(View.GONE);
		holder.getTag2().setVisibility(View.GONE);
		holder.getCategory().setVisibility(View.GONE);
		holder.getCommentCount().setVisibility(View.GONE);
		holder.getSource().setVisibility(View.GONE);
		holder.getIconImageView().setVisibility(View.GONE);
		// This later call wins, so the source slot ends up invisible and still takes its layout
		// space.
		holder.getSource().setVisibility(View.INVISIBLE);
		if (((CommonCardData) entity.data).cardinfo.taginfo != null) {
			List<TagElement> taginfo = ((CommonCardData) entity.data).cardinfo.taginfo;
			// Counters of tags already seen per position, in list order; tags past the available
			// slots are counted but not shown. Example: three left tags put the first in tag1, the
			// second in tag2, and drop the third.
			int leftNumber = 0;
			int middleNumber = 0;
			boolean isShowNagative = false;
			for (int i = 0; i < taginfo.size(); i++) {
				if (taginfo.get(i).position == TAG_BOTTOM_LEFT) {
					if (leftNumber == 0) {
						holder.getTag1().setVisibility(View.VISIBLE);
						holder.getTag1().setText(taginfo.get(i).text);
						// For that media name the tag gets the ad style and no click is wired in
						// this branch.
						if ("广告".equals(((CommonCardData) entity.data).medianame)) {
							setTagViewBg(mContext, holder.getTag1(),
									TAG_STYLE_AD);
						} else {
							setTagViewBg(mContext, holder.getTag1(),
									taginfo.get(i).styletype);
							setTagClick(holder.getTag1(), taginfo.get(i).scheme);
						}

					} else if (leftNumber == 1) {
						holder.getTag2().setVisibility(View.VISIBLE);
						holder.getTag2().setText(taginfo.get(i).text);
						setTagClick(holder.getTag2(), taginfo.get(i).scheme);
						// The second left tag always gets style 1, whatever its styletype is.
						setTagViewBg(mContext, holder.getTag2(), 1);
					}

					leftNumber++;
				} else if (taginfo.get(i).position == TAG_BOTTOM_RIGHT) {
					// A right tag whose text is "x" in any case sets the flag, and it is never
					// cleared. Example: right tags "hot", "x", "new" show "hot", then skip both
					// "x" and "new".
					if ("x".equalsIgnoreCase(taginfo.get(i).text)) {
						isShowNagative = true;
					}
					if (!isShowNagative) {
						holder.getMore().setText(taginfo.get(i).text);
						setTagViewBg(mContext, holder.getMore(),
								taginfo.get(i).styletype);
						setTagClick(holder.getMore(), taginfo.get(i).scheme);
					}
				} else if (taginfo.get(i).position == TAG_BOTTOM_CENTER) {
					if (middleNumber == 0) {
						holder.getCategory().setVisibility(View.VISIBLE);
						holder.getCategory().setText(taginfo.get(i).text);
						setTagViewBg(mContext, holder.getCategory(),
								taginfo.get(i).styletype);
						setTagClick(holder.getCategory(), taginfo.get(i).scheme);
					} else if (middleNumber == 1) {
						holder.getCommentCount().setVisibility(View.VISIBLE);
						holder.getCommentCount().setText(taginfo.get(i).text);
						setTagViewBg(mContext, holder.getCommentCount(),
								taginfo.get(i).styletype);
						setTagClick(holder.getCommentCount(),
								taginfo.get(i).scheme);
					} else if (middleNumber == 2) {
						// The third center tag is shown only with non-empty text; otherwise source
						// stays invisible, and middleNumber still advances.
						if (!TextUtils.isEmpty(taginfo.get(i).text)) {
							holder.getSource().setVisibility(View.VISIBLE);
							holder.getSource().setText(taginfo.get(i).text);
							setTagViewBg(mContext, holder.getSource(),
									taginfo.get(i).styletype);
							setTagClick(holder.getSource(),
									taginfo.get(i).scheme);
						}
					}
					middleNumber++;
				}
			}
		}
		// The read state is refreshed even when taginfo is null.
		setCommonReadData(holder, entity);
	}

	/**
	 * 设置扩展区域的主题入口
	 */
	public void setExtendContainer(final BaseCardViewHolder_V2 holder,
			final CardEntity entity, int style) {
		// On these early returns neither the container's visibility nor entity.isExtendShow is
		// changed.
		if (holder == null || mContext == null
				|| holder.getExtendContainer() == null) {
			return;
		}
		// The theme entry needs a theme with a non-empty keyword and entity.isClick set; in every
		// other case the container is hidden.
		if (((CommonCardData) entity.data).cardinfo.theme != null
				&& !TextUtils
						.isEmpty(((CommonCardData) entity.data).cardinfo.theme.keyword)
				&& entity.isClick) {
			// Clearing first keeps a rebound holder from stacking a second bottom view.
			holder.getExtendContainer().removeAllViews();
			MultipleImageBottomView multipleImageBottomView = new MultipleImageBottomView(
					mContext);
			multipleImageBottomView
					.setContent(((CommonCardData) entity.data).cardinfo.theme.rcmtext);
			multipleImageBottomView
					.setTitle(((CommonCardData) entity.data).cardinfo.theme.keyword);
			// The theme scheme rides on the button's tag and is passed to SchemaUtil.startActivity
			// on click; any failure there is swallowed.
			multipleImageBottomView.getBotton().setTag(
					((CommonCardData) entity.data).cardinfo.theme.scheme);
			multipleImageBottomView.getBotton().setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								SchemaUtil.startActivity(mContext,
										(String) v.getTag());
							} catch (Exception e) {
							}

						}
					});
			LinearLayout.LayoutParams ExtendContainerll = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			holder.getExtendContainer().addView(multipleImageBottomView,
					ExtendContainerll);
			holder.getExtendContainer().setVisibility(View.VISIBLE);
			// The outcome is stored on the entity, so other code can tell whether the extend area
			// was shown.
			entity.isExtendShow = true;
		} else {
			holder.getExtendContainer().setVisibility(View.GONE);
			entity.isExtendShow = false;
		}
	}

	public void showNegativeFeedbackIcon(
			final BaseCardViewHolder_V2 holder,
			final CardEntity entity) {
		// Instance form that supplies mListener as the navigation listener.
		showNegativeFeedbackIcon(holder, entity, mListener);
	}

	public static void showNegativeFeedbackIcon(
			final BaseCardViewHolder_V2 holder,
			final CardEntity entity, final BindCardViewCallBack navigationListener) {

		// Each link up to taginfo is null-checked, and if any is missing the holder is left
		// untouched; entity.data must still be a CommonCardData for the cast.
		if (entity != null && entity.data != null
				&& ((CommonCardData) entity.data).cardinfo != null
				&& ((CommonCardData) entity.data).cardinfo.taginfo != null) {
			int size = ((CommonCardData) entity.data).cardinfo.taginfo.size();
			boolean isShowNagative = false;
			// Unlike setCommonData, the scan does not stop at "x". Each other right tag turns
			// extendible off and sets the more text, and an "x" seen anywhere turns it back on
			// after the loop. Example: "x" then "hot" sets the text to "hot", then makes the
			// holder extendible with the feedback listener.
			for (int i = 0; i < size; i++) {
				if (((CommonCardData) entity.data).cardinfo.taginfo.get(i).position == TAG_BOTTOM_RIGHT) {
					if ("x".equalsIgnoreCase(((CommonCardData) entity.data).cardinfo.taginfo
							.get(i).text)) {
						isShowNagative = true;
					} else {
						holder.setExtendible(false);
						holder.getMore()
								.setText(
										((CommonCardData) entity.data).cardinfo.taginfo
												.get(i).text);
					}
				}
			}
			if (isShowNagative) {
				holder.setExtendible(true);
				holder.setOnExtendClickListener(new BaseCardViewHolder_V2.OnExtendClickListener() {

					@Override
					public void onClick(View view) {
						// Rapid repeat taps are filtered by ClickUtil, and the null check runs at
						// click time.
						if (!ClickUtil.isFastDoubleClick()) {
							if (navigationListener != null) {
								navigationListener.showNegativeFeedbackWindow(holder, entity);
							}
						}
					}

				});
			}
		}
	}

	/**
	 * Checks history through ProviderUtil by tab and id, while setCommonReadData asks HistoryCache
	 * with the whole entity instead.
	 */
	protected boolean isRead(int tab, int id) {
		return ProviderUtil.isHistoryExist(tab, id);
	}

	public void setNegativeFeedbackListener(BindCardViewCallBack listener) {
		this.mListener = listener;
	}

	public void setTagClickListener(TagClickListener tagClickListener) {
		this.mTagClickListener = tagClickListener;
	}

	protected void setCommonReadData(BaseCardViewHolder_V2 holder,
			CardEntity entity) {
		if (holder == null) {
			return;
		}
		holder.setReadedState(HistoryCache.getInstance().isHistory(entity));
	}

	protected TextView setTagViewBgDefault(Context context, TagView view) {
		if (view != null) {
			// When context is non-null, setTagViewBg resets the text color and style 1 sets the
			// blue label color, so this color remains only when context is null.
			view.setTextColor(Color.parseColor("#2873FF"));
		}
		return setTagViewBg(context, view, 1);
	}

	/**
	 * Resets the background and default text color, then applies the look for showType; unknown
	 * codes keep the defaults. The same view is returned, or null when given null, so calls can be
	 * chained.
	 */
	public static TextView setTagViewBg(Context context, TextView tagView,
			int showType) {
		if (context != null && tagView != null) {
			tagView.setBackground(null);
			tagView.setTextColor(context.getResources().getColor(
					R.color.card_bottom_text_default_color));
			int bluelabelColor = context.getResources().getColor(
					R.color.c_b10);
			int redColor = context.getResources().getColor(
					R.color.c_a2);
			switch (showType) {
			case 1:
				tagView.setTextColor(bluelabelColor);
				break;
			case 2:
				tagView.setBackground(context.getResources().getDrawable(
						R.drawable.advert_common_label_style2));
				tagView.setTextColor(context.getResources().getColor(
						R.color.color05));
				break;
			case 3:
				tagView.setTextColor(Color.parseColor("#ffffff"));
				tagView.setBackground(context.getResources().getDrawable(
						R.drawable.new_style_tag_bg_label2));
				break;
			case TAG_STYLE_ORIGINAL:
				tagView.setTextColor(bluelabelColor);
				tagView.setBackground(context.getResources().getDrawable(
						R.drawable.new_style_tag_bg_label3));
				tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				break;
			case TAG_STYLE_TOPPING:
				// red
				tagView.setTextColor(redColor);
				break;
			case TAG_STYLE_AD:
				tagView.setTextColor(Color.parseColor("#7E8DA6"));
				tagView.setBackground(context.getResources().getDrawable(
						R.drawable.advert_common_label_style_new));
				break;
			default:
				break;
			}
			// TAG_STYLE_ORIGINAL has already set 10sp, and every other code ends at 12sp.
			if (showType != TAG_STYLE_ORIGINAL) {
				tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			}
			// Dropping the font padding keeps the text tight inside the tag background.
			tagView.setIncludeFontPadding(false);
		}
		return tagView;
	}

	/**
	 * 标签点击监听
	 * 
	 */
	public static interface TagClickListener {
		/**
		 * 操作行为接口
		 */
		public void tagClickCallBack(String scheme);
	}

	/**
	 * 信息流操作（负反馈等）
	 * 
	 */
	public static interface BindCardViewCallBack {
		/**
		 * 负反馈
		 */
		public void showNegativeFeedbackWindow(View v, CardEntity entity);

		/**
		 * This holder overload is the one the extend click in showNegativeFeedbackIcon calls.
		 */
		public void showNegativeFeedbackWindow(BaseCardViewHolder_V2 holder,
				CardEntity entity);

		/**
		 * pk按钮点击
		 */
		public void onTopicPKOppositeButtonClick(BaseCardViewHolder_V2 holder,
				CardEntity entity);
	}

	/**
	 * intValue keeps only the low 32 bits, so values outside the int range wrap; for example
	 * 4294967297 gives 1.
	 */
	protected int getInt(long value) {
		int result = -1;
		try {
			result = new Long(value).intValue();
		} catch (Exception e) {

		}
		return result;
	}
}
