/*
 * Checks start-up: building MainActivity is expected to turn the new architecture on, start the
 * React host for component JalviRo, and leave a context that finds NativeJalviRo through the
 * host's packages. It also checks JalviRoPackage's lookup and module info, and that a tapped
 * alert's gig id reaches JS once. The jsModule helper, shared with the other test classes, builds
 * the module straight from the package, with no activity or host.
 */
package com.jalviro.app

import android.content.Intent
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.jalviro.app.device.JalviRoModule
import com.jalviro.app.device.JalviRoPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

/** NativeJalviRo as JalviRoPackage creates it for React's module lookup, which is how JS reaches it. */
fun jsModule(): JalviRoModule =
  JalviRoPackage().getModule("NativeJalviRo", ReactApplicationContext(RuntimeEnvironment.getApplication())) as JalviRoModule

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

  @Test
  fun startHostsJalviRoAndFindsTheModuleByName() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The host's context exists only after onCreate has run the delegate, which calls start;
    // before that, currentReactContext is null.
    val host = (activity.application as MainApplication).reactHost

    assertTrue(DefaultNewArchitectureEntryPoint.fabricEnabled)
    assertEquals("JalviRo", host.startedComponent)
    // Lookup asks the packages in order and takes the first non-null answer; MainReactPackage
    // answers null for every name, so JalviRoPackage must supply this module.
    assertTrue(host.currentReactContext!!.getNativeModule("NativeJalviRo") is JalviRoModule)
  }

  @Test
  fun packageServesOnlyNativeJalviRoAsALazyTurboModule() {
    val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
    val pkg = JalviRoPackage()

    assertEquals("NativeJalviRo", pkg.getModule("NativeJalviRo", context)!!.getName())
    assertNull(pkg.getModule("OtherModule", context))
    val info = pkg.getReactModuleInfoProvider().getReactModuleInfos()["NativeJalviRo"]!!
    assertTrue(info.isTurboModule)
    assertFalse(info.needsEagerInit)
  }

  @Test
  fun tappedAlertLeavesItsGigIdForJsOnce() {
    val app = RuntimeEnvironment.getApplication()
    val tapped = Intent(app, MainActivity::class.java).putExtra("jalviro_gig_id", "g1")
    val controller = Robolectric.buildActivity(MainActivity::class.java, tapped).setup()
    val module = (app as MainApplication).reactHost.currentReactContext!!.getNativeModule("NativeJalviRo") as JalviRoModule

    assertFalse(controller.get().intent.hasExtra("jalviro_gig_id"))
    assertEquals("g1", module.consumePendingGigId())
    // A second read gives an empty string, not null, so the id is handed out only once.
    assertEquals("", module.consumePendingGigId())

    controller.newIntent(Intent(app, MainActivity::class.java).putExtra("jalviro_gig_id", "g2"))
    // An intent without the extra leaves the pending g2 in place until JS reads it.
    controller.newIntent(Intent(app, MainActivity::class.java))
    assertEquals("g2", module.consumePendingGigId())
  }
}
