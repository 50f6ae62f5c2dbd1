/*
 * Stand-in for the attribution Adjust reports.
 */
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String campaign;
}
