/*
 * Stand-in for the PlayHaven ad SDK's content request for a placement tag. There is no ad server
 * here: every request answers that there is no content, so nothing shows.
 */
package com.playhaven.android;

import android.content.Context;

public class PHContentRequest {

	public interface Listener {
		void onNoContent(PHContentRequest request);
	}

	private final String mPlacementTag;

	public PHContentRequest(String placementTag)
	{
		mPlacementTag = placementTag;
	}

	public String getPlacementTag()
	{
		return mPlacementTag;
	}

	public void send(Context context, Listener listener)
	{
		listener.onNoContent(this);
	}
}
