/*
 * A full-screen translucent dialog that promotes another game. The constructor starts a worker
 * thread that fetches the promotion record for this device, keeps it in the promotion field and
 * downloads its image into bitmap. The thread then posts COMPLETE or FAILED to imageLoadedHandler,
 * which updates the views on the thread that built the dialog. FAILED dismisses the dialog, while
 * COMPLETE hides the spinner and shows the image only if one was decoded. Tapping the visible
 * image records the package in AMConstants.gamesToInstall, logs a Flurry event and opens the
 * game's market page.
 */
package com.zenlenix.kingkong.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.flurry.android.FlurryAgent;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.gameobjects.UserBO;
import com.zenlenix.kingkong.network.LeaderBoardCalls;
import com.zenlenix.kingkong.network.UserXMLParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ShowSolutionDialog extends Dialog implements android.view.View.OnClickListener {

	private Button btnClose;
	private Context mMain;
	private Bitmap bitmap;
	private ProgressBar mSpinner;
	private static final int COMPLETE = 0;
	private static final int FAILED = 1;
	private ImageView img;
	private Button cross;
	// The promotion fetched with the image, so a tap needs no second fetch on the UI thread.
	private UserBO promotion;
	
	public ShowSolutionDialog(Context aMain)
	{
		super(aMain,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(R.layout.syc_promo);
		mMain=aMain;
		mSpinner = (ProgressBar)findViewById(R.id.spinner);
		mSpinner.setIndeterminate(true);
		img = (ImageView) findViewById(R.id.img_syc);
		img.setOnClickListener(this);
		img.setVisibility(View.GONE);
		try
		{
			// Field initializers run before this constructor body, so imageLoadedHandler already
			// exists when the thread starts.
			setImageDrawable();
		}catch(Exception e){};
		cross = (Button)findViewById(R.id.btn_cross);
		cross.setOnClickListener(this);
	}
	
    /**
     * Returns the body stream only for HTTP 200 and follows redirects. Other response codes
     * disconnect and return null, and any failure while connecting becomes an IOException.
     */
    private InputStream OpenHttpConnection(String urlString)
    throws IOException
{
        InputStream in = null;
        URL url = new URL(urlString);
        URLConnection conn = url.openConnection();

        if (!(conn instanceof HttpURLConnection))
                throw new IOException("Not an HTTP connection");

        try{
                HttpURLConnection httpConn = (HttpURLConnection) conn;
                httpConn.setAllowUserInteraction(false);
                httpConn.setInstanceFollowRedirects(true);
                httpConn.setRequestMethod("GET");
                httpConn.connect();

                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK)
                {
                        in = httpConn.getInputStream();
                }
                else
                        httpConn.disconnect();
        }
        catch (Exception ex)
        {
                throw new IOException("Error connecting");
        }
        return in;

}
	/**
	 * A null stream or an IOException sends FAILED. A stream that cannot be decoded leaves bitmap
	 * null without sending FAILED.
	 */
	private Bitmap DownloadImage(String URL) {        

        Bitmap bitmap = null;
        InputStream in = null;        
        try {
            in = OpenHttpConnection(URL);
            if(in != null)
            {
	            bitmap = BitmapFactory.decodeStream(in);
	            in.close();
            }
            else
            	imageLoadedHandler.sendEmptyMessage(FAILED);

        } catch (IOException e1) {
        	imageLoadedHandler.sendEmptyMessage(FAILED);
            e1.printStackTrace();
        }
        return bitmap;                

    }

	
	/*
	 * Downloads the promotion image on a background thread and shows it when done.
	 */
	public void setImageDrawable() {

		mSpinner.setVisibility(View.VISIBLE);
		try{
		Thread thread = new Thread() {
            @Override public void run() {
                try {
					// When the promotion is null, getImageURL throws and only COMPLETE is sent, so
					// the spinner hides and the dialog stays open with no image.
					bitmap = DownloadImage(getImageURL());
                } catch (Exception e) {
                }
                // COMPLETE is sent even after DownloadImage has posted FAILED. On failure the
                // handler first dismisses the dialog, and this COMPLETE then finds bitmap null and
                // changes nothing visible.
                imageLoadedHandler.sendEmptyMessage(COMPLETE);
            }
        };
		thread.start();
		}catch(Exception ex){}

	}
	
	public String getImageURL()
	{
		String imgURL ="";
		// The chained assignment stores the record so that onClick can read the package without
		// fetching it again.
		UserBO user = promotion = getPromotion();
		imgURL = user.getImgUrl();
		return imgURL;
	}
	
	public String getGamePackage()
	{
		// Depends on promotion having been set by getImageURL; onClick calls this only once the
		// image is visible, which means the fetch succeeded.
		return promotion.getGamePackage();
	}
	
	public UserBO getPromotion()
	{
		// The device ID from TelephonyManager keys the promotion request, and a parse failure
		// yields null.
		TelephonyManager telephonyManager = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
	    String imei = telephonyManager.getDeviceId();

		String xml = LeaderBoardCalls.getPromotion(imei);
		UserBO user = null;
		try {
			 user = UserXMLParser.getInstance().parseIntoUserBOPromotion(xml);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return user;
	}

	
	@Override
	public void onClick(View v) {		
		switch (v.getId())
		{
			case R.id.img_syc :
				if(img.getVisibility()==View.VISIBLE)
				{
					// Maps the promoted package to 20 in the shared gamesToInstall map before
					// opening its market page.
					AMConstants.gamesToInstall.put(getGamePackage(),20);
					FlurryAgent.logEvent("Cross Promotion Game From Server Clicks");
					getContext().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getGamePackage())));
					this.dismiss();
				}
				break;
			case R.id.btn_cross :
				this.dismiss();
				break;
				
		}		
	}
	
	/**
	 * The handler is built with the looper of the thread that creates the dialog, so view changes
	 * run on that thread rather than on the worker.
	 */
	private final Handler imageLoadedHandler = new Handler(new Handler.Callback() {
        @Override
		public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case COMPLETE:
                	mSpinner.setVisibility(View.GONE);
                	findViewById(R.id.ll_spinner).setVisibility(View.GONE);
                    if(bitmap != null)
                    {
	                    img.setImageBitmap(bitmap);
	                    img.setVisibility(View.VISIBLE);
                    }
                    break;
                case FAILED:
                	mSpinner.setVisibility(View.GONE);
                	findViewById(R.id.ll_spinner).setVisibility(View.GONE);
                	ShowSolutionDialog.this.dismiss();
                	break;
            }
            return true;
        }
    });

}
