/*
 * Shows the detail screen for one offer. A presenter passes an Ad to loadAdDetail, which fills the
 * title, subtitle, notice, images and call-to-action button from the ad's view items. Taps on that
 * button go into a subject throttled to one per second. Its handler either asks the host listener
 * for a login first or asks the presenter to participate. When the button text holds a
 * next-participate or delay-complete placeholder, a one-second interval rewrites it with a
 * countdown measured against the offerwall server time. onResume subscribes the presenter and
 * builds these streams, and onPause unsubscribes and clears the shared disposable set, so the
 * streams are rebuilt on every resume.
 */
package detail

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.CustomDialog
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.DefaultNetworkErrorView
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.concurrent.TimeUnit
import log.ImageLoader
import log.RewardStore
import offerwall.Offerwall
import offerwall.R
import offerwall.SuccessCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Open, and several members are open, so subclasses can replace the click setup and the countdown
 * rendering.
 */
open class DetailFragment : OfferwallFragment() {
	override lateinit var presenter: OptInPresenter
	lateinit var mainView: ViewGroup
	/**
	 * Set by loadAdDetail and null before that; the reward-name lookup and the post-login check
	 * handle the null case.
	 */
	var ad: Ad? = null

	private var errorView: DefaultNetworkErrorView? = null

	private var layoutResId = R.layout.vellezo_ofw_fragment_detail

	/**
	 * 클릭 이벤트 subject  1초에 한번 클릭만 되도록 해줌
	 */
	private val clickSubject = PublishSubject.create<String>()

	/**
	 * Throttled in onResume to one value per second and consumed by LoginCheckConsumer; subclasses
	 * reach it through getTimeSubject.
	 */
	private val timeSubject = PublishSubject.create<Long>()
	/**
	 * Holds the click, time and countdown subscriptions; clear() in onPause disposes them but
	 * leaves the container usable, so onResume can add fresh ones.
	 */
	private val disposables = CompositeDisposable()

	open fun initPublishSubject() {
		// throttleFirst passes the first click and drops the rest for one second on the main
		// thread, so a double tap yields at most one participate attempt per window.
		clickSubject.throttleFirst(
			1,
			TimeUnit.SECONDS,
			AndroidSchedulers.mainThread()
		).subscribe(ParticipateClickHandler(this)).let { disposables.add(it) }
	}

	override fun isActive(): Boolean {
		return this.isAdded
	}

	override fun landing(url: String) {
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
	}

	/**
	 * The offer container is made visible before the early return, so an ad without view items
	 * shows the container with stale or empty content.
	 */
	override fun loadAdDetail(ad: Ad) {
		requireView().findViewById<LinearLayout>(R.id.view_offerwall).visibility = View.VISIBLE
		this.ad = ad
		val viewItemsInfo = ad.viewItemsInfo ?: return
		// Images are fetched only while a context is attached.
		if (!viewItemsInfo.image.isNullOrBlank() && context != null) {
            val imageIcon  = requireView().findViewById<ImageView>(R.id.image_icon)
            ImageLoader.downloadFileAsync(viewItemsInfo.image, imageIcon)
        }

		// Newlines are turned into <br/> because HTML rendering would otherwise collapse them;
		// null or empty texts become an empty string.
		requireView().findViewById<TextView>(R.id.title).text = if (viewItemsInfo.title.isNullOrEmpty()) "" else Html.fromHtml(viewItemsInfo.title?.replace("\n", "<br/>"))
		requireView().findViewById<TextView>(R.id.subtitle).text = if (viewItemsInfo.subtitle.isNullOrEmpty()) "" else Html.fromHtml(viewItemsInfo.subtitle?.replace("\n", "<br/>"))
		requireView().findViewById<TextView>(R.id.info).text = if (viewItemsInfo.eventNotice.isNullOrEmpty()) "" else Html.fromHtml(viewItemsInfo.eventNotice?.replace("\n", "<br/>"))

		// A null callToAction throws here, before the button is touched.
		val callToAction = viewItemsInfo.callToAction!!
        // A blank notice hides the description and also clears any text left from an earlier ad.
        if (viewItemsInfo.noticeDetail.isNullOrBlank()) {
            val optTextView = requireView().findViewById<TextView>(R.id.description)
            optTextView.visibility = View.GONE
            optTextView.text = ""
        } else {
            val optTextView = requireView().findViewById<TextView>(R.id.description)
            optTextView.visibility = View.VISIBLE
            optTextView.text = viewItemsInfo.noticeDetail
        }

        if (!viewItemsInfo.eventNoticeImage.isNullOrBlank() && context != null) {
            val eventImage  = requireView().findViewById<ImageView>(R.id.view_event_image)
            ImageLoader.downloadFileAsync(viewItemsInfo.eventNoticeImage, eventImage)
        }

		val titleBar = viewItemsInfo.titleBar
		if (titleBar != null) {
			setActionBarTitle(titleBar)
		}
		val button = requireView().findViewById<Button>(R.id.btn_call_to_action)
		button.text = viewItemsInfo.callToAction
		button.isAllCaps = false
		// callToActionEnabled only switches background and text colors; the click listener below
		// is attached in both cases.
		if (!viewItemsInfo.callToActionEnabled) {
			button.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_disable)
			button.setTextColor(button.resources.getColor(R.color.colorVellezoButtonDisableText))
		} else {
			button.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_enable)
			button.setTextColor(button.resources.getColor(R.color.colorVellezoButtonEnableText))
		}
		button.typeface = Typeface.DEFAULT_BOLD
		// Countdown mode needs a non-zero timestamp and its matching placeholder. The
		// next-participate case is checked first, and the delay case is tried only when it fails.
		// The text is rendered once now and then every second. Each loadAdDetail call that reaches
		// this point starts another interval.
		if (ad.nextParticipateAt != 0L && callToAction.contains("{NEXT_PARTICIPATE_TIME}")) {
			button.typeface = Typeface.DEFAULT
			updateNextParticipateText(ad)
			startNextParticipateUpdater()
		} else {
			if (ad.delayCompleteAt != 0L && callToAction.contains("{DELAY_COMPLETE_TIME}")) {
				button.typeface = Typeface.DEFAULT
				updateNextParticipateText(ad)
				startNextParticipateUpdater()
			}
		}
		// Clicks go through clickSubject rather than being handled here, so they pass the
		// one-second throttle.
		button.setOnClickListener { clickSubject.onNext("participate") }


	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		val v = inflater.inflate(layoutResId, container, false)
		setHasOptionsMenu(true)
		// Runs on every global layout pass and sets the icon height to 13/12 of the root width,
		// using integer division: width 360 gives 360/12*13 = 390, and width 365 also gives 390.
		// Failures, such as no view yet, are printed and ignored.
		v.viewTreeObserver.addOnGlobalLayoutListener {
			try {
					val imgView = requireView().findViewById<ImageView>(R.id.image_icon)
					val iParams = imgView.layoutParams
					iParams.height = requireView().width / 12 * 13
					requireView().findViewById<ImageView>(R.id.image_icon).layoutParams = iParams
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		mainView = v as ViewGroup
		return v
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onPause() {
		super.onPause()
		// Pairs with onResume: it stops the presenter and disposes the throttles and any running
		// countdowns.
		presenter!!.unsubscribe()
		disposables.clear()

	}

	override fun onResume() {
		super.onResume()
		// Streams are recreated on each resume because onPause cleared them.
		presenter!!.subscribe()
		initPublishSubject()

		//1000ms 동안 1회 이상 호출된 횟수중 가장 첫번째값만 사용.
		timeSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
			.subscribe(LoginCheckConsumer<Long>(this))
			.let { disposables.add(it) }
	}

	override fun setActionBarTitle(title: String) {
		// If the host is not an OfwDetailActivity, or there is no activity, the cast throws and
		// the exception is printed; the title stays unchanged.
		try {
			(activity as OfwDetailActivity?)!!.setActionBarTitle(title)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun setLoadingIndicator(active: Boolean) {
		try {
			// Posting to the UI thread lets callers use any thread. requireActivity throws when
			// the fragment is detached, and the catch below swallows that.
			requireActivity().runOnUiThread {
					val icon = getRootView().findViewById<ImageView?>(R.id.loading_indicator)
					icon?.let {
						icon.visibility = if (active) View.VISIBLE else View.GONE
						val iconAnimation = icon.drawable
						// The visibility changes for any drawable, but only an AnimationDrawable
						// is started or stopped.
						if (iconAnimation is AnimationDrawable) {
							if (active) {
								iconAnimation.start()
							} else {
								iconAnimation.stop()
							}
						}
					}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun showDialog(custom: CustomDialog) {
		// With no context attached, nothing is shown.
		val context = context ?: return
		val msg = custom.message
		val btnPositive = custom.positiveButton
		VellezoDialog.Builder(context).setMessage(msg)
			.setSubmitButton(btnPositive) { dialogInterface: DialogInterface, _: Int ->
				//google-ad-id
				if (custom.positiveCallbackUrl != null) {
					val intent = Intent()
					intent.component = ComponentName("com.google.android.gms",
						"com.google.android.gms.ads.settings.AdsSettingsActivity")
					startActivity(intent)
				} else {
					dialogInterface.dismiss()
				}
			}.create().show()
	}

	override fun showDialog(msg: String) {
		val context = context ?: return
		VellezoDialog.Builder(context).setMessage(msg)
			.setSubmitButton("확인", null).create().show()
	}

	override fun showErrorMessage(errorResponse: VellezoError) {
		val context = context ?: return
		VellezoDialog.Builder(context).setMessage(errorResponse.message)
			.setSubmitButton("확인", null).create().show()
	}

	override fun showMessage(type: OfferwallView.OfferMessage) {
		var message = ""
		// Falls back to the generic Korean word for reward when there is no ad or no matching
		// reward type; only the time-cap message uses it.
		val rewardName = ad?.let { RewardStore.getRewardTypeWithId(it.rewardTypeId) }?.name ?: "리워드";
		when (type) {
			OfferwallView.OfferMessage.ALREADY_DONE -> message = "이미 참여한 이벤트입니다."
			OfferwallView.OfferMessage.ALREADY_INSTALLED -> message = "앱이 이미 설치되어 있습니다."
			OfferwallView.OfferMessage.EXCEED_TIME_CAP -> message =
				"준비된 수량이 모두 소진되었습니다.\n" +
					rewardName +
					" 준비가 완료되면\n다시 참여 하실 수 있습니다."
			OfferwallView.OfferMessage.NOT_FOUND_PLAYSTORE -> message =
				"최신버전의 google play가 설치되어 있어야 참여가 가능합니다."
			else -> {
			}
		}
		// Message types not listed above leave the message empty, so no dialog appears for them.
		if (message.isEmpty()) {
			return
		}
		val context = context ?: return
		val builder = VellezoDialog.Builder(context)
		builder.setMessage(message).setSubmitButton("확인", null).create().show()
	}

	override fun showNetworkErrorView() {
		// Any earlier error view is hidden and its reference dropped first, so repeated calls keep
		// a single overlay.
		hideNetworkErrorView()
		val context = context ?: return
		val view = DefaultNetworkErrorView(context)
		view.setOnRetryListener(object : VellezoNetworkErrorView.OnRetryListener {
			override fun onRetry() {
				presenter.loadData("reload")
			}
		})
		errorView = view
		(this.view as ViewGroup).addView(view)
	}

	override fun hideNetworkErrorView() {
		// Does nothing when no error view is tracked.
		if (errorView != null) {
			errorView!!.hide()
			errorView = null
		}
	}

	open fun startNextParticipateUpdater() {
		// Returns without starting a countdown when no ad is loaded yet.
		val ad = ad ?: return
		// Ticks are produced on the computation scheduler and delivered on the main thread,
		// because the handler touches views.
		Observable.interval(1, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.computation())
			.subscribe(CountdownTickHandler(ad, this))
			.let { disposables.add(it) }
	}

	open fun updateNextParticipateText(ad: Ad) {
		// Does nothing once the view is gone. The text is rebuilt from the raw callToAction on
		// every call, so the placeholders are still present on every tick.
		val publishToPopulisherButton = view?.findViewById<Button>(R.id.btn_call_to_action)
		if (null != publishToPopulisherButton) {
			var viewItemsInfo = ad.viewItemsInfo
			var callToAction = viewItemsInfo!!.callToAction!!
			var countdownText: String? = null
			var countdownSize = 0f
			var countdown: Long = 0
			if (ad.nextParticipateAt != 0L && callToAction.contains("{NEXT_PARTICIPATE_TIME}")) {
				// Seconds left = (target − server time) / 1000, clamped at 0. For example, 90061 s
				// is at least a day, so it shows "1일 01시간 남음"; 3725 s shows "01:02:05".
				countdown =
					(ad.nextParticipateAt - Offerwall.serverTime) / 1000
				if (countdown < 0) {
					countdown = 0
				}
				val day: Long = 60 * 60 * 24
				if (countdown >= day) {
					countdownText =
						String.format("%d일 %02d시간 남음", countdown / day, countdown % day / 3600)
				} else {
					//"00:00:00"
					countdownText = String.format(
						"%02d:%02d:%02d",
						countdown / 3600,
						countdown % 3600 / 60,
						countdown % 60
					)
				}
				callToAction = callToAction.replace("{NEXT_PARTICIPATE_TIME}", countdownText)
				countdownSize = 18f
			}
			// This check runs on the text after the first replacement. If both placeholders are
			// filled, countdownText ends up holding the delay text, so the spans below style only
			// that one.
			if (ad.delayCompleteAt != 0L && callToAction.contains("{DELAY_COMPLETE_TIME}")) {
				countdown =
					(ad.delayCompleteAt - Offerwall.serverTime) / 1000
				if (countdown < 0) {
					countdown = 0
				}
				val day: Long = 60 * 60 * 24
				if (countdown >= day) {
					countdownText =
						String.format("%d일 %02d시간 남음", countdown / day, countdown % day / 3600)
				} else {
					//"00:00:00"
					countdownText = String.format(
						"%02d:%02d:%02d",
						countdown / 3600,
						countdown % 3600 / 60,
						countdown % 60
					)
				}
				callToAction = callToAction.replace("{DELAY_COMPLETE_TIME}", countdownText)
				countdownSize = 18f
			}
			// Text before the countdown becomes 18sp bold and the countdown itself becomes
			// countdownSize sp normal; text after it gets no span. indexOf finds the first
			// occurrence of the countdown text.
			if (countdownText != null) {
				val spannable = SpannableString(callToAction)
				val bold = StyleSpan(Typeface.BOLD)
				val normal = StyleSpan(Typeface.NORMAL)
				spannable.setSpan(
					AbsoluteSizeSpan(18, true),
					0,
					spannable.indexOf(countdownText),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE
				);
				spannable.setSpan(
					bold,
					0,
					spannable.indexOf(countdownText),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE
				)
				spannable.setSpan(
					AbsoluteSizeSpan(countdownSize.toInt(), true),
					spannable.indexOf(countdownText),
					spannable.indexOf(countdownText)+countdownText.length,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE
				);
				spannable.setSpan(
					normal,
					spannable.indexOf(countdownText),
					spannable.indexOf(countdownText)+countdownText.length,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE
				)
				publishToPopulisherButton.text = spannable
			}
		}
	}

	/**
	 * The emitted value is ignored, so any event type works.
	 */
	private class ParticipateClickHandler<T>(private val fragment: DetailFragment) :
		Consumer<T> {
		override fun accept(event: T) {
			// A null uid counts as logged out. The callback is registered before the login request
			// so it is in place when login finishes; with no listener set, the click does nothing.
			if (null == Offerwall.uid) {
				val l = Offerwall.offerwallListener
				if (null != l) {
					Offerwall.setLoginListener(LoginSuccessCallback())
					l.requestLogin(fragment.requireActivity())
				}
			} else {
				fragment.presenter.requestParticipate()
			}
		}

		private inner class LoginSuccessCallback : SuccessCallback {
			/**
			 * After login, an already completed ad shows the already-done message instead of a
			 * participate request.
			 */
			override fun success() {
				val ad = fragment.ad
				if (ad != null && ad.isCompleted) {
					fragment.showMessage(OfferwallView.OfferMessage.ALREADY_DONE)
				} else {
					fragment.presenter.requestParticipate()
				}
			}
		}

	}

	///////////////////////////////////////////////////////////////////////////
	// Countdown timer inner classes
	///////////////////////////////////////////////////////////////////////////
	private class CountdownTickHandler(private val ad: Ad, private val fragment: DetailFragment) :
		Consumer<Long> {
		override fun accept(tick: Long) {
			// The tick value is ignored; the text is re-rendered with the ad captured when the
			// countdown started.
			fragment.updateNextParticipateText(ad)
		}

	}

	protected fun getTimeSubject(): PublishSubject<Long>  {
		return timeSubject
	}

	protected fun getClickSubject(): PublishSubject<String>  {
		return clickSubject
	}

	companion object {
		private var adIdArgKey = "AD_ID"
		/**
		 * Puts adId into the arguments bundle under AD_ID, which the framework keeps when it
		 * recreates the fragment.
		 */
		fun newInstance(adId: Int): DetailFragment {
			val fragment = DetailFragment()
			val arguments = Bundle()
			arguments.putInt(adIdArgKey, adId)
			fragment.arguments = arguments
			return fragment
		}
	}
}
