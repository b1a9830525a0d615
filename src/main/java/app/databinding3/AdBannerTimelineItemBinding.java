/*
 * Wraps the views of the ad_banner_timeline_item layout so callers reach each child through a
 * typed final field rather than repeated lookups. Callers either use inflate, which builds the
 * view tree and passes it to bind, or call bind on a tree they already hold. bind looks up all
 * twelve children by ID and only then calls the private constructor, so a finished instance always
 * has every field filled. The root view must itself be an AdBannerTimeLineListViewHolder, and
 * getRoot returns it under that type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;
import com.renrito.videoplayer.widget.AdBannerExoPlayerView;
import com.renrito.videoplayer.widget.AdBannerTimeLineListViewHolder;
import com.renrito.videoplayer.widget.ConverImageView;

/**
 * A viewbinding class used to ease the findViewById references.
 */
public final class AdBannerTimelineItemBinding implements ViewBinding {

    @NonNull public final ImageView addmarkIv;

    @NonNull public final TextView advertTv;

    @NonNull public final ConverImageView coverIv;

    @NonNull public final TextView indexTv;

    @NonNull public final ImageView leftBannerIv;

    @NonNull public final ImageView playIv;

    @NonNull public final TextView playStateTv;

    @NonNull public final TextView playTimeTv;

    @NonNull public final TextView replayTv;

    @NonNull public final ImageView rightBannerIv;

    @NonNull public final AdBannerExoPlayerView videoPlayer;

    @NonNull public final ImageView volumeIv;

    /**
     * Kept under its concrete type so getRoot can return an AdBannerTimeLineListViewHolder and
     * callers need no cast.
     */
    @NonNull
    private final AdBannerTimeLineListViewHolder rootView;

    /**
     * Private so that every instance comes from bind, which has already checked each argument for
     * null.
     */
    private AdBannerTimelineItemBinding(@NonNull AdBannerTimeLineListViewHolder rootView,
            @NonNull ImageView addmarkIv, @NonNull TextView advertTv,
            @NonNull ConverImageView coverIv, @NonNull TextView indexTv,
            @NonNull ImageView leftBannerIv, @NonNull ImageView playIv,
            @NonNull TextView playStateTv, @NonNull TextView playTimeTv, @NonNull TextView replayTv,
            @NonNull ImageView rightBannerIv, @NonNull AdBannerExoPlayerView videoPlayer,
            @NonNull ImageView volumeIv) {
        this.rootView = rootView;
        this.addmarkIv = addmarkIv;
        this.advertTv = advertTv;
        this.coverIv = coverIv;
        this.indexTv = indexTv;
        this.leftBannerIv = leftBannerIv;
        this.playIv = playIv;
        this.playStateTv = playStateTv;
        this.playTimeTv = playTimeTv;
        this.replayTv = replayTv;
        this.rightBannerIv = rightBannerIv;
        this.videoPlayer = videoPlayer;
        this.volumeIv = volumeIv;
    }

    @Override
    @NonNull
    public AdBannerTimeLineListViewHolder getRoot() {
        return rootView;
    }

    @NonNull
    public static AdBannerTimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the tree comes back detached and the layout's root parameters are
        // not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdBannerTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent can still supply
        // layout parameters while the addView below does the attaching; attachToParent true with a
        // null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.ad_banner_timeline_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdBannerTimelineItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so that after a break it still names the view
        // that was not found.
        int id;
        // Each lookup breaks out of this labeled block on the first null and skips the rest; only
        // when all twelve are found does the block return. Example: if cover_iv is absent,
        // addmark_iv and advert_tv succeed, id is left at R.id.cover_iv, and the exception below
        // names that resource.
        missingId: {
            id = R.id.addmark_iv;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, so the root cannot stand in for any of these IDs.
            ImageView addmarkIv = ViewBindings.findChildViewById(rootView, id);
            if (addmarkIv == null) {
                break missingId;
            }

            id = R.id.advert_tv;
            TextView advertTv = ViewBindings.findChildViewById(rootView, id);
            if (advertTv == null) {
                break missingId;
            }

            id = R.id.cover_iv;
            ConverImageView coverIv = ViewBindings.findChildViewById(rootView, id);
            if (coverIv == null) {
                break missingId;
            }

            id = R.id.index_tv;
            TextView indexTv = ViewBindings.findChildViewById(rootView, id);
            if (indexTv == null) {
                break missingId;
            }

            id = R.id.left_banner_iv;
            ImageView leftBannerIv = ViewBindings.findChildViewById(rootView, id);
            if (leftBannerIv == null) {
                break missingId;
            }

            id = R.id.play_iv;
            ImageView playIv = ViewBindings.findChildViewById(rootView, id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.play_state_tv;
            TextView playStateTv = ViewBindings.findChildViewById(rootView, id);
            if (playStateTv == null) {
                break missingId;
            }

            id = R.id.play_time_tv;
            TextView playTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (playTimeTv == null) {
                break missingId;
            }

            id = R.id.replay_tv;
            TextView replayTv = ViewBindings.findChildViewById(rootView, id);
            if (replayTv == null) {
                break missingId;
            }

            id = R.id.right_banner_iv;
            ImageView rightBannerIv = ViewBindings.findChildViewById(rootView, id);
            if (rightBannerIv == null) {
                break missingId;
            }

            id = R.id.video_player;
            AdBannerExoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.volume_iv;
            ImageView volumeIv = ViewBindings.findChildViewById(rootView, id);
            if (volumeIv == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind gets a root of any other type, even if
            // all twelve children were found.
            return new AdBannerTimelineItemBinding((AdBannerTimeLineListViewHolder) rootView,
                    addmarkIv, advertTv, coverIv, indexTv, leftBannerIv, playIv, playStateTv,
                    playTimeTv, replayTv, rightBannerIv, videoPlayer, volumeIv);
        }
        // Reached only through a break; turns the numeric ID left in id into its resource name so
        // the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
