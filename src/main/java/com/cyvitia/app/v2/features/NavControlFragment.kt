package com.cyvitia.app.v2.features

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Private, so these keys are visible only inside this file.
 */
private const val ARG_PARAM2 = "param2"
