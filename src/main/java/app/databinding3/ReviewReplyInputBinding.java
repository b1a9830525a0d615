/*
 * Binds a reply input bar to a Review3FeedDetailViewModel and a click handler. Six StateFlows of
 * the view model are observed through updateStateFlowRegistration in local slots 0 to 5. A new
 * value reaches onFieldChange, sets the matching bit in mDirtyFlags and schedules executeBindings.
 * That pass re-reads only the flows whose bit, or the view-model bit, is set, then updates the
 * edit text, login hint, send icons, profile image and loading overlay. Typed text flows back into
 * the view model through inputReplyListener, and three click callbacks route to the handler.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ImageBindingAdapters;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3LoadingStateFlowHelper;
import com.renrito.review3.common.Review3SingleFeedData;
import com.renrito.review3.common.Review3UserReview;
import com.renrito.review3.detail.Review3FeedDetailFragment;
import feature.feed.args.Review3FeedDetailViewModel;
import network2.Signal;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Acts as the listener for its three ClickCallback instances, which identify themselves by source
 * ids 1, 2 and 3.
 */
public final class ReviewReplyInputBinding extends Review3ReplyBinding implements callback.ClickCallback.ClickCallbackListener {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @Nullable
  private final callback.ClickCallback mcallback55;

  @Nullable
  private final callback.ClickCallback mcallback56;

  @Nullable
  private final callback.ClickCallback mcallback57;

  @NonNull
  private final UnTouchableRelativeLayout mboundView8;

  @NonNull
  private final AppCompatTextView loginHintText;

  @NonNull
  private final AppCompatImageView mboundView5;

  @NonNull
  private final AppCompatImageView sendIconAlt;

  @NonNull
  private final View replyCloseButton;

  @NonNull
  private final View reReplyCloseView;

  /**
   * Inverse half of the two-way reply text: each text change in etInputReply is written into the
   * view model's MutableStateFlow. The flow's observer then sets bit 0x2 and rebinds the text.
   * Nothing is written while the view model or its flow is null.
   */
  private final InverseBindingListener inputReplyListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.inputReplyAndReReply
          String inputReplyValue = TextViewBindingAdapter.getTextString(etInputReply);
          // viewModel
          Review3FeedDetailViewModel viewModel = mViewModel;
          // viewModel.inputReplyAndReReply
          MutableStateFlow<String> viewModelInputReplyAndReReply = null;

          if (viewModel != null) {
              viewModelInputReplyAndReReply = viewModel.getInputReplyAndReReply();
              if (viewModelInputReplyAndReReply != null) {
                  viewModelInputReplyAndReReply.setValue(inputReplyValue);
              }
          }
      }
  };

  // dirty flag
  private long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): viewModel.sendNetworkStateUiHelper.networkState
      flag 1 (0x2L): viewModel.inputReplyAndReReply
      flag 2 (0x4L): viewModel.isLoggedIn
      flag 3 (0x8L): viewModel.isAbleSend
      flag 4 (0x10L): viewModel.isAbleInputReply
      flag 5 (0x20L): viewModel.singleFeedData
      flag 6 (0x40L): clickHandler
      flag 7 (0x80L): viewModel
      flag 8 (0x100L): null
      flag 9 (0x200L): review not reported, banned or user-reported
      flag 10 (0x400L): review reported, banned or user-reported
      flag 11 (0x800L): review not banned or user-reported
      flag 12 (0x1000L): review banned or user-reported
      flag 13 (0x2000L): review not user-reported
      flag 14 (0x4000L): review user-reported
  flag mapping end*/

  static {
    // Views that have ids but no bound expressions get fixed slots 9, 10 and 11, so mapBindings
    // can place them in the array passed to the superclass.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_re_reply_noti, 9);
    sViewsWithIds.put(R.id.tv_re_reply_noti_text, 10);
    sViewsWithIds.put(R.id.send_icon, 11);
  }

  public ReviewReplyInputBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      // Twelve slots: 0 to 8 hold views that carry bindings, and 9 to 11 come from sViewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ReviewReplyInputBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Slots 3, 2, 11, 10 and 9 become superclass fields such as etInputReply and ivReplyProfile;
      // the remaining bound views are held by this class.
      super(bindingComponent, root, (AppCompatEditText) bindings[3], (AppCompatImageView) bindings[2],
          (CardView) bindings[11], (AppCompatTextView) bindings[10], (RelativeLayout) bindings[9]);
      this.etInputReply.setTag(null);
      this.ivReplyProfile.setTag(null);
      // The root is needed only to clear its tag, so it stays in a local.
      ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
      mboundView0.setTag(null);
      this.reReplyCloseView = (View) bindings[1];
      this.reReplyCloseView.setTag(null);
      this.loginHintText = (AppCompatTextView) bindings[4];
      this.loginHintText.setTag(null);
      this.mboundView5 = (AppCompatImageView) bindings[5];
      this.mboundView5.setTag(null);
      this.sendIconAlt = (AppCompatImageView) bindings[6];
      this.sendIconAlt.setTag(null);
      this.replyCloseButton = (View) bindings[7];
      this.replyCloseButton.setTag(null);
      this.mboundView8 = (UnTouchableRelativeLayout) bindings[8];
      this.mboundView8.setTag(null);
      setRootTag(root);
      // listeners
      mcallback56 = new callback.ClickCallback(this, 2);
      mcallback57 = new callback.ClickCallback(this, 3);
      mcallback55 = new callback.ClickCallback(this, 1);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // 0x100 is the full-bind bit. It is in every mask executeBindings tests, including the
          // block that installs the text watcher and click listeners.
          mDirtyFlags = 0x100L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Ids 16 and 123 route to the two typed setters; any other id returns false.
      if (16 == variableId) {
          setClickHandler((Review3FeedDetailFragment.ClickHandler) variable);
      }
      else if (123 == variableId) {
          setViewModel((Review3FeedDetailViewModel) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable Review3FeedDetailFragment.ClickHandler ClickHandler) {
      this.mClickHandler = ClickHandler;
      synchronized(this) {
          // Bit 0x40 is in no mask of executeBindings, so a new click handler changes no view; it
          // is read only when a click arrives.
          mDirtyFlags |= 0x40L;
      }
      notifyPropertyChanged(16);
      super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable Review3FeedDetailViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
          // Bit 0x80 is in every flow mask. A new view model therefore re-reads all six flows and
          // moves each observer registration to the new model's flows.
          mDirtyFlags |= 0x80L;
      }
      notifyPropertyChanged(123);
      super.requestRebind();
  }

  @SuppressWarnings("unchecked")
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateStateFlowRegistration, and slot n maps to dirty bit
    // 1 << n; for example, slot 5 (singleFeedData) maps to 0x20. Returning true makes the base
    // class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSendNetworkStateUiHelperNetworkState((StateFlow<Signal>) object, fieldId);
      case 1 :
        return onChangeViewModelInputReplyAndReReply((MutableStateFlow<String>) object, fieldId);
      case 2 :
        return onChangeViewModelIsLoggedIn((StateFlow<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelIsAbleSend((StateFlow<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelIsAbleInputReply((StateFlow<Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelSingleFeedData((StateFlow<Review3SingleFeedData>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSendNetworkStateUiHelperNetworkState(
      StateFlow<Signal> ViewModelSendNetworkStateUiHelperNetworkState, int fieldId) {
      // Only fieldId 0 counts as a change of the flow's value; any other id returns false and
      // schedules nothing.
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelInputReplyAndReReply(
      MutableStateFlow<String> ViewModelInputReplyAndReReply, int fieldId) {
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelIsLoggedIn(StateFlow<Boolean> ViewModelIsLoggedIn, int fieldId) {
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x4L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelIsAbleSend(StateFlow<Boolean> ViewModelIsAbleSend, int fieldId) {
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x8L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelIsAbleInputReply(
      StateFlow<Boolean> ViewModelIsAbleInputReply, int fieldId) {
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x10L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelSingleFeedData(
      StateFlow<Review3SingleFeedData> ViewModelSingleFeedData, int fieldId) {
      // Same pattern for the feed data slot; its bit 0x20 drives the review-state and
      // profile-image chain in executeBindings.
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x20L;
          }
          return true;
      }
      return false;
  }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a flow emission that arrives during this pass sets
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Review3FeedDetailViewModel viewModel = mViewModel;
        String viewModelInputReplyAndReReplyValue;
        boolean viewModelIsLoggedIn;
        boolean viewModelIsLoggedInNot;
        boolean viewModelIsAbleSend;
        boolean viewModelIsAbleSendNot;
        boolean viewModelIsAbleInputReply;
        Review3SingleFeedData viewModelSingleFeedDataValue;
        Review3UserReview viewModelSingleFeedDataReview;
        boolean viewModelSingleFeedDataReviewUserReported;
        Signal viewModelSendNetworkStateUiHelperNetworkStateValue;

        // 0x1bf is every tracked bit except 0x40. A pass triggered only by setClickHandler
        // therefore skips all reads and keeps every default, which in turn skips every view update
        // below.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // Each sub-mask is the flow's own bit plus 0x80 (view model) and 0x100 (full bind):
            // 0x182 for the reply text, 0x184 login, 0x188 send, 0x190 input enabled, 0x1a0 feed
            // data and 0x181 network state.
            if ((dirtyFlags & 0x182L) != 0) {
                // read viewModel.inputReplyAndReReply
                MutableStateFlow<String> viewModelInputReplyAndReReply;
                if (viewModel != null) {
                    viewModelInputReplyAndReReply = viewModel.getInputReplyAndReReply();
                } else {
                    viewModelInputReplyAndReReply = null;
                }
                // Registration runs even with a null flow, which drops any observer still attached
                // to an earlier view model's flow in slot 1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelInputReplyAndReReply);
                if (viewModelInputReplyAndReReply != null) {
                    viewModelInputReplyAndReReplyValue = viewModelInputReplyAndReReply.getValue();
                } else {
                    viewModelInputReplyAndReReplyValue = null;
                }
            } else {
                viewModelInputReplyAndReReplyValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // read viewModel.isLoggedIn
                StateFlow<Boolean> viewModelIsLoggedInFlow;
                if (viewModel != null) {
                    viewModelIsLoggedInFlow = viewModel.isLoggedIn();
                } else {
                    viewModelIsLoggedInFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelIsLoggedInFlow);
                // safeUnbox turns a missing flow or a null value into false. With no view model,
                // isLoggedIn is false and its negation true, so below the input is hidden and the
                // login hint shown.
                viewModelIsLoggedIn = ViewDataBinding.safeUnbox(viewModelIsLoggedInFlow != null ? viewModelIsLoggedInFlow.getValue() : null);
                viewModelIsLoggedInNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelIsLoggedIn));
            } else {
                viewModelIsLoggedIn = false;
                viewModelIsLoggedInNot = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // read viewModel.isAbleSend
                StateFlow<Boolean> viewModelIsAbleSendFlow;
                if (viewModel != null) {
                    viewModelIsAbleSendFlow = viewModel.isAbleSend();
                } else {
                    viewModelIsAbleSendFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsAbleSendFlow);
                viewModelIsAbleSend = ViewDataBinding.safeUnbox(viewModelIsAbleSendFlow != null ? viewModelIsAbleSendFlow.getValue() : null);
                // The negation drives the alternate send icon, so exactly one of the two send
                // icons is asked to be visible.
                viewModelIsAbleSendNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelIsAbleSend));
            } else {
                viewModelIsAbleSend = false;
                viewModelIsAbleSendNot = false;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read viewModel.isAbleInputReply
                StateFlow<Boolean> viewModelIsAbleInputReplyFlow;
                if (viewModel != null) {
                    viewModelIsAbleInputReplyFlow = viewModel.isAbleInputReply();
                } else {
                    viewModelIsAbleInputReplyFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelIsAbleInputReplyFlow);
                viewModelIsAbleInputReply = ViewDataBinding.safeUnbox(viewModelIsAbleInputReplyFlow != null ? viewModelIsAbleInputReplyFlow.getValue() : null);
            } else {
                viewModelIsAbleInputReply = false;
            }
            // The same 0x1a0 mask also gates the review-state steps after this block.
            long singleFeedDataFlags = dirtyFlags & 0x1a0L;
            if (singleFeedDataFlags != 0) {
                // read viewModel.singleFeedData
                StateFlow<Review3SingleFeedData> viewModelSingleFeedData;
                if (viewModel != null) {
                    viewModelSingleFeedData = viewModel.getSingleFeedData();
                } else {
                    viewModelSingleFeedData = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelSingleFeedData);
                if (viewModelSingleFeedData != null) {
                    viewModelSingleFeedDataValue = viewModelSingleFeedData.getValue();
                } else {
                    viewModelSingleFeedDataValue = null;
                }
                if (viewModelSingleFeedDataValue != null) {
                    viewModelSingleFeedDataReview = viewModelSingleFeedDataValue.getReview();
                } else {
                    viewModelSingleFeedDataReview = null;
                }
                // A missing feed or review counts as not user-reported.
                if (viewModelSingleFeedDataReview != null) {
                    viewModelSingleFeedDataReviewUserReported = viewModelSingleFeedDataReview.isUserReported();
                } else {
                    viewModelSingleFeedDataReviewUserReported = false;
                }
                // These local-only bits record the branch taken, 0x4000 for user-reported and
                // 0x2000 for not. Later steps use them to skip reads whose answer is already
                // decided.
                if (singleFeedDataFlags != 0) {
                    if (viewModelSingleFeedDataReviewUserReported) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                viewModelSingleFeedDataValue = null;
                viewModelSingleFeedDataReview = null;
                viewModelSingleFeedDataReviewUserReported = false;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                // read viewModel.sendNetworkStateUiHelper.networkState
                Review3LoadingStateFlowHelper viewModelSendNetworkStateUiHelper;
                if (viewModel != null) {
                    viewModelSendNetworkStateUiHelper = viewModel.getSendNetworkStateUiHelper();
                } else {
                    viewModelSendNetworkStateUiHelper = null;
                }
                StateFlow<Signal> viewModelSendNetworkStateUiHelperNetworkState;
                if (viewModelSendNetworkStateUiHelper != null) {
                    viewModelSendNetworkStateUiHelperNetworkState = viewModelSendNetworkStateUiHelper.getNetworkState();
                } else {
                    viewModelSendNetworkStateUiHelperNetworkState = null;
                }
                // The helper and its flow are both nullable. If either is missing, slot 0 is
                // registered with null and the state passed to the overlay is null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSendNetworkStateUiHelperNetworkState);
                if (viewModelSendNetworkStateUiHelperNetworkState != null) {
                    viewModelSendNetworkStateUiHelperNetworkStateValue = viewModelSendNetworkStateUiHelperNetworkState.getValue();
                } else {
                    viewModelSendNetworkStateUiHelperNetworkStateValue = null;
                }
            } else {
                viewModelSendNetworkStateUiHelperNetworkStateValue = null;
            }
        } else {
            // Defaults for a pass with no flow-related bit. Every view block below is then
            // skipped, because its mask shares no bit with dirtyFlags.
            viewModelIsLoggedIn = false;
            viewModelIsAbleInputReply = false;
            viewModelIsLoggedInNot = false;
            viewModelIsAbleSend = false;
            viewModelIsAbleSendNot = false;
            viewModelSingleFeedDataReviewUserReported = false;
            viewModelSendNetworkStateUiHelperNetworkStateValue = null;
            viewModelInputReplyAndReReplyValue = null;
            viewModelSingleFeedDataValue = null;
            viewModelSingleFeedDataReview = null;
        }

        // userReported || banned
        boolean viewModelSingleFeedDataReviewUserReportedOrBanned;
        // isBanned is asked only when the review is not user-reported, since a user report already
        // decides the result.
        if ((dirtyFlags & 0x2000L) != 0 && viewModelSingleFeedDataReview != null) {
            viewModelSingleFeedDataReviewUserReportedOrBanned = viewModelSingleFeedDataReview.isBanned();
        } else {
            viewModelSingleFeedDataReviewUserReportedOrBanned = false;
        }
        long reviewStateFlags = dirtyFlags & 0x1a0L;
        // After this step userReportedOrBanned equals userReported or banned; bit 0x1000 records
        // true and 0x800 false.
        if (reviewStateFlags != 0) {
            if (viewModelSingleFeedDataReviewUserReported) {
                viewModelSingleFeedDataReviewUserReportedOrBanned = true;
            }
            if (reviewStateFlags != 0) {
                if (viewModelSingleFeedDataReviewUserReportedOrBanned) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            viewModelSingleFeedDataReviewUserReportedOrBanned = false;
        }

        // userReported || banned || reported: the profile image is hidden
        boolean hideProfileImage = (dirtyFlags & 0x800L) != 0 && viewModelSingleFeedDataReview != null ? viewModelSingleFeedDataReview.isReported() : false;
        // isReported was read only under 0x800, so hideProfileImage ends as userReported or banned
        // or reported, recorded as 0x400 (true) or 0x200 (false). Example: a review that is
        // reported but neither banned nor user-reported takes 0x2000, reads banned false, takes
        // 0x800, reads reported true and ends at 0x400.
        long hideProfileImageFlags = dirtyFlags & 0x1a0L;
        if (hideProfileImageFlags != 0) {
            if (viewModelSingleFeedDataReviewUserReportedOrBanned) {
                hideProfileImage = true;
            }
            if (hideProfileImageFlags != 0) {
                if (hideProfileImage) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            hideProfileImage = false;
        }

        // The profile URI is read only under 0x200, that is, when the image is not hidden.
        String viewModelSingleFeedDataProfileImageUri = (dirtyFlags & 0x200L) != 0 && viewModelSingleFeedDataValue != null ? viewModelSingleFeedDataValue.getProfileImageUri() : null;
        long profileUriFlags = dirtyFlags & 0x1a0L;
        // A hidden image gets the empty string instead of the feed's URI. The value is null only
        // when the feed data was not re-read, and then the image block below does not run.
        String profileUri = profileUriFlags != 0 ? hideProfileImage ? "" : viewModelSingleFeedDataProfileImageUri : null;

        if ((dirtyFlags & 0x190L) != 0) {
            // Enables or disables typing from isAbleInputReply; this is false when there is no
            // view model.
            this.etInputReply.setEnabled(viewModelIsAbleInputReply);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Writes the flow's value back into the view, closing the loop that inputReplyListener
            // opens. The adapter leaves text that already matches untouched, so typing is not
            // reset.
            TextViewBindingAdapter.setText(this.etInputReply, viewModelInputReplyAndReReplyValue);
        }
        // Listeners are attached only on a full bind. They fetch the current handler and view
        // model when an event fires, so they need no reinstalling when those change.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etInputReply, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inputReplyListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.reReplyCloseView, this.mcallback55);
            ViewBindingAdapters.setGlobalSingleClickListener(this.loginHintText, this.mcallback56);
            ViewBindingAdapters.setGlobalSingleClickListener(this.replyCloseButton, this.mcallback57);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The input and the login hint are toggled as opposites of isLoggedIn.
            ViewBindingAdapters.setVisibleIf(this.etInputReply, viewModelIsLoggedIn, null, null);
            ViewBindingAdapters.setVisibleIf(this.loginHintText, viewModelIsLoggedInNot, null, null);
        }
        if (profileUriFlags != 0) {
            AppCompatImageView ivReplyProfile = this.ivReplyProfile;
            // The placeholder drawable is resolved from the image view's own context on each
            // profile update.
            ImageBindingAdapters.loadUrlCircleAsync(ivReplyProfile, profileUri,
                    AppCompatResources.getDrawable(ivReplyProfile.getContext(), 2131231963), null, false, false);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The two send icons swap visibility using the same pair of animations, which are
            // loaded again on each send-state change.
            ViewBindingAdapters.setVisibleIf(this.mboundView5, viewModelIsAbleSend, AnimationUtils.loadAnimation(getRoot().getContext(), 2130772004), AnimationUtils.loadAnimation(getRoot().getContext(), 2130771994));
            ViewBindingAdapters.setVisibleIf(this.sendIconAlt, viewModelIsAbleSendNot, AnimationUtils.loadAnimation(getRoot().getContext(), 2130772004), AnimationUtils.loadAnimation(getRoot().getContext(), 2130771994));
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The loading overlay follows the send network state; it receives null when there is
            // no view model or helper.
            Review3BindingAdapter.setIfVisibleNetUiLoading(this.mboundView8, viewModelSendNetworkStateUiHelperNetworkStateValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickCallback in the constructor.
        switch(sourceId) {
            case 1: {
                // clickHandler
                Review3FeedDetailFragment.ClickHandler ClickHandler = mClickHandler;
                // Clicks are dropped while no click handler is set.
                if (ClickHandler != null) {
                    ClickHandler.onClickReReplyNotiClose();
                }
                break;
            }
            case 2: {
                // clickHandler
                Review3FeedDetailFragment.ClickHandler ClickHandler = mClickHandler;
                if (ClickHandler != null) {
                    ClickHandler.onClickLogOutInputTextView();
                }
                break;
            }
            case 3: {
                // clickHandler
                Review3FeedDetailFragment.ClickHandler ClickHandler = mClickHandler;
                // viewModel
                Review3FeedDetailViewModel viewModel = mViewModel;
                // Send re-reads isAbleSend at click time instead of relying on the bound icon
                // state. It calls onClickSendReplyIcon only when a view model exists, its
                // isAbleSend value is true and a handler is set.
                if (viewModel != null) {
                    // viewModel.isAbleSend
                    StateFlow<Boolean> viewModelIsAbleSend = viewModel.isAbleSend();
                    if (viewModelIsAbleSend != null && viewModelIsAbleSend.getValue().booleanValue()
                            && ClickHandler != null) {
                        ClickHandler.onClickSendReplyIcon();
                    }
                }
                break;
            }
        }
    }
}
