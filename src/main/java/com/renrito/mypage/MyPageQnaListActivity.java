/*
 * Fills the whole screen with a MyPageQna view and passes it the article and comment ids from the
 * launch intent's c1 and c2 extras. Request code 1000 with RESULT_OK finishes this screen; any
 * other code with RESULT_OK tells the view that a reply was added. Back first collapses an
 * expanded article. After that it either just finishes, when skipMain is set, or returns to
 * MainTabActivity with open_cmd 4.
 */
package com.renrito.mypage;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.renrito.MainTabActivity;
import com.renrito.common.BaseStackActivity;
import com.renrito.common.CommonUtil;
import log.Logger;
import com.renrito.tracker.ActivityTracker;

public class MyPageQnaListActivity extends BaseStackActivity
{

    private MyPageQna qnaView;
    
    private int articleId = 0;
    private int commentId = 0;
    private boolean skipMainTab = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
    	if(requestCode == 1000)
    	{
    		if(resultCode == RESULT_OK)
    		{
    			finish();
    		}
    	}
    	else
    	{
            if (resultCode == RESULT_OK)
            {
            	qnaView.onReplyAdded();
            }
    	}
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initStack(savedInstanceState);

        // All three values keep their defaults when the intent has no extras: 0 ids and no skip.
        if(getIntent().getExtras() != null)
        {
        	articleId = getIntent().getExtras().getInt("c1", 0);
        	commentId = getIntent().getExtras().getInt("c2", 0);
        	
        	skipMainTab = getIntent().getExtras().getBoolean("skipMain", false);
        }
        
        qnaView = new MyPageQna(this, articleId, commentId);
        setContentView(qnaView);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        ActivityTracker.getInstance().onActivityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        ActivityTracker.getInstance().onActivityStop(this);
    }

	@Override
	protected void onDestroy()
	{
		if(qnaView != null)
		{
			qnaView = null;
		}
		super.onDestroy();
	}

    @Override
    public void onBackPressed()
    {
        // Leaves the screen only when there was no expanded article to collapse.
        if (!qnaView.clearSelection())
		{
			if(skipMainTab)
			{
				finish();
				CommonUtil.afterFinish(this);
			}
			else
			{
	            openCmd = 4;
	            Intent mainTabIntent = new Intent(this, MainTabActivity.class);
	            if (openCmd != 0) {
	                mainTabIntent.putExtra("open_cmd", openCmd);
	            }
	            // CLEAR_TOP with SINGLE_TOP reuses an existing MainTabActivity instance and
	            // removes the activities above it.
	            mainTabIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            Logger.trace(">> startActivity MainTabActivity ");
	            startActivity(mainTabIntent);
	            finish();
	            CommonUtil.afterFinish(this);
			}
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId()) {
        // Menu item id 1 starts a refresh that shows the footer loading indicator.
        case 1:
            qnaView.onRefresh(true);
            break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

}
