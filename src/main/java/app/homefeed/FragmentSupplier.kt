package app.homefeed

import androidx.fragment.app.Fragment

/**
 * ViewModel 소유자로 쓸 프래그먼트 자신을 공급한다.
 */
internal fun FragmentSupplier(fragment: Fragment): () -> Fragment { return { fragment } }
