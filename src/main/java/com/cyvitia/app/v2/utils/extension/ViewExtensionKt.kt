package com.cyvitia.app.v2.utils.extension

import android.util.Log
import android.view.View

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Shortcut to hide a [View] with [View.GONE]
 *
 * If the view is already hidden, nothing will happen
 *
 */

fun View.hide() {
    if (visibility==View.GONE){
        return
    }
    visibility=View.GONE

}

/**
 * Shortcut to hide a [View] with [View.GONE] or [View.VISIBLE]
 *
 * If the view is already in that state, nothing will happen
 *
 * @param hide If true, it will call [hide], else, it will call [show]
 * @param forced force the hide/show even if the view is already in that state
 */
fun View.hideIf(hide: Boolean, forced: Boolean = false) {
    if (!forced &&
        ((hide && visibility == View.GONE) || (!hide && visibility == View.VISIBLE))
    )
        return
    if (hide)
        hide()
    else
        show()
}
/**
 * Click listener through RxBinding, throttled (by default to 1 second) to omit double clicks
 *
 * @param throttleOnThread Scheduler the throttleFirst timer runs on
 * @param minClickGap Throttle duration in milliseconds, default to 1 second
 */
fun View.setOnClick(compositeDisposable: CompositeDisposable,
                    minClickGap: Long = 1000,
                    throttleOnThread: Scheduler = AndroidSchedulers.mainThread(),
                    onClickHandler: (v: Any)-> Unit): Disposable? {
    // throttleFirst passes the first click and drops the rest within minClickGap. With 1000 ms,
    // clicks at 0, 400 and 1200 ms deliver 0 and 1200.
    val disposable = this.clicks().subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(minClickGap, TimeUnit.MILLISECONDS, throttleOnThread)
        .doOnNext(onClickHandler)
        .doOnError{
            Log.e("viesExtension", it.toString())
        }
        .subscribe()
    // Clearing the composite disposes this subscription and stops click handling.
    compositeDisposable.add(disposable!!)
    return disposable

}
/**
 * Shortcut to shadow a [View] with [View.INVISIBLE]
 *
 * If the view is already shadowed, nothing will happen
 *
 */
fun View.shadow() {
    // INVISIBLE keeps the view's layout space, unlike GONE in hide().
    if (visibility==View.INVISIBLE){
        return
    }
    visibility=View.INVISIBLE
}

/**
 * Shortcut to show a [View] with [View.VISIBLE]
 *
 * If the view is already shown, nothing will happen
 *
 */

fun View.show() {
    if (visibility==View.VISIBLE) {
        return
    }
    visibility=View.VISIBLE

}

/**
 * Shortcut to show a [View] with [View.VISIBLE] or [View.GONE]
 *
 * If the view is already in that state, nothing will happen
 *
 * @param show If true, it will call [show], else, it will call [hide]
 * @param forced force the hide/show even if the view is already in that state
 */
fun View.showIf(show: Boolean, forced: Boolean = false) {
    // A false show hides with GONE, so the view gives up its layout space.
    if (!forced && ((show && visibility == View.VISIBLE) || (!show && visibility == View.GONE)))
        return
    if (show)
        show()
    else
        hide()
}
