/*
 * Stand-in for a Play purchase; none is ever made here.
 */
package com.android.billingclient.api;

public class Purchase {
}
