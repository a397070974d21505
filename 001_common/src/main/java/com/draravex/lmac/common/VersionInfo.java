/*
 * Holds the version string and build date as mutable public statics.
 */
package com.draravex.lmac.common;

/** 
 * Version Information
 */
public class VersionInfo
{
  public static String VERSION = "2.0.12.0";
  public static String BUILD_DATE = "September 9 2008";
}
