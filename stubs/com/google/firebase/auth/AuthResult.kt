// Stand-in for Firebase Authentication (not served): the outcome of a sign-in.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser)
