/*
 * Declares a public class in the util package with no fields or methods.
 */
package com.teldatia.clinician.util;

public class FeatureFlags {
}
