/*
 * Holds the views of one adapter page with three item slots. ButterKnife binds the three row
 * layouts, and the constructor then finds each slot's image, name, price and price-suffix views
 * inside its own row. The adapter picks a slot's views by index and records in position the page
 * last bound to the holder.
 */
package com.renrito.today.scrollview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;

public class DetailRelationViewPagerAdapter$DetailRelationViewHolder {
	@Bind(R.id.relation_rl_item1)
	RelativeLayout relation_rl_item1;
	@Bind(R.id.relation_rl_item2)
	RelativeLayout relation_rl_item2;
	@Bind(R.id.relation_rl_item3)
	RelativeLayout relation_rl_item3;

	ImageView image1;
	ImageView image2;
	ImageView image3;

	TextView name1;
	TextView name2;
	TextView name3;

	TextView price1;
	TextView price2;
	TextView price3;

	TextView priceWon1;
	TextView priceWon2;
	TextView priceWon3;

	/**
	 * Page index last bound to this holder, written by the adapter on every instantiateItem.
	 */
	int position;

	/**
	 * ButterKnife.bind must run first so the row layouts are set. Each child is searched inside
	 * its own row because all three rows use the same child ids, which a search from the page root
	 * could not tell apart.
	 */
	public DetailRelationViewPagerAdapter$DetailRelationViewHolder(View view) {
		ButterKnife.bind(this, view);
		image1 = (ImageView) relation_rl_item1.findViewById(R.id.relation_iv_image);
		image2 = (ImageView) relation_rl_item2.findViewById(R.id.relation_iv_image);
		image3 = (ImageView) relation_rl_item3.findViewById(R.id.relation_iv_image);
		
		name1 = (TextView) relation_rl_item1.findViewById(R.id.relation_tv_name);
		name2 = (TextView) relation_rl_item2.findViewById(R.id.relation_tv_name);
		name3 = (TextView) relation_rl_item3.findViewById(R.id.relation_tv_name);
		
		price1 = (TextView) relation_rl_item1.findViewById(R.id.relation_tv_price);
		price2 = (TextView) relation_rl_item2.findViewById(R.id.relation_tv_price);
		price3 = (TextView) relation_rl_item3.findViewById(R.id.relation_tv_price);
		
		priceWon1 = (TextView) relation_rl_item1.findViewById(R.id.relation_tv_price_won);
		priceWon2 = (TextView) relation_rl_item2.findViewById(R.id.relation_tv_price_won);
		priceWon3 = (TextView) relation_rl_item3.findViewById(R.id.relation_tv_price_won);

	}

}
