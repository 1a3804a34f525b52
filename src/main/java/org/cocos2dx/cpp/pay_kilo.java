/*
 * Adds nothing to BillingActivity and only gives that class another name.
 */
package org.cocos2dx.cpp;

public class pay_kilo extends BillingActivity {
}
