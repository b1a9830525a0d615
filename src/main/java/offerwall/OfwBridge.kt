/*
 * Exposes offer-wall operations to scripts in a WebView and returns their results asynchronously.
 * Each loading method runs on a new thread and asks the SDK repository for rewards, ads or
 * placements. It ends in jsResolve, which stores the payload in runAsyncResults under the caller's
 * key and invokes that key's callback in the page with a success flag; the page then fetches the
 * payload through runAsyncResult. loadPlacementAds and clearCache share tempGroupList, the ads
 * already served per inventory group, guarded by a one-permit fair semaphore that loadPlacementAds
 * holds until its repository callback finishes. The set and show methods forward to Offerwall.
 */
package offerwall

import android.content.SharedPreferences
import android.webkit.JavascriptInterface
import android.webkit.WebView
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdDataSource
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import log.Logger
import offerwall.prefs.pref
import offerwall.prefs.tagList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OfwBridge(var webView: WebView) {
    /**
     * Resolved on first use inside loadAds' callback, so OfferwallSdk.context must be set by then
     * or the !! throws.
     */
    private val pref: SharedPreferences by lazy {
        OfferwallSdk.context!!.pref
    }

    /**
     * Resolves with the value stored under the first key of the repository's valid-reward map,
     * converted to a string.
     */
    @JavascriptInterface
    fun availableReward(rand: String) {
        // Work moves to a new thread so the script's call returns at once and the repository is
        // not queried on the bridge's calling thread.
        Thread {
            try {
                OfferwallSdk.shared?.repository?.getTotalValidRewards { rewards ->
                    // Off the cache this runs in the fetch's callback, outside the try below.
                    try {
                        // An empty reward map makes first() throw NoSuchElementException, which
                        // resolves as a failure carrying the exception text.
                        jsResolve(rand, true, rewards[rewards.keys.first()].toString())
                    } catch (e: Exception) {
                        jsResolve(rand, false, "$e")
                    }
                }
            } catch (e: Exception) {
                jsResolve(rand, false, "$e")
            }
        }.start()
    }

    /**
     * Forgets every ad served per inventory group, so later placement loads may return them again,
     * then sends an impression through the SDK. It waits up to timeoutSeconds for a running
     * placement load to give up the permit; after a timeout the map is still cleared, and the
     * finally releases only a permit this call actually took.
     */
    @JavascriptInterface
    fun clearCache() {
        Logger.e("clearCache")
        val acquired = loadSemaphore.tryAcquire(timeoutSeconds, TimeUnit.SECONDS)
        try {
            tempGroupList.clear()
        } finally {
            if (acquired) {
                loadSemaphore.release()
            }
        }
        OfferwallSdk.shared?.sendImpression()
    }

    /**
     * Also the value isConnected reads back through the page to confirm the bridge answers.
     */
    @JavascriptInterface
    fun getVersion(): String {
        return Offerwall.sdkVersion
    }

    @JavascriptInterface
    fun impression(itemId: Int) {

    }

    /**
     * Logs whether the page can reach this bridge under NAME by calling getVersion from script and
     * comparing the answer with the local version.
     */
    fun isConnected() {
        val js = "javascript:window.$NAME.getVersion();"
        // WebView calls must run on its UI thread, so evaluation is posted there.
        webView.post(object : Runnable {
            override fun run() {
                webView.evaluateJavascript(js) { s ->
                    if (s.replace("\"", "") == getVersion()) {
                        Logger.i("is connected js interface")
                    } else {
                        Logger.w("is not connected js interface")
                    }
                }
            }
        })
    }

    @JavascriptInterface
    fun loadAds(rand: String, json: String?, count: Int = 5) {
        Thread {
            try {
                val jsonObject = JSONObject(json)
                OfferwallSdk.shared?.repository?.getAdList("webview", object : AdDataSource.LoadAdListCallback {
                    override fun onAdListLoaded(items: List<Ad>, tabs: List<Tab>) {

                        val filledItems = ArrayList<Ad>()
                        for (item in items) {
                            // An ad is eligible only if it is not completed, its call to action is
                            // enabled and it is visible; loadPlacementAds applies the same test.
                            if (!item.isCompleted && item.isCallToActionEnabled && item.isVisible) {
                                filledItems.add(item)
                            }
                        }

                        val tags = pref.tagList

                        val jsTags = if (jsonObject.has("tags")) {
                            jsonObject.getJSONArray("tags")
                        } else {
                            JSONArray()
                        }

                        // Each tag slug is mapped to an id through the stored tag list; a slug not
                        // in that list leaves null in its slot, and an entry getString cannot read
                        // becomes 0.
                        val tagIds = arrayOfNulls<Int>(jsTags.length())
                        for (i in 0 until jsTags.length()) {
                            val v = try {
                                val s = jsTags.getString(i)
                                tags?.firstOrNull { it.slug == s }?.id
                            } catch (e: JSONException) {
                                0
                            }
                            tagIds[i] = v
                        }

                        val jsArray = JSONArray()

                        // With no tags given, tagIds is empty and every eligible ad passes.
                        val filteredItems = if (tagIds.isNotEmpty()) {
                            filledItems.filter { it.tagIds.intersect(tagIds.toSet()).isNotEmpty() }
                        } else {
                            filledItems
                        }
                        // Caps the tagged matches at count: with count 5, eight matches give five
                        // and two matches give two.
                        val listRange = if (filteredItems.size > count) count else filteredItems.size
                        val itemList: ArrayList<Ad> = ArrayList(filteredItems.subList(0, listRange))

                        // top up with untagged ads when the tag filter yields fewer than requested
                        if (itemList.size != count) {
                            // With count 5 and two tagged matches, walks the eligible list in
                            // order and appends the first three not already chosen; contains
                            // compares through Ad's equals.
                            for (item in filledItems) {
                                if (itemList.size >= count) {
                                    break
                                }
                                if (!itemList.contains(item)) {
                                    itemList.add(item)
                                }
                            }
                        }

                        for (item in itemList) {
                            val obj = JSONObject()
                            obj.put("id", item.id)
                            obj.put("title", item.title)
                            obj.put("subtitle", item.subtitle2)
                            // Every ".webp" in the URL becomes ".jpg"; a null URL stays null, and
                            // putting null leaves the key out of the object.
                            obj.put("thumb_image", item.thumbImage?.replace(".webp", ".jpg"))
                            obj.put("icon_image", item.iconImage?.replace(".webp", ".jpg"))
                            obj.put("reward", item.reward)

                            // The same inventory value is read for every ad; if the key is missing
                            // it is null, left out of the object and passed as null to impression.
                            val inventory = try {
                                jsonObject.getString("inventory")
                            } catch (e: JSONException) {
                                null
                            }
                            inventory?.let {
                                obj.put("inventory", it)
                            }
                            jsArray.put(obj)

                            // An impression is recorded for each ad returned, before the script
                            // receives the list.
                            OfferwallSdk.shared?.impression(item, inventory)
                        }
                        val r = jsArray.toString()
                        jsResolve(rand, true, r)
                    }

                    override fun onDataNotAvailable(e: Throwable) {
                        val r = "$e"
                        Logger.e("%s", e)
                        jsResolve(rand, false, r)
                    }

                })
            } catch (e: Exception) {
                val r = "$e"
                jsResolve(rand, false, r)
            }
        }.start()
    }

    /**
     * Used by both waits on loadSemaphore.
     */
    private val timeoutSeconds = 10L
    /**
     * One permit serialises placement loads and clearCache; fairness grants waiting callers the
     * permit in arrival order.
     */
    private val loadSemaphore = Semaphore(1, true)

    /**
     * Maps an inventory_group to the ads already returned for it; stored lists are mutated in
     * place by later loads of that group.
     */
    private var tempGroupList = HashMap<String, ArrayList<Ad>>()
    /**
     * Sorts by descending priority: priorities 3, 1, 5 come out as 5, 3, 1.
     */
    private val adComparator = Comparator { a1: Ad, a2: Ad ->
        a2.priority.compareTo(a1.priority)
    }

    /**
     * Resolves with up to count eligible ads from the placement whose slug matches, highest
     * priority first, skipping ads already served to the same inventory group. With autofill set
     * and too few placement ads, it tops up from the general "webview" ad list. The permit taken
     * here is released by whichever callback ends the request, or by the catch below.
     */
    @JavascriptInterface
    fun loadPlacementAds(rand: String, placementSlug: String, json: String?, count: Int = 5) {
        Thread {
            var acquired = false
            try {
                // A timed-out wait becomes an InterruptedException that the catch turns into a
                // failed resolve without releasing anything.
                if(!loadSemaphore.tryAcquire(timeoutSeconds, TimeUnit.SECONDS)) {
                    throw InterruptedException("load ads request timeout")
                }
                // Lets the catch release the permit only when this thread holds it.
                acquired = true

                // Null, empty or "undefined" json is treated as an empty object, so
                // inventory_group falls back to null and autofill to false.
                val jsonObject = if(json != null && json != "" && json != "undefined"  ) {
                    JSONObject(json)
                } else {
                    JSONObject()
                }

                // Without an inventory group, tempList starts empty on each call: nothing is
                // skipped and nothing is stored.
                val inventoryGroup: String? = try {
                    jsonObject.getString("inventory_group")
                } catch (e: Exception) {
                    Logger.e("e=%s", e.localizedMessage)
                    null
                }

                val autoFill: Boolean = try {
                    jsonObject.getBoolean("autofill")
                } catch (ignored: Exception) {
                    false
                }

                // Failing here, inside the try, lets the catch release the permit; a null
                // repository would otherwise run no callback at all.
                if (OfferwallSdk.shared?.repository == null) {
                    throw IllegalStateException("repository not available")
                }
                OfferwallSdk.shared?.repository?.getPlacementList(object: AdDataSource.LoadPlacementListCallback {
                    override fun onPlacementListLoaded(placementList: List<Placement>) {
                        val slug = placementSlug
                        val placement = placementList.firstOrNull { it.slug == slug }
                        // The permit is still held at this point, so it is released before
                        // returning.
                        if (placement == null) {
                            loadSemaphore.release()
                            jsResolve(rand, false, "placement not found: $slug")
                            return
                        }

                        // When the group already has a list, tempList is that same object, so the
                        // addAll below updates the stored list directly.
                        var tempList = ArrayList<Ad>()
                        inventoryGroup?.let {
                            val ary = tempGroupList[it]
                            if (ary != null) {
                                tempList = ary
                            }
                        }

                        placement?.let {
                            val filledItems = ArrayList<Ad>()
                            for (ad in it.ads) {
                                if (!ad.isCompleted && ad.isCallToActionEnabled && ad.isVisible) {
                                    filledItems.add(ad)
                                }
                            }

                            val list = ArrayList<Ad>()
                            for (item in filledItems) {
                                if (!tempList.contains(item)) {
                                    list.add(item)
                                }
                            }

                            // Example: with count 5 and three unserved eligible ads of priorities
                            // 2, 9 and 4, listCount is the ads with priorities 9, 4, 2.
                            val sortAds = list.sortedWith(adComparator)
                            val listRange = if (sortAds.size > count) count else sortAds.size
                            // subList is a view of sortAds; addAll copies its elements into
                            // tempList.
                            val listCount = sortAds.subList(0, listRange)
                            tempList.addAll(listCount)

                            // Continuing the example, three of five triggers a top-up when
                            // autofill is set; with autofill off, or five placement ads found, the
                            // else branch returns listCount as is.
                            if (listCount.size != count && autoFill) {
                                OfferwallSdk.shared?.repository?.getAdList("webview", object : AdDataSource.LoadAdListCallback {
                                    override fun onAdListLoaded(items: List<Ad>, tabs: List<Tab>) {
                                        val objList = ArrayList<Ad>()
                                        for (item in items) {
                                            if (!item.isCompleted && item.isCallToActionEnabled && item.isVisible) {
                                                objList.add(item)
                                            }
                                        }

                                        // Re-reads the group's list from the shared map.
                                        inventoryGroup?.let {
                                            val ary = tempGroupList[it]
                                            if (ary != null) {
                                                tempList = ary
                                            }
                                        }

                                        // Starts with the placement picks and appends general ads
                                        // the group has not yet seen, marking each as served,
                                        // until the list holds count ads or the source runs out.
                                        val itemList = ArrayList<Ad>(listCount)
                                        for (item in objList) {
                                            if (!tempList.contains(item)) {
                                                itemList.add(item)
                                                tempList.add(item)
                                            }
                                            if (itemList.size == count) {
                                                break
                                            }
                                        }

                                        val jsArray = JSONArray()
                                        for (item in itemList) {
                                            val obj = JSONObject()
                                            obj.put("id", item.id)
                                            obj.put("title", item.title)
                                            obj.put("subtitle", item.subtitle2)
                                            obj.put("thumb_image", item.thumbImage?.replace(".webp", ".jpg"))
                                            obj.put("icon_image", item.iconImage?.replace(".webp", ".jpg"))
                                            obj.put("reward", item.reward)

                                            val inventory = try {
                                                jsonObject.getString("inventory")
                                            } catch (e: JSONException) {
                                                null
                                            }
                                            inventory?.let {
                                                obj.put("inventory", it)
                                            }
                                            jsArray.put(obj)

                                            OfferwallSdk.shared?.impression(item, inventory)
                                        }

                                        // Stores the list so a group seen for the first time keeps
                                        // its served ads; this happens before the release, so the
                                        // next load sees it.
                                        inventoryGroup?.let { tempGroupList[it] = tempList }
                                        loadSemaphore.release()
                                        val r = jsArray.toString()
                                        jsResolve(rand, true, r)
                                    }

                                    override fun onDataNotAvailable(e: Throwable) {
                                        loadSemaphore.release()
                                        val r = "$e"
                                        jsResolve(rand, false, r)
                                    }
                                })
                            } else {
                                // Used when autofill is off or the placement already supplied
                                // count ads.
                                val itemList: ArrayList<Ad> = ArrayList(listCount)
                                val jsArray = JSONArray()
                                for (item in itemList) {
                                    val obj = JSONObject()
                                    obj.put("id", item.id)
                                    obj.put("title", item.title)
                                    obj.put("subtitle", item.subtitle2)
                                    obj.put("thumb_image", item.thumbImage?.replace(".webp", ".jpg"))
                                    obj.put("icon_image", item.iconImage?.replace(".webp", ".jpg"))
                                    obj.put("reward", item.reward)

                                    val inventory = try {
                                        jsonObject.getString("inventory")
                                    } catch (e: JSONException) {
                                        null
                                    }
                                    inventory?.let {
                                        obj.put("inventory", it)
                                    }
                                    jsArray.put(obj)

                                    OfferwallSdk.shared?.impression(item, inventory)
                                }

                                // Same storing and release order as the autofill branch.
                                inventoryGroup?.let { tempGroupList[it] = tempList }
                                loadSemaphore.release()
                                val r = jsArray.toString()
                                jsResolve(rand, true, r)
                            }

                        }
                    }

                    // The permit is released here too, so a failed placement fetch does not block
                    // later loads.
                    override fun onDataNotAvailable(e: Throwable) {
                        loadSemaphore.release()
                        val r = "$e"
                        Logger.e("%s", e)
                        jsResolve(rand, false, r)
                    }
                })

            } catch (e: Exception) {
                // Reaches here on timeout, bad json, a missing repository, or an exception thrown
                // before a callback releases.
                if (acquired) {
                    loadSemaphore.release()
                }
                Logger.e("%s", e.localizedMessage)
                val r = "$e"
                jsResolve(rand, false, r)
            }
        }.start()
    }

    /**
     * Keyed by the caller's rand; written from worker threads and read on the bridge's calling
     * thread, hence the concurrent map.
     */
    var runAsyncResults = ConcurrentHashMap<String, String>()

    /**
     * Hands over a stored result once: the entry is removed, so a second read for the same key
     * returns null.
     */
    @JavascriptInterface
    fun runAsyncResult(key: String?): String? {
        val response =  runAsyncResults[key]
        runAsyncResults.remove(key)
        return response
    }

    /**
     * key must name an object in the page with a callback function; the script receives only the
     * success flag and reads data through runAsyncResult.
     */
    private fun jsResolve(key: String, success: Boolean, data: String) {
        runAsyncResults[key] = data
        val response = "javascript:$key.callback($success)"

        webView?.post(Runnable {
            // evaluateJavascript exists from KitKat on; on older systems the data stays stored but
            // no callback is sent.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                webView?.evaluateJavascript(response) { value -> }
            }
        })
    }

    @JavascriptInterface
    fun setUid(uid: String?) {
        Logger.e("uid=%s", uid)
        Offerwall.setUid(uid)
    }

    /**
     * A script's arguments cross the bridge only as primitives and String, so gender comes as its
     * stored value ("man", "woman", "other") and a missing birth year as 0.
     */
    @JavascriptInterface
    fun setUserProfile(uid: String?, gender: String?, birthYear: Int) {
        Offerwall.setUid(uid)
        // A non-null gender is converted through Gender.fromValue; a null gender leaves the stored
        // one unchanged.
        gender?.let { Offerwall.setGender(Gender.fromValue(it)) }
        // A birth year of 0 is skipped, so the previous year stays.
        birthYear.takeIf { it != 0 }?.let { Offerwall.setBirthYear(it) }
    }

    @JavascriptInterface
    fun showHelp() {
        Offerwall.showHelp()
    }

    /**
     * Opens the offer wall at the given ad id, exactly as showOfferwall(itemId) does.
     */
    @JavascriptInterface
    fun showNativeAd(adId: Int) {
        Offerwall.showOfferwall(adId)
    }

    @JavascriptInterface
    fun showOfferwall() {
        Offerwall.showOfferwall()
    }

    @JavascriptInterface
    fun showOfferwall(itemId: Int) {
        Offerwall.showOfferwall(itemId)
    }

    @JavascriptInterface
    fun showOfferwall(tag: String?, categoryId: String?) {
        Offerwall.showOfferwall(tag, categoryId)
    }

    companion object {
        /**
         * The window property name isConnected uses to reach this bridge from script.
         */
        val NAME = "VellezoOfwBridge"
    }
}
