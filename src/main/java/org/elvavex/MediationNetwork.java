package org.elvavex;

/**
 * The mediation platform of an ad revenue report.
 */
public enum MediationNetwork {
}
