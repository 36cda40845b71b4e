/*
 * Shows a paged leaderboard: the device user's own rank and score at the top, and a list of users
 * fetched from a server. onCreate goes full screen, sets the layout and fills in the user's score.
 * It then fetches page 0 on a worker thread and binds it through uiHandler. Prev and Next change
 * pageNo and fetch again, and pageNo goes back if the fetch fails. listUsers is written on the
 * worker thread and read on the UI thread after the post. LeadersXMLParser.isMoreData decides
 * whether Next is enabled. The header, footer and row heights are one thirteenth of the display
 * height.
 */
package com.zenlenix.kingkong.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.gameobjects.UserBO;
import com.zenlenix.kingkong.network.LeaderBoardCalls;
import com.zenlenix.kingkong.network.LeadersXMLParser;
import com.zenlenix.kingkong.network.UserXMLParser;
import com.zenlenix.kingkong.utils.AMMessages;

import java.util.ArrayList;
import java.util.HashMap;

public class Leaderboard extends Activity implements View.OnClickListener {

	private Button btnPrev, btnNext;

	private ListView lvUserScores;
	/**
	 * Holds the current page. It is null after a failed fetch, which the UI callbacks check before
	 * binding.
	 */
	private ArrayList<UserBO> listUsers;

	/**
	 * Stays 60 until settingItemsHeight runs; the adapter applies it to each row.
	 */
	private int itemHeight = 60;
	/**
	 * Zero-based page number sent with each request; Prev is disabled on page 0.
	 */
	private int pageNo = 0;

	ProgressDialog progressDialog = null;
	/**
	 * Created in a field initializer while the activity is being built, so its posts run on the
	 * main thread.
	 */
	Handler uiHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// Window features must be requested before setContentView, which is why these calls
			// come first.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			requestWindowFeature(Window.FEATURE_PROGRESS);

			setContentView(R.layout.leader_board);
			AMMessages.isLDMessageShown = false;
			// Basic contents.
			setBasicContents();

			settingItemsHeight();
		} catch (Exception e) {
			// Any failure in setup, including a missing view, shows the fatal error dialog
			// instead.
			AMMessages.displayFatalErrorDialog(Leaderboard.this, AMMessages.ERROR_LOADING_SCREEN);
		}
	}

	public void setBasicContents() {
		btnPrev = (Button) findViewById(R.id.btn_prev);
		btnPrev.setOnClickListener(this);

		btnNext = (Button) findViewById(R.id.btn_next);
		btnNext.setOnClickListener(this);

		//Set Current user score at top.		
		setUserScore();

		//Set users score list at middle.
		lvUserScores = (ListView) findViewById(R.id.lv_user_scores);

		// get Top leaders from server - parse response and add in array of 
		// UserBO and then bind it.		
		progressDialog = AMMessages.showProgressDialog(Leaderboard.this, "Loading!!", "Please Wait...");		
		// Fetches on a worker thread, then posts the binding back through uiHandler.
		new Thread() {
			public void run() {
				getLeaderboardDataFromServer();

				uiHandler.post(new Runnable() {

					public void run() {
						if (listUsers != null) {
							// This is always page 0, so Prev starts disabled.
							lvUserScores.setAdapter(new UserScoreListAdapter(Leaderboard.this, R.id.lv_user_scores, listUsers));
							btnPrev.setEnabled(false);
							if (LeadersXMLParser.isMoreData)
								btnNext.setEnabled(true);
							else 
								btnNext.setEnabled(false);
						}
						// Dismissed whether or not the fetch succeeded.
						progressDialog.dismiss();
					}
				});
			};
		}.start();	 
	}

	public void settingItemsHeight() {
		Display d = getWindowManager().getDefaultDisplay();

		// Example: on an 800-pixel-high display, itemHeight is 61, used for the header, list
		// header, footer and each row.
		itemHeight = d.getHeight() / 13;
		((RelativeLayout) findViewById(R.id.rlt_header)).getLayoutParams().height = itemHeight;
		((RelativeLayout) findViewById(R.id.rlt_list_header)).getLayoutParams().height = itemHeight;
		((RelativeLayout) findViewById(R.id.rlt_footer)).getLayoutParams().height = itemHeight;
	}

	public void setUserScore() {		 
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String imeiNumber = telephonyManager.getDeviceId();
		String response = LeaderBoardCalls.getUserScore(imeiNumber);

		// A null response shows the message but parsing is still tried. A failed or null parse
		// leaves the text empty.
		if (response == null)
			AMMessages.displayMessage(Leaderboard.this);
		
		// For example, a user at position 3 with score 120 shows "3) Your Score - 120".
		UserBO user = null;		
		try {
			user = UserXMLParser.getInstance().parseIntoUserBO(response);
		} catch (Exception e) {
			AMMessages.displayMessage(Leaderboard.this);
		}		 
		if (user == null) 
			((TextView) findViewById(R.id.tv_device_user)).setText("");
		else 
			((TextView) findViewById(R.id.tv_device_user)).setText(user.getPosition()+") Your Score - "+user.getScore());		
	}
	
	/**
	 * Works like setUserScore but uses the promotion request and parser; it writes to the same
	 * text view.
	 */
	public void setPromotion() {		 
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String imeiNumber = telephonyManager.getDeviceId();
		String response = LeaderBoardCalls.getPromotion(imeiNumber);

		if (response == null)
			AMMessages.displayMessage(Leaderboard.this);
		 
		UserBO user = null;		
		try {
			user = UserXMLParser.getInstance().parseIntoUserBOPromotion(response);
		} catch (Exception e) {
			AMMessages.displayMessage(Leaderboard.this);
		}		 
		if (user == null) 
			((TextView) findViewById(R.id.tv_device_user)).setText("");
		else 
			((TextView) findViewById(R.id.tv_device_user)).setText(user.getPosition()+") Your Score - "+user.getScore());		
	}

	/**
	 * Runs on a worker thread, so error messages are posted to the UI thread. Parsing is still
	 * attempted when the response is null. listUsers is written here, null when that fails, and
	 * read after the post.
	 */
	public void getLeaderboardDataFromServer() {
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String imeiNumber = telephonyManager.getDeviceId();
		
		String response = LeaderBoardCalls.getUsersList(imeiNumber, pageNo);
		
		if (response == null) {
			uiHandler.post(new Runnable() {
				public void run() {
					AMMessages.displayMessage(Leaderboard.this);
				}
			});
		}
		try {
			listUsers = LeadersXMLParser.getInstance().parseIntoUsersList(response);
		} catch (Exception e) {
			listUsers = null;
			uiHandler.post(new Runnable() {
				public void run() {
					AMMessages.displayMessage(Leaderboard.this);
				}
			});
		}
	}

	/**
	 * Callers run this only when listUsers is not null. An empty list clears the adapter and
	 * leaves the buttons as they were.
	 */
	public void reBindUsersList() {
		// set adapter to bind list of users. 
		if (listUsers.size() == 0)
			lvUserScores.setAdapter(null);
		else {
			lvUserScores.setAdapter(new UserScoreListAdapter(this, R.id.lv_user_scores, listUsers));	 			
			// Prev is enabled only away from the first page.
			if (pageNo == 0)
				btnPrev.setEnabled(false);	 			
			else
				btnPrev.setEnabled(true);
			if (LeadersXMLParser.isMoreData)
				btnNext.setEnabled(true);
			else 
				btnNext.setEnabled(false);
		}
	}

	/**
	 * Builds list rows from UserBO objects, sizing each row with the activity's itemHeight.
	 */
	public class UserScoreListAdapter extends ArrayAdapter<UserBO> {

		private ArrayList<UserBO> mList;

		public UserScoreListAdapter(Context context, int textViewResourceId, ArrayList<UserBO> objects) {
			super(context, textViewResourceId, objects);
			mList =  objects;

		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			UserBO user;

			try {
				// Reuses a recycled row when the list gives one and inflates a new one only when
				// needed.
				if (view == null) {
					LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = vi.inflate(R.layout.list_item_leader_board, null);
				}
				// Any exception while binding is swallowed, and the row is returned as far as it
				// got.
				user = mList.get(position);
				if (user != null) {

					((RelativeLayout)view.findViewById(R.id.rlt_list_item_user)).getLayoutParams().height = itemHeight;

					((TextView) view.findViewById(R.id.tv_position)).setText((user.getPosition()) + "");				
					((TextView) view.findViewById(R.id.tv_username)).setText(user.getUserName());		
					((TextView) view.findViewById(R.id.tv_score)).setText((user.getScore()+""));
				}
			} catch (Exception e) { }
			return view;
		}
	}

	@Override
	public void onClick(View v) {

		// pageNo changes before the fetch starts, and goes back if the fetch fails. Any other view
		// id reloads the same page.
		final int shownPageNo = pageNo;
		// Example: on page 2, Next sets pageNo to 3; if that fetch leaves listUsers null, the
		// callback puts it back to 2.
		switch (v.getId()) {
		case R.id.btn_prev:
			pageNo--;
			break;			
		case R.id.btn_next:		
			pageNo++;
			break;	
		 
		default :
			break;				
		}

		// A new progress dialog replaces the field, and the worker's post dismisses it.
		progressDialog = AMMessages.showProgressDialog(Leaderboard.this, "Loading!!", "Please Wait...");
		new Thread() {
			public void run() {
				getLeaderboardDataFromServer();
				uiHandler.post(new Runnable() {
					public void run() {
						if (listUsers != null) 
							reBindUsersList();
						else
							pageNo = shownPageNo;
						progressDialog.dismiss();
					}
				});
			};
		}.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		HashMap<String, String> paramsLandingPage = new HashMap<String, String>();
		paramsLandingPage.put("Current Screen Name: ", "Leaderboard");
		// The "Back" event is logged for every key press, not only the back key.
		FlurryAgent.logEvent("Back", paramsLandingPage);
		return super.onKeyDown(keyCode, event);	 		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The session key depends on billingType, and a failure to read the device id is ignored.
		if(AMConstants.billingType == 0){
			FlurryAgent.onStartSession(this, "FLURRY_API_KEY_ADMOB");
		} else if(AMConstants.billingType == 1){
			FlurryAgent.onStartSession(this, "FLURRY_API_KEY_PAID");

		}
		try{
			TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			String uniqueId = telephonyManager.getDeviceId();
			FlurryAgent.setUserId(uniqueId); 
		} catch(Throwable t){ }
	}
	@Override
	protected void onStop() {
		super.onStop();

		FlurryAgent.onEndSession(this);
	}
}
