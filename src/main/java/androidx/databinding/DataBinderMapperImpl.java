package androidx.databinding;

/**
 * The data-binding entry that DataBindingUtil loads (an app build generates it): the app's root mapper
 * com.renrito.DataBinderMapperImpl, which adds each module's mapper. Named, not linked, because the root
 * mapper and some module mappers are not in the build yet: addMapper(String) takes a module's package and
 * MergedDataBinderMapper loads its package.DataBinderMapperImpl, if present, on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.renrito");
        addMapper("androidx.databinding.library.baseAdapters");
        addMapper("com.renrito.android");
        addMapper("com.renrito.lib.countdowntimer");
        addMapper("com.renrito.media");
        addMapper("com.renrito.ixmerio");
        addMapper("com.renrito.utils");
        addMapper("com.renrito.webview");
        addMapper("com.renrito.wmpwebmanager");
        addMapper("renrito.com.wondershoplib");
    }
}
