package com.amazon.inapp.purchasing;

/**
 * Test side only: switches the Amazon purchasing stand-in between its unpaid answer and a paid
 * one (SUCCESSFUL, with a consumable receipt for the SKU asked for).
 */
public class AmazonAnswers {

	public static void answerPaid(boolean paid)
	{
		PurchasingManager.answerPaid = paid;
	}
}
