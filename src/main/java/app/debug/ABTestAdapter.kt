/*
 * Shows each A/B test item as a row with its key and title plus one checkbox per variation, so a
 * user can pick a variation. At construction the adapter takes the map returned by
 * ApiManager.getInstance().getABTestMap() and creates an empty changedABTestMap. It hands the same
 * two maps to every view holder, so all rows read and write shared state. Clicking a checkbox
 * records the choice in changedABTestMap, then the holder's listener updates its sibling
 * checkboxes and writes the choice into the ApiManager map.
 */
package app.debug

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AbtestGroupBinding
import app.util4.DensityUtils
import app.util5.StringUtils
import com.renrito.net.ApiManager
import com.renrito.setup.debug.ABTestDataItem
import java.util.concurrent.ConcurrentHashMap

class ABTestAdapter(private var items: List<ABTestDataItem?>?) :
    RecyclerView.Adapter<ABTestAdapter.ABTestViewHolder>() {
    /**
     * Map from ApiManager keyed by abTestKey; holders read it to pre-check the current variation
     * and write new selections into it.
     */
    private val abTestMap: ConcurrentHashMap<String, String>
    /**
     * Only keys the user clicked, with the last variation clicked; public so the caller can read
     * what changed, and LinkedHashMap keeps click order.
     */
    val changedABTestMap: MutableMap<String, String>

    init {
        abTestMap = ApiManager.getInstance().getABTestMap()
        changedABTestMap = LinkedHashMap()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ABTestViewHolder, position: Int) {
        // The non-null assertion on items is not needed here because getItemCount is 0 when items
        // is null, so no position is bound.
        val item = items?.get(position)
        holder.bindTo(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ABTestViewHolder {
        val binding = AbtestGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ABTestViewHolder(binding, abTestMap, changedABTestMap)
    }

    class ABTestViewHolder(
        private val binding: AbtestGroupBinding,
        private val selectedABTestMap: MutableMap<String, String>,
        private val changedABTestMap: MutableMap<String, String>
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Checks every checkbox whose text equals the value and unchecks the rest. It puts the
         * value into the shared map once per matching box.
         */
        private val onCheckStateListener: OnCheckStateListener = object : OnCheckStateListener {
            override fun setOnCheckState(key: String, value: String) {
                for (view in binding.linearAbtestGroup.children) {
                    if (view is CheckBox) {
                        if (view.getText() != value) {
                            view.setChecked(false)
                            continue
                        }
                        view.setChecked(true)
                        selectedABTestMap.put(key, value)
                    }
                }
            }
        }

        /**
         * Title example: key "exp1" and title "New UI" give "exp1 - New UI"; a null key gives just
         * "New UI"; a blank title leaves the key alone.
         */
        fun bindTo(item: ABTestDataItem?) {
            var title = item?.abTestKey
            if (StringUtils.isNotNullEmpty(item?.title)) {
                title = if (title != null) "$title - ${item?.title}" else if (item != null) item.title else null
            }
            binding.tvAbtestKey.setText(title)

            if (item == null) {
                return
            }

            val variations = item.variations ?: return
            // Holders are recycled, so checkboxes from a previously bound item are removed before
            // new ones are added.
            if (binding.linearAbtestGroup.childCount > 0) {
                binding.linearAbtestGroup.removeAllViews()
            }
            for (variation in variations) {
                val cb = CheckBox(binding.getRoot().getContext())
                cb.setText(variation)
                cb.setTextColor(Color.parseColor("#999999"))
                cb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                cb.setPadding(0, 0, DensityUtils.getPixelFromDip(20f), 0)
                cb.setOnClickListener { onVariationClicked(item, variation) }
                val abTestKey = item.abTestKey
                if (abTestKey != null) {
                    // A box starts checked if it matches either the user's changed choice or the
                    // value in the ApiManager map.
                    if (changedABTestMap.containsKey(abTestKey) && variation == changedABTestMap.get(abTestKey)) {
                        cb.setChecked(true)
                    }
                }
                if (abTestKey != null) {
                    if (variation == selectedABTestMap.get(abTestKey)) {
                        cb.setChecked(true)
                    }
                }
                binding.linearAbtestGroup.addView(cb)
            }
        }

        interface OnCheckStateListener {
            fun setOnCheckState(key: String, value: String)
        }

        /**
         * Clicks on items without an abTestKey are not recorded in either map.
         */
        fun onVariationClicked(item: ABTestDataItem, variation: String) {
            val abTestKey: String? = item.abTestKey
            if (abTestKey != null) {
                changedABTestMap.put(abTestKey, variation)
                onCheckStateListener.setOnCheckState(abTestKey, variation)
            }
        }
    }

    companion object {
        const val TAG = "ABTestItemAdapter"
    }
}
