/*
 * Empty ViewModel that declares no state or behaviour.
 */
package com.cyvitia.app.v2.features.breathing.test

import androidx.lifecycle.ViewModel

class TestPadViewModel(): ViewModel() {

}
