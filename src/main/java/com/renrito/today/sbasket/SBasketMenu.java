/*
 * Bottom sliding panel that lets the user pick a deal's options one level at a time, turns each
 * finished pick into a quantity row, keeps a running total and sends the picks to the cart save
 * API. Call setDealDetail, setMenuInfo and setDealID before buildOptionMenu, because most methods
 * read mDealDetail and menuTitles without null checks. selectedOptions is not created in this
 * class; it needs one slot per option level before any selection arrives. selectedQuantities,
 * keyed by option id, is the shared state: quota checks, the total, the empty-quantity check and
 * the request payload all read it. The panel slides in and out on topBorder, and showPanel
 * switches between the level rows and the value list.
 */
package com.renrito.today.sbasket;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrito.R;
import app.util4.DensityUtils;
import com.renrito.common.CommonUtils;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.ApiCartSave;
import com.renrito.network.api.data.deal.CalendarInfo;
import com.renrito.network.api.data.deal.CartInfo;
import com.renrito.network.api.data.deal.DealDetail;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.Act_Detail_Network;
import com.renrito.today.recyclerview.PlusProductInfoLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class SBasketMenu extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Dark marks an enabled level row or an in-stock value; light marks a disabled level row or a
	 * value whose remaining count is below one.
	 */
	static final int textColorDark = Color.parseColor("#333333");
	static final int textColorGray = Color.parseColor("#888888");
	static final int textColorLight = Color.parseColor("#bbbbbb");
	
	/**
	 * Several methods cast this to Activity or Act_Detail_Network, so the view only works when it
	 * is hosted directly by that activity.
	 */
	Context context = null;
	private LayoutInflater inflater = null;
	
	/**
	 * Loaded once in initAnimations and reused for every show and hide; animateMenu changes the up
	 * animation's duration and interpolator on each show.
	 */
	private Animation slideUpAnimation = null;
	private Animation slideDownAnimation = null;
	
	/**
	 * Full-area backdrop; a tap on it toggles the menu in onClick.
	 */
	private FrameLayout borderFrame;
	LinearLayout topBorder;
	/**
	 * menuBorder holds the level rows and subMenuBorder holds the value list; showPanel shows
	 * exactly one of the two.
	 */
	private LinearLayout menuBorder = null;
	private LinearLayout subMenuBorder = null;
	TextView mSubMenuTitle = null;
	ScrollView categoryScroll = null;
	/**
	 * One inflated row per option level, in level order. Each row's TextView gets its level index
	 * as its view id, which is how setOptionRow, resetOptionsFrom and selectTaggedOption find it.
	 */
	LinearLayout optionArea;
	/**
	 * Holds one SBasketQuantityView per chosen option, with the newest inserted at the top.
	 */
	LinearLayout itemQtyArea;
	ListView subMenuList = null;
	
	private LinearLayout totalPriceArea = null;
	private TextView totalPriceText = null;
	ImageButton cartPackButton;
	ImageButton cartPurchaseButton;
	CategoryAdapter categoryAdapter;
	
	/**
	 * One title per option level; its size is the depth, and its last index is the level whose
	 * pick adds a quantity row.
	 */
	List<String> menuTitles;
	private ArrayList<OptionData> optionDataList;
	int dealId;
	DealDetail mDealDetail;
	
	private Toast toast;
	AlertDialog alreadySelectedDialog;
	private AlertDialog retryDialog;
	private AlertDialog quotaExceededDialog;
	private AlertDialog optionQuotaExceededDialog;
	
	private int blackDealFlag;			// 0이 아니면 블랙 상품
	private String blackDealType = "";		// "2"이면 구매가능기회 상품
	/**
	 * Chooses between the two black-deal image sets in setBtnImgEnable.
	 */
	private boolean blackDealComplete;

	/**
	 * Overwritten on every calculateTotalPrice call.
	 */
	private long totalPrice;
	
	/**
	 * inflateLayout must run first because bindViews looks up views in the inflated layout, and
	 * initAnimations comes last.
	 */
	public SBasketMenu(Context context) {
		super(context);
		
		this.context = context;
		
		inflateLayout();
		bindViews();
		initAnimations();
	}
	
	public SBasketMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		inflateLayout();
		bindViews();
		initAnimations();
	}
	
	/**
	 * Handles a value chosen in the list for level currentMenuId. An intermediate level opens the
	 * next level with this value's sub options. The last level joins every level's value into a
	 * title, checks for a duplicate and for quota, then adds a quantity row with count 1. Both
	 * paths return to the level panel.
	 */
	final void onSubOptionSelected(SubOption option, int position) {
		// Unparsable fields fall back to the parser defaults, so a missing option id becomes 0.
		int optionId = CommonUtils.parseInt(option.getOptionId(), 0);
		long remainCnt = CommonUtils.parseLong(option.getRemainCnt());
		long price = CommonUtils.parseLong(option.getOptionPrice());
		long optionSaleQuota = CommonUtils.parseLong(option.getOptionQtySaleQuota());
		long optionPurchasedQty = CommonUtils.parseLong(option.getOptionPurchasedQty());
		String optionValue = option.getOptionValue();
		
		// Record the value before any early return so the title loop below can read it.
		selectedOptions[currentMenuId] = optionValue;
		itemQtyArea.setVisibility(View.VISIBLE);
		// When the activity links the first level, it is told the chosen position, except for plus
		// deals.
		if (context instanceof Act_Detail_Network && ((Act_Detail_Network) context).isFirstOptionLinked() && currentMenuId == 0) {
			new StringBuilder(">> current_menu_id = ").append(currentMenuId);
			if (!mDealDetail.isPlusDeal()) {
				((Act_Detail_Network) context).onFirstOptionSelected(position);
			}
		}
		
		// The last level completes a combination.
		if (currentMenuId == menuTitles.size() - 1) {
			// last option level: add the selected combination
			setBtnImgEnable(true);
			// A key already in selectedQuantities means this option id already has a quantity row,
			// so a second row is refused.
			if (selectedQuantities.get(optionId) != null) {
				if (alreadySelectedDialog == null) {
					alreadySelectedDialog = createAlertDialog("\uc774\ubbf8 \uc120\ud0dd\ub41c \uc635\uc158\uc785\ub2c8\ub2e4.", "\ud655\uc778");
				}
				showPanel(0);
				alreadySelectedDialog.show();
				return;
			}
			
			// Each level's value is joined with " | ", so picks "Red" and "L" become "Red | L". If
			// any level is still null the method returns here without resetting or switching
			// panels.
			StringBuffer title = new StringBuffer();
			for (int i = 0; i < selectedOptions.length; i++) {
				if (selectedOptions[i] == null) {
					return;
				}
				if (i != 0) {
					title.append(" | ");
				}
				title.append(selectedOptions[i]);
			}
			
			// Room is left only while the deal quota minus the counted quantity is positive. For
			// example, a quota of 3 with rows of 2 and 1 gives 0, which shows the over-quota
			// dialog. A deal quota of 0 can never give a positive result.
			if (getRemainingQuota() > 0L) {
				// Under quota type 2, an option with its own quota rejects the pick when one more
				// unit would pass it. With a quota of 3 and 3 already bought, 1 + 3 > 3, so the
				// option dialog is shown.
				if (CommonUtils.parseInt(mDealDetail.getQtySaleQuotaType(), 0) == 2 && optionSaleQuota > 0L && 1L + optionPurchasedQty > optionSaleQuota) {
					showOptionQuotaDialog();
				} else {
					// updateSelectedCount is false here, so the new row keeps its cancel button.
					addOptionView(title.toString(), optionId, price, remainCnt, 1L, CommonUtils.parseLong(mDealDetail.getQtySaleQuota(), 0L),
							CommonUtils.parseInt(mDealDetail.getQtySaleQuotaType(), 0), optionSaleQuota, optionPurchasedQty, false);
				}
			} else {
				showOverQuotaDialog();
			}
			// Only the last level is cleared, so earlier picks stay and the user can add a sibling
			// value right away.
			resetOptionsFrom(currentMenuId);
		} else {
			// Write the value into this level's row and hand its sub options to the next row, then
			// clear every deeper level so no stale pick remains.
			setOptionRow(currentMenuId, optionValue, remainCnt, option.getSubOptions());
			resetOptionsFrom(currentMenuId + 1);
		}
		showPanel(0);
	}
	
	/**
	 * The inflater is kept for buildOptionMenu. Bottom gravity keeps the panel anchored at the
	 * bottom of this view.
	 */
	private void inflateLayout() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.setGravity(Gravity.BOTTOM);
		inflate(context, R.layout.anim_option_menu_border, this);
	}
	
	/**
	 * While true, hideMenu leaves the menu where it is.
	 */
	boolean lockHide;
	private void bindViews() {
		borderFrame = (FrameLayout) findViewById(R.id.fl_border);
		borderFrame.setOnClickListener(this);
		
		topBorder = (LinearLayout)findViewById(R.id.ll_top_border);
		
		menuBorder = (LinearLayout)findViewById(R.id.ll_menu_border);
		// Setting a null listener still makes the panel clickable. Taps inside it are therefore
		// consumed and never reach borderFrame, which would close the menu.
		menuBorder.setOnClickListener(null);
		categoryScroll = (ScrollView)findViewById(R.id.sb_menu_category);
		
		subMenuBorder = (LinearLayout)findViewById(R.id.ll_sub_menu_border);
		subMenuBorder.setOnClickListener(null);
		mSubMenuTitle = (TextView) findViewById(R.id.tv_sub_menu_title);
		mSubMenuTitle.setTextColor(textColorDark);
		subMenuList = (ListView)findViewById(R.id.lv_sub_menu_list);
		
		totalPriceArea = (LinearLayout)findViewById(R.id.ll_total_price_area);
		totalPriceText = (TextView) findViewById(R.id.tv_total_price);
		
		optionArea = (LinearLayout)findViewById(R.id.ll_option_area);
		itemQtyArea = (LinearLayout)findViewById(R.id.ll_item_qty_area);
		cartPackButton = (ImageButton)findViewById(R.id.ibt_cart_pack);
		cartPurchaseButton = (ImageButton)findViewById(R.id.ibt_cart_purchase);

		
		cartPackButton.setOnClickListener(this);
		cartPurchaseButton.setOnClickListener(this);
		
		// Both buttons start with the disabled look until setBtnImgEnable is called.
		cartPackButton.setImageResource(R.drawable.btn_bottom_option_basket_dis);
		cartPackButton.setBackgroundResource(R.drawable.btn_bottom_bg_disable);
		cartPurchaseButton.setImageResource(R.drawable.btn_bottom_option_buy_dis);
		cartPurchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_disable);
		
		// A bare progress-bar dialog that sendCartRequest shows while the cart request runs.
		loadingDialog = new Dialog(context, R.style.NewDialog);
		ProgressBar progressBar = new ProgressBar(context);
		loadingDialog.addContentView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	
	/**
	 * Both listeners receive this view, so animation start and end events can act on the menu.
	 */
	private void initAnimations() {
		slideUpAnimation	= AnimationUtils.loadAnimation(context, R.anim.anim_trans_up);
		slideDownAnimation	= AnimationUtils.loadAnimation(context, R.anim.anim_trans_down);
		
		SlideUpListener slideUpAniListener = new SlideUpListener(this);
		SlideDownListener slideDownAniListener = new SlideDownListener(this);
		
		slideUpAnimation.setAnimationListener(slideUpAniListener);
		slideDownAnimation.setAnimationListener(slideDownAniListener);
	}
	
	
	/**
	 * One Toast is reused, so a new message replaces the text of the current one instead of
	 * queueing another toast.
	 */
	private void showToast(Context context, String msg) {
		if(toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}
	
	/**
	 * The dialog is built lazily and reused. It is skipped while the activity is finishing, so
	 * nothing is shown on a window that is going away.
	 */
	public final void showOverQuotaDialog() {
		if(quotaExceededDialog == null) {
			quotaExceededDialog = createAlertDialog("\uad6c\ub9e4 \ud55c\ub3c4\ub97c \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4.", "\ud655\uc778");
		}
		Activity activity = (Activity)context;
		
		boolean isFinishing = activity.isFinishing();
		if(!isFinishing) {
			quotaExceededDialog.show();
		}
	}
	
	public final void showOptionQuotaDialog() {
		if(optionQuotaExceededDialog == null) {
			optionQuotaExceededDialog = createAlertDialog("\ud574\ub2f9 \uc635\uc158\uc758 \uad6c\ub9e4\ud55c\ub3c4\ub97c \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4.", "\ud655\uc778");
		}
		Activity activity = (Activity)context;
		
		boolean isFinishing = activity.isFinishing();
		if(!isFinishing) {
			optionQuotaExceededDialog.show();
		}
	}
	
	/**
	 * After the normal measure pass, the value panel gets a minimum height and topBorder a fixed
	 * height of 301.5dp, the same threshold animateMenu checks.
	 */
	@Override
	protected void onMeasure(int arg0, int arg1) {
		super.onMeasure(arg0, arg1);
		int mHeight = CommonUtils.dpToPx(304.3f, context);


		subMenuBorder.setMinimumHeight(mHeight);

		topBorder.getLayoutParams().height = CommonUtils.dpToPx(301.5f, context);
	}
	
	/**
	 * 테두리 영역, 장바구니 담기 버튼, 바로 구매 버튼 클릭시 액션 처리
	 */
	@Override
	public void onClick(View v) {
		
		// A backdrop tap closes a visible menu and also hides the soft keyboard; otherwise it
		// reopens the menu after a short delay.
		if(v.getId()==borderFrame.getId()) {
			if(borderFrame.getVisibility()==View.VISIBLE) {
				hideMenu();
				((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(mSubMenuTitle.getWindowToken(), 0);
			} else {
				showMenuDelayed();
			}
		} else 
			if(v.getId()==cartPackButton.getId()) {
				// An isCartPayment of 0 blocks the cart path entirely, and the dialog's listener
				// decides what happens next.
				if(mDealDetail.getIsCartPayment()==0) {
					AlertDialog.Builder AL= new AlertDialog.Builder(context);
					AL.setMessage("\uc7a5\ubc14\uad6c\ub2c8\uc5d0 \ub2f4\uc744 \uc218 \uc5c6\ub294 \uc0c1\ud488\uc785\ub2c8\ub2e4. \ubc14\ub85c \uad6c\ub9e4\ud574\uc8fc\uc138\uc694.");
					AL.setPositiveButton("\ud655\uc778", new CartUnavailableClickListener(this));
					AL.create();
					AL.show();
				} else {
					// With no rows, the message depends on getIsAdult. It defaults to 1, so only
					// an explicit "0" takes the adult branch.
					int selectedNum = selectedQuantities.size();
					if(selectedNum==0) {
						// 선택된 상품이 없는 경우 (성인인증 상품이면 인증 안내)
						boolean is_adult_item = CommonUtils.parseInt(mDealDetail.getIsAdult(), 1)==0;
						if(is_adult_item) {
							showToast(context, "\ud574\ub2f9 \uc0c1\ud488\uc740 \ub354\ubcf4\uae30>\ub85c\uadf8\uc778>\ud68c\uc6d0\uc815\ubcf4\uc218\uc815\uc5d0\uc11c \ud734\ub300\ud3f0\uc744 \ud1b5\ud55c \uc131\uc778\uc778\uc99d \ud6c4 \uad6c\ub9e4\ud558\uc2e4 \uc218 \uc788\uc2b5\ub2c8\ub2e4.");
						} else {
							showToast(context, "\uc120\ud0dd\ub41c \uc635\uc158\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
						}
					} else {
						// Every row needs a count above zero before the request can go out.
						if (hasEmptyQuantity()) {
							showToast(context, "\uc218\ub7c9\uc744 \uc120\ud0dd\ud574 \uc8fc\uc138\uc694.");
						} else {
							submitAction(v.getId());
						}
					}
				}
			}
		else if(v.getId()==cartPurchaseButton.getId()) {
			// 구매 가능한 항목이 한 개도 없는 경우
			int selectedNum = selectedQuantities.size();
			// The purchase path runs the same checks as the cart path but skips the isCartPayment
			// check.
			if(selectedNum==0) {
				// 선택된 상품이 없는 경우 (성인인증 상품이면 인증 안내)
				boolean is_adult_item = CommonUtils.parseInt(mDealDetail.getIsAdult(), 1)==0;
				if(is_adult_item) {
					showToast(context, "\ud574\ub2f9 \uc0c1\ud488\uc740 \ub354\ubcf4\uae30>\ub85c\uadf8\uc778>\ud68c\uc6d0\uc815\ubcf4\uc218\uc815\uc5d0\uc11c \ud734\ub300\ud3f0\uc744 \ud1b5\ud55c \uc131\uc778\uc778\uc99d \ud6c4 \uad6c\ub9e4\ud558\uc2e4 \uc218 \uc788\uc2b5\ub2c8\ub2e4.");
				} else {
					showToast(context, "\uc120\ud0dd\ub41c \uc635\uc158\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
				}
				return;
			}
			
			if (hasEmptyQuantity()) {
				showToast(context, "\uc218\ub7c9\uc744 \uc120\ud0dd\ud574 \uc8fc\uc138\uc694.");
				return;
			}

			submitAction(v.getId());
			return;
		}
	}
	
	/**
	 * ShowMenuTask runs after 50 ms on a Handler bound to the calling thread's looper, so this
	 * must be called on a thread that has a looper, such as the UI thread.
	 */
	public final void showMenuDelayed() {
		// Android Post Delayed to make Async move menu
	    final Long timeToDelay = (long) 50;
	    new Handler().postDelayed(new ShowMenuTask(this), timeToDelay);
	}
	  
	public final void hideMenu() {
		if (!lockHide)
			animateMenu(false);
	}
	
	/**
	 * Any visibility other than GONE counts as shown, including INVISIBLE.
	 */
	public final boolean isMenuShown() {
		return topBorder.getVisibility() != GONE;
	}
	
	/**
	 * The parameter shadows the field: it indexes optionDataList to pick a first-level value,
	 * fills row 0, opens row 1 and clears deeper levels. Nothing happens while selectedOptions is
	 * null.
	 */
	public void setOptionSelector(int currentMenuId) {
		if (selectedOptions != null) {
			selectedOptions[0] = optionDataList.get(currentMenuId).getValue().getOptionValue();
			setOptionRow(0, optionDataList.get(currentMenuId).getValue().getOptionValue(), optionDataList.get(currentMenuId).getValue().getRemainCnt(),optionDataList.get(currentMenuId).getValue().getSubOptions());
			resetOptionsFrom(1);
			mSubMenuTitle.setBackgroundResource(R.drawable.btn_select_active_close_nor);
			showPanel(0);
		}
	}
	
	final void setOptionRow(int index, String optionValue, long remainCnt, List<SubOption> subOptions) {
		// The row label is updated only when a next row also exists, so a single-level menu leaves
		// its only row unchanged.
		if (findViewById(index) != null && findViewById(index + 1) != null) {
			((TextView) findViewById(index))
					.setText(new StringBuilder().append(optionValue).append(remainCnt < 1L ? "|\ud488\uc808" : "").toString());
			findViewById(index).setSelected(false);
			// A remaining count below one appends the suffix in the line above and greys the
			// label; for example, a count of 0 gives the light colour.
			if (remainCnt < 1L) {
				((TextView) findViewById(index)).setTextColor(textColorLight);
			} else {
				((TextView) findViewById(index)).setTextColor(textColorDark);
			}
		}
		// enable the next option level with the sub options of the selected value
		if (findViewById(index + 1) != null) {
			new StringBuilder(">> setTag, subOptions, viewById subInfoId+1 = ").append(index).append(1);
			// The tag carries the list the next level offers, and a non-null tag is what
			// selectTaggedOption looks for.
			findViewById(index + 1).setTag(subOptions);
			((TextView) findViewById(index + 1)).setText(menuTitles.get(index + 1));
			findViewById(index + 1).setEnabled(true);
			findViewById(index + 1).setSelected(true);
			((TextView) findViewById(index + 1)).setTextColor(textColorDark);
		}
	}
	
	/**
	 * Walks every level from index to the last. Each row gets its title back and its pick cleared,
	 * and the row after it loses its tag and becomes disabled.
	 */
	final void resetOptionsFrom(int index) {
		for (; index < menuTitles.size(); index++) {
			if (findViewById(index) != null) {
				((TextView) findViewById(index)).setText(menuTitles.get(index));
				selectedOptions[index] = null;
				// Levels below the calendar depth also clear the last calendar value. With depth
				// 2, a reset from level 1 clears it at level 1 but not at level 2. With no
				// calendar the depth is -1, so nothing is cleared.
				if (index < getCalendarDepth()) {
					mLastOptionValue = "";
					mLastOptionIndex = 0;
				}
			}
			TextView nextView = (TextView) findViewById(index + 1);
			if (nextView != null) {
				nextView.setTag(null);
				nextView.setEnabled(false);
				nextView.setSelected(false);
				nextView.setTextColor(textColorLight);
			}
		}
	}
	
	/**
	 * Submit types: 0 for cart, 1 for buy, 2 for the chance purchase.
	 */
	public final void submitCart() {
		sendCartRequest(0);
	}
	
	public final void submitBuy() {
		sendCartRequest(1);
	}
	
	public final void submitBuyChance() {
		sendCartRequest(2);
	}

	/**
	 * A null button listener means the button only dismisses the dialog.
	 */
	private AlertDialog createAlertDialog(String message, String buttonText) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage(message);
		alert.setPositiveButton(buttonText, null);
		return alert.create();
	}
	
	/**
	 * Sums the counts of all rows. Under quota type 1 it also adds the deal's earlier purchases,
	 * then subtracts the total from the deal quota. Example: quota 5, rows of 2 and 1, and 1
	 * bought before gives 5 - 4 = 1.
	 */
	final long getRemainingQuota() {
		int selectedQty = 0;
		for (Map.Entry<Integer,CartOption> selected : selectedQuantities.entrySet()) {
			selectedQty += selected.getValue().getCount();
		}
		
		//	장바구니에 담았던 상품 수량 포함 [옵션 type]
		int saleQuotaType = CommonUtils.parseInt(mDealDetail.getQtySaleQuotaType(), 0);
		if (saleQuotaType == 1) 
			selectedQty += CommonUtils.parseInt(mDealDetail.getDealPurchasedQty(), 0);

		long result = CommonUtils.parseLong(mDealDetail.getQtySaleQuota(), 0L) - selectedQty;
		
		return result;
	}
	
	/**
	 * Removes the level rows and quantity rows and hides the zero total, but leaves
	 * selectedQuantities as it is; resetMenu clears both.
	 */
	public final void clearMenu() {
		Activity activity = (Activity)context;
		boolean isFinishing = activity.isFinishing();
		if(!isFinishing) {
			if (optionArea != null && optionArea.getChildCount() > 0) {
				optionArea.removeAllViews();
			}
			if (itemQtyArea != null && itemQtyArea.getChildCount() > 0) {
				itemQtyArea.removeAllViews();
			}

			if (totalPriceArea != null) {
				DecimalFormat decimalFormat= new DecimalFormat("##,###");
				totalPriceText.setText(decimalFormat.format(0));
				totalPriceArea.setVisibility(View.GONE);
			}

			setBtnImgEnable(false);
		}
	}
	
	/**
	 * Panel 0 shows the level rows and re-marks the deepest tagged row. Any other value shows the
	 * value list and hides the keyboard. Both paths then post a message to PanelHandler.
	 */
	protected final void showPanel(int panelIndex) {
		switch (panelIndex) {
		case 0: {
			menuBorder.setVisibility(View.VISIBLE);
			subMenuBorder.setVisibility(View.GONE);
			
			// category select
			selectTaggedOption();
		} break;
		
		default: {
			menuBorder.setVisibility(View.GONE);
			subMenuBorder.setVisibility(View.VISIBLE);
			((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(mSubMenuTitle.getWindowToken(), 0);
		}
		}
		
		new PanelHandler(this).sendEmptyMessage(0);
	}

	/**
	 * Adds a quantity row straight from an option id without walking the levels. Adult deals only
	 * get the notice.
	 */
	final void addSubOption(String title, long price, int id) {

		//	[성인인증 필요한 상품] -> No Option for adult deal item..
		boolean is_adult_item = CommonUtils.parseInt(mDealDetail.getIsAdult(), 1)==0;
		if(is_adult_item) {
			showAdultNotice();
            return;
        }

		long remainCnt = 0l;
		// A single option-data entry supplies the stock. Otherwise stock is qtyMax minus qtySaled
		// when positive, else 0; for example, 100 - 40 gives 60.
		if (optionDataList != null && optionDataList.size() == 1) {
			remainCnt = optionDataList.get(0).getValue().getRemainCnt();
		} else if (CommonUtils.parseLong(mDealDetail.getQtyMax(), 0L)- CommonUtils.parseLong(mDealDetail.getQtySaled(), 0L)>0) {	// [재고 type]
			remainCnt = CommonUtils.parseLong(mDealDetail.getQtyMax(), 0L)- CommonUtils.parseLong(mDealDetail.getQtySaled(), 0L);
		}
		
		// A deal quota of 0 starts the row at count 0, which hasEmptyQuantity then blocks at
		// submit time.
		long quantity = CommonUtils.parseLong(mDealDetail.getQtySaleQuota(), 0L) != 0L ? 1L : 0L;

		// No row is added when the id has no matching sub option. updateSelectedCount is true, so
		// the row's cancel button is hidden.
		SubOption selectedSubOption = mDealDetail.getOptionInfo().getSubOptionByOptionId(id);
		if (selectedSubOption != null)
			addOptionView(title, id, price, remainCnt, quantity, CommonUtils.parseLong(mDealDetail.getQtySaleQuota(), 0L), CommonUtils.parseInt(mDealDetail.getQtySaleQuotaType(), 0), CommonUtils.parseLong(selectedSubOption.getOptionQtySaleQuota()), CommonUtils.parseLong(selectedSubOption.getOptionPurchasedQty()), true);
	}
	
	/**
	 * Appends a full-width notice to optionArea in place of the level rows.
	 */
	private void showAdultNotice() {
		TextView leftMsg = new TextView(context);
		leftMsg.setText("\uc131\uc778\uc778\uc99d\uc774 \ud544\uc694\ud55c \uc0c1\ud488\uc785\ub2c8\ub2e4. \ub354\ubcf4\uae30> \ub85c\uadf8\uc778> \ud68c\uc6d0\uc815\ubcf4\uc218\uc815\uc5d0\uc11c \ud734\ub300\ud3f0\uc744 \ud1b5\ud55c \uc131\uc778\uc778\uc99d \ud6c4 \uc774\uc6a9\ud558\uc2e4 \uc218 \uc788\uc2b5\ub2c8\ub2e4.");
		LayoutParams paramTitle = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		optionArea.addView(leftMsg, paramTitle);
	}
	
	/**
	 * Builds one row per level. Row 0 is tagged with the whole option list, enabled and selected;
	 * later rows start disabled and light until a pick above opens them.
	 */
	final void buildOptionMenu() {
		boolean is_adult_item = CommonUtils.parseInt(mDealDetail.getIsAdult(), 1)==0;
		if(is_adult_item) {
			showAdultNotice();
            return;
        }

		categoryAdapter = new CategoryAdapter(this, context);
		subMenuList.setDivider(null);
		subMenuList.setAdapter(categoryAdapter);

		new StringBuilder("option count : ").append(menuTitles.size());

		for (int i=0; i<menuTitles.size(); i++) {
			View optionButton = inflater.inflate(R.layout.anim_option_menu_category, null);
			TextView optionTextView = (TextView)optionButton.findViewById(R.id.tv_menu_title);
			if (i==0) {
				optionTextView.setTag(optionDataList);
			}
			optionTextView.setId(i);
			optionTextView.setText(menuTitles.get(i));
			optionTextView.setTextColor(textColorLight);
			optionTextView.setEnabled(false);
			optionTextView.setOnClickListener(new TitleClickListener(this, optionTextView));
			mSubMenuTitle.setOnClickListener(new SubMenuTitleClickListener(this));

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Bottom margins: 11.3dp after the last row, or after row 0 when it is the only level,
			// and 8.3dp between rows.
			if (i==0) {
				new StringBuilder("first option : ").append(menuTitles.get(i));
				if (menuTitles.size()==1)
					param.setMargins(0, 0, 0, CommonUtils.dpToPx(11.3f, context));
				else
					param.setMargins(0, 0, 0, CommonUtils.dpToPx(8.3f, context));

				optionTextView.setEnabled(true);
				optionTextView.setSelected(true);
				optionTextView.setTextColor(textColorDark);
			} else if (i==menuTitles.size()-1) {
				new StringBuilder("last option : ").append(menuTitles.get(i));
				param.setMargins(0, 0, 0, CommonUtils.dpToPx(11.3f, context));
			} else {
				new StringBuilder("mid option : ").append(menuTitles.get(i));
				param.setMargins(0, 0, 0, CommonUtils.dpToPx(8.3f, context));
			}

			// Mart deals still add the rows, only hidden, so the level view ids can still be
			// found.
			if(mDealDetail.isMartDeal()) {
				optionButton.setVisibility(mDealDetail.isMartDeal()?GONE:VISIBLE);
			}
			optionArea.addView(optionButton, param);
		}
	}
	
	/*package*/ final int getCalendarDepth() {
		// Returns -1 when there is no calendar info, when it is not marked "Y", or when the depth
		// does not parse.
		int calendarDepth = -1;
		if(mDealDetail.getCalendarInfo()!=null) {
			CalendarInfo cal = mDealDetail.getCalendarInfo();
			if(cal.getIsUsable().equalsIgnoreCase("Y")) {
				calendarDepth = CommonUtils.parseInt(cal.getDepth(), -1);
			}
		}
		return calendarDepth;
	}

	/**
	 * True as soon as any row has a count of 0, and false when there are no rows.
	 */
	private boolean hasEmptyQuantity() {
		for (Map.Entry<Integer,CartOption> item : selectedQuantities.entrySet()) {
			if (item.getValue().getCount() == 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Creates the quantity row for one option. For plus deals it also flags the SubOption as
	 * selected and updates the activity's plus layout.
	 */
	public final void addOptionView(String title, int id, long price, long remainCnt, long count, long saleQuota, int saleQuotaType, long optionSaleQuota, long optionPurchasedQty, boolean updateSelectedCount) {
		// update sub option item
		if (mDealDetail.isPlusDeal()) {
			SubOption selectedSubOption = mDealDetail.getOptionInfo().getSubOptionByOptionId(id);
			if (selectedSubOption != null) {
				selectedSubOption.setIsSelected(true);
				
				// update option layout
				if (((Act_Detail_Network)context).getProductInfoLayout() instanceof PlusProductInfoLayout) {
					((PlusProductInfoLayout)((Act_Detail_Network)context).getProductInfoLayout()).setOptionSelected(id, true);
				}
			}
		}
		
		// create sub option item
		CartOption cartOption = new CartOption();
		// The new CartOption goes to the count listener. setInfo receives the shared
		// selectedQuantities map along with the deal and option quotas.
		SBasketQuantityView quantityView = new SBasketQuantityView(context);
		quantityView.setOnCountListener(new QuantityChangeListener(this, quantityView, id, cartOption, price, optionSaleQuota));
		quantityView.setInfo(id, title, price, remainCnt, count, saleQuota, updateSelectedCount, selectedQuantities, saleQuotaType, CommonUtils.parseInt(mDealDetail.getDealPurchasedQty(), 0), optionSaleQuota, optionPurchasedQty);

		if (updateSelectedCount) {
			quantityView.findViewById(R.id.btn_cart_option_cancel).setVisibility(View.GONE);
		}
		
		// add option view ( item name + quantity view )
		itemQtyArea.addView(quantityView, 0);
		// The last level row's margins are tightened once rows exist; a single level row also gets
		// an 11.3dp top margin.
		if(optionArea.getChildCount() > 0) {
			LinearLayout.LayoutParams optionParam = (LinearLayout.LayoutParams)(optionArea.getChildAt(optionArea.getChildCount() - 1).getLayoutParams());
			if (optionArea.getChildCount() == 1) {
				optionParam.setMargins(0, CommonUtils.dpToPx(11.3f, context), 0, CommonUtils.dpToPx(3.3f, context));
			} else {
				optionParam.setMargins(0, 0, 0, CommonUtils.dpToPx(3.3f, context));
			}
			optionArea.getChildAt(optionArea.getChildCount() - 1).setLayoutParams(optionParam);
		}
		
		// When this is the only row, its split line is hidden.
		if(itemQtyArea.getChildCount() == 1) {
			((SBasketQuantityView)itemQtyArea.getChildAt(0)).setSplitLineVisibility(false);
		}
		updateTotalPrice();
	}
	
	/**
	 * Calls refreshCount on every row whose option id matches, not only the first.
	 */
	public final void refreshQuantity(int id) {
		if(itemQtyArea!=null) {
			int layoutChildView = itemQtyArea.getChildCount();
			for(int idx=0; idx<layoutChildView; idx++) {
				View child = itemQtyArea.getChildAt(idx);
				if(child instanceof SBasketQuantityView) {
					SBasketQuantityView sbQuantityView = (SBasketQuantityView)child;
					if(sbQuantityView.getOptionId()==id) {
						sbQuantityView.getCountListener().refreshCount();
					}
				}
			}
		}
	}
	
	/**
	 * Increments the count on every row whose option id matches.
	 */
	public final void updateQuantityView(int id) {
		if(itemQtyArea!=null) {
			int layoutChildView = itemQtyArea.getChildCount();
			for(int idx=0; idx<layoutChildView; idx++) {
				View child = itemQtyArea.getChildAt(idx);
				if(child instanceof SBasketQuantityView) {
					SBasketQuantityView sbQuantityView = (SBasketQuantityView)child;
					if(sbQuantityView.getOptionId()==id) {
						sbQuantityView.increaseCount();
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds rows from cart entries. Quantity defaults to 1, stock defaults to 1, and negative
	 * stock becomes 0. Entries whose option id has no sub option are skipped.
	 */
	public final void addCartOptions(ArrayList<CartInfo> cartInfos, boolean updateSelectedCount) {
		for (int i = 0; i < cartInfos.size(); i++) {
			int optionId = CommonUtils.parseInt(cartInfos.get(i).getOptionId(), 0);
			long quantity = CommonUtils.parseLong(cartInfos.get(i).getQty(), 1L);
			String optionValue = cartInfos.get(i).getOptionValue();
			long price = CommonUtils.parseLong(cartInfos.get(i).getOptionPriceSale(), 0L);
			long remainCnt = CommonUtils.parseLong(cartInfos.get(i).getRemainCnt(), 1L);
			if (remainCnt < 0L) {
				remainCnt = 0L;
			}
			SubOption subOption = mDealDetail.getOptionInfo().getSubOptionByOptionId(optionId);
			if (subOption != null) {
				// limit the quantity to what is left of the option's purchase quota
				if (CommonUtils.parseInt(mDealDetail.getQtySaleQuotaType(), 0) == 2 && CommonUtils.parseLong(subOption.getOptionQtySaleQuota()) > 0L
						&& CommonUtils.parseLong(subOption.getOptionPurchasedQty()) + quantity
						> CommonUtils.parseLong(subOption.getOptionQtySaleQuota())) {
					// Caps the quantity at what is left of the option quota. Quota 5, 3 bought and
					// 4 requested gives 7 > 5, so the quantity becomes 2; with 5 already bought it
					// becomes 0 and the entry is skipped.
					quantity = CommonUtils.parseLong(subOption.getOptionQtySaleQuota())
							- CommonUtils.parseLong(subOption.getOptionPurchasedQty());
				}
				if (quantity > 0L && remainCnt > 0L) {
					addOptionView(optionValue, optionId, price, remainCnt, quantity, CommonUtils.parseLong(mDealDetail.getQtySaleQuota(), 0L),
							CommonUtils.parseInt(mDealDetail.getQtySaleQuotaType(), 0),
							CommonUtils.parseLong(subOption.getOptionQtySaleQuota()),
							CommonUtils.parseLong(subOption.getOptionPurchasedQty()), updateSelectedCount);
					subOption.setIsSelected(true);
				}
			}
		}
	}
	
	/**
	 * True makes topBorder visible and slides it up. A height of 301.5dp or less gets a 200 ms run
	 * without the accelerate curve; anything taller gets 400 ms with acceleration. False only
	 * starts the slide-down animation.
	 */
	protected final void animateMenu(final boolean action) {

		if (action) {
			topBorder.setVisibility(View.VISIBLE);
			if (topBorder.getHeight() <= DensityUtils.dpToPx(context, 301.5f)) {
			 	slideUpAnimation.setDuration(200l);
			 	slideUpAnimation.setInterpolator(null);
			} else {
			 	slideUpAnimation.setDuration(400l);
			 	slideUpAnimation.setInterpolator(new AccelerateInterpolator());
			}
			topBorder.startAnimation(slideUpAnimation);
		} else {
			topBorder.startAnimation(slideDownAnimation);
		}
	}

	/**
	 * Returns the live map itself, so changes made by the caller affect totals and submission.
	 */
	public final HashMap<Integer,CartOption> getSelectedOptions() {
		return this.selectedQuantities;
	}
	
	public void setDealID(int did) {
		dealId = did;
	}
	
	public void setDealDetail(DealDetail dealDetail) {
		mDealDetail = dealDetail;
	}

	public void setMenuInfo(List<String> titles, ArrayList<OptionData> datas) {
		menuTitles = titles;
		optionDataList = datas;
	}
	
	/**
	 * Scans rows from last to first and marks the first one that has a tag, which is the deepest
	 * level currently open.
	 */
	final void selectTaggedOption() {
		int optionIdCount = 0;
		if (optionArea != null) {
			optionIdCount = optionArea.getChildCount();
			for (int i = optionIdCount; i > 0; i--) {
				View optionItem = optionArea.getChildAt(i-1);
				if (optionItem != null) {
					TextView titleView = (TextView)optionItem.findViewById(i-1);
					if (titleView != null && titleView.getTag() != null) {
						titleView.setSelected(true);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Must be set before either button can submit, because submitAction calls it without a null
	 * check.
	 */
	private BasketListener basketListener;
	
	public void setOnBasketClickListener(BasketListener listener) {
		basketListener = listener;
	}
	
	/**
	 * Runs only while both buttons are clickable. It then makes them unclickable and posts
	 * enableButtonsTask after one second, which absorbs repeated taps.
	 */
	private void submitAction(int view_id) {
		if (cartPackButton.isClickable() && cartPurchaseButton.isClickable()) {
			if(view_id==cartPackButton.getId()) {
				basketListener.onCartClick();
			} else if(view_id==cartPurchaseButton.getId()) {
				basketListener.onPurchaseClick();
			}
			
			cartPackButton.setClickable(false);
			cartPurchaseButton.setClickable(false);			
			new Handler().postDelayed(enableButtonsTask, 1000l);
		}
	}
	private Runnable enableButtonsTask = new EnableButtonsTask(this);
	
	/**
	 * True when quota type is 2 and at least one row carries a per-option quota above zero.
	 */
	public final boolean hasPurchaseLimit() {
		int saleQuotaType = CommonUtils.parseInt(mDealDetail.getQtySaleQuotaType(), 0);
		
		for (Map.Entry<Integer, CartOption> item : selectedQuantities.entrySet()) {
			if (saleQuotaType == 2 && item.getValue().getOptionSaleQuota() > 0)
				return true;
		}
		return false;
	}
	
	/**
	 * The total area is hidden when there are no rows. The pattern groups digits, so 29000 shows
	 * as 29,000.
	 */
	public final void updateTotalPrice() {
		long totalPrice = calculateTotalPrice();

		if(itemQtyArea.getChildCount() == 0) {
			totalPriceArea.setVisibility(GONE);
		} else {
			totalPriceArea.setVisibility(VISIBLE);
		}

		DecimalFormat decimalFormat= new DecimalFormat("##,###");
		totalPriceText.setText(decimalFormat.format(totalPrice));
	}
	
	/**
	 * Clears the views and then the selection map, closes a visible menu and returns to the level
	 * panel.
	 */
	public final void resetMenu() {
		clearMenu();
		if (selectedQuantities != null) {
			selectedQuantities.clear();
			if (isMenuShown()) hideMenu();
			showPanel(0);
		}
	}

	/**
	 * Sums count times price over all rows; for example, 2 × 12000 + 1 × 5000 gives 29000.
	 */
	public final long calculateTotalPrice() {
		totalPrice = 0;
		for (Map.Entry<Integer, CartOption> item : selectedQuantities.entrySet()) {
			long itemPrice = item.getValue().getPrice();
			totalPrice += item.getValue().getCount() * itemPrice;
		}
		return totalPrice;
	}

	/**
	 * Shows the loading dialog, builds the JSON body and sends it with the cart type. submit_type
	 * goes to the callback so a retry can repeat the same action.
	 */
	private void sendCartRequest(final int submit_type) {
		if(!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		
		int flag = 0;
		
		flag = submit_type;
		
		Iterator<Integer> it = selectedQuantities.keySet().iterator();
		StringBuilder cartdata = new StringBuilder("");

		// The body looks like {"deal_id":"12","options":[{"id":7, "cnt":2}]}. Option order follows
		// HashMap iteration, not the order of selection.
		cartdata.append("{ \"deal_id\": \"").append(dealId).append("\", \"options\":[");
		while (it.hasNext()) {
			Integer key = it.next();
			cartdata.append("{\"id\":").append(selectedQuantities.get(key).getOptionId()).append(", \"cnt\":").append(selectedQuantities.get(key).getCount()).append("}");
			if (it.hasNext()) cartdata.append(", ");
		}
		cartdata.append("] }");
		
		String data = cartdata.toString();

		String locationId = ((Act_Detail_Network)context).getLocationId();
		// An empty location id is sent as "0".
		if(TextUtils.isEmpty(locationId)) locationId = "0";
		ApiCartSave.CartType cartChoiceType = ApiCartSave.CartType.Cart;
		// Type 0 maps to Cart, and both 1 and 2 map to Buy.
		if(flag==0) {
			cartChoiceType = ApiCartSave.CartType.Cart;
		} else if(flag==1) {
			cartChoiceType = ApiCartSave.CartType.Buy;
		} else if(flag==2) {
			cartChoiceType = ApiCartSave.CartType.Buy;
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("data", data);
		params.put("APP_VERSION", CommonUtils.getAppVersion(context));
		
		params.put("menu_loc_id", locationId);
		params.put("app_version", CommonUtils.getAppVersion(context));
		params.put("os_type", "2");
		params.put("os", "android");
		params.put("version", CommonUtils.getAppVersion(context));
		
		ApiWizard.getIntance().getApiCartSave().getCartSave(context, cartChoiceType, params, new CartSaveCallback(this, submit_type));
	}
	
	/**
	 * Changes only images, backgrounds, visibility and the margin; click state is untouched.
	 * Normal deals show both buttons with a 5dp gap. Black deals hide the cart button and pick one
	 * of eight purchase images from blackDealComplete, type "2" and visible.
	 */
	public void setBtnImgEnable(boolean visible) {
		new StringBuilder("++ setBtnImgEnable() black_deal_flag = ").append(blackDealFlag);

		if (blackDealFlag == 0) {
			cartPackButton.setVisibility(View.VISIBLE);
			
			LayoutParams layoutParams = (LinearLayout.LayoutParams)cartPurchaseButton.getLayoutParams();
			layoutParams.leftMargin = (int) CommonUtils.dpToPx(5f, context);
			cartPurchaseButton.setLayoutParams(layoutParams);
			
			if (visible) {
				cartPackButton.setImageResource(R.drawable.btn_bottom_option_basket);
				cartPackButton.setBackgroundResource(R.drawable.btn_bottom_bg_line_normal);
				
				cartPurchaseButton.setImageResource(R.drawable.btn_bottom_option_buy);
				cartPurchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_normal);
			} else {
				cartPackButton.setImageResource(R.drawable.btn_bottom_option_basket_dis);
				cartPackButton.setBackgroundResource(R.drawable.btn_bottom_bg_line_disable);
				
				cartPurchaseButton.setImageResource(R.drawable.btn_bottom_option_buy_dis);				
				cartPurchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_line_disable);
			}
		} else {
			cartPackButton.setVisibility(View.GONE);

			LayoutParams layoutParams = (LinearLayout.LayoutParams)cartPurchaseButton.getLayoutParams();
			layoutParams.leftMargin = 0;
			cartPurchaseButton.setLayoutParams(layoutParams);

			if (blackDealComplete) {
				if (visible) {
					if(blackDealType!=null && blackDealType.equalsIgnoreCase("2")) {
						cartPurchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_option_chance);
						cartPurchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_normal);
					} else {
						cartPurchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_option_buy);
						cartPurchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_normal);
					}
				} else {
					if(blackDealType!=null && blackDealType.equalsIgnoreCase("2")) {
						cartPurchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_option_chance_dis);
						cartPurchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_line_disable);
					} else {
						cartPurchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_option_buy_dis);
						cartPurchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_line_disable);
					}
				}
			} else {
				if (visible) {
					if(blackDealType!=null && blackDealType.equalsIgnoreCase("2")) {
						cartPurchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_chance);
						cartPurchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_normal);
					} else {
						cartPurchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_buy);
						cartPurchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_normal);
					}
				} else {
					if(blackDealType!=null && blackDealType.equalsIgnoreCase("2")) {
						cartPurchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_chance_dis);
						cartPurchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_line_disable);
					} else {
						cartPurchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_buy_dis);
						cartPurchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_line_disable);
					}
				}
			}

		}
    }
	
	/**
	 * Read only by setBtnImgEnable, so call this before it for the images to match.
	 */
	public void setBlackDeal(int flag, String type) {
		this.blackDealFlag = flag;
		this.blackDealType = type;
	}
	
	public void setBlackDealComplete(boolean complete) {
		this.blackDealComplete = complete;
	}

	/**
	 * Builds the dialog once with a dismiss-only negative button. The positive button is replaced
	 * on every call so a retry uses the latest submit_type. Nothing is shown when the context is
	 * not an Activity, the activity is finishing or the dialog is already open.
	 */
	final void showRetryDialog(final int submit_type) {
		if (context instanceof Activity) {
			if (!((Activity)context).isFinishing()) {				
				if(retryDialog == null) {
					AlertDialog.Builder AL= new AlertDialog.Builder(context);
					AL.setMessage("\uc77c\uc2dc\uc801\uc778 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.");
					AL.setNegativeButton("\ucde8\uc18c", null);
					retryDialog = AL.create();
				}
				retryDialog.setButton(Dialog.BUTTON_POSITIVE, "\uc7ac\uc2dc\ub3c4", new RetryClickListener(this, submit_type));
				if(!retryDialog.isShowing()) {
					retryDialog.show();
				}
			}
		}
	}

	Dialog loadingDialog;

	/**
	 * The level whose value list is open; onSubOptionSelected writes the pick to this level.
	 */
	int currentMenuId;
	
	/**
	 * One slot per level; null means that level has no pick yet.
	 */
	String[] selectedOptions;
	/**
	 * Cleared by resetOptionsFrom for levels below the calendar depth.
	 */
	String mLastOptionValue = "";
	int mLastOptionIndex = 0;
	/**
	 * Keyed by option id. Presence of a key is the duplicate check, and its values give the
	 * counts, prices and quotas used across the class.
	 */
	HashMap<Integer,CartOption> selectedQuantities = new HashMap<Integer,CartOption>();
}
