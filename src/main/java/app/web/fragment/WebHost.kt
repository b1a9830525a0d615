package app.web.fragment

import androidx.fragment.app.FragmentManager

/**
 * WebView를 사용하는 쪽에서 이 interface를 구현하여 사용
 *
 */
interface WebHost {
    /**
     * Both default to null, so an implementer overrides only what it uses.
     */
    val webFragmentManager: FragmentManager?
        get() = null

    val webContainerId: Int?
        get() = null

    // WebView에서 onBackPressed 작업 추가 시 사용됨.
    fun onBackPressedCallback(): (() -> Unit)? = null
}
