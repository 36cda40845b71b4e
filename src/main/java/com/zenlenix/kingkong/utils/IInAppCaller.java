/*
 * Callbacks that report a purchase's failure or success by product ID.
 */
package com.zenlenix.kingkong.utils;

public interface IInAppCaller {
	
    public void OnPurchaseFail(String productID);


    public void OnPurchaseSuccess(String productID);

}
