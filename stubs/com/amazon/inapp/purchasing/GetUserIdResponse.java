/*
 * Stand-in for Amazon in-app purchasing v1's user id response
 * (com.amazon.inapp.purchasing.GetUserIdResponse). The stand-in makes no user id requests, so
 * none is ever built.
 */
package com.amazon.inapp.purchasing;

public class GetUserIdResponse {

	public enum GetUserIdRequestStatus {
		SUCCESSFUL, FAILED
	}

	private String mRequestId;
	private GetUserIdRequestStatus mStatus;
	private String mUserId;

	private GetUserIdResponse()
	{
	}

	public String getRequestId()
	{
		return mRequestId;
	}

	public GetUserIdRequestStatus getUserIdRequestStatus()
	{
		return mStatus;
	}

	public String getUserId()
	{
		return mUserId;
	}
}
