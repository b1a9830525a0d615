/*
 * Binds a recommended deal to its list item views and routes taps on the item back to the
 * adapter's click handler. The three setters store the deal, index and click handler in inherited
 * fields, OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and writes deal data into the views only when the deal bit or the
 * full-refresh bit is set. The ClickCallback reads the current deal, index and handler only when a
 * tap arrives, so later setter calls need no new listener.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ImageBindingAdapters;
import app.imageload.TextBindingAdapters;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import app.category.viewholder.RecommendDealAdapter;

import com.renrito.R;
import com.renrito.category.npcategorylist.data.CategoryRecommendDeal;

/**
 * callback : 있음
 */
public final class RecommendDealItemBinding extends CategoryRecommendDealBinding implements ClickCallback.ClickCallbackListener {


    // Views
    @NonNull
    private final ImageView ivThumbnail;
    @NonNull
    private final TextView tvPrice;
    @NonNull
    private final TextView tvPriceText;
    @NonNull
    private final LinearLayout llQtyContainer;
    @NonNull
    private final TextView tvQty;

    // Callback
    @Nullable
    private final ClickCallback mCallback;
    // 플래그
    private long mDirtyFlags = -1L;


    public RecommendDealItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots from the layout: slot 7, the card, is found by id through
        // sViewsWithIds, and the other slots come from the layout's binding tags, which the
        // constructor then clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private RecommendDealItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (CardView) bindings[7], (TextView) bindings[2]);
        ivThumbnail = (ImageView) bindings[1];
        ivThumbnail.setTag(null);
        tvPrice = (TextView) bindings[3];
        tvPrice.setTag(null);
        tvPriceText = (TextView) bindings[4];
        tvPriceText.setTag(null);
        llQtyContainer = (LinearLayout) bindings[5];
        llQtyContainer.setTag(null);
        tvQty = (TextView) bindings[6];
        tvQty.setTag(null);
        rootLayout.setTag(null);
        viewWithRecommDealName.setTag(null);
        setRootTag(root);
        // The callback id 1 is ignored by _internalCallbackOnClick, which handles every click the
        // same way.
        mCallback = new ClickCallback(this, 1);
        // Leaves mDirtyFlags at 8, so the first executeBindings both fills the views and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        // Contents
        final CategoryRecommendDeal recommendDeal = this.deal;
        // position stays null if setIndex was never called, and it reaches onClickDeal as null.
        final Integer position = this.index;
        final RecommendDealAdapter.DealViewHolder.ClickHandler presenter = this.clickHandler;

        // Execute
        final boolean ableToEvent = presenter != null;
        // With no handler set, the tap is dropped silently.
        if (ableToEvent) {
            presenter.onClickDeal(recommendDeal, position);
        }
    }

    @Override
    protected final void executeBindings() {

        // Initialize Local Variable
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass marks a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // contents
        CategoryRecommendDeal vo = this.deal;
        String iconStringUrl = null;
        long priceLong = 0L;
        boolean qtyB = false;
        Integer qtySaled = null;
        String priceString = null;
        String qtyString = null;
        String dealName = null;
        String priceText = null;

        // Contents load
        boolean haveContentsB = (dirtyFlags & 0x000a) != 0L;
        if (haveContentsB) {
            // With a null deal the locals keep their defaults, so the views receive a null url,
            // the price "0", null texts and a sale count of 0.
            if (vo != null) {
                iconStringUrl = vo.getMediumImgUrl();
                dealName = vo.getDealName();
                priceText = vo.getPriceText();
                qtySaled = vo.getQtySaled();
                priceLong = vo.getPrice();
            }

            // 기타 추출
            // 수량 표시의 조건[판매수 > 0], 판매수 조회
            int qtyInt = ViewDataBinding.safeUnbox(qtySaled);

            // object > primitive
            priceString = String.valueOf(priceLong);

            // 판매수가 1 이상인 경우에만 보여지도록
            qtyB = qtyInt <= 0;

            // qtyInt comes from safeUnbox, which turns a null count into 0. For example, a null
            // count gives qtyInt 0, so qtyB is true and qtyString is "0".
            qtyString = String.valueOf(qtyInt);
        }

        // 데이터 바인딩 호출
        if (haveContentsB) {
            // 1. 이미지
            // Image Load
            // 기본 이미지 설정
            ImageBindingAdapters.loadUrlAsync(ivThumbnail, iconStringUrl, AppCompatResources.getDrawable(ivThumbnail.getContext(), 2131231324), false, false, false, 0);

            // 2. 딜 가격
            // 가격 표시. 콤마 달린 형태로 표시함.
            TextBindingAdapters.setCommaText(tvPrice, priceString);

            // 3. 딜 가격의 접미사
            TextViewBindingAdapter.setText(tvPriceText, priceText);

            // 4. 딜정보-판매수 컨테이너
            ViewBindingAdapters.setInVisibleIf(llQtyContainer, qtyB);

            // 5. 판매수 텍스트
            TextBindingAdapters.setCommaText(tvQty, qtyString);

            // 6. 딜명
            TextBindingAdapters.setBreakPerCharWithViewWidth(viewWithRecommDealName, dealName, 112);
        }

        // 콜백 등록
        if ((dirtyFlags & 0x0008L) != 0) {
            // Only the full-refresh bit 8 attaches the listener, so this runs in the constructor
            // pass and after any later invalidateAll, and never because of a setter.
            ViewBindingAdapters.setGlobalSingleClickListener(rootLayout, mCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 8 alone is enough because the content check in
            // executeBindings also accepts bit 8.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        this.index = index;
        synchronized (this) {
            mDirtyFlags |= 1L; // Mark Index
        }
        notifyPropertyChanged(40);
        super.requestRebind(); // Notify screen changed
    }
    @Override
    public void setDeal(@Nullable CategoryRecommendDeal deal) {
        this.deal = deal;
        synchronized (this) {
            mDirtyFlags |= 2L; // Mark VO
        }
        notifyPropertyChanged(23);
        super.requestRebind(); // Notify screen changed
    }
    @Override
    public void setClickHandler(@Nullable RecommendDealAdapter.DealViewHolder.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 4L; // Mark Callback
        }
        notifyPropertyChanged(16);
        super.requestRebind(); // Notify screen changed
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean dataChangedB = false;

        // The ids match those each setter passes to notifyPropertyChanged. An unknown id returns
        // false and changes nothing, and a variable of the wrong type fails its cast with
        // ClassCastException.
        if (40 == variableId) {
            dataChangedB = true;
            setIndex((Integer) variable);
        } else if (23 == variableId) {
            dataChangedB = true;
            setDeal((CategoryRecommendDeal) variable);
        } else if (16 == variableId) {
            dataChangedB = true;
            setClickHandler((RecommendDealAdapter.DealViewHolder.ClickHandler) variable);
        }

        return dataChangedB;
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never mark this binding dirty.
        return false;
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Registers the card's id so that mapBindings places that view in slot 7, which the
        // constructor passes to the superclass as the CardView.
        sViewsWithIds.put(R.id.card_dealListItemImage, 7);
    }
}
