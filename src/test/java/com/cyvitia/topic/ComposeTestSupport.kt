package com.cyvitia.topic

import androidx.compose.runtime.snapshots.Snapshot
import org.junit.rules.TestRule
import org.junit.runners.model.Statement

/**
 * Put around a compose rule: first applies the state writes that an earlier test in this JVM left unapplied.
 * Robolectric clears the main looper between tests, which can drop the message Compose's global snapshot manager
 * applies writes with, and then never sends it again; the compose rule would wait for idle until its timeout.
 */
val settledCompose = TestRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            Snapshot.sendApplyNotifications()
            base.evaluate()
        }
    }
}
