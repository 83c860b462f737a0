/*
 * Event class with no fields or methods, so only its type tells receivers what happened.
 */
package com.talvotia.shenglala.even;

public class ProfitEvent {
}
