/*
 * An expandable list adapter that shows each card pack as a coloured header and its cards as rows.
 * Group headers cycle through three background images and take their height from the image's
 * aspect ratio, scaled to the screen's short side. A header also shifts its pack label right when
 * the label would overflow. Child rows show the card's image, name, code or binding prompt, and
 * expiry date, with images loaded through the adapter's own ImageLoader.
 */
package com.example.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.example.application.FreeApplication;
import com.example.cache.ImageLoader;
import com.example.model.CardPackInfo;
import com.example.model.MyCardInfo;
import com.example.piccclub.R;

import java.util.ArrayList;

import unnamed.ImageItemHolder;
import unnamed.TitleHolder;
import unnamed.UserSession;
import unnamed.ViewUtils;

/**
 * Card packs as groups with their MyCardInfo entries as children. Until setData gets a list,
 * both counts are 0.
 */
public class NewCardPackAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList groups;
	/**
	 * Header backgrounds are picked by groupPosition modulo 3, so group 4 gets the green image.
	 */
	private int[] bgImages = new int[] { R.drawable.img_youhuiquan_blue, R.drawable.img_youhuiquan_green,
			R.drawable.img_youhuiquan_orange };
	private ImageLoader imageLoader;

	public NewCardPackAdapter(Context context) {
		this.context = context;
		this.imageLoader = new ImageLoader(context);
	}

	public void setData(ArrayList groups) {
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((CardPackInfo) groups.get(groupPosition)).getCardInfos().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ImageItemHolder holder = null;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.main_member_item, null);
			holder = ImageItemHolder.bind(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ImageItemHolder) convertView.getTag();
		}
		MyCardInfo myCardInfo = (MyCardInfo) ((CardPackInfo) groups
				.get(groupPosition)).getCardInfos().get(childPosition);
		
		// The default icon is set first so a recycled row shows it, rather than the previous
		// card's image, until the loader replaces it.
		ImageItemHolder.getIconView(holder).setImageResource(
				R.drawable.pic_mainpage_default_icon);
		imageLoader.display("http://www.shop-gateway.example/igateway"+myCardInfo.getImage_path(), ImageItemHolder.getIconView(holder), false, false, false);
		ImageItemHolder.getTimeView(holder).setText(myCardInfo.getContent_name());
		// The binding prompt shows only when the card needs binding (flag 1) and is not yet bound
		// (isbinding 0); every other case shows the formatted code.
		if (myCardInfo.getBinding_flag() == 1) {
			if (myCardInfo.getIsbinding() == 0) {
				ImageItemHolder.getTitleView(holder).setText("该券绑定后，可以使用！");
			} else {
				ImageItemHolder.getTitleView(holder).setText(UserSession.formatDashedCode(myCardInfo.getWdcert_code()));
			}
		} else {
			ImageItemHolder.getTitleView(holder).setText(UserSession.formatDashedCode(myCardInfo.getWdcert_code()));
		}
		ImageItemHolder.getSubtitleView(holder).setText("过期时间："+UserSession.formatDateTime(myCardInfo.getExpire_date()));
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groups == null) {
			return 0;
		}
		return ((CardPackInfo) groups.get(groupPosition)).getCardInfos().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if (groups == null) {
			return 0;
		}
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup parent) {
		TitleHolder titleHolder = null;
		if (view == null) {
			view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_cardpack_item,
					null);
			titleHolder = TitleHolder.bind(view);
			view.setTag(titleHolder);
		} else {
			titleHolder = (TitleHolder) view.getTag();
		}
		CardPackInfo cp = (CardPackInfo)groups.get(groupPosition);
		
		// The drawable is read here only for its pixel size; the same image index is set as the
		// background further down.
		Bitmap bmp = ((BitmapDrawable)context.getResources().getDrawable(bgImages[groupPosition%bgImages.length])).getBitmap();
		int bitWidth = bmp.getWidth();
		int bitHeight = bmp.getHeight();
		
		int sSide = FreeApplication.getShortSide();
		int lSide = ViewUtils.scaleWidth(284);
		// x is the ratio of bitmap width to short side, so the height keeps the image's aspect
		// ratio. For example, a 720 by 200 bitmap on a 1080 short side gives x of 0.667 and a
		// height of 300.
		double x = ((double)bitWidth)/((double)sSide);
		
		int height = (int) (bitHeight/x);
		
		ViewGroup.LayoutParams params = TitleHolder.getContainer(titleHolder).getLayoutParams();
		// A computed height of 0 leaves the container's existing layout height in place.
		if (height!=0) {
			params.height = height;
		}
		TitleHolder.getContainer(titleHolder).setLayoutParams(params);
		
		TitleHolder.getContainer(titleHolder).setBackgroundResource(bgImages[groupPosition%bgImages.length]);
		TitleHolder.getLabel(titleHolder).setText(cp.getPackName()+"("+cp.getCardInfos().size()+")");
		// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the label's natural
		// text width.
		TitleHolder.getLabel(titleHolder).measure(0, 0);
		// When label width plus lSide exceeds the short side, the label is padded left by the
		// overflow, capped at two fifths of lSide. With lSide 300 and a short side of 1080, an
		// 850-wide label overflows by 70 and gets 70, while a 950-wide label overflows by 170 and
		// is capped at 120.
		if ((TitleHolder.getLabel(titleHolder).getMeasuredWidth() + lSide) > FreeApplication.getShortSide()) {
			int mm = ((TitleHolder.getLabel(titleHolder).getMeasuredWidth() + lSide)-FreeApplication.getShortSide());
			if (mm < (lSide * 2 / 5)) {
				TitleHolder.getLabel(titleHolder).setPadding(mm, 0, 0, 0);
			} else {
				TitleHolder.getLabel(titleHolder).setPadding((lSide * 2 / 5), 0, 0, 0);
			}
		} else {
			// Resetting to 0 clears padding left over from an earlier group on a recycled view.
			TitleHolder.getLabel(titleHolder).setPadding(0, 0, 0, 0);
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
