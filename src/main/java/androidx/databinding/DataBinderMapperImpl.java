package androidx.databinding;

/**
 * The data-binding entry that DataBindingUtil loads (an app build generates it): the app's root mapper
 * com.renrito.DataBinderMapperImpl, and each module's mapper, named by package: addMapper(String) takes a module's
 * package and MergedDataBinderMapper loads its package.DataBinderMapperImpl on the first lookup.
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
