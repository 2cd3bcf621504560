/*
 * Marker interface with no members, used as the type of the start destination that AppNavHost
 * accepts.
 */
package com.cyvitia.common.navigation.destination

interface Destination
