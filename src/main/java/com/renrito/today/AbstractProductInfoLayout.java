/*
 * Base layout for product info panels. The constructor stores the context and then calls initViews
 * and initListeners, so subclass versions of these run before the subclass's field initializers
 * and constructor body. setInfo only stores the deal detail, and onIndexChanged is an empty hook.
 */
package com.renrito.today;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.renrito.network.api.data.deal.DealDetail;

public abstract class AbstractProductInfoLayout extends LinearLayout {
  public Context context;
  protected DealDetail dealDetail;

  public AbstractProductInfoLayout(Context context) {
    super(context);
    this.context = context;
    initViews();
    initListeners();
  }

  public void setInfo(DealDetail dealDetail) {
    this.dealDetail = dealDetail;
  }

  public abstract View getContentView();

  public abstract void release();

  protected abstract void initViews();

  protected abstract void initListeners();

  public abstract void refresh();

  public abstract boolean isEnabledAt(int index);
  
  public abstract void setPosition(int index) ;
  
  public void onIndexChanged(int index) {
    
  }
}
