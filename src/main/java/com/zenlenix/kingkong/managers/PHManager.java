package com.zenlenix.kingkong.managers;

import android.content.Context;

import com.playhaven.android.PHContentRequest;
import com.playhaven.android.PHSession;
import com.zenlenix.kingkong.utils.AMLog;

/**
 * PlayHaven ads. Every caller opens the session before each display, so the session is opened
 * only the first time.
 */
public class PHManager {

	private static PHManager phManagerInstance = null;

	private Context mContext;

	private PHManager() {
	}

	/**
	 * Returns the single instance, which keeps the latest context given.
	 */
	public static PHManager getInstance(Context pContext) {
		if (phManagerInstance == null) {
			phManagerInstance = new PHManager();
		}
		phManagerInstance.mContext = pContext;
		return phManagerInstance;
	}

	public void initPlayHeaven() {
		if (!PHSession.isOpen()) {
			PHSession.open(mContext);
		}
	}

	/**
	 * Requests the content of the placement and logs what came back.
	 */
	public void displayContent(String pPlacement) {
		new PHContentRequest(pPlacement).send(mContext, new PHContentRequest.Listener() {
			public void onNoContent(PHContentRequest request) {
				AMLog.i("PlayHaven: no content for " + request.getPlacementTag());
			}
		});
	}
}
