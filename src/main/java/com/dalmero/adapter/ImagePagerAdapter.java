/*
 * Builds one ImageView page per entity on demand. instantiateItem inflates item_image_pager,
 * starts a Glide load of SIMPLEURL with R.drawable.picture shown on failure, attaches the view and
 * returns it as the page key. destroyItem detaches it again. Views are never reused, so a page
 * scrolled back into range is inflated and loaded again.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.invest.dalmero.R;
import com.dalmero.entity.ImageListEntity;

import java.util.List;

/**
 * 查看大图：one full-screen page per image, loaded from the image's SIMPLEURL (the grids show
 * SMALLURL thumbnails).
 */
public class ImagePagerAdapter extends PagerAdapter {

	private Context context;
	private List<ImageListEntity> imageListEntities;

	public ImagePagerAdapter(Context context, List<ImageListEntity> imageListEntities) {
		this.context = context;
		this.imageListEntities = imageListEntities;
	}

	@Override
	public int getCount() {
		return imageListEntities.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is used as the key object, so this identity check is all the pager
		// needs.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The cast requires item_image_pager's root to be an ImageView.
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(
				R.layout.item_image_pager, container, false);
		Glide.with(context).load(imageListEntities.get(position).getSIMPLEURL())
				.error(R.drawable.picture).into(imageView);
		// The page has to be attached to the container before it is returned, since the pager only
		// lays out children it holds.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
