/*
 * Declares an empty public class with no fields or methods.
 */
package com.miralor;

public class VideoController
{
}
