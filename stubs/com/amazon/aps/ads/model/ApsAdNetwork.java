/*
 * Stand-in for Amazon APS's mediation networks.
 */
package com.amazon.aps.ads.model;

public enum ApsAdNetwork {
    MAX
}
