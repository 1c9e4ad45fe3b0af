/*
 * Base holder for article-style cards. The constructor looks up the header, footer, title, tags,
 * metadata texts, icon, dividers and extension container by id; each may be null when absent from
 * the layout. Most getters make their view visible before returning it, and showView, hideView and
 * showFooter rerun refreshFooterLayout, so the three separator lines appear only between visible
 * footer items. When called off the main thread, visibility changes are posted to the view instead
 * of applied directly. resetAllViewState clears fields for reuse, and the read state picks title
 * colours from the card's style.
 */
package com.calbedor.main.discovery.view.cardView;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.main.discovery.R;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardViewHolder_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.view.TagView;
import com.calbedor.mainlib.common.view.AHCommonDivider;

/**
 * 文章类Card的基础ViewHolder, 包含卡片的基础属性和一些方法.
 */
public abstract class ArticleBaseCardViewHolder extends BaseCardViewHolder_V2 {

	protected AHCommonDivider vAHCommonDivider;
	/**
	 * This root is used for the id lookups and for reading the card style in readedStyle and
	 * unReadedStyle.
	 */
	protected View holderView;

	protected View commonHeader;// 卡片头部信息区域
	protected View commonFooter;// 卡片底部信息区域

	// 以下是卡片的显示元素, 即所谓的属性
	protected TextView title;
	protected TextView introduction;
	protected TextView category_;
	protected TextView commentCount_;
	protected TextView playNum_;
	protected TextView source_;
	protected TextView more;
	protected TagView tag1;
	protected TagView tag2;
	protected AHPictureView ivIcon;
	/**
	 * These are the separators between category, play count, comment count and source;
	 * refreshFooterLayout sets their visibility.
	 */
	protected TextView divider_line1;
	protected TextView divider_line2;
	protected TextView divider_line3;
	/** 扩展容器 */
	protected LinearLayout extendContainer_;

	protected void setupViewHolder() {
	}

	public interface OnExtendClickListener {
		public void onClick(View view);
	}

	/**
	 * This field keeps the listener, but clicks are only wired when setOnExtendClickListener is
	 * called.
	 */
	public ArticleBaseCardViewHolder.OnExtendClickListener onExtendClickListener;

	/**
	 * The click handler is attached only if more is already clickable, so setExtendible(true) must
	 * run first; passing null does not remove a listener set earlier.
	 */
	public void setOnExtendClickListener(
			ArticleBaseCardViewHolder.OnExtendClickListener onExtendClickListener) {
		this.onExtendClickListener = onExtendClickListener;

		if (more != null && more.isClickable()) {
			if (onExtendClickListener != null) {
				more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This uses the method parameter, not the field, so reassigning the field
						// later does not change this click target.
						onExtendClickListener.onClick(v);
					}
				});
			}
		}
	}

	public ArticleBaseCardViewHolder(View holderView) {
		super(holderView);
		this.holderView = holderView;
		commonHeader = holderView.findViewById(R.id.ahlib_common_header);
		commonFooter = holderView
				.findViewById(R.id.linear_cardbox_common_footer_root);
		title = (TextView) holderView.findViewById(R.id.tv_cardbox_title);
		introduction = (TextView) holderView
				.findViewById(R.id.tv_cardbox_introduction);
		tag1 = (TagView) holderView
				.findViewById(R.id.tv_cardbox_placeholder1);
		tag2 = (TagView) holderView
				.findViewById(R.id.tv_cardbox_placeholder2);
		category_ = (TextView) holderView
				.findViewById(R.id.tv_cardbox_placeholder3);
		commentCount_ = (TextView) holderView
				.findViewById(R.id.tv_cardbox_placeholder4);
		playNum_ = (TextView) holderView.findViewById(R.id.tv_cardbox_playNum);
		source_ = (TextView) holderView
				.findViewById(R.id.tv_cardbox_placeholder5);
		more = (TextView) holderView.findViewById(R.id.tv_cardbox_action);
		ivIcon = (AHPictureView) holderView.findViewById(R.id.tv_cardbox_icon);
		vAHCommonDivider = (AHCommonDivider) holderView.findViewById(R.id.divider_bottom);
		divider_line1 = (TextView) holderView.findViewById(R.id.divider_line1);
		divider_line2 = (TextView) holderView.findViewById(R.id.divider_line2);
		divider_line3 = (TextView) holderView.findViewById(R.id.divider_line3);
		extendContainer_ = (LinearLayout) holderView.findViewById(R.id.extend_container);
		// This is run once so the separators match the visibility the layout starts with.
		refreshFooterLayout();
	}

	public TextView getTextView(int id) {
		return (TextView) holderView.findViewById(id);
	}

	public ImageView getImageView(int id) {
		return (ImageView) holderView.findViewById(id);
	}

	/**
	 * These are empty hooks; subclasses that need these setters override them.
	 */
	public void setCategory(String category) {
	}

	public void setComment(String comments) {
	}

	public void setSource(String source) {
	}

	public void setMore(String more) {
	}

	@Override
	public TextView getTitle() {
		// Calling any of these getters makes its view VISIBLE as a side effect, even when the
		// caller only wants to read it.
		showView(title);
		return title;
	}

	public TextView getIntroduction() {
		showView(introduction);
		return introduction;
	}

	@Override
	public TextView getCommentCount() {
		showView(commentCount_);
		return commentCount_;
	}

	@Override
	public TextView getSource() {
		showView(source_);
		return source_;
	}

	@Override
	public TextView getMore() {
		showView(more);
		return more;
	}

	@Override
	public void setLeftFooterTag(String text, int type) {

	}

	@Override
	public TagView getTag1() {
		showView(tag1);
		return tag1;
	}

	@Override
	public void setBottomTag1(String text, int type) {

	}

	@Override
	public TagView getTag2() {
		showView(tag2);
		return tag2;
	}

	public void setBottomTag2(String text, int type) {

	}

	@Override
	public TextView getCategory() {
		showView(category_);
		return category_;
	}

	@Override
	public AHPictureView getIconImageView() {
		showView(ivIcon);
		return ivIcon;
	}

	@Override
	public void showBottomDivider(boolean isShowBtnDivider) {
		if(vAHCommonDivider != null){
			vAHCommonDivider.setVisibility(isShowBtnDivider ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 显示视图, 并且显示完成后要重新布局来更新分割线.
	 */
	protected void showView(final View view) {
		if (view != null) {
			// Off the main thread, the visibility change and footer refresh are posted to the
			// view's queue and the method returns at once, so the separators update later rather
			// than on return.
			if (Looper.getMainLooper() != Looper.myLooper()) {
				view.post(new Runnable() {
					@Override
					public void run() {
						view.setVisibility(View.VISIBLE);
						refreshFooterLayout();
					}
				});
				return;
			} else {
				view.setVisibility(View.VISIBLE);
			}
		}
		// The refresh still runs when the view is null.
		refreshFooterLayout();
	}

	/**
	 * 隐藏视图, 并且隐藏后要重新布局来更新分割线.
	 */
	protected void hideView(final View view) {
		if (view != null) {
			if (Looper.getMainLooper() != Looper.myLooper()) {
				view.post(new Runnable() {
					@Override
					public void run() {
						view.setVisibility(View.GONE);
						refreshFooterLayout();
					}
				});
				return;
			} else {
				view.setVisibility(View.GONE);
			}
		}
		refreshFooterLayout();
	}

	/**
	 * Text is cleared and most fields are hidden, but source_ stays VISIBLE and playNum_ is not
	 * touched. refreshFooterLayout is not called, so the separators keep their state until the
	 * next show, hide or showFooter.
	 */
	public void resetAllViewState() {
		if (title != null) {
			title.setText(null);
			title.setVisibility(View.GONE);
		}
		if (introduction != null) {
			introduction.setText(null);
			introduction.setVisibility(View.GONE);
		}
		if (tag1 != null) {
			tag1.setText(null);
			tag1.setVisibility(View.GONE);
		}
		if (tag2 != null) {
			tag2.setText(null);
			tag2.setVisibility(View.GONE);
		}
		if (category_ != null) {
			category_.setText(null);
			category_.setVisibility(View.GONE);
		}
		if (commentCount_ != null) {
			commentCount_.setText(null);
			commentCount_.setVisibility(View.GONE);
		}
		if (source_ != null) {
			source_.setText(null);
			source_.setVisibility(View.VISIBLE);
		}
		if (more != null) {
			more.setText(null);
			more.setVisibility(View.GONE);
		}
		if (ivIcon != null) {
			ivIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void setExtendible(boolean isExtendible) {
		// more must exist in the layout, because it is used below without a null check.
		showView(more);
		if (isExtendible) {
			more.setText(null);
			// The clickable flag is what setOnExtendClickListener checks before wiring the click.
			more.setClickable(true);
			more.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.article_common_footer_more_selector, 0, 0, 0);
		} else {
			more.setClickable(false);
			more.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	@Override
	public void setReadedState(boolean isReaded) {
		if (title != null) {
			if (isReaded) {
				readedStyle(title);
			} else {
				unReadedStyle(title);
			}
		}
	}

	protected void readedStyle(TextView textView) {
		if (textView != null) {
			int cardStyle = 0;
			// The style is 0 unless the root is a BaseCardView; styles other than 0 and 1 leave
			// the colour unchanged.
			if (holderView instanceof BaseCardView) {
				cardStyle = ((BaseCardView) holderView).getStyle();
			}
			switch (cardStyle) {
			case 0:
				textView.setTextColor(Color.parseColor("#999999"));
				break;
			case 1:
				textView.setTextColor(Color.parseColor("#666D7F"));
				break;
			}
		}
	}

	protected void unReadedStyle(TextView textView) {
		if (textView != null) {
			int cardStyle = 0;
			if (holderView instanceof BaseCardView) {
				cardStyle = ((BaseCardView) holderView).getStyle();
			}
			switch (cardStyle) {
			case 0:
				textView.setTextColor(Color.parseColor("#333333"));
				break;
			case 1:
				textView.setTextColor(Color.parseColor("#111E36"));
				break;
			}
		}
	}

	public void showHeader(boolean isShowHeader) {
		if (commonHeader != null) {
			commonHeader.setVisibility(isShowHeader ? View.VISIBLE : View.GONE);
		}
	}

	public void refreshFooterLayout() {
		if (category_ != null && playNum_ != null && commentCount_ != null
				&& source_ != null && divider_line1 != null
				&& divider_line2 != null && divider_line3 != null) {
			if (isShown(category_)
					&& (isShown(playNum_) || isShown(commentCount_) || isShown(source_))) {
				divider_line1.setVisibility(View.VISIBLE);
			} else {
				divider_line1.setVisibility(View.GONE);
			}
			if (isShown(playNum_) 
					&& (isShown(commentCount_) || isShown(source_))) {
				divider_line2.setVisibility(View.VISIBLE);
			} else {
				divider_line2.setVisibility(View.GONE);
			}
			if (isShown(commentCount_) && isShown(source_)) {
				divider_line3.setVisibility(View.VISIBLE);
			} else {
				divider_line3.setVisibility(View.GONE);
			}
		}
	}

	public void showFooter(boolean isShowFooter) {
		if (commonFooter != null) {
			commonFooter.setVisibility(isShowFooter ? View.VISIBLE : View.GONE);
		}
		// The refresh runs even when the footer is missing, so the separators still follow their
		// items' visibility.
		refreshFooterLayout();
	}

	@Override
	public LinearLayout getExtendContainer() {
		return extendContainer_;
	}
}
