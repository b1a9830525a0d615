/*
 * Screen for writing a counsel inquiry: a category selector (tag 0), an order selector (tag 1), a
 * title, a body and an optional image. On creation it clears the shared category and order data
 * from DataManager and requests the first category page. That response also carries the first
 * order page, which fills the order selector once. Further pages are requested when either
 * selector scrolls near its end. Every API reply arrives in onResponse and is dispatched by
 * request code, using the same codes that are the DataManager keys. Submitting checks the form,
 * calls requestRegister, and closes the screen when the register reply (20205) arrives.
 */
package com.renrito.mypage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.renrito.R;
import com.renrito.api.CounselApi;
import com.renrito.api.DataManager;
import com.renrito.api.callback.ApiCallback;
import com.renrito.api.data.counsel.CategoryData;
import com.renrito.api.data.counsel.CategoryItem;
import com.renrito.api.data.counsel.OrderData;
import com.renrito.api.data.counsel.OrderItem;
import com.renrito.common.BaseStackActivity;
import com.renrito.common.CommonUtil;
import com.renrito.common.ImagePicker;
import com.renrito.eventbus.EventPermission;
import com.renrito.view.CommonTitleView;

import java.util.ArrayList;

public class CounselWriteActivity extends BaseStackActivity implements View.OnClickListener, View.OnTouchListener, ApiCallback, SelectorListener {
	// Data
    private CategoryData categoryData;
    private OrderData orderData;

    /**
     * Despite the names, these hold list offsets: loadNextPage sets them to offset plus page size.
     */
    private int categoryPage;
    private int orderPage;
    
    // View
    private CounselSelectorLayout categorySelector;
    private CounselSelectorLayout orderSelector;
    private CommonTitleView titleView;
    private LinearLayout progressLayout;
    private EditText titleEdit;
    private EditText contentEdit;
    private View selectorBackground;
    /**
     * Set after the first category reply so that its order rows are loaded into the order selector
     * only once.
     */
    private boolean categoryLoaded;
    // From Intent
    private int categoryId;
    /**
     * Defaults when the intent lacks them: -1 for the ids, null for orderContents, 0 for
     * orderTime; orderId, orderContents and orderTime become the order selector's fallback
     * selection.
     */
    private int dealId;
    private int orderId;
    private String orderContents;
    private long orderTime;
    // Image
    private String imagePath;
    /**
     * Checked for null to decide whether the form has an image; the close button sets it back to
     * null.
     */
    Bitmap image;
    private ImagePicker imagePicker;
    /**
     * Kept so that onDestroy can dismiss the discard dialog if it is still showing.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initStack(savedInstanceState);

        setContentView(R.layout.counsel_write_activity);

        Intent intent = this.getIntent();
        this.categoryId = intent.getIntExtra("categoryId", -1);
        this.dealId = intent.getIntExtra("dealId", -1);
        this.orderId = intent.getIntExtra("orderId", -1);
        this.orderContents = intent.getStringExtra("orderContents");
        this.orderTime = intent.getLongExtra("orderTime", 0);

        this.titleView = (CommonTitleView) this.findViewById(R.id.commonTitleView);

        this.categorySelector = (CounselSelectorLayout) this.findViewById(R.id.rl_selector_category);
        this.categorySelector.setICounselSelectorListener(this);

        this.orderSelector = (CounselSelectorLayout)this.findViewById(R.id.rl_selector_order);
        this.orderSelector.setICounselSelectorListener(this);

        this.progressLayout = (LinearLayout) this.findViewById(R.id.ll_progressbar);
        
        this.titleEdit = (EditText)this.findViewById(R.id.et_title);
        this.contentEdit = (EditText)this.findViewById(R.id.et_description);
        this.selectorBackground = this.findViewById(R.id.vw_selector_bg);
        this.selectorBackground.setOnTouchListener(this);


        ((ImageButton) this.findViewById(R.id.btn_image)).setOnClickListener(this);
        ((ImageView) this.findViewById(R.id.iv_image)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.btn_image_close)).setOnClickListener(this);

        // The same objects are read back in onResponse and loadNextPage, so the API calls must
        // fill these DataManager entries.
        this.categoryData = (CategoryData) DataManager.getInstance().getData(20203);
        this.orderData = (OrderData) DataManager.getInstance().getData(20204);

        this.categoryPage = 0;
        this.orderPage = 0;

        this.imagePicker = new ImagePicker(this);
        this.refreshImagePath();

        this.image = null;
        this.categoryLoaded = false;

        this.categorySelector.setPage(this.categoryData.getPageInfo());
        this.orderSelector.setPage(this.orderData.getPageInfo());

        // The tags let onClick, loadNextPage and showPurchaseConfirm tell the two selectors apart.
        this.categorySelector.setTag(Integer.valueOf(0));
        this.orderSelector.setTag(Integer.valueOf(1));

        this.categorySelector.setHintText("질문 유형");
        this.orderSelector.setHintText("관련 상품");

        this.categorySelector.setParentViewGroup((ScrollView) findViewById(R.id.sv_bg));
        this.orderSelector.setParentViewGroup((ScrollView) findViewById(R.id.sv_bg));

        // Both selectors share one dim view, whose touches close both popups in onTouch.
        this.categorySelector.setDimmBg(this.selectorBackground);
        this.orderSelector.setDimmBg(this.selectorBackground);

        //액티비티 새로들어올 때 무조건 첫페이지 불러와야 함
        this.categoryData.clear();
        this.orderData.clear();
        
        this.categorySelector.clearItems();
        this.orderSelector.clearItems();
        
        // Hidden again in onResponse or onError.
        this.progressLayout.setVisibility(View.VISIBLE);
        CounselApi.getInstance().requestCategoryList(this, this, this.categoryPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The shared data is cleared again on exit so no stale pages are left in DataManager.
        this.categoryData.clear();
        this.orderData.clear();
        
        // Dismissing first keeps a showing dialog from outliving its window.
        if (this.dialog != null && this.dialog.isShowing()) {
        	this.dialog.dismiss();
        }
        this.imagePicker.clear();
    }

	/**
	 * From Marshmallow on, the path is read only while write-storage permission is granted; on
	 * older systems it is read every time. Otherwise imagePath keeps its previous value.
	 */
	private void refreshImagePath() {
		if (EventPermission.hasMarshmallow()) {
			if (this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
				if (this.imagePicker != null) {
					this.imagePath = this.imagePicker.getImagePath();
				}
			}
		} else {
			if (this.imagePicker != null) {
				this.imagePath = this.imagePicker.getImagePath();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1010) {
			// storage permission may have changed, read the image path again
			this.refreshImagePath();
		} else {
			// Any other request code is passed to the picker only on success, with a
			// PickResultHandler bound to this activity.
			if (Activity.RESULT_OK == resultCode) {
				this.imagePicker.handleResult(requestCode, data, new PickResultHandler(this));
			}
		}
	}

    @Override
    public void onBackPressed() {
        // Back first closes an open popup; only the next press leaves or asks to discard.
        if (this.categorySelector.isPopupShowing() || this.orderSelector.isPopupShowing()) {
            this.categorySelector.setOpened(false);
            this.orderSelector.setOpened(false);
        } else {
            // An empty title, empty body and no image count as nothing written, so the screen
            // closes without asking.
            if (0 >= this.titleEdit.getText().toString().length() && 0 >= this.contentEdit.getText().toString().length() && this.image == null) {
                this.setResult(Activity.RESULT_OK);
                super.onBackPressed();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("글쓰기를 취소하시겠습니까? 작성중인 글은 삭제됩니다.");

                builder.setPositiveButton(R.string.yes, new YesClickListener(this))
                        .setNegativeButton(R.string.no, new NoClickListener(this));

                this.dialog = builder.show();
            }
        }
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        // Touches on the dim view close both popups and are consumed so they do not reach the form
        // beneath.
        this.categorySelector.setOpened(false);
        this.orderSelector.setOpened(false);
		return true;
	}

	/**
	 * Event-bus callback: once write-storage permission is granted it rereads the path and opens
	 * the picker.
	 */
	public final void onEventMainThread(EventPermission.EventPermissionRefresh event) {
		if (event != null) {
			if (event.isEqualsPermission(EventPermission.EventPermissionWriteExternalStorage.PERMISSIONS)) {
				if (event.isPermissionGranted()) {
					if (this.imagePicker != null) {
						this.refreshImagePath();
						this.imagePicker.pickImage();
					}
				}
			}
		}
	}

    @Override
    public void onClick(View v) {
        // Every click first hides the keyboard from both text fields.
        CommonUtil.hideKeyboard(this, titleEdit);
        CommonUtil.hideKeyboard(this, contentEdit);

        switch (v.getId()) {
            case R.id.iv_image: {
                if (this.imagePath != null && 0 < this.imagePath.length()) {
                    Intent intent = new Intent(this, CounselImageActivity.class);
                    intent.putExtra("imageFilePath", this.imagePath);
                    this.startActivity(intent);
                    CommonUtil.applyTransition(this, 1);
                }
                break;
            }
            case R.id.bt_topRight: {
                // An index below -1 (-2) means nothing was chosen; -1 is an accepted fallback from
                // the intent.
                if (-1 > this.categorySelector.getSelectedIndex()) {
                    CommonUtil.showToast(this, "질문유형을 선택해주세요.");
                    break;
                }
                if (-1 > this.orderSelector.getSelectedIndex()) {
                    CommonUtil.showToast(this, "관련상품을 선택해주세요.");
                    break;
                }
                if (this.titleEdit.getText().toString() == null || 0 >= this.titleEdit.getText().toString().length()) {
                    CommonUtil.showToast(this, "제목을 입력해주세요.");
                    break;
                }
                if (this.contentEdit.getText().toString() == null || 0 >= this.contentEdit.getText().toString().length()) {
                    CommonUtil.showToast(this, "문의내용을 입력해주세요.");
                    break;
                }

                // The submit button stays disabled while registering and is enabled again only in
                // onError.
                this.titleView.setRightButtonEnable(false);
                
                // With index -1 the category comes from the intent extra; otherwise it is the
                // chosen row's id.
                int cat_id = -1 == this.categorySelector.getSelectedIndex() ? this.categoryId : this.categorySelector.getItem(this.categorySelector.getSelectedIndex()).getId();
                int order = 0;
                int deal = 0;

                // For example, opening with orderId 7 and no matching row leaves index -1, so
                // order 7 and the intent's dealId are sent.
                if (-1 == this.orderSelector.getSelectedIndex()) {
                    order = this.orderId;
                    deal = this.dealId;
                } else {
                    order = this.orderSelector.getItem(this.orderSelector.getSelectedIndex()).getId();
                    deal = this.orderSelector.getItem(this.orderSelector.getSelectedIndex()).getDealId();
                }

                // With no image attached an empty path is sent instead of the picker's path.
                if (image == null) {
                    this.imagePath = "";
                }
                
                this.progressLayout.setVisibility(View.VISIBLE);
                CounselApi.getInstance().requestRegister(this, this, order, deal, cat_id, titleEdit.getText().toString(), contentEdit.getText().toString(), this.imagePath);
                break;
            }
            case R.id.bt_parent:
                if (v.getTag() != null) {
                    // A selector's button click closes the other selector's popup, so only one
                    // stays open.
                    int tag = (Integer) v.getTag();
                    if (tag == 0) {
                        if (this.orderSelector.isPopupShowing()) {
                            this.orderSelector.setOpened(false);
                        }
                    } else if (1 == tag && this.categorySelector.isPopupShowing()) {
                        this.categorySelector.setOpened(false);
                    }
                }
                break;
            case R.id.btn_image: {
            	this.refreshImagePath();
            	this.imagePicker.pickImage();
                break;
            }
            // Hides the preview and resets the bitmap and picker, so the form counts as having no
            // image.
            case R.id.btn_image_close: {
                ((FrameLayout) findViewById(R.id.fl_image)).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(null);
                this.image = null;
                
                this.imagePicker.clear();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void loadNextPage(AbsListView absListView) {
        // The scroll view's tag, copied from its selector, picks which list to page.
        Object object = absListView.getTag();
        if (object != null) {
            this.progressLayout.setVisibility(View.VISIBLE);
            if (((Integer) object).intValue() == 0) {
                // The next request starts one page past the current offset, e.g. offset 0 and page
                // size 20 give 20.
                this.categoryPage = this.categoryData.getPageInfo().getOffset() + this.categoryData.getPageInfo().getPageSize();
                CounselApi.getInstance().requestCategoryList(this, this, this.categoryPage);
            } else if (1 == ((Integer) object).intValue()) {
                this.orderPage = this.orderData.getPageInfo().getOffset() + this.orderData.getPageInfo().getPageSize();
                CounselApi.getInstance().requestOrderList(this, this, this.orderPage);
            }
        }
    }

    @Override
    public final void showPurchaseConfirm(Object object, int position, int id, int dealId) {
        // Only for the order selector's row 0 whose id and deal id are both 0 does it show an
        // advice dialog; other rows do nothing.
        if (1 == ((Integer) object).intValue() && position == 0 && id == 0 && dealId == 0) {
            (new AlertDialog.Builder(this)).setMessage("정확한 구매상품을 선택하시면 더욱 빠른 처리가 가능합니다.").setPositiveButton("확인", new ConfirmClickListener(this)).create().show();
        }
    }

	@Override
	public final void onResponse(String response, int resultCode, int requestCode) {
		// Replies that arrive while finishing are ignored.
		if (!this.isFinishing()) {
			this.progressLayout.setVisibility(View.GONE);
			// Clearing both flags lets either selector's onScroll request another page.
			this.categorySelector.setIsProgressBar(false);
			this.orderSelector.setIsProgressBar(false);

			switch (requestCode) {
				case 20203: {
					this.categoryPage = this.categoryData.getPageInfo().getOffset();
					ArrayList<CategoryItem> categoryItems = this.categoryData.getResult().getCategories();
					ArrayList<SelectorItem> selectorItems = new ArrayList<SelectorItem>();
					
					for (int i = 0; i < categoryItems.size(); i++) {
						CategoryItem item = categoryItems.get(i);
						// Category ids arrive as strings; a non-numeric id makes Integer.parseInt
						// throw.
						int catId = Integer.parseInt(item.getId());
						
						selectorItems.add(new SelectorItem(catId, 0, item.getName(), "", 0));
					}
					// With empty fallback text, a categoryId not in the list leaves the previous
					// category selection in place.
					this.categorySelector.setItems(selectorItems, this.categoryId, "", this.orderTime);
					
					if (!this.categoryLoaded) {
						this.categoryLoaded = true;
						ArrayList<OrderItem> orderItems = this.categoryData.getResult().getOrders();
						ArrayList<SelectorItem> selectorItemList = new ArrayList<SelectorItem>();
						
						for (int i = 0; i < orderItems.size(); i++) {
							// The order rows carried by the category reply are also added to
							// orderData, and its page info is copied below, so the next order
							// request continues from that offset.
							this.orderData.getItems().add(orderItems.get(i));
							SelectorItem item = new SelectorItem(orderItems.get(i).getOrderId(), orderItems.get(i).getDealId(), orderItems.get(i).getTitle(), orderItems.get(i).getDescription(), orderItems.get(i).getOrderTime());
							selectorItemList.add(item);
						}
						this.orderSelector.setItems(selectorItemList, this.orderId, this.orderContents, this.orderTime);

						this.orderData.getPageInfo().setTotalCount(this.categoryData.getResult().getOrderPageInfo().getTotalCount());
						this.orderData.getPageInfo().setOffset(this.categoryData.getResult().getOrderPageInfo().getOffset());
						this.orderData.getPageInfo().setPageSize(this.categoryData.getResult().getOrderPageInfo().getPageSize());
					}
					break;
				}
				case 20204: {
					this.orderPage = this.orderData.getPageInfo().getOffset();
					// Rebuilds the selector from every item orderData holds; setItems replaces the
					// rows rather than appending.
					ArrayList<OrderItem> orderItems = this.orderData.getItems();
					ArrayList<SelectorItem> selectors = new ArrayList<SelectorItem>();
					for (int i = 0; i < orderItems.size(); i++) {
						SelectorItem item = new SelectorItem(orderItems.get(i).getOrderId(), orderItems.get(i).getDealId(), orderItems.get(i).getTitle(), orderItems.get(i).getDescription(), orderItems.get(i).getOrderTime());
						selectors.add(item);
					}
					this.orderSelector.setItems(selectors, this.orderId, this.orderContents, this.orderTime);
					break;
				}
				case 20205: {
					CommonUtil.showToast(this, "등록되었습니다.");
                    // After a successful register the screen closes through the parent's back
                    // handling, which skips this class's discard dialog.
                    this.setResult(Activity.RESULT_CANCELED);
					super.onBackPressed();
					break;
				}
				default:
					break;
			}
		}
	}
 
	@Override
	public final void onError(String message, int resultCode, int requestCode) {
		this.progressLayout.setVisibility(View.GONE);
		// Enables the submit button again so the user can retry after any failed request.
		this.titleView.setRightButtonEnable(true);
		super.onError(message, resultCode, requestCode);
	}
}
