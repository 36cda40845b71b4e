/*
 * Static helpers for aiming and for rewards. The geometry methods turn two sprite centres into a
 * distance, a unit direction and a rotation in degrees, and getVelocityAngle builds on
 * getRotationAngle. The banana balance is stored in SharedPreferencesManager and is changed by
 * read, add and write, both by addBananas and by the SponsorPay listener in awardOfferWallReward.
 * getOfferList builds OfferList entries from the raw offerlist XML that readOffers reads. The
 * remaining methods check for an installed launcher package, check purchase state and decide
 * whether to open the LBAds activity.
 */
package com.zenlenix.kingkong.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Toast;

import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.activities.LBAds;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.gameobjects.OfferList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.util.MathUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AMMathUtils {

	/**
	 * Arguments come in the order x1, x2, y1, y2 rather than as point pairs, so getDistance(0, 3,
	 * 0, 4) is 5.
	 */
	public static float getDistance(float pX1, float pX2, float pY1, float pY2)
	{
		return (float) Math.sqrt(((pX2-pX1)*(pX2-pX1))	+ ((pY2-pY1)*(pY2-pY1)));
	}
	/*
	 * Calculates the rotation angles of Food
	 */
	public static float getRotationAngle(float pX1, float pY1, float pX2, float pY2)
	{
		// The result is in degrees between -180 and 180, with 0 pointing toward smaller y and
		// values growing clockwise on a y-down screen. From (0,0) to (3,-3) it is 45, and to
		// (-3,3) it is -135.
		float angle = 0F;
		  
	    float deltaX = Math.abs(pX2 - pX1);
	    float deltaY = Math.abs(pY2 - pY1);

	    // When both points share an x the result is 0 for a target above and 180 below.
	    if(deltaX == 0)  
	    	return pY2 > pY1 ? 180 : angle;
	    
	    float tanValue = Math.abs(deltaY/deltaX);
		float anglefromy = (float) Math.toDegrees(Math.atan(tanValue));
		  
		// The quadrant boundaries overlap, so the first match wins: a target level and to the
		// right falls in the first branch and gives 90, while one level and to the left gives -90.
		if(pX1 <= pX2 && pY2 <= pY1)
			angle = 1*(90 - anglefromy);
	    else if(pX2 <= pX1 && pY2 <= pY1)
	    	angle = -1*(90 - anglefromy);
	    else if(pX2 <= pX1 && pY1 <= pY2)
	    	angle = -1*(90 + anglefromy);
	    else if(pX1 <= pX2 && pY1 <= pY2)
	    	angle = 1*(90 + anglefromy);

		return angle;
	}
	
	/*
	 * Calculates Velocity Vectors for Food and Angle of rotation at which Food should move and rotate
	 */
	public static float[] getVelocityAngle(AnimatedSprite pMonkey, AnimatedSprite pFood)
	{
		// Positions are taken at the sprite centres rather than at the top-left corners.
		float monkey_cx = pMonkey.getX() + pMonkey.getWidth() / 2.0f;
		float monkey_cy = pMonkey.getY() + pMonkey.getHeight() / 2.0f;
		
		float food_cx = pFood.getX() + pFood.getWidth() / 2.0f;
		float food_cy = pFood.getY() + pFood.getHeight() / 2.0f;
		
		float rx = (food_cx - monkey_cx);
		float ry = (food_cy - monkey_cy);
		
		// If both centres coincide, r is 0 and the float divisions below produce NaN components.
		float r = (float) Math.sqrt(Math.pow( rx, 2) + Math.pow( ry, 2) );
		
		float ux = rx / r;
		float uy = ry / r;
		
		// Layout: [0] and [1] hold the unit vector from monkey to food, and [2] holds the rotation
		// in degrees. Centres at (0,0) and (30,40) give 0.6, 0.8 and about 143.13.
		float[] output = new float[3];
		output[0] = ux;
		output[1] = uy;
		output[2] = getRotationAngle(monkey_cx, monkey_cy, food_cx, food_cy);
		return output;
	}
	
	/**
	 * Returns null when the font asset cannot be loaded, so callers must allow for a null
	 * typeface.
	 */
	public static Typeface getTypeFace(Context pContext) {
		Typeface tf = null;
		try {
			tf = Typeface.createFromAsset(pContext.getAssets(), AMConstants.FONT_PATH);
		} catch (Exception e) {
			AMLog.e(e);
		}
		return tf;
	}
	
	/**
	 * This method is used to add reward coins to player when he complete offer in SponsorPay OfferWall
	 */
	public static void awardOfferWallReward(final Context pContext)
	{
		SPCurrencyServerListener requestListener = new SPCurrencyServerListener() {
			
			// Errors are ignored, which leaves the stored balance unchanged.
			public void onSPCurrencyServerError(CurrencyServerAbstractResponse error) {
				
			}
			
			public void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response) {
				AMLog.i("Offer Wall Coins "+response.getDeltaOfCoins());
				// Only a delta that rounds above zero is credited: 0.4 is skipped, while 2.6 adds
				// 3.
				if(Math.round(response.getDeltaOfCoins()) > 0)
				{
					double award = Math.round(response.getDeltaOfCoins());
					int total_Game_Coin = SharedPreferencesManager.getInstance(pContext).getGameTotalCoin(pContext);
					// The compound assignment narrows the int-plus-double sum back to int.
					total_Game_Coin += award;
					SharedPreferencesManager.getInstance(pContext).setGameTotalCoin(pContext, total_Game_Coin);
					Toast.makeText(pContext, new StringBuilder(String.valueOf(award)).append(" banana's purchased successfully!").toString(), Toast.LENGTH_SHORT).show();
				}
			}
        };
        
        // Results arrive through the listener above; this call credits nothing by itself.
        SponsorPayPublisher.requestNewCoins( pContext.getApplicationContext(),AMConstants.DEVICE_ID,requestListener,null,"com.zenlenix.kingkong",null);
	}

	/**
	 * Only activities that answer the launcher intent are checked, so a package without a launcher
	 * entry counts as absent. Any exception also yields false.
	 */
	public static boolean checkGameInstallation(Context pCon)
	{
		boolean isInstalled = false;
        try {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager pacManager = pCon.getPackageManager();
            List<ResolveInfo> pkgAppsList = pacManager.queryIntentActivities(mainIntent, 0);

            for(ResolveInfo resInfo : pkgAppsList) 
            {
                if( resInfo.activityInfo.packageName.equals("com.zenlenix.bg.tmt") )
                {
                	isInstalled = true;
                    break;
                }
            }
        }catch(Exception e)
        {
        	isInstalled = false;
        }

        return isInstalled;

	}
	
    public static boolean isPurchased(Context activity, String key)
    {
        // The global deluxe flag overrides the stored per-key status.
        return (AMConstants.ALREADY_HAVE_DELUX ||
                SharedPreferencesManager.getInstance(activity).getNonConsumableInAppStatus(activity, key));

    }
    
    public static void showLBAds(Context context)
    {
    	// Ads open only for billing type 0 and non-paying users, and then only on a random draw
    	// below 75 from the 0..100 range.
    	if(AMConstants.billingType == 0 && !SharedPreferencesManager.getInstance(context).isPaidUser(context))
    	{
    		if(MathUtils.random(0, 100) < 75)
    		{
    			Intent i = new Intent(context, LBAds.class);
    			context.startActivity(i);
    		}
    	}

    }
    
	public static ArrayList<OfferList> getOfferList(Context context)throws Exception {

		// Each item element needs the package, drawable, marketURI and banana attributes. A banana
		// value that is not an integer throws NumberFormatException out of this method.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		InputSource inStream = new InputSource();
		inStream.setCharacterStream(new StringReader(readOffers(context)));
		Document doc = db.parse(inStream);
		doc.getDocumentElement().normalize();
		
		NodeList listNodes = doc.getElementsByTagName("item");

		ArrayList<OfferList> offers = new ArrayList<OfferList>();

		for (int i = 0; i < listNodes.getLength(); i++) 
		{
			Node nodeItem = listNodes.item(i);

			// Only element nodes become offers, and every offer gets the same message string.
			if (nodeItem.getNodeType() == Node.ELEMENT_NODE) 
			{
				Element element = (Element) nodeItem;
				OfferList offer = new OfferList();
				offer.setPackageName(element.getAttribute("package"));
				// The drawable attribute is a resource name looked up at run time; getIdentifier
				// returns 0 when no such drawable exists.
				offer.setDrawable(context.getResources().getIdentifier("drawable/"+element.getAttribute("drawable"), null, context.getPackageName()));
				offer.setMessage(context.getString(R.string.offerlist_gfb));
				offer.setInstallURI(Uri.parse(element.getAttribute("marketURI")));
				offer.setBanans(Integer.parseInt(element.getAttribute("banana")));
				offers.add(offer);
			}
		}
		return offers;
	}
	
	/**
	 * Reads the raw resource one byte at a time. After an IOException, whatever was read so far is
	 * returned, and toString decodes it with the platform default charset.
	 */
	private static String readOffers(Context context)
	{
	    InputStream inputStream = context.getResources().openRawResource(R.raw.offerlist);

	    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	    int i;
	    try {
	        i = inputStream.read();
	        while (i != -1)
	        {
	          byteArrayOutputStream.write(i);
	          i = inputStream.read();
	        }
	        inputStream.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }

	    return byteArrayOutputStream.toString();   
	}
	
	public static void addBananas(int bananas, Context context)
	{
		// Adds to the stored banana total by read, add and write, so a negative amount subtracts.
		int total_Game_bananas = SharedPreferencesManager.getInstance(context).getGameTotalCoin(context);
		total_Game_bananas = total_Game_bananas + bananas;
		SharedPreferencesManager.getInstance(context).setGameTotalCoin(context, total_Game_bananas);
	}
}
