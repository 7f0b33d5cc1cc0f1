package com.jalviro.app

import android.content.Intent
import com.jalviro.app.specs.NativeJalviRoSpec
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start, not part of the test run: Android opens MainActivity from a tapped gig alert
 * (gig id from -Dgig), then JS finds NativeJalviRo through the React host and asks for the gig twice.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val tapped = Intent(app, MainActivity::class.java).putExtra("jalviro_gig_id", System.getProperty("gig", "g1"))
    Robolectric.buildActivity(MainActivity::class.java, tapped).setup()

    val module = app.reactHost.currentReactContext!!.getNativeModule("NativeJalviRo") as NativeJalviRoSpec
    println("started component: ${app.reactHost.startedComponent}")
    println("consumePendingGigId(): \"${module.consumePendingGigId()}\"")
    println("consumePendingGigId(): \"${module.consumePendingGigId()}\"")
  }
}
