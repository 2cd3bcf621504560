// Stand-in for Firebase Authentication (not served): a signed-in user.
package com.google.firebase.auth

class FirebaseUser internal constructor(val uid: String, val isAnonymous: Boolean) {
    override fun toString() = "FirebaseUser(uid=$uid, anonymous=$isAnonymous)"
}
