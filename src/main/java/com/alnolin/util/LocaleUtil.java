/*
 * Keeps the app's UI language in shared preferences and applies it to a Context's resource
 * configuration. updateLocale stores and applies a language only when it differs from the saved
 * one. checkLocale reapplies the saved language; if none is saved and the device language is
 * unsupported, it switches to the first supported one. The restart variants relaunch StartActivity
 * after a real change so screens are rebuilt in the new language. getLocaleLanguage reports the
 * saved language, or else the device's.
 */
package com.alnolin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.alnolin.main.common.app.StartActivity;
import com.alnolin.main.common.model.Locale;

import java.util.Arrays;

public class LocaleUtil {

    public static final String TAG = "LocaleUtil";

    private static final String SP_LOCALE_TAG = "SP_LOCALE_TAG";

    public static final String[] SUPPORTED_LOCALES = Locale.SUPPORTED;

    public static boolean updateLocale(Context context, String newLanguage) {
        // проверяем, не отличается ли новый язык от текущего
        String currentLanguage = getSavedLanguage(context);

        // A null language, or one equal to the saved one (for example saved "en", new "en"),
        // changes nothing and returns false.
        if (newLanguage != null && !newLanguage.equals(currentLanguage)) {
            setLocaleInternal(context, newLanguage);
            // Saved only after applying, so checkLocale can reapply it on later starts.
            SharedPrefsUtil.putString(context, SP_LOCALE_TAG, newLanguage);
            return true;
        } else {
            return false;
        }
    }

    public static boolean updateLocale(Context context, int languageIndex) {
        // languageIndex must lie within SUPPORTED_LOCALES, or an ArrayIndexOutOfBoundsException is
        // thrown.
        return updateLocale(context, SUPPORTED_LOCALES[languageIndex]);
    }

    public static void updateLocaleAndRestart(Activity activity, String newLanguage) {
        if (updateLocale(activity.getApplicationContext(), newLanguage)) {
            // Only on a real change: StartActivity is launched and the current activity is
            // finished.
            activity.startActivity(new Intent(activity, StartActivity.class));
            activity.finish();
        }
    }

    public static void updateLocaleAndRestart(final Activity activity, int languageIndex) {
        updateLocaleAndRestart(activity, SUPPORTED_LOCALES[languageIndex]);
    }

    public static void checkLocale(Context context) {
        String locale = getSavedLanguage(context);

        if (locale != null) {
            setLocaleInternal(context, locale);
            return;
        }

        locale = getDefaultLanguage(context);

        // If the device language is supported, nothing is saved or applied, because the
        // configuration already uses it.
        if (!Arrays.asList(SUPPORTED_LOCALES).contains(locale)) {
            updateLocale(context, SUPPORTED_LOCALES[0]);
        }
    }

    public static String getLocaleLanguage(Context context) {
        String locale = getSavedLanguage(context);

        // With nothing saved, this reports the device language, even one outside
        // SUPPORTED_LOCALES.
        if (locale == null ) locale = getDefaultLanguage(context);

        return locale;
    }

    private static String getSavedLanguage(Context context) {
        return SharedPrefsUtil.getString(context, SP_LOCALE_TAG);
    }

    private static String getDefaultLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    private static void setLocaleInternal(Context context, String newLanguage) {
        Configuration config = context.getResources().getConfiguration();
        java.util.Locale mylocale = new java.util.Locale(newLanguage);

        // Compares with the configuration's current locale, so resources are only updated when the
        // language actually differs.
        if (!mylocale.equals(config.locale)) {
            Log.d(TAG, "setLocaleInternal true");
            // меняем локаль
            config.locale = new java.util.Locale(newLanguage);
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

}
