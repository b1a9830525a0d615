package androidx.databinding;

/**
 * The data-binding entry that DataBindingUtil loads (an app build generates it): the app's root mapper
 * com.renrito.DataBinderMapperImpl, which adds each module's mapper. Named, not linked, because the root
 * mapper and some module mappers are not in the build yet; MergedDataBinderMapper loads each named mapper
 * that is present on the first lookup and skips the others.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.renrito.DataBinderMapperImpl");
        addMapper("androidx.databinding.library.baseAdapters.DataBinderMapperImpl");
        addMapper("com.renrito.android.DataBinderMapperImpl");
        addMapper("com.renrito.lib.countdowntimer.DataBinderMapperImpl");
        addMapper("com.renrito.media.DataBinderMapperImpl");
        addMapper("com.renrito.ixmerio.DataBinderMapperImpl");
        addMapper("com.renrito.utils.DataBinderMapperImpl");
        addMapper("com.renrito.webview.DataBinderMapperImpl");
        addMapper("com.renrito.wmpwebmanager.DataBinderMapperImpl");
        addMapper("renrito.com.wondershoplib.DataBinderMapperImpl");
    }
}
