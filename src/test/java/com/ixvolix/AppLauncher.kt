package com.ixvolix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app outside the test suite (not named *Test, so surefire skips it): the launcher
 * screen against the backend stand-in, on to the main screen; prints the texts on screen and writes
 * a screenshot.  mvn -q test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val (splash, main) = AppRun.startFromLauncher()
        val shown = main ?: splash
        println("screen: ${shown.javaClass.simpleName}")
        println("backend served: ${AppRun.backend.served.toSet()}")
        AppRun.texts(shown.window.decorView).forEach { println("  $it") }
        val root = shown.window.decorView
        val dm = shown.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, dm.widthPixels, dm.heightPixels)
        val bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("app.screenshot", "target/screenshots/app.png")).absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $png")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            println(if (result.wasSuccessful()) "app ran OK" else "app FAILED")
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
