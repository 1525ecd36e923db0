package vc.ucic

import android.app.Application

/**
 * Robolectric runs every test on "Test" + the manifest's application class when that class exists, so once the
 * manifest names UCICApplication the tests keep a plain Application: UCICApplication's start needs the providers
 * of the merged library manifests (Firebase, androidx.startup, RevenueCat) and the native key library, which a
 * Robolectric test does not have.
 */
class TestUCICApplication : Application()
