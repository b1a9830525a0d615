/*
 * Builds a title bar from an inflated layout with a left slot, a centred title, a right slot and a
 * cart badge, and maps integer style codes onto which of those controls are shown and what a tap
 * on them does. initLayout reads the styles and title from XML attributes, caches the child views
 * and routes every child click to onClick. onClick dispatches by view id and current style: back
 * and close styles go to the back listener or the hosting Activity, search styles and the badge go
 * to the session's ReviewWebBridge, and other taps go to the Context when it is a click listener.
 * Cart counts arrive through a CartManager observer that setCartButton registers against a
 * FragmentActivity lifecycle and removeCartButton takes down.
 */
package com.renrito.wmpwebmanager.widget;

import app.login.AppSession;
import app.review.bridge.ReviewWebBridge;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.renrito.wmpwebmanager.DrawableIds;
import com.renrito.wmpwebmanager.LayoutResources;
import com.renrito.wmpwebmanager.StyleableResources;
import com.renrito.wmpwebmanager.ViewIds;
import com.renrito.wmpwebmanager.cart.CartManager;

public class CommonTitleView extends RelativeLayout implements View.OnClickListener {

    /**
     * Lets a host replace the default Activity.onBackPressed call made when the back, back-list or
     * close button is tapped.
     */
    public interface OnTitleBackPressListener {
        void onTitleBackPressed();
    }

    /**
     * Left-slot style codes, read from the leftButtonStyle attribute or passed to
     * setButtonLeftType; any other value hides the left slot.
     */
    public static final int STYLE_LEFT_BUTTON_NONE = 0;
    public static final int STYLE_LEFT_BUTTON_BACK = 1;
    public static final int STYLE_LEFT_BUTTON_BACKLIST = 2;

    /**
     * Right-slot style codes, numbered from 100 and so distinct from the left codes; an unlisted
     * value falls into the hiding branch of setButtonRightType.
     */
    public static final int STYLE_RIGHT_BUTTON_NONE = 100;
    public static final int STYLE_RIGHT_BUTTON_COMPLETE = 101;
    public static final int STYLE_RIGHT_BUTTON_CLOSE = 102;
    public static final int STYLE_RIGHT_BUTTON_REGISTER = 103;
    public static final int STYLE_RIGHT_BUTTON_WRITE = 104;
    public static final int STYLE_RIGHT_BUTTON_CONTACT = 105;
    public static final int STYLE_RIGHT_BUTTON_SEARCH_N_CART = 106;
    public static final int STYLE_RIGHT_BUTTON_SEARCH = 107;
    public static final int STYLE_RIGHT_BUTTON_NOTIFICATION_N_SEARCH = 108;
    public static final int STYLE_RIGHT_BUTTON_CART = 109;

    /**
     * Current styles; onClick reads them at tap time, so changing a style later also changes what
     * a tap does.
     */
    private int leftButtonStyle = STYLE_LEFT_BUTTON_NONE;
    private int rightButtonStyle = STYLE_RIGHT_BUTTON_NONE;
    private String titleText = "";
    /**
     * Listener given to the overridden setOnClickListener; it is called at the end of onClick
     * after child taps that do not return early.
     */
    private View.OnClickListener clickListener;

    /**
     * Context from construction; onClick casts it to Activity for back handling and checks whether
     * it implements View.OnClickListener.
     */
    private Context context = null;
    private RelativeLayout leftButtonContainer = null;
    private Button leftIconButton = null;
    private ImageView leftIcon = null;
    private Button leftTextButton = null;
    private RelativeLayout rightButtonContainer = null;
    private Button rightIconButton = null;
    private ImageView rightIcon = null;
    private Button rightTextButton = null;
    private CartBadgeView cartBadgeView = null;
    private TextView titleTextView = null;
    private OnTitleBackPressListener onBackPressListener = null;
    private View bottomLine = null;
    /**
     * Non-null only between setCartButton and removeCartButton, so it marks a live cart
     * subscription; setButtonRightType checks it before hiding the badge.
     */
    CartManager.CartObserver cartObserver = null;

    public CommonTitleView(Context context) {
        super(context);

        initLayout(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout(context, attrs);
    }

    /**
     * The CartManager callback reaches the badge through this method; a null count leaves the
     * badge unchanged, otherwise a count of 3 becomes the text "3".
     */
    public static void updateCartCount(CommonTitleView commonTitleView, Integer cartCount) {
        if(cartCount != null) {
            commonTitleView.cartBadgeView.setCount(cartCount + "");
        }
    }

    public OnTitleBackPressListener getOnBackPressListener() {
        return this.onBackPressListener;
    }

    /**
     * Does nothing when the session has no ReviewWebBridge.
     */
    public void goCart() {
        ReviewWebBridge actionExecute = AppSession.getInstance().getAppActionExecute();
        if(actionExecute != null) {
            actionExecute.onStartCart(getContext());        // 장바구니
        }
    }

    /**
     * If the layout had no divider with that id, bottomLine is null and this does nothing.
     */
    public void hideBottomLine() {
        if(this.bottomLine != null && this.bottomLine.getVisibility() != View.GONE) {
            this.bottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates into this view, so the layout's children become children of this RelativeLayout; it
     * must run before any setter, because the setters dereference the cached views.
     */
    public void initLayout(Context context, AttributeSet attrs) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutResources.common_title_view, this);

        // With no attributes, as with the one-argument constructor, the NONE styles and the empty
        // title are kept.
        if (null != attrs) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableResources.CommonTitleView, 0, 0);

            try {
                leftButtonStyle = typedArray.getInteger(StyleableResources.CommonTitleView_leftButtonStyle, STYLE_LEFT_BUTTON_NONE);
                rightButtonStyle = typedArray.getInteger(StyleableResources.CommonTitleView_rightButtonStyle, STYLE_RIGHT_BUTTON_NONE);
                // getString returns null when the attribute is absent; setTitleText ignores null,
                // so the title view keeps its layout text.
                titleText = typedArray.getString(StyleableResources.CommonTitleView_titleText);
            } finally {
                // The finally block recycles the TypedArray even if a read throws.
                typedArray.recycle();
            }
        }

        leftButtonContainer = view.findViewById(ViewIds.rl_bg_left);
        leftIconButton = view.findViewById(ViewIds.ibt_topLeft);
        // Each clickable child reports to this view's onClick, which tells them apart by id.
        leftIconButton.setOnClickListener(this);
        leftIcon = view.findViewById(ViewIds.iv_icon_left);
        leftTextButton = view.findViewById(ViewIds.bt_topLeft);
        leftTextButton.setOnClickListener(this);

        rightButtonContainer = view.findViewById(ViewIds.rl_bg_right);
        rightIconButton = view.findViewById(ViewIds.ibt_topRight);
        rightIconButton.setOnClickListener(this);
        rightIcon = view.findViewById(ViewIds.iv_icon_right);
        rightTextButton = view.findViewById(ViewIds.bt_topRight);
        rightTextButton.setOnClickListener(this);
        titleTextView = view.findViewById(ViewIds.tv_topTitle);
        cartBadgeView = view.findViewById(ViewIds.cartbadgeview);
        cartBadgeView.setOnClickListener(this);
        bottomLine = view.findViewById(ViewIds.common_title_bottomline);

        // Going through the public setters means XML-set and code-set styles take the same
        // branches.
        setButtonRightType(rightButtonStyle);
        setButtonLeftType(leftButtonStyle);
        setTitleText(titleText);
        // A clickable bar consumes touches, so they do not reach views beneath it.
        setClickable(true);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();

        if (vId == ViewIds.ibt_topLeft || vId == ViewIds.bt_topLeft) {

            // Back and back-list both act as back: the registered listener wins, otherwise the
            // Context must be an Activity for the cast to succeed.
            if (leftButtonStyle == STYLE_LEFT_BUTTON_BACK || leftButtonStyle == STYLE_LEFT_BUTTON_BACKLIST) {
                if (onBackPressListener != null) {
                    onBackPressListener.onTitleBackPressed();
                } else {
                    ((Activity) context).onBackPressed();
                }
            } else if (context instanceof View.OnClickListener) {
                // For any other left style the tap goes to the Context when it implements
                // View.OnClickListener, and the return skips clickListener.
                View.OnClickListener l = (View.OnClickListener) context;
                l.onClick(v);
                return;
            }
        } else if (vId == ViewIds.ibt_topRight || vId == ViewIds.bt_topRight) {

            // Overwrites the tag set by setButtonRightType with the current right style, so under
            // SEARCH_N_CART the icon's tag becomes 106 rather than 107; listeners reading
            // v.getTag() see this value.
            v.setTag(Integer.valueOf(rightButtonStyle));

            // Close behaves like back: listener first, Activity otherwise.
            if (rightButtonStyle == STYLE_RIGHT_BUTTON_CLOSE) {
                if (onBackPressListener != null) {
                    onBackPressListener.onTitleBackPressed();
                } else {
                    ((Activity) context).onBackPressed();
                }
            } else if (rightButtonStyle == STYLE_RIGHT_BUTTON_SEARCH
                    || rightButtonStyle == STYLE_RIGHT_BUTTON_SEARCH_N_CART
                    || rightButtonStyle == STYLE_RIGHT_BUTTON_NOTIFICATION_N_SEARCH) {
                // All three search-bearing styles open search through the session bridge and then
                // still reach clickListener below.
                ReviewWebBridge actionExecute = AppSession.getInstance().getAppActionExecute();
                if(actionExecute != null) {
                    actionExecute.onStartSearch(getContext());      // 검색 호출
                }
            } else if (context instanceof View.OnClickListener) {
                // Text styles such as register, write, contact and complete go to the Context when
                // it is a click listener and return; if it is not one, clickListener gets the tap
                // instead.
                View.OnClickListener l = (View.OnClickListener) context;
                l.onClick(v);
                return;
            }
        } else if (vId == ViewIds.cartbadgeview) {
            // Badge taps open the cart and then also reach clickListener.
            goCart();
        }
        // Reached by every path that did not return early, including back and close, so
        // clickListener sees those taps after the built-in action.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Undoes setCartButton: hides the badge, detaches the observer from the activity's lifecycle,
     * unregisters that lifecycle from CartManager and clears cartObserver so setCartButton can
     * register again. The activity should be the one given to setCartButton; with no observer this
     * does nothing.
     */
    public void removeCartButton(FragmentActivity fragmentActivity) {
        if(cartObserver != null) {
            cartBadgeView.setVisibility(View.GONE);

            Lifecycle lifecycle = fragmentActivity.getLifecycle();

            if(cartObserver != null) {
                lifecycle.removeObserver(cartObserver);
            }

            CartManager.INSTANCE.unregister(lifecycle);
            cartObserver = null;
        }
    }

    /**
     * BACK shows the icon container and hides the text button, BACKLIST does the reverse with a
     * list drawable on the text button, and the shown control is tagged with the style; any other
     * value, NONE included, hides both.
     */
    public void setButtonLeftType(int leftButtonStyle) {
        this.leftButtonStyle = leftButtonStyle;

        if (leftButtonStyle == STYLE_LEFT_BUTTON_BACK) {
            leftIcon.setImageResource(DrawableIds.ic_icon_back);
            leftButtonContainer.setVisibility(View.VISIBLE);
            leftTextButton.setVisibility(View.GONE);
            leftIconButton.setTag(Integer.valueOf(leftButtonStyle));
        } else if (leftButtonStyle == STYLE_LEFT_BUTTON_BACKLIST) {
            leftTextButton.setText("목록");
            leftTextButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.btn_1depth_list, 0, 0, 0);
            leftTextButton.setVisibility(View.VISIBLE);
            leftButtonContainer.setVisibility(View.GONE);
            leftTextButton.setTag(Integer.valueOf(leftButtonStyle));
        } else {
            leftIcon.setImageDrawable(null);
            leftButtonContainer.setVisibility(View.GONE);
            leftTextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch shows at most one of the icon container and the text button and tags the shown
     * control with its style. Only SEARCH_N_CART and CART make the badge visible; the other listed
     * styles leave it as it was, and the fallback hides it only while a cart observer is
     * registered.
     */
    public void setButtonRightType(int rightButtonStyle) {

        this.rightButtonStyle = rightButtonStyle;

        if (rightButtonStyle == STYLE_RIGHT_BUTTON_CLOSE) {
            rightIcon.setImageResource(DrawableIds.ic_icon_close);
            rightButtonContainer.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            rightIconButton.setTag(Integer.valueOf(rightButtonStyle));
        } else if (rightButtonStyle == STYLE_RIGHT_BUTTON_REGISTER) {
            // The four text styles differ only in label; each hides the icon container.
            rightTextButton.setText("등록");
            rightTextButton.setVisibility(View.VISIBLE);
            rightButtonContainer.setVisibility(View.GONE);
            rightTextButton.setTag(Integer.valueOf(rightButtonStyle));
        } else if (rightButtonStyle == STYLE_RIGHT_BUTTON_WRITE) {
            rightTextButton.setText("글쓰기");
            rightTextButton.setVisibility(View.VISIBLE);
            rightButtonContainer.setVisibility(View.GONE);
            rightTextButton.setTag(Integer.valueOf(rightButtonStyle));
        } else if (rightButtonStyle == STYLE_RIGHT_BUTTON_CONTACT) {
            rightTextButton.setText("주소록");
            rightTextButton.setVisibility(View.VISIBLE);
            rightButtonContainer.setVisibility(View.GONE);
            rightTextButton.setTag(Integer.valueOf(rightButtonStyle));
        } else if (rightButtonStyle == STYLE_RIGHT_BUTTON_COMPLETE) {
            rightTextButton.setText("완료");
            rightTextButton.setVisibility(View.VISIBLE);
            rightButtonContainer.setVisibility(View.GONE);
            rightTextButton.setTag(Integer.valueOf(rightButtonStyle));
        } else if (rightButtonStyle == STYLE_RIGHT_BUTTON_SEARCH) {
            rightIcon.setImageResource(DrawableIds.title_search_magnifier);
            rightButtonContainer.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            rightIconButton.setTag(Integer.valueOf(rightButtonStyle));
        } else if (rightButtonStyle == STYLE_RIGHT_BUTTON_SEARCH_N_CART) {
            rightIcon.setImageResource(DrawableIds.title_search_magnifier);
            rightButtonContainer.setVisibility(View.VISIBLE);
            cartBadgeView.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            // The icon is tagged SEARCH while the badge carries SEARCH_N_CART, so the two tappable
            // parts differ by tag.
            rightIconButton.setTag(Integer.valueOf(STYLE_RIGHT_BUTTON_SEARCH));
            cartBadgeView.setTag(Integer.valueOf(rightButtonStyle));
        } else if (rightButtonStyle == STYLE_RIGHT_BUTTON_NOTIFICATION_N_SEARCH) {
            rightIcon.setImageResource(DrawableIds.title_search_magnifier);
            rightButtonContainer.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            rightIconButton.setTag(Integer.valueOf(STYLE_RIGHT_BUTTON_SEARCH));
        } else if (rightButtonStyle == STYLE_RIGHT_BUTTON_CART) {
            // Cart only: both right buttons are hidden and only the badge shows.
            rightIcon.setImageDrawable(null);
            rightButtonContainer.setVisibility(View.GONE);
            rightTextButton.setVisibility(View.GONE);
            cartBadgeView.setVisibility(View.VISIBLE);
            cartBadgeView.setTag(Integer.valueOf(rightButtonStyle));
        } else {
            rightIcon.setImageDrawable(null);
            rightButtonContainer.setVisibility(View.GONE);
            rightTextButton.setVisibility(View.GONE);

            // Without a subscription the badge's visibility is left to the layout or an earlier
            // call.
            if(cartObserver != null) {
                cartBadgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers at most one CartManager observer per bar, tied to the activity's lifecycle, whose
     * callback pushes counts into the badge via updateCartCount; repeat calls while registered do
     * nothing. If the bar is not VISIBLE (INVISIBLE counts too) it runs removeCartButton instead,
     * so calling it after hiding the bar tears the subscription down.
     */
    public void setCartButton(FragmentActivity fragmentActivity) {

        if(getVisibility() == View.VISIBLE) {
            if(cartObserver == null) {
                cartBadgeView.setVisibility(View.VISIBLE);
                // The badge tag takes the right style current now; a later setButtonRightType with
                // CART or SEARCH_N_CART rewrites it.
                cartBadgeView.setTag(Integer.valueOf(rightButtonStyle));
                Lifecycle lifecycle = fragmentActivity.getLifecycle();

                cartObserver = new CartManager.CartObserver(fragmentActivity, lifecycle);
                CartManager.INSTANCE.register(fragmentActivity, cartObserver, cartCount -> {
                    updateCartCount(CommonTitleView.this, cartCount);
                });
            }
        } else {
            // Visibility Gone
            removeCartButton(fragmentActivity);
        }
    }


    /**
     * Sets badge text directly, bypassing CartManager; the next non-null count from the observer
     * replaces it.
     */
    public void setCartText(String text) {
        if(cartBadgeView != null) {
            cartBadgeView.setCount(text);
        }
    }

    public void setOnBackPressListener(OnTitleBackPressListener onBackPressListener) {
        this.onBackPressListener = onBackPressListener;
    }

    /**
     * Stores the listener instead of passing it to super, so the bar's own click handling is
     * unchanged and the listener hears child taps through onClick.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Enables or disables both right buttons together, whichever is visible; the badge is not
     * affected.
     */
    public void setRightButtonEnable(boolean enable) {
        if(rightTextButton != null) {
            rightTextButton.setEnabled(enable);
        }

        if(rightIconButton != null) {
            rightIconButton.setEnabled(enable);
        }
    }

    /**
     * The title is parsed as HTML, so markup such as <b> renders styled and a literal & or < must
     * be escaped; null leaves the current text.
     */
    public void setTitleText(String titleText) {
        if(titleTextView != null && titleText != null) {
            this.titleTextView.setText(Html.fromHtml(titleText));
        }
    }
}
