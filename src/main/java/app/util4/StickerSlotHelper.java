/*
 * Inserts a StickerSlot into a station view's parent just after the station and loads a sticker
 * into it, or reuses a slot passed back from an earlier call. It also opens URLs through an
 * ACTION_VIEW intent. No state is kept here, so callers must hold on to the slot that is returned.
 */
package app.util4;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import app.cell2.CellType;
import log.Logger;
import com.renrito.data.DealListSticker;
import com.renrito.view.StickerSlot;

public final class StickerSlotHelper {
    public static StickerSlot attachStickerSlot(CellType cellType, StickerSlot stickerSlot, DealListSticker sticker, View station, boolean notAttachSlot) {
        // An existing slot is hidden, not removed. If a caller stores the null return, the next
        // call builds and inserts a second slot.
        if (sticker == null || station == null || notAttachSlot) {
            if (stickerSlot != null) stickerSlot.setVisibility(View.GONE);
            return null;
        }
        if(stickerSlot == null) {
            stickerSlot = new StickerSlot(station.getContext());
            stickerSlot.setLayoutParams(station.getLayoutParams());
            stickerSlot.applyStickerSizePerPosition(cellType);
            // Adding at idx + 1 places the slot right after the station: a station at index 2 puts
            // the slot at 3. With no ViewGroup parent, the slot is still loaded but is added to no
            // parent.
            if(station.getParent() instanceof ViewGroup){
                ViewGroup host = (ViewGroup) station.getParent();
                int idx = host.indexOfChild(station);
                host.addView(stickerSlot, idx + 1);
            }
        } else {
            // This makes visible again a slot that an earlier call hid. Size setup is not redone
            // here; only load sees the new cellType.
            stickerSlot.setVisibility(View.VISIBLE);
        }
        stickerSlot.load(cellType, sticker);
        return stickerSlot;
    }

    /**
     * Always builds a fresh slot and loads nothing into it, so calling this twice adds two slots.
     */
    public static StickerSlot setDealWrapperStickerSlot(CellType cellType, View station) {
        StickerSlot stickerSlot = new StickerSlot(station.getContext());
        stickerSlot.setLayoutParams(station.getLayoutParams());
        stickerSlot.applyStickerSizePerPosition(cellType);
        if(station.getParent() instanceof ViewGroup){
            ViewGroup host = (ViewGroup) station.getParent();
            int idx = host.indexOfChild(station);
            host.addView(stickerSlot, idx + 1);
        }
        return stickerSlot;
    }

    public static void startWeb(Context context, String webUrl) {
        // An invalid URL is ignored without notice, and a missing handler only gets logged.
        if(URLUtil.isValidUrl(webUrl)) {
            try {
                Logger.i("++ startWeb()");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.printStackTrace(e);
            }
        }
    }
}
