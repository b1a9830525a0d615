package resources;

import com.renrito.R;

/** The photo editor seek bar's attributes. */
public final class WidgetSyncRepository {
    public static final int[] photoEditorSeekbar = R.styleable.photoEditorSeekbar;
    public static final int photoEditorSeekbar_bench_mark = R.styleable.photoEditorSeekbar_bench_mark;
}
