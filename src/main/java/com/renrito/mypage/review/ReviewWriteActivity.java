/*
 * Hosts a ReviewWriteLayout and acts as its shell. onCreate passes every intent extra to the
 * layout in one setScreenInit call, and the activity then forwards destroy, activity results,
 * permission refresh events and the back key to the layout. Back does not close the screen by
 * itself; the layout decides, and superOnBackPressed gives it the default behaviour.
 */
package com.renrito.mypage.review;

import android.content.Intent;
import android.os.Bundle;

import com.renrito.R;
import com.renrito.bus.EventBus;
import com.renrito.common.BaseStackActivity;
import com.renrito.eventbus.EventPermission;

public class ReviewWriteActivity extends BaseStackActivity {
    private ReviewWriteLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(savedInstanceState);
        setContentView(R.layout.activity_review_write);

        Intent intent = getIntent();
        // Missing numeric extras fall back to 0, and missing strings stay null, before going to
        // setScreenInit.
        int type = intent.getIntExtra("type", 0);
        int dealType = intent.getIntExtra("dealType", 0);
        long dealId = intent.getLongExtra("id", 0L);
        String url = intent.getStringExtra("url");
        String methodName = intent.getStringExtra("methodName");
        String title = intent.getStringExtra("title");
        String script = intent.getStringExtra("script");

        layout = (ReviewWriteLayout) findViewById(R.id.review_write_layout);
        layout.setScreenInit(type, dealType, dealId, url, methodName, title, script);
        // The listener gets this activity, so it can reach superOnBackPressed.
        layout.setOnEventListener(new ReviewWriteEventListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus delivery runs only between onStart and onStop.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The layout is torn down before the activity's own onDestroy.
        layout.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        layout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Routes back through the write-click handling instead of finishing the activity.
        layout.onWriteClick();
    }

    /**
     * Called by the EventBus on the main thread and handed straight to the layout.
     */
    public final void onEventMainThread(EventPermission.EventPermissionRefresh event) {
        layout.onEventMainThread(event);
    }

    // Default back handling, bypassing the layout's own handling above.
    void superOnBackPressed() {
        super.onBackPressed();
    }

}
