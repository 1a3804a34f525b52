/*
 * Holds application-wide mutable static fields: ad slot and ad unit identifiers, ids, flags and
 * counters, read and written directly by other classes. SplashActivity sets noAds and startTimes
 * from the "config" preferences at launch, and BillingActivity sets noAds after a successful
 * consumption.
 */
package org.cocos2dx.cpp;

public class Constants {

	public static int console = 1 ;
	public static boolean riceEarthquake = true ;
	public static String africaRewrite = "";
	public static String tokenWrite = "";
	// Ad slot identifiers
	public static String idleVideoSee = "YOUR_AD_SLOT_ID_1";
	public static String inDirtyNylon = "YOUR_AD_SLOT_ID_2";
	public static String xslTraveller = "YOUR_AD_SLOT_ID_3";
	public static String fanNativeKey = "YOUR_APP_KEY";
	public static String bondySing = "";
	public static int parameter = 0;
	public static String dictionariesDefinitionId = "YOUR_GAME_ID";
	public static String pay = "13";
	
	public static String kilo = "";
	public static String destructor = "";
	public static String oldDog = "";
	public static String beginning = "";
	public static boolean modelWolf = false;
	public static boolean plwomen = false;
	
	public static int sure = 2;
	/**
	 * Number of launches recorded before the current one, loaded by SplashActivity before it
	 * increments the stored value.
	 */
	public static int startTimes = 0;
	
	public static int tokyo = 0;
	public static int exam = 0;
	/**
	 * Set to true either when the stored no_ads value equals 10000 at launch or right after a
	 * purchase is consumed.
	 */
	public static boolean noAds = false;
	
	// Ad unit identifiers
	public static String nose = "YOUR_REGISTERED_ID";
	public static String id = "YOUR_AD_UNIT_ID_1";
	public static String appOpenAdUnitId = "YOUR_AD_UNIT_ID_2";
	public static String waiter = "YOUR_AD_UNIT_ID_3";
	public static String disassemblerRevoke= "YOUR_AD_UNIT_ID_4";
	public static String icecarving = "YOUR_AD_UNIT_ID_1";
	public static String festivalWindows = "YOUR_AD_UNIT_ID_5";
	public static String planarityRiver = "YOUR_AD_UNIT_ID_6";
	public static String beachMoist = "YOUR_AD_UNIT_ID_7";
}
