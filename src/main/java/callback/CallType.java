package callback;

import android.graphics.RectF;

/** Told each time the photo editor's crop overlay computes a new crop frame (view pixels). */
public interface CallType {
    void onCropRectUpdated(RectF cropRect);
}
