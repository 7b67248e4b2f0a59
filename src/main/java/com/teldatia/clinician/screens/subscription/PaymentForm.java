/*
 * Card details that Payment.saveCreditCard reads to build a Stripe Card.
 */
package com.teldatia.clinician.screens.subscription;

public interface PaymentForm {
	String getCardNumber();
	Integer getExpMonth();
	Integer getExpYear();
	String getCvc();
}
