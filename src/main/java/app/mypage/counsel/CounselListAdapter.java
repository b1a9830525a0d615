/*
 * Backs a list of counsel requests in which one counsel at a time can be expanded, with its loaded
 * replies placed directly below it. getItem maps a flat position to a CounselData or a
 * CounselReplyData using expandParentIndex. getItemViewType derives the row type from that result,
 * and createView and bindView choose and fill the layout for that type. Callers supply both lists
 * through setItem, the reply page through setPage and the click handler through setMyPageCounsel
 * before binding. Clicks on attachments, buttons and the load-more row go to that handler, with a
 * position carried in a Bundle tag.
 */
package app.mypage.counsel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util3.AppUtils2;

import com.renrito.R;
import com.renrito.mypage.counsel.MyPageCounsel;
import com.renrito.network.api.data.mypage.CounselData;
import com.renrito.network.api.data.mypage.CounselReplyData;
import com.renrito.network.api.data.mypage.Page;

import app.image2.ImageLoader;
import app.ui.adapter2.PageAdapter;
import log.Logger;
import java.util.ArrayList;

public final class CounselListAdapter extends PageAdapter {
    /**
     * Marker for no expanded counsel; the constructor and getItem use the literal -1 with the same
     * meaning.
     */
    public static final int EXPAND_NONE = -1;
    private Context context;
    private ArrayList<CounselData> counsels;
    /**
     * Replies of the expanded counsel in display order; they occupy the positions right after
     * expandParentIndex.
     */
    private ArrayList<CounselReplyData> counselReplies;
    /**
     * Reply paging state read by bindView for the load-more check; it must be set through setPage
     * with a non-zero limit before a last reply is bound, or the divisions there throw.
     */
    private Page counselReplyPage;
    /**
     * Flat position of the expanded counsel, or -1 when none is expanded; it is also that
     * counsel's index in counsels because every row above it is a counsel.
     */
    private int expandParentIndex;
    private MyPageCounsel myPageCounsel;

    /**
     * Caches a row's child views so binding skips findViewById. The counsel layout fills the
     * counsel fields, the reply layout fills the reply fields, and both fill the shared button,
     * divider and bottom-layout fields, leaving the rest null.
     */
    private final class ViewHolder {
        ImageView dealImage;
        ImageView statusImage;
        TextView csTime;
        TextView dealName;
        TextView csTitle;
        LinearLayout csView;
        TextView csDetailTitle;
        TextView csDetailContents;
        FrameLayout csFileLayout;
        ImageView csFileImage;
        TextView replyTime;
        TextView replyText;
        FrameLayout replyMoreLayout;
        LinearLayout buttonLayout;
        View replyDivider;
        Button dealButton;
        Button actionButton;
        Button extraButton;
        LinearLayout bottomLayout;

        ViewHolder() {
        }
    }

    public CounselListAdapter(Context context) {
        super(context);
        this.context = context;
        // Starts with no counsel expanded.
        this.expandParentIndex = -1;
    }

    /**
     * Inflates a row only when no recycled view is given, choosing the layout by view type and
     * storing the ViewHolder as the view's tag. A recycled view is returned unchanged, relying on
     * the list to recycle separately for each of the two types reported by getViewTypeCount.
     */
    @Override
    protected final View createView(int position, View view, ViewGroup parent) {
        if (view == null) {
            int viewType = getItemViewType(position);
            // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            ViewHolder viewHolder = new ViewHolder();
            if (viewType == 0) {
                // Passing the parent with attachToRoot false gives the root its layout params
                // without adding it, since the list adds the row itself.
                view = inflater.inflate(R.layout.view_holder_2, parent, false);
                viewHolder.dealImage = (ImageView) view.findViewById(R.id.deal_image);
                viewHolder.csTime = (TextView) view.findViewById(R.id.cs_time);
                viewHolder.statusImage = (ImageView) view.findViewById(R.id.status_image);
                viewHolder.dealName = (TextView) view.findViewById(R.id.deal_name);
                viewHolder.csTitle = (TextView) view.findViewById(R.id.cs_title);
                viewHolder.csView = (LinearLayout) view.findViewById(R.id.cs_view);
                viewHolder.csDetailTitle = (TextView) view.findViewById(R.id.cs_detail_title);
                viewHolder.csDetailContents = (TextView) view.findViewById(R.id.cs_detail_contents);
                viewHolder.csFileLayout = (FrameLayout) view.findViewById(R.id.img_attach_image);
                viewHolder.csFileImage = (ImageView) view.findViewById(R.id.cs_file_image);
                viewHolder.buttonLayout = (LinearLayout) view.findViewById(R.id.button_layout);
                viewHolder.replyDivider = view.findViewById(R.id.reply_divider);
                viewHolder.dealButton = (Button) view.findViewById(R.id.counsel_menu_item);
                viewHolder.actionButton = (Button) view.findViewById(R.id.counsel_revision_btn);
                viewHolder.extraButton = (Button) view.findViewById(R.id.counsel_delete_hold_btn);
                viewHolder.bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
                view.setTag(viewHolder);
            } else if (viewType == 1) {
                view = inflater.inflate(R.layout.view_holder, parent, false);
                viewHolder.replyTime = (TextView) view.findViewById(R.id.reply_time);
                viewHolder.replyText = (TextView) view.findViewById(R.id.reply_text);
                viewHolder.replyMoreLayout = (FrameLayout) view.findViewById(R.id.counsel_answer_more);
                viewHolder.buttonLayout = (LinearLayout) view.findViewById(R.id.button_layout);
                viewHolder.replyDivider = view.findViewById(R.id.reply_divider);
                viewHolder.dealButton = (Button) view.findViewById(R.id.counsel_menu_item);
                viewHolder.actionButton = (Button) view.findViewById(R.id.counsel_revision_btn);
                viewHolder.extraButton = (Button) view.findViewById(R.id.counsel_delete_hold_btn);
                viewHolder.bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
                view.setTag(viewHolder);
            }
        }
        return view;
    }

    /**
     * Fills a row for its view type and does nothing when the holder is null or the item's class
     * does not match the type. Views and visibilities are reset in each branch because holders are
     * recycled and would otherwise keep the previous row's state.
     */
    @Override
    protected final void bindView(int position, Object view, Object item) {
        if (view != null) {
            int viewType = getItemViewType(position);
            ViewHolder viewHolder = (ViewHolder) view;
            if (viewType == 0) {
                if (item instanceof CounselData) {
                    CounselData counsel = (CounselData) item;
                    // Clears the recycled row's old image so it does not show while the new one
                    // loads.
                    viewHolder.dealImage.setImageBitmap(null);
                    // Deal event flag 4 turns off disk caching for the deal image, and any other
                    // flag caches the decoded resource.
                    if (counsel.getDealEventFlag() == 4) {
                        this.imageOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                    } else {
                        this.imageOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    }
                    ImageLoader.INSTANCE.load(this.context, counsel.getDealImg(), viewHolder.dealImage, this.imageOptions);
                    // Status 4 picks one status icon and any other status picks the other; status
                    // 4 also hides the buttons on the expanded row.
                    if (4 == counsel.getCsStatus()) {
                        viewHolder.statusImage.setImageResource(2131231313);
                    } else {
                        viewHolder.statusImage.setImageResource(2131231314);
                    }
                    // Counsel times use minute precision, while reply times below include seconds.
                    viewHolder.csTime.setText(AppUtils2.formattedDate(counsel.getCsTime(), "yyyy.MM.dd HH:mm"));
                    viewHolder.dealName.setText(counsel.getDealName());
                    viewHolder.csTitle.setText(counsel.getCsTitle());
                    // Only the expanded counsel shows its detail block, attachment and buttons.
                    // Collapsed counsels hide the detail block and buttons but keep the bottom
                    // layout visible.
                    if (position == this.expandParentIndex) {
                        viewHolder.csDetailTitle.setText(counsel.getCsTitle());
                        viewHolder.csDetailContents.setText(counsel.getCsContents());
                        viewHolder.csFileImage.setImageBitmap(null);
                        // A null or empty file URL hides the attachment. Otherwise the image is
                        // loaded without disk caching, and the frame is tagged with this row's
                        // position for the click handler.
                        if (counsel.getCsFile() == null || counsel.getCsFile().length() <= 0) {
                            viewHolder.csFileLayout.setVisibility(View.GONE);
                        } else {
                            this.imageOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                            ImageLoader.INSTANCE.load(this.context, counsel.getCsFile(), viewHolder.csFileImage, this.imageOptions);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            viewHolder.csFileLayout.setTag(bundle);
                            viewHolder.csFileLayout.setOnClickListener(this.myPageCounsel);
                            viewHolder.csFileLayout.setVisibility(View.VISIBLE);
                        }
                        if (4 == counsel.getCsStatus()) {
                            viewHolder.buttonLayout.setVisibility(View.GONE);
                            viewHolder.bottomLayout.setVisibility(View.GONE);
                        } else {
                            // Listeners are attached only when a handler is set. All three buttons
                            // share one Bundle, so the position alone does not tell the handler
                            // which button was pressed.
                            if (this.myPageCounsel != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", position);
                                viewHolder.dealButton.setTag(bundle);
                                viewHolder.dealButton.setOnClickListener(this.myPageCounsel);
                                viewHolder.actionButton.setTag(bundle);
                                viewHolder.actionButton.setOnClickListener(this.myPageCounsel);
                                viewHolder.extraButton.setTag(bundle);
                                viewHolder.extraButton.setOnClickListener(this.myPageCounsel);
                            }
                            viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                            // setOnClickListener(null) still leaves the container clickable, so
                            // taps on its empty space are consumed there instead of being passed
                            // up to the row.
                            viewHolder.buttonLayout.setOnClickListener(null);
                            viewHolder.bottomLayout.setVisibility(View.VISIBLE);
                        }
                        viewHolder.csView.setVisibility(View.VISIBLE);
                        viewHolder.csView.setOnClickListener(null);
                    } else {
                        viewHolder.csView.setVisibility(View.GONE);
                        viewHolder.buttonLayout.setVisibility(View.GONE);
                        viewHolder.bottomLayout.setVisibility(View.VISIBLE);
                    }
                    // The deal button shows only for a non-empty deal id that parses to a positive
                    // number; INVISIBLE keeps its space so the other buttons do not shift. A
                    // non-numeric id makes Long.parseLong throw NumberFormatException.
                    if (!TextUtils.isEmpty(counsel.getDealId()) && Long.parseLong(counsel.getDealId()) > 0) {
                        viewHolder.dealButton.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.dealButton.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (viewType == 1 && (item instanceof CounselReplyData)) {
                CounselReplyData counselReply = (CounselReplyData) item;
                viewHolder.replyTime.setText(AppUtils2.formattedDate(counselReply.getReplyTime(), "yyyy.MM.dd HH:mm:ss"));
                viewHolder.replyText.setText(counselReply.getReplyText());
                // The next row decides whether this is the last reply. If it exists and is another
                // reply, this row hides load-more, divider and buttons. If it is a counsel or lies
                // past the end (null counts as type 0), this reply closes the expanded block.
                Object replyItem = getItem(position + 1);
                if (replyItem != null && getItemViewType(position + 1) != 0) {
                    viewHolder.replyMoreLayout.setVisibility(View.GONE);
                    viewHolder.replyDivider.setVisibility(View.GONE);
                    viewHolder.buttonLayout.setVisibility(View.GONE);
                    viewHolder.bottomLayout.setVisibility(View.GONE);
                } else {
                    // Last reply of the expanded counsel: offer loading more if further reply pages exist
                    if ((this.counselReplyPage.getOffset() / this.counselReplyPage.getLimit()) + 1 < (this.counselReplyPage.getTotalCnt() + this.counselReplyPage.getLimit() - 1) / this.counselReplyPage.getLimit()) {
                        // Example: offset 20, limit 10 and totalCnt 35 give current page 20/10+1 =
                        // 3 and page count (35+9)/10 = 4, so 3 < 4 shows load-more; with totalCnt
                        // 30 the count is 3 and it stays hidden. The tag holds the expanded
                        // counsel's position, not this reply's.
                        Bundle moreTag = new Bundle();
                        moreTag.putInt("position", this.expandParentIndex);
                        viewHolder.replyMoreLayout.setTag(moreTag);
                        viewHolder.replyMoreLayout.setOnClickListener(this.myPageCounsel);
                        viewHolder.replyMoreLayout.setVisibility(View.VISIBLE);
                        viewHolder.replyDivider.setVisibility(View.GONE);
                    } else {
                        // On the last page the divider closes the block instead of the load-more
                        // row.
                        viewHolder.replyMoreLayout.setVisibility(View.GONE);
                        viewHolder.replyDivider.setVisibility(View.VISIBLE);
                    }
                    // Buttons on the last reply act for the expanded counsel, so their tag uses
                    // expandParentIndex. The deal button's visibility follows that counsel's deal
                    // id by the same rule as on counsel rows.
                    if (this.myPageCounsel != null) {
                        Bundle buttonTag = new Bundle();
                        buttonTag.putInt("position", this.expandParentIndex);
                        viewHolder.dealButton.setTag(buttonTag);
                        viewHolder.dealButton.setOnClickListener(this.myPageCounsel);
                        viewHolder.actionButton.setTag(buttonTag);
                        viewHolder.actionButton.setOnClickListener(this.myPageCounsel);
                        viewHolder.extraButton.setTag(buttonTag);
                        viewHolder.extraButton.setOnClickListener(this.myPageCounsel);
                        if (getItem(this.expandParentIndex) != null && getItem(this.expandParentIndex) instanceof CounselData) {
                            if (!TextUtils.isEmpty(((CounselData) getItem(this.expandParentIndex)).getDealId()) && Long.parseLong(((CounselData) getItem(this.expandParentIndex)).getDealId()) > 0) {
                                viewHolder.dealButton.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.dealButton.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // Both layouts show on the last reply even when no handler is set; in that
                    // case no listeners are attached here.
                    viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public Page getCounselReplyPage() {
        return this.counselReplyPage;
    }

    /**
     * Counts every counsel plus every reply held, so replies are expected only while a counsel is
     * expanded. If either list is null, the list is empty.
     */
    @Override
    public int getCount() {
        return (this.counsels == null || this.counselReplies == null) ? 0 : this.counsels.size() + this.counselReplies.size();
    }

    public int getExpandParantIndex() {
        return this.expandParentIndex;
    }

    // Replies of the expanded counsel are placed directly after it in the list
    @Override
    public Object getItem(int position) {
        // Example with five counsels, expandParentIndex 1 and three replies: positions 0 and 1 are
        // counsels 0 and 1; positions 2 to 4 are replies 0 to 2 (position minus index minus 1);
        // positions 5 to 7 are counsels 2 to 4 (position minus 3). Out-of-range positions return
        // null.
        if (position >= 0 && getCount() > position) {
            if (this.counsels == null || this.counselReplies == null) {
                return null;
            }
            if (-1 < this.expandParentIndex) {
                Logger.i(">> expandParantIndex = " + this.expandParentIndex);
                if (position - this.expandParentIndex <= 0) {
                    return this.counsels.get(position);
                }
                if (position - this.expandParentIndex <= this.counselReplies.size()) {
                    return this.counselReplies.get((position - this.expandParentIndex) - 1);
                }
                return this.counsels.get(position - this.counselReplies.size());
            } else if (this.counsels.size() > position) {
                return this.counsels.get(position);
            }
        }
        return null;
    }

    /**
     * Returns 1 for reply items and 0 for everything else, null included, so out-of-range
     * positions count as counsel rows. Each call does two getItem lookups.
     */
    @Override
    public int getItemViewType(int position) {
        if (!(getItem(position) instanceof CounselData) && (getItem(position) instanceof CounselReplyData)) {
            return 1;
        }
        return 0;
    }

    /**
     * Matches the two values getItemViewType returns, so the list keeps a separate recycle pool
     * for each layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Only stores the index and does not refresh the list. The replies supplied through setItem
     * must belong to this counsel, since getItem shifts later counsels by the reply count.
     */
    public void setExpandParantIndex(int index) {
        this.expandParentIndex = index;
    }

    /**
     * Stores both lists by reference without copying, so later changes to them show in the
     * adapter; a null list makes the adapter empty.
     */
    public void setItem(ArrayList<CounselData> counsels2, ArrayList<CounselReplyData> replies) {
        this.counsels = counsels2;
        this.counselReplies = replies;
    }

    /**
     * The handler is passed straight to setOnClickListener for attachments, buttons and load-more
     * rows, which read the position from the view's Bundle tag.
     */
    public void setMyPageCounsel(MyPageCounsel myPageCounsel2) {
        this.myPageCounsel = myPageCounsel2;
    }

    /**
     * The counsel page goes to the base class, while the reply page is kept here for the load-more
     * check in bindView.
     */
    public void setPage(Page csPage, Page replyPage) {
        super.setPage(csPage);
        this.counselReplyPage = replyPage;
    }
}
