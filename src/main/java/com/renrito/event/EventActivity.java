/*
 * Shows the configured event popup as a swipeable set of pages, with a dot indicator and automatic
 * advance every 3 seconds while there is more than one page. init reads the popup from the app
 * configuration and finishes at once if there is no event or no links. Otherwise it builds the
 * pager and adapter and sets the hide button from the display period. Page selection updates
 * currentPage, re-arms the auto-slide timer and reports each page once through notifyPageSelected,
 * while onPause and onResume stop and restart the timer. The two static handlers send a d_2 record
 * and finish the activity, and the hide handler also saves preferences first.
 */
package com.renrito.event;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util3.AppUtils2;

import com.google.android.exoplayer2.extractor.d_2;
import com.renrito.R;
import com.renrito.data.NPLink;
import com.renrito.data.init.EventPopup;
import com.renrito.manager.PrefsStore;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.view.ViewPagerDotIndicator;
import com.renrito.wmpwebmanager.BaseActivity;

import app.text.IndexedText;

import app.event2.EventClickListener;

import java.util.HashSet;

public class EventActivity extends BaseActivity {

  /**
   * Set in init from the configured popup; while it is null, the handlers skip their records and
   * save nothing.
   */
  private EventLink eventLink = null;

  private TextView hideButton = null;

  private ViewPagerDotIndicator dotIndicator = null;

  private ViewPager pager;

  /**
   * Position last delivered to onPageSelected; autoSlideRunnable advances one page past it.
   */
  private int currentPage = 0;

  private int pageCount = 0;

  private Handler handler = new Handler();

  /**
   * Does not reschedule itself. The next post comes from onPageSelected, so advancing stops once
   * the last page is selected.
   */
  private Runnable autoSlideRunnable = new Runnable() {
    @Override
    public void run() {
      if (pager != null) {
        pager.setCurrentItem(currentPage + 1,true);
      }
    }
  };

  /**
   * Positions already reported; HashSet.add returns false for a repeat, so each page is reported
   * once per activity instance.
   */
  private HashSet<Integer> shownPages = new HashSet<>();

  @Override
  public void onBackPressed() {
    finish();
  }

  /**
   * Static, so the activity is passed in explicitly. v must be a TextView, because its text
   * becomes the record label. The page number is sent 1-based, so page 0 is sent as "1".
   */
  public static void onDontShowClicked(EventActivity activity, View v) {
    if (activity.eventLink != null) {
      // Today's date, the event number and the display period are stored together, keyed to this
      // event.
      PrefsStore.setPref_eventDate(activity, AppUtils2.getCurrentDate());
      PrefsStore.setPref_eventId(activity, activity.eventLink.getEventNo());
      PrefsStore.setPref_eventType(activity, activity.eventLink.getDisplayPeriod());
    }
    if (activity.eventLink != null && activity.pager != null) {
      d_2
          .actionEvent("APP_공통", "인트로팝업_클릭")
          .addLabel(((TextView) v).getText().toString())
          .addDimension(new IndexedText(51, String.valueOf(activity.pager.getCurrentItem() + 1)))
          .addDimension(new IndexedText(65, activity.eventLink.getEventName()))
          .send();
    }
    // Finishes whether or not eventLink was set.
    activity.finish();
  }

  public static void onCloseClicked(EventActivity activity) {
    // Unlike the hide handler, this one checks only eventLink before reading pager.
    if (activity.eventLink != null) {
      d_2
          .actionEventWithLabel("APP_공통", "인트로팝업_클릭", "닫기")
          .addDimension(new IndexedText(51, String.valueOf(activity.pager.getCurrentItem() + 1)))
          .addDimension(new IndexedText(65, activity.eventLink.getEventName()))
          .send();
    }
    activity.finish();
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_event);
    init();
  }

  private void init() {
    hideButton = (TextView) findViewById(R.id.text_dont_show);
    hideButton.setOnClickListener(new EventClickListener(this, 0));

    View imageClose = findViewById(R.id.image_close);
    imageClose.setOnClickListener(new EventClickListener(this, 1));
    eventLink = null;
    if (ApiWizard.getInstance().getAppInitInfo().getAppConfiguration().getEventPopup() != null) {
      eventLink = EventLink.fromPopup(ApiWizard.getInstance().getAppInitInfo().getAppConfiguration().getEventPopup());
    }
    // Early finish leaves pageCount at 0, so onPause and onResume never touch the timer.
    if (eventLink == null) {
      finish();
      return;
    }
    if (eventLink.getLinkList() == null || eventLink.getLinkList().size() < 1) {
      finish();
      return;
    }

    dotIndicator = findViewById(R.id.view_dot_indicator);
    pageCount = eventLink.getLinkList().size();
    // With one page the indicator is hidden and onPageSelected never schedules an advance.
    if (pageCount <= 1) {
      dotIndicator.setVisibility(View.GONE);
    } else {
      dotIndicator.initItem(pageCount, 3);
    }

    pager = (ViewPager) findViewById(R.id.view_pager);
    pager.setOffscreenPageLimit(1);
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrollStateChanged(int state) {
          }

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          }

          @Override
          public void onPageSelected(int position) {
            currentPage = position;
            dotIndicator.selectedItem(currentPage);
            // For example, with 3 pages, selecting page 0 or 1 posts an advance 3000 ms later, and
            // selecting page 2 posts nothing. removeCallbacks first keeps a manual swipe from
            // leaving two advances pending.
            if (pageCount > 1) {
              if (currentPage < pageCount - 1) {
                handler.removeCallbacks(autoSlideRunnable);
                handler.postDelayed(autoSlideRunnable, 3*1000);
              }
            }
            notifyPageSelected(currentPage);
          }
        }
    );
    EventPagerAdapter pagerAdapter = new EventPagerAdapter(this, this.eventLink);
    pager.setAdapter(pagerAdapter);

    hideButton.setVisibility(View.VISIBLE);
    // Display period 4 hides the button and its divider. Periods 1 to 3 only change the label, and
    // any other value keeps the layout's text.
    switch (eventLink.getDisplayPeriod()) {
      case 2:
        hideButton.setText("오늘 하루 보지 않기");
        break;

      case 4:
        hideButton.setVisibility(View.GONE);
        findViewById(R.id.view_divide).setVisibility(View.GONE);
        hideButton.setText("");
        break;

      case 3:
        hideButton.setText("7일동안 보지 않기");
        break;

      case 1:
        hideButton.setText("다시 보지 않기");
        break;

      default:
        break;
    }
    // The listener was added before the first page was shown, so page 0 is reported here by hand.
    notifyPageSelected(0);
  }

  @Override
  protected final void onPause() {
    super.onPause();
    if (pageCount > 1) {
      handler.removeCallbacks(autoSlideRunnable);
    }
  }

  @Override
  protected final void onResume() {
    super.onResume();
    if (pageCount > 1) {
      handler.postDelayed(autoSlideRunnable, 3*1000);
    }
  }

  /**
   * Reports a page only when both the link list and the configuration's popup list reach that
   * index and the entry has a non-null link.
   */
  private void notifyPageSelected(int currentPage) {
      if (shownPages.add(currentPage)) {
        if (eventLink != null) {
          if (eventLink.getLinkList() != null && pageCount > currentPage) {
            EventPopup eventPopup = ApiWizard.getInstance().getAppInitInfo().getAppConfiguration().getEventPopup();
            if(eventPopup != null && eventPopup.getList() != null && eventPopup.getList().size() > currentPage) {
              NPLink link = eventPopup.getList().get(currentPage).getLink();
              if (link != null) {
                d_2
                    .actionEventWithLabel("APP_공통", "인트로팝업_노출", "팝업이미지")
                    .addDimension(new IndexedText(51, String.valueOf(currentPage + 1)))
                    .addDimension(new IndexedText(59, link.getType()))
                    .addDimension(new IndexedText(60, link.getValue()))
                    .addDimension(new IndexedText(65, eventPopup.getPopupNm()))
                    .send();
              }
            }
          }
        }
      }
  }
}
