/*
 * Lets the user pick a purchase quantity for one option row and shows the total price for it.
 * setInfo loads the limits and the shared map of cart options. The plus and minus buttons and
 * increaseCount change the quantity only by rewriting the text. afterTextChanged then parses that
 * text, clamps it to the stock and purchase limits, shows one of three alert dialogs when it
 * clamps, updates the price text and reports the count to the CountListener. The delete button
 * passes removal to CommonUtils and then to the listener.
 */
package com.renrito.today.sbasket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.CommonUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SBasketQuantityView extends LinearLayout implements TextWatcher, View.OnClickListener
{
	private Context mContext = null;
	
	private EditText mEditText = null;	
	private TextView mTotalPriceView = null;
	private ImageButton mBtnPlus = null;   
	private ImageButton mBtnMinus = null;
	private ImageButton mBtnDelete = null;
	private TextView tv_menu_quantity_title = null;
	
	private View mDivideLineVIew = null;
	
	/**
	 * Key of this row in mOptionHashMap; getCanUseQuantity skips this key, so the row's own
	 * quantity is not counted against it.
	 */
	private int mOptionNumber = 0;
    private long mUnitPrice = 0;
    
    private long mIntMaxCount = 0;
    private long mIntMaxCountTmp = 0;
    /**
     * mLimitQuantity and mAllCount are used only when mCalcMode is 2 and the limit is above 0.
     * When mCalcMode is 1, getCanUseQuantity also subtracts mOptionPrice.
     */
    private long mLimitQuantity = 0;
    private long mAllCount = 0;
    private int mCalcMode = 0;
    private int mOptionPrice = 0;
    
    private CountListener mCountListener = null;
    
    /**
     * Shared map of option key to CartOption, supplied by setInfo and read by getCanUseQuantity on
     * text changes.
     */
    private HashMap<Integer, CartOption> mOptionHashMap = null;
    
    private AlertDialog mDialogA = null;	// 잔여수량 초과
    private AlertDialog mDialogB = null;	// 구매제한 초과
    private AlertDialog mDialogC = null;	// 옵션 구매제한 초과
    
    public SBasketQuantityView(Context context)
    {
		super(context);
		mContext = context;
		// initLayout must run before initViews, because the buttons and fields are found in the
		// row it inflates.
		initLayout();
		initViews();
    }
    
	public SBasketQuantityView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		initLayout();
		initViews();
	}
	
	@Override
	public void onClick(View v)
	{
		String strOption = mEditText.getText().toString();
		
		if (v.getId() == mBtnPlus.getId()) {
			// Empty text counts as 0, so plus gives 1. The new text goes through afterTextChanged,
			// which clamps it to the limits.
			int num = Integer.parseInt((strOption.length() > 0) ? strOption : "0");
			num++;
			// %01d has a minimum width of one, so the result is the plain decimal number.
			strOption = String.format("%01d", num);
			mEditText.setText(strOption);
		} else if (v.getId() == mBtnMinus.getId()) {
			// Empty text counts as 1, and the count never steps below 1 here: 1 stays 1.
			int num = Integer.parseInt((strOption.length() > 0) ? strOption : "1");
			if (num > 1) num--;
			strOption = String.format("%01d", num);
			mEditText.setText(strOption);
		} else if (v.getId() == mBtnDelete.getId()) {
			CommonUtils.onOptionCancel(mContext);
			if (mCountListener != null) mCountListener.onDeleteClicked();
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		long newCount = 0;
		
		try {
			
			String inputCnt = "0";
			
			// Empty text is treated as 0 rather than as an error.
			if (s.length() > 0) inputCnt = s.toString();
			
			newCount = Integer.parseInt(inputCnt);
			
		} catch (Exception e) {

			// Non-numeric text, or a value beyond int range, is cleared. The clear runs this
			// method again with empty text, which then goes through as 0.
			s.clear();
			return;
		}
		
		new StringBuilder(">> ########## int_max_count = ").append(mIntMaxCount);
		
		// This total-limit rule applies only in mode 2 with a positive limit. For example, with a
		// limit of 10, 7 already counted and 5 typed, 12 is over 10, so the count becomes 3 and is
		// then capped at mIntMaxCount.
		if (mCalcMode == 2 && mLimitQuantity > 0 && (mAllCount + newCount) > mLimitQuantity)
		{
			newCount = mLimitQuantity - mAllCount;

			if (newCount > mIntMaxCount) {
				newCount = mIntMaxCount;
			}

			showDialog(mDialogC);
			// Writing the clamped value runs this method again with that value; this call then
			// continues with the same newCount.
			mEditText.setText(String.valueOf(newCount));
            
		} else {
			
			// The count must stay within both mIntMaxCount and what getCanUseQuantity leaves, and
			// the smaller bound decides the dialog. For example, with max 5, usable 3 and 4 typed,
			// the count becomes 3 with dialog B. If mIntMaxCount is the smaller or equal bound and
			// is 0, the count becomes 0 with no dialog.
			if (newCount > mIntMaxCount || newCount > getCanUseQuantity()) 
			{
				if (mIntMaxCount > getCanUseQuantity()) {
					newCount = getCanUseQuantity();
					showDialog(mDialogB);
	            } else {
	            	newCount = mIntMaxCount;
	            	if (mIntMaxCount > 0) showDialog(mDialogA);
	            }
	            mEditText.setText(String.valueOf(newCount));
	            
			} else {
				
				// Within limits, minus is disabled exactly at 1 so the quantity can't be stepped
				// lower, and plus is re-enabled every time.
				if (newCount == 1) {
	                mBtnMinus.setEnabled(false);
	            } else {
	                mBtnMinus.setEnabled(true);
	            }
	            mBtnPlus.setEnabled(true);
			}
		}
			
		mEditText.setSelection(mEditText.length());
		
		// For example, a unit price of 1500 and a count of 3 give 4500, shown as 4,500원 by the
		// grouping pattern.
		long price = mUnitPrice * newCount;
		DecimalFormat formatter = new DecimalFormat("##,###원");
        mTotalPriceView.setText(formatter.format(price));
        
        mCountListener.onCountChanged(newCount);
	}
	
	private void initViews()
	{		
		mBtnPlus = (ImageButton)findViewById(R.id.btn_cart_option_plus);
		mBtnMinus = (ImageButton)findViewById(R.id.btn_cart_option_minus);
		mBtnDelete = (ImageButton)findViewById(R.id.btn_cart_option_cancel); 
		
		mBtnPlus.setOnClickListener(this);
		mBtnMinus.setOnClickListener(this);
		mBtnDelete.setOnClickListener(this);
		
		mBtnMinus.setEnabled(false);
		
		tv_menu_quantity_title = (TextView)findViewById(R.id.tv_menu_quantity_title);
		mEditText = (EditText)findViewById(R.id.et_quantity_count);
		mEditText.addTextChangedListener(this);
		
		mTotalPriceView = (TextView)findViewById(R.id.tv_total_price);
		
		mDivideLineVIew = (View)findViewById(R.id.v_split_line);
		
		mDialogA = createDialog("옵션의 잔여수량까지만 구매하실 수 있습니다.", "확인");
		mDialogB = createDialog("구매 한도를 초과하였습니다.", "확인");
		mDialogC = createDialog("해당 옵션의 구매한도를 초과하였습니다.", "확인");
	}
	
	/**
	 * The button has no listener; AlertDialog dismisses itself on that click by default.
	 */
	private AlertDialog createDialog(String message, String btnText) {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
		alertBuilder.setMessage(message);
		alertBuilder.setPositiveButton(btnText, null);
		return alertBuilder.create();
	}
	
	private void showDialog(AlertDialog dialog) {
		// A dialog is shown only if it is not already visible and the context is an Activity that
		// is not finishing; any other context suppresses it.
		if (dialog != null && !dialog.isShowing() && mContext != null) {
			if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
        		dialog.show();
        	}
		}
	}
    
    /**
     * Free quantity for this option is mIntMaxCountTmp minus the quantities of every other option
     * in the map, minus mOptionPrice as well in mode 1. For example, 10 with others at 3 and 2 in
     * mode 1 with mOptionPrice 1 gives 10 - 6 = 4. The result can be negative.
     */
    private long getCanUseQuantity() {

		long canUseQuantity = 0;

		Iterator<Map.Entry<Integer, CartOption>> entries = mOptionHashMap.entrySet().iterator();
		while (entries.hasNext()) {
		    Map.Entry<Integer, CartOption> entry = entries.next();

		    // The Integer key is unboxed, so this compares values, not references.
		    if (entry.getKey() != mOptionNumber) {
		    	canUseQuantity = canUseQuantity + entry.getValue().getQuantity();
		    }
		}

		if (mCalcMode == 1) {
			canUseQuantity = canUseQuantity + (long)mOptionPrice;
		}

		return mIntMaxCountTmp - canUseQuantity;

	}
    
	/** LAYOUT 초기화 **/
    private void initLayout()
    {
		setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The row is inflated with no parent and added to this horizontal layout at full width and
		// wrap-content height.
		View view = inflater.inflate(R.layout.anim_option_menu_quantity_row, null);
		addView(view, contentParam);
		
    }
    
    public void setInfo(int optionNo, String optionName, long unitPrice, long int_max_count, long option_count, long intMaxCountTmp, boolean isShow, HashMap<Integer, CartOption> optionHashMap, 
    		final int p_mode, final int p_option_price, final long p_limit_quantity, final long p_all_count) 
    { 	
		tv_menu_quantity_title.setText(optionName);
		
		// Every field is stored before the final setText, because that setText runs
		// afterTextChanged, which reads them.
		mOptionNumber = optionNo;
        mUnitPrice = unitPrice;
        mIntMaxCount = int_max_count;
        mIntMaxCountTmp = intMaxCountTmp;
        
        mOptionHashMap = optionHashMap;
        
        mCalcMode = p_mode;
		mLimitQuantity = p_limit_quantity;
		mAllCount = p_all_count;
		mOptionPrice = p_option_price;
		
		// This runs afterTextChanged, so the initial count is clamped, priced and reported like
		// typed input; the CountListener must already be set, since that method calls it.
		mEditText.setText(String.format("%01d", option_count));
    }
    
    public void setOnCountListener(CountListener listener) {
    	mCountListener = listener;
    }
    
    public void setSplitLineVisibility(boolean isShow) {
    	if (isShow) {
			mDivideLineVIew.setVisibility(View.VISIBLE);
		} else {
			mDivideLineVIew.setVisibility(View.GONE);
		}
    }
    
	public final int getOptionId() {
		return mOptionNumber;
	}
	
	public final CountListener getCountListener() {
		return mCountListener;
	}
	
	/**
	 * Performs the plus-button steps for callers outside this view; afterTextChanged still applies
	 * the limits.
	 */
	public final void increaseCount() {
        if (mEditText != null) {
			String strOption = mEditText.getText().toString();
			int num = Integer.parseInt((strOption.length() > 0) ? strOption : "0");
			num++;
			strOption = String.format("%01d", num);
			mEditText.setText(strOption);
	    }
	}
}
