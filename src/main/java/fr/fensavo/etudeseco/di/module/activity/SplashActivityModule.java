package fr.fensavo.etudeseco.di.module.activity;

import fr.fensavo.etudeseco.di.module.ActivityModule;
import fr.fensavo.etudeseco.ui.feature.splash.SplashActivity;

/*
 * This module helps to provide instance of required classes and services that activities need
 * This class extends ActivityModule to get provide methods to provide the activity context and wrapper
 *
 */

public class SplashActivityModule extends ActivityModule<SplashActivity> {
}
