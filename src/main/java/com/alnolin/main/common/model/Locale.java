/*
 * Lists the two-letter language codes the app treats as supported.
 */
package com.alnolin.main.common.model;

public class Locale {

    public static final String[] SUPPORTED = {"en","fr","it","de","es","da"};
}
