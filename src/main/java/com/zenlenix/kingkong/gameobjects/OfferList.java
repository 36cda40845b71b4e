package com.zenlenix.kingkong.gameobjects;

import android.net.Uri;

/**
 * One game of the local offer wall, read from the offerlist resource: its package, picture,
 * message, install link and the bananas paid when it is installed.
 */
public class OfferList {

	private String packageName;
	private int drawable;
	private String message;
	private Uri installURI;
	private int banans;

	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getDrawable() {
		return drawable;
	}
	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	public Uri getInstallURI() {
		return installURI;
	}
	public void setInstallURI(Uri installURI) {
		this.installURI = installURI;
	}

	public int getBanans() {
		return banans;
	}
	public void setBanans(int banans) {
		this.banans = banans;
	}
}
