/*
 * Wraps one Fragment as a function that returns that same instance on every call.
 */
package com.cyvitia.app.v2.features.iap

import androidx.fragment.app.Fragment

class FragmentProviderLambda(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
